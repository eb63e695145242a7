/*
 * Checks that the FAQ screen's expandable list holds eleven question groups, that each opens on a
 * click to exactly one answer child, and spot-checks the text of the first and last question and
 * answer.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void elevenQuestionsEachOpenToItsAnswer() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(11, adapter.getGroupCount());
        for (int group = 0; group < 11; group++) {
            // performItemClick takes a flat list position, which shifts as earlier groups expand
            // their answer rows, so each group's position is computed afresh from its packed
            // position after the previous clicks.
            int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
            list.performItemClick(null, position, group);
            assertTrue(list.isGroupExpanded(group));
            assertEquals(1, adapter.getChildrenCount(group));
        }
        assertEquals("About NearBook", adapter.getGroup(0));
        assertTrue(((String) adapter.getChild(0, 0)).startsWith("NearBook is a classified marketplace"));
        assertEquals("How do I sell a book on NearBook?", adapter.getGroup(10));
        assertTrue(((String) adapter.getChild(10, 0)).startsWith("Click on the \"Sell\" button"));
    }
}
