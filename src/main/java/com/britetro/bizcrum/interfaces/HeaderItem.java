/*
 * Lets an item report whether it should be treated as a header.
 */
package com.britetro.bizcrum.interfaces;

public interface HeaderItem {
    boolean isHeader();
}
