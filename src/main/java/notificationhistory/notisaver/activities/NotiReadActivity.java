/*
 * Shows one conversation of saved notifications, identified by package and title, and lets the
 * user reply to it, copy entries or delete them. onCreate loads the list from the intent or from
 * the shared map in Noti, marks that conversation read in the database and refreshes the service
 * notification, then binds the list to a RecyclerView. New notifications arrive on the RX event
 * bus and are appended only when their package and title match the first entry. Replies go through
 * the reply PendingIntent the service stored, with the text added as RemoteInput results, and are
 * then saved as rows marked as the user's own. The shared Noti flag multiSelectModeGeneral holds
 * the multi-select state that the menu, copy, delete and back handling all read and reset.
 */
package notificationhistory.notisaver.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.RemoteInput;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.ReadNotiHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.events.NotiReadEvents;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.model.NotificationWear;
import notificationhistory.notisaver.service.NotificationService;
import notificationhistory.notisaver.utils.RXEventBusUtils;
import notificationhistory.notisaver.utils.UtilMethods;


@SuppressLint("ResourceType")
public class NotiReadActivity extends BaseActivity {
	RecyclerView recyclerView;
    private BaseAdapter<NotifInfo,ReadNotiHolder> adapter;
	Map<String, Integer> countMap = new HashMap<>();
	/**
	 * Backing list for the adapter; each add or remove is followed by notifyDataSetChanged or
	 * setData so the RecyclerView matches it.
	 */
	List<NotifInfo> chatNotis;
    private Menu mMenu;
	/**
	 * Entry created in onCreate with read state 1 and added to readNotis; it is not one of the
	 * displayed entries.
	 */
	private NotifInfo notifInfo;
	List<NotifInfo> readNotis;
	private AppDatabase mAppDatabase;
    private Disposable disposable;
    private int mChatPosition = 0;
    private String mTitle = "";
    public static final int REQUEST_CODE_CHAT_DETAIL = 1221;
    public static final String NOTI_TITLE = "noti_title";
    public static final String CHAT_POSITION = "chat_position";
    /**
     * Set true in onStart and false in onStop, so the static flag shows whether an instance of
     * this screen is currently started.
     */
    public static boolean IS_LIVE;
    private static final String TAG = "NotiReadActivity";
    public static final String NOTIF_LIST="listofunread";
    /**
     * Written only by start(Context, String, int) and sent back as the result extra when deletion
     * empties the list.
     */
    public static String title;
    RelativeLayout mParentLayout;
    RelativeLayout mLayoutSendMsgContainer;
    EditText mEtInputMsg;
    Button mTvSendMsg;


    /**
     * The list travels inside the intent as parcelables; the cast requires the caller's list to be
     * an ArrayList or a ClassCastException is thrown.
     */
    public static void start(Context context, final List<NotifInfo> notiReadlist){
        Intent intent = new Intent(context,NotiReadActivity.class);
        intent.putParcelableArrayListExtra(NOTIF_LIST, (ArrayList<? extends Parcelable>) notiReadlist);
        context.startActivity(intent);
    }

    /**
     * Only the title and index travel in the intent, and the list is looked up by title in Noti's
     * map later. The context must be an Activity because of the cast, and the request code used is
     * 101.
     */
    public static void start(Context context, final String title, final int index){
        final Intent intent = new Intent(context,NotiReadActivity.class);
        intent.putExtra(NOTI_TITLE,title);
        NotiReadActivity.title = title;
        intent.putExtra(CHAT_POSITION, index);
        ((Activity) context).startActivityForResult(intent, 101);
    }



    @Override
    public void onStart() {
        // The flag is raised before super.onStart runs.
        IS_LIVE = true;
        super.onStart();
    }

    public void onErrorEvent() { }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_read);
        recyclerView=findViewById(R.id.rc_readnoti);
        mTvSendMsg = findViewById(R.id.tvSendNotiReadActivity);
        mParentLayout = findViewById(R.id.layoutParentNotiReadActivity);
        mLayoutSendMsgContainer= findViewById(R.id.layoutEditTextContainer);
        mEtInputMsg = findViewById(R.id.etMsgNotiReadActivity);
        // Stores the width in Noti before the adapter and holders are created.
        storeScreenWidth();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Events are delivered on the main thread and passed to onReceiveEvent. Errors and
        // completion are ignored.
        disposable = RXEventBusUtils.getInstance().getSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) {
                onReceiveEvent(event);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        }, new Action() {
            @Override
            public void run() {
            }
        });

        mTvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSendMsgOnClick();
            }
        });
        mAppDatabase = AppDatabase.getAppDatabase(this);
        notifInfo = new NotifInfo();
		readNotis=new ArrayList<>();
        chatNotis=new ArrayList<>();
        // This is empty when the title has no entry in the map.
        chatNotis=getDatafromIntent();
        setTitle(mTitle);
        notifInfo.setNotireadstate(1);
        // The first entry's package and title identify the whole conversation, so one markAsRead
        // call covers it; the service's notification is refreshed only when the service is running
        // and its instance is set.
        if (chatNotis != null && chatNotis.size() > 0) {
            mAppDatabase.showNotiUserDao().markAsRead(chatNotis.get(0).getPackname(), chatNotis.get(0).getTitle());
            if (NotificationService.IS_SERVICE_RUNNING && null != NotificationService.sInstance) {
                NotificationService.sInstance.updateNotification();
            }
        }
		// readNotis only ever holds the placeholder entry created above.
		readNotis.add(notifInfo);
        if (chatNotis != null && chatNotis.size() > 0) {
            // The first entry's package name picks the row layout: one specific package gets a
            // dedicated layout, and every other package or an empty list gets the generic reply
            // layout.
            if (chatNotis.get(0).getPackname().equals("com.whatsapp")) {
                adapter = new BaseAdapter<>(R.layout.wachat_reply, ReadNotiHolder.class);
            } else {
                adapter = new BaseAdapter<>(R.layout.li_noti_reply, ReadNotiHolder.class);
            }

        } else {
            adapter = new BaseAdapter<>(R.layout.li_noti_reply, ReadNotiHolder.class);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setData(chatNotis);
        recyclerView.setAdapter(adapter);
        // New entries are appended at the end, so the last index is the newest one.
        recyclerView.scrollToPosition(chatNotis.size() - 1);
        // Decides the visibility of the input box once the list is known.
        updateReplyBox();
    }
    /**
     * Stores 70% of the display width in pixels in Noti's shared mScreenWidth; for example 1080 px
     * gives (int)(0.70 * 1080) = 756. Any exception falls back to 240.
     */
    private void storeScreenWidth() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            Noti.getInstance().mScreenWidth = (int) (0.70 * width);
        } catch (Exception e) {
            e.printStackTrace();
            Noti.getInstance().mScreenWidth = 240;
        }
    }

    /**
     * Shows the input box only when the service holds reply data (remote inputs and a reply
     * intent) for this conversation. The map key is the title followed by the package, e.g. "Team"
     * and "x.y" give "Teamx.y". With an empty list the visibility stays as laid out.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void updateReplyBox() {
        if (chatNotis != null && chatNotis.size()>0) {
            NotificationWear notificationWear = NotificationService.getNotiWearFromMap(chatNotis.get(0).getTitle() + chatNotis.get(0).getPackname());
            if (notificationWear != null && notificationWear.remoteInputs != null && notificationWear.replyIntent != null) {
                mLayoutSendMsgContainer.setVisibility(View.VISIBLE);
            } else {
                mLayoutSendMsgContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only NotiReadEvents with ACTION_NEW_NOTI are handled; other objects and actions fall
     * through. A matching entry is set read, appended, shown and then marked read in the database,
     * so the stored state agrees with the screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void onReceiveEvent(Object object) {
        NotifInfo notifInfo;
        if (object instanceof NotiReadEvents) {
            NotiReadEvents notiReadEvents = (NotiReadEvents) object;
            String action = notiReadEvents.getAction();
            switch (action) {
                case Actions.ACTION_NEW_NOTI:
                    final Bundle extras = notiReadEvents.getBundle();
                    if (extras != null) {
                        // The new entry travels in the bundle under the key "new_noti".
                        notifInfo = extras.getParcelable("new_noti");
                        if (isNotiBelongToThisChat(notifInfo)) {
                            notifInfo.setNotireadstate(1);
                            chatNotis.add(notifInfo);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(chatNotis.size() - 1);
                            updateReplyBox();
                            mAppDatabase.showNotiUserDao().markAsRead(notifInfo.getPackname(), notifInfo.getTitle());
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Returns the entry at index 0, whose package and title define this conversation, or null when
     * the list is empty or null.
     */
    public NotifInfo getLastNoti() {
        if (chatNotis != null && chatNotis.size() > 0) {
            return chatNotis.get(0);
        }
        return null;
    }

    /**
     * Builds a reply the way notification actions expect it. The typed text is put under the
     * result key of every RemoteInput the service stored, those results are attached to a fresh
     * intent, and the stored reply PendingIntent is fired with that intent as fill-in. On success
     * the text is saved and shown as the user's message. If the PendingIntent was cancelled, a
     * toast shows the error and the text stays in the box.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void tvSendMsgOnClick() {
        // Input that is empty or only whitespace shows the empty-message snackbar instead of
        // sending.
        if (!TextUtils.isEmpty(mEtInputMsg.getText().toString().trim())) {
            NotifInfo notifInfo  = getLastNoti();
            if( null != notifInfo ) {
                NotificationWear notificationWear = NotificationService.getNotiWearFromMap(notifInfo.getTitle() + notifInfo.getPackname());
                // The array is sized to the stored inputs so every RemoteInput gets a slot.
                RemoteInput[] replyRemoteInputs = new RemoteInput[notificationWear.remoteInputs.size()];
                Intent replyIntent = new Intent();
                 replyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    int index = 0;
                    for (RemoteInput remoteInput : notificationWear.remoteInputs) {
                        replyRemoteInputs[index] = remoteInput;
                        // The results are written into the bundle held by the stored
                        // NotificationWear object, which addResultsToIntent then reads.
                        notificationWear.bundle.putCharSequence(replyRemoteInputs[index].getResultKey(), mEtInputMsg.getText().toString());
                        index++;
                    }
                    RemoteInput.addResultsToIntent(replyRemoteInputs, replyIntent, notificationWear.bundle);
                    try {
                        // The second argument is the result code; replyIntent is merged into the
                        // PendingIntent's own intent when it is sent.
                        notificationWear.replyIntent.send(this, 0, replyIntent);
                        saveSentMessage(notifInfo, mEtInputMsg.getText().toString());
                    } catch (PendingIntent.CanceledException e) {
                        Toast.makeText(this, "replyToLastNotification error: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
            }
        } else {
            showSnackBar(getResources().getString(R.string.empty_msg_error), Snackbar.LENGTH_SHORT, mParentLayout);
        }
    }
    /**
     * Reads a RemoteInput's result key, label, free-form flag and choice labels into local
     * variables, turning each CharSequence choice into a String; choices stays null when there are
     * none.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void getDetailsOfNotification(RemoteInput ri) {
        String resultKey = ri.getResultKey();
        String label = ri.getLabel().toString();
        Boolean editableText = ri.getAllowFreeFormInput();
        String[] choices = null;
        if (ri.getChoices() != null && ri.getChoices().length > 0) {
            choices = new String[ri.getChoices().length];
            for (int i = 0; i < ri.getChoices().length; i++) {
                choices[i] = ri.getChoices()[i].toString();
            }
        }
    }
    /**
     * Opens a conversation screen of one specific messaging app through an explicit component. It
     * passes the text, plus a chat id made of the contact info and a fixed suffix. Unlike sendSMS
     * it does not save the message, and any exception is shown in a toast.
     */
    private void sendWhatsApp(final NotifInfo notifInfo, final String text) {

        try{
            Intent sendIntent = new Intent();
            sendIntent.setComponent(new ComponentName("com.whatsapp","com.whatsapp.Conversation"));
            sendIntent.setAction(Intent.ACTION_SENDTO);
            sendIntent.setType("text/plain");
           sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.putExtra("jid",notifInfo.getContactInfo() +"@s.whatsapp.net");
           sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);

        }
        catch(Exception e)
        {
            Toast.makeText(this, "Error/n" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sends the text to the stored contact info as the destination number, with no sent or
     * delivery intents, then saves it as the user's message. Any exception, such as a
     * SecurityException when the SMS permission is missing, is shown in a snackbar.
     */
    public void sendSMS(NotifInfo notifInfo, final String text) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(notifInfo.getContactInfo(), null, text, null, null);
            saveSentMessage(notifInfo, text);
        } catch (Exception e) {
            showSnackBar(e.getMessage(), Snackbar.LENGTH_SHORT, mParentLayout);
            e.printStackTrace();
        }
    }

    /**
     * Copies the conversation identity (title, package, image and contact) from the given entry
     * into a new row stamped with the current time. The row is marked read and marked as sent by
     * the user with isME 1, then it is inserted, appended, scrolled to, and the input is cleared.
     */
    private void saveSentMessage(NotifInfo notifInfo, final String message) {
        NotifInfo newNotifInfo = new NotifInfo();
        newNotifInfo.setImgbitmap(notifInfo.getImgbitmap());
        newNotifInfo.setTitle(notifInfo.getTitle());
        newNotifInfo.setEtext(message);
        newNotifInfo.setPackname(notifInfo.getPackname());
        newNotifInfo.setNotireadstate(1);
        newNotifInfo.setTime(System.currentTimeMillis());
        // The app name is looked up again from the package instead of being copied from the source
        // entry.
        newNotifInfo.setAppname(new UtilMethods(NotiReadActivity.this).getAppName(notifInfo.getPackname()));
        newNotifInfo.setIsME(1);
        newNotifInfo.setContactInfo(notifInfo.getContactInfo());
        mAppDatabase.showNotiUserDao().insertAll(newNotifInfo);
        chatNotis.add(newNotifInfo);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(chatNotis.size() - 1);
        mEtInputMsg.setText("");
    }

	private List<NotifInfo> getDatafromIntent() {
        // Both extras are read on every path; with the list-taking start neither is set, so mTitle
        // is null and the position falls back to 0.
        mTitle = getIntent().getStringExtra(NOTI_TITLE);
        mChatPosition = getIntent().getIntExtra(CHAT_POSITION, 0);
        // The list-taking start passes the list itself; otherwise it is looked up by title, and an
        // empty list is returned when none is stored under the title.
        List<NotifInfo> list = getIntent().hasExtra(NOTIF_LIST) ? getIntent().<NotifInfo>getParcelableArrayListExtra(NOTIF_LIST)
                : Noti.getInstance().getNotiMap().get(mTitle);
        return list != null ? list : new ArrayList<NotifInfo>();
    }

    /**
     * The match is case-insensitive on both package and title, compared against the first entry;
     * with no entry, nothing matches.
     */
    private boolean isNotiBelongToThisChat(final NotifInfo _notifInfo) {
        final NotifInfo lastNoti = getLastNoti();
        return lastNoti != null && lastNoti.getPackname().equalsIgnoreCase(_notifInfo.getPackname()) && lastNoti.getTitle().equalsIgnoreCase(_notifInfo.getTitle());
    }

    /**
     * Acts only in multi-select mode. Selected entries are joined as title and text, so two
     * selected entries A/x and B/y give "A\nx\n\nB\ny". The clip label is the first entry's app
     * name. The snackbar appears even when nothing was selected, and the selection is then
     * cleared.
     */
    private void doCopySelectNotis() {
        String copiedData = "";
        if(Noti.getInstance().multiSelectModeGeneral) {
            for (NotifInfo n : chatNotis) {
                if (n.isSelected) {
                    if (TextUtils.isEmpty(copiedData)) {
                        copiedData = n.getTitle()+"\n"+n.getEtext()+"\n";
                    } else {
                        copiedData = copiedData + "\n"+n.getTitle()+"\n"+n.getEtext();
                    }
                }
            }
            if (!TextUtils.isEmpty(copiedData)) {
                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(chatNotis.get(0).getAppname(), copiedData);
                clipboardManager.setPrimaryClip(clipData);
            }
            showSnackBar(getResources().getString(R.string.copy_msg), Snackbar.LENGTH_SHORT, mParentLayout);
            resetAdapter();
        }
	}

    /**
     * Shows a custom confirm dialog; only the confirm button deletes, and both buttons dismiss the
     * dialog.
     */
    public void Delete_Notification() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View subView = LayoutInflater.from(NotiReadActivity.this).inflate(R.layout.dialog_design, null);
        alertDialog.setView(subView);
        TextView title = subView.findViewById(R.id.dialog_title);
        title.setText("Delete saved notification?");
        TextView heading = subView.findViewById(R.id.dialog_heading);
        heading.setText("Saved notifications will be deleted");
        final Button btnDelete = subView.findViewById(R.id.dialog_confirm_btn);
        btnDelete.setText("Delete");
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndDelete();
                alertDialog.dismiss();
            }
        });

        View btnCancel = subView.findViewById(R.id.dialog_cancel_btn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void confirmAndDelete() {

        // Outside multi-select mode nothing is deleted, but the empty-list check below still runs.
        if(Noti.getInstance().multiSelectModeGeneral) {
            // Selected entries are collected first, because removing from chatNotis while
            // iterating over it would throw ConcurrentModificationException.
            ArrayList<NotifInfo> tempList = new ArrayList<>();
            for (NotifInfo n : chatNotis) {
                if (n.isSelected == true) {
                    tempList.add(n);
                }
            }
            for (NotifInfo n : tempList) {
                // Each row is deleted from the database by its id before it is removed from the
                // on-screen list.
                mAppDatabase.showNotiUserDao().deleteNotiByID(n.getId());
                chatNotis.remove(n);
            }
            Noti.getInstance().multiSelectModeGeneral = false;
            // Rebinding the adapter also makes the holders redraw without the selection state,
            // since the shared flag is now false.
            adapter.setData(chatNotis);
            recyclerView.setAdapter(adapter);
            hideShowMenuItem(false,true,false,false);
        }
        // Once the list is empty, the screen finishes with RESULT_OK and the static title under
        // NOTI_TITLE. That title is set only by start(Context, String, int).
        if (chatNotis.size() <= 0) {
            setResult(RESULT_OK, new Intent().putExtra(NOTI_TITLE,title));
            finish();
        }
    }

    /**
     * Registers a new NotiActionReceiver with the local broadcast manager for the long-press and
     * new-notification actions.
     */
    private void registerRequiredReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Actions.LONG_PRESSED_READ_NOTI);
        intentFilter.addAction(Actions.ACTION_NEW_NOTI);
        LocalBroadcastManager.getInstance(this).registerReceiver(new NotiActionReceiver(), intentFilter);
    }

	/**
	 * Handles new notifications the same way as onReceiveEvent, but for local broadcasts that
	 * carry the entry under "new_noti"; the long-press action is accepted and ignored.
	 */
	class NotiActionReceiver extends BroadcastReceiver{

        private NotiActionReceiver() { }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
		public void onReceive(Context context, Intent intent) {
			if(intent!= null)
			{
			 	NotifInfo intentnotifInfo;
			 	 switch(intent.getAction()){
                     case Actions.LONG_PRESSED_READ_NOTI:
                         break;
				 	case Actions.ACTION_NEW_NOTI:
				 	    intentnotifInfo = intent.getParcelableExtra("new_noti");
                        if (isNotiBelongToThisChat(intentnotifInfo)) {
                            intentnotifInfo.setNotireadstate(1);
                            chatNotis.add(intentnotifInfo);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(chatNotis.size() - 1);
                            updateReplyBox();
                            mAppDatabase.showNotiUserDao().markAsRead(intentnotifInfo.getPackname(), intentnotifInfo.getTitle());
                        }
					break;
				}
			}
		}
	}

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(new NotiActionReceiver());
        // Disposing ends the event-bus subscription made in onCreate, so events stop reaching this
        // screen's views after it is destroyed.
        if (null != disposable) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void setResultBackToCalling() {
    }

	/**
	 * In multi-select mode, back only clears the selection and stays on the screen; otherwise it
	 * leaves as usual.
	 */
	@Override
    public void onBackPressed() {
	    if(Noti.getInstance().multiSelectModeGeneral) {
            resetAdapter();
        }else {
            setResultBackToCalling();
            super.onBackPressed();
        }
    }

    /**
     * Clears every entry's selection and the shared multi-select flag, then redraws and leaves
     * only the Select menu item visible.
     */
    private void resetAdapter() {
        //unselecting
        for(NotifInfo n: chatNotis){
            n.isSelected = false;
        }
        Noti.getInstance().multiSelectModeGeneral = false;
        adapter.notifyDataSetChanged();
        hideShowMenuItem(false, true, false, false);
    }

        /**
         * Starts with only the Select item visible; the select-all checkbox is the action view of
         * the menuItemDeleteAllNotiRead item. Its left padding grows by 10 dp rounded to pixels,
         * e.g. density 2.75 gives (int)(27.5 + 0.5) = 28 px. Checking or unchecking it sets
         * isSelected on every entry and redraws.
         */
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(R.menu.noti_read_menu, menu);
            mMenu = menu;
            menu.findItem(R.id.menuItemCopyNotiRead).setVisible(false);
            menu.findItem(R.id.menuItemDeleteNotiRead).setVisible(false);
            final CheckBox selectAll = (CheckBox) menu.findItem(R.id.menuItemDeleteAllNotiRead).setVisible(false).getActionView();
            selectAll.setChecked(false);
            float density = this.getResources().getDisplayMetrics().density;
            selectAll.setPadding(selectAll.getPaddingLeft() + (int) (10.0f * density + 0.5f), selectAll.getPaddingTop(),
                    selectAll.getPaddingRight(), selectAll.getPaddingBottom());
            selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for(NotifInfo n: chatNotis){
                        n.isSelected = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for(NotifInfo n: chatNotis){
                        n.isSelected = false;
                    }
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
             }
        });
        return true;
     }

    /**
     * Select turns on the shared multi-select flag and redraws the list, then falls through to
     * super instead of returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuItemDeleteNotiRead:
                Delete_Notification();
                return true;
            case R.id.menuItemCopyNotiRead:
                doCopySelectNotis();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menuItemNotiReadSelect:
                Noti.getInstance().multiSelectModeGeneral = true;
                adapter.notifyDataSetChanged();
                hideShowMenuItem(true, false, true, true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back handling runs first, so in multi-select mode the up arrow also only clears the
     * selection before super is called.
     */
    @Override
    public boolean onSupportNavigateUp() {
      onBackPressed();
      return super.onSupportNavigateUp();
    }

    /**
     * Needs mMenu, which is set in onCreateOptionsMenu. Entering multi-select passes (true, false,
     * true, true) and leaving passes (false, true, false, false). Unchecking the select-all box
     * fires its listener when it was checked, which clears every selection.
     */
    public void hideShowMenuItem(boolean bCopy, boolean bSelect, boolean bDelete, boolean bSelectAll) {
        final MenuItem itemCopy = mMenu.findItem(R.id.menuItemCopyNotiRead);
        final MenuItem itemSelect = mMenu.findItem(R.id.menuItemNotiReadSelect);
        final MenuItem itemDelete = mMenu.findItem(R.id.menuItemDeleteNotiRead);
        final MenuItem itemSelectAll = mMenu.findItem(R.id.menuItemDeleteAllNotiRead);

        itemCopy.setVisible(bCopy);
        itemSelect.setVisible(bSelect);
        itemDelete.setVisible(bDelete);
        itemSelectAll.setVisible(bSelectAll);
        final CheckBox selectAll = (CheckBox) mMenu.findItem(R.id.menuItemDeleteAllNotiRead).getActionView();
        selectAll.setChecked(false);
    }

    @Override
    public void onStop() {
        // Marks the screen as no longer live; the event-bus subscription lasts until onDestroy.
        IS_LIVE = false;
        super.onStop();
    }
}
