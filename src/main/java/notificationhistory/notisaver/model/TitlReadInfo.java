/*
 * Pairs an unread notification count with a list of per-package unread summaries; the count is set
 * on its own and is not computed from the list.
 */
package notificationhistory.notisaver.model;

import java.util.ArrayList;
import java.util.List;

public class TitlReadInfo {
    private int unreadnoticount;
    private List<PkgReadInfo> unreadNotifications = new ArrayList<>();

    public List<PkgReadInfo> getUnreadNotifications() {
        return unreadNotifications;
    }

    public void setUnreadNotifications(List<PkgReadInfo> unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
    }

    public int getUnreadnoticount() {
        return unreadnoticount;
    }

    public void setUnreadnoticount(int unreadnoticount) {
        this.unreadnoticount = unreadnoticount;
    }
}
