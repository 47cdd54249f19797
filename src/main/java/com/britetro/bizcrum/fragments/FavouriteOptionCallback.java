/*
 * Handles the add-to-collection option on the favourite snackbar by passing the favourited variant
 * and its list position to the fragment's interaction listener.
 */
package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.interfaces.AddToCollectionCallback;

class FavouriteOptionCallback extends AddToCollectionCallback {
    final FavouriteUpdateCallback parent;

    FavouriteOptionCallback(FavouriteUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAddToCollectionOptionSelected() {
        BrandShopFragment.getInteractionListener(parent.listener.brandShopFragment).handleAddToCollection(parent.variant, parent.position);
    }
}
