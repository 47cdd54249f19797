/*
 * Loads the super category list and tracks which one is selected. It exposes the full list and the
 * selected entry's locked and unlocked categories as LiveData. fetchCategoriesFromApi fetches
 * asynchronously, publishes the list and passes it straight to selectCategory with the
 * server-marked selection, which then publishes that entry's locked and unlocked categories.
 * categorySelected separately sends a chosen super category to the server as a user preference.
 * Only when the server returns status 1 does it run the caller's callback and update the shared
 * SelectedSuperCategory instance.
 */
package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.GsonBuilder
import com.britetro.bizcrum.api.models.CategoryResponse
import com.britetro.bizcrum.api.models.SelectedSuperCategoryData
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.api.models.UserPreference
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.categories.LockedCategory
import com.britetro.bizcrum.models.categories.UnlockedCategoryItem
import com.britetro.bizcrum.models.sampling.sampleList.SuperCategory

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryDsViewModel : ViewModel() {

    /**
     * Full super category list, in which each item's isSelected flag marks the current choice.
     */
    private val _superCategories = MutableLiveData<List<SuperCategory>>()
    val superCategories: LiveData<List<SuperCategory>> get() = _superCategories

    /**
     * Locked and unlocked categories of the selected super category, replaced together by
     * selectCategory.
     */
    private val _lockedCategories = MutableLiveData<List<LockedCategory>>()
    val lockedCategories: LiveData<List<LockedCategory>> get() = _lockedCategories

    private val _unlockedCategories = MutableLiveData<List<UnlockedCategoryItem>>()
    val unlockedCategories: LiveData<List<UnlockedCategoryItem>> get() = _unlockedCategories

    /**
     * Set true when fetchCategoriesFromApi starts, and false once its callback runs or the enqueue
     * throws.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    val gson = GsonBuilder().setLenient().create()


fun categorySelected(
    context: Context?,
    sellerType: String?,
    categoryItem: SuperCategoryData,
    updateDynamicHomePageHeadersSelectedEntity: (() -> Unit)?
) {
    // Nothing is sent when the seller type is null or empty, and the value is not otherwise used
    // here.
    if (sellerType.isNullOrEmpty()) return

    viewModelScope.launch {
        try {
            // A missing category id is sent as 0.
            val userPreference = UserPreference().apply {
                selectedSuperCategory = SelectedSuperCategoryData(
                    superCategoryId = categoryItem.id ?: 0L,
                    superCategoryName = categoryItem.title,
                    categoryIconUrl = categoryItem.iconUrl
                )
            }

            val response = ApiClient.getApiInterface()?.updateUserPreferenceV2(userPreference)

            // Only status 1 counts as success. Any other status, a null response or a caught
            // exception leaves the callback and local state untouched.
            if (response?.status == 1) {
                updateDynamicHomePageHeadersSelectedEntity?.invoke()

                SelectedSuperCategory.getInstance()?.apply {
                    categoryId = categoryItem.id
                    categoryName = categoryItem.title
                    categoryIconUrl = categoryItem.iconUrl
                    reloadRequire = true
                    updatePreferredCategory()
                }
            }
        } catch (e: Exception) {
            // Preference update failures are ignored
        }
    }
}


    fun fetchCategoriesFromApi() {
        try {
            _isLoading.value = true

            val apiService = ApiClient.getApiInterface()

            val call = apiService?.getCategoriesForDs()

            call?.enqueue(object : Callback<CategoryResponse?> {
                override fun onResponse(call: Call<CategoryResponse?>, response: Response<CategoryResponse?>) {
                    _isLoading.value = false
                    if (response.isSuccessful && response.body() != null) {
                        val categoryResponse = response.body()
                        if (categoryResponse?.data != null) {
                            _superCategories.postValue(categoryResponse.data)

                            // The list is passed explicitly because postValue updates
                            // _superCategories later on the main thread, so the default argument
                            // could still read the old value. Example: if item 2 has isSelected
                            // true, this calls selectCategory(0, 2, list). If none is marked,
                            // indexOfFirst gives -1, takeIf drops it and index 0 is used.
                            selectCategory(
                                0, categoryResponse.data?.indexOfFirst { it.isSelected == true }?.takeIf { it >= 0 } ?: 0,
                                categoryResponse.data?.toMutableList()
                            )

                        } else {
                            Log.e("API_SUCCESS", "No categories found!")
                        }
                    } else {
                        Log.e("API_ERROR", "Error: ${response.errorBody()?.string()}")
                    }
                }

                override fun onFailure(call: Call<CategoryResponse?>, t: Throwable) {
                    _isLoading.value = false
                    Log.e("API_ERROR", "Failed to fetch categories: ${t.localizedMessage}")
                }
            })

        } catch (e: Exception) {
            _isLoading.value = false
            Log.e("API_ERROR", "Error fetching categories", e)
        }
    }
    // Method to handle category selection
    fun selectCategory(oldSelectedIndex: Int,newSelectedIndex: Int, oldData: MutableList<SuperCategory>? = _superCategories.value?.toMutableList()) {
        // Null or empty data only logs. Both indices must lie in 0 until size, otherwise nothing
        // changes.
        if (!oldData.isNullOrEmpty()) {
            if (oldSelectedIndex < 0 || newSelectedIndex < 0 ||
                oldSelectedIndex >= oldData.size || newSelectedIndex >= oldData.size
            ) {
                Log.e("CATEGORY_ERROR", "Invalid index selection")
                return
            }

            // Deselect the previously selected category
            oldData[oldSelectedIndex].isSelected = false
            // Deselecting runs before selecting, so when both indices are equal, as in the fetch
            // call with 0 and 0, the item ends up selected. Only the old index is cleared, and
            // other items keep their flags. Items are mutated in place, and toMutableList copies
            // only the list, so objects in the previously published list change too.
            oldData[oldSelectedIndex] = oldData[oldSelectedIndex].apply { isSelected = false } // Ensure state update

            // Select new category
            oldData[newSelectedIndex] = oldData[newSelectedIndex].apply { isSelected = true } // Ensure state update

            // Update locked and unlocked categories
            _lockedCategories.value = oldData[newSelectedIndex].lockedCategories
            // These use setValue, which must run on the main thread. Retrofit's enqueue on Android
            // delivers onResponse there, so the fetch path meets this.
            _unlockedCategories.value = oldData[newSelectedIndex].unlockedCategories

            // Notify observers by creating a new list (important for LiveData)
            _superCategories.postValue(oldData.toList())
        } else {
            Log.e("CATEGORY_ERROR", "Invalid index selection")
        }
    }

}
