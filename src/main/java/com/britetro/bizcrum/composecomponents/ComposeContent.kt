/*
 * Lets Java activities set their Compose UI. One function shows an expert's visit card, and the
 * other shows a container whose button click runs the given callback.
 */
package com.britetro.bizcrum.composecomponents

import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import com.britetro.bizcrum.models.Expert
import com.britetro.bizcrum.ui.composeComponents.ExpertVisitCard

object ComposeContent {
    fun setContentExpertFromJavaActivity(
        activity: FragmentActivity,
        expert: Expert?,
        function: () -> Unit
    ) {
        // Replaces the activity's content view with this composition. A null expert is passed
        // through unchanged.
        activity.setContent {
           ExpertVisitCard(expert)
        }
    }
    fun setContentFromJavaActivity(
        activity: FragmentActivity,
        function: () -> Unit
    ){
        activity.setContent {
            Container607(onButtonClick = function)
        }
    }
}
