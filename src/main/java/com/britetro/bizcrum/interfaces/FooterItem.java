/*
 * Lets an item report whether it should be treated as a footer.
 */
package com.britetro.bizcrum.interfaces;

public interface FooterItem {
    boolean isFooter();
}
