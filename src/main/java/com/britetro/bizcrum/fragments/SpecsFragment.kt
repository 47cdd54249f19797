/*
 * Shows a product's specification entries in a RecyclerView. A caller builds it with newInstance,
 * which stores a title and a parcelable ProductsSpecs in the arguments bundle. onCreate reads them
 * back, and onViewCreated picks a layout manager from the specs' uiType and hands the filtered,
 * sorted items to a DescriptionAdapter. The arguments have to be set before onCreate runs, since
 * that is the only place the specs are read.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.DescriptionAdapter
import com.britetro.bizcrum.databinding.SpecsViewpagerBinding
import com.britetro.bizcrum.models.ProductsSpecs

class SpecsFragment : BaseFragment() {

    private var productSpecs: ProductsSpecs? = null
    private lateinit var binding: SpecsViewpagerBinding


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            title = requireArguments().getString(PARAM_1)
            // productSpecs stays null when the bundle holds no specs; onViewCreated then keeps the
            // single vertical list and gives the adapter a null list.
            productSpecs = requireArguments().getParcelable(PARAM_2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.specs_viewpager, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var productSpecsRvLayoutManager = LinearLayoutManager(context)
        productSpecsRvLayoutManager.orientation = RecyclerView.VERTICAL

        // With nested scrolling off, the RecyclerView does not send nested scroll events to a
        // scrolling parent.
        binding.productSpecsRv.isNestedScrollingEnabled = false

        //Layout Manager
        var manager: RecyclerView.LayoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // uiType is matched ignoring case. "grid" gives two grid columns and "Staggered" gives two
        // vertical staggered columns. A null uiType, or any other value, keeps the single vertical
        // list.
        productSpecs?.uiType?.let {
            if ("GRID".equals(it, ignoreCase = true)) {
                manager = GridLayoutManager(context, 2)
            } else if ("STAGGERED".equals(it, ignoreCase = true)) {
                manager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            }
        }
        binding.productSpecsRv.layoutManager = manager

        // Entries whose value is null or empty are dropped, then the rest are sorted by ascending
        // priority. For example, priorities 3, 1, 2 with the priority-1 entry blank come out as 2,
        // 3. A null specs object or a null items list makes the whole chain null.
        val list = productSpecs?.items?.filter { !it.value.isNullOrEmpty() }?.sortedBy { it.priority }

        val adapter = DescriptionAdapter(requireContext(), list)
        binding.productSpecsRv.adapter = adapter

    }

    companion object {

        private const val PARAM_1 = "TITLE"
        private const val PARAM_2 = "PRODUCT_SPECS"
        private val TAG: String = SpecsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(title: String?, productSpecs: ProductsSpecs?): SpecsFragment {
            val fragment = SpecsFragment()
            val args = Bundle()
            args.putString(PARAM_1, title)
            args.putParcelable(PARAM_2, productSpecs)
            fragment.arguments = args
            return fragment
        }
    }
}
