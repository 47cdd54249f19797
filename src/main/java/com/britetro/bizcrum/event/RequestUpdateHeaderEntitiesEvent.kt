/*
 * Empty class that signals through its type alone, without any data.
 */
package com.britetro.bizcrum.event

class RequestUpdateHeaderEntitiesEvent
