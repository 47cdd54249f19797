/*
 * Response carrying a dnd status flag, which is false unless the response sets it.
 */
package com.britetro.bizcrum.api.models

class DndStatusResponse(
    var dndStatus: Boolean = false
) : BaseApiResponse()
