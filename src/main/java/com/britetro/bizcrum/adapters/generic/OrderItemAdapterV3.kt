/*
 * Binds a list of Item rows to a RecyclerView, where each row shows the item's name, its image
 * and, from its first question, either a horizontal list of smileys or a wrapping list of tag
 * chips. onBindViewHolder chooses the row's state from the data. An item whose first question
 * already has a selected option with sub-options shows the selected-smiley indicator and that
 * option's tags. Otherwise the smileys are shown, and tapping one fades them out and swaps in the
 * tapped option's tags. Smiley and tag taps are forwarded to a RatingItemActionListener; rows
 * flagged with an error report an estimated scroll offset to an ErrorNotifyListener. The chainable
 * setters must run before rows are bound, because freeze mode and listeners are read at bind time
 * and handed to child adapters as they are built.
 */
package com.britetro.bizcrum.adapters.generic

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.helpers.TagsItemDecoration
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.britetro.bizcrum.tools.Methods
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

/**
 * The adapter keeps the list reference it is given and changes Option objects inside it in place,
 * so the UI always reflects those objects when rows are rebound. It also acts as the click
 * listener for every row's selected-smiley indicator.
 */
class OrderItemAdapterV3(private val context: Context , private val list: List<Item>) : RecyclerView.Adapter<OrderItemAdapterV3.ItemViewHolder>(),
        View.OnClickListener {

    private var errorNotifyListener : ErrorNotifyListener? = null
    private var ratingItemActionListener : RatingItemActionListener?   = null
    /**
     * Read only while binding, so a change shows up only on rows bound afterwards or after a
     * notify call. When set, it is copied into each SmileyAdapter and TagSelectionAdapter as they
     * are created, and it stops the indicator from clearing a selection.
     */
    private var isFreezeMode  : Boolean = false

    override fun getItemCount(): Int {
        return list.size;
    }

    /**
     * The only caller passes x as 0, y as the row's measured height times its position, and the
     * adapter position. For example, rows 240px tall with an error at position 3 give y = 720.
     */
    interface ErrorNotifyListener{
        fun onErrorDetected(x : Int , y : Int , actualItemPosition: Int)
    }



    /**
     * onSmileyClick fires for every non-null smiley tap, with or without follow-up tags.
     * onTagItemClick relays taps from the child TagSelectionAdapter together with the row's Item.
     */
    interface RatingItemActionListener{
        fun onSmileyClick(item: Item? , option: Option?)
        fun onTagItemClick(item: Item? , option : Option?)
    }

    /**
     * Looks up all row views once and sets up both child lists. The context is the adapter's, not
     * the parent's, and supplies the layout managers and the spacing dimension.
     */
    class ItemViewHolder(
        context: Context,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val iconIV : ImageView
        val titleTV : TextView
        private val errorView : View
        val errorTV : TextView
        val parentContainer:View?
        val tagsRV : RecyclerView
        val smileyRV : RecyclerView
        val indicatorView : View
        val smileyIV : ImageView
        val selectedIndicatorLabel  : TextView

        init {
            this.parentContainer = itemView.findViewById(R.id.parentContainer)
            this.titleTV = itemView.findViewById(R.id.viewholder_order_item_rating_title_tv)
            this.smileyRV = itemView.findViewById(R.id.viewholder_order_item_rating_rec_view);
            this.smileyRV.layoutManager = LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL , false);
            this.indicatorView =itemView.findViewById(R.id.rating_selection_home_adapter_item_rated_rl)
            this.errorView = itemView.findViewById(R.id.error_view)
            this.errorTV = itemView.findViewById(R.id.error_text)
            this.iconIV = itemView.findViewById(R.id.viewholder_order_item_rating_image)
            this.smileyIV = itemView.findViewById(R.id.rating_selection_home_adapter_item_rating_selected_iv)
            this.tagsRV  = itemView.findViewById(R.id.viewholder_tags_rv)
            val flowLayoutManager = FlowLayoutManager()
            flowLayoutManager.setAutoMeasureEnabled(true)
            // FlowLayoutManager with auto-measure lets the tag chips wrap onto new lines while the
            // list sizes itself to its content inside the row.
            tagsRV.layoutManager = flowLayoutManager
            this.selectedIndicatorLabel = itemView.findViewById(R.id.rating_selection_home_adapter_item_rating_selected_tv)
            val top = context.resources.getDimensionPixelSize(R.dimen.dimen_8)
            // The decoration is added only here, in the holder's constructor, so each holder gets
            // it exactly once; adding it during binding would stack the spacing on every rebind of
            // a recycled holder.
            tagsRV.addItemDecoration(TagsItemDecoration(top))
        }
    }

    /**
     * Every visual property is set again on each bind because holders are recycled; a property
     * left untouched keeps whatever the previous item set.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val b = list.get(position);
        if (b.isHasError){
            holder.parentContainer?.setBackgroundResource(R.drawable.red_border_light_shape)
            Methods.applyShakeEffect(holder.parentContainer , 500L)
        }else {
            holder.parentContainer?.setBackgroundResource(R.drawable.rounded_bg_address_list_item)
        }
        holder.titleTV.text = b.itemName;
        holder.errorTV.text = context.getString(R.string.adapter_order_item_title)
        // Text colour follows the error flag, even though the error text is hidden just below and
        // only shown once a selection is displayed.
        if (b.isHasError){
            holder.errorTV.setTextColor(ContextCompat.getColor(context , R.color.textErrorColor))
            if (errorNotifyListener != null){
                // The 200 ms delay gives the row time to be measured, because a freshly inflated
                // view reports measuredHeight 0 until layout runs. The offset assumes every row is
                // as tall as this one.
                Handler().postDelayed( {
                    holder.parentContainer?.let {
                        val y = it.measuredHeight * position
                        errorNotifyListener?.onErrorDetected( 0 , y , position)
                    }
                } , 200)

            }
        }else{
            holder.errorTV.setTextColor(ContextCompat.getColor(context , R.color.color_90_text_selector))
        }
        // Hidden by default on each bind; later branches and smiley taps make it visible again.
        holder.errorTV.visibility = View.GONE;

        // setting image drawable
        Glide.with(holder.iconIV.context).load(b.itemImage)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(holder.iconIV);

        // setting the question Answers recycler view's adapter
        val questions = b.questions;
        // With no questions, both child adapters are dropped so a recycled holder does not keep
        // showing the previous item's smileys or tags.
        if (questions == null || questions.isEmpty()) {
            holder.tagsRV.adapter = null;
            holder.smileyRV.adapter = null
            holder.smileyRV.visibility = View.GONE
            holder.tagsRV.visibility = View.GONE
        } else {
            // Only the first question drives the row; any further questions are ignored here.
            val question = questions[0];
           if (question.hasValidOptions() && question.hasSelectedOption(false)){
                // rating is already provided to this item
               holder.smileyRV.visibility = View.GONE
               val selectedOption = question.selectedOption
               val selectedOptionQuestion = selectedOption?.question
               // A selection counts as complete only when the chosen option carries a sub-question
               // with options. Those options become tags, and the indicator's tag stores the
               // Option so onClick can clear it.
               if (selectedOption != null && selectedOptionQuestion != null && !selectedOptionQuestion.options.isNullOrEmpty()){
                   val tagSelectionAdapter = TagSelectionAdapter(context , selectedOptionQuestion.options)
                   tagSelectionAdapter.setTagActionListener(object : TagSelectionAdapter.TagActionListener{
                       override fun onTagItemClick(option: Option?) {
                           this@OrderItemAdapterV3.onTagItemClick(b,option)
                       }
                   })
                   tagSelectionAdapter.setFreezeMode(isFreezeMode)
                   holder.tagsRV.adapter = tagSelectionAdapter
                   holder.tagsRV.visibility = View.VISIBLE
                   holder.indicatorView.visibility = View.VISIBLE
                   // The text derived from optionValue serves both as the label and as the key for
                   // choosing the selected-smiley drawable, so the image and the label always
                   // match.
                   val smileyTextOfSelectedOption = Methods.getSmileyText(selectedOption.optionValue)
                   holder.smileyIV.setImageDrawable(
                           ContextCompat.getDrawable(context , Methods.getSelectedSmileyOnBasicOfText(smileyTextOfSelectedOption))
                   )
                   holder.selectedIndicatorLabel.text = smileyTextOfSelectedOption
                   holder.indicatorView.tag = selectedOption
                   holder.errorTV.visibility = View.VISIBLE
               }else{
                   holder.tagsRV.visibility = View.GONE
                   holder.smileyRV.visibility = View.VISIBLE
                   holder.indicatorView.visibility = View.INVISIBLE
                   holder.indicatorView.tag = null
                   // Alpha is restored because a recycled holder may still be at 0 from an earlier
                   // fade.
                   holder.smileyRV.alpha = 1f
                   val smileyAdapter = SmileyAdapter(context , question.options)
                   smileyAdapter.setFreezeMode(isFreezeMode)
                   smileyAdapter.setOptionActionListener(object :SmileyAdapter.OptionActionListener{
                       // Runs later, on tap, against whatever item this holder is bound to at bind
                       // time, captured here as b.
                       override fun onOptionItemTap(option: Option?) {
                           if (option != null) {
                               holder.errorTV.visibility = View.VISIBLE
                               val optionQuestion = option.question
                               // If the tapped option has sub-options, they are reset, the
                               // indicator is filled in and a new tag adapter is attached before
                               // the fade begins.
                               if (optionQuestion != null && !optionQuestion.options.isNullOrEmpty()){
                                   optionQuestion.resetOptions()
                                   holder.indicatorView.visibility = View.VISIBLE
                                   val smileyTextOfSelectedCurrentOption = Methods.getSmileyText(option.optionValue)
                                   holder.smileyIV.setImageDrawable(
                                           ContextCompat.getDrawable(context , Methods.getSelectedSmileyOnBasicOfText(smileyTextOfSelectedCurrentOption))
                                   )
                                   holder.selectedIndicatorLabel.text = smileyTextOfSelectedCurrentOption
                                   holder.indicatorView.tag = option
                                   holder.tagsRV.adapter =
                                           TagSelectionAdapter(context, optionQuestion.options).apply {
                                               setFreezeMode(this@OrderItemAdapterV3.isFreezeMode)
                                               this.setTagActionListener(object : TagSelectionAdapter.TagActionListener{
                                                   override fun onTagItemClick(option: Option?) {
                                                       this@OrderItemAdapterV3.onTagItemClick(b,option)
                                                   }
                                               })
                                           }
                                   holder.smileyRV.alpha = 1f
                                   // The 200 ms fade ends with smileys GONE and tags VISIBLE. The
                                   // cancel handler applies the same swap, so an interrupted fade
                                   // still leaves the row in its tag state instead of showing a
                                   // half-transparent smiley list.
                                   holder.smileyRV.animate()
                                           .alpha(0f)
                                           .setDuration(200L)
                                           .setListener(object : Animator.AnimatorListener{
                                               override fun onAnimationRepeat(animation: Animator) {

                                               }

                                               override fun onAnimationEnd(animation: Animator) {
                                                   holder.smileyRV.visibility = View.GONE
                                                   holder.tagsRV.visibility = View.VISIBLE
                                               }

                                               override fun onAnimationCancel(animation: Animator) {
                                                   holder.smileyRV.visibility = View.GONE
                                                   holder.tagsRV.visibility = View.VISIBLE
                                               }

                                               override fun onAnimationStart(animation: Animator) {

                                               }

                                           })
                                           .start()
                               }else{
                                   // An option without sub-options keeps the smileys on screen and
                                   // hides the indicator.
                                   holder.tagsRV.visibility = View.GONE
                                   holder.smileyRV.visibility = View.VISIBLE
                                   holder.indicatorView.visibility = View.INVISIBLE
                               }

                               // The listener is told about every non-null tap, whether or not
                               // tags were shown.
                               ratingItemActionListener?.let {
                                   it.onSmileyClick(b , option)
                               }
                           } else {
                               // A null option clears the indicator image and tag, so onClick then
                               // ignores the indicator.
                               holder.indicatorView.visibility = View.INVISIBLE
                               holder.smileyIV.setImageDrawable(null)
                               holder.indicatorView.tag = null
                           }
                       }
                   })
                   holder.smileyRV.adapter = smileyAdapter
               }
           }else if (question.hasValidOptions()){
                holder.smileyRV.alpha = 1f
                holder.smileyRV.visibility = View.VISIBLE
                val smileyAdapter = SmileyAdapter(context, question.options)
                smileyAdapter.setFreezeMode(isFreezeMode)
                smileyAdapter.setOptionActionListener(object : SmileyAdapter.OptionActionListener {
                    override fun onOptionItemTap(option: Option?) {
                        if (option != null) {
                            val smileyOptionQuestion = option.question
                            if (smileyOptionQuestion != null && !smileyOptionQuestion.options.isNullOrEmpty()){
                                smileyOptionQuestion.resetOptions()
                                holder.indicatorView.visibility = View.VISIBLE
                                val smileyTextOfSelectedOption = Methods.getSmileyText(option.optionValue)
                                holder.smileyIV.setImageDrawable(
                                        ContextCompat.getDrawable(context , Methods.getSelectedSmileyOnBasicOfText(smileyTextOfSelectedOption))
                                )
                                holder.selectedIndicatorLabel.text = smileyTextOfSelectedOption
                                holder.indicatorView.tag = option
                                holder.errorTV.visibility = View.VISIBLE
                                holder.tagsRV.adapter =
                                        TagSelectionAdapter(context, smileyOptionQuestion.options).apply {
                                            setFreezeMode(this@OrderItemAdapterV3.isFreezeMode)
                                            this.setTagActionListener(object : TagSelectionAdapter.TagActionListener{

                                                override fun onTagItemClick(tag: Option?) {
                                                    this@OrderItemAdapterV3.onTagItemClick(b,tag)
                                                }
                                            })
                                        }
                                holder.smileyRV.alpha = 1f
                                holder.smileyRV.animate()
                                        .alpha(0f)
                                        .setDuration(200L)
                                        .setListener(object : Animator.AnimatorListener{
                                            override fun onAnimationRepeat(animation: Animator) {

                                            }

                                            override fun onAnimationEnd(animation: Animator) {
                                                holder.smileyRV.visibility = View.GONE
                                                holder.tagsRV.visibility = View.VISIBLE
                                            }

                                            override fun onAnimationCancel(animation: Animator) {
                                                holder.smileyRV.visibility = View.GONE
                                                holder.tagsRV.visibility = View.VISIBLE
                                            }

                                            override fun onAnimationStart(animation: Animator) {

                                            }

                                        })
                                        .start()
                            }else{
                                holder.tagsRV.visibility = View.GONE
                                holder.smileyRV.visibility = View.VISIBLE
                                holder.indicatorView.visibility = View.INVISIBLE
                            }
                            // The outer null check and the safe call together mean an unset
                            // listener is simply skipped.
                            if (ratingItemActionListener != null){
                                ratingItemActionListener?.onSmileyClick(b,option)
                            }
                        } else {
                            holder.indicatorView.visibility = View.INVISIBLE
                            holder.smileyIV.setImageDrawable(null)
                            holder.indicatorView.tag = null
                        }
                    }
                })
                // These lines run at bind time, after the tap handler is set up; they start the
                // row in smiley-only state with tags hidden and no indicator.
                holder.smileyRV.adapter = smileyAdapter;
                holder.tagsRV.visibility = View.GONE
                holder.indicatorView.visibility = View.INVISIBLE
            }else{
                holder.smileyRV.visibility = View.GONE
                holder.tagsRV.visibility = View.GONE
            }
        }
        // In freeze mode the indicator gets no click listener, so a completed rating cannot be
        // cleared from this row.
        if (!isFreezeMode){
            holder.indicatorView.setOnClickListener(this)
        }else{
            holder.indicatorView.setOnClickListener(null)
        }
    }

    /**
     * Only views whose tag is an Option react; bind code sets that tag on the indicator when a
     * selection is shown and sets it to null when there is none. Clearing isSelected and then
     * refreshing the whole list lets onBindViewHolder work out the question's selection again for
     * every row.
     */
    override fun onClick(v: View) {
        if (v.tag is Option){
            val option = v.tag as Option
            option.isSelected = false
            notifyDataSetChanged()
        }
    }

    /**
     * Public relay used by the child tag adapters; does nothing while no RatingItemActionListener
     * is set.
     */
    fun onTagItemClick(item: Item?, option: Option?) {
        ratingItemActionListener?.let {
            if (ratingItemActionListener != null){
                ratingItemActionListener?.onTagItemClick(item , option)
            }
        }
    }

    /**
     * Like the other setters, returns this so calls can be chained when the adapter is built.
     */
    fun setErrorNotifyListener(errorNotifyListener: ErrorNotifyListener?) : OrderItemAdapterV3{
        this.errorNotifyListener = errorNotifyListener
        return this
    }

    /**
     * Affects only rows bound after the call; already shown rows keep their child adapters'
     * previous freeze state until rebound.
     */
    fun setFreezeMode(freezeMode : Boolean) : OrderItemAdapterV3 {
        isFreezeMode = freezeMode
        return this;
    }

    fun setRatingItemActionListener( ratingItemActionListener  : RatingItemActionListener?) : OrderItemAdapterV3{
        this.ratingItemActionListener = ratingItemActionListener
        return this@OrderItemAdapterV3
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so the layout params are inflated correctly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_order_item_rating, parent, false)
        return ItemViewHolder(context = context , itemView = v)
    }
}
