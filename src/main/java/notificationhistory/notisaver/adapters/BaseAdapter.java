/*
 * Generic RecyclerView adapter that inflates one layout for every row and builds each row holder
 * by reflection from a holder class. Binding hands the holder the list item, its position and the
 * list size, then the shared callback. Rows come from setData and clicks go to the callback from
 * setListener; until setData is called the list is empty and no rows show.
 */
package notificationhistory.notisaver.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.interfaces.RecyclerCallBack;

public class BaseAdapter<T, D extends BaseItemHolder> extends RecyclerView.Adapter<D>
{

    private int selpos = 0;
    protected List<T> mList = new ArrayList<>();
    protected final int mLayout;
    protected RecyclerCallBack mCallBack;
    /**
     * Holder type created for each row; it needs a public constructor that takes a single View,
     * because getConstructor(View.class) looks for exactly that.
     */
    protected final Class<? extends BaseItemHolder> mHolderClass;

    public BaseAdapter(@LayoutRes int layout, Class<? extends BaseItemHolder> classHolder)
    {
        mLayout = layout;
        mHolderClass = classHolder;
    }

    @Override
    public D onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        try
        {
            // The cast to D is unchecked, so mHolderClass must produce the adapter's own holder
            // type.
            return ((D) mHolderClass.getConstructor(View.class).newInstance(view));
        }
        catch (Exception e)
        {

        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position)
    {
        holder.bindData(mList.get(position), position, mList.size());
        holder.setListener(mCallBack);
    }

    /**
     * Each position reports its own view type, so RecyclerView only reuses a holder for a row at
     * the same position.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemCount()
    {
        return mList.size();
    }

    public void setData(@NonNull List<T> list)
    {
        // The list is kept by reference, and nothing is notified here, so callers refresh the
        // adapter themselves.
        mList = list;
    }

    public void setListener(RecyclerCallBack callBack)
    {
        mCallBack = callBack;
    }
}
