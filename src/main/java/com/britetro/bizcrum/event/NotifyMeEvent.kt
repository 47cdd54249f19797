/*
 * Wraps a nullable NotifyMeData from NotifyMeResponse for whoever receives it.
 */
package com.britetro.bizcrum.event

import com.britetro.bizcrum.api.models.NotifyMeResponse

class NotifyMeEvent(var notifyMeData: NotifyMeResponse.NotifyMeData?)
