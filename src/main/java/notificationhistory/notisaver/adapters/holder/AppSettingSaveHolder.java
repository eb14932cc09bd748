/*
 * Row holder that shows an app's icon, its installed label, and a switch bound to the
 * isAccessNotif value in its AppModel's saved values. Binding fills the views first and attaches
 * the switch listener last, so only a user flip reaches onSaveSwitchChanged.
 */
package notificationhistory.notisaver.adapters.holder;

import android.view.View;
import android.widget.CompoundButton;

import notificationhistory.notisaver.database.AppDao;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.events.DataPassEvent;
import notificationhistory.notisaver.model.AppModel;
import notificationhistory.notisaver.utils.RXEventBusUtils;

import com.bumptech.glide.Glide;

public class AppSettingSaveHolder extends AppItemHolder
{
    public AppSettingSaveHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void bindData(final AppModel appModel, int pos, int total)
    {
        super.bindData(appModel, pos, total);

        Glide.with(itemView).load(appModel.getSavedValues().getAppIcon()).into(iconView);

        // The label is read from PackageManager through the stored PackageInfo, not from the saved
        // values, so it follows the installed app.
        appName.setText(appModel.getPackageInfo().loadLabel
                (itemView.getContext().getPackageManager()));

        // Detaching first keeps setChecked on a recycled row from causing a database write and a
        // DataPassEvent.
        aSwitch.setOnCheckedChangeListener(null);
        aSwitch.setChecked(appModel.getSavedValues().getIsAccessNotif() == AppDao.TRUE);

        aSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onSaveSwitchChanged(appModel, buttonView, isChecked));

        iconView.setOnClickListener(AppSettingSaveHolder::onAppIconClicked);

    }

    /**
     * Stores the switch's state (1/0) through appDao, then posts a DataPassEvent of that state so
     * listeners can refresh. The write happens before the event.
     */
    public final void onSaveSwitchChanged(AppModel appModel,
                                          CompoundButton buttonView,
                                          boolean isChecked)
    {
        // The same saved-values object is changed and then passed to updateRecord; for example,
        // isChecked true stores AppDao.TRUE.
        appModel.getSavedValues().setIsAccessNotif(isChecked ? AppDao.TRUE : AppDao.FALSE);

        AppDatabase.getAppDatabase(itemView.getContext()).appDao().updateRecord(appModel.getSavedValues());

        RXEventBusUtils.getInstance().postEvent(new DataPassEvent(isChecked ? 1 : 0));

    }

    public static final void onAppIconClicked(View view)
    {
        //NO OP
    }

}
