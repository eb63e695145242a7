/*
 * Keeps the draft of a book being added as two Compose state holders, one for the book fields and
 * one for the cover image, plus an observable category list. Every setter replaces the held value
 * with a copy, so observers recompose on each change. The camera path stores the bitmap, sends it
 * with a text prompt to a generative model, joins the streamed reply, parses it as JSON into
 * BookAIData, and fills in the title and author. The isAILoading flag is true while that request
 * is running. The ISBN path only records an image URL.
 */
package com.brirovio.mybook.ui.home

import android.graphics.Bitmap

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.vertexai.GenerativeModel
import com.google.firebase.vertexai.type.content
import com.google.gson.Gson
import com.brirovio.mybook.data.model.BookAIData
import com.brirovio.mybook.data.model.BookData
import com.brirovio.mybook.data.model.BookImageData
import com.brirovio.mybook.vo.BookCategory

import kotlinx.coroutines.launch

class AddBookViewModel : ViewModel() {
    private val bookDataState = mutableStateOf(BookData())
    private val bookImageDataState = mutableStateOf(BookImageData())
    /**
     * Only ever grows: updateCategories appends and nothing clears it, so passing the same list
     * twice gives duplicate entries.
     */
    val categories = mutableStateListOf<BookCategory>()

    fun getBookData(): BookData = bookDataState.value

    fun setBookData(data: BookData) {
        bookDataState.value = data
    }

    fun setBookImageData(data: BookImageData) {
        bookImageDataState.value = data
    }

    fun setBookTitle(title: String) {
        bookDataState.value = bookDataState.value.copy(name = title)
    }

    fun setBookDescription(description: String) {
        bookDataState.value = bookDataState.value.copy(desc = description)
    }

    /**
     * Sets all five fields in a single assignment, so observers see one change rather than five.
     */
    fun setBookEditableDetails(
        description: String,
        name: String,
        author: String,
        price: String,
        categoryId: Int
    ) {
        bookDataState.value = bookDataState.value.copy(
            name = name,
            desc = description,
            author = author,
            price = price,
            categoryId = categoryId
        )
    }

    fun setBookAuthor(authorName: String) {
        bookDataState.value = bookDataState.value.copy(author = authorName)
    }

    fun updateAILoadingStatus(status: Boolean) {
        bookDataState.value = bookDataState.value.copy(isAILoading = status)
    }

    /**
     * A null or empty list leaves the current entries as they are; otherwise the items go after
     * the existing ones.
     */
    fun updateCategories(list: List<BookCategory>?) {
        list?.let {
            if (it.isNotEmpty()) {
                categories.addAll(it)
            }
        }
    }

    /**
     * Marks the image as coming from a URL; the bitmap field keeps whatever it held before.
     */
    fun updateISBNImageStatus(imageURL: String) {
        bookImageDataState.value = bookImageDataState.value.copy(
            isAdded = true,
            isCamera = false,
            imageURl = imageURL
        )
    }

    fun updateCameraImageStatus(imageBitmap: Bitmap, model: GenerativeModel) {
        // Set before launch: viewModelScope runs the body at once up to its first suspension, and a
        // reply or failure that comes before then must still clear it.
        this.updateAILoadingStatus(true)
        viewModelScope.launch {
            try {
                // Provide a prompt that contains text
                val prompt =
                    "Please tell me the book name, book author and book category from this book cover image. Please give the response in JSON format with keys book_name, book_author and book_category"

                // Chunks are joined in the order they arrive, and a chunk with null text adds
                // nothing.
                var finalResponse = ""
                val inputContent = content {
                    image(imageBitmap)
                    text(prompt)
                }
                // collect suspends until the stream ends; a failure mid-stream jumps to the catch
                // and drops the partial text.
                model.generateContentStream(inputContent).collect { response ->
                    print(response.text)
                    finalResponse += response.text.orEmpty()
                }
                println("jordan gemini response one" + finalResponse)
                // Strip the markdown code fence, if any, around the JSON reply
                finalResponse = finalResponse.trim().removePrefix("```json").removePrefix("```").removeSuffix("```")
                // Malformed JSON makes Gson throw, and the catch then only clears the loading
                // flag.
                val bookAIData = Gson().fromJson(
                    finalResponse,
                    BookAIData::class.java
                )
                // The flag is cleared before fields are applied. Null keys keep the current
                // values, so a reply of {"book_name":"X"} changes only the title.
                this@AddBookViewModel.updateAILoadingStatus(false)
                bookAIData.book_name?.let {
                    println("jordan ai name$it")
                    this@AddBookViewModel.setBookTitle(it)
                }
                bookAIData.book_author?.let {
                    println("jordan ai author$it")
                    this@AddBookViewModel.setBookAuthor(it)
                }
            } catch (e: Exception) {
                this@AddBookViewModel.updateAILoadingStatus(false)
            }
        }
        // Runs as soon as launch returns, without waiting for the reply, so the bitmap is recorded
        // while the model is still working.
        bookImageDataState.value = bookImageDataState.value.copy(
            isAdded = true, isCamera = true, imageBitmap = imageBitmap
        )
    }

    fun getBookImageData(): BookImageData {
        return bookImageDataState.value
    }

    /**
     * Clears only isAdded; the old bitmap and URL stay in the state until replaced.
     */
    fun removeImage() {
        bookImageDataState.value = bookImageDataState.value.copy(isAdded = false)
    }
}
