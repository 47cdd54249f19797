/*
 * Wraps a single mutable isHeader flag, which is false unless set.
 */
package com.britetro.bizcrum.models.home

class HybridHomeItem(var isHeader:Boolean = false)
