/*
 * Declares the Room queries over the GroupAppJunction table, which links group ids to package
 * names. Table and column names come from the constants on GroupAppJunction, so these SQL strings
 * follow any rename there.
 */
package notificationhistory.notisaver.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface GroupAppDao {

    @Query("SELECT * FROM "+ GroupAppJunction.TBL_GROUP_APP_JUNCTION)
    LiveData<List<GroupAppJunction>> getAll();

    /**
     * Runs synchronously on the calling thread, unlike getAll, whose LiveData refreshes whenever
     * the table changes.
     */
    @Query("SELECT * FROM "+ GroupAppJunction.TBL_GROUP_APP_JUNCTION+" WHERE "+ GroupAppJunction.COL_GROUP_ID +" = :groupId")
    List<GroupAppJunction> getAllByGroupId(int groupId);

    @Query("SELECT COUNT(*) FROM "+ GroupAppJunction.TBL_GROUP_APP_JUNCTION)
    int getCount();

    @Query("SELECT COUNT(*) FROM "+ GroupAppJunction.TBL_GROUP_APP_JUNCTION+" WHERE "+ GroupAppJunction.COL_GROUP_ID +" = :groupId")
    int getCount(int groupId);

    @Insert
    long insert(GroupAppJunction groupJunction);

    @Insert
    void insertAll(GroupAppJunction... groupJunctions);

    @Query("DELETE FROM "+ GroupAppJunction.TBL_GROUP_APP_JUNCTION+" WHERE "+ GroupAppJunction.COL_GROUP_ID+" = :groupId")
    void deleteBy(int groupId);

    @Query("DELETE FROM "+ GroupAppJunction.TBL_GROUP_APP_JUNCTION+" WHERE "+ GroupAppJunction.COL_GROUP_ID+" = :groupId AND "+ GroupAppJunction.COL_PACK_NAME +" = :packName")
    void deleteBy(int groupId, String packName);
}
