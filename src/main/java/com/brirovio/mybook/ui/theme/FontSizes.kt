/*
 * Text sizes in sp, ordered from smallest to largest.
 */
package com.brirovio.mybook.ui.theme

import androidx.compose.ui.unit.sp

object FontSizes {
    val super_small  = 12.sp
    val more_small=14.sp
    val small = 15.sp
    val medium = 16.sp
    val large = 18.sp

}
