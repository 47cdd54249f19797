package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding

/**
 * Writes the count into both truck count text views, so the two always show the same number.
 */
class TruckCountUpdater(private val binding: FragmentDynamicHomeBinding) : (Int) -> Unit {

    override fun invoke(count: Int) {
        binding.fragTruckCountTv.text = count.toString()
        binding.proxyFragTruckCountTv.text = count.toString()
    }

}
