/*
 * Lists one app's stored notifications grouped by title, one row per distinct title, and lets the
 * user share or delete whole title groups. onCreate reads the package name passed by start, and
 * getDatafromIntent fills the shared Noti title map; the adapter, the file export and the delete
 * paths all read that map and titleRows. Multi-select is a flag on the Noti singleton: a local
 * long-press broadcast reveals the share and delete menu items, and back, reset or delete turns
 * the flag off again. A result for request 101 deletes the group named by NotiReadActivity.title
 * and closes the screen when at most one row remains.
 */
package notificationhistory.notisaver.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.ReadBySectionsViewHolder;
import notificationhistory.notisaver.app.Constants;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.fragments.WAChatFragment;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.utils.DateUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class NotiCategoryActivity extends BaseActivity {

    /**
     * Extra key under which start(Context, List) stores the list; getDatafromIntent reads only the
     * "package_name" extra.
     */
    public static final String NOTIF_LIST = "listofunread";
    private NotifInfo notifInfo;
    List<NotifInfo> readNotis;
    /**
     * Static, so it is replaced on every onCreate and holds one representative NotifInfo per
     * distinct title; the adapter, saveAndShareFile, confirmAndDelete and onActivityResult all
     * work on this list.
     */
    public static List<NotifInfo> titleRows;
    private String actionBarTitleAppName;
    /**
     * Static like titleRows and recreated in each onCreate; the receiver, onResume and the delete
     * paths refresh this instance.
     */
    public static BaseAdapter<NotifInfo, ReadBySectionsViewHolder> adapter;
    private static final String TAG = "NotiCategoryActivity";

    private Menu mMenu;
    private RelativeLayout mParentLayout;
    private AppDatabase mAppDatabase;
    private RecyclerView recyclerView;
    private LongPressReceiver mLongPressReceiver;

    public NotiCategoryActivity() {
        actionBarTitleAppName = "";
    }

    /**
     * The cast requires the caller's list to really be an ArrayList, otherwise a
     * ClassCastException is thrown here before any activity starts.
     */
    public static void start(Context context, List<NotifInfo> listOfUnreadNotif) {
        Intent starter = new Intent(context, NotiCategoryActivity.class);
        starter.putParcelableArrayListExtra(NOTIF_LIST, (ArrayList<? extends Parcelable>) listOfUnreadNotif);
        context.startActivity(starter);
    }

    /**
     * The package name put here is the key getDatafromIntent uses to look up this app's
     * notifications.
     */
    public static void start(Context context, String packageName) {
        Intent starter = new Intent(context, NotiCategoryActivity.class);
        starter.putExtra("package_name", packageName);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_category);

        showBanner(NotiCategoryActivity.this, findViewById(R.id.adMobView), 1);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        // Opened before any menu action can run, because confirmAndDelete and onActivityResult
        // delete through this database.
        mAppDatabase = AppDatabase.getAppDatabase(this);
        recyclerView = findViewById(R.id.rc_readnoti);
        notifInfo = new NotifInfo();
        readNotis = new ArrayList<>();
        titleRows = new ArrayList<>();
        // A placeholder entry with read state 1 is kept in readNotis; it is not part of the
        // displayed rows.
        notifInfo.setNotireadstate(1);
        // Must run before setTitle, since getDatafromIntent is what sets actionBarTitleAppName; an
        // app with no notifications leaves the title as the empty string from the constructor.
        titleRows = getDatafromIntent();
        this.setTitle(actionBarTitleAppName);
        readNotis.add(notifInfo);

        // Clears the static WAChatFragment flag before the rows are bound.
        WAChatFragment.iswhatsapp = false;
        adapter = new BaseAdapter<>(R.layout.item_noti_by_sections, ReadBySectionsViewHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setData(titleRows);
        recyclerView.setAdapter(adapter);
        // Registered last, so a long-press broadcast can only arrive once adapter and titleRows
        // exist.
        registerRequiredReceivers();
    }

    public void init() {
        mParentLayout = findViewById(R.id.parentLayoutNotiCategoryActivity);
    }

    /**
     * Builds the title map and returns the first notification seen for each title. Example: n1
     * "A", n2 "B", n3 "A" gives map A:[n1,n3], B:[n2] and returns [n1,n2]; after the reverse loop
     * A holds [n3,n1].
     */
    private List<NotifInfo> getDatafromIntent() {
        String packagename = getIntent().getStringExtra("package_name");
           // The shared map is emptied first so groups from a previously opened package do not
           // merge into this one.
           Noti.getInstance().getNotiMap().clear();
        List<NotifInfo> notiList = Noti.getInstance().getPkgReadInfoMap().get(packagename);


        List<NotifInfo> unreadinfo = new ArrayList<>();
        for (NotifInfo n : notiList) {
            // Titles are the grouping key, so two notifications with equal titles always end in
            // the same list.
            if (Noti.getInstance().getNotiMap().containsKey(n.getTitle())) {
                ArrayList<NotifInfo> notifInfos = (ArrayList<NotifInfo>) Noti.getInstance().getNotiMap().get(n.getTitle());
                notifInfos.add(n);

            } else {
                ArrayList<NotifInfo> notifInfos = new ArrayList<>();
                notifInfos.add(n);
                Noti.getInstance().getNotiMap().put(n.getTitle(), notifInfos);
                unreadinfo.add(n);
            }
            //set ActionBar title
            actionBarTitleAppName = n.getAppname();

        }
        // reverse the notifications of each title
        for (NotifInfo info : unreadinfo) {
            // Each title appears once in unreadinfo, so each group list is reversed exactly once.
            List<NotifInfo> list = Noti.getInstance().getNotiMap().get(info.getTitle());
            Collections.reverse(list);
        }
        return unreadinfo;
    }

    /**
     * Works only in multi-select mode; with nothing selected no file is written and the selection
     * stays active.
     */
    private void saveAndShareFile() {
        if (!Noti.getInstance().multiSelectModeGeneral)
            return;

        ArrayList<NotifInfo> listOfSelected = new ArrayList<>();
        for (NotifInfo data : titleRows) {
            if (data.isSelected) {
                listOfSelected.add(data);
            }
        }
        if (listOfSelected.size() != 0) {
            FileWriter fileWriter = null;
            try {
                File directory = new File(Environment.getExternalStorageDirectory(), Constants.SAVED_FILES_DIR);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The file is named from the first selected row's app name plus the current
                // milliseconds, e.g. "<appname>_<millis>.txt", and the same name heads the file.
                String filename = listOfSelected.get(0).getAppname();
                long timestamp = System.currentTimeMillis();
                File file = new File(directory, filename + "_" + timestamp + ".txt");
                // Append mode is set, but the millisecond name normally makes the file new.
                fileWriter = new FileWriter(file, true);
                fileWriter.append(listOfSelected.get(0).getAppname());
                fileWriter.append("\n");
                for (NotifInfo data : listOfSelected) {
                    // Exports every notification of each selected title from the Noti map, not
                    // only the row shown.
                    List<NotifInfo> allOfTitle = Noti.getInstance().getNotiMap().get(data.getTitle());
                    for (NotifInfo curr : allOfTitle) {
                        // The relative time text is computed at export time, so it describes age
                        // at the moment of saving.
                        String time = DateUtils.getTimeAgo(curr.getTime());
                        fileWriter.append(time + "\t" + curr.getTitle() + "\t" + curr.getEtext() + "\n");
                        fileWriter.append("-----------------\n");
                        fileWriter.flush();
                    }
                }
                fileWriter.close();
                // On IOException the error is shown instead; nothing is shared, and the selection
                // stays active.
                showSnackBar(getResources().getString(R.string.file_saved), Snackbar.LENGTH_SHORT, mParentLayout);
                shareFile(file);
                resetAdapter();
            } catch (IOException e) {
                e.printStackTrace();
                showSnackBar(e.getMessage(), Snackbar.LENGTH_SHORT, mParentLayout);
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

    /**
     * Any failure, including getUriForFile throwing IllegalArgumentException for a file outside
     * the provider's configured paths, is printed and the chooser is not shown.
     */
    private void shareFile(File file) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/*");
            // The stream extra is a content Uri from the app's file provider, readable by the
            // receiving app through the granted permission.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share_msg)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for confirmation; the confirm button runs confirmAndDelete before dismissing, and
     * cancel only dismisses.
     */
    public void Delete_Notification() {
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_design, null);
        dialog.setView(dialog_view);
        ((TextView) dialog_view.findViewById(R.id.dialog_title)).setText("Delete saved notification?");
        ((TextView) dialog_view.findViewById(R.id.dialog_heading)).setText("Saved notifications will be deleted");
        Button confirm = dialog_view.findViewById(R.id.dialog_confirm_btn);
        confirm.setText("Delete");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndDelete();
                dialog.dismiss();
            }
        });
        Button cancel = dialog_view.findViewById(R.id.dialog_cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void confirmAndDelete() {
        if (!Noti.getInstance().multiSelectModeGeneral)
            return;
        ArrayList<NotifInfo> listOfSelected = new ArrayList<>();
        // Selected rows are collected first and removed afterwards, since removing from
        // titleRows while iterating it would throw ConcurrentModificationException.
        for (NotifInfo data : titleRows) {
            if (data.isSelected)
                listOfSelected.add(data);
        }

        for (NotifInfo selected : listOfSelected) {
            // deleteAllOfTitle removes every stored notification with this package and title, not
            // just the representative row.
            mAppDatabase.showNotiUserDao().deleteAllOfTitle(selected.getPackname(), selected.getTitle());
            titleRows.remove(selected);
        }
        Noti.getInstance().multiSelectModeGeneral = false;
        // The list is rebound and the menu hidden, returning the screen to normal mode; the Noti
        // title map still holds the deleted groups.
        adapter.setData(titleRows);
        recyclerView.setAdapter(adapter);
        hideShowMenuItem(false, false, false);

    }

    private void registerRequiredReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Actions.LONG_PRESSED_NOTI_CATEGORY);
        // A new receiver is registered on each onCreate and unregistered in onDestroy.
        mLongPressReceiver = new LongPressReceiver();
        // A LocalBroadcastManager receiver only gets broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLongPressReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the current titleRows after returning from another screen, then restores the
        // scroll position stored in the Noti singleton.
        if (adapter != null && recyclerView != null) {
            adapter.setData(titleRows);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(Noti.getInstance().mNotiCatAdapterPos);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLongPressReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While rows are selected, back clears the selection instead of closing the screen.
        if (Noti.getInstance().multiSelectModeGeneral) {
            resetAdapter();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears every row's selection flag and the global mode, redraws and hides all three menu
     * items.
     */
    private void resetAdapter() {
        for (NotifInfo data : titleRows) {
            data.isSelected = false;
        }
        Noti.getInstance().multiSelectModeGeneral = false;
        adapter.notifyDataSetChanged();
        hideShowMenuItem(false, false, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        mMenu = menu;
        // All action items start hidden; only the long-press receiver shows share and delete.
        mMenu.findItem(R.id.menuItemCopy).setVisible(false);
        mMenu.findItem(R.id.menuItemShare).setVisible(false);
        mMenu.findItem(R.id.menuItemDelete).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuItemShare:
                saveAndShareFile();
                break;
            case R.id.menuItemDelete:
                Delete_Notification();
                break;
            case android.R.id.home:
                onBackPressed();
                // Returning true here means the up button is handled through onBackPressed alone,
                // so multi-select is cleared rather than leaving the screen.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * mMenu is set in onCreateOptionsMenu, so calls before the menu is created would fail on a
     * null menu.
     */
    public void hideShowMenuItem(boolean copy, boolean share, boolean delete) {
        MenuItem copyItem = mMenu.findItem(R.id.menuItemCopy);
        MenuItem shareItem = mMenu.findItem(R.id.menuItemShare);
        MenuItem deleteItem = mMenu.findItem(R.id.menuItemDelete);
        copyItem.setVisible(copy);
        shareItem.setVisible(share);
        deleteItem.setVisible(delete);
    }

    /**
     * The bundle is stored under the given key and sent as a local broadcast with the given
     * action.
     */
    public void sendLocalBroadcast(String action, String key, Bundle bundle, String value) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    class LongPressReceiver extends BroadcastReceiver {

        private LongPressReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Only the long-press action is handled; the copy item stays hidden while share
                // and delete appear.
                switch (action) {
                    case Actions.LONG_PRESSED_NOTI_CATEGORY:
                        adapter.notifyDataSetChanged();
                        hideShowMenuItem(false, true, true);
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scrolls back to the position the child screen reported; an out-of-range position is
        // caught and printed.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("chat_position")) {
            if (recyclerView != null && adapter != null) {
                try {
                    recyclerView.scrollToPosition(data.getIntExtra("chat_position", 0));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }

        // Independent of the scroll check above: request 101 means the opened group should be
        // deleted, identified by the static NotiReadActivity.title.
        if (resultCode == RESULT_OK && requestCode == 101) {

            String groupName = NotiReadActivity.title;
            ArrayList<NotifInfo> listOfSelected = new ArrayList<>();
            for (NotifInfo info : titleRows) {
                if (info.getTitle().equals(groupName)) {
                    listOfSelected.add(info);
                }
            }

            for (NotifInfo selected : listOfSelected) {
                mAppDatabase.showNotiUserDao().deleteAllOfTitle(selected.getPackname(), selected.getTitle());
                titleRows.remove(selected);
            }

            Noti.getInstance().multiSelectModeGeneral = false;
            adapter.setData(titleRows);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // With 3 rows, deleting one leaves 2 and the screen stays; with 2 rows, deleting one
            // leaves 1, so RESULT_OK is returned and the activity finishes.
            if (titleRows.size() <= 1) {
                NotiCategoryActivity.this.setResult(RESULT_OK);
                NotiCategoryActivity.this.finish();
            }
        }

    }

    //Admob Banner
    private void showBanner(final Context ctx, final FrameLayout container, final int size) {
        final AdView adView = new AdView(ctx);

        // The size code picks the ad format: 2 large banner, 3 medium rectangle, anything else a
        // standard banner; onCreate passes 1.
        if (size == 2) {
            adView.setAdSize(AdSize.LARGE_BANNER);
        } else if (size == 3) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }

        // The ad unit id is read from preferences through Common, keyed by a string from
        // SecureEnvironment.
        adView.setAdUnitId(Common.getPrefString(ctx, SecureEnvironment.getString("admob_banner")));

        // The loaded ad replaces whatever the container holds, so the container stays empty until
        // an ad arrives.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // cleanup container before showing
                if(container != null) {
                    container.removeAllViews();
                }
                // show ad
                container.addView(adView);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; the container is cleared right after the request, before
        // onAdLoaded runs.
        adView.loadAd(adRequest);

        // cleanup container before showing
        if(container != null) {
            container.removeAllViews();
        }
    }
}
