package com.britetro.bizcrum.adapters.helpers

/**
 * Spacing for the two-column info grid: equal gaps between cells and none on the outer edges.
 */
class GridInfoSpacesItemDecoration(space: Int) : GridSpacingItemDecoration(2, space, false)
