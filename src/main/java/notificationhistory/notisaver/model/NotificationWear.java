/*
 * Serializable bundle of a notification's actions: its pending intent, reply intent, remote
 * inputs, extra pages and extras, keyed by a random id.
 */
package notificationhistory.notisaver.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public class NotificationWear implements Serializable {
    public String tag;
    public String id = UUID.randomUUID().toString();
    public String packageName = "";
    public Bundle bundle;
    public ArrayList<Notification> pages = new ArrayList<>();
    public PendingIntent pendingIntent;
    public ArrayList<RemoteInput> remoteInputs = new ArrayList<>();
    public PendingIntent replyIntent;
    public String resultKey = "";

    @Override
    public String toString() {
         // Joins id, intent, inputs and bundle with '*'; pendingIntent and bundle must be non-null
         // or this throws.
         return id + "*" + pendingIntent.toString() + "*" + remoteInputs.toString() + "*" + bundle.toString();
    }
}
