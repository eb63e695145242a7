package com.brirovio.mybook

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.firebase.vertexai.GenerativeModel
import com.google.gson.Gson
import com.brirovio.mybook.constants.Constant
import com.brirovio.mybook.constants.PreferenceKeys
import com.brirovio.mybook.data.model.BookData
import com.brirovio.mybook.data.model.BookImageData
import com.brirovio.mybook.network.RestClient
import com.brirovio.mybook.ui.home.AddBookViewModel
import com.brirovio.mybook.ui.home.composables.AddBookScreenComponents
import com.brirovio.mybook.ui.theme.AppTheme
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.utils.Util
import com.brirovio.mybook.vo.AddBookResponse
import com.brirovio.mybook.vo.Book
import com.brirovio.mybook.vo.CategoriesResponse
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray
import java.io.File

/**
 * The "Add Book with AI" screen: AddBookComposable's form over AddBookViewModel, for a new book or,
 * with the "book" extra (a vo.Book), for editing that book. A cover photo from the camera goes to
 * the AI to fill the title and author, and is uploaded as the book's image. The book is posted with
 * RestClient addBook or updateBook.
 */
class AddBookComposeActivity : ComponentActivity() {

    private val viewModel: AddBookViewModel by viewModels()
    private var bookToEdit: Book? = null

    /**
     * The camera hands back a small preview bitmap, or null when the user backs out; null leaves
     * the form as it was. Each photo gets a new GenerativeModel for the view model to read title
     * and author from.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            bitmap?.let { viewModel.updateCameraImageStatus(it, GenerativeModel()) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra this is null and the screen adds a new book; with it, every post
        // updates that book.
        bookToEdit = intent.getSerializableExtra("book") as Book?
        // The view model keeps the form's data across recreation, so the book seeds it only once.
        if (savedInstanceState == null) {
            bookToEdit?.let {
                viewModel.setBookData(
                    BookData(
                        name = it.name ?: "",
                        desc = it.desc ?: "",
                        author = it.author ?: "",
                        price = it.price ?: "",
                        option = it.priceOption,
                        categoryId = it.categoryId
                    )
                )
                // Marks the book's own cover as added but not from the camera, so posting without
                // a new photo sends this URL back unchanged.
                viewModel.setBookImageData(BookImageData(isAdded = true, imageURl = it.image ?: ""))
            }
        }
        // Checked on every creation, so a recreated screen whose view model already holds the
        // categories makes no second request.
        if (viewModel.categories.isEmpty()) {
            getCategories()
        }

        setContent {
            AppTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                    // The form shows no post button until the categories have come.
                    AddBookScreenComponents(
                        isEditable = bookToEdit != null,
                        book = viewModel.getBookData(),
                        categories = viewModel.categories.ifEmpty { null },
                        imageData = viewModel.getBookImageData(),
                        onPostClick = ::postBook,
                        onCrossClick = viewModel::removeImage,
                        onCameraClick = { takePicture.launch(null) },
                        onBackClick = ::finish
                    )
                }
            }
        }
    }

    private fun getCategories() {
        RestClient.getInstance(this).commonService.getAllNewCategories(object : Callback<CategoriesResponse> {
            override fun success(categoriesResponse: CategoriesResponse, response: Response) {
                // Any other status leaves the list empty, so the post button stays hidden and no
                // toast is shown.
                if (categoriesResponse.status == "success") {
                    viewModel.updateCategories(categoriesResponse.categories)
                }
            }

            override fun failure(error: RetrofitError) {
                Toast.makeText(this@AddBookComposeActivity, R.string.server_error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Posts the form as a vo.Book, in the JSON AddBookActivity sends: option and condition go from
     * the form's button ids to the server's codes.
     */
    private fun postBook(bookData: BookData) {
        val imageData = viewModel.getBookImageData()
        val photo = imageData.imageBitmap
        // Anything but a fresh camera photo is posted at once with the stored URL, which is empty
        // when there is no cover.
        if (!imageData.isAdded || !imageData.isCamera || photo == null) {
            postBook(bookData, imageData.imageURl)
            return
        }
        // A camera cover is uploaded as BookUploadActivity uploads its photo, off the main thread,
        // and the book is posted with its URL.
        Thread {
            // The user id and the millisecond time keep names apart per user and per photo, e.g.
            // "42_1234567890123.jpg".
            val name = SharedPreferenceManager(this).getIntData(PreferenceKeys.USER_ID).toString() +
                    "_" + System.currentTimeMillis() + ".jpg"
            val file = File(filesDir, name)
            // Written at JPEG quality 100 before the upload.
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            val url = "https://images.example/books/$name"
            val uploaded = Util.putFile(url, file.absolutePath)
            // A failed upload still posts the book, only without a cover. The post goes back to
            // the main thread because its callbacks show toasts and finish the screen.
            runOnUiThread { postBook(bookData, if (uploaded) url else "") }
        }.start()
    }

    private fun postBook(bookData: BookData, imageUrl: String) {
        val book = Book()
        book.name = bookData.name.trim()
        book.author = bookData.author.trim()
        book.condition = getBookCondition(bookData.condition)
        // The publisher is always sent empty.
        book.setPublisher("")
        book.price = bookData.price.trim()
        book.priceOption = getBookPriceOption(bookData.option)
        book.categoryId = bookData.categoryId
        // No cover, no URL: an empty one would reach the lists, whose Picasso rejects it.
        book.image = imageUrl.ifEmpty { null }

        val editedBook = bookToEdit
        val commonService = RestClient.getInstance(this).commonService
        if (editedBook != null) {
            // The form shows the description only on request, so an untouched one keeps the book's.
            book.desc = bookData.desc.trim().ifEmpty { editedBook.desc }
            // Id, mrp and edition are not on the form, so an update carries them over from the
            // book being edited.
            book.bookId = editedBook.bookId
            book.mrp = editedBook.mrp
            book.edition = editedBook.edition
            commonService.updateBook(toJsonBody(book), PostCallback("Your book is updated successfully"))
        } else {
            book.desc = bookData.desc.trim()
            // Only a new book carries the stored user id; an update keeps the owner the server
            // already has.
            book.userId = SharedPreferenceManager(this).getIntData(PreferenceKeys.USER_ID)
            commonService.addBook(
                toJsonBody(book),
                PostCallback("Congrats!!You have successfully uploaded your book. You can check your uploaded book in MY BOOKS section")
            )
        }
    }

    private fun toJsonBody(book: Book): TypedByteArray =
        TypedByteArray("application/json", Gson().toJson(book).toByteArray(Charsets.UTF_8))

    private inner class PostCallback(private val successMessage: String) : Callback<AddBookResponse> {
        override fun success(addBookResponse: AddBookResponse, response: Response) {
            if (addBookResponse.status.equals("success", ignoreCase = true)) {
                // Only an added book sets isBookAdded; an update leaves the flag as it is.
                if (bookToEdit == null) {
                    SharedPreferenceManager(this@AddBookComposeActivity).setBooleanData("isBookAdded", true)
                }
                Toast.makeText(this@AddBookComposeActivity, successMessage, Toast.LENGTH_LONG).show()
                finish()
            } else {
                Toast.makeText(this@AddBookComposeActivity, R.string.server_error, Toast.LENGTH_SHORT).show()
            }
        }

        override fun failure(error: RetrofitError) {
            Toast.makeText(this@AddBookComposeActivity, R.string.server_error, Toast.LENGTH_SHORT).show()
        }
    }

    // The selling button id (5 sell, 6 donate, 7 rent) as the book's price option code
    private fun getBookPriceOption(sellingOptionsState: Int): Int {
        return when (sellingOptionsState) {
            6 -> Constant.PRICE_OPTION_FREE
            7 -> Constant.PRICE_OPTION_RENT
            else -> Constant.PRICE_OPTION_SELL
        }
    }

    // The condition button id (6 old, 7 new) as the book's condition code
    private fun getBookCondition(bookConditionState: Int): Int {
        return if (bookConditionState == 7) Constant.BOOK_CONDITION_NEW else Constant.BOOK_CONDITION_OLD
    }
}
