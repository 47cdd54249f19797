/*
 * Data holder for a home-screen container that carries only its button text.
 */
package com.britetro.bizcrum.models

data class TypeVerifyShopContainer(
    var buttonText: String? = null
) : HomeContainer()
