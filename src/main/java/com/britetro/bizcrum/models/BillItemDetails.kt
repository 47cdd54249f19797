/*
 * Describes how a bill item's breakdown is shown. Each predicate compares viewType or direction
 * with a fixed constant, ignoring case.
 */
package com.britetro.bizcrum.models

data class BillItemDetails(
    var viewType: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    val externalApi: String? = null,
    var items: List<BillItem>? = null,
    private val direction: String? = null,
    var defaultStatus: Boolean = false,
    val externalData: Boolean = false
) {

    /**
     * A null direction gives false, while "up" and "Up" both give true.
     */
    fun expandInUpDirection(): Boolean {
        return EXPAND_DIRECTION_UP.equals(direction, ignoreCase = true)
    }

    /**
     * Throws NullPointerException when subTitle is null, and the match is case-sensitive.
     */
    fun isBijnisCashRefundDetails(): Boolean {
        return subTitle!!.contains("Bijnis")
    }

    /**
     * viewType can equal at most one constant, so at most one of these three predicates is true.
     */
    fun showAsCollapsible(): Boolean {
        return VIEW_TYPE_COLLAPSIBLE.equals(viewType, ignoreCase = true)
    }

    fun showAsGroup(): Boolean {
        return VIEW_TYPE_GROUP.equals(viewType, ignoreCase = true)
    }

    fun showAsPopup(): Boolean {
        return VIEW_TYPE_POPUP.equals(viewType, ignoreCase = true)
    }

    companion object {
        private const val VIEW_TYPE_COLLAPSIBLE = "COLLAPSIBLE"
        private const val VIEW_TYPE_POPUP = "POPUP"
        private const val VIEW_TYPE_GROUP = "GROUP"
        private const val EXPAND_DIRECTION_UP = "UP"
        private const val EXPAND_DIRECTION_DOWN = "DOWN"

    }
}
