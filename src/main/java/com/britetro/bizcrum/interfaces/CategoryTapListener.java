/*
 * Generic interface that declares no methods; implementers only supply its type parameter.
 */
package com.britetro.bizcrum.interfaces;

public interface CategoryTapListener<T> {
}
