/*
 * Draws one product card for a reorder bottom sheet from a single SkVariant. It stacks an optional
 * badge row, a product image, and a text column with category, title, price, margin and an
 * optional made-tag card. The class keeps the variant and a MutableState<Boolean> supplied from
 * outside. The image loader writes that state true while loading and false once loading succeeds
 * or fails, so any code holding the same state object can watch image loading. Call an instance
 * inside a ColumnScope to place the card.
 */
package com.britetro.bizcrum.composecomponents.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.SkVariant

/**
 * The state is received rather than created here, so it is shared with whoever constructed this
 * object. A variant with a null imageUrl never writes to it.
 */
internal class ReorderBottomSheetCardContent(
    private val variant: SkVariant,
    private val state: MutableState<Boolean>
) {
    /**
     * The invoke operator lets an instance be called like a function with a ColumnScope. run makes
     * that scope the receiver for the whole body.
     */
    @Composable
    operator fun invoke(boxScope: ColumnScope) = boxScope.run {
        Column(
            Modifier
                .padding(top = 2.dp, bottom = 8.dp, start = 0.dp, end = 0.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The badge shows only when variantTag is non-null and non-empty. Its label is the
            // fixed text "Selling Fast", not the tag's own value.
            variant.let {
                if (!it.variantTag.isNullOrEmpty()) {
                    // Box stacks its children, so the Text below is drawn on top of the banner
                    // image and centred over it.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Start)
                            .height(35.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.banner_svg),
                            contentDescription = "Selling Fast Badge",
                            modifier = Modifier
                                .width(90.dp)
                                .height(35.dp),
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            text = "Selling Fast",
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                } else {
                    // This spacer is the same 35dp as the badge. The image and text start at the
                    // same height whether or not the badge is present.
                    Spacer(modifier = Modifier.height(35.dp))
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The 95dp clipped box centres a smaller image: 90dp for a loaded URL or 80dp for
                // the default icon.
                Box(
                    modifier = Modifier
                        .size(95.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // A null URL skips the network load entirely and shows the bundled icon
                    // instead.
                    if (variant.imageUrl != null) {
                        // The same icon serves as placeholder and error image. Every outcome
                        // therefore shows some picture, and the onLoading, onSuccess and onError
                        // callbacks below toggle the shared state.
                        AsyncImage(
                            model = variant.imageUrl,
                            contentDescription = variant.title ?: "Product Image",
                            modifier = Modifier
                                .size(90.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            placeholder = painterResource(id = R.drawable.bijnis_icon),
                            error = painterResource(id = R.drawable.bijnis_icon),
                            onLoading = {
                                state.value = true
                            },
                            onSuccess = {
                                state.value = false
                            },
                            onError = {
                                state.value = false
                            },
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.bijnis_icon),
                            contentDescription = "Default Image",
                            modifier = Modifier.size(80.dp)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .padding(start = 4.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier order matters here. Background and border are applied before padding,
                // so the 8dp by 3dp padding sits inside the rounded border and the text looks like
                // a chip. A null category shows "Unknown".
                Text(
                    text = variant.category ?: "Unknown",
                    modifier = Modifier
                        .background(Color.White)
                        .border(1.dp, Color(0xFFE6E6E6), RoundedCornerShape(5.dp))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = Color(0xFF474747),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // A null title falls back to "N/A".
                Text(
                    text = variant.title ?: "N/A",
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis
                )
                // Only a positive price is shown. For example, 249.5 becomes "₹ 249.50", while 0
                // or a negative value shows "Price not available". String.format uses the default
                // locale for the decimal separator.
                Text(
                    text = variant.skPrice.takeIf { it > 0 }?.let { "₹ " + String.format("%.2f", it) }
                        ?: "Price not available",
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                // margin is a string placed as is before the suffix, so "12" reads "12% Margin on
                // MRP". When it is null or empty, a 10dp spacer takes its place, roughly matching
                // the single 10sp line.
                if (!variant.margin.isNullOrEmpty()) {
                    Text(
                        "${variant.margin}% Margin on MRP",
                        modifier = Modifier.padding(top = 2.dp),
                        color = Color(0xFF147512),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } else {
                    Spacer(modifier = Modifier.height(10.dp))
                }
                // The tinted card appears only for a non-empty variantMadeTag. Its inner content
                // is built by ReorderVariantMadeTagContent from the whole variant.
                if (!variant.variantMadeTag.isNullOrEmpty()) {
                    Card(
                        modifier = Modifier.padding(top = 4.dp),
                        shape = RoundedCornerShape(6.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFEBF9FF))
                    ) {
                        ReorderVariantMadeTagContent(variant)
                    }
                }
            }
        }
    }
}
