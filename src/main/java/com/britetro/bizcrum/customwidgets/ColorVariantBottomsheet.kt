/*
 * Renders a bottom sheet of color variants: a header with a close action, a divider, then a
 * four-column grid in which each variant becomes a tile of its image over a strip of its color,
 * with a name label below. ColorList owns the grid and decides what a tap does, while
 * ColorVariantItem draws one tile and reports taps back through a lambda. The variant at index 0
 * is shown as the current choice. Tapping it only closes the sheet, while tapping any other tile
 * passes the variant and its index to the callback before closing.
 */
package com.britetro.bizcrum.customwidgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.GlideImage
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.VariantColorImageAdapterV2
import com.britetro.bizcrum.models.VariantColorV2
import com.britetro.bizcrum.ui.theme.composewidgets.TopLayout
import com.britetro.bizcrum.ui.theme.poppins
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.util.isValidColor

// Bottom sheet content listing all color variants.
@Composable
fun ColorList(
    list: ArrayList<VariantColorV2>,
    callback: VariantColorImageAdapterV2.Callback?,
    onDismiss: () -> Unit
) {
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's close action goes to onDismiss, the same exit used after a tile tap.
        TopLayout("Available Colors") { onDismiss() }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = Color(0xFFDEDEDE)
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Four zero-thickness dividers fill the whole first row of the four-column grid. Their
            // top padding of half the tile size leaves a blank band, so the first variant starts
            // on the second row.
            items(4) {
                Divider(
                    modifier = Modifier
                        .padding(top = (78.dp / 2), start = 0.dp, end = 20.dp),
                    thickness = 0.dp,
                    color = Color(0xFFEEEEEE)
                )
            }
            // The index here is the position in list and ignores the four leading cells, so it
            // matches the index 0 that ColorVariantItem marks as selected.
            itemsIndexed(list) { index, item ->
                ColorVariantItem(variant = item, index = index, itemSize = 78.dp) {
                    // Index 0 is the color already chosen, so picking it again skips the callback.
                    // A null callback also just dismisses.
                    if (index != 0) {
                        callback?.onColorSelected(item, index)
                    }
                    // Dismissal runs on every tap, whether or not a selection was reported.
                    onDismiss()
                }
            }
        }
    }
}

@Composable
fun ColorVariantItem(variant: VariantColorV2, index: Int, itemSize: Dp, onClick: () -> Unit) {
    // When isNull() reports the variant as null, nothing is emitted and that grid cell stays
    // empty.
    if (variant.isNull()) {
        return
    }
    // The fallback is written into the model object itself, so it persists in the list passed to
    // ColorList and reaches both parseColor calls below.
    if (variant.colorCode.isNullOrEmpty() || !variant.colorCode.isValidColor()) {
        variant.colorCode = "#FFCB05"
    }

    val interactionSource = remember { MutableInteractionSource() }
    // This is remembered per grid slot and seeded only from index == 0. Nothing here changes it,
    // so the first tile alone gets the thick blue border, the bold name and the check mark.
    val selected = remember { mutableStateOf(index == 0) }
    val selectedBorder = Modifier
        .wrapContentSize()
        .border(
            width = 2.5.dp, shape = RoundedCornerShape(8.dp),
            color = Color(0xff1e88e5)
        )
        .padding(2.dp)
    val unselectedBorder = Modifier
        .wrapContentSize()
        .border(
            width = 1.5.dp,
            color = Color(0xffdee6ef),
            shape = RoundedCornerShape(8.dp)
        )
        .padding(2.dp)

    // Passing a null indication with its own interaction source makes the tile clickable without a
    // ripple. The Box lets the check mark overlay the card.
    Box(Modifier
        .wrapContentSize()
        .clickable(interactionSource, null, onClick = { onClick() }),
        Alignment.TopStart) {
        Column(Modifier, horizontalAlignment = Alignment.Start) {
            Card(
                modifier = if (selected.value) selectedBorder.width(itemSize) else unselectedBorder.width(
                    itemSize
                ),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color(android.graphics.Color.parseColor(variant.colorCode ?: "#FFCB05"))),
            ) {
                GlideImage(
                    model = variant.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .background(color = Color.White)
                        .border(width = 1.dp, color = Color.White)
                        .size(itemSize),
                    contentScale = ContentScale.Crop,
                )
                // The 14dp strip under the image shows the variant's color itself.
                Divider(
                    thickness = 14.dp,
                    color = Color(
                        android.graphics.Color.parseColor(variant.colorCode ?: "#FFCB05")
                    )
                )
            }
            Spacer(Modifier.height(2.dp))
            // Names are cut into 12-character chunks, and at most two chunks are joined by a
            // newline. For example, "Midnight Blue Steel" (19 chars) becomes "Midnight Blu" and "e
            // Steel", and a 30-character name loses its last 6. Names shorter than 12 are
            // centered, and longer ones are start-aligned.
            Text(
                text = (variant.colorName?:"").chunked(12).take(2).joinToString("\n"),
                modifier = if ((variant.colorName?.length?:0) < 12) Modifier.align(Alignment.CenterHorizontally)
                else Modifier.align(Alignment.Start),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color(0xff252525),
                    fontSize = 12.sp,
                    fontWeight = if (selected.value) FontWeight(600) else FontWeight(400),
                    fontFamily = poppins
                )
            )
        }
        // For the 78dp tiles from ColorList, the 18dp check mark is offset to x = 78 - 10 = 68dp
        // and y = -5dp, so it straddles the card's top-right corner.
        if (selected.value) Image(
            painter = painterResource(id = R.drawable.checked),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .offset(x = itemSize - 10.dp, y = -5.dp)
        )
    }
}
