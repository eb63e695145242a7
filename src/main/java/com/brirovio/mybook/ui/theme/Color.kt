/*
 * Compose colour constants; Theme.kt builds its palette from PRIMARY, PRIMARY_DARK and
 * PRIMARY_LIGHT.
 */
package com.brirovio.mybook.ui.theme

import androidx.compose.ui.graphics.Color

val PRIMARY = Color(0xFF2196F3)
val PRIMARY_DARK = Color(0xFF00574B)
val PRIMARY_LIGHT = Color(0xFFEEEEEE)
val CUSTOM_BLACK=Color(0xFF2B2B2B)
val THEME_RED=Color(0xFFCF4454)

val THEME_BLUE = Color(0xFF2196F3)
val THEME_GREEN=Color(0xFF009800)




/**
 * Alpha byte 0x80 gives about half opacity.
 */
val BLACK_TRANS=Color(0x80000000)
val LIGHT_GRAY=Color(0xFFD3D3D3)
val GRAY=Color(0xFF333333)
val SUPER_LIGHT_GREEN=Color(0xFFD7EAE8)
val GREEN=Color(0xFF047A08)
