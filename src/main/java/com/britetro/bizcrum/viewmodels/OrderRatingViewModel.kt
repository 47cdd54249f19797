/*
 * Collects one user's rating of an order across screens and packs it into a SendOrderLevelRatings
 * request. The stored state covers the order id, order item ids, a smiley rating and chosen
 * answers for each item, order-level answers keyed by question id, and an audio question and URL
 * for each order. getOrderRatingData reads all of this back and fills in 0 or empty lists where
 * nothing was set. Setters add to the held maps and lists in place, and that emits no LiveData
 * update; only the flag and question LiveData are handed to observers. resetViewModel empties
 * everything before the next order.
 */
package com.britetro.bizcrum.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britetro.bizcrum.models.userRating.orderItemsToRate.Data
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Question
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderItem
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderSelectedAnswer
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.SelectedAnswer
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.SendOrderLevelRatings

class OrderRatingViewModel : ViewModel() {
    private var data = MutableLiveData<Data?>()
    private val isRatingChanged = MutableLiveData<Boolean>()
    /**
     * The getter returns 101 while this is unset, but resetViewModel stores 0, so the value after
     * a reset differs from the value at first use.
     */
    private val lastTouchedView = MutableLiveData<Int>()
    private val orderId = MutableLiveData<Long?>()
    /**
     * Both audio maps are keyed by order id, so each order holds one audio URL and one audio
     * question, and a later set overwrites the earlier one.
     */
    private val audioUrls = MutableLiveData<HashMap<Long, String?>?>()
    private val audioSelectedAnswer = MutableLiveData<HashMap<Long, Int?>?>()
    private val orderItemIds = MutableLiveData<ArrayList<Int>?>()
    private var selectedQuestion = MutableLiveData<Question?>()
    /**
     * Answers are keyed by their questionID, so each question keeps one order-level answer and the
     * latest add replaces the earlier one.
     */
    private val mapOfOrderSelectedAnswer = MutableLiveData<HashMap<Int, OrderSelectedAnswer?>?>()
    private val orderItemsList = MutableLiveData<ArrayList<OrderItem>?>()
    private val selectedAnswersIsEmpty = MutableLiveData<Boolean>()
    private val recordingChecker = MutableLiveData<Boolean>()

    //to capture each order item rating and its selected options, capture in a hashmap => so create different livedata objects
    private val mapOfOrderItemSmileyRating = MutableLiveData<HashMap<Int, Int?>?>()     //key first integer includes order Item ID and next integer includes orderItemRating
    private val mapOfSelectedAnswers = MutableLiveData<HashMap<Int, ArrayList<SelectedAnswer>>?>() //key first integer includes order Item ID and next list includes selected answers of that orderItem

    /**
     * This gives null either when no audio map exists yet or when the order id has no entry.
     */
    private fun getAudioSelOptionVal(orderId: Long): Int? {
        if (audioSelectedAnswer.value == null) return null
        return audioSelectedAnswer.value!![orderId]
    }

    /**
     * This returns null until an audio map exists. A missing order id falls back to 0, and a
     * missing stored value falls back to questionID 0.
     */
    private fun getAudioSelectedAnswer(): OrderSelectedAnswer? {
        if (audioSelectedAnswer.value == null) return null
        return OrderSelectedAnswer(
            questionID = getAudioSelOptionVal(getOrderId()?:0)?:0,
            audioFeedbackUrl = getAudioUrl(getOrderId()?:0)
        )
    }

    private fun getAudioUrl(orderId: Long): String? {
        // A missing map returns "" but a missing key returns null; both count as no audio in the
        // isNullOrEmpty check used for delivery ratings.
        if (audioUrls.value == null) return ""
        return audioUrls.value!![orderId]
    }

    private fun getOrderItemIds(): ArrayList<Int> {
        return orderItemIds.value ?: ArrayList()
    }

    private fun getOrderItemSmileyRating(orderItemId: Int): Int? {
        return mapOfOrderItemSmileyRating.value?.get(orderItemId)
    }

    /**
     * If the map is null, this also stores an empty map as a side effect. Null answers are
     * skipped, and the order follows HashMap iteration, so it is not insertion order.
     */
    private fun getOrderSelectedAnswerList(): ArrayList<OrderSelectedAnswer> {
        val list: ArrayList<OrderSelectedAnswer> = ArrayList()
        if (mapOfOrderSelectedAnswer.getValue() == null) {
            mapOfOrderSelectedAnswer.setValue(HashMap())
            return ArrayList()
        }
        for (i in mapOfOrderSelectedAnswer.getValue()!!.keys) {
            mapOfOrderSelectedAnswer.getValue()!![i]?.let { list.add(it) }
        }
        return list
    }

    /**
     * The list is rebuilt from scratch on every call, one OrderItem per stored id in insertion
     * order, with rating 0 when none was set and answers deduplicated.
     */
    private fun setAndGetOrderItemList(): ArrayList<OrderItem> {
        orderItemsList.setValue(ArrayList())
        for (orderItemId in getOrderItemIds()) {
            orderItemsList.getValue()?.add(
                OrderItem(
                    orderItemId = orderItemId,
                    orderItemRating = getOrderItemSmileyRating(orderItemId) ?: 0,
                    selectedAnswers = getOrderSelectedAnswers(orderItemId)
                )
            )
        }
        return orderItemsList.value ?: ArrayList()
    }

    /**
     * The map is created on first use, so this can be called before any reset.
     */
    fun addOrderSelectedAnswer(selectedAnswer: OrderSelectedAnswer) {
        if (mapOfOrderSelectedAnswer.getValue() == null) mapOfOrderSelectedAnswer.setValue(
            HashMap()
        )
        mapOfOrderSelectedAnswer.getValue()!![selectedAnswer.questionID] = selectedAnswer
    }

    fun getLastTouchedView(): Int {
        return lastTouchedView.value ?: 101
    }

    fun getListOfSelectedRatingsForDelivery(): ArrayList<OrderSelectedAnswer> {
        val list: ArrayList<OrderSelectedAnswer> = getOrderSelectedAnswerList()
        // The audio answer is appended only when it exists, the current order has a non-empty URL
        // and no equal answer is already in the list.
        val audioAnswer = getAudioSelectedAnswer()
        if (!getAudioUrl(getOrderId()?:0).isNullOrEmpty() && audioAnswer != null && !list.contains(audioAnswer)) list.add(audioAnswer)
        return list
    }

    fun getOrderId(): Long? {
        return orderId.getValue()
    }

    /**
     * A negative position gives 0, and so does a null id list.
     */
    fun getOrderItemId(position: Int): Int {
        return if (position < 0) 0
        else orderItemIds.getValue()?.get(position) ?: 0

    }

    /**
     * skipped is always false here, and the order id falls back to 0 when unset. Building the
     * items overwrites orderItemsList with a fresh list.
     */
    fun getOrderRatingData(): SendOrderLevelRatings {
        return SendOrderLevelRatings(
            orderId = getOrderId() ?: 0,
            orderItems = setAndGetOrderItemList(),
            orderSelectedAnswers = getListOfSelectedRatingsForDelivery(),
            skipped = false
        )
    }

    fun getOrderSelectedAnswers(orderItemId: Int): ArrayList<SelectedAnswer> {
        // The result is a new list, so editing it leaves the stored answers unchanged. distinct
        // relies on SelectedAnswer equality, so [a, b, a] becomes [a, b].
        return ArrayList((mapOfSelectedAnswers.value?.get(orderItemId) ?: ArrayList<SelectedAnswer>()).distinct())
    }

    fun getParticularOrderQuestion(position: Int): Question? {
        // Only the first question of the item at that position is returned, and a null data or
        // null items gives null.
        return data.value?.items?.get(position)?.questions?.get(0)
    }

    fun getRatingsData(): Data? {
        return data.getValue()
    }

    fun getRecordingCheckObserver(): MutableLiveData<Boolean> {
        return recordingChecker
    }

    fun getSelectedQues(): MutableLiveData<Question?> {
        return selectedQuestion
    }

    fun isRatingChanged(isChanged: Boolean) {
        isRatingChanged.value = isChanged
    }

    fun isRatingChangedObserver(): MutableLiveData<Boolean> {
        return isRatingChanged
    }

    fun isSelectedAnswerEmptyObserver(): MutableLiveData<Boolean> {
        return selectedAnswersIsEmpty
    }

    fun recordingDoneUpdate(flag: Boolean) {
        recordingChecker.value = flag
    }

    /**
     * data and selectedQuestion get new LiveData objects, while the other fields keep their
     * objects and only have their values replaced.
     */
    fun resetViewModel() {
        data = MutableLiveData<Data?>()
        isRatingChanged.value = false
        lastTouchedView.value = 0
        orderId.value = 0
        audioUrls.value = HashMap()
        audioSelectedAnswer.value = HashMap()
        orderItemIds.value = ArrayList()
        selectedQuestion = MutableLiveData<Question?>()
        mapOfOrderSelectedAnswer.value = HashMap()
        mapOfOrderItemSmileyRating.value = HashMap()
        mapOfSelectedAnswers.value = HashMap()
        orderItemsList.value = ArrayList()
        selectedAnswersIsEmpty.value = false
        recordingChecker.value = false
    }

    fun setAudioSelOption(orderId: Long, questionId: Int) {
        if (audioSelectedAnswer.getValue() == null) audioSelectedAnswer.setValue(HashMap())
        audioSelectedAnswer.getValue()!![orderId] = questionId
    }

    fun setAudioUrl(orderId: Long, fileUrl: String?) {
        if (audioUrls.getValue() == null) audioUrls.setValue(HashMap())
        // A null URL is stored as "", which the delivery-ratings check treats the same as no
        // recording.
        audioUrls.getValue()!![orderId] = fileUrl ?: ""
    }

    fun setLastTouchedView(viewTouched: Int) {
        lastTouchedView.value = viewTouched
    }

    fun setOrderId(orderId: Long) {
        this.orderId.value = orderId
    }

    fun setOrderItemIds(orderItemId: Int) {
        if (orderItemIds.value == null) orderItemIds.value = ArrayList()
        // Duplicate ids are dropped and the first-insertion order is kept: adding 5, 3, 5 gives
        // [5, 3].
        if (!orderItemIds.value!!.contains(orderItemId)) orderItemIds.value?.add(orderItemId)
    }

    fun setOrderItemSmileyRating(orderItemId: Int, smileyRating: Int) {
        if (mapOfOrderItemSmileyRating.value == null) mapOfOrderItemSmileyRating.value = HashMap()
        mapOfOrderItemSmileyRating.value?.set(orderItemId, smileyRating)
        // Setting a rating clears that item's selected answers, so answers must be set after the
        // rating or they are lost.
        setOrderSelectedAnswers(orderItemId, ArrayList())
    }

    fun setOrderSelectedAnswers(orderItemId: Int, selectedAnswers: ArrayList<SelectedAnswer>) {
        if (mapOfSelectedAnswers.value == null) mapOfSelectedAnswers.value = HashMap()
        // The given list is stored as is rather than copied, and it replaces any earlier answers
        // for that item.
        mapOfSelectedAnswers.value?.put(orderItemId, selectedAnswers)
    }

    fun setRatingsData(data: Data?) {
        this.data.setValue(data)
    }

    fun setSelectedAnswerEmpty(isEmpty: Boolean) {
        selectedAnswersIsEmpty.value = isEmpty
    }

    fun setSelectedQuestion(selectionQues: Question) {
        selectedQuestion.setValue(selectionQues)
    }
}
