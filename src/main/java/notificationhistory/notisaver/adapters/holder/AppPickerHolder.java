/*
 * Row holder for picking apps: each row shows an AppInfo's icon (loaded through Glide), its name,
 * and a switch that reflects getIsAddedToGroup. When the user flips the switch, the new state is
 * written back into that AppInfo, and an AppPickerEvents with the state and package name is posted
 * on the RX event bus for any subscriber.
 */
package notificationhistory.notisaver.adapters.holder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseItemHolder;
import notificationhistory.notisaver.database.AppInfo;
import notificationhistory.notisaver.events.AppPickerEvents;
import notificationhistory.notisaver.utils.RXEventBusUtils;

import com.bumptech.glide.Glide;

public class AppPickerHolder extends BaseItemHolder<AppInfo>
{

    ImageView mImgAppIcon;

    Switch mSwitchAppToSelect;

    TextView mTvAppName;

    public AppPickerHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);


        mImgAppIcon = itemView.findViewById(R.id.iv_app_icon);
        mSwitchAppToSelect = itemView.findViewById(R.id.sw_change_state);
        mTvAppName = itemView.findViewById(R.id.tv_app_name);
    }

    @Override
    public void bindData(final AppInfo appInfo, int pos, int total)
    {
        super.bindData(appInfo, pos, total);

        Glide.with(itemView).load(appInfo.getAppIcon()).into
                (mImgAppIcon);

        mTvAppName.setText(appInfo.getAppName());

        // The old listener is removed before setChecked, so restoring a recycled row's state
        // neither changes the previously bound AppInfo nor posts an event.
        mSwitchAppToSelect.setOnCheckedChangeListener(null);
        mSwitchAppToSelect.setChecked(appInfo.getIsAddedToGroup());
        mSwitchAppToSelect.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onAppSwitchChanged(appInfo, buttonView, isChecked));

        mImgAppIcon.setOnClickListener(AppPickerHolder::onAppIconClicked);

    }

    /**
     * Changes the AppInfo only in memory; nothing here writes to the database, so any saving is
     * left to whoever handles the posted event.
     */
    public static final void onAppSwitchChanged(AppInfo appInfo, CompoundButton
            buttonView,
                                                boolean isChecked)
    {
        appInfo.setIsAddedToGroup(isChecked);

        RXEventBusUtils.getInstance().postEvent(new AppPickerEvents(isChecked,appInfo
        .getPackageName()));

    }

    public static final void onAppIconClicked(View view)
    {
        //NO OP
    }


}
