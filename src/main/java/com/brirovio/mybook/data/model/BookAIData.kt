/*
 * Holds nullable book name, author and category strings, each defaulting to null.
 */
package com.brirovio.mybook.data.model

data class BookAIData(
    var book_name : String? = null,
    var book_author: String? = null,
    var book_category: String? = null
)
