/*
 * Keeps pending view highlights in first-in, first-out order; dequeue and poll remove from the
 * front, peek only reads it, and enqueue appends unless that view id is already queued.
 */
package com.britetro.bizcrum.models

class HighlightViewQueue {
    private val queue = mutableListOf<HighlightViewData>()

    fun enqueue(item: HighlightViewData) {
        // An item for the same view id replaces the queued one in place
        val exists = queue.withIndex().find { (_, value) ->
            return@find value.targetView.id == item.targetView.id
        }
        exists?.let {
            queue.removeAt(it.index)
            queue.add(it.index, item)
        } ?: queue.add(item)
    }

    fun dequeue(): HighlightViewData? {
        return if (queue.isNotEmpty()) queue.removeAt(0) else null
    }

    fun peek(): HighlightViewData? {
        return queue.firstOrNull()
    }

    fun isEmpty(): Boolean {
        return queue.isEmpty()
    }

    fun size(): Int {
        return queue.size
    }

    fun clear() {
        queue.clear()
    }

    // Alias for dequeue
    fun poll(): HighlightViewData? = dequeue()
}
