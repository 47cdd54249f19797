/*
 * Renders one product card for a single SkVariant: an image that loads asynchronously, with a
 * favourite toggle and a colour/category strip drawn over it, then a white text block with title,
 * price, MRP, moq and an optional margin pill. The shared MutableState<Boolean> decides which
 * favourite icon is drawn. Both click handlers pass that same state and the variant to the
 * favourite or unfavourite action. The ProductListFragmentCompose instance supplies the offset
 * that places the strip and draws the colour swatches. Content is an extension on ColumnScope, so
 * it can only be called inside a Column's content.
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.SkVariant

/**
 * Holds no state of its own; the card shows whatever the variant and the shared favourite state
 * hold each time Content recomposes.
 */
internal class WorldTwoProductCard3(
    private val variant: SkVariant,
    private val compose: ProductListFragmentCompose,
    private val state: MutableState<Boolean>
) {

    /**
     * Two sections stack top to bottom: a Box that layers its children in declaration order
     * (image, then toggle, then strip), and a padded white Column for the text.
     */
    @Composable
    fun ColumnScope.Content() {


        Column(
            modifier = Modifier
                .fillMaxWidth(),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Image with the favourite toggle and the colour/category strip laid over it
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // An aspect ratio of 0.75 is width divided by height, so a card 300 dp wide gets
                // an image 400 dp tall. The spinner shows only while the image loads.
                SubcomposeAsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.75f),
                    contentScale = ContentScale.FillWidth,
                    model = variant.imageUrl,
                    contentDescription = variant.title,
                    loading = { CircularProgressIndicator() }
                )

                // This Box is declared after the image, so it draws on top of it, and TopEnd puts
                // the icon in the image's top-right corner.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Reading state.value here makes the icon follow the shared state. It switches
                    // only when an action or other code changes that value.
                    if (state.value) {
                        Image(
                            modifier = Modifier
                                .size(40.dp)
                                .clickable {
                                    // Builds a new action from the current state and variant on
                                    // each click and calls it at once.
                                    WorldTwoUnfavouriteAction(state, variant)()
                                },
                            painter = painterResource(id = R.drawable._favourite_on),
                            contentDescription = null
                        )
                    } else {
                        Image(
                            modifier = Modifier
                                .size(40.dp)
                                .clickable {
                                    WorldTwoFavouriteAction(state, variant)()
                                },
                            painter = painterResource(id = R.drawable._favourite_off),
                            contentDescription = null
                        )
                    }
                }


                // The top padding is compose.imageSize minus 5. With an imageSize of 400, the
                // strip starts 395 dp below the card's top. It lines up with the image's lower
                // edge only as far as imageSize matches the image's rendered height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 10.dp,
                            end = 0.dp,
                            top = (compose.imageSize - 5).dp,
                            bottom = 0.dp
                        ),
                    contentAlignment = Alignment.BottomStart
                ) {
                    // drawBehind comes before padding, so the tint covers the padded area as well
                    // as the content.
                    Row(
                        modifier = Modifier
                            .shadow(elevation = 1.dp)
                            .drawBehind(WorldTwoTintedCardDrawBehind)
                            .padding(vertical = 5.dp, horizontal = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The swatches, the "N Colors" count and the separator appear only when
                        // there is at least one colour. The category text that follows is always
                        // shown.
                        if (!variant.variantColors.isNullOrEmpty()) {
                            var startIndex = 0;
                            // The !! relies on the isNullOrEmpty check just above.
                            for (colour in variant.variantColors!!) {
                                // startIndex goes up by 10 per colour, so three colours pass 0, 10
                                // and 20 in turn.
                                compose.DrawColouredCircle(colour, startIndex)
                                startIndex += 10
                            }
                            Text(
                                text = "${variant.variantColors?.size} Colors",
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Light
                            )

                            Text(
                                text = "  |  ",
                                color = Color.Gray,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light
                            )
                        }

                        // Falls back to the literal "Product_Category" when category is null.
                        Text(
                            text = variant.category ?: "Product_Category",
                            color = Color.Blue,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Light
                        )
                    }
                }
            }

            // White background is applied before padding, so the padding area is white too.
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
                horizontalAlignment = Alignment.Start
            ) {


                Text(
                    modifier = Modifier,
                    text = variant.title ?: "Product_Title",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // The 3 dp bottom padding separates the price from the MRP/moq row beneath it.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            end = 0.dp,
                            top = 0.dp,
                            bottom = 3.dp
                        ),
                    text = "₹" + variant.skPrice.toString(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )

                // Shows MRP and moq side by side with a "|" separator. Both values are put into
                // string templates as they are, with no fallback text.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text(
                        modifier = Modifier,
                        text = "MRP ₹${variant.mrp}",
                        color = Color.Gray,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light
                    )

                    Text(
                        modifier = Modifier
                            .padding(horizontal = 5.dp, vertical = 0.dp),
                        text = "|",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Light
                    )

                    Text(
                        modifier = Modifier,
                        text = "${variant.moq}",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light
                    )
                }


                // The margin pill is left out when margin is null or an empty string.
                if (!variant.margin.isNullOrEmpty()) {
                    // The first padding leaves a 5 dp gap above the pill and outside it.
                    // drawBehind then paints the white pill, and the second padding adds space
                    // inside the pill around the text.
                    Text(
                        modifier = Modifier
                            .padding(
                                start = 0.dp, end = 0.dp,
                                top = 5.dp, bottom = 0.dp
                            )
                            .drawBehind(WorldTwoWhitePillDrawBehind)
                            .padding(horizontal = 5.dp, vertical = 1.dp),
                        text = "${variant.margin ?: ""}% Margin",
                        color = Color(0xFF136811),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )

                }
            }


        }


    }

}
