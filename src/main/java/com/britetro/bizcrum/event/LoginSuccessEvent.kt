/*
 * Carries one required flag, isSyncRequired, fixed by the constructor argument.
 */
package com.britetro.bizcrum.event

class LoginSuccessEvent(var isSyncRequired: Boolean)
