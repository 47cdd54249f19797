/*
 * Orders home containers by type rank: unmatched types first, then
 * CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS, then CONTAINER_PLP_CARD, then
 * CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION, with type -1 always last.
 */
package com.britetro.bizcrum.viewmodels

import com.britetro.bizcrum.models.HomeContainer

internal object HomeContainerOrder : (HomeContainer, HomeContainer) -> Int {
    override fun invoke(first: HomeContainer, second: HomeContainer): Int {
        // Earlier checks win, so a -1 container (compared with a NO_DATA one) gets 1 and is placed
        // after it; a positive result moves first after second.
        return if (first.type == -1 && second.type != -1) {
            1
        } else if (first.type != -1 && second.type == -1) {
            -1
        } else if (first.type == HomeContainer.CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION && second.type != HomeContainer.CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION) {
            1
        } else if (first.type != HomeContainer.CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION && second.type == HomeContainer.CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION) {
            -1
        } else if (first.type == HomeContainer.CONTAINER_PLP_CARD && second.type != HomeContainer.CONTAINER_PLP_CARD) {
            1
        } else if (first.type != HomeContainer.CONTAINER_PLP_CARD && second.type == HomeContainer.CONTAINER_PLP_CARD) {
            -1
        } else if (first.type == HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS && second.type != HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS) {
            1
        } else if (first.type != HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS && second.type == HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS) {
            -1
        } else {
            // Same rank, or both types unranked, compares equal, so a stable sort keeps their
            // incoming order.
            0
        }
    }
}
