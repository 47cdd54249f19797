/*
 * A compound view that shows either a start-recording button or a playback panel for one audio
 * file. validateState picks the mode: a URL accepted by Methods.isValidUrl, or an existing file at
 * the default local path, leads to play mode, and anything else leads to record mode. No audio is
 * recorded here; tapping the start button only calls onStartRecordingTap, and the host reports
 * results back through setRemoteUrl or by calling validateState again. In play mode a MediaPlayer
 * is prepared to show the duration, and the play/stop button switches between startPlaying and
 * stopPlaying by reading its own label. A CountDownTimer writes the remaining playback time into
 * the timer text.
 */
package com.britetro.bizcrum.customwidgets

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.britetro.bizcrum.R
import com.britetro.bizcrum.tools.Methods
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class AudioRecordingViewV2 : RelativeLayout, View.OnClickListener{
    /**
     * Implemented by the host; the view reports permission gaps, file changes, start taps and
     * playback start and stop through it.
     */
    interface AudioRecordingCallback {
        fun onAudioPermissionMissing(
            recordingView: AudioRecordingViewV2?,
            hasRecordPermission: Boolean,
            hasStoragePermission: Boolean
        )

        /**
         * Gets the local file path each time play mode is entered for a local file, and null after
         * a successful delete.
         */
        fun onCreateOrUpdateAudioFile(
            filePath: String?
        )

        /**
         * Called from startRecording, which the start button runs only while the view is enabled.
         */
        fun onStartRecordingTap(
            recordingView: AudioRecordingViewV2?
        )

        fun onStartPlay()

        fun onStopPlay()
        fun onStopRecording()
    }

    private var contxt : Context? = null
    private var startRecodingView: View? = null
    private var startRecordingBT: TextView? = null
    private var recordingRunningView: View? = null
    private var recordingTitleTV: TextView? = null
    private var playPauseBT: TextView? = null
    private var deleteBT: TextView? = null
    private var timerTV: TextView? = null
    /**
     * Base of the default file name; getFileName adds an optional "_" plus prefix and then the
     * format suffix, so prefix "42" gives "bijnis_voice_feedback_42.mp3".
     */
    private val fileName = "bijnis_voice_feedback"
    private val fileFormat = ".mp3"
    private var customFileNamePrefix: String? = null
    private var title: String? = null
    /**
     * Player for the current file, or null when none exists; play mode keeps one here after
     * preparing it for the duration.
     */
    private var mp: MediaPlayer? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Backs isEnabled and setEnabled; setRecordMode reads it to decide whether the start button
     * reacts to taps.
     */
    private var enabled = true

    var isEditable: Boolean = true
    /**
     * Holds either a URL or a local path. setRemoteUrl sets it, and validateState replaces it with
     * the default local path whenever the value is not a URL and storage permission is granted.
     */
    var audioFilePath: String? = null
        private set

    var audioRecordingCallback: AudioRecordingCallback? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    ) {
        init(context, attrs, defStyleAttr, 0)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
            context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Frees the player's resources but leaves the UI as it is and does not call onStopPlay.
     */
    fun onActivityStop() {
        releaseMediaPlayer()
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Re-runs validateState so the start button's look and listener follow the new value; the play
     * panel ignores this flag.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        validateState()
    }

    /**
     * A null prefix is ignored and the old one kept. A new prefix changes the default file name,
     * so validateState then checks whether that file exists.
     */
    fun setCustomFileNamePrefix(customFileNamePrefix: String?) {
        if (customFileNamePrefix == null) {
            return
        }
        this.customFileNamePrefix = customFileNamePrefix
        validateState()
    }

    /**
     * Only the start button text shows the title.
     */
    fun setTitle(title: String?) {
        this.title = title
        startRecordingBT?.text = title
    }
    //setting url for audio from backend
    fun setRemoteUrl(remoteUrl: String?) {
        // A null URL is ignored. Otherwise validateState enters play mode only if
        // Methods.isValidUrl accepts the value; if it does not, the default local path overwrites
        // it when storage permission is granted.
        if (remoteUrl == null) {
            return
        }
        audioFilePath = remoteUrl
        validateState()
    }

    private fun resetTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        // second starts at -1 so the first count-up tick in showTimer raises it to 0 and shows
        // "00:00".
        second = -1
        minute = 0
        hour = 0
        timerTV?.text = "00:00"
    }

    private fun init(
            context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) {
        contxt = context
        // Inflated without a parent, then added at index 0 with full width and wrapped height, so
        // these params replace any the layout root declares.
        val rootView =
            LayoutInflater.from(context)
                .inflate(R.layout.recording_view_layout_v2, null, false)
        startRecodingView = rootView.findViewById(R.id.startRecodingView)
        startRecordingBT = rootView.findViewById(R.id.startRecordingBT)
        recordingRunningView = rootView.findViewById(R.id.recordingRunningView)
        recordingTitleTV = rootView.findViewById(R.id.recordingTitleTV)
        playPauseBT = rootView.findViewById(R.id.playPauseBT)
        deleteBT = rootView.findViewById(R.id.deleteBT)
        timerTV = rootView.findViewById(R.id.timerTV)
        // Placeholder until play mode's resetTimer sets "00:00"; record mode never changes this
        // text.
        timerTV?.text = "--:--"
        addView(rootView, 0, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        this.enabled = true
        // Runs during construction, so a file already saved at the default path appears in play
        // mode as soon as the view exists.
        validateState()
    }

    private fun getFileName(): String {
        if (customFileNamePrefix != null) {
            return fileName + "_" + customFileNamePrefix + fileFormat
        }
        return fileName + fileFormat
    }

    private fun getFilePath(): String? {
        // Both branches return the app-specific external Documents directory, or null when the
        // context or that directory is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return contxt?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath
        }
        return contxt?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath
    }

    /**
     * Deletes only while storage permission is held. If the file is missing or delete fails,
     * nothing changes. On success the view returns to record mode and reports null to the host.
     * Without permission it tells the callback, or shows a toast when there is no callback.
     */
    private fun deleteRecording() {
        if (hasStoragePermission()) {
            val file = File(audioFilePath)
            if (file.exists() && file.delete()) {
                setRecordMode()
                audioRecordingCallback?.onCreateOrUpdateAudioFile(null)
            }
        } else {
            if (audioRecordingCallback != null) {
                audioRecordingCallback?.onAudioPermissionMissing(
                    this, hasRecordPermission(), hasStoragePermission()
                )
            } else {
                Toast.makeText(
                    context,
                    contxt?.getString(R.string.audio_rec_view_stop),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        val readPermission = contxt?.let {
            ContextCompat.checkSelfPermission(
                it, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        val writePermission = contxt?.let {
            ContextCompat.checkSelfPermission(
                it, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // Read and write must both be granted; a null context counts as not granted.
        return readPermission != null && readPermission == PackageManager.PERMISSION_GRANTED && writePermission != null && writePermission == PackageManager.PERMISSION_GRANTED
    }

    private fun hasRecordPermission(): Boolean {
        val recordPermission = contxt?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.RECORD_AUDIO
            )
        }
        // A null context counts as not granted.
        return recordPermission != null && recordPermission == PackageManager.PERMISSION_GRANTED
    }

    private fun getDefaultLocalPath(): String {
        return getFilePath() + "/" + getFileName()
    }

    private fun isPlaying(): Boolean {
        // True whenever a player object exists, including one that is only prepared for the
        // duration.
        return mp != null
    }

    //checking if the audio path is a remote url rather than a local file
    private fun isRemotePath(): Boolean {
        return Methods.isValidUrl(audioFilePath)
    }

    private fun releaseMediaPlayer() {
        if (mp != null) {
            mp?.release()
            mp = null
        }
    }

    /**
     * Shows the playback panel. The delete button appears only for local files. The old player is
     * released and a new one prepared asynchronously from audioFilePath. When it is ready, a
     * second player from MediaPlayer.create reads the duration and is released at once, and the
     * timer shows it through formatMilliSecond, so 75000 ms shows "01:15". A zero or missing
     * duration leaves "00:00".
     */
    private fun setPlayMode() {
        recordingRunningView?.visibility = VISIBLE
        startRecodingView?.visibility = GONE
        playPauseBT?.text = contxt?.getString(R.string.audio_rec_view_play)
        playPauseBT?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0)
        recordingTitleTV?.text = contxt?.getString(R.string.audio_rec_view_duration)

        startRecodingView?.setOnClickListener(null)
        deleteBT?.setOnClickListener(this)
        deleteBT?.isEnabled = true
        deleteBT?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bin, 0, 0, 0)

        if (!isRemotePath()) {
            deleteBT?.visibility = VISIBLE
        } else {
            deleteBT?.visibility = GONE
        }

        // Cancels any countdown from earlier playback before the panel shows the static duration.
        resetTimer()

        try {
            releaseMediaPlayer()
            mp = MediaPlayer()
            contxt?.let { mp?.setDataSource(it, Uri.parse(audioFilePath)) }
            mp?.prepareAsync()

            mp?.setOnPreparedListener {
                val mpp = MediaPlayer.create(contxt, Uri.parse(audioFilePath))
                val duration = mpp?.duration ?: 0
                if (duration > 0) {
                    val durationString = formatMilliSecond(duration.toLong())
                    timerTV?.text = durationString
                }

                mpp?.release()
            }
            // Local files are reported again on every entry into play mode, including after
            // playback ends or is stopped.
            if (audioRecordingCallback != null && audioFilePath != null && !isRemotePath()) {
                audioRecordingCallback?.onCreateOrUpdateAudioFile(audioFilePath)
            }
        } catch (e: Exception) {
            // Errors are logged and the player released, but the play/stop listener below is still
            // attached.
            Log.e(AudioRecordingViewV2::class.java.simpleName, e.toString())
            mp?.release()
        }

        // The label decides the action. Text equal to the play string (ignoring case) starts
        // playback. Any other text, such as the stop string set by startPlaying, stops playback
        // and rebuilds play mode, and that rebuild attaches this listener again.
        playPauseBT?.setOnClickListener{
                val button = playPauseBT?.text.toString()
                if (!button.equals(
                        contxt?.getString(R.string.audio_rec_view_play), ignoreCase = true
                    )
                ) {
                    stopPlaying()
                    playPauseBT?.setOnClickListener(null)
                    setPlayMode()
                } else {
                    startPlaying()
                }
            }

    }

    /**
     * Removes the play and delete listeners. The start button keeps tap handling, the active
     * background and the normal mic icon only while enabled.
     */
    private fun setRecordMode() {
        recordingRunningView?.visibility = GONE
        startRecodingView?.visibility = VISIBLE
        playPauseBT?.setOnClickListener(null)
        deleteBT?.setOnClickListener(null)
        startRecordingBT?.isEnabled = enabled
        startRecordingBT?.isClickable = enabled

        if (enabled) {
            startRecodingView?.setBackgroundResource(R.drawable.accent_border_button_selector)
            startRecordingBT?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.mic_icon, 0
            )
            startRecordingBT?.setOnClickListener{ startRecording() }
        } else {
            startRecodingView?.setBackgroundResource(R.drawable.accent_border_button_disabled)
            startRecordingBT?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.mic_icon_disabled, 0
            )
            startRecordingBT?.setOnClickListener(null)
        }
    }

    /**
     * In reverse mode it counts down the given duration in one-second ticks and shows the minutes
     * and seconds left within the hour: at 125000 ms this is 2 - 0 = 2 minutes and 125 - 120 = 5
     * seconds, "02:05". Otherwise it runs for Long.MAX_VALUE ms, advancing the second, minute and
     * hour fields each tick; hours are never shown.
     */
    private fun showTimer(duration: Long, reverseMode: Boolean) {
        countDownTimer = object : CountDownTimer(
                if (reverseMode) duration else Long.MAX_VALUE, 1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                if (!reverseMode) {
                    second++
                    if (second == 60) {
                        minute++
                        second = 0
                    }
                    if (minute == 60) {
                        hour++
                        minute = 0
                    }
                    if (timerTV != null) timerTV?.text = String.format(FORMAT, minute, second)
                    return
                }
                if (timerTV != null) {
                    val time = String.format(
                        FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                                ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                )
                    )
                    timerTV?.text = "" + time
                }
            }

            override fun onFinish() {

            }
        }
        countDownTimer?.start()
    }

    /**
     * Prepares the file or URL synchronously and starts it. It then sets the stop label that the
     * play/stop button relies on, disables delete and counts down the full duration. On completion
     * it stops and rebuilds play mode. Only IOException is caught here.
     */
    private fun startPlaying() {
        releaseMediaPlayer()
        mp = MediaPlayer()
        try {
            mp?.setDataSource(audioFilePath)
            mp?.setOnCompletionListener{
                stopPlaying()
                setPlayMode()
            }
            // prepare() blocks the calling thread until the source is ready, which for a URL
            // includes network loading.
            mp?.prepare()
            val duration = mp?.duration
            mp?.start()

            playPauseBT?.text = contxt?.getString(R.string.audio_rec_view_stop)
            recordingTitleTV?.text = contxt?.getString(R.string.audio_rec_view_playing)
            playPauseBT?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause, 0, 0, 0)
            deleteBT?.isEnabled = false
            deleteBT?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_bin_disabled, 0, 0, 0
            )

            if (duration != null) {
                showTimer(duration.toLong(), true)
            }

            if (audioRecordingCallback != null) {
                audioRecordingCallback?.onStartPlay()
            }
        } catch (e: IOException) {
            Log.e(AudioRecordingViewV2::class.java.simpleName, "prepare() failed")
        }
    }

    /**
     * The countdown is not cancelled here; both callers follow with setPlayMode, whose resetTimer
     * cancels it.
     */
    private fun stopPlaying() {
        if (mp != null) {
            mp?.release()
            mp = null
        }

        if (audioRecordingCallback != null) {
            audioRecordingCallback?.onStopPlay()
        }
    }

    companion object {
        private const val FORMAT = "%02d:%02d"
        /**
         * Shows total minutes and leftover seconds, so hours fold into minutes: 3725000 ms gives
         * 62 minutes and 3725 - 3720 = 5 seconds, "62:05".
         */
        fun formatMilliSecond(milliseconds: Long): String {
            var seconds = (milliseconds / 1000).toInt()
            seconds %= 60
            val hh = (milliseconds / (1000 * 60 * 60)).toInt()
            val mm = (milliseconds % (1000 * 60 * 60)).toInt() / (1000 * 60)
            return String.format(
                FORMAT,
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                        )
            )
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()


    }
    /**
     * Only the delete button has this view as its click listener (set in setPlayMode); other ids
     * are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.deleteBT -> deleteRecording()
        }
    }


    /**
     * Count-up state advanced by showTimer in non-reverse mode and read by recorderTime;
     * resetTimer sets it back to 0, 0, -1.
     */
    private var hour = 0
    private var minute = 0
    private var second = -1
    /**
     * The view does not record; it only tells the host that recording was requested.
     */
    fun startRecording(){
        if(audioRecordingCallback!=null){
            audioRecordingCallback?.onStartRecordingTap(this)
        }
    }

    /**
     * Does not advance time. It only carries 60 seconds into a minute and 60 minutes into an hour,
     * then returns minutes and seconds without hours.
     */
    fun recorderTime(): String {
        if (second == 60) {
            minute++
            second = 0
        }
        if (minute == 60) {
            hour++
            minute = 0
        }

        return String.format("%02d:%02d", minute, second)
    }

    /**
     * A URL is checked first, then storage permission. With permission, audioFilePath becomes the
     * default local path and the mode depends on whether that file exists. Without permission it
     * is always record mode and audioFilePath is left unchanged.
     */
    fun validateState() {
        if (isRemotePath()) {
            setPlayMode()
        } else if (hasStoragePermission()) {
            audioFilePath = getDefaultLocalPath()
            if (File(getDefaultLocalPath()).exists()) {
                setPlayMode()
            } else {
                setRecordMode()
            }
        } else {
            setRecordMode()
        }
    }

}
