/*
 * Plain holder for one notification's sender name, text, package, contact info, icon id, time and
 * image bytes. It has no logic; each field is read and written through its own accessor, except
 * the icon id, which can only be set.
 */
package notificationhistory.notisaver.model;

/**
 * One notification as NotificationService reads it from the status bar, before it is stored.
 */
public class Model {

    private String name;
    private String content;
    private String packageName;
    private String contactInfo;
    private int image;
    /**
     * The notification's time as a long, in whatever unit the caller sets.
     */
    private long time;
    /**
     * Image bytes as given by the caller; the getter returns the same array, not a copy.
     */
    private byte[] imgbitmap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public byte[] getImgbitmap() {
        return imgbitmap;
    }

    public void setImgbitmap(byte[] imgbitmap) {
        this.imgbitmap = imgbitmap;
    }
}
