/*
 * Lists GenericTag filters as single-select chips and passes the chosen one to a listener.
 * onBindViewHolder styles each row from the item's selected flag and stores the item itself as the
 * row's tag. onClick reads that tag back, makes the item the selected one, redraws all rows and
 * then calls the listener. Both typefaces are loaded once, in the init block.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.GenericTag

@StabilityInferred(parameters = 0)
class FilterTagAdapter(
    private val mContext: Context, private val list: List<GenericTag>
) :
    RecyclerView.Adapter<FilterTagAdapter.ImageViewHolder>(), View.OnClickListener {
    /**
     * Loaded from poppins_bold and poppins_regular. ResourcesCompat.getFont may return null, and
     * the TextView then gets a null typeface.
     */
    val mediumTypeface: Typeface?
    val regularTypeface: Typeface?
    var listener: TagItemTapListener? = null
    override fun getItemCount(): Int {
        return this.list?.size ?: 0
    }

    override fun onClick(v: View) {
        if (this.listener == null) return
        if (v.id == R.id.mainView) {
            try {
                if (v.tag is GenericTag){
                    val genericTag = v.tag as GenericTag
                    // The selection lives in the shared GenericTag objects. Setting this one and
                    // clearing every item not equal to it leaves only the tapped item, or items
                    // equal to it, selected.
                    genericTag.selected = true
                    list?.forEach {
                        if (genericTag != it){
                            it.selected = false
                        }
                    }
                    // Rebinds every row, because both the newly selected row and the previously
                    // selected row need a new background and typeface.
                    notifyDataSetChanged()
                    this.listener?.onItemTap(genericTag)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    interface TagItemTapListener {
        fun onItemTap(info: GenericTag?)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val dataModel = list?.get(position)
        // Both branches set the background and the typeface, so a recycled view never keeps
        // another row's styling.
        if (dataModel?.selected == true) {
            holder.mainView.setBackgroundResource(R.drawable.order_details_filter_tag_selected)
            holder.tagView.typeface = mediumTypeface
        }
        else {
            holder.mainView.setBackgroundResource(R.drawable.order_details_filter_tag_unselected)
            holder.tagView.typeface = regularTypeface
        }
        holder.tagView.text = dataModel?.title

        holder.mainView.tag = dataModel

        holder.mainView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.order_details_filter_tag_item, parent, false)
        return ImageViewHolder(v)
    }


    @StabilityInferred(parameters = 0)
    class ImageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val mainView: View
        val tagView: TextView

        init {
            mainView = v.findViewById<View>(R.id.mainView)
            tagView = v.findViewById<TextView>(R.id.tag_name)
        }

    }

    init {
        this.mediumTypeface = ResourcesCompat.getFont(mContext, R.font.poppins_bold)
        this.regularTypeface = ResourcesCompat.getFont(mContext, R.font.poppins_regular)
    }
}
