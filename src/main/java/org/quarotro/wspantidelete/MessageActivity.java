/*
 * Shows one saved message taken from the intent extras "title", "time", "text" and "recieved",
 * with a banner ad unless ad-free and a tile built from the sender's first letter. Its delete item
 * removes matching entries from the same "Notifications" JSON list that MainActivity reads, then
 * finishes. MainActivity.onResume then shows the shortened list.
 */
package org.quarotro.wspantidelete;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MessageActivity extends AppCompatActivity {
    /**
     * Kept as fields because deleteMessage matches stored entries on both of them.
     */
    private String msg;
    private String sender;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        // variables
        Toolbar toolbar = (Toolbar) findViewById(R.id.mtoolbar);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        TextView mSender = (TextView) findViewById(R.id.mSender);
        TextView mTime = (TextView) findViewById(R.id.mTime);
        TextView mMessage = (TextView) findViewById(R.id.mMessage);
        TextView mRecieved = (TextView) findViewById(R.id.recievedapp);


        // initialization
        setSupportActionBar(toolbar);
        try {
        //noinspection ConstantConditions
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }catch (Exception ignored) {
        }


        sender = getIntent().getStringExtra("title");
        String time = getIntent().getStringExtra("time");
        String recievedapp = getIntent().getStringExtra("recieved");
        msg = getIntent().getStringExtra("text");

        mSender.setText(sender);
        mTime.setText(time);
        mMessage.setText(msg);

        // The note appears only when the extra names exactly this package. Any other value hides
        // it but keeps its space, since the view is INVISIBLE rather than GONE.
        if(recievedapp.equals("com.whatsapp.w4b")) {
            mRecieved.setText("This message was recieved in WhatsApp Business");
        }else{
            mRecieved.setVisibility(View.INVISIBLE);
        }

        if(!Constants.AD_FREE) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Text Drawable
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // substring throws on an empty or null sender, so the catch falls back to a round "#"
        // tile.
        try {
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .height(500)
                    .width(1000)
                    .endConfig()
                    .buildRect(sender.substring(0, 1), generator.getRandomColor());
            imageView.setImageDrawable(drawable);
        } catch (Exception e) {
            TextDrawable drawable = TextDrawable.builder().buildRound("#", generator.getRandomColor());
            imageView.setImageDrawable(drawable);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.message_toolbar_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == R.id.delete){
            deleteMessage();
            finish();
        }
        return false;

    }

    /**
     * An entry matches only when both its message and title equal the ones shown. index serves as
     * a found flag, so the list is written back only if something was removed.
     */
    private void deleteMessage () {
        Gson gson = new Gson();
        int index = -1;
        SharedPreferences sharedPreferences = getSharedPreferences("Notification_DATA", MODE_PRIVATE);
        ArrayList<Notification> tempnotifications = new ArrayList<>();
        Type type = new TypeToken<ArrayList<Notification>>() {}.getType();
        String json = sharedPreferences.getString("Notifications", null);
        if (json != null) {
            tempnotifications = gson.fromJson(json, type);
        }
        for (int i = 0; i < tempnotifications.size(); i++) {
            String tmsg = tempnotifications.get(i).message;
            if (tmsg.equals(msg) && tempnotifications.get(i).title.equals(sender)) {
                tempnotifications.remove(i);
                index = i;
            }
        }
        if (index != -1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            json = gson.toJson(tempnotifications);
            editor.putString("Notifications", json);
            editor.apply();
            editor.commit();
        }
        
    }

}
