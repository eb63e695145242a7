/*
 * Drives PaymentActivity in its two modes: with no bookId extra it is the donation form, and with
 * one it is the book payment form prefilled from the saved user. Pressing pay checks the fields in
 * a fixed order. Once all pass, it creates an order and starts the Razorpay checkout activity. The
 * tests then call the checkout callbacks onPaymentSuccess and onPaymentError directly to check
 * what the screen does with each outcome.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.razorpay.Checkout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Donation (from the profile's donate row) and payment for a book (from TransparentActivity). */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private static PaymentActivity open(Intent intent) {
        // setup() completes create, start and resume, so the mode and any prefill are settled
        // before a test reads the views.
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    private static PaymentActivity openDonation() {
        return open(new Intent(ApplicationProvider.getApplicationContext(), PaymentActivity.class));
    }

    /**
     * Sets all four fields on each call, so a reused activity never keeps a value from an earlier
     * case.
     */
    private static void fill(PaymentActivity activity, String phone, String name, String email, String amount) {
        ((EditText) activity.findViewById(R.id.editPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.editName)).setText(name);
        ((EditText) activity.findViewById(R.id.editEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.editAmount)).setText(amount);
    }

    @Test
    public void donationCreatesAnOrderAndOpensCheckout() throws Exception {
        PaymentActivity activity = openDonation();
        assertEquals("Support Us", ((TextView) activity.findViewById(R.id.headingPayment)).getText().toString());
        // The address section stays hidden in donation mode.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutAddress).getVisibility());
        fill(activity, "9000000001", "Asha Verma", "asha@mail.example", "500");

        activity.findViewById(R.id.btnPay).performClick();

        // One-element array because the lambda can only write through an effectively final
        // reference. The intent is kept once it shows up, since getNextStartedActivity removes
        // what it returns.
        Intent[] checkout = new Intent[1];
        // Checkout does not start on the click itself, because the order is created first, so the
        // test waits for the started intent instead of reading it at once.
        Await.until("Razorpay Checkout", () -> (checkout[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.razorpay.CheckoutActivity", checkout[0].getComponent().getClassName());
        JSONObject options = new JSONObject(checkout[0].getStringExtra("OPTIONS"));
        assertTrue(options.getString("order_id").startsWith("order_"));
        // The 500 typed into the amount field reaches checkout as 50000, a factor of 100.
        assertEquals(50000, options.getInt("amount"));
        assertEquals("9000000001", options.getString("prefill.contact"));
    }

    @Test
    public void payChecksTheFieldsInTurn() {
        PaymentActivity activity = openDonation();
        // Each row blanks or zeroes one field, in the order pay checks them: phone, name, email,
        // empty amount, then an amount of 0. The last column is the expected toast.
        String[][] cases = {
                {"", "Asha", "a@mail.example", "100", "Please enter your phone number"},
                {"9000000001", "", "a@mail.example", "100", "Please enter your name"},
                {"9000000001", "Asha", "", "100", "Please enter your email"},
                {"9000000001", "Asha", "a@mail.example", "", "Please enter the valid amount"},
                {"9000000001", "Asha", "a@mail.example", "0", "Please enter the amount greater than 0"},
        };
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2], c[3]);
            activity.findViewById(R.id.btnPay).performClick();
            // Runs pending main-looper work so the toast for this click is the latest one.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected clicks may have started checkout.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paymentForABookIsPrefilledFromTheUser() {
        // The user is saved before the activity opens, because the prefill is read while it is
        // created.
        SharedPreferenceManager preferences = new SharedPreferenceManager(ApplicationProvider.getApplicationContext());
        preferences.setIntData("USER_ID", 1);
        preferences.setStringData("USER_DATA", "{\"userId\":1,\"userName\":\"Asha Verma\","
                + "\"userPhone\":\"9000000001\",\"userEmail\":\"asha@mail.example\"}");

        // The bookId extra switches to book payment, with its own heading and the address section
        // shown.
        PaymentActivity activity = open(new Intent(ApplicationProvider.getApplicationContext(), PaymentActivity.class)
                .putExtra("bookId", "1"));

        assertEquals("Ready To Pay", ((TextView) activity.findViewById(R.id.headingPayment)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAddress).getVisibility());
        assertEquals("Asha Verma", ((EditText) activity.findViewById(R.id.editName)).getText().toString());
        assertEquals("9000000001", ((EditText) activity.findViewById(R.id.editPhone)).getText().toString());
        assertEquals("asha@mail.example", ((EditText) activity.findViewById(R.id.editEmail)).getText().toString());
    }

    @Test
    public void paymentSuccessShowsSuccess() {
        PaymentActivity activity = openDonation();

        // Called as the checkout would call it on success; the payment id is only passed through.
        activity.onPaymentSuccess("pay_00000000000001");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The success screen is built from the very intent the payment screen started, and its
        // Done button closes it.
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, next).setup().get();
        success.findViewById(R.id.btnDone).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void paymentErrorsAreExplained() {
        PaymentActivity activity = openDonation();
        // Each Checkout error code is paired with the message the failure dialog must show; a
        // network error uses the app's no-internet string.
        Object[][] cases = {
                {Checkout.NETWORK_ERROR, activity.getString(R.string.no_internet_error)},
                {Checkout.PAYMENT_CANCELED, "Payment is cancelled by you"},
                {Checkout.TLS_ERROR, "TLS error occurs, please try again later"},
                {Checkout.INVALID_OPTIONS, "Please re-check the provided data and try again"},
        };
        for (Object[] c : cases) {
            // "{}" is an empty JSON description, so the message must come from the code alone.
            activity.onPaymentError((Integer) c[0], "{}");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(c[1], shadowOf(dialog).getMessage().toString());
            assertEquals("Payment Failed", shadowOf(dialog).getTitle().toString());
            // Dismissed so that the next getLatestAlertDialog returns the dialog for the next
            // code.
            dialog.dismiss();
        }
        // After every error the payment screen stays open for another try.
        assertFalse(activity.isFinishing());
    }
}
