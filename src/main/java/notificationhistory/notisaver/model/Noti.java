/*
 * Process-wide holder of shared UI and notification state, reached through a lazily created
 * singleton; callers read and write its public fields and maps directly.
 */
package notificationhistory.notisaver.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import notificationhistory.notisaver.database.NotifInfo;

public class Noti {
    private static Noti sInstance;
    public String mCallingActivity = "";
    public NotificationWear mNotificationWear;
    public NotificationWear mNotiWearObject;
    public boolean multiSelectModeOnNewNoti = false;
    public boolean multiSelectModeOnSaveNoti = false;
    public boolean multiSelectModeGeneral = false;
    public boolean multiSelectModeGroupNoti = false;
    public int mNotiCatAdapterPos;
    public byte[] mNotiWear;
    public int mScreenWidth;
    private HashMap<String, ArrayList<NotifInfo>> mNotiMap = new HashMap<>();
    private HashMap<String, List<NotifInfo>> mPkgReadInfoMap = new HashMap<>();

    /**
     * Sets defaults: the calling screen tag, a fresh NotificationWear, a width of 240 and adapter
     * position 0; because the constructor is public, it also allows instances separate from
     * getInstance.
     */
    public Noti() {
        mCallingActivity = "tag_group_new_noti";
        mNotiWearObject = new NotificationWear();
        mScreenWidth = 240;
        mNotiCatAdapterPos = 0;
    }

    public static Noti getInstance() {
        if (sInstance == null) {
            sInstance = new Noti();
        }
        return sInstance;
    }

    /**
     * Returns the live map, so changes made by one caller are seen by every other holder of the
     * instance.
     */
    public HashMap<String, List<NotifInfo>> getPkgReadInfoMap() {
        return mPkgReadInfoMap;
    }

    public HashMap<String, ArrayList<NotifInfo>> getNotiMap() {
        return mNotiMap;
    }

    public void setNotiMap(HashMap<String, ArrayList<NotifInfo>> notiMap) {
        mNotiMap = notiMap;
    }
}
