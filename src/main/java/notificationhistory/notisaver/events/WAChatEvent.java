/*
 * Immutable holder for one action string set at construction.
 */
package notificationhistory.notisaver.events;

public class WAChatEvent {

    private String action;

    public WAChatEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
