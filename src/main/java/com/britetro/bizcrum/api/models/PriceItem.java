/*
 * Declares an empty public class PriceItem with no fields or methods.
 */
package com.britetro.bizcrum.api.models;

public class PriceItem {
}
