/*
 * Shared row holder for app lists: it looks up the icon, name and switch views once, in the
 * constructor, so subclasses only fill them in during bindData.
 */
package notificationhistory.notisaver.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseItemHolder;
import notificationhistory.notisaver.model.AppModel;

public class AppItemHolder extends BaseItemHolder<AppModel>
{

    public ImageView iconView;
    public TextView appName;
    public Switch aSwitch;
    public List<AppModel> appList=null;

    public AppItemHolder(View itemView)
    {
        super(itemView);

        appName = itemView.findViewById(R.id.tv_app_name);
        iconView = itemView.findViewById(R.id.iv_app_icon);
        aSwitch = itemView.findViewById(R.id.sw_change_state);
    
    }

    /**
     * Only forwards to BaseItemHolder; subclasses call it first and then set the icon, label and
     * switch themselves.
     */
    @Override
    public void bindData(final AppModel appModel, final int pos, final int total)
    {
        super.bindData(appModel, pos, total);

    }
}
