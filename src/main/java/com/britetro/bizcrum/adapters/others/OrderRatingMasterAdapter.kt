/*
 * Shows a vertical list of rating sections, one row per BaseRatingQuestionGroup, and picks one of
 * three row layouts from the group's runtime type. Item groups get a nested OrderItemAdapterV3,
 * generic groups a nested SelectableRatingQuestionsAdapter, and audio groups an
 * AudioRecordingViewV2 bound to that group's first question. Smiley and tag clicks from the nested
 * item adapters come back through this adapter, which implements their listener, and go on to
 * ratingItemActionListener. Recorder events first update the question model and then go to
 * audioRecordingCallback. disableEditing is applied to every nested adapter and recorder when its
 * row binds.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.OrderItemAdapterV3
import com.britetro.bizcrum.adapters.generic.SelectableRatingQuestionsAdapter
import com.britetro.bizcrum.customwidgets.AudioRecordingViewV2
import com.britetro.bizcrum.models.userRating.AudioRatingGroup
import com.britetro.bizcrum.models.userRating.BaseRatingQuestionGroup
import com.britetro.bizcrum.models.userRating.GenericRatingGroup
import com.britetro.bizcrum.models.userRating.ItemRatingGroup
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderRatingQuestion

/**
 * The adapter keeps the given list and reads it by position, and no method here changes it.
 * consignmentId is used only as the file name prefix for audio recordings.
 */
class OrderRatingMasterAdapter(private val mContext: Context, private val list: List<BaseRatingQuestionGroup>,
                               private val disableEditing: Boolean, private val consignmentId: String)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OrderItemAdapterV3.RatingItemActionListener {

    companion object
    {
        // getItemViewType and onCreateViewHolder both map these codes to layouts and holders. Any
        // code other than 0 or 2 falls through to the generic holder.
        private const val VIEW_TYPE_ITEM_GROUP = 0
        private const val VIEW_TYPE_GENERIC_GROUP = 1
        private const val VIEW_TYPE_AUDIO_GROUP = 2
    }

    /**
     * This property is read when a click arrives, not at bind time, so it can be set after rows
     * are bound. While it is null, clicks are dropped.
     */
    var ratingItemActionListener : RatingItemActionListener? = null
    /**
     * This value is handed to each nested OrderItemAdapterV3 when its row binds. If it is changed
     * later, rows that are already bound keep the old listener until they bind again.
     */
    var errorNotifyListener : OrderItemAdapterV3.ErrorNotifyListener? = null
    /**
     * The forwarding object in onBindViewHolder reads this property on each event, so a later
     * assignment takes effect for rows that are already bound.
     */
    var audioRecordingCallback : AudioRecordingViewV2.AudioRecordingCallback?  = null

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The checks run in order, and anything that is neither an ItemRatingGroup nor an
     * AudioRatingGroup counts as generic. Binding then casts such groups to GenericRatingGroup, so
     * every other group in the list must be of that type.
     */
    override fun getItemViewType(position: Int): Int {
        val baseRatingQuestionGroup = list[position]
        return when {
            baseRatingQuestionGroup is ItemRatingGroup -> {
                VIEW_TYPE_ITEM_GROUP
            }
            baseRatingQuestionGroup is AudioRatingGroup -> {
                VIEW_TYPE_AUDIO_GROUP
            }
            else -> {
                VIEW_TYPE_GENERIC_GROUP
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseRatingQuestionGroup = list[position]

        when (holder)
        {
            is ItemGroupViewHolder -> {
                holder.titleTV.text = mContext.getString(R.string.adapter_rating_please_rate_product)
                holder.imageIV.setImageResource(R.drawable.ic_viewholder_order_items_rating_product_ic)
                // The group's first component is the list of items handed to the nested adapter.
                val list = (baseRatingQuestionGroup as ItemRatingGroup).component1()

                // A null list and an empty list are handled alike. Clearing the adapter in the
                // else branch stops a recycled row from still showing the items of the group it
                // was last bound to.
                if(list?.isNotEmpty() == true) {
                    // A new nested adapter is built on every bind. Each setter returns the
                    // adapter, so the chain can be assigned directly. Passing this as the listener
                    // routes item clicks to onSmileyClick and onTagItemClick.
                    holder.itemsRV.adapter = OrderItemAdapterV3(mContext, list)
                        .setFreezeMode(disableEditing)
                        .setRatingItemActionListener(this)
                        .setErrorNotifyListener(errorNotifyListener)
                    holder.itemsRV.visibility = View.VISIBLE
                }
                else
                {
                    holder.itemsRV.adapter = null
                    holder.itemsRV.visibility = View.GONE
                }
            }
            is GenericGroupViewHolder -> {
                // Generic rows reuse the item-group layout, but they hide its title and icon and
                // show only the question list.
                holder.titleTV.visibility = View.GONE
                holder.imageIV.visibility = View.GONE

                val list = (baseRatingQuestionGroup as GenericRatingGroup).component1()

                if(list?.isNotEmpty() == true) {
                    holder.itemsRV.visibility = View.VISIBLE
                    // Unlike item rows, this nested adapter gets no click or error listener, so
                    // its selections are not reported to this adapter.
                    holder.itemsRV.adapter = SelectableRatingQuestionsAdapter(mContext, list)
                        .setFreezeMode(disableEditing)
                }
                else
                {
                    holder.itemsRV.adapter = null
                    holder.itemsRV.visibility = View.GONE
                }
            }

            is AudioRatingViewHolder -> {
                holder.titleTV.text = mContext.getString(R.string.adapter_rating_voice_fb)
                holder.imageIV.setImageResource(R.drawable.ic_delivery_microphone)

                val list = (baseRatingQuestionGroup as AudioRatingGroup).orderRatingQuestions

                if(list?.isNotEmpty() == true) {

                    // Only the first question of an audio group is bound. For example, a group
                    // holding three questions shows one recorder for question 0.
                    val orderRatingQuestion = list[0]
                    // isEnabled is the inverse of the freeze flag, so a frozen screen shows the
                    // recorder but disables it.
                    holder.audioRecordingView.isEnabled = !disableEditing
                    holder.audioRecordingView.visibility = View.VISIBLE
                    holder.audioRecordingView.setTitle(orderRatingQuestion.getqText())
                    holder.audioRecordingView.setRemoteUrl(orderRatingQuestion.audioFeedbackUrl)
                    holder.audioRecordingView.setCustomFileNamePrefix(consignmentId)

                    // Forwards every recorder event to the adapter's callback
                    holder.audioRecordingView.audioRecordingCallback = object : AudioRecordingViewV2.AudioRecordingCallback {

                        override fun onAudioPermissionMissing(audioRecordingView: AudioRecordingViewV2?, hasRecordAudioPermission: Boolean, hasStoragePermission: Boolean) {
                            if(audioRecordingCallback != null)
                            {
                                audioRecordingCallback?.onAudioPermissionMissing(audioRecordingView, hasRecordAudioPermission, hasStoragePermission)
                            }
                        }

                        override fun onCreateOrUpdateAudioFile(filePath: String?) {
                            // The recorded path is written into the shared question model, and a
                            // non-null path marks the question selected. A callback with null
                            // clears the path and sets isSelected to false.
                            orderRatingQuestion.localAudioPath = filePath
                            orderRatingQuestion.isSelected = (filePath != null)
                            if(audioRecordingCallback != null)
                            {
                                audioRecordingCallback?.onCreateOrUpdateAudioFile(filePath)
                            }
                        }

                        override fun onStartPlay() {
                            if(audioRecordingCallback != null)
                            {
                                audioRecordingCallback?.onStartPlay()
                            }
                        }

                        override fun onStartRecordingTap(audioRecordingView: AudioRecordingViewV2?) {
                            if(audioRecordingCallback != null)
                            {
                                audioRecordingCallback?.onStartRecordingTap(audioRecordingView)
                            }
                        }

                        override fun onStopPlay() {
                            if(audioRecordingCallback != null)
                            {
                                audioRecordingCallback?.onStopPlay()
                            }
                        }

                        override fun onStopRecording() {
                            if(audioRecordingCallback != null)
                            {
                                audioRecordingCallback?.onStopRecording()
                            }
                        }

                    }
                }
                else
                {
                    // INVISIBLE keeps the row's space, and the title and icon set above stay
                    // visible.
                    holder.audioRecordingView.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The item and generic view types inflate the same layout. They differ only in the holder
     * class, which decides how onBindViewHolder fills them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType)
        {
            VIEW_TYPE_ITEM_GROUP ->
            {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rating_item_rating_group_single_item, parent, false)
                ItemGroupViewHolder(mContext, view)
            }
            VIEW_TYPE_AUDIO_GROUP ->
            {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rating_audio_rating_group_single_item, parent, false)
                AudioRatingViewHolder(mContext, view)
            }
            else ->
            {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rating_item_rating_group_single_item, parent, false)
                GenericGroupViewHolder(mContext, view)
            }
        }
    }

    /**
     * The vertical layout manager is set once, when the holder is created, so each bind only swaps
     * the nested adapter.
     */
    class ItemGroupViewHolder(private val mContext: Context, itemView: View): BaseViewHolder(itemView)
    {
        val itemsRV = itemView.findViewById<RecyclerView>(R.id.itemsRV)

        init {
            itemsRV.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        }
    }

    class GenericGroupViewHolder(private val mContext: Context, itemView: View): BaseViewHolder(itemView)
    {
        val itemsRV = itemView.findViewById<RecyclerView>(R.id.itemsRV)

        init {
            itemsRV.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        }
    }

    class AudioRatingViewHolder(private val mContext: Context, itemView: View): BaseViewHolder(itemView)
    {
        private val recorderContainer = itemView.findViewById<View>(R.id.recorderContainer)
        val audioRecordingView = itemView.findViewById<AudioRecordingViewV2>(R.id.audioRecordingView)
    }

    /**
     * Every row layout is expected to contain titleTV and imageIV, because all three holders look
     * them up here.
     */
    open class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    {
        var titleTV = itemView.findViewById<TextView>(R.id.titleTV)
        var imageIV = itemView.findViewById<ImageView>(R.id.imageIV)
    }

    /**
     * Relays a click from a nested item adapter unchanged. Nothing happens when no listener is
     * set.
     */
    override fun onSmileyClick(item: Item?, option: Option?) {
        ratingItemActionListener?.onSmileyClick(item, option)
    }

    override fun onTagItemClick(item: Item?, option: Option?) {
        ratingItemActionListener?.onTagItemClick(item, option)
    }

    /**
     * Hosts implement this to receive smiley and tag clicks from any item group row. It mirrors
     * the two methods this adapter receives from OrderItemAdapterV3.
     */
    interface RatingItemActionListener
    {
        fun onSmileyClick(item: Item?, option: Option?)
        fun onTagItemClick(item: Item?, option: Option?)
    }
}
