/*
 * Composable content for a lazy list item that narrows the conversation list in two stages and
 * then shows either an empty screen or the category list. First it keeps the conversations whose
 * super categories include the selected super category id. Then, unless the sub-category filter is
 * 0, it applies filterByCategory with that filter value. Each stage's result is written to the
 * debug log with names, unread counts and category titles, and an empty final result shows
 * NoDataScreen instead of CategoriesScreen.
 */
package com.britetro.bizcrum.chat.conversation

import android.util.Log

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.britetro.bizcrum.chat.model.data.Conversation

internal class ConversationsItemContent(
    private val conversations:List<Conversation>,
    private val onConversationSelected:(Conversation) -> Unit,
    private val contentPadding:PaddingValues,
    private val onConversationIdSelected:(Long) -> Unit,
    private val categoryParams:CategoryParams,
    private val filterParams:FilterParams,
) {
    @Composable
    fun LazyItemScope.Content() {
        val filteredConversations =
            conversations.filter {
                    conversation ->
                conversation.superCategories?.any { it.id == categoryParams.selectedCategoryId.value } ==
                    true
            }

        filteredConversations.forEach {
            Log.d(
                "ConversationsViewModel",
                "filteredConversations of ${it.name} ${it.unreadMessagesCount}-> ${it.superCategories?.joinToString(
                    transform = CategoryTitleTransform,
                )}",
            )
        }

        val filteredData =
            when (filterParams.selectedCategoryFilter.value) {
                // 0 means no sub-category filter, matching the "All" entry with id 0 that
                // StickyHeaderContent puts first.
                0 -> filteredConversations
                else -> filteredConversations.filterByCategory(filterParams.selectedCategoryFilter.value)
            }
        filteredData.forEach {
            Log.d(
                "ConversationsViewModel",
                "filteredData of ${it.name} ${it.unreadMessagesCount} " +
                    "-> ${it.superCategories
                        ?.find {
                                category ->
                            category.id == categoryParams.selectedCategoryId.value
                        }?.categories?.joinToString(transform = SubCategoryTitleTransform)}",
            )
        }
        if (filteredData.isEmpty()) {
            NoDataScreen()
        } else {
            CategoriesScreen(
                filteredConversations = filteredData,
                navigateToChat = onConversationSelected,
                innerPadding = contentPadding,
                callAction = onConversationIdSelected,
                categoryId = categoryParams.selectedCategoryId.value,
            )
        }
    }
}
