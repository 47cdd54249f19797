/*
 * Builds a promotional banner in Jetpack Compose: a gradient card holding a heading, a short
 * description and a white call-to-action button, with a rounded strip of three icon-and-label
 * items beneath them. Container607 lays out the header row and button, then calls InnerCard to
 * draw the strip at the bottom of the same gradient box. The only input is the onButtonClick
 * callback, which runs when the button is tapped, and neither function keeps any state. InnerCard
 * pairs icons with labels by their position in two parallel lists.
 */
package com.britetro.bizcrum.composecomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.R

/**
 * Draws the whole banner and forwards button taps to onButtonClick.
 */
@Composable
fun Container607(onButtonClick: () -> Unit) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 35.dp, end = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Main Card
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
            // The background is applied before padding, so the gradient fills the full 200dp
            // height, while the content sits 16dp inside it, leaving 168dp of height for the
            // content column.
            Box(
                modifier = Modifier
                    .height(200.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFF13C175),
                                Color(0xFFC0D123)
                            )
                        )
                    )
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives this text column whatever width remains after the 145dp
                        // button and the 10dp gap. For example, with 328dp of inner width, the
                        // text gets 328 - 145 - 10 = 173dp.
                        Column(
                            modifier = Modifier.weight(1f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Daily Stock Curation for you!",
                                color = Color.White,
                                fontSize = 16.sp,
                                style = TextStyle(fontWeight = FontWeight(600))
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            Text(
                                text = "Your Tradeloop Expert has curated articles for everyday stock at your shop",
                                color = Color.White,
                                fontSize = 12.sp,
                                style = TextStyle(fontWeight = FontWeight(400))
                            )
                        }
                        // The button has a fixed size, so longer label text or a larger font would
                        // have to fit within 145 by 40dp.
                        Button(
                            onClick = { onButtonClick() },
                            modifier = Modifier
                                .width(145.dp)
                                .height(40.dp),
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.White)
                        ) {
                            // spacedBy with CenterHorizontally keeps the icon and label 4dp apart
                            // and centres them as a group inside the button.
                            Row(
                                modifier = Modifier
                                    .width(127.dp)
                                    .height(30.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterHorizontally)
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_send_out_back),
                                    contentDescription = "Send",
                                    modifier = Modifier.size(20.dp)
                                )
                                Text(
                                    text = "Yes, Curate",
                                    color = Color(0xFF00aba9),
                                    fontSize = 12.sp,
                                    style = TextStyle(fontWeight = FontWeight(600))
                                )
                            }
                        }
                    }

                    // Of the 168dp content height, the strip takes 100dp and this spacer takes
                    // 18dp, so the header row has 50dp above them.
                    Spacer(modifier = Modifier.height(18.dp))

                    // Inner Card
                    InnerCard()
                }
            }
        }
    }
}

/**
 * Draws a pill-shaped strip with three equal slots, each showing a circled icon beside a label.
 */
@Composable
fun InnerCard() {
    // This list and textList are matched by index, so entry i of one belongs with entry i of the
    // other. Reordering one list means reordering the other.
    val iconList = listOf(
        R.drawable.ic_daily_use_truck,
        R.drawable.ic_daily_use_thumb,
        R.drawable.ic_daily_use_tape
    )
    val textList = listOf("Regular Supply", "Best Prices", "Customized size for your shop")

    // The border uses the same 50dp corner radius as the card, so the outline follows the card's
    // edge. On a 100dp-tall box, a 50dp radius is half the height, which makes both ends fully
    // round.
    Box(
        modifier = Modifier
            .width(360.dp)
            .height(100.dp)
            .border(0.2.dp, Color(0xFFACFF05), RoundedCornerShape(50.dp))
    ) {
        Card(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(50.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF00AF3C))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count 3 is used to index both lists, so each list must hold at least three
                // entries or the lookup throws.
                repeat(3) { index ->
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A 47dp dark green circle with the 30dp icon centred inside it.
                        Box(
                            modifier = Modifier
                                .size(47.dp)
                                .background(Color(0xFF007B45), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // The description is numbered from 1, so the items read as Icon 1
                            // through Icon 3.
                            Image(
                                painter = painterResource(id = iconList[index]),
                                contentDescription = "Icon ${index + 1}",
                                modifier = Modifier.size(30.dp)
                            )
                        }
                        Spacer(modifier = Modifier.width(6.dp))
                        // weight(1f) gives the label the rest of the slot: 112 - 47 - 6 = 59dp.
                        // Within that width, the text wraps to at most three 13sp lines and ends
                        // with an ellipsis if it is still too long.
                        Text(
                            text = textList[index],
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            color = Color.White,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 3,
                            style = TextStyle(lineHeight = 13.sp)
                        )
                    }
                }
            }
        }
    }
}
