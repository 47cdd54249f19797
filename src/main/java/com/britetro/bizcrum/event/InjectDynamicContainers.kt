/*
 * Carries no fields, so the class itself is the only signal.
 */
package com.britetro.bizcrum.event

class InjectDynamicContainers
