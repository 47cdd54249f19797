/*
 * Declares an empty abstract base type for API request models.
 */
package com.britetro.bizcrum.api.models

abstract class BaseApiRequest
