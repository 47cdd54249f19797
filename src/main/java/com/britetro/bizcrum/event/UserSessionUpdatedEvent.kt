/*
 * Holds the updated session user, which may be null.
 */
package com.britetro.bizcrum.event

import com.britetro.bizcrum.api.models.BUser

class UserSessionUpdatedEvent(val bUser: BUser?)
