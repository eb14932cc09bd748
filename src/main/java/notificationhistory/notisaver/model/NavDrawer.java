/*
 * Describes a navigation drawer entry with an id, title, sub text, left and right icon resources
 * and a visibility flag, and builds the fixed entry list the drawer shows.
 */
package notificationhistory.notisaver.model;

import android.content.Context;

import java.util.ArrayList;

import notificationhistory.notisaver.R;

public class NavDrawer {
    /**
     * Defaults to -1, but the only constructor always overwrites it.
     */
    private int mId = -1;
    private String mTitle;
    private String mSubText;
    private int mIconLeft;
    /**
     * Drawable resource id; getList passes -1 here for every entry.
     */
    private int mIconRight;
    private boolean mVisibility;

    public NavDrawer(int id, String title, String subText, int iconLeft, int iconRight, boolean visibility) {
        mId = id;
        mTitle = title;
        mSubText = subText;
        mIconLeft = iconLeft;
        mIconRight = iconRight;
        mVisibility = visibility;
    }

    /**
     * Title strings for the drawer entries; getList uses them as each entry's title.
     */
    public static final String HOME_APP = "Home";
    public static final String SETTINGS = "Settings";
    public static final String RATE_US = "Rate";
    public static final String SHARE_APP = "Share";
    public static final String MORES_APPS = "More Apps";
    public static final String MORE_APPS = "More Apps";
    public static final String EXIT_APP = "Exit";
    public static final String EDIT_GROUP = "Edit Group";

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSubText() {
        return mSubText;
    }

    public void setSubText(String subText) {
        mSubText = subText;
    }

    public int getIconLeft() {
        return mIconLeft;
    }

    public void setIconLeft(int iconLeft) {
        mIconLeft = iconLeft;
    }

    public int getIconRight() {
        return mIconRight;
    }

    public void setIconRight(int iconRight) {
        mIconRight = iconRight;
    }

    public boolean isVisibility() {
        return mVisibility;
    }

    public void setVisibility(boolean visibility) {
        mVisibility = visibility;
    }

    /**
     * Builds six entries with ids 0 to 5 that match their list positions, empty sub text, a right
     * icon of -1 and visibility true; for example, index 4 is More Apps with id 4. A new list is
     * made on each call, so changes to a returned list do not carry over to the next call.
     */
    public static ArrayList<NavDrawer> getList(Context context) {
        ArrayList<NavDrawer> list = new ArrayList<>();
        list.add(new NavDrawer(0, HOME_APP, "", R.drawable.img_home, -1, true));
        list.add(new NavDrawer(1, SETTINGS, "", R.drawable.img_settings, -1, true));
        list.add(new NavDrawer(2, RATE_US, "", R.drawable.img_rate, -1, true));
        list.add(new NavDrawer(3, SHARE_APP, "", R.drawable.img_share, -1, true));
        list.add(new NavDrawer(4, MORE_APPS, "", R.drawable.img_more_apps, -1, true));
        list.add(new NavDrawer(5, EXIT_APP, "", R.drawable.img_exit, -1, true));
        return list;
    }

}
