/*
 * Row holder matching AppSettingSaveHolder, but its switch is bound to the isShowNotif value in
 * the AppModel's saved values. Binding sets the icon through Glide, the label from PackageManager,
 * and the switch state before attaching the listener. A user flip then goes through
 * onShowSwitchChanged.
 */
package notificationhistory.notisaver.adapters.holder;

import android.view.View;
import android.widget.CompoundButton;

import notificationhistory.notisaver.database.AppDao;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.events.EventforAppsShowNoti;
import notificationhistory.notisaver.model.AppModel;
import notificationhistory.notisaver.utils.RXEventBusUtils;

import com.bumptech.glide.Glide;

public class AppSettingShowHolder extends AppItemHolder
{
    public AppSettingShowHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void bindData(final AppModel appModel, int pos, int total)
    {
        super.bindData(appModel, pos, total);

        Glide.with(itemView).load(appModel.getSavedValues().getAppIcon()).into(iconView);

        // The label comes from the installed package through PackageManager, not from the saved
        // record.
        appName.setText(appModel.getPackageInfo().loadLabel(itemView.getContext().getPackageManager()));

        // The listener is detached before setChecked, so rebinding a recycled row does not run
        // onShowSwitchChanged.
        aSwitch.setOnCheckedChangeListener(null);
        aSwitch.setChecked(appModel.getSavedValues().getIsShowNotif() == AppDao.TRUE);
        aSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onShowSwitchChanged(appModel, buttonView, isChecked));

    }

    /**
     * Stores the switch's state (1/0) through appDao, then posts an EventforAppsShowNoti of that
     * state so other screens can react after the write.
     */
    public final void onShowSwitchChanged(AppModel appModel,
                                          CompoundButton buttonView,
                                          boolean isChecked)
    {
        // The database keeps the AppDao.TRUE or AppDao.FALSE code, while the event below carries a
        // plain 1 or 0.
        appModel.getSavedValues().setIsShowNotif(isChecked ? AppDao.TRUE : AppDao.FALSE);

        AppDatabase.getAppDatabase(itemView.getContext()).appDao().updateRecord(appModel.getSavedValues());

        RXEventBusUtils.getInstance().postEvent(new EventforAppsShowNoti(isChecked ? 1 : 0));
    }

}
