/*
 * Holds the book condition choice as Compose state, so composables that read it redraw when it
 * changes.
 */
package com.brirovio.mybook.ui.home.composables

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ConditionState {
    var bookconditionState by mutableStateOf(6)
}
