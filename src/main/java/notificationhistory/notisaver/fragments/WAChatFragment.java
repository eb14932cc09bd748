/*
 * Lists one package's notifications with one row per title, built by getDatafromIntent from the
 * Noti singleton's per-package map into the singleton's title map. Actions arrive as WAChatEvent
 * objects on an RX event bus, which is subscribed in onAttach and disposed in onDetach. These
 * actions delete the selected titles from the database, write every notification of the selected
 * titles to a text file and share it, leave multi-select mode, or show the long-press menu. Saving
 * reads the title map filled here, so that map must still hold this package's groups. The static
 * adapter and list are replaced on each view creation, and a banner ad is loaded into the layout's
 * ad container.
 */
package notificationhistory.notisaver.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.BaseActivity;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.activities.WAViewPagerActivity;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.ReadBySectionsViewHolder;
import notificationhistory.notisaver.app.Constants;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.database.NotifInfoDao;
import notificationhistory.notisaver.events.WAChatEvent;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.utils.DateUtils;
import notificationhistory.notisaver.utils.RXEventBusUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WAChatFragment extends Fragment {

    /**
     * Despite its string value, this key carries the package name read back in getDatafromIntent.
     */
    public static final String ARGS_PKG_NAME = "args_noti_list";

    public static final String ARGS_ARG2 = "args_arg2";
    public static final String TAG = "WAChatFragment";

    public static boolean interstitialToggle = true;
    public static boolean iswhatsapp;

    public static final String NOTIF_LIST = "listofunread";
    public static BaseAdapter<NotifInfo, ReadBySectionsViewHolder> adapter;
    /**
     * Holds one representative notification per title. Deletion removes rows from it, and sharing
     * reads its selection flags.
     */
    public static List<NotifInfo> mRecivedataforNotiCountList;
    Disposable disposable;
    RecyclerView mRecyclerWANoti;
    List<NotifInfo> mGetNotireadList;
    private Context mContext;
    private RelativeLayout mParentLayout;
    private View rootView;
    private NotifInfo mNotifInfo;
    private AppDatabase mAppDatabase;

    public WAChatFragment() {

    }

    public static Fragment newInstance(String packageName, String param2) {
        Bundle args = new Bundle();
        args.putString(ARGS_PKG_NAME, packageName);
        args.putString(ARGS_ARG2, param2);
        Fragment fragment = new WAChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Subscribes to the event bus on attach and disposes on detach.
        disposable = RXEventBusUtils.getInstance().getSubject().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiveEvent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_noti_category, container, false);
        init(rootView);
        iswhatsapp = true;
        mAppDatabase = AppDatabase.getAppDatabase(getContext());
        mNotifInfo = new NotifInfo();
        mGetNotireadList = new ArrayList<>();
        mRecivedataforNotiCountList = new ArrayList<>();
        mNotifInfo.setNotireadstate(NotifInfoDao.TRUE);
        mRecivedataforNotiCountList = getDatafromIntent();
        mGetNotireadList.add(mNotifInfo);

        adapter = new BaseAdapter<NotifInfo, ReadBySectionsViewHolder>(R.layout.item_noti_by_sections, ReadBySectionsViewHolder.class);
        mRecyclerWANoti.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setData(mRecivedataforNotiCountList);
        mRecyclerWANoti.setAdapter(adapter);
        return rootView;
    }

    private void onReceiveEvent(Object event) {
        if (event instanceof WAChatEvent) {
            // Switches on action strings, which must be compile-time constants to serve as case
            // labels.
            switch (((WAChatEvent) event).getAction()) {
                case Actions.ACTION_NOTIFY_CHANGE_WHATSAPP:
                    Noti.getInstance().multiSelectModeGeneral = false;
                    adapter.notifyDataSetChanged();
                    // getContext() is null when the fragment is not attached. In that case the
                    // context saved in onAttach is used instead, and the host is assumed to be a
                    // WAViewPagerActivity.
                    if (getContext() == null) {
                        ((WAViewPagerActivity) mContext).hideShowMenuItem(false, false, false);
                    } else {
                        ((WAViewPagerActivity) getContext()).hideShowMenuItem(false, false, false);
                    }
                    break;
                case Actions.DELETE_WHATSAPP:
                    confirmAndDelete();
                    break;
                case Actions.SHARE_WHATSAPP:
                    saveAndShareFile();
                    // Then clears the selection flags; saveAndShareFile has already left selection.
                    Iterator<NotifInfo> iterator = mRecivedataforNotiCountList.iterator();
                    while (iterator.hasNext()) {
                        NotifInfo notifInfo = iterator.next();
                        notifInfo.isSelected = false;
                    }
                    break;
                case Actions.LONG_PRESSED_WHATSAPP:
                    // Refreshes rows to show the selection, and shows the second and third menu
                    // items.
                    adapter.notifyDataSetChanged();
                    if (getContext() == null) {
                        ((WAViewPagerActivity) mContext).hideShowMenuItem(false, true, true);
                    } else
                        ((WAViewPagerActivity) getContext()).hideShowMenuItem(false, true, true);
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clears the shared title map and regroups this package's notifications by title. For a stored
     * list [A1 "X", B1 "Y", A2 "X"], the map becomes X→[A1, A2] and Y→[B1], and the rows are [A1,
     * B1]. After the reverse step, X→[A2, A1].
     */
    private ArrayList<NotifInfo> getDatafromIntent() {
        try {

            Noti.getInstance().getNotiMap().clear();
            // Missing arguments or no map entry for this package both surface as a
            // NullPointerException, which the catch below handles.
            List<NotifInfo> unreadlist = Noti.getInstance().getPkgReadInfoMap().get(getArguments().getString(ARGS_PKG_NAME));
            ArrayList<NotifInfo> firstPerTitle = new ArrayList<>();
            for (NotifInfo info : unreadlist) {
                if (Noti.getInstance().getNotiMap().containsKey(info.getTitle())) {
                    Noti.getInstance().getNotiMap().get(info.getTitle()).add(info);

                } else {
                    ArrayList<NotifInfo> list = new ArrayList<>();
                    list.add(info);
                    Noti.getInstance().getNotiMap().put(info.getTitle(), list);
                    firstPerTitle.add(info);
                }
            }
            for (NotifInfo d : firstPerTitle) {
                // Reverses each title's group in place, so groups hold the stored order backwards.
                // The saved file writes them in this reversed order.
                Collections.reverse(Noti.getInstance().getNotiMap().get(d.getTitle()));

            }
            return firstPerTitle;
        } catch (NullPointerException e) {
            e.printStackTrace();
            // On missing data, opens MainActivity and shows an empty list instead.
            MainActivity.start(getContext());
            return new ArrayList<>();
        }
    }

    private void init(View view) {
        mRecyclerWANoti = view.findViewById(R.id.rc_readnoti);
        mParentLayout = view.findViewById(R.id.parentLayoutNotiCategoryActivity);
        FrameLayout adMobView = view.findViewById(R.id.adMobView);
        // Size 1 selects LARGE_BANNER in showBanner.
        showBanner(getActivity(), adMobView, 1);
    }

    /**
     * Acts only in multi-select mode. Each selected row stands for its whole title group in the
     * title map, so the file holds every notification of those titles, not only the rows shown.
     */
    private void saveAndShareFile() {
        if (Noti.getInstance().multiSelectModeGeneral) {
            ArrayList<NotifInfo> sendFileList = new ArrayList<>();
            for (NotifInfo model : mRecivedataforNotiCountList) {
                if (model.isSelected) {
                    sendFileList.add(model);
                }
            }
            //check some data is selected
            if (sendFileList.size() != 0) {
                //now we can save the file
                FileWriter fileWriter = null;
                try {
                    // If the folder cannot be created, opening the FileWriter throws an
                    // IOException, which lands in the catch below.
                    File folder = new File(Environment.getExternalStorageDirectory(),
                            Constants.SAVED_FILES_DIR);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    String name = sendFileList.get(0).getAppname();
                    long millis = System.currentTimeMillis();
                    // The file name is the first selected app name, an underscore, and the current
                    // milliseconds, e.g. "App_1234.txt". The file's first line also uses that
                    // first selection's app name.
                    File txtNotification = new File(folder, name + "_" + millis + ".txt");
                    // Opened in append mode, but the timestamped name makes each save start a new
                    // file.
                    fileWriter = new FileWriter(txtNotification, true);

                    fileWriter.append(sendFileList.get(0).getAppname());
                    fileWriter.append("\n");

                    for (NotifInfo selected : sendFileList) {
                        for (NotifInfo d : Noti.getInstance().getNotiMap().get(selected.getTitle())) {
                            // Each entry is written as relative time, tab, title, tab, text,
                            // followed by a dashed separator line.
                            fileWriter.append(DateUtils.getTimeAgo(d.getTime()) + "\t" + d.getTitle() + "\t" + d.getEtext() + "\n");
                            fileWriter.append("-----------------\n");
                            fileWriter.flush();
                        }
                    }
                    fileWriter.close();
                    if (getContext() == null) {
                        ((BaseActivity) mContext).showSnackBar(getResources().getString(R.string.file_saved), Snackbar.LENGTH_SHORT, mParentLayout);
                    } else {
                        ((BaseActivity) getContext()).showSnackBar(getResources().getString(R.string.file_saved), Snackbar.LENGTH_SHORT, mParentLayout);
                    }
                    //we also want to share the file
                    shareFile(txtNotification);
                    // Leaves multi-select mode and rebinds. The caller then clears the rows'
                    // selection flags.
                    resetAdapter();
                } catch (IOException e) {
                    e.printStackTrace();
                    ((BaseActivity) mContext).showSnackBar(e.getMessage(), Snackbar.LENGTH_SHORT, mParentLayout);
                } finally {
                    // Closes the file on the error path too; closing it twice does nothing.
                    if (fileWriter != null) {
                        try {
                            fileWriter.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the shared multi-select flag, rebinds the current list, and hides all menu items on
     * the WAViewPagerActivity host.
     */
    private void resetAdapter() {
        Noti.getInstance().multiSelectModeGeneral = false;
        adapter.setData(mRecivedataforNotiCountList);
        mRecyclerWANoti.setAdapter(adapter);
        if (getContext() == null) {
            ((WAViewPagerActivity) mContext).hideShowMenuItem(false, false, false);
        } else
            ((WAViewPagerActivity) getContext()).hideShowMenuItem(false, false, false);
    }

    /**
     * Shares the file through a content Uri from FileProvider. The authority is the package name
     * plus ".fileprovider" and must match a declared provider. Any failure, including a path
     * outside the provider's configured roots, is only printed, so no chooser appears.
     */
    private void shareFile(File textFile) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/*");
            // A content Uri from the app's file provider, readable through the granted permission.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", textFile));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share_msg)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes, by package and title, every stored notification of each selected row's title. These
     * calls run synchronously on the main thread.
     */
    private void confirmAndDelete() {
        if (Noti.getInstance().multiSelectModeGeneral) {

            ArrayList<NotifInfo> selectedList = new ArrayList<>();
            for (NotifInfo model : mRecivedataforNotiCountList) {
                if (model.isSelected) {
                    selectedList.add(model);
                }
            }
            for (NotifInfo toDeleteAll : selectedList) {
                mAppDatabase.showNotiUserDao().deleteAllOfTitle(toDeleteAll.getPackname(), toDeleteAll.getTitle());
                // Removing through the separate selectedList avoids changing
                // mRecivedataforNotiCountList while it is being iterated.
                mRecivedataforNotiCountList.remove(toDeleteAll);
            }
            resetAdapter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the same list on every resume, so the rows reflect any changes made while the
        // screen was away.
        adapter.setData(mRecivedataforNotiCountList);
        mRecyclerWANoti.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the event-bus subscription so no handler runs after the fragment detaches.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * size 1 and any value outside 1–3 give LARGE_BANNER, 2 gives LARGE_RECTANGLE, and 3 gives
     * SMART_BANNER.
     */
    private void showBanner(Context context, FrameLayout adMobView, int size) {
        ViewGroup viewGroup = adMobView;
        AdView adView = new AdView(context);

        if (size == 1)
            adView.setAdSize(AdSize.LARGE_BANNER);

        else if (size == 2)
            adView.setAdSize(AdSize.LARGE_RECTANGLE);

        else if (size == 3)
            adView.setAdSize(AdSize.SMART_BANNER);

            // Default
        else
            adView.setAdSize(AdSize.LARGE_BANNER);

        // The ad unit id is read from preferences under a key supplied by SecureEnvironment.
        adView.setAdUnitId(Common.getPrefString(context, SecureEnvironment.getString("admob_banner")));

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Removing/Clearing All and Adding Newer to container
                if (viewGroup != null)
                    viewGroup.removeAllViews();
                // Runs only once an ad has loaded, so the container stays empty if loading fails.
                viewGroup.addView(adView);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Empties the container while the ad loads. onAdLoaded later replaces its contents with
        // the AdView.
        if (viewGroup != null)
            viewGroup.removeAllViews();
    }

}
