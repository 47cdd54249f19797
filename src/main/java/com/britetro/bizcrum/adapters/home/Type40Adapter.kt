/*
 * Draws a row of filter chips from BaseItem entries and keeps one chip selected at a time. The
 * selected chip is filled with the first colour in its backgroundColor and gets white text. The
 * other chips are white, with that colour or a grey default for stroke and text. onClick moves the
 * selection, rebinds every chip and then notifies the TapListener. onBindViewHolder selects the
 * first item when none is selected, and reports each bind of the selected chip to
 * HomeFilterSelected.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ItemviewType40ChipViewBinding
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

class Type40Adapter(context: Context, private var list: List<BaseItem>) : RecyclerView.Adapter<Type40Adapter.Type40ViewHolder>(), View.OnClickListener {
    private val TAG = "Type40Adapter"

    private var mContext: Context = context

    var listener: TapListener<Any>? = null

    /**
     * This is assigned only by the secondary constructor. With the primary constructor it stays
     * null, and selections are not reported.
     */
    var filterListener: HomeFilterSelected? = null
        private set

    constructor(context: Context, list: List<BaseItem>, listener: TapListener<Any>?, filterListener: HomeFilterSelected) : this(context, list) {
        this.listener = listener
        this.filterListener = filterListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the same list the adapter mutates, so the caller sees the current isSelected flags.
     */
    fun getUpdatedList():List<BaseItem>{
        return this.list
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mainView) {
            if (listener != null) {
                if (v.tag is BaseItem) {
                    val item = v.tag as BaseItem
                    // For example, with A selected and B tapped, A is cleared and B is set.
                    // Tapping the already selected chip leaves every flag as it is, but it still
                    // rebinds and notifies.
                    if (!item.isSelected) {
                        for (baseItem in list) {
                            baseItem.isSelected = false
                        }
                        item.isSelected = true
                    }
                    // Rebinding all chips also fires onHomeFilterSelected for the newly selected
                    // chip.
                    notifyDataSetChanged()
                    listener?.onItemTap(item)
                }
            }

        }

    }

    override fun onBindViewHolder(holder: Type40ViewHolder, position: Int) {
        var baseItem = list[position]

        // This default runs on every bind, and list[0] is safe because an empty list has no items
        // to bind.
        var selectedAny = list.any { it.isSelected }
        if (!selectedAny) {
            list[0].isSelected = true
        }

        // mutate() gives this chip its own drawable state, so recolouring it does not change other
        // chips that share the background resource.
        val shape = holder.binding.mainView.background.mutate() as GradientDrawable
        Methods.validateAndSetText(holder.binding.key, baseItem.title, true)
        if (baseItem.isSelected) {
            if (!baseItem.backgroundColor.isNullOrEmpty()) {
                shape.setColor(Color.parseColor(baseItem.backgroundColor?.get(0) ?: "#5d5e5c"))
                shape.setStroke(2, Color.parseColor(baseItem.backgroundColor?.get(0) ?: "#5d5e5c"))
            }
            holder.binding.key.setTextColor(Color.parseColor("#ffffff"))

            // This runs on every bind of the selected chip, so scrolling it back into view or
            // calling notifyDataSetChanged reports it again.
            filterListener?.onHomeFilterSelected(baseItem, baseItem.id, position)
        } else {
            // An unselected chip gets a white fill, and uses the item's colour (or the grey
            // default) for its stroke and text.
            shape.setColor(Color.parseColor("#ffffff"))
            if (!baseItem.backgroundColor.isNullOrEmpty()) {
                shape.setStroke(2, Color.parseColor(baseItem.backgroundColor?.get(0) ?: "#5d5e5c"))
                holder.binding.key.setTextColor(Color.parseColor(baseItem.backgroundColor?.get(0) ?: "#5d5e5c"))
            } else {
                shape.setStroke(2, Color.parseColor("#5d5e5c"))
                holder.binding.key.setTextColor(Color.parseColor("#5d5e5c"))
            }

        }

        // The tag lets onClick recover the item and flip its selection.
        holder.binding.mainView.tag = baseItem
        holder.binding.mainView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Type40ViewHolder {
        val bind = ItemviewType40ChipViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Type40ViewHolder(bind)
    }


    class Type40ViewHolder(itemView: ItemviewType40ChipViewBinding) : RecyclerView.ViewHolder(itemView.root) {
        var binding: ItemviewType40ChipViewBinding

        init {
            this.binding = itemView
        }
    }
}
