/*
 * Lists the packages linked to the group with id 2, each with its stored notifications, and lets
 * the user delete every stored notification of selected packages. onViewCreated starts observing a
 * LiveData of notifications. Each emission re-queries packages and junction rows, keeps the
 * matching packages in the static readPackages list, attaches notifications to them and gives the
 * list to the static adapter. While the fragment is started, a local broadcast receiver handles a
 * delete action and a selection-reset action. Both paths clear the shared multi-select flag in
 * Noti and reset MainActivity's menu.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.AppsGroupSaveNotiHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.interfaces.RecyclerCallBack;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.model.PkgReadInfo;
import notificationhistory.notisaver.service.NotificationService;

import io.reactivex.disposables.Disposable;

public class AppNotiSaveFragment extends Fragment implements RecyclerCallBack {


    private Context mContext;
    private RecyclerView totalmsglist;
    /**
     * Static, so the receiver reads it through the class name; each onCreateView replaces it with
     * a new list, and each database emission refills it.
     */
    public static List<PkgReadInfo> readPackages;
    private List<PkgReadInfo>  groupUnreadPackages;
    List<NotifInfo> listsaveApp;
    /**
     * Static and recreated in every onViewCreated, so it holds the adapter of the most recently
     * created view.
     */
    public static BaseAdapter<PkgReadInfo, AppsGroupSaveNotiHolder> adapter;
    TextView mTvNoNotisSaved;
    AppDatabase appDatabase;
    private List<GroupAppJunction> mGroupAppJunctionsList;
    Disposable disposable;
    private final AppNotiReceiver mReceiver = new AppNotiReceiver();

    public AppNotiSaveFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Returns the context cached in onAttach and falls back to the framework's only while nothing
     * is cached; mContext is never cleared, so the attached context is still returned after
     * detach.
     */
    @Override
    public Context getContext() {
        if (mContext == null)
            mContext = super.getContext();
        return mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_app_noti_save, container, false);
        mTvNoNotisSaved =  view.findViewById(R.id.tvNoNotisSavedAppNotiSave);
        groupUnreadPackages=new ArrayList<>();
        readPackages =new ArrayList<>();

        mGroupAppJunctionsList = new ArrayList<>();

        return  view ;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        totalmsglist = view.findViewById(R.id.rc_noitfication_save);
        totalmsglist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseAdapter<>(R.layout.li_apps_group, AppsGroupSaveNotiHolder.class);
        adapter.setListener(this);
        listsaveApp = new ArrayList<>();
        appDatabase = AppDatabase.getAppDatabase(getActivity());
        // With the fragment as lifecycle owner, onNotificationsLoaded receives each new
        // notification list only while the fragment is at least started.
        getAllNotifications(appDatabase).observe(this, this::onNotificationsLoaded);

    }

    /**
     * Rebuilds readPackages on every emission; packages and junctions are queried again, and the
     * emitted list is used only to fill each kept package's notifications.
     */
    @SuppressLint("WrongConstant")
    private void onNotificationsLoaded(List<NotifInfo> notificationsList) {

        groupUnreadPackages.clear();
        groupUnreadPackages = getAllPackages(appDatabase);
        mGroupAppJunctionsList.clear();
        mGroupAppJunctionsList = getGroupAppJunctions();
        readPackages.clear();
        // contains decides whether a package is kept, so matching depends on how equals compares a
        // package with a junction entry. Example: packages A, B and C with junctions for A and C
        // give readPackages [A, C], both flagged isNotiSave.
        for (PkgReadInfo pkg : groupUnreadPackages) {
            if (mGroupAppJunctionsList.contains(pkg)) {
                pkg.isNotiSave = true;
                readPackages.add(pkg);
            }
        }
        // Each notification is attached once to the kept package it equals; indexOf may return -1,
        // but that index is read only after contains confirms a match. Example: n1 for A, n2 for B
        // and n1 again leave A with [n1] and drop n2, because B was not kept.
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
        totalmsglist.setAdapter(adapter);
        // The empty text shows whenever no package passed the filter, even if there are
        // notifications for packages outside the group.
        if (readPackages.size() == 0) {

            mTvNoNotisSaved.setVisibility(View.VISIBLE);
        } else {
            mTvNoNotisSaved.setVisibility(View.GONE);

        }

    }
    /**
     * Junctions are always read for the fixed group id 2, not for a group passed in.
     */
    private List<GroupAppJunction> getGroupAppJunctions() {
        return appDatabase.groupAppDao().getAllByGroupId(2);
    }



    /**
     * The host must be MainActivity, or the cast throws.
     */
    @Override
    public void onLongPressed(int position) {
        adapter.notifyDataSetChanged();
        ((MainActivity) getContext()).hideShowMenuItem(false, false, true);

    }

    private static LiveData<List<NotifInfo>> getAllNotifications(AppDatabase appDatabase) {
        return appDatabase.showNotiUserDao().getreadNotifications();
    }

    public List<PkgReadInfo> getAllPackages(AppDatabase appDatabase) {
        return appDatabase.showNotiUserDao().getreadPackages();
    }

    /**
     * Leaves multi-select mode: unselects every package, clears Noti's save-notification flag,
     * redraws the rows and resets the menu.
     */
    private void actionNotifyChange() {
        for (PkgReadInfo readPackage : readPackages) {
            readPackage.isSelected = false;
        }
        Noti.getInstance().multiSelectModeOnSaveNoti = false;
        adapter.notifyDataSetChanged();
        ((MainActivity) getContext()).hideShowMenuItem(false, false, false);
    }

    private void registerRequiredReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Actions.DELETE_MAIN_ACTIVITY);
        intentFilter.addAction(Actions.ACTION_NOTIFY_CHANGE_SAVE_NOTI);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver
                , intentFilter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered while started; onStop unregisters the same receiver.
        registerRequiredReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Selection is reset before the receiver is removed, so coming back to the screen starts
        // with nothing selected.
        actionNotifyChange();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);

        super.onStop();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Inner receiver, so it can use the fragment's appDatabase and actionNotifyChange; one
     * instance per fragment lets onStop unregister exactly what onStart registered.
     */
    class AppNotiReceiver extends BroadcastReceiver {

        private AppNotiReceiver() {
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            if (intent.getAction().equalsIgnoreCase(Actions.DELETE_MAIN_ACTIVITY)) {
                // Selected names are gathered before any delete runs. With nothing selected no
                // delete happens, but the mode and menu are still reset.
                List<String> packageNames = new ArrayList<>();
                for (PkgReadInfo pkg : AppNotiSaveFragment.readPackages) {
                    if (pkg.isSelected) {
                        packageNames.add(pkg.packagename);
                    }
                }
                for (String packageName : packageNames) {
                    appDatabase.showNotiUserDao().deleteAllOfPkg(packageName);
                }

                Noti.getInstance().multiSelectModeOnSaveNoti = false;
                ((MainActivity) AppNotiSaveFragment.this.getContext()).hideShowMenuItem(false, false, false);

                // After the deletions, a running notification service is asked to refresh its own
                // notification.
                if (NotificationService.IS_SERVICE_RUNNING) {
                    NotificationService.sInstance.updateNotification();
                }
            } else if (intent.getAction().equalsIgnoreCase(Actions.ACTION_NOTIFY_CHANGE_SAVE_NOTI)) {
                // The reset action only leaves multi-select mode, as onStop does.
                actionNotifyChange();
            }
        }
    }
}
