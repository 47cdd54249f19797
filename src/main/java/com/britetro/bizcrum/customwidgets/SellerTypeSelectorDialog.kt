/*
 * Shows a bottom sheet that lists seller types and reports the user's pick. The pick goes from the
 * adapter's listener to the host's SellerTypeCallback, and then the sheet closes. newInstance
 * stores the current seller type in the arguments, and onCreate reads it back. onCreateDialog
 * keeps the dialog's context, and onViewCreated builds the list only when that context is present.
 * The host must call setSellerTypeCallback before showing the sheet, because onStop clears the
 * callback. The sheet also closes itself whenever it is paused.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.SellerTypeSelectionAdapter

/**
 * When the list is built, the adapter calls sellerTypeSelected on this fragment.
 */
@StabilityInferred(parameters = 0)
class SellerTypeSelectorDialog: BottomSheetDialogFragment(), SellerTypeSelectionAdapter.SellerTypeSelectedListener{
    private lateinit var categoryRv: RecyclerView
    private lateinit var tvError: TextView
    lateinit var categoryPb: ProgressBar
    private lateinit var closeIcon: ImageView
    lateinit var headingTv: TextView
    lateinit var chooseCatTV: TextView
    lateinit var headerImage: ImageView
    /**
     * This is the host's callback, and it is set only through setSellerTypeCallback.
     */
    private var mCallback: SellerTypeCallback? = null
    /**
     * Assigned in onCreateDialog and cleared in onDetach; onViewCreated skips the adapter setup
     * while it is null.
     */
    private var mContext: Context? = null
    var sellerType: String? = null
    /**
     * Starts empty; onCreate fills it with the two default types only if nothing has been added by
     * then.
     */
    var sellerTypes: ArrayList<String> = arrayListOf()

    interface SellerTypeCallback {
        fun sellerTypeSelected(dialog: SellerTypeSelectorDialog, sellerType: String?)
        fun onClose()
    }

    companion object {
        @JvmStatic
        fun newInstance(sellerType: String?): SellerTypeSelectorDialog {
            val fragment: SellerTypeSelectorDialog = SellerTypeSelectorDialog()
            val args = Bundle()
            args.putString("sellerType", sellerType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // The isEmpty check means that types added before onCreate replace the defaults instead of
        // joining them.
        if (sellerTypes.isEmpty()){
            sellerTypes.add("BRAND")
            sellerTypes.add("BRAND_AGGREGATOR")
        }
        if (arguments != null) {
            sellerType = requireArguments().getString("sellerType")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = super.onCreateDialog(savedInstanceState)
        // DialogFragment creates the dialog before inflating the view, so this context is
        // available by the time onViewCreated runs.
        mContext = result.context
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_super_category, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    override fun onPause() {
        super.onPause()
        // The sheet never survives the app going to the background. Allowing state loss lets it
        // close even if the state was already saved.
        dismissAllowingStateLoss()
    }

    override fun onStop() {
        super.onStop()
        // Dropping the callback means no selection or close event reaches the host after the sheet
        // has stopped.
        if (mCallback != null) {
            mCallback = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryRv = view.findViewById(R.id.categorySelectorRv)
        tvError = view.findViewById(R.id.tvError)
        categoryPb = view.findViewById(R.id.categoryPb)
        closeIcon = view.findViewById(R.id.closeIcon)
        headingTv = view.findViewById(R.id.heading_tv)
        chooseCatTV = view.findViewById(R.id.chooseCatTV)
        headerImage = view.findViewById(R.id.headerImage)
        chooseCatTV.visibility = View.GONE
        categoryPb.visibility = View.GONE
        categoryRv.visibility = View.VISIBLE

        if (sellerType != null){

            chooseCatTV.setText("Choose Seller Type")
            headerImage.visibility = View.GONE
            // Only the exact value "BRAND" gets the brands heading. "BRAND_AGGREGATOR" and any
            // other non-null value show the non-brand text.
            if (sellerType == "BRAND"){
                headingTv.setText("You are in Brands")
            }else{
                headingTv.setText("You are in Non Brand")
            }
        }else{
            // With no current seller type, a generic heading from resources replaces the
            // seller-type wording.
            headerImage.visibility = View.GONE
            chooseCatTV.visibility = View.GONE
            headingTv.setText(resources.getText(R.string.choose_category))
        }

        // The tag is the one given when the fragment is shown. "NOT_CANCEL" removes the close icon
        // and blocks dismissal by back press or outside touch, so the user must pick a type.
        if (tag == "NOT_CANCEL") {
            closeIcon.visibility = View.GONE
            isCancelable = false
        }else {
            closeIcon.visibility = View.VISIBLE
            closeIcon.setOnClickListener(View.OnClickListener {
                if (mCallback != null) {
                    mCallback!!.onClose()
                }
                dismiss()
            })
            isCancelable = true
        }
        if (mContext != null) {
            categoryRv.layoutManager = LinearLayoutManager(mContext)
            val categoryAdapter = SellerTypeSelectionAdapter(mContext!!, sellerTypes)
            // The adapter receives the current type, which may be null.
            categoryAdapter.selectedSellerType = sellerType
            categoryAdapter.sellerTypeSelectedListener = this
            categoryRv.adapter = categoryAdapter
            categoryRv.visibility = View.VISIBLE
        }
    }

    /**
     * The previous selection is ignored. The sheet closes even when no callback is set.
     */
    override fun sellerTypeSelected(oldSelecteSellerType: String?, selectedSellertype: String?) {
        if (mCallback != null) {
            mCallback!!.sellerTypeSelected(this, selectedSellertype)
        }
        dismiss()
    }

    fun setSellerTypeCallback(callback: SellerTypeCallback) {
        mCallback = callback
    }
}
