package com.britetro.bizcrum.adapters.helpers

/**
 * The category grid's spacing: the same equal gaps as [GridSpacingItemDecoration].
 */
class GridSpacingCategoryItemDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean) :
    GridSpacingItemDecoration(spanCount, spacing, includeEdge)
