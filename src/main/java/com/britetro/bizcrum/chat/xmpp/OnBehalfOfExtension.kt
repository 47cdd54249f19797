/*
 * Defines an extension element with one user string, written as on_behalf_of in a fixed namespace.
 * OnBehalfOfProvider reads it back.
 */
package com.britetro.bizcrum.chat.xmpp

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.StringUtils

class OnBehalfOfExtension(val user: String) : ExtensionElement {
    override fun getNamespace(): String = "custom:namespace"

    override fun getElementName(): String = "on_behalf_of"

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        // The user text is XML-escaped, and both toXML overloads emit the same markup.
        return "<$elementName xmlns='$namespace'>${StringUtils.escapeForXmlText(user)}</$elementName>"
    }

    override fun toXML(string: String?): String {
        return "<$elementName xmlns='$namespace'>${StringUtils.escapeForXmlText(user)}</$elementName>"
    }


}
