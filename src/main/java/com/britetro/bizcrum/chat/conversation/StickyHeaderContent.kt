/*
 * Composable sticky header for the conversation list: a filter bar for choosing the super
 * category, followed by a sub-category section when there is anything to choose. The filter bar
 * gets the home page entities, or an empty list when they are null, and a selection handler built
 * from both parameter holders. The sub-category list gathers, across all conversations, the
 * sub-categories of the selected super category, and it is recomputed only when the conversation
 * list or the selected id changes. Picking a sub-category goes through the handler built by
 * categoryFilterHandler on the filter parameters.
 */
package com.britetro.bizcrum.chat.conversation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.britetro.bizcrum.chat.chat.chatfilter.ChatFilterBar
import com.britetro.bizcrum.chat.model.Category
import com.britetro.bizcrum.chat.model.data.Conversation

internal class StickyHeaderContent(
    private val conversations:List<Conversation>,
    private val categoryParams: CategoryParams,
    private val filterParams: FilterParams,
) {
    @Composable
    fun LazyItemScope.Content() {
        ChatFilterBar(
            chatFilters = categoryParams.homePageEntities ?: ArrayList(),
            selectedId = categoryParams.selectedCategoryId.value,
            onFilterSelected =
                categoryParams.chatFilterSelectionHandler(categoryParams, filterParams),
        )

        // "All" comes first, followed by the distinct sub-categories of the selected super category
        val categories =
            remember(conversations, categoryParams.selectedCategoryId.value) {
                // Example: if two conversations both carry sub-category 5 under the selected super
                // category, distinctBy keeps only the first, giving [All, 5]; conversations
                // lacking superCategories or categories contribute nothing.
                listOf(Category(0, "All", true)) +
                    conversations.flatMap { conversation ->
                        conversation.superCategories
                            ?.filter { it.id == categoryParams.selectedCategoryId.value }
                            ?.flatMap { it.categories ?: emptyList() } ?: emptyList()
                    }.distinctBy { it.id }
            }
        // With only the "All" entry there is nothing to filter by, so the whole section is
        // omitted.
        if (categories.size > 1) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Categories",
                        modifier =
                            Modifier
                                .padding(start = 4.dp, top = 12.dp, end = 0.dp, bottom = 6.dp),
                        color = Color.Gray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                    )
                    // The highlighted entry is the current sub-category filter, which is 0 for
                    // All, matching ConversationsItemContent's unfiltered case.
                    CategoryFilterSection(
                        categories = categories,
                        selectedId = filterParams.selectedCategoryFilter.value,
                        onCategorySelected =
                            filterParams.onSubCategorySelected.categoryFilterHandler(filterParams),
                    )
                }
            }
        }
    }
}
