/*
 * Carries nothing beyond its type, which is the whole message.
 */
package com.britetro.bizcrum.event

class RequestHeaderEntitiesEvent
