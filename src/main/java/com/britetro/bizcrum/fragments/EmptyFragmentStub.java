/*
 * Declares an empty final class with no fields or methods.
 */
package com.britetro.bizcrum.fragments;

public final class EmptyFragmentStub {
}
