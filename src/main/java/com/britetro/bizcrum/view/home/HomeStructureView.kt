/*
 * Declares the callbacks for a home screen's injected containers: the container list or a failure.
 */
package com.britetro.bizcrum.view.home

import com.britetro.bizcrum.models.HomeContainer

interface HomeStructureView {
    fun onGetInjectedContainerList(list: List<HomeContainer>?)
    fun onErrorWhileGettingInjectionData(throwable: Throwable, message: String?)
}
