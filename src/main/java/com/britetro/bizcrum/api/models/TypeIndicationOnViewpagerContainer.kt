/*
 * A HomeContainer holding an optional list of BaseItem objects, which is null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer

class TypeIndicationOnViewpagerContainer(var objectList: List<BaseItem>? = null) : HomeContainer()
