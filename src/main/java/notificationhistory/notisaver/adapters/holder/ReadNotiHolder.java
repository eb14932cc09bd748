/*
 * Binds one NotifInfo to a row of the read-notifications screen. When getIsME is 1, the "me"
 * layout shows only text and time; for any other value, the other layout shows title, width-capped
 * text, time and icon. In multi-select mode a tap toggles the row's checkbox, which writes
 * item.isSelected. Otherwise the tap fires the notification's saved PendingIntent, falling back to
 * the app's launch intent. A long press shares the text through a chooser and may vibrate.
 */
package notificationhistory.notisaver.adapters.holder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.TimeZone;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseItemHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.database.SharedPref;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.model.NotificationWear;
import notificationhistory.notisaver.service.NotificationService;
import notificationhistory.notisaver.utils.DateUtils;
import notificationhistory.notisaver.utils.VibrateUtils;

public class ReadNotiHolder extends BaseItemHolder<NotifInfo>
{
    public ImageView imageView;
    Bitmap bmp = null;

    private TextView txtTitle;
    private TextView content;
    private TextView timefromNoti;

    private TextView noticount;

    RelativeLayout mLayoutNotMeContainer;
    RelativeLayout mLayoutMeContainer;
    TextView mTvTimeME;
    TextView mTvTitleME;
    TextView mTvTextMe;
    CheckBox mCbSelect;

    private AppDatabase mAppDatabase;

    public ReadNotiHolder(View itemView) {
        super(itemView);
        // Views are still assigned explicitly with findViewById below after the ButterKnife
        // binding.
        ButterKnife.bind(this, itemView);
        mAppDatabase = AppDatabase.getAppDatabase(itemView.getContext());
        this.txtTitle = itemView.findViewById(R.id.tv_app_name);
        imageView = itemView.findViewById(R.id.iv_icon);
        this.timefromNoti = itemView.findViewById(R.id.tv_time);
        this.content = itemView.findViewById(R.id.tv_msg_title_1);
        this.noticount = itemView.findViewById(R.id.noticount);
        this.mCbSelect = itemView.findViewById(R.id.cbSelectItemReadNoti);
        this.mLayoutMeContainer = itemView.findViewById(R.id.layoutMeContainer);
        this.mLayoutNotMeContainer = itemView.findViewById(R.id.layoutNotMeContainer);
        this.mTvTimeME = itemView.findViewById(R.id.tvTimeMeItemNotiRead);
        this.mTvTitleME = itemView.findViewById(R.id.tvTitleItemNotiRead);
        this.mTvTextMe = itemView.findViewById(R.id.tvTextMeItemNotiRead);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void bindData(NotifInfo item, int position, int total)
    {
        super.bindData(item, position, total);
        // The count is set for both layouts from getTitleCount.
        noticount.setText(String.valueOf(item.getTitleCount()));
        toLocalCalendar(item.getTime());

        // The "me" branch leaves title and icon untouched, so their views keep whatever an earlier
        // bind put there.
        if (item.getIsME() == 1)
        {
            mLayoutMeContainer.setVisibility(View.VISIBLE);
            mLayoutNotMeContainer.setVisibility(View.GONE);

            mTvTextMe.setText(item.getEtext());
            mTvTimeME.setText(DateUtils.getTimeAgo(item.getTime()));
        }
        else
        {
            mLayoutMeContainer.setVisibility(View.GONE);
            mLayoutNotMeContainer.setVisibility(View.VISIBLE);

            txtTitle.setText(item.getTitle());

            content.setText(item.getEtext());
            // Text width is capped at the screen width stored in the Noti singleton.
            content.setMaxWidth(Noti.getInstance().mScreenWidth);

            timefromNoti.setText(DateUtils.getTimeAgo(item.getTime()));

            // Stored image bytes take priority. Otherwise the icon of the installed package is
            // used, or the placeholder when it is not installed.
            if (item != null && item.getImgbitmap() != null)
            {
                bmp = BitmapFactory.decodeByteArray(item.getImgbitmap(), 0, item.getImgbitmap().length);
                imageView.setImageBitmap(bmp);
            } else {
                try {
                    imageView.setImageDrawable(itemView.getContext().getPackageManager().
                            getApplicationIcon(item.getPackname()));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    imageView.setImageResource(R.drawable.ic_app_placeholder);
                }
            }
        }

        // Replaced each bind so it acts on the current item. In multi-select mode it only flips
        // the checkbox, and the checkbox listener updates the item.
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
                openIntent(item);
            }
        });

        itemView.setOnLongClickListener(view ->
        {
            shareItem(item);

            // Vibration defaults to on unless the "key_is_vibrate_allowed" preference is false.
            if (SharedPref.getInstance(itemView.getContext()).getSpBoolean("key_is_vibrate_allowed"
                    , true))
                new VibrateUtils(itemView.getContext()).simpleVibration(VibrateUtils.SHORT);

            // Consumed, so no click (which opens the notification) follows the share.
            return true;
        });


        // The previous item's listener is detached first, so setChecked does not change its flag.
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
    }

    /**
     * Sends the notification text as plain text through a system chooser; any failure to start it
     * is printed and ignored.
     */
    private void shareItem(NotifInfo item)
    {
        try
        {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, item.getEtext());
            itemView.getContext().startActivity(Intent.createChooser(sharingIntent,
                    "Tap on app icon to share"));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openIntent(NotifInfo item) {
        try
        {
            NotificationWear notiWear = NotificationService.getNotiWearFromMap(item.getTitle() +
                    item.getPackname());

            if (notiWear != null && notiWear.pendingIntent != null)
            {
                // Replays the original notification's action; a cancelled PendingIntent throws,
                // and the outer catch prints it.
                notiWear.pendingIntent.send();
            }
            else
            {
                // Used when no PendingIntent is stored for the key, opening the app's launcher
                // screen instead.
                itemView.getContext().startActivity(itemView.getContext().getPackageManager().getLaunchIntentForPackage(item.getPackname()));
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Converts epoch milliseconds to a Calendar in the device's default time zone through
     * DateUtils.getCalendar.
     */
    public static Calendar toLocalCalendar(long time) {
        return DateUtils.getCalendar(time, TimeZone.getDefault());
    }
}
