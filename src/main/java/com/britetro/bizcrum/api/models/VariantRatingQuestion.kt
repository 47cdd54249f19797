/*
 * Extends a rating question with options; buildOption fills in a new Option from its arguments.
 */
package com.britetro.bizcrum.api.models

data class VariantRatingQuestion (

    var options: List<Option>? = null

) : BaseRatingQuestion () {

    fun buildOption(id: Long, imageUrl: String?, rating: Int, sizeText: String?): Option {
        val option = Option()
        option.id = id
        option.imageUrl = imageUrl
        option.rating = rating
        option.sizeText = sizeText
        return option
    }

    /**
     * As an inner class, each Option needs and keeps its enclosing question instance.
     */
    inner class Option(
        var id: Long = 0L,

        var imageUrl: String? = null,

        var rating: Int = 0,

        var sizeText: String? = null
    )
}
