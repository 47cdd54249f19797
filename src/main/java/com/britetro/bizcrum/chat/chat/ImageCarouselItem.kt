/*
 * Draws one 100dp cropped image cell of a lazy grid, loaded by Glide from a list of image models.
 * Index 3 of a list with more than four images becomes a dimmed tile with a "+N" count of the
 * images from there on. Every cell, in either branch, is followed by an 8dp spacer.
 */
package com.britetro.bizcrum.chat.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LazyGridItemScope.ImageCarouselItem(
    images: List<String>?,
    index: Int
) {
    // A null list counts as size 0, so it never takes the overlay branch. When the list is
    // non-null, index must lie inside it, since get throws otherwise.
    if (index == 3 && (images?.size ?: 0) > 4)
        Box(contentAlignment = Alignment.TopStart) {
            // The 0.5 alpha dims the image so the white count drawn over it stays readable.
            GlideImage(
                model = images?.get(index),
                contentDescription = "Image Message",
                modifier = Modifier
                    .background(Color.White)
                    .border(1.dp, Color.White)
                    .size(100.dp)
                    .graphicsLayer { alpha = 0.5f },
                contentScale = ContentScale.Crop
            )
            // Shows size minus 3, which counts index 3 and everything after it. For example, with
            // 7 images the text is "+4".
            Text(
                text = "${'+'}${(images?.size ?: 0) - 3}",
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                style = MaterialTheme.typography.headlineLarge
            )
        } else
        GlideImage(
            model = images?.get(index),
            contentDescription = "Image Message",
            modifier = Modifier
                .background(Color.White)
                .border(1.dp, Color.White)
                .size(100.dp),
            contentScale = ContentScale.Crop
        )
    // The if/else forms a single statement, so this spacer follows both the overlay tile and the
    // plain image.
    Spacer(Modifier.width(8.dp))
}
