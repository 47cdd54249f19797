/*
 * Adds no fields, so it carries only what BaseRequest declares.
 */
package com.britetro.bizcrum.api.models

class GetVerificationRequest : BaseRequest()
