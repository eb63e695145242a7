/*
 * Drives the delivery request form under Robolectric for a user whom the @Before step writes into
 * preferences as USER_ID and USER_DATA before each activity is built. One test reaches the form
 * the way a user does, from the contact sheet's message row. It fills the address, submits, then
 * checks both the rewritten user JSON and the delivery record kept for a book id unique to the
 * run. The other test opens the form directly, checks that a stored address is prefilled, and
 * checks the order in which blank fields are refused.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.User;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryRequestActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The tests seed and later read user data through this manager, and the prefill assertions
     * show the form sees the same values.
     */
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    @Before
    public void signedIn() {
        preferences.setIntData("USER_ID", 2);
        preferences.setStringData("USER_DATA", "{\"userId\":2,\"userName\":\"Rohan Mehta\",\"userPhone\":\"9000000002\"}");
    }

    @Test
    public void sendsTheRequestFromTheContactSheetAndKeepsTheAddress() {
        // A nanosecond stamp makes the book id unique to this run, so the scan below can pick this
        // run's request out of every recorded delivery.
        String bookId = "#" + System.nanoTime();
        Activity sheet = TransparentActivityTest.openSheet(app, bookId);
        sheet.findViewById(R.id.layoutMessage).performClick();
        // getNextStartedActivity returns the intent the sheet's click started, so the form is
        // built with exactly the extras the sheet passes, including the book id asserted below.
        Activity form = Robolectric.buildActivity(DeliveryRequestActivity.class,
                shadowOf(sheet).getNextStartedActivity()).setup().get();
        assertEquals("Rohan Mehta", text(form, R.id.editUserName));
        assertEquals("9000000002", text(form, R.id.editUserPhone));
        assertEquals(bookId, text(form, R.id.editBookId));

        ((EditText) form.findViewById(R.id.editAddress)).setText("12 Mall Road, Phagwara");
        ((EditText) form.findViewById(R.id.editPin)).setText("144401");
        form.findViewById(R.id.btnDone).performClick();
        // The form finishes once the request is done, so the test waits on isFinishing before
        // reading preferences or records.
        Await.until("the request is sent", form::isFinishing);

        // The typed address and pin must have been written back into USER_DATA, so the stored JSON
        // is parsed into a User to read them.
        User saved = new Gson().fromJson(preferences.getStringData("USER_DATA"), User.class);
        assertEquals("12 Mall Road, Phagwara", saved.getUserAddress());
        assertEquals("144401", saved.getUserPinCode());
        JsonObject request = null;
        // Scans every delivery record and keeps the one whose bookId equals this run's id.
        for (JsonElement each : StandInRecords.of("deliveries")) {
            if (bookId.equals(each.getAsJsonObject().get("bookId").getAsString())) {
                request = each.getAsJsonObject();
            }
        }
        assertEquals(2, request.get("userId").getAsInt());
        assertEquals("Rohan Mehta", request.get("userName").getAsString());
        assertEquals("12 Mall Road, Phagwara", request.get("userAddress").getAsString());
    }

    @Test
    public void prefillsTheSavedAddressAndRefusesEmptyFieldsInOrder() {
        // Replaces the @Before user with one that already has an address and pin code, so the form
        // has something to prefill.
        preferences.setStringData("USER_DATA", "{\"userId\":2,\"userName\":\"Rohan Mehta\",\"userPhone\":\"9000000002\","
                + "\"userAddress\":\"Hostel 4\",\"userPinCode\":\"144411\"}");
        Activity form = Robolectric.buildActivity(DeliveryRequestActivity.class,
                new Intent(app, DeliveryRequestActivity.class).putExtra("bookId", "#5")).setup().get();
        assertEquals("Hostel 4", text(form, R.id.editAddress));
        assertEquals("144411", text(form, R.id.editPin));

        // Each row pairs a field id, held as a string, with the toast expected when that field is
        // the first blank one, and the rows follow the order the form checks them.
        String[][] steps = {
                {"" + R.id.editUserName, "Please enter your name"},
                {"" + R.id.editUserPhone, "Please enter your phone number"},
                {"" + R.id.editAddress, "Please enter your complete address"},
                {"" + R.id.editPin, "Please enter your home pin code"}};
        // Every field gets only spaces first, so each check must treat whitespace as empty.
        for (String[] step : steps) {
            ((EditText) form.findViewById(Integer.parseInt(step[0]))).setText("  ");
        }
        // Each click must name the first field still blank. Filling that field with x moves the
        // next click on to the next row, so a different check order fails on the toast text. After
        // the fourth row all fields hold x, but no further click is made.
        for (String[] step : steps) {
            form.findViewById(R.id.btnDone).performClick();
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(Integer.parseInt(step[0]))).setText("x");
        }
        // Nothing was submitted, so the form stays open and USER_DATA still holds the old address.
        assertFalse(form.isFinishing());
        assertTrue(preferences.getStringData("USER_DATA").contains("Hostel 4"));
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
