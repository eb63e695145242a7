/*
 * Renders one page of an image banner slider: it loads that page's image from a URL with a
 * crossfade, stretches it to fill the page, and reports a tap through onItemClick.
 */
package com.brirovio.mybook.ui.home.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirovio.mybook.R

/**
 * page must be a valid index into both imageSlidersURlList and typesList, because invoke reads
 * both lists at that index; a shorter list throws on render or on tap.
 */
class BannerPageContent(
    private val onItemClick: (String) -> Unit,
    private val typesList: List<Int>,
    private val page: Int,
    private val imageSlidersURlList: List<String>
) {
    @Composable
    operator fun invoke() {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageSlidersURlList[page])
                .crossfade(true)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // Reports the banner type of the tapped page
                    onItemClick("BANNERS@" + typesList[page])
                },
            error = painterResource(id = R.drawable.rocket),
            contentScale = ContentScale.FillBounds
        )
    }
}
