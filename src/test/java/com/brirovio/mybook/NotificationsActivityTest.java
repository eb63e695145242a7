/*
 * Opens the notifications screen with a plain intent and checks its header: the title text, the
 * right-hand icon left invisible, and that the back handler finishes the activity.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void showsItsHeaderAndBackCloses() {
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), NotificationsActivity.class)).setup().get();

        assertEquals("Notifications", ((TextView) screen.findViewById(R.id.heading)).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iconRight).getVisibility());
        // onClickBack is called directly with a null view, so this passes only while the handler
        // ignores its argument.
        screen.onClickBack(null);
        assertTrue(screen.isFinishing());
    }
}
