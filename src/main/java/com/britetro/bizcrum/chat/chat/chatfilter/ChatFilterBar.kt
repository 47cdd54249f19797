/*
 * Renders a horizontally scrolling bar of chat filters, each showing an icon, a label and a
 * coloured underline for the selected entry. ChatFilterBar holds no selection of its own: it
 * compares each entry's id with selectedId, passes the result to ChatFilterItem, and reports taps
 * through onFilterSelected. The caller must then supply the new selectedId. When it does, the row
 * redraws the highlight and scrolls to the first entry with that id.
 */
package com.britetro.bizcrum.chat.chat.chatfilter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import java.util.ArrayList

@Composable
fun ChatFilterBar(
    chatFilters: ArrayList<HomePageEntity?>,
    selectedId: Int,
    onFilterSelected: (Int) -> Unit
) {
    // Held here so the LaunchedEffect below scrolls the same row that is drawn.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            state = listState,
            contentPadding = PaddingValues(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // Keys must be unique within the row. A null entry is keyed by its position, so it
            // never shares a key with another entry.
            items(chatFilters.size, key = { index -> chatFilters[index]?.id ?: "null-$index" }) { index ->
                val item = chatFilters[index]
                // A null entry has no id, so null == selectedId is false and that entry is never
                // highlighted.
                val isSelected = item?.id == selectedId

                // Tapping a null entry reports id 0. Taps on the icon and label reach
                // ChatFilterItem's own clickable. Taps on the spacer and indicator reach this one.
                // Both report the same id.
                Column(
                    modifier = Modifier
                        .width(160.dp)
                        .clickable { onFilterSelected(item?.id ?: 0) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ChatFilterItem(
                        entity = item,
                        selected = isSelected,
                        onClick = { onFilterSelected(item?.id ?: 0) }
                    )

                    // The 140dp bar below, centred in the 160dp column, leaves 10dp on each side.
                    // It stays in the layout when unselected and is painted white against the
                    // white background.
                    Spacer(modifier = Modifier.height(10.dp))

                    // Selection indicator
                    Box(
                        modifier = Modifier
                            .width(140.dp)
                            .height(3.dp)
                            .background(
                                if (isSelected) Color(0xFFFFD54F) else Color.White,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }
        }

        // Bottom divider
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.8.dp),
            color = Color(0xFFE4E4E4)
        )
    }

    // Auto-scroll to selected item
    LaunchedEffect(selectedId) {
        // The effect is keyed on selectedId, so it re-runs when the selection changes but not when
        // only chatFilters changes. For example, ids 4, 7 and 9 with selectedId 9 give index 2,
        // and the row animates to the third entry. An id not in the list gives -1, and nothing
        // scrolls.
        val index = chatFilters.indexOfFirst { it?.id == selectedId }
        if (index != -1) {
            listState.animateScrollToItem(index)
        }
    }
}
/**
 * Draws one filter's icon and label. A null entity still renders, using the bundled drawable and
 * the text "Error".
 */
@Composable
fun ChatFilterItem(
    entity: HomePageEntity?,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The two paddings add up to 28dp on the left and 8dp on the right. They come before
    // clickable, so that space is outside the tap area.
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(start = 20.dp)
            .clickable { onClick() }
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Always show icon - use placeholder if URL is empty
            if (entity?.selectedIconUrl?.isNotEmpty() == true) {
                AsyncImage(
                    model = if (selected) entity.selectedIconUrl else entity.unselectedIconUrl,
                    contentDescription = entity.superCategoryName,
                    modifier = Modifier
                        .size(30.dp)
                        .padding(end = 8.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                // Show placeholder/default icon
                Image(
                    painter = painterResource(R.drawable.filter_shirt_svg),
                    contentDescription = entity?.superCategoryName,
                    modifier = Modifier
                        .size(30.dp)
                        .padding(end = 8.dp),
                    contentScale = ContentScale.Fit
                )
            }

            // fillMaxWidth takes whatever width the Row has left after the 30dp icon, which
            // includes its 8dp end padding. A long name wraps to at most two lines.
            Text(
                entity?.displayName ?: "Error",
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                maxLines = 2
            )
        }
    }
}
