/*
 * Turns kotlinx-datetime dates and instants into display strings and parses ISO-8601 text back
 * into instants. Dates read Today or Yesterday relative to the device zone, and otherwise
 * M/d/yyyy. Times are zero-padded HH:mm, either in UTC or in the device zone. The isoFormatted,
 * localDate and localTime properties all work in UTC.
 */
package com.britetro.bizcrum.chat.common.utils

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime

private fun LocalDate.getDateFormatted(): String =
    this.toJavaLocalDate().format(getDateTimeFormatter())

private fun getDateTimeFormatter(): DateTimeFormatter =
    DateTimeFormatter.ofPattern("M/d/yyyy")
        .withZone(ZoneOffset.UTC)

val LocalDate.formattedInCurrentZone: String
    get() {
        // Today and yesterday are computed again on each access, so the label moves at local
        // midnight. A date taken from localDate is in UTC, so near midnight it can differ from the
        // device zone's today.
        return when (this) {
            getTodayInCurrentZone() -> "Today"
            getYesterdayInCurrentZone() -> "Yesterday"
            else -> this.getDateFormatted()
        }
    }

private fun getIsoDateTimeFormatter(): DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        .withZone(ZoneOffset.UTC)

val Instant.isoFormatted: String
    get() = getIsoDateTimeFormatter().format(this.toJavaInstant().atOffset(ZoneOffset.UTC))

val Instant.localDate: LocalDate
    get() = this.getLocalDateTime().date

private fun Instant.getLocalDateTime(): LocalDateTime =
    this.toLocalDateTime(TimeZone.UTC)

private fun Instant.getLocalDateTimeInCurrentZone(): LocalDateTime =
    this.toLocalDateTime(TimeZone.currentSystemDefault())

val Instant.localTime: String
    get() = "${this.getLocalDateTime().hour.getTwoDigit()}:${this.getLocalDateTime().minute.getTwoDigit()}"

val Instant.localTimeInCurrentZone: String
    get() = "${this.getLocalDateTimeInCurrentZone().hour.getTwoDigit()}:${this.getLocalDateTimeInCurrentZone().minute.getTwoDigit()}"

private fun getTodayInCurrentZone(): LocalDate =
    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

/**
 * Pads single digits, so 7 becomes 07, while 10 and above come back unchanged.
 */
private fun Int.getTwoDigit(): String {
    return if (this < 10) "0$this" else this.toString()
}

private fun getYesterdayInCurrentZone(): LocalDate = getTodayInCurrentZone().minus(1, DateTimeUnit.DAY)

fun String.toInstantFromISO(): Instant {
    return try {
        // Appends Z only when the text has no trailing Z and no offset after the T. A bare
        // timestamp is therefore read as UTC, while one ending in +02:00 is parsed as written.
        Instant.parse(if (!this.endsWith("Z") && !Regex("T.*[+-]\\d{2}(:?\\d{2})?$").containsMatchIn(this)) this + "Z" else this)
    } catch (e: Exception) {
        println("MARLO toInstantFromISO :: ${e.localizedMessage}")
        // Any parse failure returns the current time instead of throwing, so callers cannot tell
        // bad input from a real timestamp.
        Clock.System.now()
    }
}
