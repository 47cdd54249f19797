/*
 * Comparison function for sorting HomeContainers. It returns 1 when only the first container has
 * one of the trailing types, -1 when only the second does, and 0 otherwise.
 */
package com.britetro.bizcrum.viewmodels

import com.britetro.bizcrum.models.HomeContainer

// Pushes containers of type -1, 1001, 606 and 607 behind the others, checked in that order
private object UniqueListOrder : (HomeContainer?, HomeContainer?) -> Int {
    override fun invoke(p1: HomeContainer?, p2: HomeContainer?): Int {
        // Both arguments must be non-null, or the !! throws. The first type that tells the pair
        // apart decides the result. For example, with p1 of type -1 and p2 of type
        // CONTAINER_PLP_CARD, the result is 1, so the type -1 container sorts after the card.
        if (p1!!.type == -1 && p2!!.type != -1) {
            return 1
        } else if (p1.type != -1 && p2!!.type == -1) {
            return -1
        } else if (p1.type == HomeContainer.CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION && p2!!.type != HomeContainer.CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION) {
            return 1
        } else if (p1.type != HomeContainer.CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION && p2!!.type == HomeContainer.CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION) {
            return -1
        } else if (p1.type == HomeContainer.CONTAINER_PLP_CARD && p2!!.type != HomeContainer.CONTAINER_PLP_CARD) {
            return 1
        } else if (p1.type != HomeContainer.CONTAINER_PLP_CARD && p2!!.type == HomeContainer.CONTAINER_PLP_CARD) {
            return -1
        } else if (p1.type == HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS && p2!!.type != HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS) {
            return 1
        } else if (p1.type != HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS && p2!!.type == HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS) {
            return -1
        }

        // Two containers with the same trailing type, or two with other types, compare equal, so a
        // stable sort keeps their input order.
        return 0
    }
}
