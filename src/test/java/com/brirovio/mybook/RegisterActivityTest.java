/*
 * Exercises RegisterActivity's three ways in: the manual form, the extra dialogs shown when
 * IS_NEAR_LPU is saved, and Google sign-in. Google sign-in first collects a gender through
 * GenderActivity and then handles the Auth.ACTION_SIGN_IN result. A successful registration saves
 * the user in SharedPreferenceManager and finishes the activity. It also starts ChatService or
 * HomeTabActivity, depending on the path. The tests wait for that finish because it comes after
 * the click returns. Phone numbers and emails come from uniquePhone, so each run registers a
 * different user.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.chats.ChatService;
import com.brirovio.mybook.dialogs.CollegeSelectionDialog;
import com.brirovio.mybook.dialogs.ContactVisibleDialog;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    @After
    public void noGoogleAccount() {
        Auth.setTestAccount(null);
    }

    /** The drawer's Register row and NeedtoRegisterAcitivity open it with no extras. */
    private RegisterActivity open() {
        // setup() brings the activity to resumed before any view is clicked.
        return Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)).setup().get();
    }

    static String uniquePhone() {
        // Prefixes 8 to the last nine digits of System.nanoTime, zero-padded, for ten digits in
        // all. A nanoTime of 12345678901234 leaves 678901234 and gives "8678901234".
        return "8" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
    }

    /**
     * Overwrites all four fields on each call, so cases sharing one activity never carry values
     * over.
     */
    private static void fill(Activity register, String name, String phone, String email, String password) {
        ((EditText) register.findViewById(R.id.editUserName)).setText(name);
        ((EditText) register.findViewById(R.id.editPhone)).setText(phone);
        ((EditText) register.findViewById(R.id.editEmail)).setText(email);
        ((EditText) register.findViewById(R.id.editPswd)).setText(password);
    }

    @Test
    public void manualFormRegistersSavesTheUserAndStartsChat() {
        RegisterActivity register = open();
        String phone = uniquePhone();
        fill(register, "Meera Joshi", phone, "meera" + phone + "@mail.example", "secret1");
        // Picks a gender before submitting; the form offers it as clickable text.
        register.findViewById(R.id.txtFemale).performClick();

        register.findViewById(R.id.btnRegister).performClick();

        // The activity finishes only once registration has succeeded, which happens after the
        // click returns.
        Await.until("registered", register::isFinishing);
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        assertNotEquals(0, preferences.getIntData("USER_ID"));
        assertEquals("Meera Joshi", preferences.getStringData("USER_NAME"));
        assertTrue(preferences.getBooleanData("IS_MOBILE_SAVED"));
        assertEquals(phone, preferences.getStringData("USER_MOBILE"));
        assertTrue(preferences.getStringData("USER_DATA").contains("\"userPhone\":\"" + phone + "\""));
        // The service is started on the application, so it is read from the application's shadow,
        // not the activity's.
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void formChecksEachFieldBeforeSending() {
        RegisterActivity register = open();
        // One problem per row, in the order the form checks them: empty name, a phone that is only
        // a space, empty email, an address without the email shape, and empty password.
        String[][] cases = {
                {"", "9800000000", "a@mail.example", "pw", "Please enter your name"},
                {"Meera", " ", "a@mail.example", "pw", "Please enter your contact number"},
                {"Meera", "9800000000", "", "pw", "Please enter your email"},
                {"Meera", "9800000000", "not-an-email", "pw", "Please enter valid email"},
                {"Meera", "9800000000", "a@mail.example", "", "Please enter password"},
        };
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2], c[3]);
            register.findViewById(R.id.btnRegister).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // Drains the main looper so any late reaction would surface before the test checks that
        // nothing registered.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(register.isFinishing());
        assertEquals(0, preferences.getIntData("USER_ID"));
    }

    @Test
    public void nearLpuAsksCollegeThenContactVisibilityBeforeRegistering() {
        preferences.setBooleanData("IS_NEAR_LPU", true);
        RegisterActivity register = open();
        String phone = uniquePhone();
        fill(register, "Kabir Singh", phone, "kabir" + phone + "@mail.example", "secret2");

        register.findViewById(R.id.btnRegister).performClick();
        // With IS_NEAR_LPU saved, the register button first asks for a college instead of sending.
        Dialog college = ShadowDialog.getLatestDialog();
        assertTrue(college instanceof CollegeSelectionDialog);
        ((EditText) college.findViewById(R.id.editCollegeName)).setText("Lovely Professional University");
        college.findViewById(R.id.txtOk).performClick();
        // Confirming the college opens the contact-visibility question, and nothing is registered
        // yet, as USER_ID is still 0.
        Dialog visibility = ShadowDialog.getLatestDialog();
        assertTrue(visibility instanceof ContactVisibleDialog);
        assertEquals(0, preferences.getIntData("USER_ID"));
        // Answering No ends up as userVisibility 0 in the saved user.
        visibility.findViewById(R.id.txtNo).performClick();

        Await.until("registered", register::isFinishing);
        assertTrue(preferences.getStringData("USER_DATA").contains("\"userVisibility\":0"));
    }

    @Test
    public void googleSignInAsksGenderThenRegistersTheAccountAndOpensHome() {
        String email = "dev" + uniquePhone() + "@gmail.example";
        Auth.setTestAccount(new GoogleSignInAccount(email, "Dev Anand"));
        RegisterActivity register = open();

        register.findViewById(R.id.sign_in_button).performClick();
        // The button's first step is the gender request, not the sign-in.
        Intent genderRequest = shadowOf(register).getNextStartedActivity();
        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class, genderRequest).setup().get();
        gender.findViewById(R.id.radio_male).performClick();
        assertTrue(gender.isFinishing());
        // Hands GenderActivity's own result back to the register screen, as the system would when
        // that activity closes.
        shadowOf(register).receiveResult(genderRequest, shadowOf(gender).getResultCode(), shadowOf(gender).getResultIntent());

        Intent signIn = shadowOf(register).getNextStartedActivity();
        assertEquals(Auth.ACTION_SIGN_IN, signIn.getAction());
        // An OK result with an empty intent. The account used is the one set through
        // Auth.setTestAccount, whose email and name must end up in USER_DATA.
        shadowOf(register).receiveResult(signIn, Activity.RESULT_OK, new Intent());

        Await.until("registered", register::isFinishing);
        assertEquals(HomeTabActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(0, preferences.getIntData("USER_ID"));
        String user = preferences.getStringData("USER_DATA");
        assertTrue(user, user.contains("\"userEmail\":\"" + email + "\"") && user.contains("\"userName\":\"Dev Anand\""));
    }

    @Test
    public void googleSignInWithoutAnAccountStaysHere() {
        RegisterActivity register = open();
        register.findViewById(R.id.sign_in_button).performClick();
        Intent genderRequest = shadowOf(register).getNextStartedActivity();
        // Skips GenderActivity and returns gender 0 directly.
        shadowOf(register).receiveResult(genderRequest, Activity.RESULT_OK, new Intent().putExtra("gender", 0));

        Intent signIn = shadowOf(register).getNextStartedActivity();
        // A cancelled sign-in with no data must leave the screen open, start nothing and save no
        // user.
        shadowOf(register).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals(0, preferences.getIntData("USER_ID"));
    }

    @Test
    public void loginLinkOpensLogin() {
        RegisterActivity register = open();
        // The login link replaces this screen with LoginActivity.
        register.findViewById(R.id.txtLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }
}
