/*
 * Builds the rows of a lazy list, one per SkVariant, each shown as a fixed-width white card with a
 * thin grey rounded border. Tapping a card runs ReorderClickAction with the shared listener, that
 * row's variant and onClick. The card body comes from ReorderCardContent, which receives the
 * variant and a remembered pressed flag for that row.
 */
package com.britetro.bizcrum.composecomponents.bottomsheet

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.models.SkVariant

/**
 * The function returns a LazyListScope extension lambda instead of emitting items itself, so a
 * caller can pass it as a lazy list's content block.
 */
internal fun ReorderListContent(
    listState: State<List<SkVariant>>,
    listener: BaseFragment.BaseInteractionListener,
    onClick: () -> Unit
): LazyListScope.() -> Unit = {
    // The list is read once when the row content is built
    val variants = listState.value

    items(variants.size) { index ->
        val variant = variants[index]
        // The flag starts as true in every row and survives recomposition. Because items gets no
        // key, the flag stays with the row's position, not with the variant, if the list order
        // changes.
        val isPressed = remember {
            mutableStateOf(true)
        }

        // Each card is 180dp wide and as tall as its content needs.
        Card(
            modifier = Modifier
                .width(180.dp)
                .wrapContentHeight()
                .border(
                    width = 0.5.dp,
                    color = Color(0xFFD8D8D8),
                    shape = RoundedCornerShape(10.dp)
                )
                .clickable(onClick = ReorderClickAction(listener, variant, onClick)),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
            ),
            content = ReorderCardContent(
                variant = variant,
                isPressed = isPressed
            )
        )
    }

}
