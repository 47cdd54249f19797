/*
 * Carries the selected ShowcaseEntity list to save, null rather than empty by default.
 */
package com.britetro.bizcrum.api.models

data class SaveEntityRequest(var selectedEntities:List<ShowcaseEntity>? = null)
