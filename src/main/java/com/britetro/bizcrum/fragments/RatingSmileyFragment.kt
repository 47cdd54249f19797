/*
 * Builds one smiley rating page. onCreate reads the position given to newInstance, and
 * onCreateView inflates the layout, fetches the activity-scoped OrderRatingViewModel and gives the
 * page's RecyclerView a three-column grid.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.FragmentRatingSmileyBinding
import com.britetro.bizcrum.viewmodels.OrderRatingViewModel

/**
 * Private to this file, so the same name in RatingReasonFragment does not clash.
 */
private const val RV_POSITION = "position"

@StabilityInferred(parameters = 0)
class RatingSmileyFragment : Fragment() {
    /**
     * Page position; stays 0 when the fragment is created without arguments.
     */
    private var param1: Int = 0

    private lateinit var binding: FragmentRatingSmileyBinding
    private lateinit var viewModel: OrderRatingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(RV_POSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rating_smiley, container, false)
        // Owned by the activity, so this instance is shared with the other pages.
        viewModel = ViewModelProvider(requireActivity()).get(OrderRatingViewModel::class.java)
        binding.fragmentRatingSmileyRv.layoutManager = GridLayoutManager(requireContext(),3)

        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int) =
            RatingSmileyFragment().apply {
                arguments = Bundle().apply {
                    putInt(RV_POSITION, position)
                }
            }
    }
}
