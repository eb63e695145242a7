/*
 * Describes one dropdown entry: a title with optional nested book categories.
 */
package com.brirovio.mybook.ui.home.composables

import com.brirovio.mybook.vo.BookCategory

data class DropdownOption(
    val title: String,
    val subOptions: List<BookCategory> = emptyList()
)
