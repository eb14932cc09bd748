/*
 * Declares the Room data access for the GroupInfo table: listing and counting groups, inserting
 * and deleting whole rows, and changing a group's editable flag or name by its id.
 */
package notificationhistory.notisaver.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface GroupDao {
    /**
     * Integer values for the isEditable column, which holds an int flag rather than a boolean.
     */
    public static final int FALSE = 0;
    public static final int TRUE = 1;

    @Query("SELECT * FROM GroupInfo")
    List<GroupInfo> getAll();

    @Query("SELECT COUNT(*) FROM GroupInfo")
    int getCount();

    @Insert
    long insert(GroupInfo GroupInfo);

    @Insert
    public void insertAll(GroupInfo... GroupInfo);

    @Delete
    public void deleteGroup(GroupInfo GroupInfo);

    /**
     * Takes the flag first and the id second, the reverse of updateGroupName's argument order.
     */
    @Query("UPDATE GroupInfo SET isEditable = :isEditable WHERE id = :groupId")
    public void setEditable(int isEditable, int groupId);

    @Query("UPDATE GroupInfo SET groupName = :groupName WHERE id = :groupId")
    public void updateGroupName(int groupId, String groupName);
}
