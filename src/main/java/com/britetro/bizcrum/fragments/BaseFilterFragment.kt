package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.models.GenericFilter

/**
 * Base of the pages of a filter pager (FilterFragmentAdapter). Each page tells its host, through
 * BaseFilterListener, when its filter is applied or reset, and is told by the adapter when the
 * whole filter is reset.
 */
abstract class BaseFilterFragment : BaseFragment() {

    /** The host reset every filter: the page resets its own filter and redraws it. */
    abstract fun onGetResetNotification()

    interface BaseFilterListener {
        fun onApplyFilter(genericFilter: GenericFilter?)
        fun onResetFilter()
    }
}
