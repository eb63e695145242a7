/*
 * Checks SMBLoginActivity's phone login under Robolectric. A login screen built from the intent
 * SplashNewActivity starts takes a phone number and shows a "Permission Required" alert. After the
 * alert is accepted, the test waits for a saved user id and a finishing screen, and expects it to
 * open BottomNavigationActivity. Other tests cover the ten-digit check, the settings alert after
 * the phone and call-log permissions are denied, and the Skip link. Skip opens home on a plain
 * start but returns RESULT_OK when the screen was started for a result from home's add button.
 * done() and clickAlert() idle the main looper after clicking, so posted work has run before the
 * next assertion.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;

import com.brirovio.mybook.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SMBLoginActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    @Test
    public void firstStartLogsInByMissedCallAndOpensHome() {
        // Granting both phone permissions up front sets this path apart from
        // refusedPhonePermissionsEndInSettingsAlert. There the same alert leads to a permission
        // request that is answered with denials.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        // The login screen is built from the very intent the splash started, so it gets whatever
        // extras the splash put in.
        SMBLoginActivity login = Robolectric.buildActivity(SMBLoginActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // The number changes from run to run. For example, nanoTime 123456789012 gives 456789012
        // after % 1_000_000_000, and 7_000_000_000 plus that is 7456789012, ten digits.
        String phone = String.valueOf(7_000_000_000L + System.nanoTime() % 1_000_000_000L);

        done(login, phone);
        // The status text already reads Verifying... once Done is accepted, before the alert is
        // answered.
        assertEquals("Verifying...", text(login, R.id.txtCallsUpdate));
        clickAlert("Permission Required", DialogInterface.BUTTON_POSITIVE);

        // Both conditions are needed. A saved USER_ID alone does not show that the screen has
        // finished and started home.
        Await.until("the login", () -> preferences.getIntData("USER_ID") != 0 && login.isFinishing());
        assertEquals("NearBook User", preferences.getStringData("USER_NAME"));
        assertTrue(preferences.getBooleanData("IS_MOBILE_SAVED"));
        assertEquals(phone, preferences.getStringData("USER_MOBILE"));
        assertTrue(preferences.getStringData("USER_DATA").contains(phone));
        assertEquals("Verified successfully", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), home.getComponent().getClassName());
        // Comparing getFlags() with assertEquals requires FLAG_ACTIVITY_CLEAR_TOP to be the only
        // flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void doneAsksForTenDigits() {
        SMBLoginActivity login = Robolectric.buildActivity(SMBLoginActivity.class).setup().get();

        // An empty field and a five-digit number each give their own toast. Done stays enabled
        // afterwards, so the user can try again.
        done(login, "");
        assertEquals("Please enter phone number", ShadowToast.getTextOfLatestToast());
        done(login, "98765");
        assertEquals("Please enter your 10 digit phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btnDone).isEnabled());
    }

    @Test
    public void refusedPhonePermissionsEndInSettingsAlert() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        SMBLoginActivity login = Robolectric.buildActivity(SMBLoginActivity.class).setup().get();
        done(login, "9876543210");
        clickAlert("Permission Required", DialogInterface.BUTTON_POSITIVE);

        // The request Robolectric recorded gives the request code and the permission array. The
        // result fed back therefore matches exactly what the activity asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        // The denial array takes its length from the request, so every asked permission is denied,
        // however many there are.
        int[] refusedAll = new int[asked.requestedPermissions.length];
        Arrays.fill(refusedAll, PackageManager.PERMISSION_DENIED);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refusedAll);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refused).getMessage().toString()
                .startsWith("You have not accepted phone and call logs permission"));
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted. After that the settings intent has been started.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
                shadowOf(login).getNextStartedActivity().getAction());
        // The login never completed, so USER_ID stays 0, as for a user who never logged in.
        assertEquals(0, preferences.getIntData("USER_ID"));
    }

    @Test
    public void skipOpensHomeOrAnswersTheAddBookCaller() {
        SMBLoginActivity login = Robolectric.buildActivity(SMBLoginActivity.class).setup().get();
        login.findViewById(R.id.textSkip).performClick();
        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, preferences.getIntData("USER_ID"));

        // Home is built on its own. Its fab starts the login for a result, and the test replays
        // that intent into a second login screen.
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        home.findViewById(R.id.fab).performClick();
        // Of the recorded launch, only the intent is needed to rebuild the login screen the way
        // home started it.
        Intent toLogin = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<SMBLoginActivity> fromAddBook =
                Robolectric.buildActivity(SMBLoginActivity.class, toLogin).setup();
        fromAddBook.get().findViewById(R.id.textSkip).performClick();
        // When started for a result, Skip returns RESULT_OK and finishes instead of opening home.
        assertEquals(Activity.RESULT_OK, shadowOf(fromAddBook.get()).getResultCode());
        assertTrue(fromAddBook.get().isFinishing());
    }

    /**
     * Sets the phone text and clicks Done, then idles the main looper so the toasts, dialogs and
     * posted steps from the click have run.
     */
    private static void done(SMBLoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.editPhoneNumber)).setText(phone);
        login.findViewById(R.id.btnDone).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void clickAlert(String title, int button) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title first makes the test fail on the wrong alert before any of its
        // buttons is pressed.
        assertEquals(title, shadowOf(alert).getTitle().toString());
        alert.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
