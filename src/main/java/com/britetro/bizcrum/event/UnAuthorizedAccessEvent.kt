/*
 * Holds an unauthorized-access notice: whether to show an alert, a message and a description.
 */
package com.britetro.bizcrum.event

class UnAuthorizedAccessEvent (var isShowAlert: Boolean, var message: String, var description: String)
