/*
 * Field-less class; its type alone carries the meaning.
 */
package com.britetro.bizcrum.event

class ReloadOrderListEvent
