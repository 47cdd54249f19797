/*
 * Shows a list of experts, filtered by a horizontal row of categories, and lets the user send a
 * visit request from an item. onCreate builds the view model and hands it the parcelable extra
 * params from the arguments. onCreateView inflates the binding, sets the toolbar and both layout
 * managers, then registers observers and starts loading. A category tap goes to the view model,
 * and its filtered expert list flows back into the expert adapter. A request tap raises a flag for
 * 500 ms, and while it is set, list updates pass false as updateList's second argument.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.adapters.expert.CategoryAdapter
import com.britetro.bizcrum.adapters.expert.ExpertAdapter
import com.britetro.bizcrum.databinding.FragmentConnectionRequestBinding
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.viewmodels.ConnectionRequestViewModel

class ConnectionRequestFragmentOld : BaseHomeFragment() {
    lateinit var viewModel: ConnectionRequestViewModel
    private lateinit var expertAdapter: ExpertAdapter
    /**
     * Set on a request tap and cleared by a delayed callback 500 ms later.
     */
    private var dontObserveList: Boolean = false
    private var _binding: FragmentConnectionRequestBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var categoryAdapter: CategoryAdapter
    private fun observeViewModel() {
        // Starts empty; the filteredExperts observer fills it.
        expertAdapter = ExpertAdapter(requireContext(), mutableListOf(), onRequestVisit = { expert, position ->
            dontObserveList = true
            viewModel.updateRequestStatus(expert)
            expertAdapter.notifyItemChanged(position)
            val handler = Handler()
            handler.postDelayed({
                // Runs on the Handler's looper, the thread that handled the tap.
                dontObserveList = false
            }, 500)
        })
        binding.recyclerView.adapter = expertAdapter
        // Each new categories value builds a fresh CategoryAdapter and replaces the one on
        // filtersRv.
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            categoryAdapter = CategoryAdapter(requireContext(), categories, "0", onCategorySelected = { selectedCategory ->
                viewModel.updateSelectedCategory(selectedCategory)
            })
            binding.filtersRv.apply {
                adapter = categoryAdapter
            }
        }

        viewModel.filteredExperts.observe(viewLifecycleOwner) { experts ->
            expertAdapter.updateList(experts, !dontObserveList)
        }
        // Called after both observers are registered, so every emission from loading reaches them.
        viewModel.loadExperts()
    }

    private fun setupUI() {
        binding.apply {
            filtersRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize the ViewModel
        viewModel = ViewModelProvider(this)[ConnectionRequestViewModel::class.java]
        // With no arguments bundle, setExtraParams is never called; with one, it may still pass
        // null.
        arguments?.let {
             viewModel.setExtraParams(it.getParcelable(BaseFragment.Companion.ARG_PARAM_EXTRA_PARAMS))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConnectionRequestBinding.inflate(inflater, container, false)
        updateToolbarWithColor("Request to Connect",false,false,false,false, "#FFF2F2")
        setupUI()
        // Must follow inflation and setupUI, because it reads binding.recyclerView.
        observeViewModel()
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view.
        _binding = null
    }

    companion object {
        /**
         * Stores extraParams in arguments under ARG_PARAM_EXTRA_PARAMS, where onCreate reads it
         * back.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): ConnectionRequestFragmentOld {
            return ConnectionRequestFragmentOld().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        BaseFragment.Companion.ARG_PARAM_EXTRA_PARAMS, extraParams
                    )
                }
            }
        }
    }
}
