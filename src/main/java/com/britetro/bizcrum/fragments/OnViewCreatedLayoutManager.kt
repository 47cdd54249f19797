/*
 * Same as the previous layout manager, but it accepts a nullable activity and reports support for
 * predictive item animations.
 */
package com.britetro.bizcrum.fragments

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class OnViewCreatedLayoutManager(activity: FragmentActivity?) : LinearLayoutManager(activity) {
    override fun supportsPredictiveItemAnimations() = true
}
