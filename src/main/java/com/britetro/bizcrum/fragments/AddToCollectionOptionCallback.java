package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.interfaces.AddToCollectionCallback;

/**
 * Carries the variant and list position from the favourite reply, so the collection chooser opens
 * for that same item.
 */
class AddToCollectionOptionCallback extends AddToCollectionCallback {

    private final FavouriteUpdateCallback callback;

    AddToCollectionOptionCallback(FavouriteUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAddToCollectionOptionSelected() {
        DynamicHomeFragment.getInteractionListener(callback.handler.fragment).handleAddToCollection(callback.variant, callback.position);
    }
}
