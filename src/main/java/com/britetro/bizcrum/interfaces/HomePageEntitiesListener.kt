/*
 * Callback that delivers a Payload to onEntitiesListReceived on the implementer.
 */
package com.britetro.bizcrum.interfaces

import com.britetro.bizcrum.models.home.entities.Payload

interface HomePageEntitiesListener {
    fun onEntitiesListReceived(payload: Payload)
}
