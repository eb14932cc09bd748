/*
 * Empty class that declares no fields, constants or methods.
 */
package notificationhistory.notisaver.app;

public  class DBConstants {}
