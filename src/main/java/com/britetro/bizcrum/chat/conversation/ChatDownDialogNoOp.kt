/*
 * A shared zero-argument callback whose invocation has no effect.
 */
package com.britetro.bizcrum.chat.conversation

internal object ChatDownDialogNoOp : Function0<Unit> {
    override fun invoke() {}
}
