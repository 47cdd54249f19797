/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.britetro.bizcrum.event

class UpdateInstalledEvent {
}
