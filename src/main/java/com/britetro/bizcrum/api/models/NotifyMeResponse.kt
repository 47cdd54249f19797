/*
 * Models a notify-me reply: display text plus an optional button's visibility, title and subtitle.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BaseItem
import java.io.Serializable

data class NotifyMeResponse(
    var data: NotifyMeData?
) : BaseApiResponse(), Serializable {

    /**
     * Fields default to empty strings or false but can still be null.
     */
    data class NotifyMeData(
        var text: String? = "",

        var isButtonVisible: Boolean? = false,

        var buttonTitle: String? = "",

        var buttonSubTitle: String? = ""
    ) : BaseItem()

}
