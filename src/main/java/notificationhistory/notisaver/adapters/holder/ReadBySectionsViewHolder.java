/*
 * Binds one NotifInfo to a row of a list grouped by title, showing its title, text, relative time,
 * icon and selection checkbox. An unread-count badge appears only when Noti.mCallingActivity is
 * "tag_group_new_noti". The shared Noti singleton's multiSelectModeGeneral flag decides the tap:
 * with it set, a tap toggles the checkbox, whose listener writes item.isSelected; otherwise every
 * notification under the title is marked read and NotiReadActivity opens. A long press sets that
 * flag and tells the owning screen through the RX event bus for WhatsApp packages, or through a
 * local broadcast for other packages. The delete button confirms in a dialog, deletes matching
 * rows from the database and removes the item from static lists in NotiCategoryActivity and
 * WAChatFragment. Each holder builds and starts loading its own interstitial ad in its
 * constructor.
 */
package notificationhistory.notisaver.adapters.holder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.u.securekeys.SecureEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.NotiCategoryActivity;
import notificationhistory.notisaver.activities.NotiReadActivity;
import notificationhistory.notisaver.adapters.BaseItemHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.database.NotifInfoDao;
import notificationhistory.notisaver.database.SharedPref;
import notificationhistory.notisaver.events.WAChatEvent;
import notificationhistory.notisaver.fragments.WAChatFragment;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.utils.DateUtils;
import notificationhistory.notisaver.utils.RXEventBusUtils;
import notificationhistory.notisaver.utils.VibrateUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ReadBySectionsViewHolder extends BaseItemHolder<NotifInfo>
{
    /**
     * Item view's context, captured once; the delete dialog and the interstitial are built from
     * it.
     */
    private Context mContext;
    public ImageView imageView;
    ImageView btnDeleteNotification;
    /**
     * Holds the bitmap decoded by the latest bind; each bind with stored image bytes replaces it.
     */
    Bitmap bmp = null;
    /**
     * Database handle used only by the delete confirmation to remove stored rows.
     */
    private AppDatabase appDatabase;

    private TextView txtTitle;
    private TextView content;
    private TextView timefromNoti;
    private TextView noticount, tvdot;

    CheckBox mCbSelect;

    public ReadBySectionsViewHolder(View itemView) {
        super(itemView);
        btnDeleteNotification = itemView.findViewById(R.id.btnDeleteNotification);
        this.txtTitle = itemView.findViewById(R.id.tvNotiTitleItemNotiBySections);
        imageView = itemView.findViewById(R.id.imgIconItemNotibySections);
        this.timefromNoti = itemView.findViewById(R.id.tvNotiTimeItemNotiBySections);
        this.content = itemView.findViewById(R.id.tvNotiTextItemNotiBySections);
        this.noticount = itemView.findViewById(R.id.tvUnreadNotiCountItemNotiBySections);
        this.tvdot = itemView.findViewById(R.id.tvdot);
        this.mCbSelect = itemView.findViewById(R.id.cbSeletItemNotiBySections);
        appDatabase = AppDatabase.getAppDatabase(itemView.getContext());
        mContext = itemView.getContext();
        // Init must run before load: loadAdmobAd does nothing while mInterstitialAdMob is still
        // null.
        initAdmobFullAd(mContext);
        loadAdmobAd();


    }

    @SuppressLint("WrongConstant")
    @Override
    public void bindData(NotifInfo item, int position, int total)
    {
        super.bindData(item, position, total);
        txtTitle.setText(item.getTitle());
        // Titles of 13 or more characters make tvdot visible. A 12-character title hides it.
        if(txtTitle.getText().length()>=13)
        {
            tvdot.setVisibility(View.VISIBLE);
        }
        else
        {
            tvdot.setVisibility(View.GONE);
        }
        toLocalCalendar(item.getTime());

        content.setText(item.getEtext());


        // The badge depends on which screen set Noti.mCallingActivity; in any other mode it is
        // hidden.
        if (Noti.getInstance().mCallingActivity.equalsIgnoreCase("tag_group_new_noti"))
        {
            // The badge number is the size of the in-memory list stored under this title, e.g.
            // three entries give "3", shown only while this item's read state is FALSE. The map is
            // expected to hold an entry for every bound title.
            int notiCountUnread = Noti.getInstance().getNotiMap().get(item.getTitle()).size();

            if (notiCountUnread > 0 && item.getNotireadstate() == NotifInfoDao.FALSE)
            {
                noticount.setVisibility(View.VISIBLE);
                noticount.setText(String.valueOf(notiCountUnread));
            }
            else
            {
                noticount.setVisibility(View.GONE);
            }
        }
        else
        {
            noticount.setVisibility(View.GONE);
        }

        // Relative time text comes from DateUtils.getTimeAgo on the item's epoch time.
        timefromNoti.setText(DateUtils.getTimeAgo(item.getTime()));

        // Stored image bytes win over the installed app's icon, and an uninstalled app shows the
        // placeholder. Those bytes are decoded again on every bind.
        if (item != null && item.getImgbitmap() != null)
        {
            bmp = BitmapFactory.decodeByteArray(item.getImgbitmap(), 0, item.getImgbitmap().length);
            imageView.setImageBitmap(bmp);
        }
        else
        {
            try
            {
                imageView.setImageDrawable(itemView.getContext().getPackageManager().
                        getApplicationIcon(item.getPackname()));
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
                imageView.setImageResource(R.drawable.ic_app_placeholder);
            }
        }

        // The click listener is replaced on every bind, so it always acts on the item currently
        // shown. In multi-select mode it only flips the checkbox and lets the checkbox listener
        // update the item.
        itemView.setOnClickListener(view ->
        {
            if (Noti.getInstance().multiSelectModeGeneral)
            {
                if (item.isSelected)
                {
                    mCbSelect.setChecked(false);
                }
                else
                {
                    mCbSelect.setChecked(true);
                }
            }
            else
            {
                openAllNotiActivity(item);
            }
        });

        itemView.setOnLongClickListener(view ->
        {
            // The flag lives in the shared singleton, so every row bound afterwards shows its
            // checkbox, and this item starts selected.
            Noti.getInstance().multiSelectModeGeneral = true;
            item.isSelected = true;

            // The match uses contains, so any package name with "com.whatsapp" inside it goes to
            // the event bus rather than the broadcast.
            if (item.getPackname().contains("com.whatsapp"))
            {
                RXEventBusUtils.getInstance().postEvent(new WAChatEvent(Actions.LONG_PRESSED_WHATSAPP));
            }
            else
            {
                LocalBroadcastManager.getInstance(itemView.getContext())
                        .sendBroadcast(new Intent(Actions.LONG_PRESSED_NOTI_CATEGORY));
            }

            // Vibration is on unless the user turned the "key_is_vibrate_allowed" preference off,
            // since its default is true.
            if (SharedPref.getInstance(itemView.getContext()).getSpBoolean("key_is_vibrate_allowed"
                    , true))
                new VibrateUtils(itemView.getContext()).simpleVibration(VibrateUtils.SHORT);

            // Returns true: the long press is consumed, so no click follows it.
            return true;
        });

        // Checkbox visibility and state are set again on every bind because recycled views keep
        // the previous row's values; the previous row's listener is detached first.
        mCbSelect.setOnCheckedChangeListener(null);
        if (Noti.getInstance().multiSelectModeGeneral)
        {
            mCbSelect.setVisibility(View.VISIBLE);
            if (item.isSelected)
            {
                mCbSelect.setChecked(true);
            }
            else
            {
                mCbSelect.setChecked(false);
            }
        }
        else
        {
            mCbSelect.setVisibility(View.GONE);
        }
        // Attached only after the state above is set, so the listener records user changes only.
        mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    item.isSelected = true;
                }
                else
                {
                    item.isSelected = false;
                }
            }
        });
        // The delete flow runs in a custom dialog inflated from R.layout.dialog_design; cancel
        // only dismisses it.
        btnDeleteNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_design,null);
                dialog.setView(view);
                TextView title = view.findViewById(R.id.dialog_title);
                title.setText("Delete notification?");
                TextView heading = view.findViewById(R.id.dialog_heading);
                heading.setText("Selected notification will be deleted.");
                Button confirmBtn = view.findViewById(R.id.dialog_confirm_btn);
                confirmBtn.setText("Delete");
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog != null){
                            dialog.dismiss();
                        }

                        // Deletes by package and title together, so every stored notification
                        // sharing both goes, not just this row.
                        appDatabase.showNotiUserDao().deleteAllOfTitle(item.getPackname(), item.getTitle());

                        // The holder serves both screens, so both static lists are tried; each is
                        // changed and refreshed only when it exists.
                        if(NotiCategoryActivity.titleRows!=null&&
                                NotiCategoryActivity.titleRows.size()>0)
                        {
                            NotiCategoryActivity.titleRows.remove(item);
                        }
                        if(NotiCategoryActivity.adapter!=null)
                        {
                            NotiCategoryActivity.adapter.notifyDataSetChanged();
                        }
                        if(WAChatFragment.mRecivedataforNotiCountList!=null&&
                                WAChatFragment.mRecivedataforNotiCountList.size()>0)
                        {
                            WAChatFragment.mRecivedataforNotiCountList.remove(item);
                        }
                        if(WAChatFragment.adapter!=null)
                        {
                            WAChatFragment.adapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Marks the notifications read only in the in-memory list for the title; no database write
     * happens here. The adapter position is stored in Noti.mNotiCatAdapterPos before
     * NotiReadActivity starts.
     */
    private void openAllNotiActivity(NotifInfo item)
    {
        for (int i = 0; i < Noti.getInstance().getNotiMap().get(item.getTitle()).size(); i++)
        {
            Noti.getInstance().getNotiMap().get(item.getTitle()).get(i).setNotireadstate(NotifInfoDao.TRUE);
        }
        Noti.getInstance().mNotiCatAdapterPos = getAdapterPosition();
        NotiReadActivity.start(itemView.getContext(), item.getTitle(), getAdapterPosition());

        // Whatsapp Ad Start
        if(WAChatFragment.iswhatsapp)
        {
            // Both branches show the interstitial; interstitialToggle only alternates between true
            // and false on each open.
            if(WAChatFragment.interstitialToggle)
            {
                showAdmobInterstitial();
                WAChatFragment.interstitialToggle = false;
            }
            else
            {
                showAdmobInterstitial();
                WAChatFragment.interstitialToggle = true;
            }

        }
        //WhatsApp End
    }

    /**
     * Starts the package's launch intent; any failure, such as having no launch intent, is printed
     * and otherwise ignored.
     */
    private void openIntent(NotifInfo item)
    {
        try
        {
            itemView.getContext().startActivity(itemView.getContext()
                    .getPackageManager().getLaunchIntentForPackage(item.getPackname()));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Converts epoch milliseconds into a Calendar in the device's default time zone through
     * DateUtils.getCalendar.
     */
    public static Calendar toLocalCalendar(long time)
    {
        return DateUtils.getCalendar(time, TimeZone.getDefault());
    }


    /**
     * One interstitial per holder instance, created in the constructor and reloaded after each
     * close.
     */
    private InterstitialAd mInterstitialAdMob;

    /**
     * Leaves an already loaded ad in place. Otherwise it creates a new one whose ad unit id is
     * read through Common.getPrefString, using a key returned by SecureEnvironment.getString.
     */
    private void initAdmobFullAd(Context context){
//Admob interstitial ad

        if(mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()){
            return;
        }

        mInterstitialAdMob = new InterstitialAd(context);
        mInterstitialAdMob.setAdUnitId(Common.getPrefString(context, SecureEnvironment.getString("admob_inter")));

        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close means the next open can show an ad again.
                loadAdmobAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }



    /**
     * Requests a new ad only when one exists and isn't already loaded, so repeated calls don't
     * stack requests.
     */
    private void loadAdmobAd(){
        if (mInterstitialAdMob != null && !mInterstitialAdMob.isLoaded())
            mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }
      /*----------------------------------Admob ad code over----------------------------------*/


    private void showAdmobInterstitial()
    {
        // Nothing is shown until Common.isApproved is true, and an ad that hasn't finished loading
        // is skipped silently, with no retry.
        if (!Common.isApproved)
            return;

        if(mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()){
            mInterstitialAdMob.show();
        }
    }
}
