/*
 * Binds one entry of the main navigation drawer: its title, its optional left icon, its selected
 * state and what a tap does. A static index shared by all rows holds the selected position. A tap
 * updates that index, asks MainActivity's adapter to rebind every row so the highlight moves, then
 * runs the entry's action by id and closes the drawer. The tap handler reaches MainActivity both
 * through the view's context and through its static instance.
 */
package notificationhistory.notisaver.adapters.holder;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.adapters.BaseItemHolder;
import notificationhistory.notisaver.model.NavDrawer;
import notificationhistory.notisaver.setting.Setting;

import com.google.android.gms.ads.InterstitialAd;

public class NavDrawerViewHolder extends BaseItemHolder<NavDrawer> {


    /**
     * Shared by all rows: compared with the bound position to decide which row shows as selected.
     */
    private static int row_index = 0;
    private InterstitialAd mInterstitialAdMob;

    ImageView mImgIcLeft;
    TextView mTvTitle;

    public NavDrawerViewHolder(View itemView) {
        super(itemView);

        mImgIcLeft = itemView.findViewById(R.id.imgIconLeftNavDrawerMain);
        mTvTitle = itemView.findViewById(R.id.tvTitleNavDrawerMain);


    }


    @Override
    public void bindData(final NavDrawer drawer, int position, int total) {
        super.bindData(drawer, position, total);

        // Entries whose visibility flag is false get no title, selection state or click listener
        // from this bind.
        if (drawer.isVisibility()){
            mTvTitle.setText(drawer.getTitle());

            itemView.setSelected(false);
            // Only the row whose position equals the shared index is marked selected.
            if (row_index == position) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
            // A value of -1 marks an entry without a left icon; the image view is then left as it
            // is.
            if (drawer.getIconLeft()!= -1) {
                mImgIcLeft.setImageResource(drawer.getIconLeft());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Every pass overwrites the index, so only the last pass, i = 5, counts. A tap
                    // on position 5 sets the index to 0; a tap on any other position, say 2, sets
                    // it to that position.
                    for (int i = 0; 6 > i; i++) {
                        if (i == getAdapterPosition()) {
                            row_index = 0;
                        } else {
                            row_index = getAdapterPosition();
                        }
                    }

                    ((MainActivity) view.getContext()).mAdapter.notifyDataSetChanged();

                    // Only id 1 builds an intent. Ids 2 to 4 call MainActivity directly, and any
                    // other id does nothing except close the drawer.
                    Intent intent = null;
                    switch (drawer.getId()) {

                        case 1:
                            intent = new Intent(itemView.getContext(), Setting.class);
                            break;

                        case 2:
                            MainActivity.sInstance.rateUs();
                            break;

                        case 3:
                            MainActivity.sInstance.shareApp();
                            break;

                        case 4:
                            MainActivity.sInstance.moreApps();
                            break;
                    }

                    if (intent != null) {
                        ((MainActivity) itemView.getContext()).setAnim(true, 25);
                        MainActivity.sInstance.onNavItemSelected(intent, "");
                    }

                    // The drawer closes after every tap, whichever action ran.
                    MainActivity.sInstance.drawer.closeDrawer(Gravity.START);
                }
            });
        }


    }


}
