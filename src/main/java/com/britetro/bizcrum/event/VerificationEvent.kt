/*
 * Holds which kind of verification applies: any, GST, document or bank details.
 */
package com.britetro.bizcrum.event

class VerificationEvent (var verificationType: VERIFICATION_TYPE) {
    public enum class VERIFICATION_TYPE {
        ANY,
        GST,
        DOC,
        BANK_DETAILS
    }
}
