/*
 * Robolectric tests that drive BottomNavigationActivity to its categories tab and check the
 * Compose screen it shows. The first test checks the layout of the top-level categories, then the
 * move to one parent's children, then the start of BooksListPaginationActivity for a child and the
 * way back. The second test checks that categories already stored under CATEGORIES_DATA_TO_SHOW
 * are shown in place of the fetched ones. Each test must call openCategoriesTab before any compose
 * query, because the empty compose rule has no content until the activity is built.
 */
package com.brirovio.mybook

import android.widget.TextView
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParentCategoriesFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built on the application context, so values written here are the ones the activity reads.
     */
    private val preferences = SharedPreferenceManager(ApplicationProvider.getApplicationContext())

    @Test
    fun categoriesTabOpensTheChildrenThenTheirBooks() {
        val home = openCategoriesTab()
        // The fetched categories land under this key, and the layout checks below need them in
        // place.
        Await.until("the categories") { preferences.getStringData("CATEGORIES_DATA_TO_SHOW").isNotEmpty() }
        compose.waitForIdle()
        // Fiction and Non-Fiction share a top edge, so they sit in one row, while Academic's
        // larger top puts it on a later row. Classics is a child and must not appear at this
        // level.
        val fiction = compose.onNodeWithText("Fiction").getBoundsInRoot()
        assertEquals(fiction.top, compose.onNodeWithText("Non-Fiction").getBoundsInRoot().top)
        assertTrue(compose.onNodeWithText("Academic").getBoundsInRoot().top > fiction.top)
        compose.onNodeWithText("Classics").assertDoesNotExist()

        compose.onNodeWithText("Fiction").performClick()
        compose.waitForIdle()
        // Clicking a parent moves the nav graph to navigation_sub_categories and sets the heading
        // to the parent's name.
        assertEquals(R.id.navigation_sub_categories, navHost(home).navController.currentDestination!!.id)
        assertEquals("Fiction", home.findViewById<TextView>(R.id.heading)!!.text.toString())
        compose.onNodeWithContentDescription("Poetry").assertExists()
        compose.onNodeWithContentDescription("Biography").assertDoesNotExist()

        compose.onNodeWithContentDescription("Classics").performClick()
        // nextStartedActivity takes the Intent that the click recorded.
        val books = shadowOf(home).nextStartedActivity
        assertEquals(BooksListPaginationActivity::class.java.name, books.component!!.className)
        assertEquals("YOUR_CATEGORIES", books.getStringExtra("VIEW_TYPE"))
        // The child's id travels as the String "7", not as a number.
        assertEquals("7", books.getStringExtra("categoryId"))
        assertEquals("Classics", books.getStringExtra("heading"))

        // Back must return the nav controller to the categories destination.
        home.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertEquals(R.id.navigation_categories, navHost(home).navController.currentDestination!!.id)
    }

    @Test
    fun cachedCategoriesShowWithoutAsking() {
        // parentId 0 marks "Cached shelf" as top level, and 901 makes "Cached child" its child.
        // The absence of Fiction then shows that the stored data was used and no fetched data was
        // shown.
        preferences.setStringData("CATEGORIES_DATA_TO_SHOW",
            "[{\"categoryId\":901,\"categoryName\":\"Cached shelf\",\"parentId\":0}," +
                "{\"categoryId\":902,\"categoryName\":\"Cached child\",\"parentId\":901}]")
        openCategoriesTab()
        compose.waitForIdle()
        compose.onNodeWithText("Cached shelf").assertExists()
        compose.onNodeWithText("Fiction").assertDoesNotExist()
    }

    private fun openCategoriesTab(): BottomNavigationActivity {
        // Written before the activity is built, so it is already stored when the activity starts.
        preferences.setIntData("ENABLE_LOCATION_COUNT_HOME", 3)
        val home = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_categories
        // Runs the tab switch's pending main-thread work before the caller queries the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return home
    }

    private fun navHost(home: BottomNavigationActivity) = home.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_bottom_navigation) as NavHostFragment
}
