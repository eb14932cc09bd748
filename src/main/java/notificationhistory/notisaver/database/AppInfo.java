package notificationhistory.notisaver.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import notificationhistory.notisaver.model.AppModel;

@Entity(tableName = "AppInfo", indices = {@Index(value = "packageName", unique = true)})
public class AppInfo {

    @ColumnInfo(name = "appIcon")
    private byte[] appIcon;

    @ColumnInfo(name = "appName")
    private String appName;

    @PrimaryKey(autoGenerate = true)
    private int id;

    // The Java field names differ from the column names, so SQL must use accessNotification and
    // showNotification. Both columns are NOT NULL, and a field that was never set is stored as 0.
    @ColumnInfo(name = "accessNotification")
    private int isAccessNotif;

    @ColumnInfo(name = "showNotification")
    private int isShowNotif;

    @ColumnInfo(name = "packageName")
    private String packageName;

    // Not a column, so its value is lost whenever the row is read back, and it always starts
    // false.
    @Ignore
    private boolean isAddedToGroup = false;

    public boolean getIsAddedToGroup() {
        return isAddedToGroup;
    }

    public void setIsAddedToGroup(boolean addedToGroup) {
        isAddedToGroup = addedToGroup;
    }


    public byte[] getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(byte[] appIcon) {
        this.appIcon = appIcon;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @AppDao.DataBaseFlag
    public int getIsAccessNotif() {
        return isAccessNotif;
    }

    public void setIsAccessNotif(@AppDao.DataBaseFlag int accessNotif) {
        isAccessNotif = accessNotif;
    }

    @AppDao.DataBaseFlag
    public int getIsShowNotif() {
        return isShowNotif;
    }

    public void setIsShowNotif(@AppDao.DataBaseFlag int showNotif) {
        isShowNotif = showNotif;
    }

    @Override
    public boolean equals(Object o) {
        // Matches by package name only, never by id. AppModel and AppInfo are compared
        // case-sensitively, while GroupAppJunction is compared ignoring case. So an AppInfo for
        // "com.a.b" equals a junction holding "COM.A.B" but not an AppInfo holding it. Any other
        // type falls back to identity.
        if (o instanceof AppModel) {
            return packageName.equals(((AppModel) o).getPackageInfo().packageName);
        } else if (o instanceof AppInfo) {
            return packageName.equals(((AppInfo) o).packageName);
        } else if (o instanceof GroupAppJunction) {
            return ((GroupAppJunction) o).getPackageName().equalsIgnoreCase(packageName);
        }
        return super.equals(o);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
