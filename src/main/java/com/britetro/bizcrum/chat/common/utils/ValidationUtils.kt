/*
 * Treats a string as a valid JID only when it is non-empty and matches Android's email-address
 * pattern.
 */
package com.britetro.bizcrum.chat.common.utils

import android.text.TextUtils
import android.util.Patterns

fun String.isValidJid(): Boolean = !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
