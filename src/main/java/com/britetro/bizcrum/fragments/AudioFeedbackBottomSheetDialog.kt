/*
 * Records one voice clip from the microphone into the path passed in the "filePath" argument, with
 * a cap of 60 seconds. A tap on the recording view starts the MediaRecorder, an elapsed-time
 * counter driven by a CountDownTimer, and a handler loop that feeds amplitudes to the visualizer
 * every 40 ms; the play/pause label then becomes the stop control. Stopping resets the timer,
 * releases the recorder, dismisses the sheet and notifies the callback. The recorder, timer and
 * visualizer task are shared state that stopRecording, the failure path in startRecording and
 * onDestroy all tear down.
 */
package com.britetro.bizcrum.fragments

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.AudioRecordingView
import com.britetro.bizcrum.visualizer.RecorderVisualizerView

import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class AudioFeedbackBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var recorderVisualizerView: RecorderVisualizerView
    private var titleTV: TextView? = null
    private var subtitleTV: TextView? = null
    private var recordingView: View? = null
    private var playPauseTV: TextView? = null
    private var timerTV: TextView? = null
    private var closeIV: View? = null
    private var recordingText: String? = null
    private var defaultTitle: String? = null
    private var mCallback: AudioFeedbackCallback? = null
    private lateinit var timerContainer: View
    private var filePath: String? = null
    /**
     * Null means no recording is running: startRecording returns early while it is set, and the
     * visualizer task stops re-posting itself once it is null again.
     */
    private var mediaRecorder: MediaRecorder? = null
    private lateinit var errorView: View
    private var errorTV: View? = null
    private var errorBT: Button? = null
    private var countDownTimer: CountDownTimer? = null

    companion object{
        private val TAG = AudioFeedbackBottomSheetDialog::class.java.simpleName
        /**
         * A 40 ms delay gives about 25 amplitude samples per second.
         */
        private const val REPEAT_INTERVAL: Long = 40 // in ms
        private const val FORMAT = "%02d:%02d:%02d"
        private const val FORMAT_REVERSE = "%02d:%02d"
    }
    /**
     * Starts at -1 so that the first tick, which CountDownTimer delivers as soon as it starts,
     * raises it to 0 and shows "00:00".
     */
    internal var second  = -1
    internal var minute = 0
    internal var hour = 0
    private var millisecond = 0

 /**
* This interval of time(in milli)
* will tick every second
*/
 private val intervalInMilli = 1000.toLong()

    private fun enableClose(enable: Boolean) {
        closeIV?.isEnabled = enable
    }

    private fun hasStoragePermission(): Boolean {
        val readPermissionResult = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val writePermissionResult = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return readPermissionResult == PackageManager.PERMISSION_GRANTED && writePermissionResult == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Puts the counters back to their starting values so the next showTimer counts from zero
     * again.
     */
    private fun resetTimer() {
        countDownTimer?.cancel()
        second = -1
        minute = 0
        hour = 0
        timerTV?.text = "00:00"
    }

    /**
     * The empty listener on the overlay absorbs taps so they do not reach the views beneath it,
     * and the record tap is removed so recording cannot start behind the error.
     */
    private fun showPermissionError() {
        recordingView?.setOnClickListener(null)
        errorView.visibility = View.VISIBLE
        // Consume clicks on the error overlay
        errorView.setOnClickListener {

        }
        errorBT?.setOnClickListener { v: View ->
            onClick(
                v
            )
        }
    }

    /**
     * In forward mode the duration is replaced by Long.MAX_VALUE so the timer never runs out, and
     * elapsed time comes from the fields that each 1000 ms tick increments. In reverse mode the
     * remaining milliseconds are shown as mm:ss.
     */
    private fun showTimer(duration: Long, reverseMode: Boolean) {
        timerContainer.visibility = View.VISIBLE

        var forCountDown = duration
        if(!reverseMode){
            forCountDown = Long.MAX_VALUE
        }

        countDownTimer = object : CountDownTimer(forCountDown, intervalInMilli){
            override fun onTick(millisUntilFinished: Long) {
                if(reverseMode) {
                    //If you want to show reverse count down
                    timerTV?.let {
                        // Subtracting whole hours and whole minutes leaves the remainder, e.g.
                        // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
                        val text = String.format(
                            FORMAT_REVERSE,
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                            )

                            ,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            )
                        )
                        it.text = "" + text
                    }

                    return
                }
                second++

                if(second==60){
                    minute++;
                    second=0;
                }
                if(minute==60){
                    hour++;
                    minute=0;
                }
                // This fires at 50 seconds into each minute, ten seconds before the recorder's 60
                // s cap. The animation repeats until the view's animation is cleared.
                if(second == 50) {
                    startBlinkingAnimation(timerTV)

                }

                timerTV?.let {
                    val format = String.format(
                        FORMAT_REVERSE,
                        minute, second
                    )
                    it.text = format
                }




            }

            override fun onFinish() {

            }

        }
        countDownTimer?.start()
    }

    /**
     * Fades the view's alpha from 1 to 0.3 over 350 ms and back again, repeating without end. A
     * null view is ignored.
     */
    internal fun startBlinkingAnimation(buttonToBlink: View?) {
        if (buttonToBlink == null) {
            return
        }

        val animation = AlphaAnimation(1F, 0.3F)
        animation.duration = 350
        animation.startOffset = 20
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE

        buttonToBlink.startAnimation(animation)
    }

    private fun startRecording() {
        // Ignores a second tap while a recording is already running.
        if (mediaRecorder != null) return
        try {
            // MediaRecorder only accepts setup calls in this order: source, then format, then
            // output file and encoder, then prepare and start.
            mediaRecorder = MediaRecorder()
            mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder?.setOutputFile(filePath)
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // When the 60000 ms limit is reached, the info listener calls stopRecording, so
            // hitting the cap goes through the same teardown as a user stop.
            mediaRecorder?.setMaxDuration(60000)
            mediaRecorder?.setOnErrorListener { mediaRecorder, what, extra -> }
            mediaRecorder?.setOnInfoListener { mr, info, extra ->
                if (info == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecording()
                }
            }
            mediaRecorder?.prepare()
            mediaRecorder?.start()

            // Forward mode, so the label counts up from 00:00 instead of down.
            showTimer(Long.MAX_VALUE, false)

            titleTV?.text = recordingText
            subtitleTV?.visibility = View.GONE
            playPauseTV?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_pause_button,
                0,
                0,
                0
            )
            playPauseTV?.text = "STOP RECORDING"
            enableClose(false)
            // The same button now stops the recording instead of starting one.
            playPauseTV?.setOnClickListener { v: View? ->
                stopRecording()
            }
            // Starts the visualizer loop. The task re-posts itself every REPEAT_INTERVAL for as
            // long as mediaRecorder is set.
            handler?.post(updateVisualizerTask)

            mCallback?.afterStartRecording()

        } catch (e: Exception) {
            Log.e(
                AudioRecordingView::class.java.simpleName + ":startRecording()",
                "prepare() failed"
            )
            Toast.makeText(activity, "" + e, Toast.LENGTH_SHORT).show()
            handler?.removeCallbacks(updateVisualizerTask)
            countDownTimer?.cancel()
            mediaRecorder?.release()
            mediaRecorder = null
        }
    }

    private fun stopRecording() {
        resetTimer()

        handler?.removeCallbacks(updateVisualizerTask)
        if (mediaRecorder != null) {
            // Clearing the info listener first keeps a max-duration event from calling back into
            // stopRecording during teardown.
            mediaRecorder?.setOnInfoListener(null)
            try {
                // stop() throws a RuntimeException when no valid audio was captured, for example
                // when stopped right after starting. Catching it lets release() still run.
                mediaRecorder?.stop()
            } catch (e: RuntimeException) {
                Log.e(TAG, "stop() failed", e)
            }
            mediaRecorder?.release()
            mediaRecorder = null
        }
        enableClose(true)
        dismiss()
        // Runs even when nothing was recording, because the null check above only skips the
        // recorder teardown.
        mCallback?.afterStopRecording()
    }

    override fun onClick(v: View) {
        // Close stops any recording and then reports the close. The callback therefore receives
        // afterStopRecording first and onCloseAudioBottomSheet second.
        if (v.id == R.id.closeIV) {
            stopRecording()
            dismiss()
            mCallback?.onCloseAudioBottomSheet()
        } else if (v.id == R.id.recordingView) {
            startRecording()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Back presses and outside taps do not dismiss the sheet, so it closes only through the
        // code paths that call dismiss().
        isCancelable = false
        defaultTitle = getString(R.string.bottom_sheet_audio_fb_rec_voice)
        recordingText = getString(R.string.bottom_sheet_audio_fb_recording)
        // Null when the argument is absent. requireArguments() throws if the fragment was created
        // with no arguments bundle at all.
        filePath = requireArguments().getString("filePath", null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.audio_feedback_bottom_sheet_dialog, container, false
        )
        titleTV  = view.findViewById(R.id.titleTV)
        subtitleTV = view.findViewById(R.id.subtitleTV)
        recordingView = view.findViewById(R.id.recordingView)
        playPauseTV = view.findViewById(R.id.playPauseTV)

        timerContainer = view.findViewById(R.id.timerContainer)
        // INVISIBLE keeps the timer's space in the layout until showTimer makes it visible.
        timerContainer.visibility = View.INVISIBLE
        timerTV = view.findViewById(R.id.timerTV)
        closeIV = view.findViewById(R.id.closeIV)
        errorView = view.findViewById(R.id.errorView)
        errorView.visibility = View.GONE
        errorTV = view.findViewById(R.id.errorTV)
        errorBT = view.findViewById(R.id.errorBT)
        recorderVisualizerView = view.findViewById(R.id.visualizer)
        recorderVisualizerView.setLineColor(resources.getColor(R.color.colorAccent))



        return view
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Stops visualizer updates while the sheet is not visible. The loop restarts only through
        // a new startRecording.
        handler?.removeCallbacks(updateVisualizerTask)
    }

    override fun onDestroy() {
        // Releases the recorder without calling stop(), and removes the info listener so no
        // max-duration event arrives during release.
        countDownTimer?.cancel()
        mediaRecorder?.setOnInfoListener(null)
        mediaRecorder?.release()
        mediaRecorder = null
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTV?.text = defaultTitle
        closeIV?.setOnClickListener { v: View ->
            onClick(
                v
            )
        }
        enableClose(true)
        recordingView?.setOnClickListener { v: View ->
            onClick(
                v
            )
        }
    }

    /**
     * A Handler built with no arguments posts to the Looper of the thread that constructs the
     * fragment.
     */
    var handler: Handler? = Handler()


    var updateVisualizerTask: Runnable = object : Runnable {
        override fun run() {
            if (mediaRecorder != null) {
                // maxAmplitude returns the peak amplitude since the previous call, so each sample
                // covers roughly the last 40 ms.
                val x = mediaRecorder?.maxAmplitude
                if (x != null) {
                    recorderVisualizerView.addAmplitude(x)
                }
                recorderVisualizerView.invalidate()
                handler?.postDelayed(this, REPEAT_INTERVAL)
            }
        }
    }


    /**
     * afterStartRecording is called only after start() succeeds. afterStopRecording is called on
     * every stopRecording. onCloseAudioBottomSheet is called after the close button's stop.
     */
    interface AudioFeedbackCallback {
        fun afterStartRecording()
        fun afterStopRecording()
        fun onCloseAudioBottomSheet()
        fun onPermissionMissing(audioPermission: Boolean, storagePermission: Boolean)
    }

    /**
     * The callback may be null. Every call to it uses a safe call.
     */
    fun setAudioFeedbackCallback(callback: AudioFeedbackCallback?){
        this.mCallback = callback
    }
}
