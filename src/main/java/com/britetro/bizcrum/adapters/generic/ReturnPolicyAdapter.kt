/*
 * Shows a list of BaseItem entries as rows with a title and a Glide-loaded image, and passes row
 * taps to a listener. onCreateViewHolder inflates each row, onBindViewHolder fills it and stores
 * the item in the row view's tag with this adapter as its click listener, and onClick reads that
 * tag back and hands the item to PolicyItemTapListener.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.BaseItem

@StabilityInferred(parameters = 0)
class ReturnPolicyAdapter(private val context: Context, private val list: List<BaseItem>?): RecyclerView.Adapter<ReturnPolicyAdapter.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int {
        // A null list is treated as empty, giving zero rows.
        return list?.size ?: 0
    }

    var listener: PolicyItemTapListener? = null

    override fun onClick(v: View) {
        // Taps are dropped when no listener is set or the tapped view's tag is not a BaseItem.
        if(v.tag is BaseItem && listener != null){
            val item = v.tag as BaseItem
            listener?.onReturnPolicyItemTap(item)
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        holder.titleTV.text = item?.title
        // The same drawable is used as placeholder and error image, so a null or failing URL still
        // shows the icon.
        Glide.with(holder.imageIV.context).load(item?.imageUrl).apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .into(holder.imageIV)

        holder.parentView.setOnClickListener(this@ReturnPolicyAdapter)
        // The tag is reset on every bind because holders are recycled; a stale tag would report
        // the previously bound item.
        holder.parentView.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.return_policy_single_item,parent,false))
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val parentView: View = itemView.findViewById(R.id.parentView)
        val imageIV: ImageView = itemView.findViewById(R.id.imageIV)
        val titleTV: TextView = itemView.findViewById(R.id.titleTV)
    }

    interface PolicyItemTapListener{
        fun onReturnPolicyItemTap(item: BaseItem?)
    }
}
