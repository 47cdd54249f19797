package com.britetro.bizcrum.fragments

import android.widget.AdapterView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods

class ProductListFragmentCompose : BaseProductListFragment(),  SkProductAdapter.InPageFilterListener,
    AutoLoadRecyclerView.LoadMoreListener, AdapterView.OnItemSelectedListener, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {

    @Composable
    fun RenderCard(
        variants: List<SkVariant>?,
        initialPosition: Int? = 0
    ) {
        // Null or empty input composes nothing, so neither the grid nor the scroll effects start.
        if (variants.isNullOrEmpty()) return

        val gridState = rememberLazyGridState()
        // Keyed on context, so the pincode lookup runs again only when the context changes, not on
        // every recomposition.
        val isDarkStorePincode = remember(context) {
            Methods.getIsDarkStorePincode(context)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Two fixed columns with 7dp gaps matching the 7dp side padding; there is no bottom
            // padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 7.dp, top = 10.dp, end = 7.dp, bottom = 0.dp),
                state = gridState,
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                content = {
                    productItems(variants, isDarkStorePincode)
                }
            )
        }

        // Handle scroll position effects
        LaunchedEffect(initialPosition) {
            // Runs again whenever initialPosition changes, which re-scrolls the grid to the new
            // position.
            scrollToInitialPosition(initialPosition, gridState)
        }

        // Keyed on the grid state only, so this collector starts once per state object and does
        // not restart when variants changes.
        LaunchedEffect(gridState) {
            trackScrollPosition(gridState, variants)
        }
    }

    @Composable
    fun WorldOneProductCard(
        variant: SkVariant?,
        position: Int
    ) {
        if (variant == null) return

        // remember has no key, so this is seeded from isFavourite only on first composition and
        // later toggles stay local to this card.
        val favoriteState = remember { mutableStateOf(variant.isFavourite) }

        Card(
            onClick = { handleOnItemClicked(variant, position) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
                contentColor = Color.Black
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            border = BorderStroke(0.2 .dp, Color.LightGray)
        ) {
            worldOneProductCardContent(variant, favoriteState)
        }
    }

    @Composable
    fun DrawColouredCircle(color: String, size: Int) {
        // size is used only as start padding in dp.
        Box(modifier = Modifier.padding(start = size.dp)) {
            Canvas(
                modifier = Modifier.fillMaxHeight(),
                onDraw = {
                    drawColouredCircle(color)
                }
            )
        }
    }
}
