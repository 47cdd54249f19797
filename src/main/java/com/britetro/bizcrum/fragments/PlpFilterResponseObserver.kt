/*
 * Observes nullable API responses and logs each one with a fixed debug tag. A null value is logged
 * as the text "null".
 */
package com.britetro.bizcrum.fragments

import android.util.Log
import androidx.lifecycle.Observer
import com.britetro.bizcrum.api.models.BaseApiResponse

class PlpFilterResponseObserver : Observer<BaseApiResponse?> {

    override fun onChanged(value: BaseApiResponse?) {
        Log.d("getPlpFilterResponse : ", value.toString())
        if (value?.isLoading == false) {
            if (value.isApiSuccess) {
            } else if (value.isApiError()) {
            }
        }
    }

}
