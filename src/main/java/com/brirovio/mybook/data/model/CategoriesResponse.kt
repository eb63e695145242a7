package com.brirovio.mybook.data.model

/**
 * Both fields default to null, so a missing categories list arrives as null, not empty.
 */
data class CategoriesResponse(var status: String? = null, var categories: List<BookCategory>?=null)
