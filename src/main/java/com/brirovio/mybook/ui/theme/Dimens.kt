/*
 * Shared dp sizes for padding and image bounds in Compose layouts.
 */
package com.brirovio.mybook.ui.theme

import androidx.compose.ui.unit.dp

val defaultPadding = 16.dp
val zeroPadding = 0.dp
val imageWidth = 144.dp
val imageHeight = 190.dp
val paddingSmall=8.dp
val padding_banner=30.dp
val padding_6=6.dp
val padding_3=3.dp
