/*
 * Forwards a selected add-to-collection option to the listener that
 * EntityProductListFragment.getListener returns for the wrapped callback's fragment, passing that
 * callback's variant and list position.
 */
package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.interfaces.AddToCollectionCallback;

class CollectionOptionCallback extends AddToCollectionCallback {

    final  FavouriteCallback callback;


    CollectionOptionCallback(FavouriteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAddToCollectionOptionSelected() {
        EntityProductListFragment.getListener(this.callback.handler.fragment).handleAddToCollection(this.callback.variant,this.callback.position);
    }
}
