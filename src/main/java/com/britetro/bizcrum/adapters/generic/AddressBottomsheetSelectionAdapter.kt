/*
 * Shows address cards with one highlighted. Binding fills each card and picks its highlight from
 * selPosition. A tap reports the address to the listener, moves selPosition and rebinds the old
 * and new rows so the highlight follows.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.Address
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.databinding.ViewholderBsAddressSelectionBinding
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

/**
 * Lists addresses for picking one. The row whose address has isDefault set is highlighted at first,
 * then the tapped row, and taps are reported through listener.
 */
class AddressBottomsheetSelectionAdapter(
    val context:Context?,
    val list:List<Address>,
    var listener:AddressBottomSheetSelectionListener,
    var bUser: BUser?
): RecyclerView.Adapter<AddressBottomsheetSelectionAdapter.AddressBottomsheetSelectionViewHolder>() {

    /**
     * Starts at the row whose address is default and then follows taps. Taps compare against it, so
     * tapping the selected row again does nothing.
     */
    private var selPosition: Int? = null
    private var previousVh: AddressBottomsheetSelectionViewHolder? = null

    class AddressBottomsheetSelectionViewHolder(val binding: ViewholderBsAddressSelectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddressBottomsheetSelectionViewHolder {
        val binding = ViewholderBsAddressSelectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)

            return AddressBottomsheetSelectionViewHolder(binding)

    }

    /**
     * The name falls back to bUser's representativeName when the address has none, whether null or
     * empty.
     */
    override fun onBindViewHolder(holder: AddressBottomsheetSelectionViewHolder, position: Int) {
        val address = list[position]
        val binding = holder.binding
        //line1-line2-city-pincode
        binding.buyerNameTv.text = if(address?.representativeName.isNullOrEmpty()){
            bUser?.representativeName
        }else{
            address?.representativeName
        }

        // Blank parts are dropped before joining, so line1 "12 Hill Rd", a blank line2, city
        // "Pune" and zip "411001" give "12 Hill Rd, Pune, 411001" with no empty gaps.
        binding.buyerAddressTv.apply {
            val line1 = address?.line1?.takeIf { it.isNotBlank() }
            val line2 = address?.line2?.takeIf { it.isNotBlank() }
            val city = address?.city?.takeIf { it.isNotBlank() }
            val zipcode = address?.zipCode?.takeIf { it.isNotBlank() }

            this.text = listOfNotNull(line1, line2, city, zipcode).joinToString(", ")
        }
        // Clearing the text as well as hiding it means a recycled card never shows another
        // address's number.
        if (address?.phoneOptional.isNullOrEmpty()){
            binding.buyerNumberTv.hideIt()

            binding.buyerNumberTv.text = ""
        }else{
            binding.buyerNumberTv.showIt()
            binding.buyerNumberTv.text =  "Alternate No. ${address?.phoneOptional}"
        }


        // Only a default row bound while nothing is selected claims selPosition. If another row
        // was tapped first, the default row stays grey.
        if (selPosition == null && address?.isDefault == true){
            selPosition = position
        }
        // Both branches set both backgrounds, so a recycled view never keeps a stale highlight.
        // context must be non-null here because each branch uses context!!.
        if (selPosition == position){
            previousVh = holder
            binding.mainContainer.background = ContextCompat.getDrawable(context!!, R.drawable.rounded_blue_border_white_fill_radius_10)
            binding.buyerNameTv.background = ContextCompat.getDrawable(context!!, R.drawable.top_rounded_blue_header)
        }else{
            binding.mainContainer.background = ContextCompat.getDrawable(context!!, R.drawable.rounded_grey_border_white_fill_10_radius)
            binding.buyerNameTv.background = ContextCompat.getDrawable(context!!, R.drawable.top_rounded_grey_header)
        }

        // position is captured at bind time, and the listener is told before anything is rebound.
        // Example: with selPosition 0, tapping row 2 passes list[2] on, sets selPosition to 2 and
        // rebinds rows 0 and 2, so row 0 turns grey and row 2 blue.
        binding.mainContainer.setOnClickListener{
            if (selPosition != position){
                listener.onNewAddressSelected(address!!)
                val ppre = selPosition
                selPosition = position
                // ppre is null when no default row was bound and nothing was tapped yet, so only
                // the tapped row is refreshed.
                if (ppre != null) {
                    notifyItemChanged(ppre)
                }
                if (selPosition != null) {
                    notifyItemChanged(selPosition!!)
                }
            }
        }


    }

    override fun getItemCount(): Int {
        return list.size
    }


    interface AddressBottomSheetSelectionListener{
        abstract fun onNewAddressSelected(address: Address)
    }
}
