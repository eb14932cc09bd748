package notificationhistory.notisaver.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = GroupInfo.TBL_GROUP_INFO)
public class GroupInfo implements Serializable {
    public static final String TBL_GROUP_INFO = "GroupInfo";
    public static final String COL_ID = "id";
    public static final String COL_GROUP_NAME = "groupName";
    public static final String IS_EDITABLE = "isEditable";

    /**
     * Leave this at 0 on insert to have SQLite assign the id, because GroupDao_Impl.insert maps 0
     * to NULL.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COL_ID)
    private int groupId;
    @ColumnInfo(name = COL_GROUP_NAME)
    private String groupName;
    /**
     * Holds an int flag; GroupDao.TRUE and GroupDao.FALSE are the values defined for it.
     */
    @ColumnInfo(name = IS_EDITABLE)
    @NonNull
    private int isEditable;

    /**
     * Not a column, so it is 0 for every group read back through GroupDao.getAll.
     */
    @Ignore
    private int isNew = NotifInfoDao.FALSE;
    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * Not a column; it starts as an empty list and Room never fills it.
     */
    @Ignore
    private List<GroupAppJunction> mGroupAppJunctionsList = new ArrayList<>();

    public List<GroupAppJunction> getGroupAppJunctionsList() {
        return mGroupAppJunctionsList;
    }

    public void setGroupAppJunctionsList(List<GroupAppJunction> mGroupAppJunctionsList) {
        this.mGroupAppJunctionsList = mGroupAppJunctionsList;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
