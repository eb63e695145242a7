/*
 * Drives the add-book form end to end against the app's live network services. One test posts a
 * new book from the home screen's FAB, one edits an existing book, and one renders the form
 * composable alone to check its defaults. Activities are built with Robolectric, and the empty
 * compose rule finds their Compose nodes. Books are created and read back through RestClient's
 * callback services wrapped by Await.answer. Each test signs in under its own user id, so
 * userBooks returns only that test's books.
 */
package com.brirovio.mybook

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.brirovio.mybook.constants.PreferenceKeys
import com.brirovio.mybook.data.model.BookData
import com.brirovio.mybook.network.RestClient
import com.brirovio.mybook.ui.home.composables.AddBookScreenComponents
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.vo.Book
import com.brirovio.mybook.vo.BooksResponse
import com.brirovio.mybook.vo.CategoriesResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// tall enough for the whole form, which does not scroll
@Config(qualifiers = "w411dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class AddBookComposeActivityTest {

    /**
     * The empty rule launches nothing itself; each test builds its activity with Robolectric, and
     * the rule finds that activity's Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Uses the application's preferences, the same ones the activities read, so values written
     * here are seen by them during setup.
     */
    private val preferences = SharedPreferenceManager(app)

    @Test
    fun postsANewBookFromTheHomeFabWithTheServersCodes() {
        val userId = 90901
        // Written before the home activity is built, so it reads them during setup.
        preferences.setIntData(PreferenceKeys.USER_ID, userId)
        preferences.setBooleanData(PreferenceKeys.IS_MOBILE_SAVED, true)
        val home = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        home.requireViewById<View>(R.id.fab).performClick()
        // Built from the intent the FAB click started, so the form gets exactly the extras the
        // home screen sends.
        val form = Robolectric.buildActivity(AddBookComposeActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()

        compose.onNodeWithText("Title").performTextInput("Kafka on the Shore")
        // the camera's cover goes to the AI, which answers with no text
        compose.onNodeWithContentDescription("Barcode").performClick()
        // The barcode tap must request a photo for a result; its intent is kept so the answer
        // below is routed back to that same request.
        val camera = shadowOf(form).nextStartedActivityForResult
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.action)
        // Returns a 12x8 solid red bitmap under the "data" extra, where an image-capture result
        // carries its thumbnail, so the uploaded cover can later be recognised by size and colour.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }))
        compose.waitForIdle()
        // No indeterminate progress indicator remains, so processing the cover has finished and
        // the typed title has survived it.
        compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertCountEquals(0)
        compose.onNodeWithText("Kafka on the Shore").assertExists()

        // Cleared first so the posted author is exactly "Murakami" whatever the field held.
        compose.onNodeWithText("Author").performTextClearance()
        compose.onNodeWithText("Author").performTextInput("Murakami")
        compose.onNodeWithText("Rent").performClick()
        compose.onNodeWithText("Offered Price (Rs/month)").performTextInput("40")
        compose.onNodeWithText("New").performClick()
        pickCategory("Fiction", "Classics")
        compose.onNodeWithText("Post").performClick()
        // The form finishing is taken as the sign that the post completed.
        Await.until("the book is posted") { form.isFinishing }

        // single fails on zero or several matches, which the per-test user id keeps other tests'
        // books from causing.
        val posted = userBooks(userId).single { it.name == "Kafka on the Shore" }
        assertEquals("Murakami", posted.author)
        assertEquals("40", posted.price)
        // The server codes checked here are the ones the form is expected to send for Rent, New
        // and Fiction / Classics.
        assertEquals(2, posted.priceOption)
        assertEquals(1, posted.condition)
        assertEquals(7, posted.categoryId)
        // The image URL must embed the user id and a numeric suffix, e.g.
        // .../books/90901_1234.jpg.
        assertTrue(posted.image, posted.image.matches(Regex("https://images\\.example/books/${userId}_\\d+\\.jpg")))
        val cover = BookCovers.get(posted.image).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(listOf(12, 8), listOf(cover.width, cover.height))
        // The centre pixel is checked against loose colour bounds rather than exact values, which
        // allows for the .jpg cover being re-encoded.
        assertTrue(Color.red(cover.getPixel(6, 4)) > 200 && Color.green(cover.getPixel(6, 4)) < 60)
        assertTrue(preferences.getBooleanData("isBookAdded"))
    }

    @Test
    fun updatesTheEditedBookWithTheUsersChoices() {
        val userId = 90902
        preferences.setIntData(PreferenceKeys.USER_ID, userId)
        // Seeds a book named "Edited" on the server for this user, which is then opened for
        // editing.
        addBook(userId)
        val book = userBooks(userId).single()
        // as MyBooksRecyclerAdapter_Kirtiman opens it
        val form = Robolectric.buildActivity(AddBookComposeActivity::class.java,
            Intent(app, AddBookComposeActivity::class.java).putExtra("book", book)).setup().get()
        // The Update button appears only once the form has loaded the book in edit mode; this
        // waits up to 20 seconds for it.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Update")).fetchSemanticsNodes().isNotEmpty() }
        // The seeded categoryId is shown by name, proving the book's category was loaded into the
        // form.
        compose.onNodeWithText("Fiction").assertExists()

        compose.onNodeWithText("Donate").performClick()
        pickCategory("Non-Fiction", "History")
        compose.onNodeWithText("Update").performClick()
        Await.until("the update") { form.isFinishing }

        val updated = userBooks(userId).single()
        assertEquals(book.bookId, updated.bookId)
        // Donate posts a price of "0" even though the seeded book had "75", while untouched fields
        // such as the name keep their seeded values.
        assertEquals("0", updated.price)
        assertEquals(12, updated.categoryId)
        assertEquals("Edited", updated.name)
    }

    @Test
    fun formWithNoBookKeepsTheSellingSeedAndTheUsersChoices() {
        // Fetches the real category tree, so the composable gets the same data the activity would.
        val categories = Await.answer<CategoriesResponse>("categories") {
            RestClient.getInstance(app).commonService.getAllNewCategories(it) }.categories
        var posted: BookData? = null
        // Hosts the form composable in a bare activity and captures the BookData it hands to
        // onPostClick instead of posting it.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AddBookScreenComponents(categories = categories, forSale = true, onPostClick = { posted = it })
        }
        // forSale opens on Donate, which has no price
        compose.onAllNodes(hasText("Offered Price", substring = true)).assertCountEquals(0)
        compose.onNodeWithText("Rent").performClick()
        compose.onNodeWithText("Offered Price (Rs/month)").assertExists()
        pickCategory("Fiction", "Classics")
        compose.onNodeWithText("Post").performClick()
        // After Rent and Fiction / Classics, both the posted option and the category id are
        // expected to be 7.
        assertEquals(listOf(7, 7), listOf(posted!!.option, posted!!.categoryId))
    }

    /**
     * Opens the category dropdown, picks parent then child, and checks that the chosen child now
     * fills the editable field.
     */
    private fun pickCategory(parent: String, child: String) {
        compose.onNodeWithText("Add Book Category").performClick()
        // Limiting the match to popup descendants keeps it off nodes with the same text already on
        // the form.
        compose.onNode(hasText(parent) and hasAnyAncestor(isPopup())).performClick()
        compose.onNode(hasText(child) and hasAnyAncestor(isPopup())).performClick()
        compose.onNode(hasText(child) and hasSetTextAction()).assertExists()
    }

    private fun addBook(userId: Int) {
        // Raw JSON body for addBook, sent as application/json bytes through Retrofit's
        // TypedByteArray.
        val json = "{\"name\":\"Edited\",\"author\":\"A\",\"price\":\"75\",\"priceOption\":1," +
                "\"condition\":0,\"categoryId\":1,\"userId\":$userId}"
        Await.answer<com.brirovio.mybook.vo.AddBookResponse>("addBook") {
            RestClient.getInstance(app).commonService.addBook(retrofit.mime.TypedByteArray("application/json", json.toByteArray()), it)
        }
    }

    /**
     * Reads this user's books straight from the server; books!! throws if the response has no
     * list.
     */
    private fun userBooks(userId: Int): List<Book> =
        Await.answer<BooksResponse>("userBooks") { RestClient.getInstance(app).commonService.getUserBooks(userId, it) }.books!!
}
