/*
 * Shows every group, each loaded together with its app-junction rows, in a list whose holders can
 * open the app picker for a group. The list is built in onCreate but filled in onResume. As a
 * result, coming back from AppPickerActivity reloads the groups and their apps from the database.
 */
package notificationhistory.notisaver.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.List;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.GroupItemHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.GroupInfo;

/**
 * Lists every group with its apps; editable groups can be renamed, deleted and given apps.
 */
public class EditGroupActivity extends BaseActivity {

    /**
     * Static reference to the most recently created instance, reachable from outside the activity.
     */
    public static EditGroupActivity sInstance;
    public List<GroupInfo> mGroupInfosList;
    public BaseAdapter<GroupInfo, GroupItemHolder> adapter;
    public RecyclerView mRecyclerGroupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        sInstance = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRecyclerGroupList = findViewById(R.id.recyclerGroupList);
        mRecyclerGroupList.setLayoutManager(new LinearLayoutManager(this));
        // Only the adapter is created here. Data and the adapter binding wait for onResume, so
        // each return to this screen reloads them.
        adapter = new BaseAdapter<>(R.layout.item_group_list, GroupItemHolder.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppDatabase appDatabase = AppDatabase.getAppDatabase(this);
        mGroupInfosList = appDatabase.groupDao().getAll();
        for (GroupInfo groupInfo : mGroupInfosList) {
            // Attaches each group's junction rows so the holders can show the group's apps without
            // querying the database themselves.
            groupInfo.setGroupAppJunctionsList(appDatabase.groupAppDao().getAllByGroupId(groupInfo.getGroupId()));
        }
        adapter.setData(mGroupInfosList);
        mRecyclerGroupList.setAdapter(adapter);
    }

    public void startAppPickerActivity(GroupInfo groupInfo) {
        // Launches the picker for one group with request code 111.
        AppPickerActivity.start(this, 111, groupInfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
