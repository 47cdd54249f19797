package com.britetro.bizcrum.fragments

/**
 * Base of the fragments shown as view pager tabs. A tab is visible while it is resumed and is the
 * pager's current page (the pager tells it through setUserVisibleHint); onVisible and onInvisible
 * are called on each change.
 */
abstract class VPBaseFragment : BaseFragment() {

    /** True while the tab is resumed and is the pager's current page. */
    protected var isFragmentVisible = false
        private set

    open fun onVisible() {}

    open fun onInvisible() {}

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        @Suppress("DEPRECATION")
        super.setUserVisibleHint(isVisibleToUser)
        updateVisibility()
    }

    override fun onResume() {
        super.onResume()
        updateVisibility()
    }

    override fun onPause() {
        super.onPause()
        updateVisibility()
    }

    @Suppress("DEPRECATION")
    private fun updateVisibility() {
        val visible = isResumed && userVisibleHint
        if (visible == isFragmentVisible) return
        isFragmentVisible = visible
        if (visible) onVisible() else onInvisible()
    }
}
