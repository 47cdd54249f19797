/*
 * Shows a fixed three-step rating timeline: product quality, delivery and packaging, then a voice
 * feedback step. Each row fills a nested RecyclerView with its own adapter, fed from the rating
 * data held by the activity-scoped OrderRatingViewModel and from the Data passed in. Rows 1 and 2
 * subscribe to the view model's rating-changed LiveData to show or hide their nested list and to
 * switch between colored and grey icons. Observers added while binding are recorded per holder and
 * removed when that holder is bound again, so a recycled row stops reacting for its earlier
 * position.
 */
package com.britetro.bizcrum.adapters.generic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.GetRatingActivityNew2
import com.britetro.bizcrum.customwidgets.AudioRecordingViewV2
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Data
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item
import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderRatingQuestion
import com.britetro.bizcrum.viewmodels.OrderRatingViewModel

class OrderItemsToRateAdapter(
    val activity: GetRatingActivityNew2,
    val data: Data,
    val audioFeedbackCallback: AudioRecordingViewV2.AudioRecordingCallback
) :
    RecyclerView.Adapter<OrderItemsToRateAdapter.OrderItemsToRateViewHolder>() {

    /**
     * Scoped to the activity, so this adapter gets the same view model instance as anything else
     * that requests this class from the same activity.
     */
    private var viewmodel: OrderRatingViewModel = ViewModelProvider(activity)[OrderRatingViewModel::class.java]
    /**
     * getRatingsData() is asserted with !!, so building the adapter before the view model holds
     * rating data throws a NullPointerException. Both lists are read once here, so a later
     * replacement of the ratings data object is not seen.
     */
    private val items: List<Item>? = viewmodel.getRatingsData()!!.items
    private val orderRatingQuestions: List<OrderRatingQuestion>? =
        viewmodel.getRatingsData()!!.orderRatingQuestions

    /**
     * Maps each holder to undo actions, each of which removes one observer that binding registered
     * for that holder.
     */
    private val boundObservers = HashMap<OrderItemsToRateViewHolder, MutableList<() -> Unit>>()

    /**
     * The activity is the lifecycle owner, so LiveData also drops the observer when the activity
     * is destroyed; the stored lambda allows earlier removal on rebind.
     */
    private fun <T> observeFor(holder: OrderItemsToRateViewHolder, liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observe(activity, observer)
        boundObservers.getOrPut(holder) { mutableListOf() }.add({ liveData.removeObserver(observer) })
    }

    /**
     * Checks only the first question of the first item. If any of its options is selected, the
     * result is false, meaning an existing rating. For example, options [unselected, selected]
     * give any = true, so the result is false. Null questions or options give true. An empty items
     * list throws at items[0].
     */
    private fun getIsThisNewRating(items: List<Item>): Boolean {
        val isNewRating = items[0].questions?.get(0)?.options?.any { it.isSelected }
        return isNewRating == null || !isNewRating
    }

    /**
     * Looks up every child view once per inflated row, so rebinding reuses these references.
     */
    class OrderItemsToRateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topView = itemView.findViewById<View>(R.id.viewholder_order_items_rating_top_view)
        val circleView =
            itemView.findViewById<ImageView>(R.id.viewholder_order_items_rating_circle_imageview)
        val bottomView =
            itemView.findViewById<View>(R.id.viewholder_order_items_rating_bottom_view)
        val outerView =
            itemView.findViewById<View>(R.id.viewholder_order_items_rating_outside_view)
        val ratingImageView =
            itemView.findViewById<ImageView>(R.id.viewholder_order_items_rating_imageview)
        val ratingTextView =
            itemView.findViewById<TextView>(R.id.viewholder_order_items_rating_textview)
        val orderRecyclerView =
            itemView.findViewById<RecyclerView>(R.id.viewholder_order_items_rating_recyclerview)
    }

    /**
     * Always three steps, matching the three branches of onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return 3
    }

    override fun onBindViewHolder(holder: OrderItemsToRateViewHolder, position: Int) {
        // Runs and discards this holder's previous removal actions first. Otherwise a holder moved
        // from row 1 to row 2 would keep applying row 1's delivery icons.
        boundObservers.remove(holder)?.forEach { it() }
        when (position) {
            0 -> {
                // The first step has no connector above it, so the top line is hidden but keeps
                // its space.
                holder.topView.visibility = View.INVISIBLE
                holder.circleView.setColorFilter(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorPrimary
                    )
                )
                holder.bottomView.visibility = View.VISIBLE
                holder.outerView.visibility = View.VISIBLE
                holder.ratingTextView.text = "Please rate the product Quality"
                holder.ratingImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_viewholder_order_items_rating_product_ic
                    )
                )
                holder.orderRecyclerView.layoutManager = LinearLayoutManager(activity)
                // The first row lists every order item; the new-rating flag tells the nested
                // adapter whether earlier selections exist.
                holder.orderRecyclerView.adapter = OrderItemsAdapter(
                    activity,
                    this.items as MutableList<Item>,
                    getIsThisNewRating(items),
                    data.isEditingDisabled
                )
            }
            1 -> {
                holder.topView.visibility = View.VISIBLE
                holder.circleView.setColorFilter(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorPrimary
                    )
                )
                holder.ratingTextView.text = "Please rate the delivery service and packaging"
                holder.outerView.visibility = View.VISIBLE
                // LiveData delivers the current value at once if it has one and the activity is at
                // least started. True shows the nested list with the colored delivery icon; false
                // hides the list entirely and shows the grey icon.
                observeFor(holder, viewmodel.isRatingChangedObserver(), Observer {
                    if (it) {
                        holder.orderRecyclerView.visibility = View.VISIBLE
                        holder.ratingImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_viewholder_order_items_rating_delivery
                            )
                        )
                    } else {
                        holder.orderRecyclerView.visibility = View.GONE
                        holder.ratingImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_delivery_grey
                            )
                        )
                    }
                })
                holder.orderRecyclerView.layoutManager = LinearLayoutManager(activity)
                // When the question list is null, the adapter is set to null and the nested list
                // shows nothing.
                holder.orderRecyclerView.adapter =
                    orderRatingQuestions?.let { orderRatingQuestions ->
                        OrderDeliveryRatingQuestionsAdapter(
                            activity,
                            orderRatingQuestions,
                            data.isEditingDisabled
                        )
                    }
            }
            2 -> {
                // The voice step reads the question at index 2 of data's question list. The ?.
                // and getOrNull(2) give null for a null list or one with fewer than three
                // entries.
                val question = data.orderRatingQuestions?.getOrNull(2)
                // With no third question, nothing on the row is set here; only the observer
                // cleanup at the start of binding applies.
                if (question != null) {
                    holder.topView.visibility = View.VISIBLE
                    holder.circleView.setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorPrimary
                        )
                    )
                    holder.ratingTextView.text = question.getqText()
                    // This is the last step, so the connector below and the outer view are hidden
                    // but keep their space.
                    holder.bottomView.visibility = View.INVISIBLE
                    holder.outerView.visibility = View.INVISIBLE

                    observeFor(holder, viewmodel.isRatingChangedObserver(), Observer {
                        if (it) {
                            holder.orderRecyclerView.visibility = View.VISIBLE
                            holder.ratingImageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.ic_delivery_microphone
                                )
                            )
                        } else {
                            holder.orderRecyclerView.visibility = View.GONE
                            holder.ratingImageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.ic_microphone_grey
                                )
                            )
                        }
                    })
                    holder.orderRecyclerView.layoutManager = LinearLayoutManager(activity)
                    val adapter = OrderVoiceRecordingAdapter(
                        activity,
                        question,
                        data.isEditingDisabled
                    )
                    // The voice adapter reports recordings through the callback given to this
                    // adapter's constructor.
                    adapter.setAudioRecordingCallback(audioFeedbackCallback)
                    holder.orderRecyclerView.adapter = adapter
                    // Only a true value redraws the voice adapter; false or null values are
                    // ignored.
                    observeFor(holder, viewmodel.getRecordingCheckObserver(), Observer {
                        if (it == true) adapter.notifyDataSetChanged()
                    })
                }
            }
        }
    }


    /**
     * Every row uses the same layout, so viewType is ignored. Passing false leaves attaching the
     * inflated view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemsToRateViewHolder {
        return OrderItemsToRateViewHolder(
            LayoutInflater.from(activity).inflate(
                R.layout.viewholder_order_items_rating,
                parent,
                false
            )
        )
    }
}
