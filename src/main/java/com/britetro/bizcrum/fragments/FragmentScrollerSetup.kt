/*
 * Observes the view model's scroller signal with the fragment's view lifecycle. On each emission
 * it scrolls the home recycler view down by one pixel.
 */
package com.britetro.bizcrum.fragments

import androidx.lifecycle.Observer

class FragmentScrollerSetup(private val fragment: DynamicHomeFragmentV2) {

    private suspend fun setUp() {
        fragment.viewModel?.fragmentScrollerObserver?.observe(
            fragment.viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {

                    fragment.binding.recyclerView.scrollBy(0, 1)
                }

            })

    }

}
