/*
 * Checks that AgentBookDetailActivity opens with no extras and inflates the book detail layout
 * with its heart icon.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentBookDetailActivityTest {

    @Test
    public void opensWithTheBookDetailLayout() {
        // Built with no intent, so it must start without a bookId.
        Activity screen = Robolectric.buildActivity(AgentBookDetailActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.layoutBookDetails));
        assertNotNull(screen.findViewById(R.id.iconHeart));
    }
}
