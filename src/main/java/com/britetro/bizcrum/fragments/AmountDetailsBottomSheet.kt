/*
 * Shows a non-draggable bottom sheet listing price rows in a RecyclerView, with a close button
 * that dismisses it. Its arguments come from one of two newInstance factories: either a prebuilt
 * PriceBreakup list, or four totals that onCreate turns into rows. The lifecycle runs onCreate
 * before onCreateView, so list is complete by the time it is handed to the adapter. When the
 * dialog is shown, setupRatio pins the sheet to the height of the laid-out content.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.PriceBreakupAdapter
import com.britetro.bizcrum.databinding.BottomsheetMyTruckAmountDetailsBinding
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.util.addFormattedRupeeSymbol
import com.britetro.bizcrum.util.isValidAmountAndMoreThanZero

class AmountDetailsBottomSheet : BaseBottomSheetDialogFragment() {
    private lateinit var binding: BottomsheetMyTruckAmountDetailsBinding
    /**
     * Decides in onCreate which set of arguments is read: true takes the prebuilt list, false
     * takes the four totals.
     */
    private var isDarkStore = false
    /**
     * Nullable because arguments?.getDouble gives null when the fragment has no arguments bundle.
     */
    private var basePrice: Double? = 0.0
    private var gstTotal: Double? = 0.0
    private var shippingTotal: Double? = 0.0
    private var grandTotal: Double? = 0.0
    /**
     * Rows bound to the adapter; in dark-store mode it is replaced by the argument list, otherwise
     * rows are appended to this empty list.
     */
    var list = arrayListOf<TruckItem.PriceBreakup>()

    // Fixes the sheet at the height of its content and keeps it from being dragged or hidden.
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        // measuredHeight is only set after layout, which is why this runs from the show listener;
        // content measuring 600px gives a 600px peek.
        BottomSheetBehavior.from(bottomSheet).peekHeight = binding.mainContentView.measuredHeight
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
        BottomSheetBehavior.from(bottomSheet).isDraggable = false
        BottomSheetBehavior.from(bottomSheet).isHideable = false

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key falls back to false, so the totals branch runs.
        isDarkStore = arguments?.getBoolean(IS_DARK_STORE,false) ?:false

        if (isDarkStore){
            // A missing list falls back to an empty one, so the adapter never gets null.
            list = (arguments?.getParcelableArrayList(AMOUNT_LIST) ?: arrayListOf())
        }else{
            basePrice = arguments?.getDouble(BASE_PRICE_TOTAL, 0.0)
            gstTotal = arguments?.getDouble(GST_TOTAL, 0.0)
            shippingTotal = arguments?.getDouble(SHIPPING_TOTAL, 0.0)
            grandTotal = arguments?.getDouble(GRAND_TOTAL, 0.0)
        }

        // Rows are added in a fixed order: Base Price, GST Total, Shipping Total, Total; any
        // amount that fails the check gets no row except shipping.
        if (!isDarkStore){
            if (basePrice.isValidAmountAndMoreThanZero()) {
                list.add(TruckItem.PriceBreakup(false).apply {
                    key = "Base Price"
                    value = basePrice.addFormattedRupeeSymbol()
                })
            }

            if (gstTotal.isValidAmountAndMoreThanZero()) {
                list.add(TruckItem.PriceBreakup(false).apply {
                    key = "GST Total"
                    value = gstTotal.addFormattedRupeeSymbol()
                })
            }

            if (shippingTotal.isValidAmountAndMoreThanZero()) {
                list.add(TruckItem.PriceBreakup(false).apply {
                    key = "Shipping Total"
                    value = shippingTotal.addFormattedRupeeSymbol()
                })
            } else {
                list.add(TruckItem.PriceBreakup(true).apply {
                    key = "Shipping Total"
                    value = shippingTotal.addFormattedRupeeSymbol()
                })
            }
            if (grandTotal.isValidAmountAndMoreThanZero()) {
                list.add(TruckItem.PriceBreakup(false).apply {
                    key = "Total"
                    value = grandTotal.addFormattedRupeeSymbol()
                })
            }
        }


        // setStyle has to be called before the dialog is created, and onCreateDialog runs after
        // onCreate.
        setStyle(STYLE_NORMAL, com.britetro.bizcrum.R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the dialog is on screen, when the content view has been measured.
        dialog.setOnShowListener {
            setupRatio(dialog)
            val behavior = dialog.behavior
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(
                    bottomSheet: View, newState: Int
                ) {

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = BottomsheetMyTruckAmountDetailsBinding.inflate(requireActivity().layoutInflater)

        binding.apply {
            crossBT.setOnClickListener {
                dismiss()
            }

            priceBreakupRv.apply {
                layoutManager = LinearLayoutManager(context)
                // The adapter holds the same list instance that onCreate built.
                adapter = PriceBreakupAdapter(context, list)
            }
        }
        return binding.root
    }

    companion object {
        private val TAG = AmountDetailsBottomSheet::class.java.simpleName

        /**
         * grandTotalWithoutGst is stored under BASE_PRICE_TOTAL and shown as "Base Price". If
         * isDarkStore is true here, onCreate ignores these totals and reads AMOUNT_LIST, which
         * this factory never puts, so the sheet shows no rows.
         */
        @JvmStatic
        fun newInstance(
            isDarkStore: Boolean, grandTotalWithoutGst: Double, gstGrandTotal: Double, shippingTotal: Double, grandTotal: Double
        ): AmountDetailsBottomSheet {
            return AmountDetailsBottomSheet().apply {

                arguments = Bundle().apply {
                    putBoolean(IS_DARK_STORE,isDarkStore)
                    putDouble(GRAND_TOTAL, grandTotal)
                    putDouble(BASE_PRICE_TOTAL, grandTotalWithoutGst)
                    putDouble(GST_TOTAL, gstGrandTotal)
                    putDouble(SHIPPING_TOTAL, shippingTotal)
                }
            }
        }


        /**
         * The list is used only when isDarkStore is true. With false, onCreate reads the totals,
         * which are absent and default to 0.0, so the passed list is never shown.
         */
        @JvmStatic
        fun newInstance(
            isDarkStore: Boolean, amountList: ArrayList<TruckItem.PriceBreakup>
        ): AmountDetailsBottomSheet {
            return AmountDetailsBottomSheet().apply {

                arguments = Bundle().apply {
                    putBoolean(IS_DARK_STORE,isDarkStore)
                    putParcelableArrayList(AMOUNT_LIST, amountList)
                }
            }
        }
    }

}
