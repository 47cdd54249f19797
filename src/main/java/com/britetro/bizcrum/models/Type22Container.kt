/*
 * Adds no members, giving BaseProductListContainer's product-list content a second distinct type.
 */
package com.britetro.bizcrum.models

class Type22Container : BaseProductListContainer()
