/*
 * Robolectric tests that drive MainActivity, and the screens it opens, through its views, menus,
 * drawer items and dialogs. They check the outcome in shared preferences, started intents, toasts
 * and list rows. Saved messages are one Gson JSON list under "Notifications" in the
 * "Notification_DATA" preferences: store() writes that list before an activity starts and stored()
 * reads it back, and the other test classes reuse both helpers. Work queued on the main looper is
 * run with idle(). Static fields of Constants, such as clickCount and AD_FREE, are read and set
 * directly.
 */
package org.quarotro.wspantidelete;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Filter;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The same preferences file holds the saved messages and the service_status flag; mode 0 is
     * MODE_PRIVATE.
     */
    static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Notification_DATA", 0);
    }

    /**
     * Replaces the whole saved list with these messages, in argument order. commit() writes
     * synchronously, so an activity started next sees the list; with no arguments the stored value
     * is "[]", not a missing key.
     */
    static void store(Notification... notifications) {
        data().edit().putString("Notifications", new Gson().toJson(Arrays.asList(notifications))).commit();
    }

    /**
     * Gson returns null for a null string, so this gives null when the key is absent, and tests
     * use that to check nothing was saved.
     */
    static List<Notification> stored() {
        return new Gson().fromJson(data().getString("Notifications", null),
                new TypeToken<ArrayList<Notification>>() {}.getType());
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the views are laid out and
     * RecyclerView children exist for row().
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerview);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Reads the i-th laid-out child, which is the i-th row only while the list is unscrolled and
     * every row fits on screen.
     */
    private static String row(MainActivity activity, int i) {
        return text(list(activity).getChildAt(i), R.id.message);
    }

    /**
     * Day of the month now, 1 to 31, the value the premium tests expect under premium_status.
     */
    private static int today() {
        return Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
    }

    /**
     * Fires the drawer menu item as if it were tapped, without opening the drawer.
     */
    private static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Runs every task already due on the main looper, such as posted UI updates and dialog
     * callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null if no AlertDialog has been shown, which
     * switchWithAccessRunsTheServiceAndTheStateComesBack relies on.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * A dialog button hands its listener to a handler, so idle() runs it before the caller
     * asserts.
     */
    private static void click(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * Removes and returns the oldest activity intent started since the last call, or null if there
     * is none.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Every test message shares one package and one time, so its place in the list comes only from
     * its place in the saved list.
     */
    private static Notification message(String title, String text) {
        return new Notification("com.whatsapp", title, text, "01/01/2026 10.00.00");
    }

    /**
     * With nothing stored, the info view is visible. Stored messages should appear in reverse of
     * stored order, so the message stored last is row 0.
     */
    @Test
    public void listShowsMessagesNewestFirstAndPullingDownReloads() {
        MainActivity empty = start();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.info).getVisibility());

        store(message("Bob", "old"), message("Ann", "new"));
        MainActivity activity = start();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.info).getVisibility());
        assertEquals("new", row(activity, 0));
        assertEquals("Ann", text(list(activity).getChildAt(0), R.id.sender));
        assertEquals("old", row(activity, 1));

        // Replaces the saved list behind the open activity, so only the refresh should bring in
        // the third message.
        store(message("Bob", "old"), message("Ann", "new"), message("Cy", "newest"));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swiperefresh);
        // Calls the refresh listener the SwipeRefreshLayout keeps in its private mListener field,
        // as a finished pull-down would. The test breaks if the support library renames that
        // field.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idle();
        // After the refresh there are 3 rows, with "newest", stored last, at the top.
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertEquals("newest", row(activity, 0));
    }

    /**
     * With no listener access recorded in Settings.Secure, the switch should stay off and ask for
     * permission, and the positive button should open the notification listener settings without
     * setting service_status.
     */
    @Test
    public void switchWithoutAccessAsksPermissionAndAllowOpensSettings() {
        MainActivity activity = start();
        Switch serviceSwitch = (Switch) activity.findViewById(R.id.service_switch);
        serviceSwitch.performClick();

        assertFalse(serviceSwitch.isChecked());
        assertEquals("Permission Needed", shadowOf(dialog()).getTitle());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", nextStarted().getAction());
        assertFalse(data().getBoolean("service_status", false));
    }

    @Test
    public void switchWithAccessRunsTheServiceAndTheStateComesBack() {
        // Writes the Settings.Secure value that holds enabled notification listeners as
        // package/class names. Here it names this app's NotificationService.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        MainActivity activity = start();
        activity.findViewById(R.id.service_switch).performClick();
        assertEquals("Service running.", text(activity, R.id.statustxt));
        assertTrue(data().getBoolean("service_status", false));
        // With access granted and the default Robolectric manufacturer, no dialog is shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A new activity is expected to read service_status back and restore both the switch and
        // the status text.
        MainActivity again = start();
        assertTrue(((Switch) again.findViewById(R.id.service_switch)).isChecked());
        assertEquals("Service running.", text(again, R.id.statustxt));

        again.findViewById(R.id.service_switch).performClick();
        assertEquals("Service not running.", text(again, R.id.statustxt));
        assertFalse(data().getBoolean("service_status", true));
    }

    @Test
    public void xiaomiGetsTheAutostartDialog() {
        // Build.MANUFACTURER is a static final field; ReflectionHelpers overwrites it so the
        // activity sees a Xiaomi device.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        // Only the package name is listed here, not package/class as in the previous test.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName());
        MainActivity activity = start();
        activity.findViewById(R.id.service_switch).performClick();
        assertEquals("Xiaomi device detected", shadowOf(dialog()).getTitle());
    }

    /** Runs the real Filter, which publishes its results on the main thread later, as on a device. */
    @Implements(Filter.class)
    public static class ShadowRealFilter {
        @RealObject
        private Filter realFilter;

        @Implementation
        protected void filter(CharSequence constraint, Filter.FilterListener listener) {
            reflector(FilterReflector.class, realFilter).filter(constraint, listener);
        }

        /**
         * Robolectric implements this interface at run time and matches its method to
         * Filter.filter by name and parameter types.
         */
        @ForType(Filter.class)
        interface FilterReflector {
            @Direct
            void filter(CharSequence constraint, Filter.FilterListener listener);
        }
    }

    /**
     * Polls at most 200 times, sleeping 10 ms and idling the looper each round, about 2 seconds in
     * all, for the worker thread's results to reach the adapter. If the count never matches, the
     * final assert fails with the last count.
     */
    private static void waitForRows(MainActivity activity, int count) throws InterruptedException {
        for (int i = 0; i < 200 && list(activity).getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, list(activity).getAdapter().getItemCount());
    }

    /**
     * A Sender extra should toast and narrow the list to that sender, giving 2 of the 3 stored
     * messages because Bob sent two.
     */
    @Test
    @Config(shadows = ShadowRealFilter.class)
    public void openedFromTheAlertShowsOnlyTheSenderUntilBack() throws Exception {
        store(message("Bob", "one"), message("Ann", "two"), message("Bob", "three"));
        MainActivity activity = start(new Intent(app, MainActivity.class).putExtra("Sender", "Bob"));
        assertEquals("Showing messages from Bob", ShadowToast.getTextOfLatestToast());
        waitForRows(activity, 2);

        // Back should first clear the sender filter, bringing back all 3 rows, rather than
        // finishing the activity.
        activity.onBackPressed();
        waitForRows(activity, 3);
        assertFalse(activity.isFinishing());
    }

    /**
     * Without ShadowRealFilter, Robolectric filters at once, so row counts can be checked right
     * after setQuery. "ann" matches Ann's name in any case. The first back should clear the query
     * and restore 2 rows, the second should collapse the search view, and neither should close the
     * activity.
     */
    @Test
    public void searchFiltersTheListAndBackClosesIt() {
        store(message("Bob", "lunch?"), message("Ann", "hi"));
        MainActivity activity = start();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbarnew);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // setIconified(false) expands the view. setQuery with submit false then fires only the
        // text-change listener.
        searchView.setIconified(false);
        searchView.setQuery("ann", false);
        assertEquals(1, list(activity).getAdapter().getItemCount());

        activity.onBackPressed();
        assertEquals("", searchView.getQuery().toString());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        activity.onBackPressed();
        assertTrue(searchView.isIconified());
        assertFalse(activity.isFinishing());
    }

    /**
     * Filters a new adapter directly. "BOB" matches Bob's name and the text "Bob said hi", giving
     * 2 rows; "Lunch" matches only "lunch?", giving 1 row; an empty string brings back all 3.
     */
    @Test
    public void filterMatchesNameOrTextInAnyCaseAndEmptyShowsAll() {
        ListAdapter adapter = new ListAdapter(new ArrayList<>(Arrays.asList(
                message("Bob", "lunch?"), message("Ann", "Bob said hi"), message("Cy", "ok"))), app);
        adapter.getFilter().filter("BOB");
        assertEquals(2, adapter.getItemCount());
        adapter.getFilter().filter("Lunch");
        assertEquals(1, adapter.getItemCount());
        adapter.getFilter().filter("");
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void tappingARowOpensTheMessageAndEveryThirdTapRetriesTheInterstitial() {
        // Row 0 is Ann's com.whatsapp.w4b message, because it was stored last.
        store(message("Bob", "old"), new Notification("com.whatsapp.w4b", "Ann", "new", "02/01/2026 09.30.00"));
        MainActivity activity = start();
        // clickCount is static, so it is reset here to make the expected count independent of
        // earlier tests.
        Constants.clickCount = 0;
        list(activity).getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());

        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        assertEquals("Ann", text(message, R.id.mSender));
        assertEquals("02/01/2026 09.30.00", text(message, R.id.mTime));
        assertEquals("new", text(message, R.id.mMessage));
        // The com.whatsapp.w4b package should show the WhatsApp Business note on the message
        // screen.
        assertEquals("This message was recieved in WhatsApp Business",
                text(message, R.id.recievedapp));
        assertTrue(((android.widget.ImageView) message.findViewById(R.id.imageView)).getDrawable() != null);

        list(activity).getChildAt(1).performClick();
        list(activity).getChildAt(1).performClick();
        assertEquals(2, Constants.clickCount);
    }

    /**
     * The negative button should keep the one saved message. The positive button should remove the
     * Notifications key entirely, so stored() sees null rather than an empty list, and show a
     * toast.
     */
    @Test
    public void clearAllAsksAndOnlyYesEmptiesTheList() {
        store(message("Bob", "hello"));
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.clearall);
        assertEquals("Are you sure?", shadowOf(dialog()).getMessage());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, stored().size());

        shadowOf(activity).clickMenuItem(R.id.clearall);
        click(DialogInterface.BUTTON_POSITIVE);
        assertNull(data().getString("Notifications", null));
        assertEquals("All Messages Cleared", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each tap flips NotificationStatus in "Setting_config". The first tap gives false, so an
     * unset value must count as on.
     */
    @Test
    public void alertsItemFlipsTheSetting() {
        MainActivity activity = start();
        SharedPreferences settings = app.getSharedPreferences("Setting_config", 0);
        drawer(activity, R.id.notiToggle);
        assertFalse(settings.getBoolean("NotificationStatus", true));
        assertEquals("Notifications turned OFF", ShadowToast.getTextOfLatestToast());
        drawer(activity, R.id.notiToggle);
        assertTrue(settings.getBoolean("NotificationStatus", false));
        assertEquals("Notifications turned ON", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareItemSendsTheShareText() {
        drawer(start(), R.id.sharemenu);
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(Constants.SHARE, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Before checkActivities(true), Robolectric records any started intent, so the market link is
     * recorded. Afterwards an intent with no resolver throws, and only the web link is given a
     * resolver, so the second tap is expected to fall back to the web page.
     */
    @Test
    public void directMessageOpensTheStorePageElseTheWebPage() {
        MainActivity activity = start();
        drawer(activity, R.id.directmessage);
        assertEquals("market://details?id=com.quarotro.photorecover", nextStarted().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "http://play.google.com/store/apps/details?id=com.quarotro.photorecover"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        drawer(activity, R.id.directmessage);
        assertEquals(web.getDataString(), nextStarted().getDataString());
    }

    @Test
    public void helpItemOpensHelp() {
        drawer(start(), R.id.helpmenu);
        Intent intent = nextStarted();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        String text = text(help, R.id.helptext);
        assertTrue(text.contains(Constants.PERMISSION_REASON) && text.contains(Constants.XIAOMI));
    }

    @Test
    public void aboutItemOpensAbout() {
        drawer(start(), R.id.aboutmenu);
        Intent intent = nextStarted();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // The exact text fixes both the app name and Constants.VERSION_NAME.
        assertEquals("Antidelete\nVersion 3.6", text(about, R.id.abouttext));
    }

    /**
     * The positive button should try to load the rewarded video, toast a load failure and leave
     * AD_FREE false. A reward then stores today's day of the month as premium_status and sets
     * AD_FREE, after which the premium item only shows a toast.
     */
    @Test
    public void removeAdsFailsToLoadWithoutANetworkAndARewardMakesTodayAdFree() {
        MainActivity activity = start();
        drawer(activity, R.id.premium);
        assertEquals("Unlock Premium", shadowOf(dialog()).getTitle());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Failed to load", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.AD_FREE);

        // Gets the shared rewarded video instance and fires the listener the activity registered
        // on it; null means no reward item is passed.
        MobileAds.getRewardedVideoAdInstance(activity).getRewardedVideoAdListener().onRewarded(null);
        idle();
        assertEquals(today(), app.getSharedPreferences("Setting_config", 0).getInt("premium_status", -1));
        assertTrue(Constants.AD_FREE);
        drawer(activity, R.id.premium);
        assertEquals("Already ad-free", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adFreeHoldsOnlyOnTheRewardedDay() {
        // today() % 28 + 1 is always a day from 1 to 28 that differs from today, for example 28
        // gives 1 and 5 gives 6.
        app.getSharedPreferences("Setting_config", 0).edit().putInt("premium_status", today() % 28 + 1).commit();
        start();
        assertFalse(Constants.AD_FREE);
        app.getSharedPreferences("Setting_config", 0).edit().putInt("premium_status", today()).commit();
        start();
        assertTrue(Constants.AD_FREE);
    }

    @Test
    public void bannersAreTheAdStandIns() {
        assertTrue(start().findViewById(R.id.mainAdView) instanceof AdView);
    }
}
