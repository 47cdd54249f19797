/*
 * Declares an empty final class with no fields or methods.
 */
package com.britetro.bizcrum.activities;

public final class EmptyMarker {
}
