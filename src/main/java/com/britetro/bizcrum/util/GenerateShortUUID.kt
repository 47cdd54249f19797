/*
 * Builds random strings from a 66-character alphabet drawn with SecureRandom, optionally split
 * into groups by a spacer character.
 */
package com.britetro.bizcrum.util

import java.security.SecureRandom
import java.util.Random

object GenerateShortUUID {


    private const val chars =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-~!@"

    private val rng: Random = SecureRandom()

    private fun randomChar(): Char {
        return chars[rng.nextInt(chars.length)]
    }

    @JvmStatic
    fun randomUUID(length: Int): String {
        val builder = StringBuilder()
        var i = length
        while (i > 0) {
            builder.append(randomChar())
            i--
        }
        return builder.toString()
    }

    fun randomUUID(length: Int, spacing: Int, spacerChar: Char): String {
        val builder = StringBuilder()
        var counter = 0
        var i = length
        while (i > 0) {
            // A spacer is added only before a character that follows a full group, so none trails;
            // for example, length 6, spacing 2 and '-' give "ab-cd-ef".
            if (counter == spacing) { // add spacer and reset counter
                builder.append(spacerChar)
                counter = 0
            }
            builder.append(randomChar())
            counter++
            i--
        }
        return builder.toString()
    }
}
