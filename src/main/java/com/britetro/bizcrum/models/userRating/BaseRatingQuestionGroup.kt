/*
 * Open base class holding the city, the company name and an editing-disabled flag for rating
 * groups.
 */
package com.britetro.bizcrum.models.userRating

open class BaseRatingQuestionGroup (
        var cityName: String? = null,
        var companyName: String? = null,
        var isDisableEditing: Boolean = false

)
