/*
 * Carries a status string and a category list, both null when absent.
 */
package com.brirovio.mybook.data.model

data class NewCategoriesResponse(
    var status: String? = null,
    var categories: List<BookCategory>?=null,
)
