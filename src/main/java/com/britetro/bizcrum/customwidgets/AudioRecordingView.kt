/*
 * Records a short microphone clip to a file, then lets the user play it back or delete it, and can
 * also show a recording at a remote URL. The view switches between record mode (start button) and
 * play mode (play/stop, delete and a timer), and validateState picks the mode from storage
 * permission, whether filePath is a URL and whether the local file exists. Recording and playback
 * each keep one MediaRecorder or MediaPlayer in a field, and isRecording and isPlaying only test
 * whether that field is non-null. A CountDownTimer drives the timer text, counting up while
 * recording and down while playing. Hosts hear about starts, stops, file changes and missing
 * permissions through AudioRecordingCallback, and onActivityStop frees the media objects.
 */
package com.britetro.bizcrum.customwidgets

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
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

class AudioRecordingView : RelativeLayout, View.OnClickListener {
    private var contxt: Context? = null

    /**
     * onCreateOrUpdateAudioFile receives the local path when play mode is set up for a local file,
     * and null after a successful delete. onAudioPermissionMissing reports the result of each of
     * the two permission checks separately.
     */
    interface AudioRecordingCallback {
        fun onStartRecording()
        fun onStartPlay()
        fun onStopRecording()
        fun onStopPlay()
        fun onAudioPermissionMissing(audioRecordingView: AudioRecordingView?, hasRecordAudioPermission: Boolean, hasStoragePermission: Boolean)
        fun onCreateOrUpdateAudioFile(filePath: String?)
    }

    private var startRecodingView: View? = null
    private var startRecordingBT: TextView? = null
    private var recordingRunningView: View? = null
    private var recordingTitleTV: TextView? = null
    private var playPauseBT: TextView? = null
    private var deleteBT: TextView? = null
    internal var timerTV: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Up-count state for the recording timer. second starts at -1 because each tick increments
     * before it displays, so the first text shown is 00:00. hour is advanced on rollover but is
     * never shown.
     */
    internal var second = -1
    internal var minute = 0
    internal var hour = 0
    /**
     * Holds either a local file path or a remote URL, and isRemotePath is the test that tells them
     * apart.
     */
    private var filePath: String? = null
    private val fileName = "bijnis_voice_feedback"
    private val fileFormat = ".mp3"
    /**
     * Only a non-null prefix changes the name, e.g. prefix "42" gives
     * bijnis_voice_feedback_42.mp3.
     */
    private var customFileNamePrefix: String? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, 0)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        this.contxt = context

        // The layout is inflated without a parent and then added at index 0 at full width, so its
        // views live inside this RelativeLayout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.recording_view_layout, null, false)
        startRecodingView = rootView.findViewById(R.id.startRecodingView) as View?
        startRecordingBT = rootView.findViewById(R.id.startRecordingBT) as TextView?

        recordingRunningView = rootView.findViewById(R.id.recordingRunningView) as View?
        recordingTitleTV = rootView.findViewById(R.id.recordingTitleTV) as TextView?
        playPauseBT = rootView.findViewById(R.id.playPauseBT) as TextView?
        deleteBT = rootView.findViewById(R.id.deleteBT) as TextView?

        timerTV = rootView.findViewById(R.id.timerTV) as TextView?
        timerTV?.setText("--:--")

        addView(rootView, 0, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Set before validateState so that setRecordMode makes the start button clickable and
        // gives it a listener.
        this.enabled = true

        validateState()
    }

    private fun start() {
        try {

            // A new recorder is built on every start, and the input and output settings are
            // applied before prepare().
            mediaRecorder = MediaRecorder()
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder?.setOutputFile(filePath)

            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            // After 60000 ms (60 seconds), the recorder reports MAX_DURATION_REACHED to the info
            // listener below, which ends the recording through stop().
            mediaRecorder?.setMaxDuration(60000)
            mediaRecorder?.setOnErrorListener(MediaRecorder.OnErrorListener { _, _, _ ->
                stop()
            })

            mediaRecorder?.setOnInfoListener(MediaRecorder.OnInfoListener { mr, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stop()
                }
            })
            mediaRecorder?.prepare()
            mediaRecorder?.start()

            // Up-count mode, which relies on second having been reset to -1 by resetTimer or by
            // its field initialiser.
            showTimer(Long.MAX_VALUE, false)
            recordingTitleTV?.setText("Recording")
            playPauseBT?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause, 0, 0, 0)
            playPauseBT?.setText("Stop")
            deleteBT?.setVisibility(View.GONE)
            deleteBT?.setOnClickListener(null)

            // set callbacks
            playPauseBT?.setOnClickListener(OnClickListener { stop() })

            // Called only after start() succeeds. A failure jumps to the catch, so hosts never see
            // onStartRecording for a recording that did not begin.
            audioRecordingCallback?.onStartRecording()

        } catch (e: Exception) {
            // Catches any exception from setup, prepare() or start(), shows its text in a toast,
            // frees the recorder and returns the view to record mode.
            Log.e(AudioRecordingView::class.java.simpleName + ":startRecording()", "prepare() failed")
            Toast.makeText(getContext(), "" + e, Toast.LENGTH_SHORT).show()
            releaseMediaRecorder()
            setRecordMode()
        }

    }

    private fun stop() {
        // Cancels the up-count timer and shows 00:00 until setPlayMode shows the recorded
        // duration.
        resetTimer()
        if (mediaRecorder != null) {
            // The listener is cleared first so a max-duration event cannot call stop() again on a
            // released recorder. The recorder is stopped before release so the file is finished.
            mediaRecorder?.setOnInfoListener(null)
            try {
                mediaRecorder?.stop()
            } catch (e: RuntimeException) {
                Log.e(AudioRecordingView::class.java.simpleName, "stop() failed", e)
            }
            releaseMediaRecorder()
        }
        // setPlayMode reads the new file's duration and sends onCreateOrUpdateAudioFile, so hosts
        // get the file callback before onStopRecording.
        setPlayMode()
        audioRecordingCallback?.onStopRecording()
    }

    private var mp: MediaPlayer? = null
    private var mediaRecorder: MediaRecorder? = null

    private fun startPlaying() {
        // A fresh player is used for each playback and is kept in mp, so isPlaying is true until
        // releaseMediaPlayer clears it.
        mp = MediaPlayer()
        try {
            mp?.setDataSource(filePath)
            // At natural end the player is released and the play-mode controls come back, and
            // setPlayMode cancels the countdown through resetTimer.
            mp?.setOnCompletionListener(MediaPlayer.OnCompletionListener { _ ->
                stopPlaying()
                setPlayMode()
            })
            mp?.prepare()
            // The duration is read after prepare(), and it sets the length of the countdown.
            val duration = mp?.getDuration()
            mp?.start()
            playPauseBT?.setText(contxt?.getString(R.string.audio_rec_view_stop))
            recordingTitleTV?.setText(contxt?.getString(R.string.audio_rec_view_playing))
            playPauseBT?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause, 0, 0, 0)
            // Delete is disabled while playing, so the file cannot be removed from under the
            // player.
            deleteBT?.isEnabled = false
            deleteBT?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bin_disabled, 0, 0, 0)
            if (duration != null) {
                // Counts down from the clip length, e.g. 75000 ms starts at 01:15.
                showTimer(duration.toLong(), true)
            }

            audioRecordingCallback?.onStartPlay()
        } catch (e: IOException) {
            // Only IOException is caught here. The player is released, and the controls stay as
            // they were before the call.
            Log.e(AudioRecordingView::class.java.simpleName, "prepare() failed")
            releaseMediaPlayer()
        }

    }

    /**
     * Used both when the user presses stop and at natural completion, and in both cases onStopPlay
     * follows the release.
     */
    private fun stopPlaying() {
        releaseMediaPlayer()
        audioRecordingCallback?.onStopPlay()
    }

    private fun setRecordMode() {
        recordingRunningView?.setVisibility(View.GONE)
        startRecodingView?.setVisibility(View.VISIBLE)

        playPauseBT?.setOnClickListener(null)
        deleteBT?.setOnClickListener(null)

        // The start button's enabled and clickable state follows the view's own enabled flag, and
        // it gets a listener only when enabled.
        startRecordingBT?.isEnabled = this.enabled
        startRecordingBT?.isClickable = this.enabled

        if (this.enabled) {
            startRecodingView?.setBackgroundResource(R.drawable.accent_border_button_selector)
            startRecordingBT?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mic_icon, 0)
            startRecordingBT?.setOnClickListener { startRecording() }
        } else {
            startRecodingView?.setBackgroundResource(R.drawable.accent_border_button_disabled)
            startRecordingBT?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mic_icon_disabled, 0)
            startRecordingBT?.setOnClickListener(null)
        }
    }

    private fun setPlayMode() {
        recordingRunningView?.setVisibility(View.VISIBLE)
        startRecodingView?.setVisibility(View.GONE)

        playPauseBT?.setText(contxt?.getString(R.string.audio_rec_view_play))
        playPauseBT?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0)
        recordingTitleTV?.setText(contxt?.getString(R.string.audio_rec_view_duration))
        startRecodingView?.setOnClickListener(null)

        // This view is the listener, and onClick routes by id to deleteRecording.
        deleteBT?.setOnClickListener(this)


        deleteBT?.isEnabled = true
        deleteBT?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bin, 0, 0, 0)

        // Delete is offered only for local files, since a remote URL cannot be removed here.
        if (!isRemotePath()) {
            deleteBT?.setVisibility(View.VISIBLE)
        } else {
            deleteBT?.setVisibility(View.GONE)
        }

        // Clears any running timer and its counters before the duration is shown.
        resetTimer()

        try {
            // This player exists only to read the duration and is released right after, so `mp` is
            // null again once play mode is set up. A remote path gets no player here; its duration
            // is read asynchronously. If create() returns null, or for a remote path, the `!!`
            // throws, the catch logs it, and no file callback is sent.
            if (isRemotePath()) showRemoteDuration()
            mp = if (isRemotePath()) null else MediaPlayer.create(contxt, Uri.parse(filePath))
            val duration = mp?.getDuration()
            if (duration!! > 0) {
                timerTV?.setText(formatMilliSecond(duration!!.toLong()))
            }
            if (mp != null) {
                mp!!.release()
            }
            mp = null
            if (audioRecordingCallback != null && filePath != null && !isRemotePath()) {
                audioRecordingCallback?.onCreateOrUpdateAudioFile(filePath)
            }
        } catch (e: Exception) {
            Log.e(AudioRecordingView::class.java.simpleName, "" + e)
        }

        playPauseBT?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The mode is chosen by the button's current text. When it reads Play (in any
                // case) playback starts, and any other text stops playback and rebuilds play mode.
                if (playPauseBT?.getText().toString().equals("Play", ignoreCase = true)) {
                    startPlaying()
                } else {
                    stopPlaying()
                    playPauseBT?.setOnClickListener(null)
                    // Rebuilding play mode resets the timer and shows the clip duration again.
                    setPlayMode()
                }
            }
        })
    }

    private fun showTimer(duration: Long, reverseMode: Boolean) {
        // In up-count mode the length is Long.MAX_VALUE, so the timer runs until cancelled by
        // resetTimer.
        val millisInFuture = if (reverseMode) duration else java.lang.Long.MAX_VALUE
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (reverseMode) {
                    // Shows the remaining time as minutes within the hour and seconds within the
                    // minute, e.g. 75000 ms gives minutes 1 and seconds 75 - 60 = 15, so 01:15.
                    timerTV?.setText("" + String.format(FORMAT,
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                    )
                } else {
                    // Rolls seconds into minutes at 60 and minutes into hours at 60, but only
                    // minutes and seconds are shown.
                    second++
                    if (second == 60) {
                        minute++
                        second = 0
                    }
                    if (minute == 60) {
                        hour++
                        minute = 0
                    }

                    timerTV?.setText(String.format("%02d:%02d", minute, second))

                }


            }

            // Nothing happens at the end of the timer. Playback end is handled by the completion
            // listener, and recording end by stop().
            override fun onFinish() {
            }
        }.start()
    }

    private fun deleteRecording() {
        // Storage permission is needed to delete. Only a successful delete switches to record mode
        // and reports null. A missing file or a failed delete leaves the view unchanged.
        if (hasStoragePermission()) {
            val file_delete = File(filePath)
            if (file_delete.exists()) {
                if (file_delete.delete()) {
                    setRecordMode()
                    if (audioRecordingCallback != null) {
                        audioRecordingCallback?.onCreateOrUpdateAudioFile(null)
                    }
                }
            }
        } else {
            // The host is asked to handle the missing permission when a callback is set, and
            // otherwise a toast is shown.
            if (audioRecordingCallback != null) {
                audioRecordingCallback?.onAudioPermissionMissing(this, hasRecordPermission(), hasStoragePermission())
            } else {
                Toast.makeText(getContext(), contxt?.getString(R.string.audio_rec_view_storage_permission), Toast.LENGTH_SHORT).show()
            }
        }

    }

    var isEditable: Boolean = true


    fun startRecording() {
        // Both microphone and storage permission are required. The mode views are swapped before
        // start(), which switches back on failure.
        if (hasRecordPermission() && hasStoragePermission()) {
            startRecodingView?.setVisibility(View.GONE)
            recordingRunningView?.setVisibility(View.VISIBLE)
            start()
        } else {
            if (audioRecordingCallback != null) {
                audioRecordingCallback?.onAudioPermissionMissing(this, hasRecordPermission(), hasStoragePermission())
            } else {
                Toast.makeText(getContext(), contxt?.getString(R.string.audio_rec_view_permission_missing), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Methods.isValidUrl decides whether filePath is treated as remote.
     */
    private fun isRemotePath(): Boolean {
        return Methods.isValidUrl(filePath)
    }

    private fun getDefaultLocalPath(): String {
        return getFilePath() + "/" + getFileName()
    }

    /**
     * The base name plus an optional prefix and the fixed extension.
     */
    private fun getFileName(): String {
        return if (customFileNamePrefix != null) {
            fileName + "_" + customFileNamePrefix + fileFormat
        } else {
            fileName + fileFormat
        }
    }

    /**
     * True from start() until the recorder is released, and the same pattern holds for isPlaying
     * with mp.
     */
    private fun isRecording(): Boolean {
        return mediaRecorder != null
    }

    private fun isPlaying(): Boolean {
        return mp != null
    }

    var audioRecordingCallback: AudioRecordingView.AudioRecordingCallback? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * A running recording is stopped first so its file is finished and play mode is shown. Both
     * release calls are no-ops when their fields are already null.
     */
    fun onActivityStop() {
        if (isRecording()) stop()
        releaseMediaRecorder()
        releaseMediaPlayer()
    }

    /**
     * Nulls the field after release, which is what makes isRecording false.
     */
    private fun releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder?.release()
            mediaRecorder = null
        }
    }

    /**
     * Cancels only the timer currently referenced by countDownTimer.
     */
    private fun resetTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        // -1 so that the next up-count tick shows 00:00.
        second = -1
        minute = 0
        hour = 0
        timerTV?.setText("00:00")
    }

    private fun releaseMediaPlayer() {
        if (mp != null) {
            mp?.release()
            mp = null
        }
    }

    private fun showRemoteDuration() {
        // A separate probe player is used, so mp stays null and isPlaying keeps reflecting real
        // playback while the remote duration loads.
        val probe = MediaPlayer()
        try {
            probe.setDataSource(filePath)
            probe.setOnPreparedListener { p ->
                if (p.duration > 0 && !isPlaying() && !isRecording()) {
                    timerTV?.setText(formatMilliSecond(p.duration.toLong()))
                }
                p.release()
            }
            // Returning true marks the error as handled after releasing the probe.
            probe.setOnErrorListener { p, _, _ -> p.release(); true }
            probe.prepareAsync()
        } catch (e: Exception) {
            probe.release()
            Log.e(AudioRecordingView::class.java.simpleName, "" + e)
        }
    }

    /**
     * A private flag backs isEnabled and setEnabled. It starts false until init sets it to true.
     */
    private var enabled: Boolean = false

    /**
     * Re-runs validateState, so changing the enabled state also rebuilds the current mode's
     * controls.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        validateState()
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * The title is shown on the start button.
     */
    fun setTitle(title: String?) {
        this.title = title
        startRecordingBT?.setText(title)
    }

    /**
     * Applies the same 60-second and 60-minute rollover as the tick and changes the counters in
     * place, then returns minutes:seconds.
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
        return  String.format("%02d:%02d", minute, second)
    }


    private var title: String? = null

    /**
     * With storage permission, a URL goes straight to play mode, and a local path is reset to the
     * default file, whose existence picks the mode. Without storage permission, filePath becomes
     * the default local path, replacing any URL, and record mode is shown.
     */
    private fun validateState() {
        if (hasStoragePermission()) {
            if (isRemotePath()) {
                setPlayMode()
            } else {
                filePath = getDefaultLocalPath()
                val file = File(getDefaultLocalPath())
                if (file.exists()) {
                    setPlayMode()
                } else {
                    setRecordMode()
                }
            }
        } else {
            // Record mode here lets startRecording ask for the missing permission through the
            // callback or a toast.
            filePath = getDefaultLocalPath()
            setRecordMode()
        }
    }

    /**
     * Returns false when no context is stored, and otherwise true only if RECORD_AUDIO is granted.
     */
    private fun hasRecordPermission(): Boolean {
        val recordAudioPermission = if (contxt != null) {
            ContextCompat.checkSelfPermission(
                contxt!!,
                Manifest.permission.RECORD_AUDIO
            )
        } else {null}

        return if (recordAudioPermission != null) {
            recordAudioPermission == PackageManager.PERMISSION_GRANTED
        } else {
            false
        }
    }
    /**
     * Both read and write external storage must be granted, and a null context means neither is
     * granted.
     */
    private fun hasStoragePermission(): Boolean {
        val readExternalStoragePermission = if (contxt != null) {
            ContextCompat.checkSelfPermission(
                contxt!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {null}

        val writeExternalStoragePermission = if (contxt != null) {
            ContextCompat.checkSelfPermission(
                contxt!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {null}

        return readExternalStoragePermission != null &&
                readExternalStoragePermission == PackageManager.PERMISSION_GRANTED &&
                writeExternalStoragePermission != null &&
                writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The app-specific documents directory on external storage, used on every API level. It is
     * null when the context or that storage is unavailable.
     */
    private fun getFilePath(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contxt?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath
        } else {
            contxt?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath
        }
    }

    /**
     * Only the delete button is routed through this listener.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.deleteBT) {
            deleteRecording()
        }
    }

    fun setCustomFileNamePrefix(customFileNamePrefix: String?) {
        // A null prefix is ignored. Otherwise the view re-validates, so an existing file under the
        // new name selects play mode.
        if (customFileNamePrefix == null) return
        this.customFileNamePrefix = customFileNamePrefix
        validateState()
    }

    fun setRemoteUrl(remoteUrl: String?) {
        if (remoteUrl == null) return
        // A null URL is ignored. validateState keeps the URL and shows play mode only while
        // storage permission is held.
        this.filePath = remoteUrl
        validateState()
    }


    companion object {
        private val FORMAT = "%02d:%02d"
        /**
         * Shows total minutes, not wrapped at the hour, followed by seconds within the minute,
         * e.g. 3725000 ms gives 62 minutes and 3725 - 3720 = 5 seconds, so 62:05.
         */
        fun formatMilliSecond(milliseconds: Long): String {
            val hours = milliseconds / (1000 * 60 * 60)
            val remainder = milliseconds % (1000 * 60 * 60)
            val minutes = remainder.toInt() / (1000 * 60)
            val seconds = remainder % (1000 * 60) / 1000
            return String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)))
        }
    }
}
