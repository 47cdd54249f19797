/*
 * Draws the reorder sheet from state its caller supplies: a header row, then one body picked from
 * loading, error, empty and list. Nothing here loads data; the caller passes isLoading, error and
 * variants and recomposes this with new values. The product row's items come from
 * ReorderListContent, which receives the close callback as well as the listener.
 */
package com.britetro.bizcrum.composecomponents.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.models.SkVariant

/**
 * The reorder sheet: a title with a close action, then a spinner while loading, the error, or a
 * row of similar products. A tap on a product opens it through the listener and closes the sheet.
 */
@Composable
internal fun ReorderBottomSheetContent(
    onDismiss: () -> Unit,
    isLoading: Boolean,
    error: String?,
    variants: List<SkVariant>,
    listener: BaseFragment.BaseInteractionListener?
) {
    // Wraps variants in a State whose value each recomposition sets to the newest list;
    // ReorderListContent takes this State rather than the list itself.
    val listState = rememberUpdatedState(variants)
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Similar Products",
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Close only calls onDismiss; the sheet's state is left as it is.
            TextButton(onClick = onDismiss) {
                Text(text = "Close", color = Color(0xFF1877EE))
            }
        }
        when {
            // The when takes the first true branch: loading wins over an error, and an error wins
            // over an empty list, e.g. isLoading true with a non-null error still shows the
            // spinner.
            isLoading -> Box(
                modifier = Modifier.fillMaxWidth().height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
            // A null or empty error string falls through, so an empty error counts as no error.
            !error.isNullOrEmpty() -> Text(
                text = error,
                modifier = Modifier.padding(16.dp),
                color = Color(0xFFD40007),
                fontSize = 14.sp
            )
            // The product row needs a non-null listener, so a null listener also shows the empty
            // text even when variants exist.
            variants.isEmpty() || listener == null -> Text(
                text = "No similar products found",
                modifier = Modifier.padding(16.dp),
                color = Color(0xFF474747),
                fontSize = 14.sp
            )
            else -> LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = ReorderListContent(listState, listener, onDismiss)
            )
        }
    }
}
