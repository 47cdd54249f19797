/*
 * Shows a list of filter tags and reports the user's choice to a host listener. newInstance stores
 * a GenericFilter and an exclusive flag in the arguments, and onCreate reads them back.
 * onCreateView builds the tag adapter from the filter's tags, and onViewCreated wires the Apply
 * and Clear buttons to onClick. Apply passes the filter's deepCloneSelectedFilters result to the
 * listener, while Clear resets the filter and tells the listener. The listener is found in
 * onAttach and cleared in onDetach.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.FilterTagSelectedAdapter
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter

/**
 * A [Fragment] subclass.
 * Use the [FilterFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FilterFragment : BaseFilterFragment(), View.OnClickListener {
    /**
     * Set only from the arguments. When it is null, the list shows no tags and Apply does nothing.
     */
    private var genericFilter: GenericFilter? = null
    /**
     * Read from ARG_PARAM2 and handed unchanged to the adapter.
     */
    private var isExclusive = false
    private var clearTV: View? = null
    private var applyTV: View? = null
    private var mListener: BaseFilterListener? = null
    private var mAdapter: FilterTagSelectedAdapter? = null
    /**
     * Does nothing when there is no filter. Unlike onGetResetNotification, it does not redraw the
     * adapter.
     */
    protected fun resetGenericFilter() {
        if (genericFilter != null) {
            genericFilter!!.reset()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment, so if both implement the
        // listener, the activity wins.
        if (context is BaseFilterListener) {
            mListener = context
        } else if (parentFragment is BaseFilterListener) {
            mListener = parentFragment as BaseFilterListener?
        } else {
            throw RuntimeException(
                context.toString() + " must implement FilterInteractionListener"
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Without a listener or a filter, Apply silently does nothing.
            R.id.applyTV -> if (mListener != null && genericFilter != null) {
                if (!genericFilter!!.isAnyFilterTagSelected()) {
                    Toast.makeText(
                        activity,
                        "No filter is selected",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Returning here keeps an empty selection from ever reaching the listener.
                    return
                }
                mListener?.onApplyFilter(genericFilter?.deepCloneSelectedFilters())
            }
            R.id.clearTV -> {
                // The filter is reset before the listener is told, so the listener sees the
                // cleared state.
                resetGenericFilter()
                mListener?.onResetFilter()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            genericFilter = requireArguments().getParcelable(ARG_PARAM1)
            isExclusive = requireArguments().getBoolean(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v: View = inflater.inflate(R.layout.fragment_filter, container, false)
        // Falls back to an empty list so the adapter still gets a list when the filter or its tags
        // are null.
        val tags: ArrayList<FilterTag?>? =
            if (genericFilter != null && genericFilter!!.tags != null) genericFilter!!.tags else ArrayList<FilterTag?>()
        mAdapter = FilterTagSelectedAdapter(requireActivity(), tags as List<FilterTag>?, isExclusive)
        val titleTV = v.findViewById<TextView>(R.id.titleTV)
        val recyclerView: AutoLoadRecyclerView = v.findViewById<AutoLoadRecyclerView>(R.id.recyclerView)
        recyclerView.setScrollingEnabled(false)
        recyclerView.setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(mAdapter)
        // Kept in fields so onViewCreated can attach the click listeners and onDestroyView can
        // remove them.
        applyTV = v.findViewById<View?>(R.id.applyTV)
        clearTV = v.findViewById<View?>(R.id.clearTV)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listeners stops the old views from calling into this fragment after its
        // view is destroyed.
        applyTV?.setOnClickListener(null)
        clearTV?.setOnClickListener(null)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that any click after detach finds no listener and notifies nothing.
        mListener = null
    }

    override fun onGetResetNotification() {
        if (genericFilter != null) genericFilter!!.reset()
        // The adapter is redrawn only while the base class reports the fragment active. Otherwise
        // the reset data shows the next time the list binds.
        if (mAdapter != null && isFragmentActive) mAdapter!!.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on onCreateView having already stored both buttons.
        applyTV?.setOnClickListener(this)
        clearTV?.setOnClickListener(this)
    }

    companion object {
        // the fragment initialization parameters
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment FilterFragment.
         */
        fun newInstance(param1: GenericFilter?, param2: Boolean): FilterFragment {
            // The values go in the arguments Bundle, so onCreate reads them back when the fragment
            // is created from it.
            val fragment = FilterFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAM1, param1)
            args.putBoolean(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
