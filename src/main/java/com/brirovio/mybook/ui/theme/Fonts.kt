/*
 * Two font families for Compose text.
 */
package com.brirovio.mybook.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.brirovio.mybook.R

/**
 * The bold file is registered as SemiBold, so SemiBold text draws it and Normal text draws the
 * regular file.
 */
val fonts = FontFamily(
    Font(R.font.poppins_regular, FontWeight.Normal),
    Font(R.font.poppins_bold, FontWeight.SemiBold)
)

val rubikMonoOneRegular = FontFamily(
    Font(R.font.rubik_mono_one_regular, FontWeight.Normal)
)
