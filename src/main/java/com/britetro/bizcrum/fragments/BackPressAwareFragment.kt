/*
 * Lets a fragment report whether a back press should be allowed.
 */
package com.britetro.bizcrum.fragments

interface BackPressAwareFragment {
    fun allowBack(): Boolean
}
