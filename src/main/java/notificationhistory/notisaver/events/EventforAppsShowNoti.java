/*
 * Holds one int state, fixed at construction and read through getStateshow.
 */
package notificationhistory.notisaver.events;

public class EventforAppsShowNoti {


    private  int stateshow;

    public EventforAppsShowNoti(int state) {
        stateshow =state;

    }

    public int getStateshow() {
        return stateshow;
    }
}
