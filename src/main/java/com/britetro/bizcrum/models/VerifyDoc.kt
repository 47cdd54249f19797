/*
 * Holds an order's document-verification data; the document counts as verified only when its type
 * passes Methods.valid and orderVerifyDone is above zero.
 */
package com.britetro.bizcrum.models

import com.britetro.bizcrum.tools.Methods

data class VerifyDoc(
    var orderVerifyType: String? = null,
    var orderVerifyDoc: String? = null,
    var orderVerifyDone: Long = 0L,
    var options: List<SelectableKeyValueItem>? = null,
) {
    private val isDocumentVerified: Boolean
        get() = Methods.valid(orderVerifyType) && orderVerifyDone > 0

    fun equalsDocType(docType: String): Boolean {
        return orderVerifyType != null && orderVerifyType == docType
    }
}
