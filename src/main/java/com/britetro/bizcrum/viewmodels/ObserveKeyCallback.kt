/*
 * Sets the held MediatorLiveData's value to the map entry for its fixed key, or to null when that
 * key is absent.
 */
package com.britetro.bizcrum.viewmodels

import androidx.lifecycle.MediatorLiveData
import com.britetro.bizcrum.models.brandMall.BrandMallResponse

private class ObserveKeyCallback(
    private val data: MediatorLiveData<BrandMallResponse>,
    private val key: String,
) : (Map<String, BrandMallResponse>) -> Unit {

    override fun invoke(p1: Map<String, BrandMallResponse>) {
        data.value = p1?.get(key)
    }

}
