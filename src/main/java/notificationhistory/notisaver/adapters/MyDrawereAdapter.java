/*
 * Adapter for the navigation drawer: each row shows a NavDrawer item's icon and title, and only
 * the row whose position equals row_index gets the selected gradient background. Tapping a row
 * moves row_index to that row, rebinds the whole list so the old highlight clears, and then
 * reports the position through ClickInterface. setselected moves the highlight from code without
 * calling the listener.
 */
package notificationhistory.notisaver.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.model.NavDrawer;

public class MyDrawereAdapter extends RecyclerView.Adapter<MyDrawereAdapter.ViewHolder>
{

    Context context;
    ArrayList<NavDrawer> arrayList;
    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted before any
     * tap.
     */
    int row_index=0;



   /**
    * Receives the tapped row's position after the highlight has already moved.
    */
   public interface ClickInterface
   {
       void recyclerviewOnClick(int position);
   }

   private ClickInterface listner;


    public MyDrawereAdapter(Context context, ArrayList<NavDrawer> arrayList, ClickInterface listner)
    {
        this.context = context;
        this.arrayList = arrayList;
        this.listner=listner;
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imgIcon;
        TextView textTitle;
        LinearLayout rowLayout;
        public ViewHolder(@NonNull View view)
        {
            super(view);
            imgIcon = view.findViewById(R.id.imgIconLeftNavDrawerMain);
            textTitle = view.findViewById(R.id.tvTitleNavDrawerMain);
            rowLayout=view.findViewById(R.id.ll);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_nav_drawer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDrawereAdapter.ViewHolder holder, int position)
    {
        holder.imgIcon.setImageResource(arrayList.get(position).getIconLeft());
        holder.textTitle.setText(arrayList.get(position).getTitle());

              holder.rowLayout.setOnClickListener(new View.OnClickListener()
              {
                  @Override
                  public void onClick(View v)
                  {
                      // Uses the position captured at bind time; notifyDataSetChanged then rebinds
                      // every row, so only the row matching the new row_index keeps the gradient.
                      row_index=position;
                      notifyDataSetChanged();
                      listner.recyclerviewOnClick(position);
                  }
              });

              if(row_index==position){
                  holder.rowLayout.setBackgroundResource(R.drawable.draweritem_selected_gradiant);
              }
              else
              {
                  // Resource 0 clears the background, which a recycled row needs because it may
                  // still carry the gradient from its last position.
                  holder.rowLayout.setBackgroundResource(0);
              }


    }


    /**
     * For example, setselected(2) highlights the third row and redraws the list, but
     * recyclerviewOnClick is not called.
     */
    public void setselected(int position){
        row_index=position;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }
}
