/*
 * Supplies a fixed number of ViewPager2 pages. Each page is a new WalletLedgerDetailsFragment, and
 * its arguments carry a ledger filter name chosen by page index plus the wallet type given at
 * construction.
 */
package com.britetro.bizcrum.adapters.generic

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.britetro.bizcrum.fragments.WalletLedgerDetailsFragment

@StabilityInferred(parameters = 0)
class WalletLedgerViewPager2Adapter(fragment: Fragment, private val count: Int,private val walletType : Int) :
    FragmentStateAdapter(fragment){

    override fun createFragment(position: Int): Fragment {
        val fragment = WalletLedgerDetailsFragment()
        val myBundle = Bundle()
        myBundle.putString("position", getFragmentType(position))
        myBundle.putInt("walletType", walletType)
        fragment.arguments = myBundle
        return fragment
    }

    override fun getItemCount() = count

    /**
     * Pages 1 to 3 map to "added", "spent" and "expired". Page 0 and any index above 3 get
     * "overall", so with count 5, page 4 is "overall".
     */
    private fun getFragmentType(position: Int) = when (position) {
        1 -> "added"
        2 -> "spent"
        3 -> "expired"
        else -> "overall"
    }

}
