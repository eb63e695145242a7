/*
 * Opens BottomNavigationActivity, switches to the profile tab, and checks what that tab shows and
 * starts for a guest and for a signed-in user. The user's state is kept in SharedPreferenceManager
 * under keys such as USER_ID and USER_DATA. The helpers enforce the order each test needs.
 * Preferences are written before openProfileTab whenever the tab must read them as it is created.
 * click idles the main looper before fetching the started intent. The activity controller is kept
 * in a field so a test can stop and restart the activity around a second screen, as the profile
 * edit does.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile tab of BottomNavigationActivity, and the screens and dialogs it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * Saved as USER_DATA by signIn. The tab's shown name and the profile screen's phone are
     * expected to come from it.
     */
    private static final String USER = "{\"userId\":1,\"userName\":\"Asha Verma\",\"userPhone\":\"9000000001\","
            + "\"userEmail\":\"asha@mail.example\",\"userLocation\":\"Jaipur\"}";

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);
    /**
     * Set by openProfileTab and only usable after it has run.
     */
    private ActivityController<BottomNavigationActivity> controller;

    private BottomNavigationActivity openProfileTab() {
        controller = Robolectric.buildActivity(BottomNavigationActivity.class).setup();
        BottomNavigationActivity activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // Runs pending main-looper work so the profile tab's views exist before the test looks
        // them up.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops whatever the launch started, so the next getNextStartedActivity answers only for
        // the test's own click.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private void signIn() {
        // Marks a signed-in user; logout is expected to put USER_ID back to 0 and USER_DATA to an
        // empty string.
        preferences.setIntData("USER_ID", 1);
        preferences.setStringData("USER_DATA", USER);
    }

    private static String text(BottomNavigationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent click(BottomNavigationActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guestIsWelcomedAndLogsIn() {
        BottomNavigationActivity activity = openProfileTab();

        assertEquals("Welcome User!", text(activity, R.id.usernameView));
        assertEquals("Log In", text(activity, R.id.editBtn));
        // Guests get no logout row.
        assertEquals(View.GONE, activity.findViewById(R.id.logOut).getVisibility());
        assertEquals(SMBLoginActivity.class.getName(), click(activity, R.id.editBtn).getComponent().getClassName());
    }

    @Test
    public void signedInUserChangesNameInMyProfile() {
        signIn();
        BottomNavigationActivity activity = openProfileTab();
        assertEquals("Asha Verma", text(activity, R.id.usernameView));
        assertEquals("Edit", text(activity, R.id.editBtn));

        Intent edit = click(activity, R.id.editBtn);
        assertEquals(MyProfileActivity.class.getName(), edit.getComponent().getClassName());
        // Pauses and stops the tab's activity as leaving it for MyProfileActivity would, so that
        // restart and resume later run the path the tab takes on return.
        controller.pause().stop();
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, edit).setup().get();
        EditText name = profile.findViewById(R.id.editName);
        assertEquals("Asha Verma", name.getText().toString());
        assertEquals("9000000001", ((TextView) profile.findViewById(R.id.txtPhone)).getText().toString());
        name.setText("Asha V. Sharma");
        profile.findViewById(R.id.btnSave).performClick();
        // Save finishes the profile screen.
        assertTrue(profile.isFinishing());
        // Coming back must show the edited name; the same value is also stored under USER_NAME.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Asha V. Sharma", text(activity, R.id.usernameView));
        assertEquals("Asha V. Sharma", preferences.getStringData("USER_NAME"));
    }

    @Test
    public void favouritesOpenTheSavedBooks() {
        // Favourites are saved as JSON; clicking the row turns them into Book objects passed on as
        // a serializable list.
        preferences.setStringData("FAV_BOOKS", "[{\"bookId\":1,\"name\":\"Godan\"}]");
        BottomNavigationActivity activity = openProfileTab();

        Intent intent = click(activity, R.id.profileMyFav);

        assertEquals(BooksListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Favourite Books", intent.getStringExtra("heading"));
        // getSerializableExtra returns a Serializable, so the cast to a generic list cannot be
        // checked.
        @SuppressWarnings("unchecked")
        ArrayList<Book> books = (ArrayList<Book>) intent.getSerializableExtra("books");
        assertEquals(1, books.size());
        assertEquals("Godan", books.get(0).getName());
    }

    @Test
    public void requestBookNeedsASavedMobileOutsideRajasthan() {
        // Marks a location as saved. With these first coordinates and no saved mobile, the request
        // row sends the user to login.
        preferences.setBooleanData("IS_LOCATION_SAVED", true);
        preferences.setStringData("LATTITUDE", "19.0760");
        preferences.setStringData("LONGITUDE", "72.8777");
        BottomNavigationActivity activity = openProfileTab();
        assertEquals(SMBLoginActivity.class.getName(), click(activity, R.id.requestBook).getComponent().getClassName());

        // Once a mobile is saved, the same coordinates open the request screen.
        preferences.setBooleanData("IS_MOBILE_SAVED", true);
        assertEquals(RequestActivity.class.getName(), click(activity, R.id.requestBook).getComponent().getClassName());

        // With the mobile unsaved again, the second coordinates still open the request screen, so
        // for them no mobile is required.
        preferences.setBooleanData("IS_MOBILE_SAVED", false);
        preferences.setStringData("LATTITUDE", "26.9124");
        preferences.setStringData("LONGITUDE", "75.7873");
        assertEquals(RequestActivity.class.getName(), click(activity, R.id.requestBook).getComponent().getClassName());
    }

    @Test
    public void guestWithNoSavedLocationRequestingABookLogsIn() {
        // With no location saved and no user, the request row also goes to login.
        BottomNavigationActivity activity = openProfileTab();
        assertEquals(SMBLoginActivity.class.getName(), click(activity, R.id.requestBook).getComponent().getClassName());
    }

    @Test
    public void linkRowsSendTheirIntents() {
        BottomNavigationActivity activity = openProfileTab();

        // The privacy and terms rows start view intents whose data is the page address.
        assertEquals("https://www.app-site.example/privacy_policy", click(activity, R.id.profilePrivacy).getDataString());
        assertEquals("https://www.app-site.example/terms", click(activity, R.id.profileTerms).getDataString());
        assertEquals(FAQActivity.class.getName(), click(activity, R.id.profileFAQ).getComponent().getClassName());
        // The contact and invite rows start chooser intents. The intent being shared sits in
        // EXTRA_INTENT, and the mail address is the first EXTRA_EMAIL entry.
        Intent mail = click(activity, R.id.profileTouch).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@app-site.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent invite = click(activity, R.id.profileInvite).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.brirovio.mybook"));
        assertEquals("https://www.facebook.com/ExamplePage", click(activity, R.id.imageSocial1).getDataString());
        assertEquals("https://www.instagram.com/exampleaccount", click(activity, R.id.imageSocial2).getDataString());
        assertEquals("twitter://user?user_id=000000000000000000", click(activity, R.id.imageSocial3).getDataString());
        assertEquals("https://www.youtube.com/@exampleaccount", click(activity, R.id.imageSocial4).getDataString());
        assertEquals("https://www.bookapp.example", click(activity, R.id.imageSocial5).getDataString());
        // The donate row opens PaymentActivity without a bookId, the extra that would switch it to
        // book payment.
        Intent donate = click(activity, R.id.donate);
        assertEquals(PaymentActivity.class.getName(), donate.getComponent().getClassName());
        assertNull(donate.getStringExtra("bookId"));
    }

    @Test
    public void feedbackIsSentForTheUser() {
        signIn();
        BottomNavigationActivity activity = openProfileTab();
        activity.findViewById(R.id.profileFeedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Posting with an empty box only shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.postFeedback).performClick();
        assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.feedback_ed)).setText("More books from Jaipur, please");
        dialog.findViewById(R.id.postFeedback).performClick();
        // Sending closes the dialog at once, but the thank-you toast appears only later, hence the
        // wait.
        assertFalse(dialog.isShowing());
        Await.until("the feedback's answer",
                () -> "Thank you for your feedback!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutClearsThePreferencesAndStartsOver() {
        signIn();
        BottomNavigationActivity activity = openProfileTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logOut).getVisibility());

        activity.findViewById(R.id.logOut).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Confirm to Logout?", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // No must leave the user signed in and start nothing.
        dialog.findViewById(R.id.btnNo).performClick();
        assertEquals(1, preferences.getIntData("USER_ID"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.logOut).performClick();
        // Yes resets USER_ID to 0 and USER_DATA to an empty string, then restarts at the splash
        // screen and finishes this activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        assertEquals(0, preferences.getIntData("USER_ID"));
        assertEquals("", preferences.getStringData("USER_DATA"));
        assertEquals(SplashNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
