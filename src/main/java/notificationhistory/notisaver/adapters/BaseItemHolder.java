package notificationhistory.notisaver.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import notificationhistory.notisaver.interfaces.RecyclerCallBack;

/**
 * Base of the holders that BaseAdapter creates from its layout: each binds one item of type T.
 */
public class BaseItemHolder<T> extends RecyclerView.ViewHolder
{
    public BaseItemHolder(View itemView)
    {
        super(itemView);
    }

    public void bindData(T item, int position, int total)
    {
    }

    public void setListener(RecyclerCallBack callBack)
    {
    }
}
