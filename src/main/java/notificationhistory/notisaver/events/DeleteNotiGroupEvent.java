/*
 * Carries a group name, which GroupNotiFragment's onReceiveEvent compares with its own group's
 * name, ignoring case.
 */
package notificationhistory.notisaver.events;

public class DeleteNotiGroupEvent {

    private String mGroupName;

    public DeleteNotiGroupEvent(String groupName) {
        mGroupName = groupName;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }
}
