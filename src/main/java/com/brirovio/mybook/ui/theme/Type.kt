package com.brirovio.mybook.ui.theme

import androidx.compose.material.Typography

/**
 * Material's default text styles, set in the app's Poppins fonts.
 */
val typography = Typography(defaultFontFamily = fonts)
