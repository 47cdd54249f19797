/*
 * Handles a category pick: when it differs from the current selection, it reports the previous
 * selected name and the new title to onChange, then stores the new id.
 */
package com.britetro.bizcrum.chat.conversation

import androidx.compose.runtime.MutableState

import com.britetro.bizcrum.chat.model.Category

internal class CategoryChangeAction(
    private val onChange: Function2<String, String, Unit>,
    private val selectedIdState: MutableState<Int>,
    private val selectedNameState: MutableState<String>,
) : Function1<Category, Unit> {
    override fun invoke(newCategory: Category) {
        val newId = newCategory.id
        val selectedId = selectedCategoryId(selectedIdState)
        // A category with a null id always counts as a change and is stored as 0, while re-picking
        // the selected id does nothing.
        if (newId == null || newId != selectedId) {
            onChange(selectedName(selectedNameState), newCategory.title ?: "")
            setSelectedCategoryId(selectedIdState, newCategory.id ?: 0)
        }
    }
}
