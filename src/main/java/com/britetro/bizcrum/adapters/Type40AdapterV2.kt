/*
 * Shows a row of single-select filter chips built from a list of BaseItem. The selected chip gets
 * a yellow stroke and bold text, and the others get a grey stroke and regular text. Selection is
 * kept in each item's isSelected flag, which onBindViewHolder, onClick and updatedList all read. A
 * tap clears every flag, sets the tapped one, redraws all rows and reports the item to listener.
 * Binding the selected chip reports it to filterListener.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.home.HomeFilterSelected
import com.britetro.bizcrum.databinding.ItemviewType40ChipViewBinding
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.makeBold
import com.britetro.bizcrum.util.makeRegular

class Type40AdapterV2 : RecyclerView.Adapter<Type40AdapterV2.Type40ViewHolder>,
    View.OnClickListener {
    private var list: List<BaseItem>
    private val TAG = "Type40AdapterV2"
    var listener: TapListener<Any>? = null
    private var mContext: Context

    var filterListener: HomeFilterSelected? = null
        private set

    constructor(context: Context, list: List<BaseItem>) {
        this.list = list
        mContext = context
    }

    constructor(context: Context, list: List<BaseItem>, listener: TapListener<Any>?, filterListener: HomeFilterSelected) {
        this.list = list
        this.listener = listener
        mContext = context
        this.filterListener = filterListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Type40ViewHolder {
        val binding = ItemviewType40ChipViewBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return Type40ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: Type40ViewHolder, position: Int) {
        val item: BaseItem = list.get(position)
        // Make sure one chip is always selected
        if (!list.any { it.isSelected }) {
            list[0].isSelected = true
        }
        val drawable: GradientDrawable =
            (holder.binding.mainView.background as GradientDrawable).mutate() as GradientDrawable

        val font = ResourcesCompat.getFont(holder.binding.key.context, R.font.poppins_medium)
        val regularFont = ResourcesCompat.getFont(holder.binding.key.context,R.font.poppins_regular)

        Methods.validateAndSetText(holder.binding.key,item.title,true)
        holder.binding.key.typeface =  (if(item.isSelected) font else regularFont)


        if (item.isSelected) {
            drawable.setStroke(4,Color.parseColor("#FFD600"))
            holder.binding.key.setTextColor(Color.parseColor("#000000"))
            holder.binding.key.makeBold(mContext)

            // This runs on every bind of the selected chip, including after each
            // notifyDataSetChanged, so filterListener can be told about the same item more than
            // once.
            filterListener?.onHomeFilterSelected(item,item.id,position)
        } else {
            drawable.setStroke(2,Color.parseColor("#EBEBEB"))
            holder.binding.key.setTextColor(Color.parseColor("#5d5e5c"))
            holder.binding.key.makeRegular(mContext)
        }
        drawable.setColor(Color.WHITE)
        holder.binding.mainView.tag = item
        holder.binding.mainView.setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    val updatedList: List<BaseItem>
        get() = list

    class Type40ViewHolder(val binding: ItemviewType40ChipViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onClick(v: View) {
        when (v.id) {
            // If no listener is set, taps are ignored and the selection does not change.
            R.id.mainView -> if (listener != null && v.tag is BaseItem) {
                val item: BaseItem = v.tag as BaseItem
                // Tapping the chip that is already selected leaves the flags as they are, but the
                // rows are still redrawn and the item is still reported.
                if (!item.isSelected) {
                    list.forEach {
                        it.isSelected = false
                    }
                    item.isSelected = true
                }
                notifyDataSetChanged()
                listener?.onItemTap(item)
            }
        }
    }
}
