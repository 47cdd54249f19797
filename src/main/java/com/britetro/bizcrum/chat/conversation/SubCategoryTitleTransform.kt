/*
 * Maps a sub-category to its title for joinToString, using "ERROR" when the title is null.
 */
package com.britetro.bizcrum.chat.conversation

import com.britetro.bizcrum.chat.model.Category

internal object SubCategoryTitleTransform : (Category) -> CharSequence {
    override fun invoke(category: Category): CharSequence = category.title ?: "ERROR"
}
