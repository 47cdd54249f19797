/*
 * Describes one payment choice with its display texts, modes, discount, advance amount and breakup
 * entries.
 */
package com.britetro.bizcrum.api.models

import java.util.ArrayList

data class PaymentOptions(var option:String?=null,var text: String?=null, var mode:ArrayList<String>?=null, var subText:String?=null, var popupText: String?=null, var isCODDependent: Boolean=false, var discount: Discount?=null, var advancePayment: Int=0, var paymentBreakup: List<Questions>?=null,var active: Boolean=false) {
    /**
     * Declared inner, so each Discount is built from an enclosing PaymentOptions.
     */
    inner class Discount (var type: String?= null, var value: Double=0.0, var amount: Long=0)
}
