package com.britetro.bizcrum.util

import com.britetro.bizcrum.models.SkVariant

/**
 * The shared item as a product variant, or null when it is something else.
 */
fun mapToSkVariant(item: Any?): SkVariant? = item as? SkVariant
