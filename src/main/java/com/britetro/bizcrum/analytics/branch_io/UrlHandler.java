/*
 * Declares an empty public class in the branch_io package, with no members.
 */
package com.britetro.bizcrum.analytics.branch_io;

public class UrlHandler {
}
