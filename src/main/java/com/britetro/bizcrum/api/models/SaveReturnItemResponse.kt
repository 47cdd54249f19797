/*
 * Response to saving a return item, adding no fields of its own.
 */
package com.britetro.bizcrum.api.models

class SaveReturnItemResponse : BaseApiResponse()
