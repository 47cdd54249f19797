/*
 * Shows each NdrOrdersData as a card with company, order summary, amount, date and title, plus a
 * horizontal nested list of the order's images. The card's button reports the order to an
 * InteractionListener with the source "Home". The context and list are fixed at construction. The
 * listener can be attached afterwards through the chaining setter.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.adapters.generic.RescheduleDeliveryItemImageAdapter
import com.britetro.bizcrum.databinding.RescheduleDeliveryHomeAdapterItemLayoutBinding
import com.britetro.bizcrum.models.ndr.NdrOrdersData

@StabilityInferred(parameters = 0)
class RescheduleDeliveryPagerAdapter : RecyclerView.Adapter<RescheduleDeliveryPagerAdapter.RescheduleDeliveryPagerViewHolder> {

    private val mContext: Context
    private val ndrOrdersDataList: List<NdrOrdersData>

    private var mListener: InteractionListener? = null

    /**
     * This is the only constructor, and both fields are assigned exactly once here.
     */
    constructor(mContext: Context, ndrOrdersDataList: List<NdrOrdersData>) {
        this.mContext = mContext
        this.ndrOrdersDataList = ndrOrdersDataList
    }

    override fun getItemCount(): Int {
        return ndrOrdersDataList.size
    }

    /**
     * Returns the adapter itself so the listener can be set in the same expression that builds it.
     */
    fun setListener(listener: InteractionListener?): RescheduleDeliveryPagerAdapter {
        mListener = listener
        return this
    }

    override fun onBindViewHolder(holder: RescheduleDeliveryPagerViewHolder, position: Int) {

        // A new horizontal, non-reversed layout manager is assigned on every bind, replacing
        // whatever the recycled holder carried.
        holder.binding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        val ndrOrdersData = ndrOrdersDataList[position]
        holder.binding.componyNameTV.setText(ndrOrdersData.companyName)
        holder.binding.button.setText(ndrOrdersData.buttonText)

        // Builds the summary from units and order id, for example units 3 and id "A1" give "(3) |
        // A1".
        holder.binding.orderIdTV.setText("(" + ndrOrdersData.units + ") | " + ndrOrdersData.skOrderId)
        holder.binding.netAmountTV.setText(ndrOrdersData.netAmount)

        holder.binding.ndrDateTV.setText(ndrOrdersData.ndrDate)
        holder.binding.titleTV.setText(ndrOrdersData.title)

        // A fresh image adapter is created on each bind. It is fed getImages(true), the
        // more-images text converted with toString(), and a footer flag from shouldShowMoreText(),
        // so the nested list always matches the current order.
        holder.binding.recyclerView.setAdapter(RescheduleDeliveryItemImageAdapter(mContext,
            ndrOrdersData.getImages(true), ndrOrdersData.getMoreImagesText().toString())
            .setShowFooter(ndrOrdersData.shouldShowMoreText()))


        // mListener is read when the tap happens, not when the row is bound, so a listener set
        // after binding still receives taps, and a null listener makes the button do nothing.
        holder.binding.button.setOnClickListener {
            mListener?.run {
                onNdrButtonTap("Home", ndrOrdersData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RescheduleDeliveryPagerViewHolder {
        val binding = RescheduleDeliveryHomeAdapterItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RescheduleDeliveryPagerViewHolder(binding)
    }

    @StabilityInferred(parameters = 0)
    class RescheduleDeliveryPagerViewHolder(binding: RescheduleDeliveryHomeAdapterItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        var binding: RescheduleDeliveryHomeAdapterItemLayoutBinding
        init {
            this.binding = binding
        }
    }

    interface InteractionListener {
        fun onNdrButtonTap(source: String?, ndrOrdersData: NdrOrdersData?)
    }

}
