package com.britetro.bizcrum.tools;

/**
 * Shared constants.
 */
public final class Constants {

    /**
     * View type of the loading row at the end of the home list (MasterHomeAdapter inflates
     * viewholder_infinite_loader for -1).
     */
    public static final int VIEW_TYPE_LOADER = -1;

    private Constants() {
    }

    /**
     * Tab indexes of the orders screen (OrderMasterFragment.newInstance(source, index, header)).
     */
    public static final class Fragments {
        public static final int ACTIVE_ORDERS = 0;

        private Fragments() {
        }
    }
}
