/*
 * Turns a list of order items into rating rows. Each row shows the item's name and image, a
 * horizontal smiley strip for the first question's options, and a flow-laid tag list when the
 * chosen smiley carries its own sub-question. Smiley and tag taps go to the
 * RatingItemActionListener along with the row's Item. Freeze mode is read when a row binds and is
 * handed to each child adapter, so it should be set before rows bind. Each view holder sets up its
 * layout managers and tag spacing once, when its row is inflated.
 */
package com.britetro.bizcrum.bottomsheet.rating

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.TagSelectionAdapter
import com.britetro.bizcrum.adapters.helpers.TagsItemDecoration
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

class OrderItemAdapterV4(private val context: Context, private val list: List<Item>) : RecyclerView.Adapter<OrderItemAdapterV4.ItemViewHolder>(), View.OnClickListener {
    /**
     * Read only in onBindViewHolder, so changing it does not affect rows already bound until they
     * are rebound.
     */
    private var isFreezeMode = false
    private var ratingItemActionListener: RatingItemActionListener? = null
    private var errorNotifyListener: ErrorNotifyListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only views tagged with an Option have any effect. notifyDataSetChanged rebinds every row, so
     * the cleared selection shows in whichever row holds that option.
     */
    override fun onClick(v: View) {
        if (v.tag is Option) {
            val option = v.tag as Option
            option.isSelected = false
            notifyDataSetChanged()
        }
    }

    /**
     * Tag adapters call this to attach the row's Item before forwarding. It does nothing when no
     * listener is set.
     */
    fun onTagItemClick(selectedItem: Item?, option: Option?) {
        if (ratingItemActionListener != null) {
            ratingItemActionListener!!.onTagItemClick(selectedItem, option)
        }
    }

    /**
     * Returns this so it can be chained with the listener setter.
     */
    fun setFreezeMode(freezeMode: Boolean): OrderItemAdapterV4 {
        isFreezeMode = freezeMode
        return this
    }

    fun setRatingItemActionListener(ratingItemActionListener: RatingItemActionListener?): OrderItemAdapterV4 {
        this.ratingItemActionListener = ratingItemActionListener
        return this
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val selectedItem = list[position]

        // Left side item title and image loading
        holder.titleTV.text = selectedItem.itemName
        // The 200 ms delay lets the row be measured before its height is read. The reported x is
        // always 0.
        if (selectedItem.isHasError && errorNotifyListener != null) {
            Handler().postDelayed({
                if (holder.parentContainer != null) {
                    // This assumes all rows share one height. For example, position 3 with rows
                    // 120 px tall gives y = 360. If the row has not been measured yet, y is 0.
                    val viewY = position * holder.parentContainer.measuredHeight
                    errorNotifyListener?.onErrorDetected(0, viewY, position)
                }
            }, 200)
        }
        Glide.with(holder.iconIV.context)
                .load(selectedItem.itemImage)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(holder.iconIV)

        // setting Right side question, options and responses
        val questions = selectedItem.questions
        // A null or empty question list takes the else branch, which clears both child adapters.
        if (!questions.isNullOrEmpty()) {
            // only the first question is handled
            val question = questions[0]
            val adapter = SmileyAdapterV2(context, question.options, 28, false)
            adapter
                    .setFreezeMode(isFreezeMode)
                    .setOptionActionListener(object : SmileyAdapterV2.OptionActionListener {
                        override fun onOptionItemTap(selectedOption: Option?, index: Int) {
                            if (selectedOption != null) {
                                // Tapping a smiley that has a sub-question first resets that
                                // sub-question's options, which clears earlier tag picks. It then
                                // builds a fresh tag adapter. Without a sub-question the tags are
                                // hidden. Either way the listener is told after the views change.
                                if (selectedOption.question?.options != null && !selectedOption.question!!.options.isNullOrEmpty()) {
                                    selectedOption.question?.resetOptions()
                                    holder.tagsRV.adapter = TagSelectionAdapter(context, selectedOption.question?.options)
                                            .setFreezeMode(isFreezeMode)
                                            .setTagActionListener(object : TagSelectionAdapter.TagActionListener {
                                                override fun onTagItemClick(option: Option?) {
                                                    onTagItemClick(selectedItem, option)
                                                }
                                            })

                                    holder.tagsLL.visibility = VISIBLE
                                } else {
                                    holder.tagsLL.visibility = GONE
                                    holder.smileyRV.visibility = VISIBLE
                                }

                                if (ratingItemActionListener != null) {
                                    ratingItemActionListener?.onSmileyClick(selectedItem, selectedOption)
                                }
                            }
                        }
                    })

            holder.smileyRV.adapter = adapter
            // When a row is rebound with a smiley already chosen, its tags are rebuilt without
            // resetOptions. Previously picked tags therefore survive scrolling.
            if (question.hasValidOptions() && question.hasSelectedOption(false)) {
                val selectedOption = question.selectedOption
                if (selectedOption?.question?.options != null && !selectedOption.question?.options.isNullOrEmpty()) {
                    holder.tagsRV.adapter = TagSelectionAdapter(context, selectedOption.question?.options)
                            .setTagActionListener(object : TagSelectionAdapter.TagActionListener {
                                override fun onTagItemClick(option: Option?) {
                                    onTagItemClick(selectedItem, option)
                                }
                            })
                            .setFreezeMode(isFreezeMode)
                    holder.tagsLL.visibility = VISIBLE
                } else {
                    holder.tagsLL.visibility = GONE
                    holder.smileyRV.visibility = VISIBLE
                }
            } else if (question.hasValidOptions()) {
                holder.smileyRV.visibility = VISIBLE
                holder.tagsLL.visibility = GONE
            } else {
                holder.tagsLL.visibility = GONE
            }
        } else {
            // Clearing the adapters keeps a recycled row from showing the previous item's smileys
            // or tags.
            holder.tagsRV.adapter = null
            holder.smileyRV.adapter = null
            holder.tagsLL.visibility = GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutRes = R.layout.viewholder_order_item_rating_v2
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        // The holder gets the adapter's context rather than the parent's, for its layout managers
        // and dimension lookup.
        return ItemViewHolder(context, view)
    }

    interface RatingItemActionListener {
        fun onSmileyClick(selectedItem: Item?, selectedOption: Option?)
        fun onTagItemClick(item: Item?, option: Option?)
    }

    /**
     * Because it is a fun interface, a lambda can be passed as the listener.
     */
    fun interface ErrorNotifyListener {
        fun onErrorDetected(x: Int, y: Int, actualItemPosition: Int)
    }

    class ItemViewHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTV: TextView
        val iconIV: ImageView
        val smileyRV: RecyclerView
        val tagsRV: RecyclerView
        val tagsLL: LinearLayout
        /**
         * This is nullable because findViewById returns null when the layout has no view with that
         * id. The delayed error callback checks it for null.
         */
        val parentContainer: View?

        init {
            parentContainer = itemView.findViewById(R.id.parentContainer)
            titleTV = itemView.findViewById(R.id.viewholder_order_item_rating_title_tv)
            iconIV = itemView.findViewById(R.id.viewholder_order_item_rating_image)
            smileyRV = itemView.findViewById(R.id.viewholder_order_item_rating_rec_view)
            tagsRV = itemView.findViewById(R.id.viewholder_tags_rv)
            tagsLL = itemView.findViewById(R.id.tagsLL)
            smileyRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val manager = FlowLayoutManager()
            // Auto-measure lets the tag list size itself to its flowed tags.
            manager.isAutoMeasureEnabled = true
            tagsRV.layoutManager = manager
            // The decoration is added only here, once per holder, so rebinding never stacks extra
            // spacing.
            tagsRV.addItemDecoration(TagsItemDecoration(context.resources.getDimensionPixelSize(R.dimen.dimen_8)))
        }
    }
}
