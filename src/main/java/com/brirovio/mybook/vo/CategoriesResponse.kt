package com.brirovio.mybook.vo

/**
 * Both fields default to null, so a missing categories list arrives as null, not empty.
 * data.model.CategoriesResponse names this same class.
 */
data class CategoriesResponse(var status: String? = null, var categories: ArrayList<BookCategory>? = null)
