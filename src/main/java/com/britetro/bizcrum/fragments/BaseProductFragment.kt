/*
 * Adds favourite handling by variant id to product fragments. The FavouriteRepository is created
 * in onCreate with this fragment as its match listener. Before that, or for ids ≤ 0, addFavourite
 * and removeFavourite return without doing anything.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.api.models.Favourite
import com.britetro.bizcrum.persistence.FavouriteBean
import com.britetro.bizcrum.persistence.FavouriteRepository

@StabilityInferred(parameters = 0)
abstract class BaseProductFragment : BaseHomeFragment(), FavouriteRepository.FavouriteMatchListener {
    private var favouriteRepository: FavouriteRepository? = null

    /**
     * Wraps the id in a one-item list, marked as a favourite, and inserts it.
     */
    fun addFavourite(variantId: Long) {
        if (variantId <= 0) {
            return
        }
        if (favouriteRepository == null) {
            return
        }
        val favourite = Favourite()
        favourite.variantId = variantId
        favourite.isFavourite = true
        val list: MutableList<Favourite> = ArrayList<Favourite>()
        list.add(favourite)
        if (favouriteRepository != null) {
            favouriteRepository!!.insert(list)
        }
    }

    protected fun getFavouriteRepository(): FavouriteRepository? {
        return favouriteRepository
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favouriteRepository = FavouriteRepository(
            requireActivity()
        )
        favouriteRepository!!.listener = this
    }

    /**
     * Deletes every stored favourite with this variant id.
     */
    fun removeFavourite(variantId: Long) {
        if (variantId <= 0) {
            return
        }
        if (favouriteRepository == null) {
            return
        }
        if (favouriteRepository != null) {
            favouriteRepository!!.deleteByVariantId(variantId)
        }
    }

    /**
     * Match results arrive here; this version ignores them, so subclasses override it.
     */
    override fun onFindMatch(matchList: List<FavouriteBean>?, sourceType: Int) {
    }
}
