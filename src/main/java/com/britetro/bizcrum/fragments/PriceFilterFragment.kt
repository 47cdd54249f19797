/*
 * Shows a price range filter: a range seek bar and two number fields edit the first two tags of a
 * GenericFilter, whose keys hold the lower and upper price. onCreate reads the filter and a flag
 * from the arguments, onViewCreated looks up the views, fills them through initRangeValues and
 * only then attaches the listeners. The bar and the fields update each other, and bar moves are
 * also written into the tag keys. The bounds read on the first successful fill are kept as the
 * bar's fixed range, and a reset notification writes them back into the tags.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.RangeSeekBar
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.tools.Methods

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must
 * implement the {@link BaseFilterFragment.BaseFilterListener} interface
 * to handle interaction events.
 * Use the {@link PriceFilterFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
class PriceFilterFragment : BaseFilterFragment(), View.OnClickListener, TextWatcher {

    private lateinit var applyTV: View
    private lateinit var clearTV: View
    private lateinit var priceSeekBar: RangeSeekBar<Long>
    private lateinit var minPriceET: EditText
    private lateinit var maxPriceET: EditText

    /**
     * the source generic filter (which contains range values)
     */
    private var genericFilter: GenericFilter? = null
    private var isExclusive: Boolean = false

    /**
     * Set in onAttach from the host context or else the parent fragment, replaced by any child
     * fragment that implements the interface, and cleared in onDetach.
     */
    private var mListener: BaseFilterListener? = null
    /**
     * Current selection read from the tags; 0 means "not set", so initRangeValues leaves the bar's
     * selection alone.
     */
    private var minPrice: Long = 0
    private var maxPrice: Long = 0

    /**
     * Stays true until the filter first yields two tags; after that the original bounds are
     * frozen, and onGetResetNotification restores tags only once this is false.
     */
    private var saveOriginalValues: Boolean = true
    /**
     * Used as the seek bar's range; both stay 0 if the filter never had exactly two tags.
     */
    private var originalMinPrice: Long = 0
    private var originalMaxPrice: Long = 0

    private var updateRequired: Boolean = false

    /**
     * Example: on the first call, tag keys 100 and 500 give range 100..500, selection 100..500 and
     * field texts "100" and "500"; if the tags later hold 200 and 400, the range stays 100..500
     * and the selection becomes 200..400.
     */
    private fun initRangeValues() {
        //init global range values
        //init selected range values
        try {
            // Only a list of exactly two tags is read; otherwise minPrice and maxPrice keep their
            // previous values.
            if (null != genericFilter && null != genericFilter!!.tags && genericFilter!!
                    .tags!!.size == 2
            ) {
                val tag1 = genericFilter!!.tags!![0]
                val tag2 = genericFilter!!.tags!![1]
                // A null tag gives 0, which skips the matching setSelected call below.
                minPrice = tag1?.key ?: 0
                maxPrice = tag2?.key ?: 0

                if (saveOriginalValues) {
                    saveOriginalValues = false

                    originalMinPrice = minPrice
                    originalMaxPrice = maxPrice
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }

        // The range always comes from the originals, never from the current selection.
        priceSeekBar.setRangeValues(originalMinPrice, originalMaxPrice)

        priceSeekBar.requestLayout()

        if (minPrice != 0L) priceSeekBar.setSelectedMinValue(minPrice)
        if (maxPrice != 0L) priceSeekBar.setSelectedMaxValue(maxPrice)

        // Texts come from the bar's selected values, not from minPrice and maxPrice, and the
        // cursor is moved to the end; once the watchers are attached, each setText also runs
        // afterTextChanged.
        minPriceET.setText(priceSeekBar.selectedMinValue.toString())
        Selection.setSelection(minPriceET.text, minPriceET.length())

        maxPriceET.setText(priceSeekBar.selectedMaxValue.toString())
        Selection.setSelection(maxPriceET.text, maxPriceET.length())

    }

    /**
     * Both fields use this one watcher, so on any edit both fields are read and pushed to the bar;
     * an empty field is skipped, e.g. "150" and "" set only the minimum to 150.
     */
    override fun afterTextChanged(s: Editable) {
        if (minPriceET.text.toString().length != 0) {
            val minValue = java.lang.Long.parseLong(minPriceET.text.toString())
            priceSeekBar.setSelectedMinValue(minValue.toLong())
        }

        if (maxPriceET.text.toString().length != 0) {
            val maxValue = java.lang.Long.parseLong(maxPriceET.text.toString())
            priceSeekBar.setSelectedMaxValue(maxValue.toLong())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * The host activity wins; a parent fragment is the fallback; with neither the attach fails
     * with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseFilterListener) {
            mListener = context
        } else {
            if(parentFragment is BaseFilterListener){
                mListener = parentFragment as BaseFilterListener
            }else {
                throw RuntimeException(context.toString() + " must implement FilterInteractionListener")
            }
        }
    }

    /**
     * A child fragment that implements the listener takes over from the host.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if(childFragment is BaseFilterListener)
            mListener = childFragment
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.applyTV -> {
                Methods.hideSoftKeyboard(requireActivity())
                // Runs only when both the listener and the filter exist; the filter passed on
                // carries the tag keys written by bar moves.
                mListener?.let { listener -> genericFilter?.let {
                    listener.onApplyFilter(genericFilter!!)
                } }
            }

            R.id.clearTV -> {
                Methods.hideSoftKeyboard(requireActivity())

                // The filter is reset before the listener hears about it.
                resetFilter()
                mListener?.onResetFilter()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            genericFilter = requireArguments().getParcelable<GenericFilter>(ARG_PARAM1)
            isExclusive = requireArguments().getBoolean(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_price_filter, container, false)
    }

    /**
     * Detaches this fragment from the views' listeners, matching what onViewCreated attached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        applyTV.setOnClickListener(null)
        clearTV.setOnClickListener(null)
        priceSeekBar.setOnRangeSeekBarChangeListener(null)
        minPriceET.removeTextChangedListener(this)
        maxPriceET.removeTextChangedListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Resets the filter, then, once the originals are captured, writes them back as both key and
     * text value of the two tags. For example, originals 100 and 500 give keys 100 and 500 with
     * values "100" and "500".
     */
    override fun onGetResetNotification() {
        genericFilter?.reset()
        try {
            if (null != genericFilter && null != genericFilter!!.tags && genericFilter!!
                    .tags!!.size == 2 && !saveOriginalValues
            ) {
                val tag1 = genericFilter!!.tags!![0]
                val tag2 = genericFilter!!.tags!![1]

                tag1?.key = originalMinPrice
                tag1?.value = originalMinPrice.toString()

                tag2?.key = originalMaxPrice
                tag2?.value = originalMaxPrice.toString()

            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }

        // When isFragmentActive is false only the tags are restored, and the views are refilled
        // the next time initRangeValues runs.
        if (!isFragmentActive) return

        initRangeValues()
    }

    override fun onPause() {
        super.onPause()
        Methods.hideSoftKeyboard(requireActivity())
    }

    /**
     * Mirrors bar moves into the fields and into the keys of the first two tags; the tags' text
     * values are not changed here. The setText calls re-enter afterTextChanged, which pushes the
     * same numbers back to the bar.
     */
    fun onRangeSeekBarValuesChanged(minValue: Long?, maxValue: Long?) {
        Log.d(TAG, "onRangeSeekBarValuesChanged")

        minPriceET.setText(minValue.toString())
        Selection.setSelection(minPriceET.text, minPriceET.length())

        maxPriceET.setText(maxValue.toString())
        Selection.setSelection(maxPriceET.text, maxPriceET.length())

        try {
            // Tags 0 and 1 are indexed without a size check; any exception is caught and logged.
            if (null != genericFilter && null != genericFilter!!.tags) {
                genericFilter!!.tags!![0]?.key = minValue ?: 0
                genericFilter!!.tags!![1]?.key = maxValue ?: 0
            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTV = view.findViewById<View>(R.id.applyTV)
        clearTV = view.findViewById<View>(R.id.clearTV)
        priceSeekBar = view.findViewById<RangeSeekBar<Long>>(R.id.priceSeekBar)
        minPriceET = view.findViewById<EditText>(R.id.minPriceET)
        maxPriceET = view.findViewById<EditText>(R.id.maxPriceET)

        // Runs before the listeners are attached, so its setText calls trigger neither the
        // watchers nor the bar callback.
        initRangeValues()

        applyTV.setOnClickListener(this)
        clearTV.setOnClickListener(this)
        // Passes the bar's values on to the fragment's own handler.
        priceSeekBar.setOnRangeSeekBarChangeListener(object : RangeSeekBar.OnRangeSeekBarChangeListener<Long> {
            override fun onRangeSeekBarValuesChanged(
                bar: RangeSeekBar<*>?,
                minValue: Long,
                maxValue: Long
            ) {
                this@PriceFilterFragment.onRangeSeekBarValuesChanged(minValue, maxValue)
            }
        })
        minPriceET.addTextChangedListener(this)
        maxPriceET.addTextChangedListener(this)
    }


    /**
     * Clears only the filter model; the views are left as they are.
     */
    protected fun resetFilter() {
        genericFilter?.reset()
    }

    companion object {
        // the fragment initialization parameters
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        private val TAG = PriceFilterFragment::class.java.simpleName

        /**
         * Stores the filter under ARG_PARAM1 and the flag under ARG_PARAM2, which onCreate reads
         * back.
         */
        fun newInstance(param1: GenericFilter?, param2: Boolean): PriceFilterFragment {
            val fragment = PriceFilterFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAM1, param1)
            args.putBoolean(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

}
