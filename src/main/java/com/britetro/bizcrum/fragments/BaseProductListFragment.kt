/*
 * Keeps a product list fragment's variants marked as favourite or not. loadFavouriteMatches
 * collects the ids of every variant and asks the repository with source type 0. The result comes
 * back through onFindMatch, which sets each variant's isFavourite flag and refreshes the adapter.
 * The variant and filter lists are created empty in onCreate, and the adapter is assigned by
 * subclasses.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.persistence.FavouriteBean

@StabilityInferred(parameters = 0)
open class BaseProductListFragment : ProductListDynamicConfigurationFragment() {

    @JvmField
    internal var adapter: SkProductAdapter? = null

    @JvmField
    internal var variantList: ArrayList<SkVariant>? = null

    @JvmField
    internal var filterList: ArrayList<GenericFilter>? = null

    interface FilterListUpdateListener{
        fun onNewListLoaded(total : String?);
    }

    /**
     * Does nothing for an empty list. Otherwise the ids follow list order, and duplicate ids are
     * kept.
     */
    protected fun loadFavouriteMatches() {
        if (variantList != null && !variantList!!.isEmpty()) {
            var idList: ArrayList<Long>? = null
            for (variant in variantList!!) {
                if (idList == null) {
                    idList = ArrayList()
                }
                idList.add(variant.id)
            }
            findFavourites(idList, 0)
        }
    }

    /**
     * With no ids or no repository, onFindMatch is called at once with null. For source type 0,
     * that clears every flag.
     */
    protected fun findFavourites(variantIdList: List<Long>?, sourceType: Int) {
        val repository = getFavouriteRepository()
        if (variantIdList == null || variantIdList.isEmpty() || repository == null) {
            onFindMatch(null, sourceType)
        } else {
            repository.findMatchingFavourites(variantIdList, sourceType)
        }
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        variantList = ArrayList()
        filterList = ArrayList()
    }

    /**
     * Source type 0 is a full refresh: all flags are cleared, then the matches are applied. Other
     * types only add flags. Every variant with a matching id is marked, including duplicates.
     */
    override fun onFindMatch(matchList: List<FavouriteBean>?, sourceType: Int) {
        super.onFindMatch(matchList, sourceType)
        if (variantList == null || variantList!!.isEmpty()) {
            return
        }
        if (sourceType == 0) {
            //clear existing
            for (index in variantList!!.indices) {
                variantList!![index].isFavourite = false
            }
        }

        var hasMatch = false

        if (matchList != null) {
            for (favouriteBean in matchList) {
                for (variant in variantList!!) {
                    if (favouriteBean != null && variant.id == favouriteBean.variantId) {
                        hasMatch = true
                        variant.isFavourite = true
                    }
                }
            }
        }

        // The adapter is refreshed only while the fragment is active, and only if a flag was set
        // or a full refresh cleared the flags.
        if (isFragmentActive()) {
            if (hasMatch && adapter != null) {
                adapter?.notifyDataSetChanged();
            } else if (sourceType == 0 && adapter != null) {
                adapter?.notifyDataSetChanged();
            }
        }
    }

    companion object {
        private val TAG = BaseProductListFragment::class.java.simpleName
    }

}
