/*
 * Forwards each Double progress value to the fragment's motion layout as a Float.
 */
package com.britetro.bizcrum.fragments

class MotionProgressListener(private val fragment: DynamicHomeFragmentV2) : (Double) -> Unit {

    override fun invoke(p: Double) {
        fragment.binding.motionLayout.setProgress(p.toFloat())
    }

}
