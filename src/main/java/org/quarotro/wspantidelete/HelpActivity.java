/*
 * Shows the help screen: one text view that joins four texts from Constants in a fixed order, with
 * a blank line between each pair.
 */
package org.quarotro.wspantidelete;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        TextView helpText = (TextView) findViewById(R.id.helptext);
        helpText.setText(Constants.PERMISSION_REASON + "\n\n" + Constants.TURNON + "\n\n"
                + Constants.ASALERT + "\n\n" + Constants.XIAOMI);
    }
}
