/*
 * Checks the screen that asks a guest to register. The FROM_REGISTER extra picks which explanation
 * its text view shows, and its two buttons start the register or login screen and close the
 * prompt. Each check builds a fresh activity through open, because a prompt that has been clicked
 * is already finishing.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeedtoRegisterAcitivityTest {

    private final Context app = ApplicationProvider.getApplicationContext();

    /** HomeTabActivity's "+" and drawer open it with FROM_REGISTER 0; BookDetailActivity with 1 and 3. */
    private NeedtoRegisterAcitivity open(int from) {
        // setup() runs the activity through create, start and resume, so the text has already been
        // chosen from the extra when the view is read.
        return Robolectric.buildActivity(NeedtoRegisterAcitivity.class,
                new Intent(app, NeedtoRegisterAcitivity.class).putExtra("FROM_REGISTER", from)).setup().get();
    }

    @Test
    public void textSaysWhyRegistrationIsNeeded() {
        // from and text are parallel arrays: entry i of from must show string text[i]. So 3 pairs
        // with the to-call text, and 2 pairs with the request-book text even though it is listed
        // last.
        int[] from = {0, 1, 3, 2};
        int[] text = {R.string.register_need_add_book, R.string.register_need_contact_detail,
                R.string.register_need_to_call, R.string.register_need_request_book};
        for (int i = 0; i < from.length; i++) {
            TextView shown = open(from[i]).findViewById(R.id.txtToRegister);
            assertEquals(app.getString(text[i]), shown.getText().toString());
        }
    }

    @Test
    public void registerAndSignInOpenTheirScreensAndClose() {
        NeedtoRegisterAcitivity prompt = open(0);
        prompt.findViewById(R.id.btnRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prompt.isFinishing());

        // A second prompt is opened because the first is finishing after its click.
        NeedtoRegisterAcitivity other = open(0);
        other.findViewById(R.id.sign_in_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
