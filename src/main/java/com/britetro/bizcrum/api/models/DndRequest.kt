/*
 * Request carrying one dndStatus flag, false unless set.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class DndRequest(var dndStatus:Boolean = false) : BaseApiRequest()
