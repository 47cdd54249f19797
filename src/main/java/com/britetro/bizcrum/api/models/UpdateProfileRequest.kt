/*
 * Request body of nullable profile fields; each defaults to null when not given.
 */
package com.britetro.bizcrum.api.models

data class UpdateProfileRequest (

        var companyName: String? = null,

        var concernPerson: String? = null,

        var emailId: String? = null,

        var mobileNo: String? = null,

        var companyLogo: String? = null

)
