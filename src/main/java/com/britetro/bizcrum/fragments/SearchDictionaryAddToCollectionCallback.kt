/*
 * Adapts the add-to-collection option of AddToCollectionCallback to a SearchDictionaryFragment:
 * choosing it passes the captured variant and list position to the fragment's InteractionListener
 * through handleAddToCollection.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.AddToCollectionCallback
import com.britetro.bizcrum.models.SkVariant

class SearchDictionaryAddToCollectionCallback(private val fragment: SearchDictionaryFragment,
                                              private val mSkVariant: SkVariant,
                                              private val position: Int) : AddToCollectionCallback() {

    override fun onAddToCollectionOptionSelected() {
        fragment.mListener!!.handleAddToCollection(mSkVariant, position)
    }

}
