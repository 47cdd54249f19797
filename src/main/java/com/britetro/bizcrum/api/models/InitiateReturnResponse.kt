/*
 * Carries the data for starting a return: variants, default reasons, an optional bank detail and
 * two flags that default to false, on top of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BankDetail
import com.britetro.bizcrum.models.ReturnReason
import com.britetro.bizcrum.models.ReturnVariant

data class InitiateReturnResponse(
	var payload: List<ReturnVariant>? = null,
	var defaultReasons: List<ReturnReason>? = null,
	var bankDetail: BankDetail? = null,
	var showSaveCheckbox: Boolean = false,
	var isEdited: Boolean = false
) : BaseApiResponse()
