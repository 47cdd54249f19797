/*
 * Builds the conversations screen's lazy list and the pieces around it. CategoryParams and
 * FilterParams bundle MutableState holders owned by the caller. This lets the sticky filter header
 * and the conversation content read and write one shared selection, and writing any of them
 * recomposes every reader. The handler builders wrap HomePageItemSelected and CategoryChangeAction
 * around those same states. The small accessors read or assign a state's value.
 */
package com.britetro.bizcrum.chat.conversation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.chat.model.Category
import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.models.home.entities.HomePageEntity

/**
 * The super category the list shows (the filter bar's selection) and what a switch reports.
 */
internal class CategoryParams(
    val homePageEntities: ArrayList<HomePageEntity?>?,
    val selectedCategoryId: MutableState<Int>,
    val selectedCategoryName: MutableState<String>,
    val onCategorySwitched: (HomePageEntity) -> Unit,
)

/**
 * The sub-category chip the list is narrowed by (0 is "All"), with the super category's name and
 * what a chip pick reports (super category name, chip title).
 */
internal class FilterParams(
    val selectedCategoryFilter: MutableState<Int>,
    val selectedCategoryName: MutableState<String>,
    val onSubCategorySelected: (String, String) -> Unit,
)

/**
 * Reading value inside composition subscribes the caller to later changes.
 */
internal fun selectedCategoryId(state: MutableState<Int>): Int = state.value

/**
 * Assigning value marks the state changed, so its readers recompose.
 */
internal fun setSelectedCategoryId(state: MutableState<Int>, id: Int) {
    state.value = id
}

internal fun selectedName(state: MutableState<String>): String = state.value

internal fun setSelectedName(state: MutableState<String>, name: String) {
    state.value = name
}

/**
 * Assigns the id the same way as setSelectedCategoryId.
 */
internal fun setSelectedEntityId(state: MutableState<Int>, id: Int) {
    state.value = id
}

/**
 * Tap on a super category of the filter bar.
 */
internal fun CategoryParams.chatFilterSelectionHandler(
    categoryParams: CategoryParams,
    filterParams: FilterParams,
): (Int) -> Unit = HomePageItemSelected(
    categoryParams.homePageEntities,
    { entity -> entity?.let(categoryParams.onCategorySwitched) },
    categoryParams.selectedCategoryName,
    categoryParams.selectedCategoryId,
    filterParams.selectedCategoryFilter,
)

/**
 * Tap on a sub-category chip.
 */
internal fun ((String, String) -> Unit).categoryFilterHandler(filterParams: FilterParams): (Category) -> Unit =
    CategoryChangeAction(this, filterParams.selectedCategoryFilter, filterParams.selectedCategoryName)

/**
 * The conversations list: the header panel, then (once loaded) the category filters, sticky, and
 * the conversations of the selected category.
 */
internal fun LazyListScope.conversationsListContent(
    uiState: ConversationsUiState,
    scrollBehavior: TopAppBarScrollBehavior,
    homePageList: ArrayList<HomePageEntity>?,
    selectedCategoryId: MutableState<Int>,
    onCategorySwitched: (HomePageEntity) -> Unit,
    selectedCategoryName: MutableState<String>,
    selectedTab: MutableState<Int>,
    onGroupCatSelect: (String, String) -> Unit,
    navigateToChat: (Conversation) -> Unit,
    innerPadding: PaddingValues,
    callAction: (Long) -> Unit,
) {
    // The header panel is added in every state, ahead of the spinner or filters, and receives the
    // top bar's scroll behaviour.
    item { CollapsingToolbar(scrollBehavior) }
    when (uiState) {
        is ConversationsUiState.Loading -> item {
            Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        is ConversationsUiState.Success -> {
            // ArrayList is invariant, so the non-null list is copied into an
            // ArrayList<HomePageEntity?> to fit CategoryParams, while a null list stays null. Both
            // bundles are rebuilt each time this content runs.
            val categoryParams = CategoryParams(
                homePageList?.let { ArrayList<HomePageEntity?>(it) },
                selectedCategoryId,
                selectedCategoryName,
                onCategorySwitched,
            )
            // selectedTab serves as the chip selection. The same name state is shared with
            // categoryParams, so both bundles see one name.
            val filterParams = FilterParams(selectedTab, selectedCategoryName, onGroupCatSelect)
            // The filter bar stays pinned to the top while conversations scroll under it.
            stickyHeader {
                with(StickyHeaderContent(uiState.conversations, categoryParams, filterParams)) { Content() }
            }
            // All conversations go into this one item, so they are composed together rather than
            // as one lazy item each.
            item {
                with(
                    ConversationsItemContent(
                        uiState.conversations, navigateToChat, innerPadding, callAction, categoryParams, filterParams,
                    ),
                ) { Content() }
            }
        }
    }
}

/**
 * A fixed 80 dp bar with its title at the start, inset 24 dp.
 */
@Composable
internal fun conversationsTopBar() {
    Box(
        modifier = Modifier.fillMaxWidth().height(80.dp).background(Color(0xFFFFF2F2)).padding(start = 24.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(text = "Request to Connect", color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Label-only content for the retry button, in RowScope as a button's content.
 */
internal val conversationsNoDataButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Retry", color = Color.White)
}
