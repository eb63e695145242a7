/*
 * Exercises the home screen hosted by BottomNavigationActivity against live services. It covers
 * the order and loading of feed components, when saved recently viewed and favourite books appear,
 * the limit on the location prompt, where taps and searches lead, and switching bottom tabs.
 * openHome starts the screen through the splash when a user id is saved. navHost and loadedFeed
 * reach the HomeFragment and its HomeViewModel. loadedFeed blocks until no visible component is
 * still loading, and only then do tests read the feed or its Compose nodes. saveJaipur stores a
 * location so the nearby carousel loads and its order by distance can be checked.
 */
package com.brirovio.mybook

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Looper
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brirovio.mybook.data.ComponentState
import com.brirovio.mybook.data.model.BooksCarouselModel
import com.brirovio.mybook.data.model.CategoriesCarouselModel
import com.brirovio.mybook.network.RetrofitService
import com.brirovio.mybook.ui.home.HomeFragment
import com.brirovio.mybook.ui.home.HomeViewModel
import com.brirovio.mybook.ui.home.composables.BuildComponent
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.vo.Book
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A very tall screen lets feed rows far down be composed and found without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class BottomNavigationActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Robolectric gives each test a fresh application, so preferences start empty unless a test
     * writes them.
     */
    private val preferences = SharedPreferenceManager(app)

    @Test
    fun homeFeedFromTheLauncherNearestFirst() {
        // A saved user id makes openHome go through the splash screen.
        preferences.setIntData("USER_ID", 1)
        saveJaipur()
        val home = openHome()

        val feed = loadedFeed(home)
        // Only successfully loaded components count, and they must come in exactly this order.
        assertEquals(listOf("BANNER", "POPULAR_CATEGORIES", "NEARBY", "TEASER", "RECENTLY_ADDED",
            "NINETY_NINE_STORE", "CATEGORY_FICTION", "CATEGORY_NON_FICTION", "ICONS"),
            feed.filter { it.componentState == ComponentState.SUCCESS }.map { it.viewType })
        // Nearby books must be sorted by distance from the saved point, nearest first: distances
        // of 800 m then 2 km pass, the reverse order fails.
        val nearby = (feed.first { it.viewType == "NEARBY" } as BooksCarouselModel).booksList!!
        val distances = nearby.map { distanceFromJaipur(it) }
        assertEquals(distances.sorted(), distances)
        compose.onNodeWithText("Popular Categories").assertExists()
        // The first match is taken because the same book may show in more than one carousel.
        compose.onAllNodesWithText(nearby[0].name)[0].assertExists()
        // With a location saved, no location dialog may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun recentlyViewedAndFavouritesShowOnlyWhenEnough() {
        val book = Gson().fromJson("{\"bookId\":1,\"name\":\"Saved\",\"price\":\"10\"}", Book::class.java)
        // Five recently viewed books and three favourites must show favourites but not recently
        // viewed. The second round, six and two, must show the opposite, which pins each threshold
        // between those counts.
        preferences.setStringData("RECENTLY_VIEWED", Gson().toJson(List(5) { book }))
        preferences.setStringData("FAV_BOOKS", Gson().toJson(List(3) { book }))
        val shown = loadedFeed(openHome()).filter { it.componentState == ComponentState.SUCCESS }.map { it.viewType }
        assertTrue(shown.contains("FAV_BOOKS") && !shown.contains("RECENTLY_VIEWED"))

        preferences.setStringData("RECENTLY_VIEWED", Gson().toJson(List(6) { book }))
        preferences.setStringData("FAV_BOOKS", Gson().toJson(List(2) { book }))
        val again = loadedFeed(openHome()).filter { it.componentState == ComponentState.SUCCESS }.map { it.viewType }
        assertTrue(again.contains("RECENTLY_VIEWED") && !again.contains("FAV_BOOKS"))
    }

    @Test
    fun recentlyViewedAndFavouritesHeadersWithNothingSavedOpenEmptyLists() {
        // No user id is saved here, so home opens directly and neither list has anything stored.
        val home = openHome()
        val fragment = navHost(home).childFragmentManager.primaryNavigationFragment as HomeFragment
        for (header in listOf("RECENTLY_VIEWED", "FAV_BOOKS")) {
            // Header clicks arrive as "HEADER@" followed by the component's view type.
            fragment.onItemClick("HEADER@$header")
            val list = shadowOf(home).nextStartedActivity
            assertEquals(BooksListActivity::class.java.name, list.component!!.className)
            // With nothing saved, each header must still open BooksListActivity, passing an empty
            // books list rather than none.
            assertEquals(0, (list.getSerializableExtra("books") as List<*>).size)
        }
    }

    @Test
    fun popularCategoriesShowFewerThanSix() {
        // Four categories, fewer than six, come from the coroutine-based Retrofit service.
        val categories = runBlocking { RetrofitService.getInstance().getTopCategories().body()!!.categories!! }.take(4)
        val component = CategoriesCarouselModel("Popular Categories", categories)
        component.viewType = "POPULAR_CATEGORIES"
        component.componentState = ComponentState.SUCCESS
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Renders this single carousel on its own, outside the home feed.
            BuildComponent(component, {}, preferences, null)
        }
        categories.forEach { compose.onNodeWithContentDescription(it.categoryName).assertExists() }
    }

    @Test
    fun locationDialogUntilNoIsSaidThreeTimes() {
        for (no in 1..3) {
            openHome()
            // Each launch must show the prompt until it has been declined three times.
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            // Drains the main looper so the button's handler has run before the count is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The decline count must read 1, 2, 3 across the rounds.
            assertEquals(no, preferences.getIntData("ENABLE_LOCATION_COUNT_HOME"))
            // Clears the recorded dialog so the next round sees only its own, and the check after
            // the loop sees none.
            ShadowAlertDialog.reset()
        }
        openHome()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun tapsOpenTheirScreens() {
        saveJaipur()
        val home = openHome()
        val feed = loadedFeed(home)
        val book = (feed.first { it.viewType == "NEARBY" } as BooksCarouselModel).booksList!![0]

        compose.onAllNodesWithContentDescription(book.name)[0].performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(book.bookId, detail.getIntExtra("bookId", 0))
        // A delta of 0.0 requires the exact latitude to be passed through.
        assertEquals(book.lat, detail.getDoubleExtra("bookLat", 0.0), 0.0)

        compose.onNodeWithText("Books Near You").performClick()
        assertEquals("NEARBY", shadowOf(home).nextStartedActivity.getStringExtra("VIEW_TYPE"))

        // The padded query is expected to be trimmed to "Zqxw" before the search opens.
        compose.onNodeWithText("Search Books").performTextInput(" Zqxw ")
        // Substring match, since the field still holds the padded text.
        compose.onNodeWithText("Zqxw", substring = true).performImeAction()
        val search = shadowOf(home).nextStartedActivity
        assertEquals(BooksListPaginationActivity::class.java.name, search.component!!.className)
        assertEquals("SEARCH", search.getStringExtra("VIEW_TYPE"))
        assertEquals("Zqxw", search.getStringExtra("bookName"))

        // Registers a recognition service in the shadow package manager so speech recognition
        // reports as available and the mic button starts the recognizer.
        shadowOf(app.packageManager).addServiceIfNotPresent(ComponentName(app, RecognitionService::class.java))
        shadowOf(app.packageManager).addIntentFilterForService(
            ComponentName(app, RecognitionService::class.java), IntentFilter(RecognitionService.SERVICE_INTERFACE))
        compose.onNodeWithContentDescription("Localized description").performClick()
        val speech = shadowOf(home).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.action)
        // Feeds back one recognised phrase, which must start a search for that phrase.
        shadowOf(home).receiveResult(speech.intent, android.app.Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Godan")))
        assertEquals("Godan", shadowOf(home).nextStartedActivity.getStringExtra("bookName"))

        val category = (feed.first { it.viewType == "POPULAR_CATEGORIES" }
                as com.brirovio.mybook.data.model.CategoriesCarouselModel).categoriesList!![0]
        compose.onNodeWithContentDescription(category.categoryName!!).performClick()
        val books = shadowOf(home).nextStartedActivity
        assertEquals("YOUR_CATEGORIES", books.getStringExtra("VIEW_TYPE"))
        // The category id travels as a string extra.
        assertEquals(category.categoryId.toString(), books.getStringExtra("categoryId"))

        // Tapping the Popular Categories header must switch to the categories tab rather than open
        // an activity.
        compose.onNodeWithText("Popular Categories").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_categories, navHost(home).navController.currentDestination!!.id)
    }

    @Test
    fun mangaIconListsTheMangaBooks() {
        saveJaipur()
        val home = openHome()
        loadedFeed(home)
        // Manga sits off screen in a scrollable row, so the first scrollable node is scrolled
        // until the icon is composed.
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasContentDescription("Manga"))
        compose.onNodeWithContentDescription("Manga").performClick()
        // Builds the list activity from the intent the icon started, then reads its first page
        // through the helper in BooksListPaginationActivityTest.
        val manga = Robolectric.buildActivity(BooksListPaginationActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(BooksListPaginationActivityTest.firstPage(manga).contains("Naruto Vol 1"))
    }

    @Test
    fun bottomNavigationSwitchesTabs() {
        // Three earlier declines suppress the location prompt so it cannot cover the tabs.
        preferences.setIntData("ENABLE_LOCATION_COUNT_HOME", 3)
        val home = openHome()
        val navView = home.findViewById<BottomNavigationView>(R.id.nav_view)!!
        for (tab in listOf(R.id.navigation_categories, R.id.navigation_reels, R.id.navigation_my_books,
                R.id.navigation_profile, R.id.navigation_home)) {
            navView.selectedItemId = tab
            // Navigation is applied on the main looper, so the looper is drained before the
            // destination is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, navHost(home).navController.currentDestination!!.id)
        }
    }

    /**
     * With no user id, home is built directly; otherwise the splash runs and home is built from
     * the intent the splash started.
     */
    private fun openHome(): BottomNavigationActivity {
        if (preferences.getIntData("USER_ID") == 0) {
            return Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        }
        val splash = Robolectric.buildActivity(SplashNewActivity::class.java).setup().get()
        return Robolectric.buildActivity(BottomNavigationActivity::class.java,
            shadowOf(splash).nextStartedActivity).setup().get()
    }

    private fun navHost(home: BottomNavigationActivity) = home.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_bottom_navigation) as NavHostFragment

    private fun loadedFeed(home: BottomNavigationActivity): List<com.brirovio.mybook.data.model.BooksComponentModel> {
        val fragment = navHost(home).childFragmentManager.primaryNavigationFragment as HomeFragment
        // ViewModelProvider with the fragment as owner returns the same HomeViewModel instance the
        // fragment uses.
        val viewModel = ViewModelProvider(fragment)[HomeViewModel::class.java]
        Await.until("the home feed") {
            // Done once the list is filled and no component other than "NOTHING" placeholders is
            // still loading.
            viewModel.componentsMutableList.size > 0 && viewModel.componentsMutableList
                .none { it!!.viewType != "NOTHING" && it.componentState == ComponentState.LOADING }
        }
        // Nulls and "NOTHING" placeholders are dropped, so callers see only real components.
        return viewModel.componentsMutableList.filterNotNull().filter { it.viewType != "NOTHING" }
    }

    private fun saveJaipur() {
        preferences.setBooleanData("IS_LOCATION_SAVED", true)
        preferences.setStringData("LATTITUDE", "26.9124")
        preferences.setStringData("LONGITUDE", "75.7873")
    }

    private fun distanceFromJaipur(book: Book): Float {
        val result = FloatArray(1)
        // Location.distanceBetween writes the distance in metres into result[0].
        Location.distanceBetween(26.9124, 75.7873, book.lat, book.lng, result)
        return result[0]
    }
}
