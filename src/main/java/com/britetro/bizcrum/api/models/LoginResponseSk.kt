/*
 * A login response extending BaseApiResponse; its SKUser payload can be changed and is null until
 * set.
 */
package com.britetro.bizcrum.api.models

data class LoginResponseSk(var payload: SKUser? = null) : BaseApiResponse()
