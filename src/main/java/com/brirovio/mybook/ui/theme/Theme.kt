/*
 * Wraps any composable passed to AppTheme in MaterialTheme with one light palette, leaving
 * typography and shapes at MaterialTheme defaults.
 */
package com.brirovio.mybook.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colours not named here keep their lightColors defaults.
 */
private val LightColorPalette = lightColors(
    primary = PRIMARY,
    primaryVariant = PRIMARY_DARK,
    secondary = PRIMARY_LIGHT,
    background = Color.Green,
    surface = Color.White,
    onSecondary = Color.Black
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = LightColorPalette,
        content = content
    )
}
