/*
 * Shows the about screen: one text view holding the app name, then the version name on the next
 * line.
 */
package org.quarotro.wspantidelete;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView aboutText = (TextView) findViewById(R.id.abouttext);
        aboutText.setText(getString(R.string.app_name) + "\n" + Constants.VERSION_NAME);
    }
}
