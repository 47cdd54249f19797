/*
 * Defines what a paged card list provides: a base elevation, a card for each page position (which
 * may be null) and a page count.
 */
package com.britetro.bizcrum.adapters.home

import androidx.cardview.widget.CardView

interface CardAdapter {
    companion object {
        const val MAX_ELEVATION_FACTOR = 1
    }

    fun getBaseElevation(): Float
    fun getCardViewAt(position: Int): CardView?
    fun getPageCount(): Int
}
