package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.interfaces.AddToCollectionCallback;

/**
 * Carries the variant and list position from the favourite reply, so the collection chooser opens
 * for that same item.
 */
class AddToCollectionOptionCallback extends AddToCollectionCallback {

    private final HomeFavouriteUpdateCallback callback;

    AddToCollectionOptionCallback(HomeFavouriteUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAddToCollectionOptionSelected() {
        DynamicHomeFragment.getInteractionListener(callback.handler.fragment).handleAddToCollection(callback.variant, callback.position);
    }
}

/**
 * Callback for the add to collection option of the favourite snackbar.
 *
 */
class VariantAddToCollectionOptionCallback extends AddToCollectionCallback {

    final VariantFavouriteCallback callback;

    VariantAddToCollectionOptionCallback(VariantFavouriteCallback favouriteCallback) {
        this.callback = favouriteCallback;
    }

    /**
     * Reuses the variant and list position of the favourite request that raised the snackbar, so
     * the collection handler acts on the same item.
     */
    @Override
    public void onAddToCollectionOptionSelected() {
        ProductListFragment.getListener(callback.tapListener.fragment).handleAddToCollection(
                callback.variant, callback.position);
    }

}
