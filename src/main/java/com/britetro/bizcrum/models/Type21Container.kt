/*
 * Adds no members, giving BaseProductListContainer's product-list content its own distinct type.
 */
package com.britetro.bizcrum.models

class Type21Container : BaseProductListContainer()
