/*
 * A HomeContainer subtype without members, so it is identified solely by its class.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer

class TypeNoPlpData : HomeContainer()
