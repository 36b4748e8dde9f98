/*
 * Checks MessageActivity, opened from intent extras for one saved message: its delete item should
 * remove only the matching entry, keep the rest in order and finish the activity.
 */
package org.quarotro.wspantidelete;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void deleteRemovesOnlyThisMessageAndCloses() {
        // Two entries share the text "two", so keeping Bob's shows the delete matches on more than
        // the text.
        MainActivityTest.store(new Notification("com.whatsapp", "Bob", "two", "t1"),
                new Notification("com.whatsapp", "Ann", "two", "t2"),
                new Notification("com.whatsapp", "Bob", "three", "t3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("recieved", "com.whatsapp").putExtra("title", "Ann")
                .putExtra("text", "two").putExtra("time", "t2");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        // The plain com.whatsapp package should hide the received-in note that com.whatsapp.w4b
        // shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recievedapp).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.delete);
        List<Notification> kept = MainActivityTest.stored();
        assertEquals(2, kept.size());
        assertEquals("Bob", kept.get(0).title);
        assertEquals("two", kept.get(0).message);
        assertEquals("three", kept.get(1).message);
        assertTrue(activity.isFinishing());
    }
}
