package com.britetro.bizcrum.api.models

/**
 * The reply to adding variants to favourites, under the name InfiniteHybridProductListFragment
 * uses; addVariantsToFavourite returns AddToCollectionResponse.
 */
typealias MinVariantResponse = AddToCollectionResponse
