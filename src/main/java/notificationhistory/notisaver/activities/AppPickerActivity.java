/*
 * Lists every saved app with a toggle that is on for the apps already in the group passed in the
 * launching intent, then turns toggle events from the shared event bus into group-membership rows.
 * onCreate reads the group, marks each app by checking the group's junction rows, and hands the
 * list to the adapter. It then subscribes to the bus, and onReceiveEvent inserts or deletes
 * junction rows as toggles change. The subscription lives from onCreate until onDestroy disposes
 * it.
 */
package notificationhistory.notisaver.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.AppPickerHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.AppInfo;
import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.GroupInfo;
import notificationhistory.notisaver.events.AppPickerEvents;
import notificationhistory.notisaver.utils.RXEventBusUtils;

/**
 * Picks the apps of one group: every app with a switch, on for the group's apps.
 */
public class AppPickerActivity extends BaseActivity {

    private static final String KEY_GROUP_INFO = "group_info";
    private GroupInfo mGroupInfo;
    private AppDatabase mAppDatabase;
    private Disposable disposable;

    /**
     * Started for a result, so the caller's request code comes back when this screen finishes; the
     * group travels as a Serializable extra.
     */
    public static void start(Activity activity, int requestCode, GroupInfo groupInfo) {
        activity.startActivityForResult(new Intent(activity, AppPickerActivity.class)
                .putExtra(KEY_GROUP_INFO, groupInfo), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_picker);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title and every membership query below depend on this group, so the screen needs the
        // extra to be present.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra(KEY_GROUP_INFO);
        setTitle(mGroupInfo.getGroupName());
        mAppDatabase = AppDatabase.getAppDatabase(this);

        List<AppInfo> apps = mAppDatabase.appDao().getAll();
        for (AppInfo app : apps) {
            // Each app's initial toggle state comes from the database, not the adapter. An app
            // with a junction row for this group starts switched on.
            app.setIsAddedToGroup(isInGroup(app.getPackageName()));
        }
        BaseAdapter<AppInfo, AppPickerHolder> adapter = new BaseAdapter<>(R.layout.li_app_setting, AppPickerHolder.class);
        adapter.setData(apps);
        RecyclerView recyclerView = findViewById(R.id.recyclerAppPicker);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Events are delivered on the main thread, so onReceiveEvent updates the database there
        // and never runs concurrently with onCreate.
        disposable = RXEventBusUtils.getInstance().getSubject().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiveEvent);
    }

    /**
     * A linear scan over the group's junction rows, reloaded from the database on each call,
     * comparing package names exactly.
     */
    private boolean isInGroup(String packageName) {
        for (GroupAppJunction junction : mAppDatabase.groupAppDao().getAllByGroupId(mGroupInfo.getGroupId())) {
            if (junction.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void onReceiveEvent(Object event) {
        // The bus is shared, so events of any other type are ignored.
        if (!(event instanceof AppPickerEvents)) {
            return;
        }
        AppPickerEvents pick = (AppPickerEvents) event;
        // Switching off deletes the row directly. Switching on inserts only when no row exists, so
        // a repeated "on" event for the same package adds no duplicate junction.
        if (!pick.getState()) {
            mAppDatabase.groupAppDao().deleteBy(mGroupInfo.getGroupId(), pick.getPackName());
        } else if (!isInGroup(pick.getPackName())) {
            GroupAppJunction junction = new GroupAppJunction();
            junction.setGroupId(mGroupInfo.getGroupId());
            junction.setPackageName(pick.getPackName());
            mAppDatabase.groupAppDao().insert(junction);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Ends the bus subscription so events posted after the screen is gone no longer reach this
        // activity or its database handle.
        disposable.dispose();
        super.onDestroy();
    }
}
