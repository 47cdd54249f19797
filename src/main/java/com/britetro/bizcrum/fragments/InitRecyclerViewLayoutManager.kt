/*
 * A vertical LinearLayoutManager for an activity that reports support for predictive item
 * animations.
 */
package com.britetro.bizcrum.fragments

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class InitRecyclerViewLayoutManager(activity: FragmentActivity) : LinearLayoutManager(activity) {
    override fun supportsPredictiveItemAnimations() = true
}
