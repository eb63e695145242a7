/*
 * String constants naming kinds of screen sections, from banners and search to book lists and
 * categories, shared as compile-time values.
 */
package com.brirovio.mybook.data.types

/**
 * Each constant's value equals its own name, so a string can be matched against these by plain
 * equality.
 */
object ViewTypes {
    const val TEASER = "TEASER"
    const val YOUR_CATEGORIES = "YOUR_CATEGORIES"
    const val POPULAR_CATEGORIES = "POPULAR_CATEGORIES"
    const val BANNER = "BANNER"
    const val SEARCH = "SEARCH"
    const val ICONS = "ICONS"
    const val NEARBY = "NEARBY"
    const val RECENTLY_ADDED = "RECENTLY_ADDED"
    const val NINETY_NINE_STORE = "NINETY_NINE_STORE"
    const val FREE_BOOKS = "FREE_BOOKS"
    const val FAV_BOOKS = "FAV_BOOKS"
    const val RECENTLY_VIEWED = "RECENTLY_VIEWED"
    const val CATEGORY_FICTION = "CATEGORY_FICTION"
    const val CATEGORY_NON_FICTION = "CATEGORY_NON_FICTION"
    const val CATEGORY_RENT = "CATEGORY_RENT"
    const val NOTHING = "NOTHING"
}
