/*
 * Keeps the toolbar's HeaderData in memory only, for the life of the process.
 */
package com.britetro.bizcrum.util

import com.britetro.bizcrum.api.models.HeaderData

object ToolbarHeaderDataManager {
    private var headerData: HeaderData? = null

    @JvmStatic
    fun updateHeaderData(newData: HeaderData?){
        newData?.let {
            headerData = it
        }
    }

    @JvmStatic
    fun getHeaderData(): HeaderData{
        // When nothing has been set, each call returns a new HeaderData with all fields null.
        return headerData ?: HeaderData(
            lightTheme = null,
            backgroundImage = null,
            backgroundColor2 = null
        )
    }

    @JvmStatic
    fun isLightTheme(): Boolean = headerData?.lightTheme ?: false


    @JvmStatic
    fun resetHeaderData() {
        headerData = HeaderData(
            lightTheme = null,
            backgroundImage = null,
            backgroundColor2 = null
        )
    }
}
