/*
 * Exercises the tabbed home screen: nearby books and categories loading, category taps, paging the
 * book grid, search intents, the one-time help dialog, the floating button and drawer rows routed
 * by sign-in state, logout and the back-press warning. The @Before step marks the help dialog as
 * seen, so tests that do not look for it are not interrupted. Most tests build the screen through
 * open, which idles the main looper so posted startup work runs. They then read started intents
 * from Robolectric's shadow of the activity rather than launching the screens.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.fragments.CategoriesFragment;
import com.brirovio.mybook.fragments.HotBooksFragment;
import com.brirovio.mybook.provider.MySuggestionProvider;
import com.brirovio.mybook.utils.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    @Before
    public void helpAlreadySeen() {
        // helpDialogShowsOnlyOnce clears this flag again for its own check.
        preferences.setBooleanData("IS_HELP_DIALOG_LAUNCHED", true);
    }

    /** Google sign-in's end: RegisterActivity opens this screen with no extras. */
    private HomeTabActivity open() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class,
                new Intent(app, HomeTabActivity.class)).setup().get();
        // Idling runs work posted during setup, so fragments and any dialog are in place before a
        // test looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Returns the first attached fragment of the given type, and fails the test with an
     * AssertionError when none is attached instead of returning null.
     */
    private static <T> T fragment(HomeTabActivity home, Class<T> type) {
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElseThrow(AssertionError::new);
    }

    @Test
    public void tabsLoadNearbyBooksAndCategoryTapOpensItsBooks() {
        HomeTabActivity home = open();

        RecyclerView grid = fragment(home, HotBooksFragment.class).getView().findViewById(R.id.gridBooks);
        // The grid fills asynchronously, so the test waits until it holds more than ten books.
        Await.until("hot books", () -> grid.getAdapter().getItemCount() > 10);
        ListView categories = fragment(home, CategoriesFragment.class).getListView();
        Await.until("categories", () -> categories.getAdapter() != null);
        // Loaded categories are also kept in preferences under CATEGORIES as JSON text, checked
        // here by the quoted name.
        assertTrue(preferences.getStringData("CATEGORIES").contains("\"Fiction\""));

        // Drops intents started during setup, so the next started activity is the one the category
        // tap starts.
        shadowOf(home).clearNextStartedActivities();
        // Clicks the second row, position 1 with id 1; the asserts expect it to open Fiction with
        // categoryId "1", the same index passed as a string.
        categories.performItemClick(null, 1, 1);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BooksListPaginationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Fiction", started.getStringExtra("heading"));
        assertEquals("1", started.getStringExtra("categoryId"));

        // Builds the list screen from the captured intent to show that the category's books really
        // load.
        BooksListPaginationActivity list = Robolectric.buildActivity(BooksListPaginationActivity.class, started)
                .setup().get();
        RecyclerView books = list.findViewById(R.id.gridBooks);
        Await.until("the category's books", () -> books.getAdapter().getItemCount() > 0);
    }

    @Test
    public void returningToTheScreenKeepsOneBarAndEachCategoryOnce() {
        // Keeps the controller so the test can drive the lifecycle after the first load.
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class,
                new Intent(app, HomeTabActivity.class)).setup();
        HomeTabActivity home = controller.get();
        ViewGroup toolbar = home.findViewById(R.id.tool_bar);
        // Toolbar child count before leaving, so coming back can be shown to add no second bar.
        int bars = toolbar.getChildCount();
        CategoriesFragment fragment = fragment(home, CategoriesFragment.class);
        Await.until("categories", () -> fragment.getListAdapter() != null);
        ListAdapter first = fragment.getListAdapter();
        int count = first.getCount();

        // Runs a full leave-and-return cycle, then detaches and reattaches the categories fragment
        // so its view and list are built again.
        controller.pause().stop().restart().start().resume();
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Waits for a different adapter instance, not just a non-null one, so the counts compared
        // below come from the reload; an equal count shows the categories were not appended twice.
        Await.until("categories again", () -> fragment.getListAdapter() != first);
        assertEquals(count, fragment.getListAdapter().getCount());
        assertEquals(bars, toolbar.getChildCount());
    }

    @Test
    public void withSavedLocationNearbyBooksComePageByPageAsTheGridScrolls() {
        // Seeds a saved location before opening, so this test covers the path where one is stored.
        preferences.setBooleanData("IS_LOCATION_SAVED", true);
        preferences.setStringData("LATTITUDE", "26.9124");
        preferences.setStringData("LONGITUDE", "75.7873");
        HomeTabActivity home = open();

        RecyclerView grid = fragment(home, HotBooksFragment.class).getView().findViewById(R.id.gridBooks);
        Await.until("first page", () -> grid.getAdapter().getItemCount() >= 10);
        // Scrolling to the last item is what asks for another page; the count must then pass ten,
        // and the toast shown along the way is checked last.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        Await.until("second page", () -> grid.getAdapter().getItemCount() > 10);
        assertEquals("Swipe right to check more books in the categories section", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchIntentsOpenTheSearchListAndSaveTheQuery() {
        // ACTION_SEARCH with a query, delivered when the activity is created, must start the
        // search list.
        Intent search = new Intent(Intent.ACTION_SEARCH).setClass(app, HomeTabActivity.class)
                .putExtra(SearchManager.QUERY, "Godan");
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class, search).setup();
        assertSearchList(controller.get(), "Godan");

        Intent googleSearch = new Intent("com.google.android.gms.actions.SEARCH_ACTION")
                .setPackage(app.getPackageName()).putExtra(SearchManager.QUERY, "Malgudi");
        // Resolving the action within the app's package checks that the manifest routes it to this
        // activity, before newIntent hands it to the screen already running.
        assertEquals(HomeTabActivity.class.getName(), app.getPackageManager()
                .resolveActivity(googleSearch, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // newIntent delivers the second search to the open activity, covering the new-intent path
        // instead of creation.
        controller.newIntent(googleSearch);
        assertSearchList(controller.get(), "Malgudi");

        // Recent queries are read back from the suggestion provider, and the wait passes when
        // exactly two rows hold one of the two queries.
        Uri suggestions = Uri.parse("content://" + MySuggestionProvider.AUTHORITY + "/suggestions");
        Await.until("both queries saved as recent suggestions", () -> {
            try (Cursor c = app.getContentResolver().query(suggestions, new String[]{"query"}, null, null, null)) {
                int found = 0;
                while (c.moveToNext()) {
                    found += c.getString(0).equals("Godan") || c.getString(0).equals("Malgudi") ? 1 : 0;
                }
                return found == 2;
            }
        });
    }

    /**
     * Both search paths must open the paginated list in SEARCH mode, with the query as book name
     * and an empty author name.
     */
    private static void assertSearchList(HomeTabActivity home, String query) {
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BooksListPaginationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SEARCH", started.getStringExtra("VIEW_TYPE"));
        assertEquals(query, started.getStringExtra("bookName"));
        assertEquals("", started.getStringExtra("authorName"));
    }

    @Test
    public void helpDialogShowsOnlyOnce() {
        // With the flag cleared, the first open shows the help dialog; the second open must show
        // none, so the first open must have stored the flag again.
        preferences.setBooleanData("IS_HELP_DIALOG_LAUNCHED", false);
        open();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Want to sell your books", shadowOf(help).getTitle().toString());
        help.dismiss();

        // Forgets earlier dialogs, so a null latest dialog proves the second open showed nothing.
        ShadowAlertDialog.reset();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void fabOpensUploadMobileLoginOrRegisterPrompt() {
        HomeTabActivity home = open();
        // Each click on the same screen is routed by the current preferences: no user id opens the
        // register prompt, a user id without a saved mobile opens mobile login, and both open the
        // upload screen.
        Intent prompt = clickFab(home);
        assertEquals(NeedtoRegisterAcitivity.class.getName(), prompt.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of reading as 0.
        assertEquals(0, prompt.getIntExtra("FROM_REGISTER", -1));

        preferences.setIntData("USER_ID", 5);
        assertEquals(SMBLoginActivity.class.getName(), clickFab(home).getComponent().getClassName());

        preferences.setBooleanData("IS_MOBILE_SAVED", true);
        assertEquals(BookUploadActivity.class.getName(), clickFab(home).getComponent().getClassName());
    }

    private static Intent clickFab(HomeTabActivity home) {
        home.findViewById(R.id.fab).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        HomeTabActivity home = open();
        // Opens the drawer before its rows are clicked.
        home.findViewById(R.id.iconLeft).performClick();

        assertEquals(RegisterActivity.class.getName(), clickRow(home, R.id.menuRegister).getComponent().getClassName());
        assertEquals(SearchActivity.class.getName(), clickRow(home, R.id.menuSearch).getComponent().getClassName());
        assertEquals(FAQActivity.class.getName(), clickRow(home, R.id.menuFAQBefore).getComponent().getClassName());
        Intent favourites = clickRow(home, R.id.menuFavourites);
        assertEquals(BooksListActivity.class.getName(), favourites.getComponent().getClassName());
        assertEquals("Favourite Books", favourites.getStringExtra("heading"));
        Intent contact = clickRow(home, R.id.menuContactUsBefore);
        // The contact and invite rows start chooser intents, and the intent that carries the mail
        // or text is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
        Intent mail = contact.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent invite = clickRow(home, R.id.menuInviteBefore).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try NearBook"));
        // Signed out, the share row opens the register prompt; once USER_ID is set below, the same
        // row opens the upload screen.
        assertEquals(NeedtoRegisterAcitivity.class.getName(), clickRow(home, R.id.menuShare).getComponent().getClassName());

        preferences.setIntData("USER_ID", 5);
        assertEquals(MyBooksActivity.class.getName(), clickRow(home, R.id.menuMyBooks).getComponent().getClassName());
        assertEquals(MyProfileActivity.class.getName(), clickRow(home, R.id.menuMyProfile).getComponent().getClassName());
        assertEquals(BookUploadActivity.class.getName(), clickRow(home, R.id.menuShare).getComponent().getClassName());
    }

    private static Intent clickRow(HomeTabActivity home, int row) {
        home.findViewById(row).performClick();
        // Idles after the click so any work it posts runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void logoutClearsThePreferencesAndCloses() {
        preferences.setIntData("USER_ID", 5);
        preferences.setStringData("USER_NAME", "Meera");
        HomeTabActivity home = open();

        home.findViewById(R.id.menuLogout).performClick();

        assertTrue(home.isFinishing());
        // Logout empties stored values, so the int reads back as 0 and the string as empty.
        assertEquals(0, preferences.getIntData("USER_ID"));
        assertEquals("", preferences.getStringData("USER_NAME"));
        assertEquals("Logout successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWarnsOnceAfterABookWasAdded() {
        HomeTabActivity plain = open();
        // With no book added, back finishes at once.
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        preferences.setBooleanData("isBookAdded", true);
        HomeTabActivity home = open();
        // After a book was added, back shows the warning instead of finishing, and confirming it
        // finishes the screen.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hey!", shadowOf(warning).getTitle().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());

        ShadowAlertDialog.reset();
        HomeTabActivity again = open();
        // A third screen finishes on back with no dialog, so the warning is shown only once.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
