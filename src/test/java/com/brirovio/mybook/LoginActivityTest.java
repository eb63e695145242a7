/*
 * Tests phone and password sign-in. Tests that need an account first create one through the real
 * register form and wait for it to finish. They then clear preferences and started services, so
 * the login that follows starts signed out and its own service start can be observed. Sign-in must
 * store the user's name, phone and id, mark the mobile saved and start ChatService, while empty
 * fields and a wrong password are refused with toasts.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.chats.ChatService;
import com.brirovio.mybook.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    /** RegisterActivity's "Login" link and NeedtoRegisterAcitivity's sign-in open it with no extras. */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
    }

    private static void fill(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.editPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.editPswd)).setText(password);
    }

    /** A user of this test's own, registered through the register form. */
    private String registered(String password) {
        // Goes through RegisterActivity so the account exists wherever login checks it, and a
        // unique phone keeps runs from colliding.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = RegisterActivityTest.uniquePhone();
        ((EditText) register.findViewById(R.id.editUserName)).setText("Ira Sen");
        ((EditText) register.findViewById(R.id.editPhone)).setText(phone);
        ((EditText) register.findViewById(R.id.editEmail)).setText("ira" + phone + "@mail.example");
        ((EditText) register.findViewById(R.id.editPswd)).setText(password);
        register.findViewById(R.id.btnRegister).performClick();
        Await.until("registered", register::isFinishing);
        // Drops whatever the register screen stored or started, so the asserts after login see
        // only the login's effects.
        preferences.clearPreferences();
        shadowOf(app).clearStartedServices();
        return phone;
    }

    @Test
    public void registeredPhoneAndPasswordSignIn() {
        String phone = registered("pass123");
        LoginActivity login = open();
        fill(login, phone, "pass123");

        login.findViewById(R.id.btnLogin).performClick();

        Await.until("signed in", login::isFinishing);
        assertEquals("Ira Sen", preferences.getStringData("USER_NAME"));
        assertTrue(preferences.getBooleanData("IS_MOBILE_SAVED"));
        assertEquals(phone, preferences.getStringData("USER_MOBILE"));
        // Any nonzero id passes, since the id was assigned when registering.
        assertTrue(preferences.getIntData("USER_ID") != 0);
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        String phone = registered("pass123");
        LoginActivity login = open();
        fill(login, "", "pass123");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter your contact number", ShadowToast.getTextOfLatestToast());
        // A single space counts as no password.
        fill(login, phone, " ");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());

        fill(login, phone, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // With both fields filled the refusal arrives later, so the test waits for it and then
        // idles before checking that the screen stayed open and no id was stored.
        Await.until("refused", () -> "Invalid phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertEquals(0, preferences.getIntData("USER_ID"));
    }

    @Test
    public void forgotPasswordLinkOpensItsScreen() {
        LoginActivity login = open();
        login.findViewById(R.id.txtForgotPassword).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
