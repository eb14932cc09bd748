/*
 * Room entity for the join table that links a group id to an app package name, with the pair as
 * composite primary key so each package appears once per group. Its public name constants are
 * reused by the GroupAppDao query strings.
 */
package notificationhistory.notisaver.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

import java.io.Serializable;

import notificationhistory.notisaver.model.PkgReadInfo;

@Entity(tableName = GroupAppJunction.TBL_GROUP_APP_JUNCTION, primaryKeys = {GroupAppJunction.COL_GROUP_ID, GroupAppJunction.COL_PACK_NAME})
public class GroupAppJunction implements Serializable {

    public static final String TBL_GROUP_APP_JUNCTION = "GroupAppJunction";
    public static final String COL_GROUP_ID = "groupId";
    public static final String COL_PACK_NAME = "packageName";

    @ColumnInfo(name = COL_GROUP_ID)
    @NonNull
    private int groupId;

    @ColumnInfo(name = COL_PACK_NAME)
    @NonNull
    private String packageName;

    @Override
    public boolean equals(Object o) {
        // Compares one field, chosen by the other object's type: the package name ignoring case
        // against PkgReadInfo, or the group id against GroupInfo. Two junction objects fall back
        // to identity, so equal field values still compare unequal.
        if (o instanceof PkgReadInfo) {
            return packageName.equalsIgnoreCase(((PkgReadInfo) o).packagename);
        } else if (o instanceof GroupInfo) {
            return groupId == ((GroupInfo) o).getGroupId();
        }
        return super.equals(o);
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
