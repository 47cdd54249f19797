/*
 * Renders one product card for an SkVariant in Compose. The top part is a 3:4 image with a
 * favourite toggle in the corner and a strip of colour swatches and category laid over it. Below
 * that, a white block shows the title, description, prices, MOQ, an optional margin tag and an
 * optional best-price panel. Whether the item is a favourite lives in a MutableState<Boolean>
 * owned by the caller. The icon reads that state and its click lambdas write it, so a tap
 * recomposes the card with the other icon. Strip placement and circle drawing come from the
 * ProductListFragmentCompose passed in.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.SkVariant

/**
 * Holds one variant, the parent compose object and the favourite flag. It never replaces variant
 * or compose. The only writes to state come from the two click lambdas built by favouriteOnClick
 * and favouriteOffClick.
 */
@Suppress("PrivatePropertyName")
internal class WorldOneProductCardContent(
    private val variant: SkVariant,
    private val compose: ProductListFragmentCompose,
    private val state: MutableState<Boolean>
) {
    /**
     * This is a member extension on ColumnScope, so a caller needs this object as a receiver
     * inside a Column's content lambda, for example with(card) { invoke() }. The body uses no
     * ColumnScope-only modifiers; the receiver only limits where it can be called.
     */
    @Composable
    fun ColumnScope.invoke() {
        // Stacks the image area above the bottom detail block. Both fill the parent's width.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            /* Image View */
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Height follows width through aspectRatio: 300dp wide gives 400dp tall. 3 / 4f is
                // float division (0.75). Writing 3 / 4 would be integer division giving 0, which
                // aspectRatio rejects. While the image loads, the imagePlaceholder slot is
                // composed in its place.
                SubcomposeAsyncImage(
                    model = variant.imageUrl,
                    contentDescription = variant.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(3 / 4f),
                    loading = this@WorldOneProductCardContent.imagePlaceholder,
                    contentScale = ContentScale.FillWidth
                )

                /* Favourites Image Icon */

                Box(

                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Reading state.value here subscribes this composition to the flag. When true,
                    // the "on" icon is shown and tapping sets false. When false, the "off" icon is
                    // shown and tapping sets true. Each tap therefore flips the flag and the next
                    // recomposition swaps the icon.
                    if (this@WorldOneProductCardContent.state.value) {
                        // favouriteOnClick runs during composition and returns a new lambda each
                        // time, which clickable receives as its handler.
                        Image(
                            painter = painterResource(id = R.drawable._favourite_on),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .clickable(
                                    onClick = this@WorldOneProductCardContent.favouriteOnClick(this@WorldOneProductCardContent.state, this@WorldOneProductCardContent.variant)
                                )
                        )
                    } else {
                        Image(

                            painter = painterResource(id = R.drawable._favourite_off),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .clickable(
                                    onClick = this@WorldOneProductCardContent.favouriteOffClick(this@WorldOneProductCardContent.state, this@WorldOneProductCardContent.variant)
                                )
                        )
                    }
                }

                // The strip's top padding is imageSize minus 5dp: imageSize 250 gives 245dp. The
                // strip sits in the same Box as the image, so it is drawn on top of it. The
                // image's real height comes from its width and aspect ratio, not from imageSize.
                // The two only line up when imageSize matches the rendered height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 10.dp,
                            top = (this@WorldOneProductCardContent.compose.imageSize - 5).dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    contentAlignment = Alignment.BottomStart
                ) {
                    // Modifier order matters. The shadow comes first, then the white rect fills
                    // the area inside it. The padding is applied last, so the white background
                    // also covers the 10dp by 5dp inset around the contents.
                    Row(
                        modifier = Modifier
                            .shadow(1.dp)
                            .drawBehind(rowShadowDraw)
                            .padding(
                                horizontal = 10.dp,
                                vertical = 5.dp
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // takeIf turns a null or empty list into null, so ?.let skips the
                        // swatches, count and separator, leaving only the category text. With
                        // three colours, DrawColouredCircle receives offsets 0, 7 and 14, followed
                        // by "3 Colors" and the separator.
                        this@WorldOneProductCardContent.variant.variantColors.takeIf {
                            !it.isNullOrEmpty()
                        }?.let { colors ->
                            var offset = 0
                            colors.forEach { color ->
                                this@WorldOneProductCardContent.compose.DrawColouredCircle(color, offset)
                                // The offset grows by 7 for each colour. Only this counter is
                                // passed to DrawColouredCircle; the list index is not.
                                offset += 7
                            }

                            // The label counts list entries, so repeated colours are each counted.
                            Text(
                                text = "${colors.size} Colors",
                                color = Color.Black,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Light
                            )

                            Text(
                                text = "  |  ",
                                color = Color.Gray,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light
                            )
                        }

                        // The literal fallback is used only when category is null. An empty string
                        // is shown as empty.
                        Text(
                            text = this@WorldOneProductCardContent.variant.category ?: "Product_Category",
                            color = Color.Blue,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Light
                        )
                    }
                }
            }

            /*  Bottom View */
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(
                        start = 10.dp,
                        top = 5.dp,
                        end = 10.dp,
                        bottom = 2.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                /* Title */
                Text(
                    text = this@WorldOneProductCardContent.variant.title ?: "Product_Title",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )

                /* Sub Title */
                Text(
                    text = this@WorldOneProductCardContent.variant.description ?: "Product_SubTitle",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Light,
                )

                /* Sk Price */
                Text(
                    text = "₹${this@WorldOneProductCardContent.variant.skPrice}",
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 3.dp
                    ),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )

                /* MRP Price */
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The mrp value is inserted with string interpolation and gets no number
                    // formatting.
                    Text(
                        text = "MRP ₹${this@WorldOneProductCardContent.variant.mrp}",
                        color = Color.Gray,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light
                    )

                    // A grey pipe separator padded 5dp on each side between MRP and MOQ.
                    Text(
                        text = "|",
                        modifier = Modifier.padding(
                            horizontal = 5.dp,
                            vertical = 0.dp
                        ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Light
                    )
                    // moq is shown through toString with no label or unit.
                    Text(
                        text = this@WorldOneProductCardContent.variant.moq.toString(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light
                    )
                }

                /* Margin */
                this@WorldOneProductCardContent.variant.margin.takeIf { !it.isNullOrEmpty() }?.let {
                    // Shown only when margin is non-null and non-empty; "12" becomes "12% Margin".
                    // The first padding adds a 5dp top gap outside the white rect, and the second
                    // sets the inset inside it.
                    Text(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 5.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            )
                            .drawBehind(marginDrawBehind)
                            .padding(
                                horizontal = 5.dp,
                                vertical = 1.dp
                            ),
                        text = "$it% Margin",
                        color = Color(color = 0xFF136811),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }

                // The panel appears for any value of 0 or more and is hidden for negatives. A
                // value of -1 hides it, while 0 shows it with a price of 0.
                if (this@WorldOneProductCardContent.variant.bestDiscountedPrice >= 0) {

                    // The children are layered in order: the panel box, then the BEST PRICE badge,
                    // then the two circles. Later children paint over earlier ones, all from the
                    // top-left corner.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 10.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The 10dp top and bottom padding lies outside the white rect. Because of
                        // the top gap, the badge, drawn at the top of the outer Box, sits over the
                        // panel's upper edge rather than inside it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 0.dp,
                                    top = 10.dp,
                                    end = 0.dp,
                                    bottom = 10.dp
                                )
                                .drawBehind(bestDiscountDraw)
                                .padding(
                                    horizontal = 10.dp,
                                    vertical = 7.dp
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Price, icon and margin are centred vertically on one row inside the
                            // panel.
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Prints bestDiscountedPrice after the same "MRP ₹" prefix used
                                // for mrp above.
                                Text(
                                    text = "MRP ₹${this@WorldOneProductCardContent.variant.bestDiscountedPrice}",
                                    color = Color.Gray,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                )
                                // This is one character written as a UTF-16 surrogate pair: a
                                // single code point with a string length of 2.
                                Text(
                                    text = "\uD83D\uDD25",
                                    modifier = Modifier.padding(
                                        horizontal = 5.dp,
                                        vertical = 0.dp
                                    ),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                )

                                // bestMargin is interpolated without the null or empty check
                                // applied to margin above.
                                Text(
                                    text = "${this@WorldOneProductCardContent.variant.bestMargin}% Margin",
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }

                        // The 10dp start padding is outside the black rect. The inner padding sets
                        // the badge's inset, and the white text stays readable on the black fill.
                        Text(
                            text = "BEST PRICE",
                            modifier = Modifier.padding(
                                start = 10.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            )
                                .drawBehind(bestPriceBadgeDraw)
                                .padding(
                                    horizontal = 5.dp,
                                    vertical = 1.dp
                                ),
                            color = Color(color = 0xFFFFFFFF),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Normal
                        )

                        /* Circle View */
                        this@WorldOneProductCardContent.compose.DrawCircle(Alignment.Start)
                        // These calls come after the panel and badge, so whatever DrawCircle emits
                        // is placed above them in the Box.
                        this@WorldOneProductCardContent.compose.DrawCircle(Alignment.End)
                    }
                }
            }
        }
    }

    /* Shown while the product image loads */
    private val imagePlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        CircularProgressIndicator()
    }

    /**
     * Fills the strip's whole draw area with opaque white, so the image underneath does not show
     * through. Keeping these lambdas as properties reuses one instance across recompositions.
     */
    private val rowShadowDraw: DrawScope.() -> Unit = {
        drawRect(color = Color.White)
    }

    /**
     * Same white fill for the margin tag, bounded by its surrounding padding.
     */
    private val marginDrawBehind: DrawScope.() -> Unit = {
        drawRect(color = Color.White)
    }

    /**
     * White fill behind the best-price panel contents, drawn inside its outer 10dp padding.
     */
    private val bestDiscountDraw: DrawScope.() -> Unit = {
        drawRect(color = Color.White)
    }

    /**
     * Black fill behind the badge text, which is drawn in white.
     */
    private val bestPriceBadgeDraw: DrawScope.() -> Unit = {
        drawRect(color = Color.Black)
    }

    /**
     * The returned lambda captures the state passed in, which here is the same object as the
     * field, and sets it to false. The variant parameter is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun favouriteOnClick(state: MutableState<Boolean>, variant: SkVariant): () -> Unit = {
        state.value = false
    }

    /**
     * The mirror of favouriteOnClick: the returned lambda sets the captured state to true. It is
     * attached to the "off" icon.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun favouriteOffClick(state: MutableState<Boolean>, variant: SkVariant): () -> Unit = {
        state.value = true
    }
}
