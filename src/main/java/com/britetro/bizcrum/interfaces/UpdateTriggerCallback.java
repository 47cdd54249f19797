/*
 * Callback for the outcomes of an update check: already running, error, nothing available,
 * cancelled.
 */
package com.britetro.bizcrum.interfaces;

public interface UpdateTriggerCallback {
    void updateAlreadyRunning();

    void onUpdateError(boolean show, String message);

    void noUpdateAvailable();

    void onUpdateCancelled(boolean force);
}
