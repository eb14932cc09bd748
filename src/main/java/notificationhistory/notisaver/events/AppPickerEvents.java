/*
 * Mutable carrier that pairs a boolean state with a package name string; the constructor sets
 * both, and setters can change either later.
 */
package notificationhistory.notisaver.events;

public class AppPickerEvents {

    private boolean mState;
    private String mPackName;

    public AppPickerEvents(boolean state,String name) {
        mState = state;
        mPackName = name;
    }

    public boolean getState() {
        return mState;
    }

    public void setState(boolean state) {
        mState = state;
    }

    public String getPackName() {
        return mPackName;
    }

    public void setPackName(String packName) {
        mPackName = packName;
    }
}
