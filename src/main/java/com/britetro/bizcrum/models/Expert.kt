/*
 * Holds an expert's profile, and isRequested is its only mutable field.
 */
package com.britetro.bizcrum.models

data class Expert(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val experience: String,
    val categories: List<Category>?,
    var isRequested: Boolean
)
