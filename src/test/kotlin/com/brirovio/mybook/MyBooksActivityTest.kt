/*
 * Checks the user's own book list in MyBooksActivity against live services. Rows must show the
 * user's books, and edit must open the add-book form with the book. Share must build a link, the
 * sold and delete actions must ask in a dialog first, and an empty list must show the empty
 * layout. Each test signs in under its own user id and seeds books through addBook wrapped by
 * Await.answer. It then compares the screen with what userBooks reads back from the server.
 */
package com.brirovio.mybook

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brirovio.mybook.constants.PreferenceKeys
import com.brirovio.mybook.network.RestClient
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.vo.AddBookResponse
import com.brirovio.mybook.vo.Book
import com.brirovio.mybook.vo.BooksResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit.mime.TypedByteArray

@RunWith(RobolectricTestRunner::class)
class MyBooksActivityTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun listsTheUsersBooksOpensEditAndShares() {
        val userId = signIn(90911)
        addBook(userId, "Mine")
        val activity = Robolectric.buildActivity(MyBooksActivity::class.java).setup().get()
        val list = shownList(activity)
        val row = row(list, 0)
        assertEquals("Mine", row.requireViewById<TextView>(R.id.showTextBookName).text.toString())
        // Read back from the server so its id can be matched against the extras the row's buttons
        // send.
        val book = userBooks(userId).single()

        row.requireViewById<View>(R.id.iconEdit).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(AddBookComposeActivity::class.java.name, edit.component!!.className)
        assertEquals(book.bookId, (edit.getSerializableExtra("book") as Book).bookId)

        row.requireViewById<View>(R.id.btnShare).performClick()
        // The share button starts a chooser, and the wrapped intent inside it carries the text.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link must end with the book id's digits reversed, e.g. id 123 gives "app?book=321".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith("app?book=" + book.bookId.toString().reversed()))
    }

    @Test
    fun markSoldAndUnsoldAskFirst() {
        val userId = signIn(90912)
        addBook(userId, "To sell")
        val list = shownList(Robolectric.buildActivity(MyBooksActivity::class.java).setup().get())
        val mark = row(list, 0).requireViewById<TextView>(R.id.btnMas)

        mark.performClick()
        // Answering No must leave the book unsold on the server.
        answer(R.id.btnNo)
        assertEquals(0, userBooks(userId).single().isSold)

        mark.performClick()
        answer(R.id.btnYes)
        Await.until("sold") { ShadowToast.getTextOfLatestToast() == "Congrats, You have sold your book" }
        assertEquals(1, userBooks(userId).single().isSold)
        // The row is fetched again because the list may rebind it after the change.
        assertEquals("Mark UnSold", row(list, 0).requireViewById<TextView>(R.id.btnMas).text.toString())

        row(list, 0).requireViewById<View>(R.id.btnMas).performClick()
        answer(R.id.btnYes)
        Await.until("unsold") { ShadowToast.getTextOfLatestToast() == "Marked as unsold" }
        assertEquals(0, userBooks(userId).single().isSold)
    }

    @Test
    fun deleteAsksAndTheRowGoes() {
        val userId = signIn(90913)
        addBook(userId, "Kept")
        addBook(userId, "Deleted")
        val list = shownList(Robolectric.buildActivity(MyBooksActivity::class.java).setup().get())
        // newest first
        row(list, 0).requireViewById<View>(R.id.btnDelete).performClick()
        answer(R.id.btnYes)
        // Waits for the adapter to drop the row, since the delete completes asynchronously.
        Await.until("the delete") { list.adapter!!.itemCount == 1 }

        assertEquals(listOf("Kept"), userBooks(userId).map { it.name })
        assertEquals("Kept", row(list, 0).requireViewById<TextView>(R.id.showTextBookName).text.toString())
    }

    @Test
    fun showsTheEmptyLayoutWithoutBooks() {
        signIn(90914)
        val activity = Robolectric.buildActivity(MyBooksActivity::class.java).setup().get()
        Await.until("the empty layout") { activity.requireViewById<View>(R.id.noBookLy).visibility == View.VISIBLE }
        // With no books, the list itself is hidden.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.categoryBooks).visibility)
    }

    /**
     * Returns the id so a test can sign in and keep the id in one line.
     */
    private fun signIn(userId: Int): Int {
        SharedPreferenceManager(app).setIntData(PreferenceKeys.USER_ID, userId)
        return userId
    }

    private fun shownList(activity: MyBooksActivity): RecyclerView {
        val list = activity.requireViewById<RecyclerView>(R.id.categoryBooks)
        // The adapter is present once the books have loaded, so its presence marks the end of
        // loading.
        Await.until("my books") { list.adapter != null }
        assertEquals(View.VISIBLE, list.visibility)
        assertFalse(activity.requireViewById<View>(R.id.noBookLy).visibility == View.VISIBLE)
        return list
    }

    private fun row(list: RecyclerView, position: Int): View {
        // An exact 1080x1920 measure and layout makes the list create and bind holders for the
        // visible rows, which findViewHolderForAdapterPosition needs in order to return non-null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Clicks a button in the most recently shown dialog; the sold and delete prompts both use it.
     */
    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as Dialog).requireViewById<View>(button).performClick()
    }

    private fun addBook(userId: Int, name: String) {
        // Price "50" and categoryId 7 are fixed; only the name and the user differ between seeded
        // books.
        val json = "{\"name\":\"$name\",\"author\":\"A\",\"price\":\"50\",\"priceOption\":1," +
                "\"condition\":0,\"categoryId\":7,\"userId\":$userId}"
        Await.answer<AddBookResponse>("addBook") {
            RestClient.getInstance(app).commonService.addBook(TypedByteArray("application/json", json.toByteArray()), it)
        }
    }

    /**
     * books!! throws if the response carries no list.
     */
    private fun userBooks(userId: Int): List<Book> =
        Await.answer<BooksResponse>("userBooks") { RestClient.getInstance(app).commonService.getUserBooks(userId, it) }.books!!
}
