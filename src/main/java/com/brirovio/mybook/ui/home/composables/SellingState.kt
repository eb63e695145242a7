/*
 * Holds the selected selling option as Compose state.
 */
package com.brirovio.mybook.ui.home.composables

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SellingState(toShowDonateInitially: Boolean = false) {

    /**
     * The start value comes from toShowDonateInitially: true gives 6 and false gives 5.
     */
    var sellingOptionsState by mutableStateOf(if (toShowDonateInitially) 6 else 5)
}
