/*
 * Fills a vertical list with a fixed set of placeholder rows inside a fragment whose view comes
 * from generated view binding. The binding exists only from onCreateView to onDestroyView, and
 * every access goes through safe calls, so setup does nothing once the view is gone. onViewCreated
 * installs the adapter first and only then runs the sticky-header step, because that step reads
 * the adapter already attached to the list.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.adapters.home.HybridListRecyclerAdapter
import com.britetro.bizcrum.adapters.home.StickHeaderItemDecorationNew
import com.britetro.bizcrum.databinding.HybridHomeBinding
import com.britetro.bizcrum.models.home.HybridHomeItem

class HybridHome : BaseHomeFragment() {

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView, so the fragment
     * does not hold the view hierarchy after its view is destroyed.
     */
    private var _binding: HybridHomeBinding? = null
    private val binding get() = _binding
    private var stickyHeaderItemDecorator: StickHeaderItemDecorationNew? = null

    companion object {
        @JvmStatic
        fun newInstance(): HybridHome {
            return HybridHome()
        }
    }

    /**
     * Builds 37 rows; the two at indices 5 and 22 are constructed with true, and all others use
     * the default constructor.
     */
    private fun getDummyItems(): List<HybridHomeItem> {
        val items: ArrayList<HybridHomeItem> = ArrayList()
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem(true))
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem(true))
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        items.add(HybridHomeItem())
        return items
    }

    /**
     * LinearLayoutManager with only a context lays rows out vertically; the click lambda passed to
     * the adapter only writes a debug log.
     */
    private fun initAdapter() {
        binding?.recyclerList?.apply {
            layoutManager = LinearLayoutManager(context)
            val adapter = HybridListRecyclerAdapter(getDummyItems()) {
                Log.d("Click Tag", "Hybrid Item click detected")
            }
            this.adapter = adapter
        }
    }

    private fun initStickyItemDecorator() {
        binding?.recyclerList?.apply {
            this.adapter?.apply {
                if (this is HybridListRecyclerAdapter) {

                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = HybridHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached first, since initStickyItemDecorator looks it up on the
        // list.
        initAdapter()
        initStickyItemDecorator()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
