/*
 * Shows the packages that have unread notifications as a list that is rebuilt each time the
 * observed unread-notification LiveData emits. Each emission queries the unread packages and the
 * junctions of group 1 again, keeps only the packages the junction list contains, and then
 * attaches every unread notification to its matching package. The static adapter and
 * unreadPackages are shared with the inner receiver. That receiver is registered with
 * LocalBroadcastManager in onStart and removed in onStop, and on its two actions it either deletes
 * the selected packages' notifications or clears the selection. onStop always clears the selection
 * and the multi-select flag before unregistering.
 */
package notificationhistory.notisaver.fragments;

import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.AppsGroupNotificationHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.interfaces.RecyclerCallBack;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.model.PkgReadInfo;
import notificationhistory.notisaver.service.NotificationService;

public class NewNotishowFragment extends Fragment implements RecyclerCallBack {

    /**
     * Static, so the receiver reads them through the class name; each new view replaces them in
     * onCreateView and onViewCreated.
     */
    public static BaseAdapter<PkgReadInfo, AppsGroupNotificationHolder> adapter;
    public static List<PkgReadInfo> unreadPackages;
    AppDatabase appDatabase;
    RecyclerView unreadMsgsList;
    TextView mTvNoNotisSaved;
    private List<PkgReadInfo> groupUnreadPackages;
    private List<GroupAppJunction> mGroupAppJunctionsList;
    private Context mContext;
    /**
     * A single instance, so the object registered in onStart is the same one unregistered in
     * onStop.
     */
    private final NotiActionReceiver mReceiver = new NotiActionReceiver();

    public NewNotishowFragment() {
        // Required empty public constructor
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Prefers the context cached in onAttach and falls back to super.getContext() before that.
     * Because the cache is never cleared, later casts to MainActivity keep working even when the
     * fragment is no longer attached.
     */
    public Context getContext() {
        if (mContext == null) {
            mContext = super.getContext();
        }
        return mContext;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_app_notishow, container, false);
        unreadMsgsList = view.findViewById(R.id.rv_notifications);
        mTvNoNotisSaved = view.findViewById(R.id.tvNoNotisSavedNewNoti);

        // These lists must be non-null before the first emission, because
        // onUnreadNotificationsChanged calls clear() on them before replacing them.
        groupUnreadPackages = new ArrayList<>();
        unreadPackages = new ArrayList<>();
        mGroupAppJunctionsList = new ArrayList<>();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BaseAdapter<>(R.layout.li_apps_group, AppsGroupNotificationHolder.class);
        adapter.setListener(this);
        unreadMsgsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        appDatabase = AppDatabase.getAppDatabase(getActivity());
        // Uses the fragment as the lifecycle owner, so emissions are delivered only while it is
        // started, and each one rebuilds the whole list.
        getUnreadNotifications(appDatabase).observe(this, this::onUnreadNotificationsChanged);

    }

    /**
     * Runs on the main thread, where LiveData delivers. The unread-package and junction queries
     * below also run synchronously here.
     */
    private void onUnreadNotificationsChanged(List<NotifInfo> list) {
        groupUnreadPackages.clear();
        groupUnreadPackages = getUnreadPackages(appDatabase);
        mGroupAppJunctionsList.clear();
        mGroupAppJunctionsList = getGroupAppJunctions();
        // Cleared in place rather than reassigned, so the static list object stays the same one
        // the receiver iterates.
        unreadPackages.clear();
        for (PkgReadInfo pkgReadInfo : groupUnreadPackages) {
            // contains compares with equals, so a package survives only when one of group 1's
            // junction entries is equal to it.
            if (mGroupAppJunctionsList.contains(pkgReadInfo)) {
                unreadPackages.add(pkgReadInfo);
            }
        }
        Iterator notificationIterator = list.iterator();
        while (notificationIterator.hasNext()) {
            NotifInfo notifInfo = (NotifInfo) notificationIterator.next();
            if (list != null) {
                // indexOf returns the first package equal to the notification. The notification is
                // added to that package's list only if the list does not already contain it, so
                // duplicates in the emitted list are skipped.
                if (unreadPackages.contains(notifInfo)) {
                    final int position = unreadPackages.indexOf(notifInfo);
                    if (!unreadPackages.get(position).getNotificationsList().contains(notifInfo)) {
                        unreadPackages.get(position).getNotificationsList().add(notifInfo);
                    }
                }
            }
        }

        // The adapter is set on the RecyclerView again on every emission, which rebinds all rows.
        adapter.setData(unreadPackages);
        unreadMsgsList.setAdapter(adapter);
        // The empty-state text appears when no package passes the group filter, even when unread
        // notifications exist.
        if (unreadPackages.size() == 0) {
            mTvNoNotisSaved.setVisibility(View.VISIBLE);
        } else {
            mTvNoNotisSaved.setVisibility(View.GONE);
        }
    }

    private List<GroupAppJunction> getGroupAppJunctions() {
        // The group id is fixed at 1, so only apps linked to that group can appear.
        return appDatabase.groupAppDao().getAllByGroupId(1);
    }

    /**
     * Refreshes every row so the selection marks show, and asks the host, which must be a
     * MainActivity, to show only the third menu item.
     */
    @Override
    public void onLongPressed(int position) {
        adapter.notifyDataSetChanged();
        ((MainActivity) getContext()).hideShowMenuItem(false, false, true);
    }

    private static LiveData<List<NotifInfo>> getUnreadNotifications(AppDatabase appDatabase) {
        return appDatabase.showNotiUserDao().getUnreadNotifications();
    }

    public List<PkgReadInfo> getUnreadPackages(AppDatabase appDatabase) {
        return appDatabase.showNotiUserDao().getUnreadPackages();
    }

    /**
     * Leaves multi-select mode by clearing every package's flag and the shared flag on the Noti
     * singleton, then hides all three menu items. It is called from onStop and from the
     * notify-change broadcast.
     */
    private void actionNotifyChange() {
        for (PkgReadInfo model : unreadPackages) {
                model.isSelected = false;
        }
        Noti.getInstance().multiSelectModeOnNewNoti = false;
        // adapter is still null if the view was never created.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        ((MainActivity) getContext()).hideShowMenuItem(false, false, false);
    }

    private void registerRequiredReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Actions.DELETE_MAIN_ACTIVITY);
        intentFilter.addAction(Actions.ACTION_NOTIFY_CHANGE_NEW_NOTI);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerRequiredReceivers();//local broadcast receivers, unregistered in onStop
    }

    @Override
    public void onStop() {
        // Clearing the selection before unregistering means the screen never resumes still in
        // multi-select mode.
        actionNotifyChange();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Inner class, so it reads appDatabase and getContext() of the fragment that registered it.
     */
    class NotiActionReceiver extends BroadcastReceiver {
        private NotiActionReceiver() {
        }

        @RequiresApi(
                api = Build.VERSION_CODES.JELLY_BEAN_MR2
        )
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equalsIgnoreCase(Actions.DELETE_MAIN_ACTIVITY)) {
                    // Collects the selected packages. Every stored notification of each one is
                    // deleted.
                    List<String> selectedPackages = new ArrayList<>();
                    for (PkgReadInfo info : NewNotishowFragment.unreadPackages) {
                        if (info.isSelected) {
                            selectedPackages.add(info.packagename);
                        }
                    }
                    for (String selectedPkg : selectedPackages) {
                        // LocalBroadcastManager delivers on the main thread, so each package
                        // deletion runs synchronously there.
                        appDatabase.showNotiUserDao().deleteAllOfPkg(selectedPkg);
                    }
                    Noti.getInstance().multiSelectModeOnNewNoti = false;
                    ((MainActivity) NewNotishowFragment.this.getContext()).hideShowMenuItem(false, false, false);
                    // The service's own notification is refreshed only while the service flag
                    // reports that it is running.
                    if (NotificationService.IS_SERVICE_RUNNING) {
                        NotificationService.sInstance.updateNotification();
                    }
                } else if (intent.getAction().equalsIgnoreCase(Actions.ACTION_NOTIFY_CHANGE_NEW_NOTI)) {
                    actionNotifyChange();
                }
            }
        }
    }
}
