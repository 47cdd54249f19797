/*
 * Passes taps on brand rows to an optional listener: onClick first lets SuperAdapter handle the
 * view, then hands the view's BrandItem tag to the TapListener set through setTapListener.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BrandItem

@StabilityInferred(parameters = 0)
open class BaseBrandListAdapter<T>(context: Context?): SuperAdapter<BrandItem>() {
    private var tapListener:TapListener<BrandItem>? = null
    override fun onClick(view: View) {
        super.onClick(view)
        // Views whose tag is not a BrandItem are ignored here, and nothing is sent while no
        // listener is set.
        if(view.tag is BrandItem) {
            tapListener?.onItemTap(view.tag as BrandItem)
        }
    }

    fun setTapListener(tapListener: TapListener<BrandItem>?) {
        this.tapListener = tapListener
    }
}
