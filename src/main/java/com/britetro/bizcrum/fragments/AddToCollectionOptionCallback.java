/*
 * Forwards the add-to-collection choice to the product list fragment's listener, using the
 * variant, position and fragment reached through the wrapped favourite callback.
 */
package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.interfaces.AddToCollectionCallback;

/**
 * Callback for the add to collection option of the favourite snackbar.
 *
 */
class VariantAddToCollectionOptionCallback extends AddToCollectionCallback {

    final VariantFavouriteCallback callback;

    VariantAddToCollectionOptionCallback(VariantFavouriteCallback favouriteCallback) {
        this.callback = favouriteCallback;
    }

    @Override
    public void onAddToCollectionOptionSelected() {
        // The fragment is read from the wrapped callback's tap listener, so that chain must be set
        // before this option is chosen.
        ProductListFragment.getListener(callback.tapListener.fragment).handleAddToCollection(
                callback.variant, callback.position);
    }

}
