/*
 * Turns a parsed on_behalf_of element back into an OnBehalfOfExtension, using its text content as
 * the user.
 */
package com.britetro.bizcrum.chat.xmpp

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser

class OnBehalfOfProvider : ExtensionElementProvider<OnBehalfOfExtension>() {
    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment
    ): OnBehalfOfExtension {
        // An empty element gives an empty user string.
        val user = parser.nextText()
        return OnBehalfOfExtension(user)
    }
}
