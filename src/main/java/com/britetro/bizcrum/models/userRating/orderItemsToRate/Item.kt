/*
 * Models one order item to rate with its Gson-mapped questions. Its methods scan those questions
 * in list order, either to find the first one with a selected option or to learn whether any has
 * valid options. Each test is delegated to a Question method.
 */
package com.britetro.bizcrum.models.userRating.orderItemsToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Item(

    @Expose
    @SerializedName("itemImage")
    var itemImage: String? = null,
    @Expose
    @SerializedName("itemName")
    var itemName: String? = null,
    @Expose
    @SerializedName("orderItemId")
    var orderItemId: Int = 0,
    @Expose
    @SerializedName("questions")
    var questions: List<Question>? = null
) {
    /**
     * Not part of the JSON mapping, since it has neither Expose nor SerializedName; it starts
     * false and no method here changes it.
     */
    var isHasError = false
    /**
     * Behaves like getSelectedQuestion(true): returns the first question whose
     * hasSelectedOption(true) holds, or null when questions is null or empty or none match.
     */
    fun getSelectedQuestion(): Question? {
        if (questions != null && questions!!.isNotEmpty()) {
            for (i in questions!!.indices) {
                val question = questions!![i]
                if (question.hasSelectedOption(true)) {
                    return question
                }
            }
        }
        return null
    }
    /**
     * Returns true at the first question reporting a selected option under the given
     * checkSubOptions flag; null or empty questions give false.
     */
    fun hasAnySelectedQuestion(checkSubOptions :Boolean) : Boolean{
        if (questions != null && questions!!.isNotEmpty()) {
            for (i in questions!!.indices) {
                val question = questions!![i]
                if (question.hasSelectedOption(checkSubOptions)) {
                    return true
                }
            }
        }
        return false
    }
    /**
     * One question whose hasValidOptions() holds is enough to return true; null or empty questions
     * give false.
     */
    fun hasValidQuestionAndOptions() : Boolean{
        if (questions != null && questions!!.isNotEmpty()) {
            for (i in questions!!.indices) {
                val question = questions!![i]
                if (question.hasValidOptions()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same scan as the no-argument overload, but the caller's flag is passed straight to
     * hasSelectedOption to decide whether sub-options count.
     */
    fun getSelectedQuestion(checkSubOption: Boolean): Question? {
        if (questions != null && questions!!.isNotEmpty()) {
            for (i in questions!!.indices) {
                val question = questions!![i]
                if (question.hasSelectedOption(checkSubOption)) {
                    return question
                }
            }
        }
        return null
    }
}
