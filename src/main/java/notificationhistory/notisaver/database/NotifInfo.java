/*
 * Room entity for one captured notification. It stores the title, texts, capture time, app name
 * and package, an image as bytes, an icon id, a read-state flag and contact details. It is also
 * Parcelable: writeToParcel and the Parcel constructor move the same twelve fields in the same
 * order, so the two must change together. A notification equals another notification with the same
 * id, and it equals a PkgReadInfo whose packagename matches its own package.
 */
package notificationhistory.notisaver.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import notificationhistory.notisaver.model.PkgReadInfo;

@Entity(tableName = "NotifInfo")
public class NotifInfo implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates, leaving null
     * slots.
     */
    public static final Creator<NotifInfo> CREATOR = new Creator<NotifInfo>() {
        @Override
        public NotifInfo createFromParcel(Parcel in) {
            return new NotifInfo(in);
        }

        @Override
        public NotifInfo[] newArray(int size) {
            return new NotifInfo[size];
        }
    };

    /**
     * Assigned by SQLite on insert when left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "estext")
    private String estext;
    /**
     * The field is named etext but is stored in the stext column, which is the name the DAO
     * queries use.
     */
    @ColumnInfo(name = "stext")
    private String etext;
    /**
     * Stored in the timefromNoti column; NotifInfoDao.isAlreadySavedFromStatusBar compares it
     * against a string with LIKE.
     */
    @ColumnInfo(name = "timefromNoti")
    private long time;
    @ColumnInfo(name = "appname")
    private String appname;
    @ColumnInfo(name = "image")
    private byte[] imgbitmap;
    @ColumnInfo(name = "packagename")
    private String packname;
    @ColumnInfo(name = "smallimage")
    private int appIcon;
    /**
     * Read flag: NotifInfoDao.FALSE while unread and TRUE once read. Unread queries match 0, and
     * markAsRead sets 1.
     */
    @ColumnInfo(name = "notireadstate")
    private int notireadstate;
    @ColumnInfo(name = "isme")
    private int isME;
    @ColumnInfo(name = "contactinfo")
    private String contactInfo;
    /**
     * Not a column and not written to the parcel, so it resets to false when an instance is loaded
     * or unparcelled.
     */
    @Ignore
    public boolean isSelected = false;
    /**
     * Has no ColumnInfo or Ignore annotation, so Room maps it to a column named after the field.
     */
    private int TitleCount;

    public int getTitleCount() {
        return TitleCount;
    }

    public void setTitleCount(int titleCount) {
        TitleCount = titleCount;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    public NotifInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        estext = in.readString();
        etext = in.readString();
        time = in.readLong();
        appname = in.readString();
        imgbitmap = in.createByteArray();
        packname = in.readString();
        appIcon = in.readInt();
        notireadstate = in.readInt();
        isME = in.readInt();
        contactInfo = in.readString();
    }

    public NotifInfo() {
    }

    @NotifInfoDao.DataBaseFlag
    public int getNotireadstate() {
        return notireadstate;
    }

    public void setNotireadstate(@NotifInfoDao.DataBaseFlag int notireadstate) {
        this.notireadstate = notireadstate;
    }

    public int getIsME() {
        return isME;
    }

    public void setIsME(int isME) {
        this.isME = isME;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public byte[] getImgbitmap() {
        return imgbitmap;
    }

    public void setImgbitmap(byte[] imgbitmap) {
        this.imgbitmap = imgbitmap;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEstext() {
        return estext;
    }

    public void setEstext(String estext) {
        this.estext = estext;
    }

    public String getEtext() {
        return etext;
    }

    public void setEtext(String etext) {
        this.etext = etext;
    }

    @Override
    public boolean equals(Object obj) {
        // A PkgReadInfo matches by package name, so a notification equals the summary row for its
        // app; any other type falls back to identity.
        if (obj instanceof PkgReadInfo)
            return this.packname.equals(((PkgReadInfo) obj).packagename);
        else if (obj instanceof NotifInfo)
            return this.id == ((NotifInfo) obj).id;
        else
            return super.equals(obj);
    }

    /** Follows equals between notifications: the same id gives the same hash. */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(estext);
        dest.writeString(etext);
        dest.writeLong(time);
        dest.writeString(appname);
        dest.writeByteArray(imgbitmap);
        dest.writeString(packname);
        dest.writeInt(appIcon);
        dest.writeInt(notireadstate);
        dest.writeInt(isME);
        dest.writeString(contactInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
