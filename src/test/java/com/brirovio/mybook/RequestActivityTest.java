/*
 * Drives RequestActivity under Robolectric in two ways. A filled form is sent, and the test then
 * looks for it among the records the server kept of kind "requests". A second form is sent under a
 * user id whose request is refused, and the test checks the WhatsApp intent that follows, whose
 * phone number depends on the saved latitude and longitude. Both tests build the screen through
 * open() and fill its book, author, name and pincode fields and the new-book radio through fill().
 * The user id and location go into SharedPreferenceManager before each screen is built.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    @Test
    public void sendsTheRequestAndCloses() {
        preferences.setIntData("USER_ID", 1);
        // System.nanoTime() makes the book name different on each run, so the lookup below can
        // tell this run's record from others with the same author.
        String name = "Wanted " + System.nanoTime();
        RequestActivity request = open();
        request.findViewById(R.id.btnRequestDone).performClick();
        // A click before fill() gets only the empty-name toast. The same screen is filled and
        // clicked again afterwards.
        assertEquals("Please enter book name", ShadowToast.getTextOfLatestToast());

        fill(request, name);
        request.findViewById(R.id.btnRequestDone).performClick();
        // The screen closing marks the end of the send, and the record list is read only after
        // that.
        Await.until("the request", request::isFinishing);

        // Every record is scanned instead of stopping at the first match. Any duplicate with this
        // name must therefore also carry the right author and user id.
        boolean sent = false;
        for (JsonElement record : StandInRecords.of("requests")) {
            if (name.equals(record.getAsJsonObject().get("name").getAsString())) {
                assertEquals("R. Author", record.getAsJsonObject().get("author").getAsString());
                assertEquals(1, record.getAsJsonObject().get("userId").getAsInt());
                sent = true;
            }
        }
        assertTrue(sent);
    }

    @Test
    public void aRefusedRequestGoesToWhatsAppForTheRegion() {
        // With this user id the request is refused. Each place then ends in whatsAppAfterRefusal's
        // WhatsApp intent, and the screen does not finish.
        preferences.setIntData("USER_ID", 999_999);
        preferences.setBooleanData("IS_LOCATION_SAVED", true);
        // Rajasthan's number only from inside its border
        String[][] places = {
                {"26.9124", "75.7873", "910000000001"}, // Jaipur
                {"26.24", "73.02", "910000000001"}, // Jodhpur
                {"24.58", "73.71", "910000000001"}, // Udaipur
                {"28.02", "73.31", "910000000001"}, // Bikaner
                {"25.18", "75.83", "910000000001"}, // Kota
                {"19.0760", "72.8777", "910000000002"}, // Mumbai
                {"28.61", "77.21", "910000000002"}, // Delhi
                {"23.02", "72.57", "910000000002"}, // Ahmedabad
                {"27.18", "78.01", "910000000002"}, // Agra
                {"30.90", "75.85", "910000000002"}, // Ludhiana
        };
        // Each row gives the LATTITUDE and LONGITUDE strings to save and the phone number expected
        // right after phone= in the link. A new screen is built for every row.
        for (String[] place : places) {
            preferences.setStringData("LATTITUDE", place[0]);
            preferences.setStringData("LONGITUDE", place[1]);
            Intent whatsApp = whatsAppAfterRefusal();
            assertEquals("com.whatsapp", whatsApp.getPackage());
            // The latitude is passed as the assertion message, so a failure names the row that got
            // the wrong number.
            assertTrue(place[0], whatsApp.getDataString()
                    .startsWith("https://api.whatsapp.com/send?phone=" + place[2] + "&text="));
        }

        // with no saved location, the general number
        preferences.setBooleanData("IS_LOCATION_SAVED", false);
        // The last row's coordinates are still in preferences. Even so, with the flag false the
        // link must carry the general number.
        assertTrue(whatsAppAfterRefusal().getDataString().startsWith("https://api.whatsapp.com/send?phone=910000000002&text="));
    }

    /** As BooksListPaginationActivity's request button opens it. */
    private RequestActivity open() {
        // setup() runs the lifecycle through resume, so views and click listeners are in place
        // before any performClick.
        return Robolectric.buildActivity(RequestActivity.class, new Intent(app, RequestActivity.class)).setup().get();
    }

    private static void fill(RequestActivity request, String name) {
        ((EditText) request.findViewById(R.id.editRequestBookName)).setText(name);
        ((EditText) request.findViewById(R.id.editRequestAuthorName)).setText("R. Author");
        ((EditText) request.findViewById(R.id.editName)).setText("Reader");
        ((EditText) request.findViewById(R.id.editPincode)).setText("302001");
        // performClick checks the radio button as a tap would, so its click listener runs too.
        request.findViewById(R.id.radio_new).performClick();
    }

    private Intent whatsAppAfterRefusal() {
        RequestActivity request = open();
        fill(request, "Refused " + System.nanoTime());
        request.findViewById(R.id.btnRequestDone).performClick();
        // The refusal shows a dialog first. The test goes on once the latest dialog has closed,
        // and the screen must still be open at that point.
        Await.until("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(request.isFinishing());
        // getNextStartedActivity takes the oldest intent this screen's shadow recorded. Each place
        // builds its own screen, so the intent belongs to that place.
        return shadowOf(request).getNextStartedActivity();
    }
}
