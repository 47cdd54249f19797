/*
 * Holds catalogId and status for an upsert request, both mutable strings that default to null.
 */
package com.britetro.bizcrum.api.models.qualities

data class UpsertQualitySeriesRequest(
	var catalogId: String? = null,
	var status: String? = null,
)
