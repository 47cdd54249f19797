package com.britetro.bizcrum.models

/**
 * An info card of a home container; it carries the fields of any [BaseItem].
 */
open class SkInfoItem : BaseItem()
