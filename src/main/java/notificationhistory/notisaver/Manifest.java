/*
 * Holds the app's custom permission name as a constant for code to reference.
 */
package notificationhistory.notisaver;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "notificationhistory.notisaver.permission.C2D_MESSAGE";
    }
}
