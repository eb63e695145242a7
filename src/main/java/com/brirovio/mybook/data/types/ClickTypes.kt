/*
 * String constants naming click sources, plus a one-character marker, shared as compile-time
 * values.
 */
package com.brirovio.mybook.data.types

object ClickTypes {
    const val CLICK_BUTTON_SHOP = "BUTTONSHOP"
    const val CLICK_BANNERS = "BANNERS"
    const val CLICK_CATEGORY = "CATEGORY"
    const val CLICK_HEADER = "HEADER"
    const val CLICK_ICON = "ICON"
    const val CLICK_BOOK = "BOOK"
    const val CLICK_BOOSTER = "BOOSTER"

    const val UNDER_SCORE = "@"
}
