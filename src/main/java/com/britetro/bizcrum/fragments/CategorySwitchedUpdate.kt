/*
 * Applies a super category switch from a home page entity and then refreshes the home screen.
 * update() first rewrites the shared SelectedSuperCategory singleton, then saves the choice as the
 * current user's preference, and then sends one CleverTap event and one Segment event. After a
 * short pause it asks the view model whether the switch needs the initial API calls, and only then
 * reloads the fragment's listing.
 */
package com.britetro.bizcrum.fragments

import com.segment.analytics.Properties
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.SelectedSuperCategoryData
import com.britetro.bizcrum.api.models.UserPreference
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import kotlinx.coroutines.delay
import java.util.Locale

class CategorySwitchedUpdate(
    private val entity: HomePageEntity,
    private val fragment: DynamicHomeFragmentV2
) {
    suspend fun update() {
        val selectedSuperCategory = SelectedSuperCategory.getInstance()
        // The old name is read before the fields below overwrite it, so the Segment event can
        // report both the old and the new category.
        val oldCat = selectedSuperCategory?.categoryName
        // Each step is a safe call, so if getInstance returns null, the whole singleton update is
        // skipped and the rest of the method still runs.
        selectedSuperCategory?.categoryId = entity.headerSuperCatId
        selectedSuperCategory?.categoryName = entity.displayName
        selectedSuperCategory?.categoryIconUrl = entity.selectedIconUrl
        selectedSuperCategory?.reloadRequire = true
        selectedSuperCategory?.updatePreferredCategory(false)
        val currentUser = BUser.getCurrentUser()
        if (currentUser != null) {
            currentUser.preference =
                UserPreference(
                    SelectedSuperCategoryData(
                        entity.headerSuperCatId ?: 0L,
                        entity.displayName,
                        entity.selectedIconUrl
                    )
                )
            currentUser.saveInBackground()
        }
        CleverTapEvent.Builder()
            .createEvent(fragment.context, "event_home")
            .setAction("supercat_toggle_click").setLabel(
                entity.displayName
            )
            .addCustomDimension("dark_store_seller_id", fragment.darkStoreId)
            .useCommonDimension().build().send()
        val props = Properties()
        // A null or empty old name leaves old_super_cat out, and the same applies to
        // new_super_cat. Names are upper-cased with the default locale, so "grocery" is sent as
        // "GROCERY".
        if (!oldCat.isNullOrEmpty()) {
            props.put("old_super_cat", oldCat.uppercase(Locale.getDefault()))
        }
        if (!entity.displayName.isNullOrEmpty()) {
            props.put("new_super_cat", entity.displayName!!.uppercase(Locale.getDefault()))
        }
        SegmentHandlerV2.sendEvent(fragment.activity, "Super Category Updated", props, true)
        // Suspends this coroutine for 500 ms before the reload checks.
        delay(500)
        if (fragment.viewModel?.callInitialApiOnCategorySwitch(fragment.entityName) == true) {
            // The PLP only counts as loaded when the LiveData value is exactly true. A missing map
            // entry or a null value both lead to checkAndLoad running before loadPlp.
            val plpAlreadyLoadedInIt = (fragment.viewModel?.loadPlpListenerList?.get(
                fragment.entityName
            )?.value == true)
            if (!plpAlreadyLoadedInIt) fragment.checkAndLoad()
            fragment.loadPlp()
        }
    }

}
