/*
 * Declares RetailerCategory as a BaseItem subtype that adds no fields or behaviour of its own.
 */
package com.britetro.bizcrum.models.categories

import com.britetro.bizcrum.models.BaseItem

class RetailerCategory : BaseItem()
