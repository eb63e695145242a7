/*
 * Wraps a books reply: a nullable status string and a nullable list of Book entries.
 */
package com.brirovio.mybook.data.model

import com.brirovio.mybook.vo.Book

data class BooksApiResponse(var status: String? = null, var books: ArrayList<Book>? = null)
