/*
 * Renders one book row of a lazy list by looking up the book at its index and passing it to
 * BookItem.
 */
package com.brirovio.mybook.ui.home.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.vo.Book

class BooksGalleryItem(
    private val books: List<Book>,
    private val onBookClick: (String) -> Unit,
    private val preferenceManager: SharedPreferenceManager
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val book = books[index]
        BookItem(index, book, onBookClick, preferenceManager)
    }
}
