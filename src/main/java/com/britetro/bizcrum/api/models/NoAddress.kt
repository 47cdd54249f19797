/*
 * Declares an empty class with no fields or behaviour.
 */
package com.britetro.bizcrum.api.models

class NoAddress
