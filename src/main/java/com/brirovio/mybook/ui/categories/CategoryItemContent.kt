/*
 * Draws one category as a centred column: its picture, loaded asynchronously by Coil across the
 * full width, and then its name. The picture fades in once loaded. It shows the error drawable
 * when loading fails, and also when categoryImage is null, because AsyncImage's fallback defaults
 * to error.
 */
package com.brirovio.mybook.ui.categories

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirovio.mybook.R
import com.brirovio.mybook.data.model.BookCategory
import com.brirovio.mybook.ui.theme.paddingSmall
import com.brirovio.mybook.ui.theme.typography

/**
 * A category card's content: its image (2:1, like the blank card beside it) and its name below.
 */
@Composable
fun CategoryItemContent(category: BookCategory) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Crop scales the picture to cover the box and cuts off the excess, so the card's height
        // follows only its width: a card 300 px wide is 150 px tall whatever the image's shape.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(category.categoryImage)
                .crossfade(true)
                .build(),
            contentDescription = category.categoryName,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f),
            error = painterResource(R.drawable.image_error),
            contentScale = ContentScale.Crop
        )
        // One line ending in an ellipsis keeps a long name from adding lines under the picture.
        Text(
            category.categoryName,
            modifier = Modifier.padding(paddingSmall),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.subtitle1
        )
    }
}
