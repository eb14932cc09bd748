/*
 * Row holder for one app's group of unread notifications: it shows the app name and icon, up to
 * four title and text previews, show and save toggle icons, and a multi-select checkbox. A tap
 * opens the app's detail screen, or toggles selection while in multi-select mode. A long press
 * enters multi-select mode through RecyclerCallBack, and Mark Read clears the package in the
 * database and removes it from NewNotishowFragment's shared list. The toggle icons write their
 * flag through AppDao and update the PkgReadInfo in place. Each holder also loads its own
 * interstitial ad.
 */
package notificationhistory.notisaver.adapters.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.BaseActivity;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.activities.NotiCategoryActivity;
import notificationhistory.notisaver.activities.WAViewPagerActivity;
import notificationhistory.notisaver.adapters.BaseItemHolder;
import notificationhistory.notisaver.app.SnackBarConfig;
import notificationhistory.notisaver.database.AppDao;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.database.SharedPref;
import notificationhistory.notisaver.fragments.NewNotishowFragment;
import notificationhistory.notisaver.interfaces.RecyclerCallBack;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.model.PkgReadInfo;
import notificationhistory.notisaver.service.NotificationService;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.utils.VibrateUtils;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AppsGroupNotificationHolder extends BaseItemHolder<PkgReadInfo>
{

    /////inappads
    private InterstitialAd mInterstitialAdMob;
    /**
     * Flips on every normal tap and is true when this tap may show an ad; it starts true, so taps
     * one, three, five and so on try to show one.
     */
    boolean interstitialAdToggle = true;
    /////inappads
    TextView tvAppName;

    ImageView ivIcon;

    ImageView mImgIcCanSaveNoti;

    ImageView mImgIcShowNotiOnSB;

    /**
     * Four preview slots in id order; index i pairs tvMsgTitles[i] with tvMsgContents[i], and the
     * loops in bindData rely on both lists having the same size.
     */
    List<TextView> tvMsgContents;

    List<TextView> tvMsgTitles;

    CheckBox mCbSelect;

    private Context mContext;

    /**
     * Kept here as well, because onItemLongClicked calls onLongPressed on it.
     */
    private RecyclerCallBack mCallBack;

    private AppDatabase appDatabase;

    Button readMore;
    Button btnDeleteCategory;
    /**
     * The notifications of the item bound last; nextActivity passes this list on, so it is
     * replaced on every bind.
     */
    List<NotifInfo> unreadNotifications= new ArrayList<>();

    public AppsGroupNotificationHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        readMore = itemView.findViewById(R.id.readMore);   

        btnDeleteCategory=itemView.findViewById(R.id.btnDeleteCategory);
        // The text is set in code, so it overrides whatever the layout defines.
        btnDeleteCategory.setText("Mark Read");
        ivIcon=itemView.findViewById(R.id.iv_icon);
        mCbSelect = itemView.findViewById(R.id.cbItemAppsGroup);

        mImgIcCanSaveNoti = itemView.findViewById(R.id.imgIcShouldSaveItemAppGroup);
        mImgIcShowNotiOnSB = itemView.findViewById(R.id.imgIcShowDontShowItemAppsGroup);
        tvAppName = itemView.findViewById(R.id.tv_app_name);

        tvMsgContents = new ArrayList<>();
        tvMsgContents.add(itemView.<TextView>findViewById(R.id.tv_msg_1));
        tvMsgContents.add(itemView.<TextView>findViewById(R.id.tv_msg_2));
        tvMsgContents.add(itemView.<TextView>findViewById(R.id.tv_msg_3));
        tvMsgContents.add(itemView.<TextView>findViewById(R.id.tv_msg_4));

        tvMsgTitles = new ArrayList<>();
        tvMsgTitles.add(itemView.<TextView>findViewById(R.id.tv_msg_title_1));
        tvMsgTitles.add(itemView.<TextView>findViewById(R.id.tv_msg_title_2));
        tvMsgTitles.add(itemView.<TextView>findViewById(R.id.tv_msg_title_3));
        tvMsgTitles.add(itemView.<TextView>findViewById(R.id.tv_msg_title_4));

        appDatabase = AppDatabase.getAppDatabase(itemView.getContext());

        mContext = itemView.getContext();

        // Every holder builds and starts loading its own interstitial when it is constructed, not
        // when it is bound.
        initAdmobFullAd(mContext);
        loadAdmobAd();

    }

    @Override
    public void setListener(RecyclerCallBack callBack)
    {
        super.setListener(callBack);

        mCallBack = callBack;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void bindData(final PkgReadInfo pkgReadInfo, final int pos, int total)
    {
        super.bindData(pkgReadInfo, pos, total);


        // A null or empty stored name falls back to the installed app label. If the package is not
        // installed, the exception is logged and the package name is shown.
        if (pkgReadInfo.appName == null || TextUtils.isEmpty(pkgReadInfo.appName))
        {

            try
            {
                final PackageManager pm = itemView.getContext().getPackageManager();

                tvAppName.setText(pm.getApplicationLabel(pm.getApplicationInfo(pkgReadInfo.packagename, PackageManager.GET_META_DATA)));
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
                tvAppName.setText(pkgReadInfo.packagename);
            }
        }
        else
        {
            tvAppName.setText(pkgReadInfo.appName);
        }
        tvAppName.setVisibility(View.VISIBLE);
        unreadNotifications=pkgReadInfo.getNotificationsList();


        // Both handlers capture this bind's pkgReadInfo, and rebinding replaces them, so a
        // recycled row never acts on its old item.
        itemView.setOnClickListener(view -> onItemClicked(pkgReadInfo, view));


        itemView.setOnLongClickListener(view -> onItemLongClicked(pkgReadInfo, view));

        try
        {
           // A package that is not installed fails here just as it does for the label; the
           // placeholder keeps a recycled row from showing another app's icon.
           ivIcon.setImageDrawable(itemView.getContext().getPackageManager().getApplicationIcon(pkgReadInfo.packagename));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            ivIcon.setImageResource(R.drawable.ic_app_placeholder);
        }

        // previewCount works out to min(notifications, slots): with 4 slots, 6 notifications give
        // 4, 2 give 2, and 0 give 0.
        int previewCount = 0;
        if (pkgReadInfo.getNotificationsList().size() >= tvMsgTitles.
                size())
        {
            previewCount = tvMsgTitles.size();
        }
        else
        {
            previewCount = pkgReadInfo.getNotificationsList().size();
        }



        // Each helper sets its icon from the current flag and installs a click listener for this
        // item.
        handleCanShowNoti(pkgReadInfo);
        handleCanSaveNoti(pkgReadInfo);

        // The previous item's listener is detached first, so setChecked does not change its flag.
        mCbSelect.setOnCheckedChangeListener(null);
        if (pkgReadInfo.isSelected)
        {
            mCbSelect.setChecked(true);
        }
        else
        {
            mCbSelect.setChecked(false);
        }

        // The mode flag lives in the Noti singleton, so every row reads the same mode and the
        // checkbox shows only while it is on.
        if (Noti.getInstance().multiSelectModeOnNewNoti)
        {
            mCbSelect.setVisibility(View.VISIBLE);
        }
        else
        {
            mCbSelect.setVisibility(View.GONE);
        }

        mCbSelect.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        // Selection is written straight into the model, so it outlives recycling
                        // and is read back at the next bind.
                        if(isChecked)
                        {
                            pkgReadInfo.isSelected = true;
                        }
                        else
                        {
                            pkgReadInfo.isSelected = false;
                        }
                    }
                });

        // Only the first previewCount slots are made visible and filled; the rest are hidden.
        for (int i = 0; i < previewCount; i++)
        {
            tvMsgTitles.get(i).setVisibility(View.VISIBLE);
            tvMsgTitles.get(i).setText(pkgReadInfo.getNotificationsList().get(i).getTitle());

            tvMsgContents.get(i).setVisibility(View.VISIBLE);
            tvMsgContents.get(i).setText(pkgReadInfo.getNotificationsList().get(i).getEtext());
        }
        // Recycled rows may still show texts from an app that had more notifications, so the
        // unused slots are hidden explicitly.
        for (int i = previewCount; i < tvMsgTitles.size(); i++)
        {
            tvMsgTitles.get(i).setVisibility(View.GONE);
            tvMsgContents.get(i).setVisibility(View.GONE);
        }


        btnDeleteCategory.setOnClickListener(new View.OnClickListener()
        {   
            
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View view)
            {
                // Order: mark the package read in the database, drop the item from the fragment's
                // static list, refresh the whole list, then ask the running service to refresh its
                // notification.
                appDatabase.showNotiUserDao().markallAsRead(pkgReadInfo.packagename);
                NewNotishowFragment.unreadPackages .remove(pkgReadInfo);
                NewNotishowFragment.adapter.notifyDataSetChanged();
                if (NotificationService.IS_SERVICE_RUNNING){
                    NotificationService.sInstance.updateNotification();
                }
            }
        });
    }

    /**
     * Outside multi-select mode, the context must be a MainActivity, because it is cast in order
     * to call setAnim.
     */
    public final void onItemClicked(PkgReadInfo pkgReadInfo, View view)
    {
        // In multi-select mode a tap only inverts the checkbox; setChecked fires the listener set
        // in bindData, which updates isSelected.
        if (Noti.getInstance().multiSelectModeOnNewNoti)
        {
            mCbSelect.setChecked(!pkgReadInfo.isSelected);
            return;
        }
        ((MainActivity) itemView.getContext()).setAnim(true, 25);
        // Opens the detail screen first, then tries to show an interstitial on every other tap.
        nextActivity(pkgReadInfo);
        // The toggle flips even when showAdmobInterstitial shows nothing (not approved or not
        // loaded), so that turn passes without an ad.
        if (interstitialAdToggle)
        {
            showAdmobInterstitial();
            interstitialAdToggle = false;
        }
        else
        {
            interstitialAdToggle = true;
        }
    }

    // Long press switches the list into multi-select mode
    public final boolean onItemLongClicked(PkgReadInfo pkgReadInfo, View view)
    {
        // Vibration is on unless key_is_vibrate_allowed has been stored as false.
        if (SharedPref.getInstance(itemView.getContext()).getSpBoolean("key_is_vibrate_allowed", true))
        {
            new VibrateUtils(itemView.getContext()).simpleVibration(VibrateUtils.SHORT);
        }
        Noti.getInstance().multiSelectModeOnNewNoti = true;
        // The item is marked selected before the callback, so when rows are bound again its
        // checkbox appears ticked.
        pkgReadInfo.isSelected = true;
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
        // removed; the callback receives that value as is.
        mCallBack.onLongPressed(getAdapterPosition());
        // The long press is consumed, so no click follows when the finger lifts.
        return true;
    }

    private void nextActivity(final PkgReadInfo pkgReadInfo)
       {

           // The detail screen gets the notifications through the Noti singleton map, keyed by
           // package name, and mCallingActivity marks this list as the caller.
           Noti.getInstance().getPkgReadInfoMap().put(pkgReadInfo.packagename, unreadNotifications);
           Noti.getInstance().mCallingActivity = "tag_group_new_noti";
           // This uses contains rather than equals, so any package name that includes com.whatsapp
           // opens the pager screen, and every other package opens the category screen.
           if (pkgReadInfo.packagename.contains("com.whatsapp"))
           {
               WAViewPagerActivity.start(itemView.getContext(), pkgReadInfo.packagename);
           }
           else
           {
               NotiCategoryActivity.start(itemView.getContext(),
                       pkgReadInfo.packagename);
           }

       }


   


    /**
     * AppDao.TRUE shows the notification icon, and any other value shows the off icon.
     */
    private void handleCanShowNoti(final PkgReadInfo pkgReadInfo)
    {
        if (pkgReadInfo.isShowNoti == AppDao.TRUE)
        {
            mImgIcShowNotiOnSB.setImageResource(R.drawable.ic_notification);
        }
        else
        {
            mImgIcShowNotiOnSB.setImageResource(R.drawable.ic_notifications_off);
        }

        mImgIcShowNotiOnSB.setOnClickListener(view -> onShowNotiIconClicked(pkgReadInfo, view));
    }

    /**
     * Writes the opposite flag to the database by package name first, then updates the icon and
     * the in-memory PkgReadInfo so a later rebind shows the new state, then shows a snackbar,
     * which needs a BaseActivity context.
     */
    public final void onShowNotiIconClicked(final PkgReadInfo pkgReadInfo,
                                            View view)
    {
        if (pkgReadInfo.isShowNoti == AppDao.TRUE)
        {
            //0 means dont show noti
            updateCanShowNoti(pkgReadInfo.packagename, AppDao.FALSE);
            mImgIcShowNotiOnSB.setImageResource(R.drawable.ic_notifications_off);
            pkgReadInfo.isShowNoti = AppDao.FALSE;
            ((BaseActivity) itemView.getContext()).showSnackBar("App will not show notifications now.",
                    SnackBarConfig.NO_ACTION, SnackBarConfig.SHORT, "", "", itemView);
        }
        else
        {
            //1 means show noti
            updateCanShowNoti(pkgReadInfo.packagename, AppDao.TRUE);
            mImgIcShowNotiOnSB.setImageResource(R.drawable.ic_notification);
            pkgReadInfo.isShowNoti = AppDao.TRUE;
            ((BaseActivity) itemView.getContext()).showSnackBar("App will now show notifications.",
                    SnackBarConfig.NO_ACTION, SnackBarConfig.SHORT, "", "", itemView);
        }

    }

    /**
     * heart1 marks canSaveInfo equal to AppDao.TRUE, and heart marks any other value.
     */
    private void handleCanSaveNoti(final PkgReadInfo pkgReadInfo)
    {
        if (pkgReadInfo.canSaveInfo == AppDao.TRUE)
        {
            mImgIcCanSaveNoti.setImageResource(R.drawable.heart1);

        }
        else
        {
            mImgIcCanSaveNoti.setImageResource(R.drawable.heart);
        }

        mImgIcCanSaveNoti.setOnClickListener(view -> onSaveNotiIconClicked(pkgReadInfo, view));

    }

    /**
     * Same toggle order as onShowNotiIconClicked, applied to canSaveInfo through
     * updateCanSaveNoti.
     */
    public final void onSaveNotiIconClicked(final PkgReadInfo pkgReadInfo,
                                            View view)
    {
        if (pkgReadInfo.canSaveInfo == AppDao.TRUE)
        {
            //0 means dont save noti
            updateCanSaveNoti(pkgReadInfo.packagename, AppDao.FALSE);
            mImgIcCanSaveNoti.setImageResource(R.drawable.heart);
            pkgReadInfo.canSaveInfo = AppDao.FALSE;
            ((BaseActivity) itemView.getContext()).showSnackBar("Notifications will not be saved now.",
                    SnackBarConfig.NO_ACTION, SnackBarConfig.SHORT, "", "", itemView);
        }
        else
        {
            //1 means save noti
            updateCanSaveNoti(pkgReadInfo.packagename, AppDao.TRUE);
            mImgIcCanSaveNoti.setImageResource(R.drawable.heart1);
            pkgReadInfo.canSaveInfo = AppDao.TRUE;
            ((BaseActivity) itemView.getContext()).showSnackBar("Notifications will be saved now.",
                    SnackBarConfig.NO_ACTION, SnackBarConfig.SHORT, "", "", itemView);
        }

    }

    private void updateCanShowNoti(final String packageName, final int isCanShow)
    {
        appDatabase.appDao().updateCanShowNoti(packageName, isCanShow);

    }

    private void updateCanSaveNoti(final String packageName, final int isCanSave)
    {
        appDatabase.appDao().updateCanSaveNoti(packageName, isCanSave);
    }


    /////inappads
    private void initAdmobFullAd(Context context)
    {
        // Only the constructor calls this, when the field is still null, so a new ad object is
        // always built.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded())
        {
            return;
        }

        mInterstitialAdMob = new InterstitialAd(context);
        // The ad unit id is read from preferences under a key that SecureEnvironment supplies.
        mInterstitialAdMob.setAdUnitId(Common.getPrefString(context,
                SecureEnvironment.getString("admob_inter")));
        mInterstitialAdMob.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                //NO OP
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication()
            {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed()
            {
                // Once an ad is closed the next one is requested, so a later tap has one ready.
                loadAdmobAd();
            }

            @Override
            public void onAdClicked()
            {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression()
            {
                super.onAdImpression();
            }

            @Override
            public void onAdOpened()
            {
                //NO OP
            }

        });
    }

    private void loadAdmobAd()
    {
        // Skips the request when an ad is already loaded, so repeated calls do not replace a ready
        // ad.
        if (mInterstitialAdMob != null && !mInterstitialAdMob.isLoaded())
        {
            AdRequest adRequest = new AdRequest.
                    Builder().
                    build();
            mInterstitialAdMob.loadAd(adRequest);
        }
    }

    private void showAdmobInterstitial()
    {
        // Nothing is shown while Common.isApproved is false, even if an ad has loaded.
        if (!Common.isApproved)
            return;

        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded())
        {
            mInterstitialAdMob.show();
        }
    }

    ////inappads

}
