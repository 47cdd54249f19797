/*
 * Carries an optional card type, action and count, all null by default.
 */
package com.britetro.bizcrum.event

class HomePageCardActionEvent(
        var cardType: CardType? = null,
        var action: String? = null,
        var cardCount: String? = null
) {
    enum class CardType(var value: String) {
        ALL("All"), NDR("NDR"), Arrived_in_City("Arrived in City"),
        Rating("Rating"), DarkStoreArriving("DarkStoreArriving");

        /**
         * Prints the label, e.g. Arrived_in_City gives "Arrived in City".
         */
        override fun toString(): String {
            return "$value"
        }
    }
}
