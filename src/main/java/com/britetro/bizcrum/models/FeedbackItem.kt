/*
 * Describes one feedback option: a title, a subtitle and a list of BasicInfo entries.
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred

import com.britetro.bizcrum.api.models.BasicInfo

@StabilityInferred(parameters = 0)
class FeedbackItem {
    var title: String? = null
    var subtitle: String? = null
    var list: MutableList<BasicInfo>? = null

    fun hasValidInfo(): Boolean {
        // A null list fails this check, as an empty one does.
        return list?.isNotEmpty() == true
    }
}
