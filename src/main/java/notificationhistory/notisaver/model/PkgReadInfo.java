/*
 * Per-package summary of name, icon, unread count and flags that is Room-mapped and Parcelable so
 * it can be passed between components; @Ignore fields stay out of the database, and the selection
 * flags also stay out of the parcel.
 */
package notificationhistory.notisaver.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Ignore;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.NotifInfo;

public class PkgReadInfo implements Parcelable {
    public static final Parcelable.Creator<PkgReadInfo> CREATOR = new Parcelable.Creator<PkgReadInfo>() {

        @Override
        public PkgReadInfo createFromParcel(Parcel source) {
            return new PkgReadInfo(source);
        }

        @Override
        public PkgReadInfo[] newArray(int size) {
            return new PkgReadInfo[size];
        }
    };
    public String packagename;
    public String appName;
    public int unreadCount;
    public byte[] appIcon;
    /**
     * Stored in column showNotification; canSaveInfo below maps to accessNotification.
     */
    @ColumnInfo(name = "showNotification")
    public int isShowNoti;
    @ColumnInfo(name = "accessNotification")
    public int canSaveInfo;

    @Ignore
    private List<NotifInfo> notificationsList;

    /**
     * Not parcelled, so a copy made from a Parcel always starts unselected, and isNotiSave starts
     * false.
     */
    @Ignore
    public boolean isSelected = false;

    @Ignore
    public boolean isNotiSave;

    public PkgReadInfo() {
        notificationsList = new ArrayList<>();
        isNotiSave = false;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; any mismatch shifts every
     * later value. The notification list is rebuilt with NotifInfo.CREATOR.
     */
    protected PkgReadInfo(Parcel in) {
        packagename = in.readString();
        appName = in.readString();
        unreadCount = in.readInt();
        appIcon = in.createByteArray();
        isShowNoti = in.readInt();
        canSaveInfo = in.readInt();
        notificationsList = in.createTypedArrayList(NotifInfo.CREATOR);
    }

    public List<NotifInfo> getNotificationsList() {
        return notificationsList;
    }

    public void setNotificationsList(List<NotifInfo> notificationsList) {
        this.notificationsList = notificationsList;
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packagename);
        dest.writeString(appName);
        dest.writeInt(unreadCount);
        dest.writeByteArray(appIcon);
        dest.writeInt(isShowNoti);
        dest.writeInt(canSaveInfo);
        dest.writeTypedList(notificationsList);
    }

    /**
     * Matches a GroupAppJunction by package name ignoring case; otherwise falls back to identity
     * equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GroupAppJunction) {
            return packagename.equalsIgnoreCase(((GroupAppJunction) obj).getPackageName());
        }
        return super.equals(obj);
    }
}
