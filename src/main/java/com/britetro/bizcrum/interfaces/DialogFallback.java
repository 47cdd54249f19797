package com.britetro.bizcrum.interfaces;

/**
 * Receives the cancel and done actions of a dialog.
 */
public interface DialogFallback {
    void onCancelAction();
    void onDoneAction();
}
