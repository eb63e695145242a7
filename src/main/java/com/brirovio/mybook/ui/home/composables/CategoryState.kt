/*
 * Holds the selected book category as Compose state, so composables that read it redraw when it
 * changes.
 */
package com.brirovio.mybook.ui.home.composables

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class CategoryState() {
    var bookCategory by mutableStateOf("")
}
