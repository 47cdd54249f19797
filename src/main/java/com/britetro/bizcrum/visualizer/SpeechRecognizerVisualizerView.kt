package com.britetro.bizcrum.visualizer

import android.content.Context
import android.util.AttributeSet

/**
 * The level bars for speech input, fed with scaled RMS readings rather than recorder amplitudes.
 */
class SpeechRecognizerVisualizerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecorderVisualizerView(context, attrs, defStyleAttr) {

    /** An RMS of 10 dB, scaled by 500 by the caller. */
    override val maxAmplitude = 5000f

    fun addAmplitude(amplitude: Float) = addLevel(amplitude)
}
