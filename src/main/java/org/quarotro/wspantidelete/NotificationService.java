/*
 * Listens to posted notifications and, while the "service_status" preference is on, keeps a JSON
 * list of WhatsApp message notifications in the "Notification_DATA" preferences. A notification
 * whose text contains "This message was deleted" raises a local alert that opens MainActivity with
 * the sender, if "NotificationStatus" in "Setting_config" is true (its default). When that setting
 * is false, such a notification is stored like any other. Titles go through processName before
 * both alerting and storing, so the duplicate check compares cleaned names.
 */
package org.quarotro.wspantidelete;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationService extends NotificationListenerService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after killing it for memory.
        return START_STICKY;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn){
        SharedPreferences settings=getSharedPreferences("Notification_DATA",MODE_PRIVATE);
        // The default is false, so nothing is alerted or stored until this flag has been set to
        // true.
        if (settings.getBoolean("service_status", false)) {
            String pack = sbn.getPackageName();
            Bundle extras = sbn.getNotification().extras;
            String title = extras.getString("android.title");
            String text = extras.getString("android.text");
            // Missing extras become empty strings so the equals, contains and startsWith calls
            // below cannot throw.
            if(pack == null){
                pack = "";
            } if(title == null){
                title = "";
            } if(text == null){
                text = "";
            }

            // Only the two listed packages pass; summary notifications ("messages from", " new
            // messages") and titles starting with "WhatsApp" are skipped, so mostly per-chat
            // message notifications reach storage.
            if((pack.equals("com.whatsapp") || pack.equals("com.whatsapp.w4b")) && !(text.contains("messages from")) && !(text.contains(" new messages")) && !title.startsWith("WhatsApp")) {
                if (text.contains("This message was deleted")) {
                    SharedPreferences prefs = getSharedPreferences("Setting_config", Context.MODE_PRIVATE);
                    boolean status = prefs.getBoolean("NotificationStatus",true);
                    if(status) {
                        //initializing and creating notification
                        //sending detected deleted message to user
                        title = processName(title);
                        Intent intent = new Intent(NotificationService.this, MainActivity.class);
                        intent.putExtra("Sender", title);
                        // The request code comes from the current time cut to an int, so each
                        // alert gets its own PendingIntent rather than matching an earlier one
                        // whose extras differ.
                        PendingIntent pIntent = PendingIntent.getActivity(NotificationService.this, (int) System.currentTimeMillis(), intent, 0);
                        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        NotificationCompat.Builder mBuilder =
                                new NotificationCompat.Builder(NotificationService.this)
                                        .setSound(soundUri)
                                        .setContentIntent(pIntent)
                                        .setContentTitle("Deleted Message Detected")
                                        .setAutoCancel(true)
                                        .setContentText("A message was deleted by " + title + ". Click to check.");
                        // Both branches set the same icon; only Lollipop and later also get the
                        // accent color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mBuilder.setSmallIcon(R.drawable.ic_stat_name);
                            mBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            mBuilder.setSmallIcon(R.drawable.ic_stat_name);
                        }
                        // A fixed id means each new alert replaces the previous one, so only the
                        // latest sender is shown.
                        int mNotificationId = 1;
                        NotificationManager mNotificationManager =
                                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Builds the notification and issues it.
                        if (mNotificationManager != null) {
                            mNotificationManager.notify(mNotificationId, mBuilder.build());
                        }
                        // Returning here keeps the deleted-message placeholder out of the stored
                        // list.
                        return;
                    }
                }
                Date date = new Date();
                // Pattern gives day/month/year then hours.minutes.seconds with dots, in the
                // default time zone.
                SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy HH.mm.ss");
                String d = ft.format(date);
                Gson gson = new Gson();
                ArrayList<Notification> tempnotifications = new ArrayList<Notification>();
                Type type = new TypeToken<ArrayList<Notification>>() {
                }.getType();
                // The whole list lives in one JSON string under "Notifications"; every call reads
                // it, appends and rewrites it, so the work grows with the list.
                String json = settings.getString("Notifications", null);
                if (json != null) {
                    tempnotifications = gson.fromJson(json, type);
                }
                title = processName(title);
                // skip messages that are already stored
                for (int i = 0; i < tempnotifications.size(); i++) {
                    // An entry counts as a duplicate when text and cleaned title both match,
                    // whatever its package or time.
                    if (tempnotifications.get(i).message.equals(text) && tempnotifications.get(i).title.equals(title)) {
                        return;
                    }
                }
                Notification notification = new Notification(pack, title, text, d);
                tempnotifications.add(notification);
                SharedPreferences.Editor editor=settings.edit();
                json = gson.toJson(tempnotifications);
                editor.putString("Notifications", json);
                editor.apply();
                editor.commit();
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn){
        super.onNotificationRemoved(sbn);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Antidelete","Destroyed");
    }

    /**
     * Removes the span from the first "(" to the first ")" inclusive, e.g. "Bob (2)" drops indices
     * 4 to 6 and becomes "Bob " with a trailing space. If ")" is missing or comes before "(", no
     * index lies in the range and nothing is removed.
     */
    public String processName(String name){
        StringBuilder stringBuilder=new StringBuilder();
        try {
            // drop the part in parentheses
            if (name.contains("(")) {
                int ind1 = name.indexOf("(");
                int ind2 = name.indexOf(")");
                for (int i = 0; i < name.length(); i++) {
                    if (!(i >= ind1 && i <= ind2))
                        stringBuilder.append(name.charAt(i));
                }
                name = stringBuilder.toString();
            }

            // A colon is removed only at the third-from-last position, e.g. "Ab:cd" has length 5,
            // k is 2, and the colon at index 2 goes, giving "Abcd".
            if (name.contains(":")) {
                int ind3 = name.indexOf(':');
                int length = name.length();
                int k = length - 3;
                if (k == ind3) {
                    stringBuilder = new StringBuilder(name).deleteCharAt(ind3);
                    name = stringBuilder.toString();
                }
            }
        }catch (Exception e) {
        }
        // Any exception, such as a null name, is swallowed and the name is returned as far as it
        // was processed, so a null comes back as null.
        return name;
    }
}
