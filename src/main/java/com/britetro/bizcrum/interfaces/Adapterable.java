/*
 * Combines the header and footer checks into one type that list items can implement.
 */
package com.britetro.bizcrum.interfaces;

public interface Adapterable extends HeaderItem, FooterItem {
}
