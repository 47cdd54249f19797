/*
 * Handles picking a home page entity by id: it looks the entity up in entities, stores its display
 * name and id, clears the category id, and only then passes the entity to onSelect.
 */
package com.britetro.bizcrum.chat.conversation

import androidx.compose.runtime.MutableState

import com.britetro.bizcrum.models.home.entities.HomePageEntity

internal class HomePageItemSelected(
    private val entities: ArrayList<HomePageEntity?>?,
    private val onSelect: Function1<HomePageEntity?, Unit>,
    private val nameState: MutableState<String>,
    private val entityIdState: MutableState<Int>,
    private val categoryIdState: MutableState<Int>,
) : Function1<Int, Unit> {
    override fun invoke(rawEntityId: Int) {
        // With a null list or no matching id the entity is null, so the name becomes empty and
        // onSelect receives null.
        val entity = entities?.firstOrNull { it?.id == rawEntityId }
        val selectedName = entity?.displayName ?: ""
        setSelectedName(nameState, selectedName)
        setSelectedEntityId(entityIdState, rawEntityId)
        // A newly chosen entity starts with no category selected
        setSelectedCategoryId(categoryIdState, 0)
        onSelect(entity)
    }
}
