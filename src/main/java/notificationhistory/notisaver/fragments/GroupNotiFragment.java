/*
 * Lists the packages linked to one group, each with its stored notifications, and supports
 * deleting every stored notification of selected packages. The group arrives as a serialized
 * GroupInfo argument. Each emission of the observed notification LiveData re-queries packages and
 * this group's junction rows, keeps the matching packages and attaches notifications to them. It
 * then shows a no-apps view, a no-notifications text or the list. While the fragment is started, a
 * local receiver handles a delete action, filtered by group name when one is supplied, and a reset
 * action; both clear Noti's group multi-select flag and reset MainActivity's menu.
 */
package notificationhistory.notisaver.fragments;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.AppsGroupSaveNotiHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.GroupInfo;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.events.DeleteNotiGroupEvent;
import notificationhistory.notisaver.interfaces.RecyclerCallBack;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.model.PkgReadInfo;
import notificationhistory.notisaver.service.NotificationService;

import io.reactivex.disposables.Disposable;

public class GroupNotiFragment extends Fragment implements RecyclerCallBack {

    /**
     * Argument key under which newInstance stores the GroupInfo and onCreateView reads it back.
     */
    private static final String GROUP_INFO = "group_info";
    private Context mContext;
    public static final String TAG = "GroupNotiFragment";

    @BindView(R.id.recyclerNotisGroupNotiFragment)
    RecyclerView mRecyclerGroupNotis;
    @BindView(R.id.tvNoAppsAddeToGroupNotiFragment)
    LinearLayout mTvNoAppsAdded;
    @BindView(R.id.tvNoNotificationsGroupNotiFragment)
    TextView mTvNoNoti;

    private GroupInfo mGroupInfo;
    private List<PkgReadInfo> groupUnreadPackages;
    private List<PkgReadInfo> readPackages;

    List<NotifInfo> listsaveApp;
    private BaseAdapter<PkgReadInfo, AppsGroupSaveNotiHolder> adapter;
    AppDatabase appDatabase;
    private List<GroupAppJunction> mGroupAppJunctionsList;
    Disposable disposable;
    private final GroupNotiReceiver mReceiver = new GroupNotiReceiver();

    /**
     * The fragment must be built here: onCreateView reads GroupInfo from the arguments, and those
     * are null for a fragment made with the plain constructor.
     */
    public static Fragment newInstance(GroupInfo groupInfo) {
        Bundle args = new Bundle();
        args.putSerializable(GROUP_INFO, groupInfo);
        Fragment fragment = new GroupNotiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_noti, container, false);
        // ButterKnife binds the three views, then the findViewById calls below assign the same ids
        // to them again.
        ButterKnife.bind(this,view);

        mRecyclerGroupNotis = view.findViewById(R.id.recyclerNotisGroupNotiFragment);
        mTvNoAppsAdded = view.findViewById(R.id.tvNoAppsAddeToGroupNotiFragment);
        mTvNoNoti = view.findViewById(R.id.tvNoNotificationsGroupNotiFragment);

        groupUnreadPackages=new ArrayList<>();
        readPackages =new ArrayList<>();

        mGroupAppJunctionsList = new ArrayList<>();

        // mGroupInfo must be set before onViewCreated starts the observer, which queries by its
        // id; the receiver also compares its name.
        mGroupInfo = (GroupInfo) getArguments().getSerializable(GROUP_INFO);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerGroupNotis.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseAdapter<>(R.layout.li_apps_group, AppsGroupSaveNotiHolder.class);
        adapter.setListener(this);
        listsaveApp = new ArrayList<>();
        appDatabase = AppDatabase.getAppDatabase(getActivity());
        // Emissions reach onNotificationsLoaded only while the fragment is at least started.
        getAllNotifications(appDatabase).observe(this, this::onNotificationsLoaded);

    }

    /**
     * Same rebuild as the saved-notifications screen, except that kept packages are flagged
     * isNotiSave false and empty states are handled afterwards.
     */
    @SuppressLint("WrongConstant")
    private void onNotificationsLoaded(List<NotifInfo> notificationsList) {
            groupUnreadPackages.clear();
        groupUnreadPackages = getAllPackages(appDatabase);
        mGroupAppJunctionsList.clear();
        mGroupAppJunctionsList = getGroupAppJunctions();
            readPackages.clear();
            // contains decides whether a package is kept, so matching depends on equals between a
            // package and one of this group's junction entries.
            for (PkgReadInfo pkg : groupUnreadPackages) {
                if (mGroupAppJunctionsList.contains(pkg)) {
                    pkg.isNotiSave = false;
                    readPackages.add(pkg);
                }
            }
            // Each notification joins the kept package it equals, with no duplicates; the indexOf
            // result is used only after contains confirms a match.
            for (NotifInfo notifInfo : notificationsList) {
                {
                    int index = readPackages.indexOf(notifInfo);
                    if (readPackages.contains(notifInfo)) {
                        if (!readPackages.get(index).getNotificationsList().contains(notifInfo))
                            readPackages.get(index).getNotificationsList().add(notifInfo);
                    }
                }
            }

            adapter.setData(readPackages);
            mRecyclerGroupNotis.setAdapter(adapter);
        // With no junction rows, the no-apps view shows and the no-notifications text keeps
        // whatever visibility it had before.
        if (mGroupAppJunctionsList.size()==0){
            mTvNoAppsAdded.setVisibility(View.VISIBLE);
            // The listener does nothing, but setting it makes the view clickable, so taps on it
            // are consumed.
            mTvNoAppsAdded.setOnClickListener((v -> {
            }));
        }else{
            mTvNoAppsAdded.setVisibility(View.GONE);
            // Apps are linked but none remained, for example when there is a junction for A but
            // the package query returns only B.
            if (readPackages.size() == 0) {

                mTvNoNoti.setVisibility(View.VISIBLE);
            } else {
                mTvNoNoti.setVisibility(View.GONE);

            }
        }
    }



    /**
     * Only DeleteNotiGroupEvent objects are examined; their group name is compared with this
     * fragment's, ignoring case.
     */
    private void onReceiveEvent(Object object) {
        if (object instanceof DeleteNotiGroupEvent) {
            if (((DeleteNotiGroupEvent) object).getGroupName().equalsIgnoreCase(mGroupInfo.getGroupName())) {

            }
        }
    }

    /**
     * Junctions come from this fragment's own group id.
     */
    private List<GroupAppJunction> getGroupAppJunctions() {
        return appDatabase.groupAppDao().getAllByGroupId(mGroupInfo.getGroupId());
    }
    /**
     * mContext from onAttach must be the hosting MainActivity, or the cast throws.
     */
    @Override
    public void onLongPressed(int position) {
        adapter.notifyDataSetChanged();
        ((MainActivity) mContext).hideShowMenuItem(false, false, true);

    }
    private static LiveData<List<NotifInfo>> getAllNotifications(AppDatabase appDatabase) {
        return appDatabase.showNotiUserDao().getreadNotifications();
    }

    public List<PkgReadInfo> getAllPackages(AppDatabase appDatabase) {
        return appDatabase.showNotiUserDao().getreadPackages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaves group multi-select mode: unselects every kept package, clears Noti's group flag,
     * redraws the rows and resets the menu.
     */
    private void actionNotifyChange() {
        for (PkgReadInfo readPackage : readPackages) {
            readPackage.isSelected = false;
        }
        Noti.getInstance().multiSelectModeGroupNoti = false;
        adapter.notifyDataSetChanged();
        ((MainActivity) mContext).hideShowMenuItem(false, false, false);
    }

    /**
     * Listens for the delete action, which the saved-notifications screen also receives, and for
     * the group-specific reset action.
     */
    private void registerRequiredReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Actions.DELETE_MAIN_ACTIVITY);
        intentFilter.addAction(Actions.ACTION_NOTIFY_CHANGE_GROUP_NOTI);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver
                , intentFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered while started; onStop unregisters the same receiver.
        registerRequiredReceivers();
    }

    @Override
    public void onStop() {
        // Selection is cleared before unregistering, so returning to the screen starts with
        // nothing selected.
        actionNotifyChange();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);

        super.onStop();
    }


    /**
     * Created with the field, so onStop unregisters exactly the instance that onStart registered.
     */
    class GroupNotiReceiver extends BroadcastReceiver {

        private GroupNotiReceiver() {
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            if (intent.getAction().equalsIgnoreCase(Actions.DELETE_MAIN_ACTIVITY)) {
                // If the broadcast carries a bundle, only the fragment whose group name matches
                // it, ignoring case, goes on; without a bundle, every registered group fragment
                // deletes its own selected packages.
                if (intent.getExtras() != null && intent.hasExtra("bundle")) {
                    if (!intent.getBundleExtra("bundle").getString("group_name").equalsIgnoreCase(mGroupInfo.getGroupName()))
                        return;
                }
                // Names are collected before any delete runs; an empty selection deletes nothing
                // but still resets the mode and menu.
                List<String> packageNames = new ArrayList<>();
                for (PkgReadInfo pkg : GroupNotiFragment.this.readPackages) {
                    if (pkg.isSelected) {
                        packageNames.add(pkg.packagename);
                    }
                }
                for (String packageName : packageNames) {
                    appDatabase.showNotiUserDao().deleteAllOfPkg(packageName);
                }

                Noti.getInstance().multiSelectModeGroupNoti = false;
                ((MainActivity) mContext).hideShowMenuItem(false, false, false);

                // After the deletions, a running notification service refreshes its notification.
                if (NotificationService.IS_SERVICE_RUNNING) {
                    NotificationService.sInstance.updateNotification();
                }
            } else if (intent.getAction().equalsIgnoreCase(Actions.ACTION_NOTIFY_CHANGE_GROUP_NOTI)) {
                // The reset action only leaves multi-select mode, as onStop does.
                actionNotifyChange();
            }
        }
    }

}
