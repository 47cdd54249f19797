/*
 * Shows one voice-feedback recorder for a single order rating question and keeps the
 * activity-scoped OrderRatingViewModel in step with it. The constructor fetches the view model
 * from the activity, so this adapter shares that state with anything else in the activity that
 * uses the same model. Binding records the question as the audio option for the current order. It
 * pushes the question's existing audio URL to both the view model and the widget, then installs a
 * wrapper callback. The wrapper saves each new recording path into the view model and forwards
 * every event to the optional outer callback.
 */
package com.britetro.bizcrum.adapters.generic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.GetRatingActivityNew2
import com.britetro.bizcrum.customwidgets.AudioRecordingViewV2
import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderRatingQuestion
import com.britetro.bizcrum.viewmodels.OrderRatingViewModel

class OrderVoiceRecordingAdapter :
    RecyclerView.Adapter<OrderVoiceRecordingAdapter.OrderVoiceRecordingViewholder> {
    private val activity: GetRatingActivityNew2
    private val item: OrderRatingQuestion
    private val isEditingDisabled: Boolean
    private var viewmodel: OrderRatingViewModel
    private var audioRecordingCallback: AudioRecordingViewV2.AudioRecordingCallback? = null

    /**
     * There is always exactly one row, for the single question passed to the constructor.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The wrapper installed in onBindViewHolder reads this field only when an event fires, so a
     * callback set after binding still receives later events; while it is null, events are handled
     * internally only.
     */
    fun setAudioRecordingCallback(audioRecordingCallback: AudioRecordingViewV2.AudioRecordingCallback?) {
        this.audioRecordingCallback = audioRecordingCallback
    }

    constructor(
        activity: GetRatingActivityNew2,
        item: OrderRatingQuestion,
        isEditingDisabled: Boolean
    ) : super() {
        this.item = item
        this.activity = activity
        this.isEditingDisabled = isEditingDisabled
        // Scoped to the activity, so every caller using this activity as owner gets the same
        // OrderRatingViewModel instance.
        viewmodel = ViewModelProvider(activity).get(
            OrderRatingViewModel::class.java
        )
    }

    override fun onBindViewHolder(holder: OrderVoiceRecordingViewholder, position: Int) {
        // The order id falls back to 0 when the view model has none; questionID must be non-null
        // or this throws.
        viewmodel.setAudioSelOption(
            if (viewmodel.getOrderId() != null) viewmodel.getOrderId()!! else 0,
            item.questionID!!
        )
        holder.audioRecordingView.setEnabled(true)
        holder.audioRecordingView.setTitle(item.getqText())
        viewmodel.setAudioUrl(if (viewmodel.getOrderId() != null) viewmodel.getOrderId()!! else 0, item.audioFeedbackUrl)
        holder.audioRecordingView.setRemoteUrl(item.audioFeedbackUrl)
        // The final enabled state follows isEditingDisabled.
        holder.audioRecordingView.setEnabled(!isEditingDisabled)

        // A null order id gives the prefix "null", through Kotlin's toString on a nullable value.
        holder.audioRecordingView.setCustomFileNamePrefix(viewmodel.getOrderId().toString())
        holder.audioRecordingView.audioRecordingCallback = object :AudioRecordingViewV2.AudioRecordingCallback{
            override fun onAudioPermissionMissing(
                audioRecordingView: AudioRecordingViewV2?,
                hasRecordAudioPermission: Boolean,
                hasStoragePermission: Boolean
            ) {
                if(audioRecordingCallback != null){
                    audioRecordingCallback!!.onAudioPermissionMissing(audioRecordingView, hasRecordAudioPermission, hasStoragePermission)
                }
            }

            override fun onCreateOrUpdateAudioFile(filePath: String?) {
                // A null path is stored as an empty string, under order id 0 when no order id is
                // set, before the outer callback is told.
                viewmodel.setAudioUrl(if(viewmodel.getOrderId() != null) viewmodel.getOrderId()!! else 0,filePath?:"")
                if(audioRecordingCallback != null){
                    audioRecordingCallback!!.onCreateOrUpdateAudioFile(filePath)
                }
            }

            override fun onStartPlay() {
                if(audioRecordingCallback != null){
                    audioRecordingCallback!!.onStartPlay()
                }
            }

            override fun onStartRecordingTap(audioRecordingView: AudioRecordingViewV2?) {
                if(audioRecordingCallback != null){
                    audioRecordingCallback!!.onStartRecordingTap(audioRecordingView)
                }
            }

            override fun onStopPlay() {
                if(audioRecordingCallback != null){
                    audioRecordingCallback!!.onStopPlay()
                }
            }

            override fun onStopRecording() {
                if(audioRecordingCallback != null){
                    audioRecordingCallback!!.onStopRecording()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderVoiceRecordingViewholder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.viewholder_recording_layout, parent, false)
        return OrderVoiceRecordingViewholder(view)
    }

    class OrderVoiceRecordingViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val audioRecordingView = itemView.findViewById<AudioRecordingViewV2>(R.id.audioRecordingView)
    }
}
