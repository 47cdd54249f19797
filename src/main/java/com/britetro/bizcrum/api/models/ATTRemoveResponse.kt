/*
 * Response type that adds no fields or behaviour to BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class ATTRemoveResponse: BaseApiResponse() {
}
