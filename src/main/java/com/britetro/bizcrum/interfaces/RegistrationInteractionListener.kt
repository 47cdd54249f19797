/*
 * Adds forward, tab-by-index and back navigation, plus a registration-success signal, to
 * BaseFragment.BaseInteractionListener.
 */
package com.britetro.bizcrum.interfaces

import com.britetro.bizcrum.fragments.BaseFragment

interface RegistrationInteractionListener : BaseFragment.BaseInteractionListener {
    fun navigateToNext()
    fun navigateToTab(position: Int)
    fun onBackPress()
    fun registerSuccess()
}
