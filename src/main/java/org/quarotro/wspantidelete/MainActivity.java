/*
 * Shows the notifications saved as a JSON list under "Notifications" in the "Notification_DATA"
 * preferences, lets the user turn the listener service on or off, filter and search that list, and
 * handles banner, interstitial and rewarded ads. onCreate first runs verifyPremium so that
 * Constants.AD_FREE is set before any ad code reads it. It then builds the ListAdapter through
 * loadMessages, starts NotificationService and restores the switch from the saved "service_status"
 * flag. onResume reloads the list into that same adapter, so loadMessages must have run first. The
 * search box, the Back key and a "Sender" launch extra all narrow the list through the adapter's
 * filter.
 */
package org.quarotro.wspantidelete;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    private DrawerLayout drawerLayout;
    private Switch serviceSwitch;
    private TextView statustxt;
    private TextView info;
    private SharedPreferences sharedPreferences;
    private Gson gson;
    /**
     * Holds the last list parsed by getNotifications. When no JSON is stored it keeps its previous
     * value, which is an empty list after onCreate.
     */
    private ArrayList<Notification> notifications;
    private RecyclerView recyclerView;
    private ListAdapter adapter;
    private Context context;
    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Cleared by onResume once it has scheduled an interstitial after the user returns from the
     * settings screen, so the switch handler does not schedule a second one.
     */
    private boolean show = true;
    /**
     * Set when the user taps Allow in the permission dialog, so that onResume knows to show an
     * interstitial on the return from settings.
     */
    private boolean switch_clicked = false;
    /**
     * True while the list is narrowed to the sender from the launch extras, so the first Back
     * press removes that filter instead of leaving the screen.
     */
    private boolean filtered = false;
    private InterstitialAd mInterstitialAd;
    private SearchView searchView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_layout);
        context = getApplicationContext();
        // Must come before loadAds and the switch listener, because both read Constants.AD_FREE.
        verifyPremium();

        // variables
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarnew);
        serviceSwitch = (Switch) findViewById(R.id.service_switch);
        statustxt = (TextView) findViewById(R.id.statustxt);
        TextView navFooter = (TextView) findViewById(R.id.nav_footer);
        mAdView = (AdView) findViewById(R.id.mainAdView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        info = (TextView) findViewById(R.id.info);
        // onCreateOptionsMenu replaces this with the action view of the menu item, and
        // onBackPressed uses whichever view is current.
        searchView = (SearchView) findViewById(R.id.action_search);
        swipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.swiperefresh);

        // initialization
        gson = new Gson();
        notifications = new ArrayList<>();
        sharedPreferences = getSharedPreferences("Notification_DATA", MODE_PRIVATE);
        setSupportActionBar(toolbar);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mInterstitialAd = new InterstitialAd(context);
        // The ad unit id has to be set before loadAds calls loadAd on this interstitial.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        loadAds();
        // This creates the adapter. The sender filter below, onResume and the search listeners all
        // use it, so this call must come before them.
        loadMessages();
        startService(new Intent(this, NotificationService.class));

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadMessages();
                        // loadMessages finishes synchronously, so the spinner is hidden after a
                        // fixed 200 ms rather than on a completion callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }, 200);
                    }
                }
        );

        // switch button
        serviceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pkg=getApplicationContext().getPackageName();
                // Returns every enabled notification listener in one string. The check below only
                // tests whether this package name appears anywhere in it.
                String flat = Settings.Secure.getString(getContentResolver(),"enabled_notification_listeners");

                // The permission check runs only while the status text reads "Service not
                // running.", which is the turn-on case. The match is on that exact string, so it
                // must stay identical to the text set elsewhere. On failure the switch is reset to
                // off and the handler returns before anything is saved.
                if(statustxt.getText().equals("Service not running.")){
                    if (flat == null) {
                        askPermission();
                        serviceSwitch.setChecked(false);
                        return;
                    }

                    if (!flat.contains(pkg)) {
                        askPermission();
                        serviceSwitch.setChecked(false);
                        return;
                    }
                }

                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                SharedPreferences.Editor seditor= sharedPreferences.edit();
                if (serviceSwitch.isChecked()) {
                    deviceCheck();
                    statustxt.setText("Service running.");
                    seditor.putBoolean("service_status", true);
                    info.setText("Great! Now you will get Notification if someone deletes any message.");
                    if (!Constants.AD_FREE) {
                        // The interstitial is scheduled 1 s later only if it has loaded and
                        // onResume has not already shown one for this session.
                        if (mInterstitialAd.isLoaded() && show) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showInterstitial();
                                }
                            }, 1000);
                        }
                    }
                } else {
                    statustxt.setText("Service not running.");
                    seditor.putBoolean("service_status", false);
                    info.setText("turn on the service to see messages here after being deleted");
                }
                seditor.apply();
                seditor.commit();
            }
        });

        syncSwitchState();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_nav_txt, R.string.close_nav_txt);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        try {
            // Only a non-empty "Sender" extra applies a filter. If the extras lack that key,
            // getString yields null, and the resulting exception is swallowed by the catch, so the
            // full list stays visible.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String senderName = extras.getString("Sender");
                if (!senderName.equals("")) {
                    adapter.getFilter().filter(senderName);
                    filtered = true;
                    Toast.makeText(context, "Showing messages from "+senderName, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ignored) {

        }


    }

    /**
     * Starts from the not-running state and changes the text, switch and hint only when the saved
     * flag is true. The default is false, so a fresh install shows the service as off.
     */
    private void syncSwitchState() {
        statustxt.setText("Service not running.");
        if (sharedPreferences.getBoolean("service_status", false)) {
            statustxt.setText("Service running.");
            serviceSwitch.setChecked(true);
            info.setText("Great! Now you will get Notification if someone deletes any message.");
        }
    }

    /**
     * When ad-free, neither the banner nor the interstitial is requested, so later isLoaded checks
     * stay false.
     */
    private void loadAds() {

        if (!Constants.AD_FREE) {
            mAdView.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        }
    }

    private void showInterstitial() {
        if (!Constants.AD_FREE) {
            mInterstitialAd.show();
        }
    }

    /**
     * Builds a new adapter on every call, including swipe refresh, which drops any filter in
     * place. The hint is hidden when messages exist but is never shown again here.
     */
    private void loadMessages() {
        ArrayList<Notification> notis = getNotifications();
        if (notis.size() > 0) {
            info.setVisibility(View.INVISIBLE);
        }
        adapter = new ListAdapter(notis, context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The TypeToken supplies the full generic list type that Gson needs for the elements to become
     * Notification objects. If the key is absent, the current field is returned unchanged.
     */
    private ArrayList<Notification> getNotifications() {
        String json = sharedPreferences.getString("Notifications", null);
        if (json != null) {
            Type type = new TypeToken<ArrayList<Notification>>() {
            }.getType();
            notifications = gson.fromJson(json, type);
        }
        return notifications;
    }

    /**
     * The dialog has only an Allow button. Tapping it opens the notification-listener settings
     * screen by its action string, marks switch_clicked and logs a select_content analytics event
     * for the switch.
     */
    private void askPermission() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        dialog.setTitle("Permission Needed");
        dialog.setMessage("This app uses notification service to access messages before being deleted. Tap on " +
                "Allow to open setting and turn on notification access for Antidelete");
        dialog.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // NEW_TASK is required because the activity is started from the application
                // context rather than from this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                switch_clicked = true;

                getApplicationContext().startActivity(intent);


                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Switch");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Switch");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            }
        });

        dialog.show();
    }

    /**
     * Runs each time the screen returns to the foreground, for example after MessageActivity
     * deletes an entry. The stored list is pushed into the adapter built in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        notifications = getNotifications();
        if (notifications.size() > 0) {
            info.setVisibility(View.INVISIBLE);
        }


        adapter.changeData(notifications);

        if (!Constants.AD_FREE) {
            try {
                if (mInterstitialAd.isLoaded() && switch_clicked) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInterstitial();
                        }
                    }, 1000);
                    // Prevents the switch handler from scheduling another interstitial later in
                    // this activity's life.
                    show = false;
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.helpmenu) {
            startActivity(new Intent(this, HelpActivity.class));
            // The interstitial is shown right after HelpActivity starts. showInterstitial itself
            // skips this when ad-free.
            showInterstitial();
        }

        else if (item.getItemId() == R.id.sharemenu) shareApp();

        else if (item.getItemId() == R.id.aboutmenu) {
            startActivity(new Intent(this, AboutActivity.class));
        }

        else if (item.getItemId() == R.id.notiToggle) toggleNotifications();

        else if (item.getItemId() == R.id.directmessage) startPlayActivity("com.quarotro.photorecover");

        else if (item.getItemId() == R.id.premium) {
            if (Constants.AD_FREE) {
                Toast.makeText(context, "Already ad-free", Toast.LENGTH_SHORT).show();
            } else {
                rewardedVideo();
            }
        }


        drawerLayout.closeDrawer(Gravity.START);
        return false;
    }

    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Hey, Check out Antidelete App .By this app you can read WhatsApp messages even after they are deleted \uD83D\uDE33\uD83D\uDE33 \n" + "\n" +
                        "Download Now \uD83D\uDE03" + "\n\n" + "http://play.google.com/store/apps/details?id=" +
                        "org.quarotro.wspantidelete");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Flips the "NotificationStatus" flag in "Setting_config". The flag defaults to true, so the
     * first call turns it off.
     */
    private void toggleNotifications() {
        SharedPreferences notiPref = getSharedPreferences("Setting_config", MODE_PRIVATE);
        boolean status = notiPref.getBoolean("NotificationStatus", true);
        SharedPreferences.Editor editor = notiPref.edit();
        if (status) {
            editor.putBoolean("NotificationStatus", false);
            Toast.makeText(context, "Notifications turned OFF", Toast.LENGTH_SHORT).show();
        } else {
            editor.putBoolean("NotificationStatus", true);
            Toast.makeText(context, "Notifications turned ON", Toast.LENGTH_SHORT).show();
        }
        editor.apply();
        editor.commit();

    }

    /**
     * After confirmation, shows a progress dialog and loads a rewarded video bound to this
     * activity. The listener is attached after loadAd is called. It dismisses the progress dialog
     * on both load and failure, plays the video once loaded and calls activatePremium when the
     * reward is granted.
     */
    private void rewardedVideo() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        dialog.setTitle("Unlock Premium");
        dialog.setMessage("Watch a less than 1 minute video to remove ads till Midnight.");

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        dialog.setPositiveButton("Watch", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Use an activity context to get the rewarded video instance.
                progressDialog.show();
                mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(MainActivity.this);
                AdRequest adRequest = new AdRequest.Builder().build();
                String android_id = "ca-app-pub-0000000000000000/0000000000";
                mRewardedVideoAd.loadAd(android_id, adRequest);
                mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {


                    @Override
                    public void onRewardedVideoAdClosed() {

                    }

                    @Override
                    public void onRewarded(RewardItem reward) {
                        Toast.makeText(MainActivity.this, "Ads Removed", Toast.LENGTH_LONG).show();
                        // Reward the user.
                        activatePremium();
                    }



                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {
                        progressDialog.dismiss();
                        Toast.makeText(MainActivity.this, "Failed to load", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        progressDialog.dismiss();
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        Toast.makeText(MainActivity.this, "Don't close the video in between", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRewardedVideoStarted() {

                    }

                });

            }
        });

        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.show();
    }

    private void startPlayActivity(String pkg) {
        final Uri uri = Uri.parse("market://details?id=" + pkg);
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // These flags open the store page in its own task without keeping it in history. If no
            // app handles the market scheme, startActivity throws and the web page is opened
            // instead.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }

    }


    /**
     * Stores today's day of the month, for example 17 on the 17th, under "premium_status", then
     * calls recreate so that onCreate reruns verifyPremium and reads it.
     */
    private void activatePremium() {
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        String date = format.format(curDate);
        SharedPreferences premium = getSharedPreferences("Setting_config", 0);
        SharedPreferences.Editor editor = premium.edit();
        editor.putInt("premium_status", Integer.parseInt(date));
        editor.apply();
        editor.commit();
        recreate();
    }

    /**
     * AD_FREE is true only when the stored day equals today's day of the month. With a stored 17,
     * it is true on the 17th and false on the 18th. The default of -1 never equals a day value
     * from 1 to 31.
     */
    private void verifyPremium() {
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        String date = format.format(curDate);
        int start = getSharedPreferences("Setting_config", 0).getInt("premium_status", -1);
        int today = Integer.parseInt(date);
        Constants.AD_FREE = (start == today);
    }

    /**
     * After confirmation, removes the whole stored list and recreates the activity, which reloads
     * an empty list and shows the hint again. Both buttons try to show an interstitial.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clearall) {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.remove("Notifications");
                            editor.apply();
                            editor.commit();
                            Toast.makeText(context, "All Messages Cleared", Toast.LENGTH_SHORT).show();
                            showInterstitial();
                            recreate();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            showInterstitial();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        }


        return false;
    }

    /**
     * Back is handled in a fixed order: it first removes the sender filter, then closes the
     * drawer, then collapses the search box, and only then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (filtered) {
            adapter.getFilter().filter("");
            filtered = false;
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if(!searchView.isIconified()){
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView.setOnSearchClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While searching, the other toolbar items are hidden and pull-to-refresh
                        // is disabled. A refresh would rebuild the adapter and drop the active
                        // query.
                        setItemsVisibility(menu, searchItem, false);
                        searchView.requestFocus();
                        swipeRefreshLayout.setEnabled(false);
                    }
                });

        searchView.setOnCloseListener(
                new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        setItemsVisibility(menu, searchItem, true);
                        swipeRefreshLayout.setEnabled(true);
                        return false;
                    }
                });

        // listening to search query text change
        searchView.setOnQueryTextListener
                (
                        new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String s) {
                                // The list is filtered both on submit and on every keystroke.
                                // Returning false leaves the search view's default handling in
                                // place.
                                adapter.getFilter().filter(s);
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String s) {
                                adapter.getFilter().filter(s);
                                return false;
                            }
                        }
                );
        return true;
    }

    /**
     * Skips the search item by reference, so only the other items change visibility.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i=0; i<menu.size(); ++i)
        {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    /**
     * Called when the service is switched on. The dialog appears only when Build.MANUFACTURER
     * matches the name below, ignoring case. Allow opens that maker's autostart screen through an
     * explicit component. If that screen cannot be started, the exception is swallowed.
     */
    public void deviceCheck() {
        String xiaomi = "Xiaomi";

        String deviceManufacturer = Build.MANUFACTURER;

        final AlertDialog.Builder autostartDialog = new AlertDialog.Builder(MainActivity.this);
        autostartDialog.setTitle("Xiaomi device detected");
        autostartDialog.setMessage("Xiaomi devices require additional auto start permission to work properly.");
        autostartDialog.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    startActivity(intent);
                    Toast.makeText(context, "Turn on autostart for Antidelete from the list", Toast.LENGTH_SHORT).show();
                }catch (Exception e){}
            }
        });

        if (deviceManufacturer.equalsIgnoreCase(xiaomi)) autostartDialog.show();
    }

}
