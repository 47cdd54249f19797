/*
 * Shows one page of rating reasons for the position passed to newInstance and read back in
 * onCreate. Every page shares the activity's OrderRatingViewModel and watches its selected
 * question. When a question arrives and the model's last touched position equals this page's
 * position, the page fills its RecyclerView with a three-column grid of reasons for that question.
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
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.adapters.home.InnerRatingReasonsAdapter
import com.britetro.bizcrum.databinding.FragmentRatingReasonBinding
import com.britetro.bizcrum.viewmodels.OrderRatingViewModel

/**
 * Argument key written by newInstance and read in onCreate; both must use the same key, or the
 * position falls back to 0.
 */
private const val RV_POSITION = "position"

@StabilityInferred(parameters = 0)
class RatingReasonFragment : Fragment() {
    private var param1: Int = 0

    private lateinit var binding: FragmentRatingReasonBinding
    private lateinit var viewmodel: OrderRatingViewModel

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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rating_reason, container, false)
        // Scoped to the activity, so every page and the host see the same instance and the same
        // selected question.
        viewmodel = ViewModelProvider(requireActivity()).get(OrderRatingViewModel::class.java)

        // Only the page whose position was last touched reacts to the selected question
        viewmodel.getSelectedQues().observe(viewLifecycleOwner){ question ->
            if (question != null && viewmodel.getLastTouchedView() == param1){
                binding.questionTextView.text = question.getqText()
                binding.questionTextView.visibility = View.GONE

                binding.fragmentRatingReasonRv.layoutManager = GridLayoutManager(requireContext(), 3)
                // The host activity must be a BaseActivity, or this cast throws when the observer
                // fires.
                binding.fragmentRatingReasonRv.adapter = InnerRatingReasonsAdapter(param1, requireActivity() as BaseActivity, question, false)
            }

        }


        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int) =
            RatingReasonFragment().apply {
                arguments = Bundle().apply {
                    putInt(RV_POSITION, position)
                }
            }
    }
}
