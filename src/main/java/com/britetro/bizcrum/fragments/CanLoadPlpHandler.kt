/*
 * Callback that stores each received flag in the fragment's canLoadPlp field.
 */
package com.britetro.bizcrum.fragments

internal class CanLoadPlpHandler(
    private val fragment: DynamicHomeFragmentV2
) : (Boolean) -> Unit {
    override fun invoke(canLoad: Boolean) {
        fragment.canLoadPlp = canLoad
    }
}
