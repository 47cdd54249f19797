package com.britetro.bizcrum.event

/**
 * Asks the host to send a guest to log in or register; source is the title of the screen that
 * asked.
 */
class RegisterRequestEvent(val source: String?)
