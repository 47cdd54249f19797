// Stand-in for the TastyToast library (com.sdsmdg.tastytoast): only the toast-type constants that callers pass on.
package com.sdsmdg.tastytoast;

public class TastyToast {

    public static final int WARNING = 2;

    private TastyToast() {
    }
}
