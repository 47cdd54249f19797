/*
 * Shows a bottom sheet that runs Android speech recognition and mirrors each recognizer event in
 * its views. onCreate builds the SpeechRecognizer and starts listening before onCreateView has
 * attached the RecognitionListener. Each listener callback switches which of the try-again
 * controls, hint row, partial-text label and amplitude visualizer are visible. RMS levels pass
 * through updateAmplitude, which throttles them and posts one shared runnable to the Handler that
 * draws the visualizer. The first final result goes to the registered callback and closes the
 * sheet, and onStop destroys the recognizer, removes pending visualizer posts and dismisses.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.britetro.bizcrum.R
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.visualizer.SpeechRecognizerVisualizerView

import java.util.Locale

class SpeechRecognizerBottomSheetDailog : BaseBottomSheetDialogFragment(),
    View.OnClickListener {
    /**
     * Created in onCreateView, so it is null until then and updateAmplitude posts nothing before
     * the view exists.
     */
    private var handler: Handler? = null


    // Main content view
    private lateinit var mainContentView: LinearLayout

    // Header
    private lateinit var headerContainer: LinearLayout

    private lateinit var text: TextView
    private lateinit var subtitleTV: TextView
    private lateinit var crossBT: ImageView

    private lateinit var tryAgainBT: Button
    private lateinit var tryAgainImage: ImageView

    private lateinit var tryAskingText: TextView
    private lateinit var tryAskingLinear: LinearLayout

    private lateinit  var recorderVisualizerView: SpeechRecognizerVisualizerView

    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * The onCreate extras are added to this one Intent, and the try-again button reuses it, so
     * every restart asks for the same settings.
     */
    val speechIntent: Intent = Intent("android.speech.action.RECOGNIZE_SPEECH")

    /**
     * When null, onResults still dismisses the sheet and the recognized text is dropped.
     */
    private var mCallback: SpeechRecognizerCallback? = null

    interface SpeechRecognizerCallback {
        fun onSpeechToTextReceived(text: String?)
    }

    fun setSpeechRecognizerCallback(callback: SpeechRecognizerCallback?) {
        mCallback = callback
    }


    /**
     * The recognizer reports RMS values at a high frequency; the visualizer is
     * only updated when at least 100ms have passed since the previous update.
     */
    var lastUpdate: Long = 0

    /**
     * A first call always passes because lastUpdate starts at 0. After that, calls at 1000 ms and
     * 1050 ms draw only once, and the next draw comes at 1100 ms or later. Only the latest
     * accepted value is stored, in the single shared runnable.
     */
    private fun updateAmplitude(_amp: Float) {
        if (lastUpdate == 0L || System.currentTimeMillis() - lastUpdate >= 100) {
            lastUpdate = System.currentTimeMillis()
            textUpdaterCallback.setValue(_amp)
            if(handler != null)
                handler?.post(textUpdaterCallback)
        }
    }


    interface CustomRunnable : Runnable {
        fun setValue(_value: Float)
    }

    /**
     * A single instance is reused for every post. A setValue made before a pending run executes
     * changes what that run draws. Negative levels become 0 and others are scaled by 500, so 2.5
     * draws 1250 and -2 draws 0.
     */
    private val textUpdaterCallback: CustomRunnable = object : CustomRunnable {
        private var v = 0f
        override fun run() {
            val ampl = if (v < 0) 0f else v * 500
            recorderVisualizerView.addAmplitude(ampl)
            recorderVisualizerView.invalidate()
        }

        override fun setValue(_value: Float) {
            v = _value
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style must be in place before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity)
        // Partial results are requested so onPartialResults fires and can fill the quoted
        // live-text label. The language is the device's default locale.
        speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL","free_form")
        speechIntent.putExtra("android.speech.extra.PARTIAL_RESULTS",true)
        speechIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
        speechRecognizer?.startListening(speechIntent)
    }

    /**
     * The cast assumes the superclass returns a BottomSheetDialog and throws otherwise. Sizing
     * waits for the show listener because the sheet container exists only once the dialog is
     * shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { di ->
            setupRatio(dialog)
            dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return dialog
    }

    /**
     * Looks up the Material library's bottom-sheet container and returns without changes if it is
     * missing. Because isHideable is false, dragging the sheet down does not close it; only the
     * cross button or a result does.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).isHideable = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(
            R.layout.speech_recognizer_bottom_sheet_dialog, container, false
        )

        mainContentView = view.findViewById(R.id.mainContentView)


        headerContainer = view.findViewById(R.id.headerContainer)
        text = view.findViewById(R.id.text)
        subtitleTV = view.findViewById(R.id.subtitleTV)
        crossBT = view.findViewById(R.id.crossBT)
        tryAgainImage = view.findViewById(R.id.tryAgainImage)
        tryAgainBT = view.findViewById(R.id.tryAgainBT)

        tryAskingLinear = view.findViewById(R.id.tryAskingLinear)
        tryAskingText = view.findViewById(R.id.tryAskingText)

        recorderVisualizerView = view.findViewById(R.id.visualizer)
        // Uses the Resources.getColor overload without a theme argument.
        recorderVisualizerView.setLineColor(resources.getColor(R.color.colorAccent))


        // Stops and then cancels the recognizer before dismissing. onDismiss will call
        // stopListening again on the same recognizer.
        crossBT.setOnClickListener {
            speechRecognizer?.stopListening()
            speechRecognizer?.cancel()
            dismiss()
        }

        // This button is shown only by onError, and this restarts recognition with the same
        // recognizer and intent.
        tryAgainBT.setOnClickListener {
            speechRecognizer?.startListening(speechIntent)
        }





        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // during onCreateView, so textUpdaterCallback can safely touch the visualizer.
        handler = Handler()
        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle) {
                Log.e(TAG, "onReadyForSpeech")
                // Each callback touches views only while isFragmentActive is true.
                if(isFragmentActive){
                    tryAgainBT.visibility = View.GONE
                    tryAgainImage.visibility = View.GONE
                    text.visibility = View.GONE
                    tryAskingLinear.visibility = View.VISIBLE
                    recorderVisualizerView.visibility = View.VISIBLE

                    // The texts and keyboard hiding are applied only when the fragment has a
                    // dialog, because requireActivity and the strings are used inside this block.
                    dialog?.let {
                        Methods.hideSoftKeyboard(requireActivity())
                        subtitleTV.text =  getString(R.string.bottom_sheet_sppech_dialog_title)
                        subtitleTV.setTextColor(resources.getColor(R.color.voiceSubtitleColor))
                        text.text = ""
                        tryAskingText.text =  getString(R.string.bottom_sheet_sppech_dialog_ex)
                    }
                    recorderVisualizerView.visibility = View.VISIBLE
                    recorderVisualizerView.invalidate()
                }

            }

            override fun onBeginningOfSpeech() {
                Log.e(TAG, "onBeginningOfSpeech")
                if(!isFragmentActive)
                    return

                tryAgainBT.visibility = View.GONE
                tryAgainImage.visibility = View.GONE
                text.visibility = View.GONE
                tryAskingLinear.visibility = View.VISIBLE
                recorderVisualizerView.visibility =View.VISIBLE

                dialog?.let {
                    subtitleTV.text = getString(R.string.bottom_sheet_sppech_dialog_ahead)+""
                    subtitleTV.setTextColor(resources.getColor(R.color.voiceSubtitleColor))
                    text.text = ""
                }

            }

            // Each RMS report keeps the visualizer visible and hides the retry controls, then
            // hands the level to the throttle.
            override fun onRmsChanged(rmsdB: Float) {Log.e(TAG, "onRmsChanged")
                Log.e(TAG, rmsdB.toString()+"")
                if(!isFragmentActive)
                    return

                tryAgainBT.visibility = View.GONE
                tryAgainImage.visibility = View.GONE
                recorderVisualizerView.visibility = View.VISIBLE
                updateAmplitude(rmsdB)
            }

            override fun onBufferReceived(buffer: ByteArray) {
                Log.e(TAG, "onBufferReceived")
                if(!isFragmentActive)
                    return

                tryAgainBT.visibility = View.GONE
                tryAgainImage.visibility = View.GONE
                recorderVisualizerView.visibility = View.VISIBLE
            }

            // The hint row gives way to the text label, so the last partial result stays on screen
            // while the recognizer finishes.
            override fun onEndOfSpeech() {
                Log.e(TAG,"onEndOfSpeech" )
                if(!isFragmentActive)
                    return
                tryAgainBT.visibility = View.GONE
                tryAgainImage.visibility = View.GONE
                tryAskingLinear.visibility = View.GONE
                text.visibility = View.VISIBLE
                recorderVisualizerView.visibility = View.VISIBLE
                recorderVisualizerView.invalidate()

            }

            // The error code is not examined, so every error code shows the same "not clear"
            // message and the retry controls.
            override fun onError(error: Int) {
                Log.e(TAG,"onError" )
                if(!isFragmentActive)
                    return

                tryAgainBT.visibility = View.VISIBLE
                tryAgainImage.visibility = View.VISIBLE
                tryAskingLinear.visibility = View.GONE
                text.visibility = View.GONE
                recorderVisualizerView.visibility = View.GONE

                dialog?.let {
                    subtitleTV.text =  getString(R.string.bottom_sheet_sppech_dialog_not_clear)
                    subtitleTV.setTextColor(resources.getColor(R.color.appErrorColor))
                }
            }

            // The first entry is the top-ranked hypothesis. If the list is null the callback
            // receives null, and the sheet is dismissed in every case that passes the active
            // check.
            override fun onResults(results: Bundle) {
                Log.e(TAG,"onResults" )
                if(!isFragmentActive)
                    return

                tryAgainBT.visibility = View.GONE
                tryAgainImage.visibility = View.GONE
                tryAskingLinear.visibility = View.GONE
                recorderVisualizerView.invalidate()

                val voiceResults = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                if(mCallback!= null)
                    mCallback?.onSpeechToTextReceived(voiceResults?.get(0))
                dismiss()
            }

            override fun onPartialResults(partialResults: Bundle) {
                Log.e(TAG,"onPartialResults" )
                if(!isFragmentActive)
                    return

                tryAgainBT.visibility = View.GONE
                tryAgainImage.visibility = View.GONE
                tryAskingLinear.visibility = View.GONE
                text.visibility = View.VISIBLE
                recorderVisualizerView.visibility = View.VISIBLE

                val partialData = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                // Wraps the first partial hypothesis in quotes, so ["hello wor"] shows as "hello
                // wor" with quotation marks. A null list yields the text null in quotes, because
                // Kotlin's nullable plus turns null into "null".
                text.text = """"${partialData?.get(0)+""}""""
            }

            override fun onEvent(eventType: Int, params: Bundle) {
                Log.e(TAG,"onEvent" )

            }

        })

        return view
    }

    /**
     * This runs after the view was created, so the lateinit visualizer is set by this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        recorderVisualizerView.invalidate()

    }

    /**
     * Dismissing only stops listening; the recognizer is released later in onStop.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        speechRecognizer?.stopListening()
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG,">>>>>>On Pause called" )

    }

    override fun onStart() {
        super.onStart()

    }

    /**
     * The recognizer is destroyed and pending visualizer posts are removed before the dismiss.
     * dismissAllowingStateLoss is used because the instance state may already be saved when onStop
     * runs.
     */
    override fun onStop() {
        Log.e(TAG,">>>>>>On Stop called" )
        speechRecognizer?.destroy()
        if(handler != null)
            handler?.run{
                removeCallbacks(textUpdaterCallback)
            }
        dismissAllowingStateLoss()
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onClick(view: View) {


    }

    companion object {
        /**
         * Tag for the Log.e calls that trace each recognizer callback and lifecycle step.
         */
        private val TAG = SpeechRecognizerBottomSheetDailog::class.java.simpleName

    }

}
