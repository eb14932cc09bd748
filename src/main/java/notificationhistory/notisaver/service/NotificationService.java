/*
 * Receives notifications posted on the device, filters and deduplicates them, stores each kept one
 * as a history row and may then cancel the original. onNotificationPosted drives the flow: it
 * registers unknown apps into groups, applies several skip rules, builds a Model, checks the
 * database for a duplicate, saves a NotifInfo, records reply data in a static map keyed by title
 * plus package, and redraws its own foreground notification. That notification is built once in
 * onCreate through buildNoti and later redrawn by updateNotification, both showing icons of apps
 * with unread entries. The manager and builder fields are set only in buildCustomNoti, so later
 * redraws depend on it having run.
 */
package notificationhistory.notisaver.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.ChooserActivity;
import notificationhistory.notisaver.activities.NotiReadActivity;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.AppInfo;
import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.GroupInfo;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.database.SharedPref;
import notificationhistory.notisaver.events.NotiReadEvents;
import notificationhistory.notisaver.model.Model;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.model.NotificationWear;
import notificationhistory.notisaver.model.PkgReadInfo;
import notificationhistory.notisaver.utils.ImageUtils;
import notificationhistory.notisaver.utils.RXEventBusUtils;
import notificationhistory.notisaver.utils.UtilMethods;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationService extends NotificationListenerService {

    /**
     * The same id goes to startForeground and to notify, so each refresh replaces the foreground
     * notification instead of adding a second one.
     */
    private static final int NOTIF_ID = 111;
    Context context;
    AppDatabase appDatabase;
    /**
     * Set to true in onCreate once the foreground notification has been started; it is static so
     * other components can read it without a service reference.
     */
    public static boolean IS_SERVICE_RUNNING = false;
    private String mPreviousNotificationkey = "";
    List<AppInfo> appinfosave;
    List<AppInfo> apinfoList;

    /**
     * Reply data for saved notifications, keyed by title plus package name; it is static so
     * getNotiWearFromMap can be called without a service instance.
     */
    private static HashMap<String, NotificationWear> mWearHashMap;
    private NotificationManager mNotificationManager;

    private NotificationCompat.Builder mBuilder;
    private Notification mNotification;
    /**
     * Assigned in onCreate to the running service.
     */
    public static NotificationService sInstance;
    private List<GroupInfo> groupInfosList;


    public NotificationService() {

    }


    /**
     * Order matters: context and appDatabase must be set before buildNoti, because buildNoti reads
     * a preference through context and the custom layout counts unread packages through
     * appDatabase.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        sInstance = this;
        appDatabase = AppDatabase.getAppDatabase(getApplicationContext());
        appinfosave = new ArrayList<>();
        apinfoList = new ArrayList<>();
        mWearHashMap = new HashMap<>();
        buildNoti();
        IS_SERVICE_RUNNING = true;
    }


    /**
     * Returns the stored reply data for a key such as a title followed by a package name, or null
     * when the key is absent. If the map has not been created yet, an empty one is made and null
     * is returned.
     */
    public static NotificationWear getNotiWearFromMap(String key) {
        if (mWearHashMap == null) {
            mWearHashMap = new HashMap<>();
        } else {
            if (mWearHashMap.containsKey(key)) {
                return mWearHashMap.get(key);
            }
        }
        return null;
    }

    /**
     * A later notification with the same title from the same package overwrites the earlier entry.
     */
    private void addNotiWearToMap(String key, NotificationWear notificationWear) {
        mWearHashMap.put(key, notificationWear);
    }

    /**
     * The channel has default importance, no sound and no badge, and shows only private content on
     * the lock screen.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private NotificationChannel createNotificationChannel() {

        String channelId = "my_service_vec_3";

        String channelName = "My Background Service";

        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT);

        chan.setSound(null, null);

        chan.setShowBadge(false);

        chan.setLightColor(Color.BLUE);

        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        return chan;
    }

    /**
     * Picks the foreground notification. With the lock-screen option off, on API 25 and below, an
     * empty Notification is enough to start the foreground service. From API 26 on, and whenever
     * the option is on, the custom layout is built instead, since that path also creates a
     * channel.
     */
    public void buildNoti() {
        if (!SharedPref.getInstance(context).getSpBoolean("key_show_noti_on_lock_screen", false)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                mNotification = new Notification();
                startForeground(NOTIF_ID, mNotification);
            } else {
                buildCustomNoti();
            }
        } else {
            buildCustomNoti();
        }
    }

    /**
     * Builds and starts the custom foreground notification, storing the manager and builder in
     * fields so updateNotification can reuse them.
     */
    @SuppressLint("WrongConstant")
    private void buildCustomNoti() {

        mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a channel id is required, so the channel is registered before the builder is
        // created with its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = createNotificationChannel();

            mNotificationManager.createNotificationChannel(chan);

            mBuilder = new NotificationCompat.Builder(this, chan.getId());
        } else {
            mBuilder = new NotificationCompat.Builder(this);

        }

        // CLEAR_TOP with SINGLE_TOP reuses an open ChooserActivity rather than stacking another;
        // FLAG_UPDATE_CURRENT with request code 0 keeps one PendingIntent whose extras are
        // refreshed each time.
        Intent intent = new Intent(this, ChooserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = getRemoteViews();
        setIconsForNoti(remoteViews);

        mBuilder = mBuilder.setCustomContentView(remoteViews)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBuilder = mBuilder.setSmallIcon(R.drawable.ic_notification);
        } else {
            mBuilder = mBuilder.setSmallIcon(R.mipmap.ic_logo);
        }

        // Without the lock-screen option the notification is marked secret, so the lock screen
        // does not show it at all.
        if (SharedPref.getInstance(context).getSpBoolean("key_show_noti_on_lock_screen", false)) {
            mNotification = mBuilder.build();
        } else {
            mNotification = mBuilder.setVisibility(Notification.VISIBILITY_SECRET)
                    .build();
        }
        startForeground(NOTIF_ID, mNotification);
    }

    /**
     * Inflates the small custom layout. The count in the text is the number of packages with
     * unread entries, not the number of notifications. The dots view starts hidden and only
     * setIconsForNoti shows it again.
     */
    private RemoteViews getRemoteViews() {

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.custom_notification_small);

        // Text is black above API 21 and white on API 21 itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            remoteViews.setTextColor(R.id.tvTextCustomNotiSmall, getResources().getColor(R.color.colorBlack));
        } else {
            remoteViews.setTextColor(R.id.tvTextCustomNotiSmall, getResources().getColor(R.color.colorWhite));
        }

        remoteViews.setTextViewText(R.id.tvTextCustomNotiSmall,
                String.valueOf(getUnreadPackages(appDatabase).size()) + " new notifications!");

        remoteViews.setViewVisibility(R.id.tvDotsCustomNoti, View.GONE);
        return remoteViews;
    }

    /**
     * Hides all ten icon slots first so slots left from an earlier, longer list do not linger,
     * then shows one slot per unread package in list order. Example: with three unread packages
     * slots 1 to 3 show icons and slots 4 to 10 stay gone. With ten or more, all slots show and
     * the dots view appears, and packages past the tenth get no slot.
     */
    private void setIconsForNoti(RemoteViews remoteViews) {
        if (remoteViews == null) {
            buildNoti();
            return;
        }
        List<PkgReadInfo> pkgReadInfoList = getUnreadPackages(appDatabase);

        remoteViews.setViewVisibility(R.id.imgAppIcon1, View.GONE);
        remoteViews.setViewVisibility(R.id.imgAppIcon2, View.GONE);
        remoteViews.setViewVisibility(R.id.imgAppIcon3, View.GONE);
        remoteViews.setViewVisibility(R.id.imgAppIcon4, View.GONE);
        remoteViews.setViewVisibility(R.id.imgAppIcon5, View.GONE);
        remoteViews.setViewVisibility(R.id.imgAppIcon6, View.GONE);
        remoteViews.setViewVisibility(R.id.imgAppIcon7, View.GONE);
        remoteViews.setViewVisibility(R.id.imgAppIcon8, View.GONE);
        remoteViews.setViewVisibility(R.id.imgAppIcon9, View.GONE);
        remoteViews.setViewVisibility(R.id.imgAppIcon10, View.GONE);

        if (pkgReadInfoList.size() >= 1) {
            remoteViews.setViewVisibility(R.id.imgAppIcon1, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon1, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(0).packagename));
        }
        if (pkgReadInfoList.size() >= 2) {
            remoteViews.setViewVisibility(R.id.imgAppIcon2, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon2, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(1).packagename));
        }
        if (pkgReadInfoList.size() >= 3) {
            remoteViews.setViewVisibility(R.id.imgAppIcon3, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon3, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(2).packagename));
        }
        if (pkgReadInfoList.size() >= 4) {
            remoteViews.setViewVisibility(R.id.imgAppIcon4, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon4, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(3).packagename));
        }
        if (pkgReadInfoList.size() >= 5) {
            remoteViews.setViewVisibility(R.id.imgAppIcon5, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon5, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(4).packagename));
        }
        if (pkgReadInfoList.size() >= 6) {
            remoteViews.setViewVisibility(R.id.imgAppIcon6, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon6, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(5).packagename));
        }
        if (pkgReadInfoList.size() >= 7) {
            remoteViews.setViewVisibility(R.id.imgAppIcon7, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon7, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(6).packagename));
        }
        if (pkgReadInfoList.size() >= 8) {
            remoteViews.setViewVisibility(R.id.imgAppIcon8, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon8, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(7).packagename));
        }
        if (pkgReadInfoList.size() >= 9) {
            remoteViews.setViewVisibility(R.id.imgAppIcon9, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon9, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(8).packagename));
        }
        if (pkgReadInfoList.size() >= 10) {
            remoteViews.setViewVisibility(R.id.tvDotsCustomNoti, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.imgAppIcon10, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.imgAppIcon10, new UtilMethods(getApplicationContext()).getAppIconByPkgName(pkgReadInfoList.get(9).packagename));
        }
    }

    /**
     * Returns the DAO list of packages that still have unread history rows; its size feeds the
     * counter text.
     */
    public List<PkgReadInfo> getUnreadPackages(AppDatabase appDatabase) {
        return appDatabase.showNotiUserDao().getUnreadPackages();
    }

    public void updateNotification() {
        // Refreshed wherever buildNoti shows the custom notification: with the lock-screen option
        // on, or from API 26 on.
        if (SharedPref.getInstance(context).getSpBoolean("key_show_noti_on_lock_screen", false) || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

            // A fresh RemoteViews is built each time, because the builder only keeps the last
            // content view set on it.
            RemoteViews remoteViews = getRemoteViews();
            setIconsForNoti(remoteViews);

            remoteViews.setTextViewText(R.id.tvTextCustomNotiSmall,
                    String.valueOf(getUnreadPackages(appDatabase).size()) + " new notifications!");

            // mBuilder is only assigned in buildCustomNoti, so a null builder means the custom
            // notification was never built; buildNoti builds and starts it instead of notifying
            // through a manager that may also be null.
            if (mBuilder == null) {
                buildNoti();
            } else {
                mBuilder.setCustomContentView(remoteViews);
                mNotificationManager.notify(NOTIF_ID, mBuilder.build());
            }
        }

    }

    /**
     * Rebuilds and restarts the foreground notification when the system unbinds the listener.
     */
    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        buildNoti();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    /**
     * Runs for each posted notification. Early returns skip it, some after cancelling it through
     * cancelNotificationIfHaveTo; the final branch saves it and refreshes the counter.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {

        // Skips this app's own notifications, including the counter that updateNotification posts,
        // which would otherwise be fed back into the history.
        if (sbn.getPackageName().equalsIgnoreCase(getPackageName())) {
            return;
        }

        // After the first launch, a package not yet in the app table is inserted with showing and
        // access flags set to 1 and linked to the first and second groups in the list from getAll.
        // Nothing is inserted when no groups exist.
        if (!(SharedPref.getInstance(this).getSpBoolean("is_first_launch", true))) {
            int count = appDatabase.appDao().getInfobyPackage(sbn.getPackageName());
            groupInfosList = appDatabase.groupDao().getAll();

            if (count <= 0) {
                if (groupInfosList.size() > 0) {
                    AppInfo appInformation = new AppInfo();

                    appInformation.setAppName(new UtilMethods(this).getAppName(sbn.getPackageName()));
                    appInformation.setIsShowNotif(1);
                    appInformation.setIsAccessNotif(1);
                    appInformation.setAppIcon(ImageUtils.getByteFromBitmap(new UtilMethods(this).getAppIconByPkgName(sbn.getPackageName())));
                    appInformation.setPackageName(sbn.getPackageName());

                    appDatabase.appDao().insertSingleApp(appInformation);

                    //Link the app to the first group
                    GroupAppJunction firstGroupJunction = new GroupAppJunction();
                    firstGroupJunction.setGroupId(groupInfosList.get(0).getGroupId());
                    firstGroupJunction.setPackageName(sbn.getPackageName());
                    appDatabase.groupAppDao().insert(firstGroupJunction);


                    //Link the app to the second group
                    GroupAppJunction secondGroupJunction = new GroupAppJunction();
                    secondGroupJunction.setGroupId(groupInfosList.get(1).getGroupId());
                    secondGroupJunction.setPackageName(sbn.getPackageName());
                    appDatabase.groupAppDao().insert(secondGroupJunction);

                }

            }
        }
        // Packages whose save check returns zero or less are not stored; the original may still be
        // cancelled, depending on the show flag.
        int canSaveApp = appDatabase.appDao().canSaveAppInfo(sbn.getPackageName());

        if (canSaveApp <= 0) {
            cancelNotificationIfHaveTo(sbn);
            return;
        } else if (sbn.getTag() != null && sbn.getNotification().category != null
                && sbn.getNotification().category.equalsIgnoreCase("msg")
                && sbn.getTag().split(":").length <= 2) {
            cancelNotificationIfHaveTo(sbn);
            return;
        } else if (!sbn.isClearable() && !(sbn.getPackageName() != null &&
                context.getPackageManager().getLaunchIntentForPackage(sbn.getPackageName()) != null)) {
            return;
        } else if (sbn.getPackageName().contains("com.whatsapp")
                && sbn.getNotification().extras.getString("android.conversationTitle") == null && sbn.isClearable()) {
            cancelNotificationIfHaveTo(sbn);
            return;
        } else {
            Model model = new Model();
            // Bundle.getString returns null when the stored value is a CharSequence such as styled
            // text, so each field is tried as a String and then as a CharSequence; a notification
            // with neither title nor text is not saved.
            Bundle extras = sbn.getNotification().extras;

            String title = extras.getString("android.title");
            String finalTitle = "";

            //Get name somehow
            if (title != null && !TextUtils.isEmpty(title)) {
                finalTitle = removeExtraCharsFromTitle(title);
            } else if (extras.getCharSequence("android.title") != null) {
                finalTitle = removeExtraCharsFromTitle(extras.getCharSequence("android.title").toString());
            } else {
                return;
            }

            if (finalTitle == null) {
                return;
            }

            //Get body somehow
            String bodyMessage = extras.getString("android.text");
            if (bodyMessage == null || TextUtils.isEmpty(bodyMessage)) {
                if (extras.getCharSequence("android.text") != null) {

                    bodyMessage = extras.getCharSequence("android.text").toString();
                } else {
                    return;
                }
            }

            if (bodyMessage == null) {
                return;
            }

            // For email-category notifications the expanded text replaces the short text, and
            // becomes empty when no expanded text exists.
            if (sbn.getNotification().category != null
                    && sbn.getNotification().category.contains("email")
                    ) {
                if (sbn.getNotification().extras.getCharSequence("android.bigText") != null) {
                    bodyMessage = sbn.getNotification().extras.getCharSequence("android.bigText").toString();
                } else if (sbn.getNotification().extras.getString("android.bigText") != null) {
                    bodyMessage = sbn.getNotification().extras.getString("android.bigText");
                } else {
                    bodyMessage = "";
                }
            }

            //Get additional Contact Info
            String contactInfo = "";
            // For this exact package the contact id is the tag up to its first "@". Example: tag
            // "12345@host" gives "12345".
            if (sbn.getPackageName().equalsIgnoreCase("com.whatsapp") && sbn.isClearable()) {
                String tag = sbn.getTag();
                contactInfo = tag.substring(0, tag.indexOf("@"));
            }
            model.setContactInfo(contactInfo);

            model.setName(finalTitle.trim());
            model.setContent(bodyMessage);
            model.setPackageName(sbn.getPackageName());
            // Stores the int under "android.icon", not the icon bitmap; the bitmap comes from
            // largeIcon below.
            model.setImage(extras.getInt("android.icon"));
            model.setTime(sbn.getNotification().when);

            Bitmap largeIconBitmap = sbn.getNotification().largeIcon;
            if (largeIconBitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 80 has no effect on the stored bytes.
                largeIconBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
                model.setImgbitmap(stream.toByteArray());
            }

            // A duplicate is not saved again, but the original may still be cancelled.
            if (isAlreadyExist(model)) {
                cancelNotificationIfHaveTo(sbn);
                return;
            }

            // The reply data is kept in the shared Noti singleton; if it has no content intent,
            // the notification's own content intent is copied in.
            Noti.getInstance().mNotificationWear = extractWearNotification(sbn);
            if (Noti.getInstance().mNotificationWear.pendingIntent == null) {
                Noti.getInstance().mNotificationWear.pendingIntent = sbn.getNotification().contentIntent;
            }

            saveInfoByPackage(model, sbn);
            addNotiWearToMap(model.getName() + model.getPackageName(), Noti.getInstance().mNotificationWear);
            // Redraws the foreground counter so the icon row includes the package just saved.
            updateNotification();
        }
    }

    private NotificationWear extractOldWearNotification(StatusBarNotification sbn) {
        NotificationWear wearable = new NotificationWear();
        Bundle extras = sbn.getNotification().extras;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if ("android.wearable.EXTENSIONS".equals(key)) {

                Bundle data = (Bundle) value;
                for (String wearKey : data.keySet()) {
                    Object wearValue = data.get(wearKey);
                    if ("actions".equals(wearKey) && wearValue instanceof ArrayList) {
                        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
                        actions.addAll((ArrayList<NotificationCompat.Action>) wearValue);
                        for (NotificationCompat.Action action : actions) {
                            if (action.getRemoteInputs() != null) {
                                wearable.remoteInputs.addAll(Arrays.asList(action.getRemoteInputs()));
                            }
                        }
                    }
                }
            }
        }
        wearable.packageName = sbn.getPackageName();
        wearable.bundle = sbn.getNotification().extras;
        wearable.tag = sbn.getTag();
        wearable.pendingIntent = sbn.getNotification().contentIntent;
        return wearable;
    }

    /**
     * Collects remote inputs from every wearable action that has them. replyIntent ends up as the
     * intent of the last such action, and resultKey is taken from the first collected input. The
     * content intent, extras and tag are copied so a reply can be sent and matched later.
     */
    private NotificationWear extractWearNotification(StatusBarNotification sbn) {
        NotificationWear wearable = new NotificationWear();
        wearable.packageName = sbn.getPackageName();
        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender(sbn.getNotification());
        List<NotificationCompat.Action> actions = wearableExtender.getActions();

        for (NotificationCompat.Action act : actions) {
            if (act != null && act.getRemoteInputs() != null) {
                wearable.remoteInputs.addAll(Arrays.asList(act.getRemoteInputs()));
                wearable.replyIntent = act.actionIntent;
            }
        }
        wearable.pages.addAll(wearableExtender.getPages());
        wearable.pendingIntent = sbn.getNotification().contentIntent;

        if (wearable.remoteInputs != null && wearable.remoteInputs.size() > 0) {
            wearable.resultKey = wearable.remoteInputs.get(0).getResultKey();
        }
        wearable.bundle = sbn.getNotification().extras;
        wearable.tag = sbn.getTag();
        return wearable;
    }

    /**
     * Cancels the original only when the app's show check returns zero or less. Exceptions from
     * the DAO or from cancelNotification are printed and swallowed, so the posting callback always
     * finishes.
     */
    private void cancelNotificationIfHaveTo(StatusBarNotification sbn) {
        try {
            int canShowApp = appDatabase.appDao().checkIfShowNoti(sbn.getPackageName());
            if (canShowApp <= 0) {
                cancelNotification(sbn.getKey());
            }
        } catch (SecurityException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Cuts the title at the first "(" and then at the first ":", trimming trailing whitespace each
     * time. Example: "Team (3 messages)" becomes "Team", and "Team: news" becomes "Team".
     */
    private String removeExtraCharsFromTitle(String title) {
        String finalTitle = title;
        if (title.contains("(")) {
            finalTitle = finalTitle.substring(0, title.indexOf("(")).replaceFirst("\\s++$", "");
        }
        if (finalTitle.contains(":")) {
            finalTitle = finalTitle.substring(0, finalTitle.indexOf(":")).replaceFirst("\\s++$", "");
        }
        return finalTitle.replaceFirst("\\s++$", "");
    }

    /**
     * Copies the model into a new row marked unread with isME 0, and takes the row id from the
     * insert. The original is cancelled only after the row is stored, so a hidden app's
     * notification still reaches the history.
     */
    public void saveInfoByPackage(Model model, StatusBarNotification sbn) {
        NotifInfo notifInfo = new NotifInfo();
        notifInfo.setImgbitmap(model.getImgbitmap());
        notifInfo.setTitle(model.getName());
        notifInfo.setEtext(model.getContent());
        notifInfo.setPackname(model.getPackageName());
        notifInfo.setNotireadstate(0);
        notifInfo.setTime(model.getTime());
        notifInfo.setAppname(new UtilMethods(getApplicationContext()).getAppName(model.getPackageName()));
        notifInfo.setContactInfo(model.getContactInfo());
        notifInfo.setIsME(0);
        count(appDatabase);
        notifInfo.setId(insertDataShowNoti(appDatabase, notifInfo));

        cancelNotificationIfHaveTo(sbn);

        // The event is posted only while NotiReadActivity reports itself live.
        if (NotiReadActivity.IS_LIVE) {
            sendBroadcastToNotiReadActivity(notifInfo);
        }
    }

    /**
     * Wraps the saved row under "new_noti" with the new-notification action and posts it on the Rx
     * event bus, not through a system broadcast.
     */
    private void sendBroadcastToNotiReadActivity(NotifInfo notifInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("new_noti", notifInfo);
        NotiReadEvents events = new NotiReadEvents();
        events.setAction(Actions.ACTION_NEW_NOTI);
        events.setBundle(bundle);

        RXEventBusUtils.getInstance().postEvent(events);
    }

    /**
     * Replaces the last digit of the millisecond post time with "%" before the DAO lookup by
     * package, title and content. Example: 1500000000123 becomes "150000000012%". The method
     * returns true when the lookup reports any match.
     */
    public boolean isAlreadyExist(Model model) {
        String newTime = String.valueOf(model.getTime());
        newTime = newTime.substring(0, newTime.length() - 1) + "%";


        if (appDatabase.showNotiUserDao().isAlreadySavedFromStatusBar(model.getPackageName(), model.getName(), model.getContent(), newTime) > 0) {
            return true;
        }
        return false;
    }

    private boolean checkIfAlreadySaved(NotifInfo notifInfo) {
        List<NotifInfo> infoList = appDatabase.showNotiUserDao().NotifInfo(notifInfo.getPackname());
        for (NotifInfo info : infoList) {
            if (info == notifInfo) return true;
        }
        return false;
    }

    /**
     * Returns the row id from the insert, narrowed from long to int.
     */
    private int insertDataShowNoti(AppDatabase appDatabase, NotifInfo info) {
        return (int) appDatabase.showNotiUserDao().insertAll(info);
    }

    /**
     * Only logs; removals do not change the stored history.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("Msg", "Notification Removed");

    }

    /**
     * Passes the save flag straight to the DAO and returns the matching apps.
     */
    public static List<AppInfo> getSave(AppDatabase db, int issave) {
        return db.appDao().saveappinfo(issave);
    }

    public int count(AppDatabase db) {
        return db.showNotiUserDao().Count();
    }


    /**
     * Passes the show flag straight to the DAO and returns the matching apps.
     */
    public static List<AppInfo> getShow(AppDatabase db, int isShow) {

        return db.appDao().showapp(isShow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
