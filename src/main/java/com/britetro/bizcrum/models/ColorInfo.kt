/*
 * Holds one colour's id, name, code, title, set sizes and optional list of colour items; its
 * helpers treat a null list as empty, giving false and 0.
 */
package com.britetro.bizcrum.models

import java.util.ArrayList

class ColorInfo {

    var colorId: Long? = null
    var colorName: String? = null
    var colorCode: String? = null
    var colorDetails : ArrayList<ColorItem>? = null
    var title : String? = null
    var setSize: List<SetSize>? = null

    fun hasColorList(): Boolean {
        colorDetails?.let {
            if (it.isNotEmpty()) return true
        }
        return false
    }

    fun getColorCount(): Int {
        return colorDetails?.size?:0
    }
}
