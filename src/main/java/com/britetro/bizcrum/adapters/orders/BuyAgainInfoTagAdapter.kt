/*
 * Shows each entry of a BuyAgain's otherInfo as a styled DTagView tag and reports taps back along
 * with the parent BuyAgain. onBindViewHolder gives a row either the grey disabled style with no
 * click handling, or one of three colour palettes chosen by position, and stores that position in
 * the row's tag. onClick reads the tag back to find the item. Taps reach a listener only after one
 * has been set through the chainable setters.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dranevik.dtagview.DTagView
import com.dranevik.dtagview.StyleConfig
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.BuyAgain
import com.britetro.bizcrum.models.GenericInfo

@StabilityInferred(parameters = 0)
class BuyAgainInfoTagAdapter(
    private val mContext: Context, private val buyAgain: BuyAgain
) :
    RecyclerView.Adapter<BuyAgainInfoTagAdapter.ImageViewHolder>(), View.OnClickListener {
    /**
     * Assigned once from buyAgain.otherInfo in the init block. A null otherInfo gives an empty
     * adapter. A later replacement of otherInfo on buyAgain is not seen here.
     */
    private val list: List<GenericInfo>?
    private var listener: TagItemTapListener? = null
    private var source: String? = null
    private var isAllowTap = true
    /**
     * Returns the adapter so that setAllowTap, setListener and setSource can be chained after
     * construction.
     */
    fun setAllowTap(allowTap: Boolean): BuyAgainInfoTagAdapter {
        this.isAllowTap = allowTap
        return this
    }

    override fun getItemCount(): Int {
        return this.list?.size ?: 0
    }

    fun setListener(listener: TagItemTapListener?): BuyAgainInfoTagAdapter {
        this.listener = listener
        return this
    }

    fun setSource(source: String?): BuyAgainInfoTagAdapter {
        this.source = source
        return this
    }

    fun getListener(): TagItemTapListener? {
        return listener
    }

    /**
     * Only rows bound as enabled carry an Int tag and this listener, so taps on disabled rows
     * never arrive here. The tag is the position used to fetch the item, and any exception from
     * that lookup is printed and swallowed.
     */
    override fun onClick(v: View) {
        if (this.listener == null) return
        if (v.id == R.id.mainView) {
            try {
                if (v.tag is Int) this.listener!!.onItemTap(
                    buyAgain, this.list?.get(v.tag as Int),
                    v.tag as Int
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isAllowTap(): Boolean {
        return isAllowTap
    }

    interface TagItemTapListener {
        fun onItemTap(parent: BuyAgain?, info: GenericInfo?, targetIndex: Int)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val dataModel = list?.get(position)
        holder.tagView.setTitle(dataModel?.title)
        holder.tagView.setSubtitle(dataModel?.subtitle)
        // disabled stays null when the item is null, and the else branch handles null as enabled.
        val disabled = if (dataModel != null) dataModel.disabled else null
        // Disabled rows clear both the listener and the tag, so a recycled view that was bound as
        // enabled before cannot forward a tap for this row.
        if (disabled == true) {
            holder.tagView.setStatus(!disabled)
            holder.tagView.setStyle(position + 1)
            holder.tagView.setStyleConfig(disabledStyle)
            holder.mainView.setOnClickListener(null)
            holder.mainView.setTag(null)
        } else {
            // Cycles through the three palettes. Positions 0, 3 and 6 use the first, and position
            // 4 gives 4 % 3 = 1, the second.
            val colorIndex = position % 3
            // Status is true only when disabled is explicitly false. A null flag gives false but
            // still gets a palette and a click listener.
            holder.tagView.setStatus(disabled == false)
            // The style value is one-based, so position 0 passes 1.
            holder.tagView.setStyle(position + 1)
            holder.tagView.setStyleConfig(styleConfigs[colorIndex])
            holder.mainView.setTag(position)
            holder.mainView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.buy_again_info_tag_single_item, parent, false)
        return ImageViewHolder(v)
    }


    @StabilityInferred(parameters = 0)
    class ImageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val mainView: View
        val tagView: DTagView

        init {
            mainView = v.findViewById<View>(R.id.mainView)
            tagView = v.findViewById<DTagView>(R.id.tagView)
        }

    }

    companion object {
        /**
         * Shared by all instances and applied to every disabled row, whatever its position.
         */
        private val disabledStyle: StyleConfig = StyleConfig(
            1,
            Color.parseColor("#cacaca"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#cacaca"),
            Color.parseColor("#9a9797"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#f5f5f5")
        )

        /**
         * Holds exactly three entries, which matches the position % 3 index in onBindViewHolder.
         */
        private val styleConfigs: Array<StyleConfig> = arrayOf(
            StyleConfig(
                1,
                Color.parseColor("#1877ee"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#032e64"),
                Color.parseColor("#032e64"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#f3f7fc")
            ),
            StyleConfig(
                1,
                Color.parseColor("#f2b9a8"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#651c05"),
                Color.parseColor("#651c05"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#faf0ed")
            ),
            StyleConfig(
                1,
                Color.parseColor("#34bc7a"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#035212"),
                Color.parseColor("#035212"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#f0fff3")
            )
        )
    }

    init {
        this.list = this.buyAgain.otherInfo
    }
}
