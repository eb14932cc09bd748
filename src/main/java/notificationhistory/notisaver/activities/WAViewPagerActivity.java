/*
 * WhatsApp screen for one package, with two tabs: chats and statuses. Both fragments are created
 * with the package name from the intent. Share, delete and leaving selection mode are not handled
 * here; they are posted as WAChatEvents on the shared event bus for the fragments to act on. Back
 * first leaves general multi-select mode and closes the screen only when that mode is off.
 */
package notificationhistory.notisaver.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.app.Constants;
import notificationhistory.notisaver.events.WAChatEvent;
import notificationhistory.notisaver.fragments.WAChatFragment;
import notificationhistory.notisaver.fragments.WAStatusFragment;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.utils.RXEventBusUtils;

/**
 * WhatsApp screen: a chats tab with the captured conversations and a statuses tab with the
 * status files on the device.
 */
public class WAViewPagerActivity extends BaseActivity {

    public static void start(Context context, String packageName) {
        context.startActivity(new Intent(context, WAViewPagerActivity.class)
                .putExtra(Constants.KEY_PKG_NAME, packageName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wa_view_pager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String packageName = getIntent().getStringExtra(Constants.KEY_PKG_NAME);
        String[] titles = {getString(R.string.chats), getString(R.string.statuses)};
        ViewPager viewPager = findViewById(R.id.viewPagerWA);
        // A FragmentPagerAdapter keeps the two fragments it creates, and the tab count comes from
        // the titles array.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is chats and any other position is statuses. Both receive an empty
                // string as their second argument.
                return position == 0 ? WAChatFragment.newInstance(packageName, "")
                        : WAStatusFragment.newInstance(packageName, "");
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayoutWA)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared selection menu, which starts with every item hidden.
        return createSelectionMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is routed through onBackPressed so it also leaves multi-select mode before
                // closing.
                onBackPressed();
                return true;
            case R.id.menuItemShare:
                // Share and delete only post events, leaving the current selection to whichever
                // fragment reacts. The copy item is not handled here and falls through to the
                // superclass.
                RXEventBusUtils.getInstance().postEvent(new WAChatEvent(Actions.SHARE_WHATSAPP));
                return true;
            case R.id.menuItemDelete:
                RXEventBusUtils.getInstance().postEvent(new WAChatEvent(Actions.DELETE_WHATSAPP));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While general multi-select mode is on, back posts the notify-change event instead of
        // leaving.
        if (Noti.getInstance().multiSelectModeGeneral) {
            RXEventBusUtils.getInstance().postEvent(new WAChatEvent(Actions.ACTION_NOTIFY_CHANGE_WHATSAPP));
        } else {
            super.onBackPressed();
        }
    }
}
