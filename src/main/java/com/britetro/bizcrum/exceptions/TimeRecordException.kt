/*
 * Unchecked exception for time-record errors that carries a nullable message.
 */
package com.britetro.bizcrum.exceptions

class TimeRecordException(message: String?): RuntimeException(message)
