/*
 * Declares no members of its own, so all of its state comes from BaseProductListContainer.
 */
package com.britetro.bizcrum.models

class Type14Container : BaseProductListContainer()
