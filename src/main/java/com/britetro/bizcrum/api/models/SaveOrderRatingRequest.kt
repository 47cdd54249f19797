/*
 * Collects order ratings into one request, one OrderRating per added order, each holding optional
 * item ratings and a tree of answers. Callers pass either a BasicOrderRating, which always yields
 * an entry without items or answers, or a FullOrderRating, whose questions are walked to fill item
 * ratings from variant options and answers from selected options. Every list is created on first
 * add, so a list nothing was added to stays null. Answers nest one level: a selected option with a
 * valid child question gets its selected child options attached as sub-answers.
 */
package com.britetro.bizcrum.api.models

class SaveOrderRatingRequest : BaseApiRequest() {

    /**
     * Stays null until the first addOrderRating call with a non-null argument. Each such call
     * appends one entry, with no check for an order id already present.
     */
    var orders: MutableList<OrderRating>? = null

    /**
     * Being inner, each OrderRating is tied to an enclosing SaveOrderRatingRequest instance, as
     * are its nested Answer and OrderItem.
     */
    inner class OrderRating {
        var orderId: Long = 0
        var consignmentId: Long = 0
        var ratingCount: Int = 0
        /**
         * When true, addOrderRating leaves orderItems and selectedAnswers null.
         */
        var isSkipped: Boolean = false
        var selectedAnswers: MutableList<Answer>? = null
        var orderItems: MutableList<OrderItem>? = null
        var objectType: Int = 0

        fun addAnsweredQuestion(qId: Long, optionId: Long, remarks: String?) {

            if (selectedAnswers == null) selectedAnswers = ArrayList()

            selectedAnswers!!.add(Answer(qId, optionId, remarks))
        }

        fun addOrderItem(odId: Long, rating: Int) {

            if (orderItems == null) orderItems = ArrayList()

            orderItems!!.add(OrderItem(odId, rating))
        }

        /**
         * A null option adds nothing. The answer takes the option's remarks and audio feedback
         * URL, and it is appended only after its sub-answers are attached.
         */
        fun addAnsweredQuestion(qId: Long, option: RatingQuestion.Option?) {

            if (option == null)
                return

            if (selectedAnswers == null) selectedAnswers = ArrayList()

            val answer = Answer(qId, option.optionID, option.remarks, option.getAudioFeedbackUrl())

            if (option.hasValidChildQuestion()) {

                val childQuestion = option.question
                val childOptions = childQuestion?.options

                // hasValidChildQuestion is relied on to guarantee a non-null options list here.
                // Each selected child option becomes a sub-answer under the child question's id.
                for (childOption in childOptions!!) {
                    if (childOption.isSelected)
                        answer.addAnsweredQuestion(childQuestion?.questionID!!, childOption.optionID, childOption.remarks)
                }
            }

            selectedAnswers!!.add(answer)
        }

        /**
         * Sub-answers built by its own addAnsweredQuestion never carry an audio URL.
         */
        inner class Answer(var questionID: Long, var optionID: Long, var remarks: String?, var audioFeedbackUrl: String? = null) {
            var selectedAnswers: MutableList<Answer>? = null

            fun addAnsweredQuestion(qId: Long, optionId: Long, remarks: String?) {

                if (selectedAnswers == null) selectedAnswers = ArrayList()

                selectedAnswers!!.add(Answer(qId, optionId, remarks))
            }
        }

        inner class OrderItem(var odId: Long, var rating: Int)
    }

    fun addOrderRating(basicOrderRating: BasicOrderRating?, forceSkipAll: Boolean) {

        if (basicOrderRating == null)
            return

        val orderRating = OrderRating()
        orderRating.consignmentId = basicOrderRating.consignmentId
        orderRating.orderId = basicOrderRating.orderId
        orderRating.ratingCount = basicOrderRating.ratingCount

        // A basic rating carries no answers, so the skip flag comes only from forceSkipAll.
        orderRating.isSkipped = forceSkipAll

        orderRating.orderItems = null
        orderRating.selectedAnswers = null

        if (orders == null) orders = ArrayList()

        orders!!.add(orderRating)
    }

    fun addOrderRating(fullOrderRating: FullOrderRating?, forceSkipAll: Boolean) {

        if (fullOrderRating == null)
            return

        val orderRating = OrderRating()
        orderRating.objectType = fullOrderRating.objectType
        orderRating.consignmentId = fullOrderRating.consignmentId
        orderRating.orderId = fullOrderRating.orderId
        orderRating.ratingCount = fullOrderRating.ratingCount

        // forceSkipAll wins. Otherwise an order counts as skipped when no rating was given. For
        // example, forceSkipAll false and hasGivenRating true gives isSkipped false, so items and
        // answers are collected.
        if (forceSkipAll)
            orderRating.isSkipped = true
        else
            orderRating.isSkipped = !fullOrderRating.hasGivenRating()

        if (orderRating.isSkipped) {

            orderRating.orderItems = null
            orderRating.selectedAnswers = null
        } else {
            if (fullOrderRating.questions != null) {
                // First pass reads only VariantRatingQuestion entries. An option with rating 0 or
                // less is treated as unrated and left out. A rating of 4 on option id 7 becomes
                // OrderItem(7, 4).
                for (i in 0 until fullOrderRating.questions!!.size) {

                    if (fullOrderRating.questions!![i] is VariantRatingQuestion) {
                        val question = fullOrderRating.questions!![i] as VariantRatingQuestion

                        if (question.options != null) {
                            for (j in 0 until question.options!!.size) {
                                val option = question.options!![j]

                                if (option.rating > 0) {
                                    orderRating.addOrderItem(option.id, option.rating)
                                }
                            }
                        }
                    }
                }
            }

            if (fullOrderRating.questions != null) {
                // Second pass turns each RatingQuestion that has a selected option into an answer.
                for (i in 0 until fullOrderRating.questions!!.size) {

                    if (fullOrderRating.questions!![i] is RatingQuestion) {
                        val ratingQuestion = fullOrderRating.questions!![i] as RatingQuestion
                        val selected = ratingQuestion.findSelected()

                        if (selected != null) {
                            orderRating.addAnsweredQuestion(ratingQuestion.questionID, selected)
                        }
                    }
                }
            }
        }

        // Skipped orders are appended too, with their lists null.
        if (orders == null) orders = ArrayList()

        orders!!.add(orderRating)
    }
}
