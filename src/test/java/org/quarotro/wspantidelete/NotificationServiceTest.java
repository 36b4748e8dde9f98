/*
 * Feeds hand-built status-bar notifications straight into
 * NotificationService.onNotificationPosted. It checks what the service saves under
 * "Notification_DATA" and which alert it posts. Each test starts from a new service with
 * service_status set to true. A deleted-message notice should raise an alert with id 1 instead of
 * being saved, unless NotificationStatus in "Setting_config" is false. processName, the
 * sender-name trimming, is also tested on its own.
 */
package org.quarotro.wspantidelete;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private NotificationService service;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        // create() runs onCreate, so the tests can call onNotificationPosted directly.
        service = Robolectric.buildService(NotificationService.class).create().get();
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without this flag the service is expected to save nothing, as the skip test shows after
        // clearing it.
        prefs("Notification_DATA").edit().putBoolean("service_status", true).commit();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Sets only the android.title and android.text extras. The StatusBarNotification uses id 1, a
     * null tag and the current time as post time.
     */
    private void post(String pkg, String title, String text) {
        android.app.Notification notification = new android.app.Notification();
        notification.extras.putString("android.title", title);
        notification.extras.putString("android.text", text);
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0,
                notification, Process.myUserHandle(), System.currentTimeMillis()));
    }

    @Test
    public void keepsWhatsAppMessagesWithCleanedNames() {
        // Both com.whatsapp and com.whatsapp.w4b messages should be kept in arrival order. "Bob
        // (work)" loses its parentheses but keeps the space before them, giving "Bob ". The regex
        // requires the time as two-digit day and month, a four-digit year, then hours, minutes and
        // seconds joined by dots.
        post("com.whatsapp", "Bob (work)", "hello");
        post("com.whatsapp.w4b", "Shop", "order ready");
        post("com.whatsapp", "Ann", "hello");

        List<Notification> kept = MainActivityTest.stored();
        assertEquals(3, kept.size());
        assertEquals("com.whatsapp", kept.get(0).pkg);
        assertEquals("Bob ", kept.get(0).title);
        assertEquals("hello", kept.get(0).message);
        assertTrue(kept.get(0).time.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d\\.\\d\\d\\.\\d\\d"));
        assertEquals("com.whatsapp.w4b", kept.get(1).pkg);
        assertEquals("order ready", kept.get(1).message);
        assertEquals("Ann", kept.get(2).title);
    }

    @Test
    public void deletedMessageAlertOpensTheSendersMessages() throws Exception {
        // In the alert text, the space before the full stop comes from the trimmed name "Bob ".
        post("com.whatsapp", "Bob (work)", "This message was deleted");

        android.app.Notification alert = shadowOf(notificationManager).getNotification(1);
        assertEquals("Deleted Message Detected", alert.extras.getString("android.title"));
        assertEquals("A message was deleted by Bob . Click to check.", alert.extras.getString("android.text"));
        assertEquals(R.drawable.ic_stat_name, alert.icon);
        // While alerts are on, the deleted notice itself is not saved.
        assertNull(MainActivityTest.stored());

        // Sending the alert's PendingIntent should open MainActivity with the trimmed sender as
        // the Sender extra, which MainActivityTest shows filters the list.
        alert.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Bob ", opened.getStringExtra("Sender"));
    }

    @Test
    public void alertsOffKeepsTheDeletedNoticeWithoutAlerting() {
        // With alerts off, no alert is posted and the notice is saved like any other message.
        prefs("Setting_config").edit().putBoolean("NotificationStatus", false).commit();
        post("com.whatsapp", "Bob", "This message was deleted");

        assertEquals(0, shadowOf(notificationManager).size());
        assertEquals("This message was deleted", MainActivityTest.stored().get(0).message);
    }

    /**
     * Only the first message should survive. Another app's package, the summaries "3 messages from
     * 2 chats" and "5 new messages", the WhatsApp Web notice and an exact repeat are skipped. Once
     * service_status is false, even a deleted notice neither saves nor alerts.
     */
    @Test
    public void skipsWhatIsNotANewWhatsAppMessage() {
        post("com.whatsapp", "Bob", "first");
        post("org.telegram.messenger", "Bob", "other app");
        post("com.whatsapp", "Bob", "3 messages from 2 chats");
        post("com.whatsapp", "Bob", "5 new messages");
        post("com.whatsapp", "WhatsApp Web", "is active");
        post("com.whatsapp", "Bob", "first");
        prefs("Notification_DATA").edit().putBoolean("service_status", false).commit();
        post("com.whatsapp", "Bob", "while off");
        post("com.whatsapp", "Bob", "This message was deleted");

        List<Notification> kept = MainActivityTest.stored();
        assertEquals(1, kept.size());
        assertEquals("Bob", kept.get(0).title);
        assertEquals(0, shadowOf(notificationManager).size());
    }

    /**
     * Removing "(2)" from "Al (2): b" also drops the colon after it, leaving two spaces, while
     * "Team: Ann" keeps its colon, so not every colon is removed.
     */
    @Test
    public void processNameDropsParenthesesAndTheColonBeforeTheLastTwo() {
        assertEquals("Bob ", service.processName("Bob (work)"));
        assertEquals("Al  b", service.processName("Al (2): b"));
        assertEquals("Team: Ann", service.processName("Team: Ann"));
        assertEquals("Ann", service.processName("Ann"));
    }
}
