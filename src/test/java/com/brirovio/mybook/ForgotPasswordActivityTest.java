/*
 * Tests the password reset screen. A registered email ends in a success dialog whose positive
 * button closes the screen, while a blank or unknown email leaves the screen open with a toast.
 * Each test builds a fresh screen through open and submits through send, which types the email and
 * clicks done.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    /** LoginActivity's "Forgot password?" opens it with no extras. */
    private ForgotPasswordActivity open() {
        return Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ForgotPasswordActivity.class)).setup().get();
    }

    private static void send(ForgotPasswordActivity screen, String email) {
        ((EditText) screen.findViewById(R.id.editEmail)).setText(email);
        screen.findViewById(R.id.btnDone).performClick();
    }

    @Test
    public void registeredEmailGetsThePasswordSent() {
        ForgotPasswordActivity screen = open();
        send(screen, "asha@mail.example");

        // ProgressDialog is a subclass of AlertDialog, so the wait skips a progress dialog and
        // stops only when the later result dialog is the latest one.
        Await.until("the sent dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("An email with your password is sent successfully to your email address.",
                shadowOf(sent).getMessage().toString());
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the button click posted, after which the screen must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyOrUnknownEmailIsRefused() {
        ForgotPasswordActivity screen = open();
        // Whitespace-only input is refused at once, with no wait, so the toast is already there to
        // assert.
        send(screen, "  ");
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());

        send(screen, "nobody.here@mail.example");
        // The unknown-email refusal arrives later than the click, so the test waits for its toast
        // text.
        Await.until("refused", () -> "Email id is not registered. Please try again with valid email"
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
