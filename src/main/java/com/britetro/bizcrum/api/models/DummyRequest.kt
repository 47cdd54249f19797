/*
 * Wraps a single integer field named constant, which defaults to 0.
 */
package com.britetro.bizcrum.api.models

data class DummyRequest(var constant: Int = 0)
