/*
 * Immutable holder for one int code given at construction.
 */
package notificationhistory.notisaver.events;

public class DataPassEvent {

    private int state;

    public DataPassEvent(int code) {
        state = code;
    }

    public int getState() {
        return state;
    }
}
