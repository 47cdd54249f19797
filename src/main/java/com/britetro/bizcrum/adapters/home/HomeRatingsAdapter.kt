/*
 * Builds one rating card per order item in itemsToRate and sends each chosen rating to the server
 * through ApiClient. Each card starts with smileys built from the first question's options.
 * Picking 5 submits at once. A lower pick opens reason tags, and the submit button then sends the
 * rating. Every successful response removes the card through notifyRemove, which shrinks the same
 * itemsToRate list the adapter reads for its count and bindings. Taps are reported to the optional
 * HomeRatingActionListener, but the requests are made here whether or not a listener is set.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.helpers.TagsItemDecoration
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.models.userRating.OrdersRatedResponse
import com.britetro.bizcrum.models.userRating.ordersToRate.ItemsToRate
import com.britetro.bizcrum.models.userRating.ordersToRate.Option__1
import com.britetro.bizcrum.models.userRating.ordersToRate.Question__1
import com.britetro.bizcrum.models.userRating.sendRatings.itemLevelRating.OrderItem
import com.britetro.bizcrum.models.userRating.sendRatings.itemLevelRating.SelectedAnswer
import com.britetro.bizcrum.models.userRating.sendRatings.itemLevelRating.SendItemLevelRatings
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.valueOutOfListSize
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * itemsToRate is the caller's ArrayList itself, not a copy made here, so removals in notifyRemove
 * also shrink the list the caller holds.
 */
class HomeRatingsAdapter (private val mContext: Context?, private val itemsToRate: ArrayList<ItemsToRate>
): RecyclerView.Adapter <HomeRatingsAdapter.HomeRatingsViewHolder>(){

    /**
     * Optional. Every call on it uses ?., so with no listener set, smiley picks and submissions
     * still reach the server; only the notifications are lost.
     */
    private var closeActionListener: HomeRatingActionListener? = null
    /**
     * homeRatingSubmitTap is called before the request is enqueued, not after the server accepts
     * it. So it also fires for submissions that later fail.
     */
    interface HomeRatingActionListener{
        fun homeRatingSubmitTap(orderItemId: String?, rating: Int)
        fun homeRatingCloseTap()
        fun homeRatingInputTap(ratingItem: ItemsToRate?, rating: Int)
        fun homeRatingDispositionItemTap(ratingItem: ItemsToRate?, reason: Option__1?)
    }
    /**
     * Returns the adapter so the setter can be chained onto construction.
     */
    fun setHomeRatingActionListener(homeRatingActionListene: HomeRatingActionListener?): HomeRatingsAdapter {
        this.closeActionListener = homeRatingActionListene
        return this
    }

    /**
     * Called from the network callbacks with the card's current position. Positions that
     * valueOutOfListSize rejects are ignored, so nothing is removed and no change is announced.
     */
    internal fun notifyRemove(position: Int) {
        if (valueOutOfListSize(itemsToRate, position))
            return
        itemsToRate.removeAt(position)
        notifyItemRemoved(position)

    }

    override fun getItemCount(): Int {
        return itemsToRate.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRatingsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.rating_selection_home_adapter_item_layout,
            parent, false
        )
        return HomeRatingsViewHolder(mContext, v)
    }

    /*
        Rate This Product Button states -
        1. On Open - Hidden and disabled, hide rated layout, Show Seller Name.
        2. On Rated Block Tap - Hidden, hide rated layout, show seller name, rated question and smileys.
        3. On Selected Smiley Block - Show Rated Layout, hide seller name, button is now enabled for currently selected smiley.
        Smiley is selected to be displayed with its unique reason tags, no more Smileys.
        A 5 rating is sent at once, without reasons.
    */
    override fun onBindViewHolder(holder: HomeRatingsViewHolder, position: Int) {
        // The rest of this method first resets every view to the "on open" state listed above,
        // because a recycled holder can still show the smiley or reason state of the card it held
        // before.
        val item = itemsToRate[position]
        holder.cardTitleTv.text = "Rate Product Quality"
        if(itemsToRate.size<2){
            holder.itemCountTv.visibility = View.INVISIBLE
        }
        // position is zero-based, so the third card of five reads "3 OF 5 ITEMS".
        holder.itemCountTv.text = "${position+1} OF ${itemsToRate.size} ITEMS"
        holder.itemDeliverTv.text = Html.fromHtml("<b>Delivered on: </b>${item.deliveredOn}")
        holder.sellerNameTv.text = "Sold By: ${item.sellerName}"
        holder.productNameTv.text = item.itemName
        holder.ratedLayout.visibility = View.INVISIBLE
        holder.submitRating.visibility = View.GONE
        holder.sellerNameTv.visibility = View.VISIBLE
        holder.ratedQuestionTv.text = mContext?.getString(R.string.click_to_rate_this_product_now)
        holder.submitRating.isEnabled = false
        holder.ratingsTagsRv.visibility = View.GONE
        holder.ratingsSmileyRv.visibility = View.VISIBLE
        // Only the first question's options become smileys. If questions is null, the adapter
        // receives null options.
        holder.ratingsSmileyRv.adapter = RatingsSmileyAdapter(
            mContext,
            item.questions?.get(0)?.options,
            object : RatingsSmileyAdapter.SelectedRatingInterface {
                // Runs on each smiley pick. The question passed in is the one later given to
                // RatingsReasonAdapter and shown in ratedQuestionTv.
                override fun updateRatingSelectedUI(bizcrumRating: Int, question: Question__1?) {
                    // Reported for every pick, including 5, before the branch decides whether to
                    // submit at once or ask for reasons.
                    closeActionListener?.homeRatingInputTap(item, bizcrumRating)
                    if (bizcrumRating==5){
                        // Top rating is sent right away, without asking for reasons.
                        closeActionListener?.homeRatingSubmitTap(item.orderItemId.toString(), bizcrumRating)
                        // The id goes through toString().toInt(), so a value whose text is not an
                        // integer throws NumberFormatException here. A top rating carries an empty
                        // answer list, not null.
                        val orderItem = OrderItem(item.orderItemId.toString().toInt(), bizcrumRating, ArrayList<SelectedAnswer>(), false)
                        val items = listOf<OrderItem>(orderItem)
                        val sendItemLevelRatings = SendItemLevelRatings(items)
                        val apiInterface = ApiClient.getApiInterface()
                        val call: Call<OrdersRatedResponse>? = apiInterface?.sendItemLevelRatings(sendItemLevelRatings)
                        // The overlay stays up until one of the callbacks hides it; its empty
                        // click listener from init absorbs taps meanwhile.
                        holder.progress(true)
                        call?.enqueue(object : Callback<OrdersRatedResponse> {
                            override fun onFailure(call: retrofit2.Call<OrdersRatedResponse>, t: Throwable) {
                                // In this branch the overlay is hidden and the toast shown only
                                // while mContext is non-null; otherwise the overlay stays visible.
                                if (mContext != null) {
                                    holder.progress(false)
                                    Toast.makeText(mContext, t.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                            override fun onResponse(
                                call: retrofit2.Call<OrdersRatedResponse>,
                                response: Response<OrdersRatedResponse>
                            ) {
                                if (mContext != null) {
                                    holder.progress(false)
                                    if (response.isSuccessful) {
                                        Toast.makeText(mContext, response.body()?.message, Toast.LENGTH_SHORT).show()
                                        // The card's position now: an earlier card may have gone since it was bound.
                                        notifyRemove(holder.bindingAdapterPosition)
                                    }
                                }
                            }
                        })
                    } else {
                        // Ratings 1 to 4 move the card into the "selected smiley" state: the
                        // chosen smiley and its text are shown, and the submit button is enabled.
                        holder.ratedLayout.visibility = View.VISIBLE
                        holder.ratedTextTv.text = Methods.getSmileyText(bizcrumRating)
                        // The smiley drawable comes from Methods.getSelectedSmiley for this
                        // rating. Without a context the icon is cleared.
                        holder.ratedIconIv.setImageDrawable(if (mContext != null) ContextCompat.getDrawable(mContext, Methods.getSelectedSmiley(bizcrumRating)) else null)
                        holder.submitRating.visibility = View.VISIBLE
                        holder.submitRating.isEnabled = true
                        // This first listener sends the rating with null answers. It stays in
                        // place only until RatingsReasonAdapter calls setSelectedAnswers, which
                        // replaces it with the listener that checks reasons.
                        holder.submitRating.setOnClickListener{
                            closeActionListener?.homeRatingSubmitTap(item.orderItemId.toString(), bizcrumRating)
                            val orderItem = OrderItem(item.orderItemId.toString().toInt(), bizcrumRating, null, false)
                            val items = listOf<OrderItem>(orderItem)
                            val sendItemLevelRatings = SendItemLevelRatings(items)
                            val apiInterface = ApiClient.getApiInterface()
                            val call: Call<OrdersRatedResponse>? = apiInterface?.sendItemLevelRatings(sendItemLevelRatings)
                            holder.progress(true)
                            call?.enqueue(object : Callback<OrdersRatedResponse> {
                                override fun onFailure(call: retrofit2.Call<OrdersRatedResponse>, t: Throwable) {
                                    holder.progress(false)
                                    Toast.makeText(mContext, t.message, Toast.LENGTH_SHORT).show()
                                }
                                override fun onResponse(
                                    call: retrofit2.Call<OrdersRatedResponse>,
                                    response: Response<OrdersRatedResponse>
                                ) {
                                    holder.progress(false)
                                    if (response.isSuccessful) {
                                        Toast.makeText(mContext, response.body()?.message, Toast.LENGTH_SHORT).show()
                                        notifyRemove(holder.bindingAdapterPosition)
                                    }
                                }
                            })
                        }
                        holder.sellerNameTv.visibility = View.GONE
                        holder.ratingsSmileyRv.visibility = View.GONE
                        holder.dottedLine.visibility = View.GONE
                        holder.ratingsTagsRv.visibility = View.VISIBLE
                        // A fresh FlexboxLayoutManager replaces the one set in init on every lower
                        // pick, so tags wrap onto new rows.
                        val layoutManager = FlexboxLayoutManager(mContext)
                        holder.ratingsTagsRv.layoutManager = layoutManager
                        mContext?.apply {
                            resources?.apply {
                                val padding = getDimensionPixelSize(R.dimen.dimen_8)
                                // One spacing decoration per list; a later selection keeps it.
                                if (holder.ratingsTagsRv.itemDecorationCount == 0)
                                    holder.ratingsTagsRv.addItemDecoration(TagsItemDecoration(padding))
                            }
                        }
                        // Without a context no reason adapter is set, so the setSelectedAnswers
                        // listener is never installed and submit keeps the null-answers listener
                        // from above.
                        holder.ratingsTagsRv.adapter = mContext?.let {
                            RatingsReasonAdapter(it, question, object : RatingsReasonAdapter.SelectedAnswersInterface {
                                override fun setSelectedAnswers(reasonIds: List<SelectedAnswer>?) {
                                    // Each report of the selected answers replaces the submit
                                    // listener, so the button always sends the latest selection
                                    // for this rating.
                                    holder.submitRating.setOnClickListener{
                                        // Elvis binds tighter than >, so this reads (size ?: 0) >
                                        // 0: a null list and an empty list both give the toast
                                        // below instead of a request.
                                        if(reasonIds?.size?:0>0){
                                            closeActionListener?.homeRatingSubmitTap(item.orderItemId.toString(), bizcrumRating)
                                            val orderItem = OrderItem(item.orderItemId.toString().toInt(), bizcrumRating, reasonIds, false)
                                            val items = listOf<OrderItem>(orderItem)
                                            val sendItemLevelRatings = SendItemLevelRatings(items)
                                            val apiInterface = ApiClient.getApiInterface()
                                            val call: Call<OrdersRatedResponse>? = apiInterface?.sendItemLevelRatings(sendItemLevelRatings)
                                            holder.progress(true)
                                            call?.enqueue(object : Callback<OrdersRatedResponse> {
                                                override fun onFailure(call: retrofit2.Call<OrdersRatedResponse>, t: Throwable) {
                                                    holder.progress(false)
                                                    Toast.makeText(mContext, t.message, Toast.LENGTH_SHORT).show()
                                                }
                                                override fun onResponse(
                                                    call: retrofit2.Call<OrdersRatedResponse>,
                                                    response: Response<OrdersRatedResponse>
                                                ) {
                                                    holder.progress(false)
                                                    if (response.isSuccessful) {
                                                        Toast.makeText(mContext, response.body()?.message, Toast.LENGTH_SHORT).show()
                                                        notifyRemove(holder.bindingAdapterPosition)
                                                    }
                                                }
                                            })
                                        } else {
                                            Toast.makeText(mContext, "Please Select at least one provided reason", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }
                                // Tag taps are only forwarded to the listener; the answers sent
                                // come from setSelectedAnswers, not from here.
                                override fun onOptionClick(option: Option__1?) {
                                    if (option != null) {
                                        closeActionListener?.homeRatingDispositionItemTap(item, option)
                                    }
                                }
                            })
                        }
                        // Replaces the "click to rate" prompt with the question's own text. With a
                        // null question the text becomes null.
                        holder.ratedQuestionTv.text = question?.getqText()

                    }
                }
            })
        // Only notifies the listener. The card stays in the list unless the listener's owner
        // removes it.
        holder.closeBtn.setOnClickListener{
            closeActionListener?.homeRatingCloseTap()
        }

        // Tapping the chosen-smiley block goes back to picking. The submit listener set earlier
        // stays attached, but the button is hidden until another lower smiley is picked.
        holder.ratedLayout.setOnClickListener {
            holder.ratedLayout.visibility = View.INVISIBLE
            holder.sellerNameTv.visibility = View.VISIBLE
            holder.ratedQuestionTv.text = mContext?.getString(R.string.click_to_rate_this_product_now)
            holder.submitRating.visibility = View.GONE
            holder.ratingsSmileyRv.visibility = View.VISIBLE
            holder.dottedLine.visibility = View.VISIBLE
            holder.ratingsTagsRv.visibility = View.GONE
        }

        // With no context no image request is made, so the view keeps whatever image it last had.
        mContext?.let {
            Glide.with(it).load(item.image).apply(
                RequestOptions.placeholderOf(R.drawable.bijnis_icon).apply(
                    RequestOptions.errorOf(
                        R.drawable.bijnis_icon
                    )
                )
            ).into(holder.itemImageIv)

            // Glide clears the earlier request when a new one targets the same view, so the big
            // icon is the placeholder and error image that actually shows.
            Glide.with(it).load(item.image).apply(
                RequestOptions()
                    .placeholder(R.drawable.bijnis_icon_big)
                    .error(R.drawable.bijnis_icon_big)
            )
                .into(holder.itemImageIv)
        }
    }

    /**
     * Inner, so init can read the adapter's mContext. Both it and the context parameter come from
     * the same value at onCreateViewHolder. Views are looked up once per holder and reused for
     * every card bound to it.
     */
    inner class HomeRatingsViewHolder(private val context: Context?, view: View) : RecyclerView.ViewHolder(view) {
        private val progressContainer = view.findViewById<View>(R.id.progressContainer)
        fun progress(show: Boolean) {
            // GONE rather than INVISIBLE, so the hidden overlay takes no space in the layout.
            progressContainer.visibility = if (show) View.VISIBLE else View.GONE
        }
        val cardTitleTv : TextView = view.findViewById(R.id.rating_selection_home_adapter_item_title_tv)
        val itemCountTv : TextView = view.findViewById(R.id.rating_selection_home_adapter_item_count_tv)
        val itemImageIv : ImageView = view.findViewById(R.id.rating_selection_home_adapter_item_iv)
        val closeBtn : ImageView = view.findViewById(R.id.close_btn)
        val itemDeliverTv : TextView = view.findViewById(R.id.rating_selection_home_adapter_item_delivered_tv)
        val productNameTv : TextView = view.findViewById(R.id.rating_selection_home_adapter_item_name_tv)
        val sellerNameTv : TextView = view.findViewById(R.id.rating_selection_home_adapter_item_seller_name_tv)
        val ratedLayout : RelativeLayout = view.findViewById(R.id.rating_selection_home_adapter_item_rated_rl)
        val ratedIconIv : ImageView = view.findViewById(R.id.rating_selection_home_adapter_item_rating_selected_iv)
        val ratedTextTv : TextView = view.findViewById(R.id.rating_selection_home_adapter_item_rating_selected_tv)
        val submitRating : Button = view.findViewById(R.id.rating_selection_home_adapter_submit_ratings_btn)
        val ratedQuestionTv : TextView = view.findViewById(R.id.rating_selection_home_adapter_question_text)
        val ratingsSmileyRv : RecyclerView = view.findViewById(R.id.rating_selection_home_adapter_item_rv)
        val dottedLine : View = view.findViewById(R.id.dottedLine)
        val ratingsTagsRv : RecyclerView = view.findViewById(R.id.rating_tags_selection_home_adapter_item_rv)

        init {
            // Swallows taps while the progress overlay is shown
            progressContainer.setOnClickListener { }
            // The smiley options are laid out three per row.
            ratingsSmileyRv.layoutManager = GridLayoutManager(mContext, 3)
            ratingsTagsRv.layoutManager = FlexboxLayoutManager(context)
            context?.apply {
                resources?.apply {
                    val padding = getDimensionPixelSize(R.dimen.dimen_8)
                    // This is the one spacing decoration each tags list normally gets. It is added
                    // once per holder, not once per bind, so spacing does not build up as holders
                    // are reused.
                    ratingsTagsRv.addItemDecoration(TagsItemDecoration(padding))
                }
            }
        }
    }
}
