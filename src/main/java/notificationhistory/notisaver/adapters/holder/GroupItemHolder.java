/*
 * Binds one group row in a list of notification-app groups and lets the user rename, delete or
 * open an editable group. The constructor looks up the views and sets the delete and rename
 * buttons once. Those listeners read the groupInfo field, which bindData overwrites on every bind,
 * so they act on the group most recently bound. Rename and delete write to the app database and
 * then update the list and adapter held by the hosting EditGroupActivity, so the holder's context
 * must be that activity. highlightText and plainText switch the name field between an editable and
 * a read-only look, and saveName ends by calling plainText.
 */
package notificationhistory.notisaver.adapters.holder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.BaseActivity;
import notificationhistory.notisaver.activities.EditGroupActivity;
import notificationhistory.notisaver.adapters.BaseItemHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.GroupDao;
import notificationhistory.notisaver.database.GroupInfo;
import notificationhistory.notisaver.utils.UtilMethods;

import com.bumptech.glide.Glide;

public class GroupItemHolder extends BaseItemHolder<GroupInfo> {
    private Context mContext;


    EditText mEtGroupName;
    LinearLayout mLayoutAppIconsContainer, icon;
    RelativeLayout mMoreContainer;
    TextView mTvAppsCount, mTvSave;
    /**
     * Group set by the latest bindData call; the dialog listeners created in the constructor read
     * it only when they are clicked.
     */
    private GroupInfo groupInfo;
    ImageView deleteGroup,renameGroup;

    private AppDatabase mAppDatabase;
    /**
     * Total number of saved apps, queried once when the holder is built. bindData compares it with
     * a group's size to decide whether to show the all-apps label.
     */
    private int mTotalSavedAppsCount;
    /**
     * Watcher attached by the latest bind, kept so that the next bind can detach it before adding
     * its own.
     */
    private TextWatcher mNameWatcher;

    public GroupItemHolder(View itemView) {
        super(itemView);
        mAppDatabase = AppDatabase.getAppDatabase(mContext);
        mTotalSavedAppsCount = getSavedAppsCount();

        icon=itemView.findViewById(R.id.icon);
        deleteGroup=itemView.findViewById(R.id.deleteGroup);
        renameGroup=itemView.findViewById(R.id.renameGroup);
        mEtGroupName = itemView.findViewById(R.id.etGroupNameItemGroupList);
        mLayoutAppIconsContainer = itemView.findViewById(R.id.layoutAppcIconsContainerItemGroupList);
        mMoreContainer = itemView.findViewById(R.id.layoutMoreContainerItemGroup);
        mTvAppsCount = itemView.findViewById(R.id.tvAppsCountItemGroupList);
        mTvSave = itemView.findViewById(R.id.tvSaveGroupNameItemGroup);
        mContext = itemView.getContext();

        // Delete shows a confirm dialog built from the shared dialog_design layout. Only its
        // confirm button calls deleteGroup; cancel just closes the dialog.
        deleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_design, null);
                dialog.setView(dialogView);


                TextView title = dialogView.findViewById(R.id.dialog_title);
                title.setText("Delete group?");
                TextView mainDialogText = dialogView.findViewById(R.id.dialog_heading);
                mainDialogText.setText("Selected group will be deleted.");
                Button confirmBtn = dialogView.findViewById(R.id.dialog_confirm_btn);
                confirmBtn.setText("Delete");
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null)
                            dialog.dismiss();
                        deleteGroup(groupInfo);
                        dialog.dismiss();

                    }
                });
                dialogView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        // Rename reuses the same dialog layout but makes its text field visible so the user can
        // type the new name.
        renameGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog renameDialog = new AlertDialog.Builder(mContext).create();
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_design, null);
                renameDialog.setView(dialogView);


                TextView title = dialogView.findViewById(R.id.dialog_title);
                title.setText("Rename group");

                TextView mainDialogText = dialogView.findViewById(R.id.dialog_heading);
                mainDialogText.setText("Group name");
                final EditText editText = dialogView.findViewById(R.id.dialog_edittext);
                editText.setHint("Enter new group name");
                editText.setVisibility(View.VISIBLE);
                Button confirmBtn = dialogView.findViewById(R.id.dialog_confirm_btn);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A name that is empty after trimming only shows a toast. The dialog still
                        // closes below in either case.
                        if (editText.getText().toString().trim()==null||editText.getText().toString().trim().isEmpty()){
                            Toast.makeText(mContext, "Please Enter Group Name !", Toast.LENGTH_SHORT).show();
                        }else {
                            // The database is updated first, then the activity's list entry at
                            // this row's current adapter position; notifyItemChanged then rebinds
                            // this row so the new name shows.
                            mAppDatabase.groupDao().updateGroupName(groupInfo.getGroupId(), editText.getText().toString().trim());
                            ((EditGroupActivity) mContext).mGroupInfosList.get(getAdapterPosition()).setGroupName(editText.getText().toString().trim());
                            ((EditGroupActivity) mContext).adapter.notifyItemChanged(getAdapterPosition());

                        }
                        renameDialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        renameDialog.dismiss();
                    }
                });
                renameDialog.show();



            }
        });
    }

    /**
     * Returns the app DAO's total count; the constructor uses it to fill mTotalSavedAppsCount.
     */
    private int getSavedAppsCount() {
        return mAppDatabase.appDao().countTotalApp();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void bindData(final GroupInfo groupInfo, int position, int total) {
        super.bindData(groupInfo, position, total);
        this.groupInfo=groupInfo;
        //for hide more option for other screen except customize
        if (groupInfo.getIsEditable()==GroupDao.TRUE){
            mMoreContainer.setVisibility(View.VISIBLE);
        }else {
            mMoreContainer.setVisibility(View.GONE);
        }

        // This setText still fires the watcher from the previous bind, because that watcher is
        // swapped only further down, and it resets the field to black on white. The field then
        // stays disabled until highlightText enables it.
        mEtGroupName.setText(groupInfo.getGroupName());
        mEtGroupName.setEnabled(false);

        // More than eight apps shows a count text instead of icons. For example, 12 apps out of 12
        // saved shows the all-apps string, while 12 out of 20 shows "12 " followed by the apps
        // string.
        if (groupInfo.getGroupAppJunctionsList().size() > 8) {
            mTvAppsCount.setVisibility(View.VISIBLE);
            mLayoutAppIconsContainer.setVisibility(View.GONE);
            if (mTotalSavedAppsCount == groupInfo.getGroupAppJunctionsList().size())
                mTvAppsCount.setText(mContext.getResources().getString(R.string.all_apps));
            else
                mTvAppsCount.setText(String.valueOf(groupInfo.getGroupAppJunctionsList().size()) + " " + mContext.getResources().getString(R.string.apps));
        } else {
            mTvAppsCount.setVisibility(View.GONE);
            mLayoutAppIconsContainer.setVisibility(View.VISIBLE);
            // Only groups of eight or fewer apps reach loadAppIcons.
            loadAppIcons(groupInfo);
        }

        // setOnClickListener replaces the previous bind's listener, so the save button acts on the
        // group bound now.
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveName(groupInfo);
            }
        });


        // The previous bind's watcher is removed first, so one watcher is attached at a time.
        mEtGroupName.removeTextChangedListener(mNameWatcher);
        mEtGroupName.addTextChangedListener(mNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                // Any edit returns the field to black text on white, undoing the accent and white
                // colours set by highlightText.
                mEtGroupName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                mEtGroupName.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Tapping an editable group opens the app picker through EditGroupActivity's static
        // instance; any other group only gets a snackbar on the row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (groupInfo.getIsEditable() == GroupDao.TRUE) {
                    EditGroupActivity.sInstance.startAppPickerActivity(groupInfo);
                } else {
                    ((BaseActivity) mContext).showSnackBar(mContext.getResources().getString(R.string.cannot_edit_group_error), Snackbar.LENGTH_SHORT, itemView);
                }

            }
        });

    }

    /**
     * Adds one icon view per app, in the group's junction order, with no more than eight icons.
     */
    private void loadAppIcons(final GroupInfo groupInfo) {
        // The icons of the group this row showed before are removed first.
        mLayoutAppIconsContainer.removeAllViews();
        // From bindData, only a group of exactly eight apps takes this branch, since larger groups
        // show the count instead; both branches build the same views.
        if (groupInfo.getGroupAppJunctionsList().size() >= 8)
            for (int i = 0; i < 8; i++) {
                // Each icon is square, sized by the noti_app_icon dimension, with a 5 dp right
                // margin. The view is added to the container before Glide loads the package's icon
                // into it.
                ImageView view = new ImageView(itemView.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.noti_app_icon), (int) mContext.getResources().getDimension(R.dimen.noti_app_icon));
                params.rightMargin = new UtilMethods(mContext).converDpToPx(5);
                view.setLayoutParams(params);
                mLayoutAppIconsContainer.addView(view);
                Glide.with(mContext).load(new UtilMethods(mContext).getAppIconByPkgName(groupInfo.getGroupAppJunctionsList().get(i).getPackageName())).into(view);
            }
        else
            for (int i = 0; i < groupInfo.getGroupAppJunctionsList().size(); i++) {
                ImageView view = new ImageView(itemView.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.noti_app_icon), (int) mContext.getResources().getDimension(R.dimen.noti_app_icon));
                params.rightMargin = new UtilMethods(mContext).converDpToPx(5);
                view.setLayoutParams(params);
                mLayoutAppIconsContainer.addView(view);
                Glide.with(mContext).load(new UtilMethods(mContext).getAppIconByPkgName(groupInfo.getGroupAppJunctionsList().get(i).getPackageName())).into(view);
            }
    }

    /**
     * Writes the trimmed text of the row's name field for this group, then returns the row to its
     * read-only look.
     */
    private void saveName(GroupInfo groupInfo) {
        // An empty name is refused, as in the rename dialog.
        if (mEtGroupName.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, "Please Enter Group Name !", Toast.LENGTH_SHORT).show();
            return;
        }
        mAppDatabase.groupDao().updateGroupName(groupInfo.getGroupId(), mEtGroupName.getText().toString().trim());
        plainText();
    }

    private void showMenu(final GroupInfo groupInfo) {
        PopupMenu popupMenu = new PopupMenu(mContext, mMoreContainer);
        popupMenu.getMenuInflater().inflate(R.menu.menu_group_more, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                }
                return true;
            }
        });
    }

    /**
     * Deletes the group row first, then the group's app junctions by group id, and shows a
     * confirming snackbar on this row. Setting the same adapter on the recycler again makes it
     * rebind every row from the shortened list.
     */
    private void deleteGroup(GroupInfo groupInfo) {
        mAppDatabase.groupDao().deleteGroup(groupInfo);
        mAppDatabase.groupAppDao().deleteBy(groupInfo.getGroupId());
        ((BaseActivity) mContext).showSnackBar(mContext.getResources().getString(R.string.group_delete_toast), Snackbar.LENGTH_SHORT, itemView);

        // The row is removed from the on-screen list as well.
        ((EditGroupActivity) mContext).mGroupInfosList.remove(groupInfo);
        ((EditGroupActivity) mContext).mRecyclerGroupList.setAdapter(((EditGroupActivity) mContext).adapter);
    }
    /**
     * Puts the row into edit mode: it enables the name field, shows it as white text on the accent
     * colour, hides the icon view and shows the save button.
     */
    @SuppressLint("WrongConstant")
    public void highlightText(){
        mEtGroupName.setEnabled(true);
        mEtGroupName.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        mEtGroupName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        icon.setVisibility(View.GONE);
        mTvSave.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses highlightText: black text on white, a disabled field, the icon shown and the save
     * button hidden.
     */
    @SuppressLint("WrongConstant")
    public void plainText(){
        mEtGroupName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        mEtGroupName.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        mEtGroupName.setEnabled(false);
        icon.setVisibility(View.VISIBLE);
        mTvSave.setVisibility(View.GONE);
    }
}
