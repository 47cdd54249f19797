/*
 * Response wrapper whose data holds optional achievement info, null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.AchievementInfo

data class ProductDetailAchievmentsResponse(
    var data: AchievementInfo ?= null
): BaseApiResponse() {
}
