/*
 * Keeps a fixed in-memory list of experts, the distinct categories they cover, and the experts
 * shown for the chosen category, all as LiveData. init calls loadExperts, which sets the experts,
 * derives the categories with an All entry of id 0, and shows every expert. Choosing a category or
 * marking an expert as requested re-runs filterExperts, which reads the current expert list, so
 * the filtered list stays in step. Updates use setValue and so belong on the main thread.
 */
package com.britetro.bizcrum.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britetro.bizcrum.models.Category
import com.britetro.bizcrum.models.Expert
import com.britetro.bizcrum.models.ExtraParams

class ConnectionRequestViewModel : ViewModel() {

    private val _experts = MutableLiveData<List<Expert>>()
    val experts: LiveData<List<Expert>> = _experts

    private val _categories = MutableLiveData<List<Category>>()
    val categories: LiveData<List<Category>> = _categories

    private val _extraParams = MutableLiveData<ExtraParams?>()
    val extraParams: LiveData<ExtraParams?> = _extraParams

    /**
     * Unset until updateSelectedCategory runs, and readers then fall back to id 0, meaning All.
     */
    private val _selectedCategory = MutableLiveData<Category>()
    val selectedCategory: LiveData<Category> = _selectedCategory

    private val _filteredExperts = MutableLiveData<List<Expert>>()
    val filteredExperts: LiveData<List<Expert>> = _filteredExperts

    /**
     * A null argument is ignored, which keeps any earlier value.
     */
    fun setExtraParams(params: ExtraParams?) {
        params?.let {
            _extraParams.value = it
        }
    }
    init {
        loadExperts()
    }


    fun loadExperts() {
        val expertList = listOf(
            Expert(
                id = 1,
                name = "Ravi",
                imageUrl = "",
                experience = "8 yrs exp. with Acme",
                categories = listOf(
                    Category("1", "Men T-Shirt"),
                    Category("3", "Men Shirt"),
                    Category("5", "Jeans")
                ),
                isRequested = false
            ),
            Expert(
                id = 2,
                name = "Kabir",
                imageUrl = "",
                experience = "3 yrs exp. with Acme",
                categories = listOf(
                    Category("2", "Women T-Shirt"),
                    Category("3", "Men Shirt"),
                    Category("5", "Jeans")
                ),
                isRequested = true
            ),
            Expert(
                id = 3,
                name = "Mohan",
                imageUrl = "",
                experience = "4 yrs exp. with Acme",
                categories = listOf(
                    Category("1", "Men T-Shirt"),
                    Category("5", "Jeans")
                ),
                isRequested = false
            ),
            Expert(
                id = 4,
                name = "Vikram",
                imageUrl = "",
                experience = "3 yrs exp. with Acme",
                categories = listOf(
                    Category("4", "Women Shirt"),
                    Category("5", "Jeans")
                ),
                isRequested = false
            ),
            Expert(
                id = 5,
                name = "Sunil",
                imageUrl = "",
                experience = "1 yrs exp. with Acme",
                categories = listOf(
                    Category("1", "Men T-Shirt"),
                    Category("5", "Jeans")
                ),
                isRequested = false
            ),
            Expert(
                id = 6,
                name = "Deepak",
                imageUrl = "",
                experience = "5 yrs exp. with Acme",
                categories = listOf(
                    Category("1", "Men T-Shirt"),
                    Category("2", "Women T-Shirt")
                ),
                isRequested = false
            ),
            Expert(
                id = 7,
                name = "Naveen",
                imageUrl = "",
                experience = "11 yrs exp. with Acme",
                categories = listOf(
                    Category("2", "Women T-Shirt"),
                    Category("3", "Men Shirt"),
                    Category("5", "Jeans")
                ),
                isRequested = false
            )
        )

        // _experts must be set first because filterExperts reads _experts.value rather than the
        // local list.
        _experts.value = expertList
        extractCategories(expertList)
        filterExperts("0") // Initially show all
    }

    private fun extractCategories(expertList: List<Expert>) {
        // distinctBy keeps the first occurrence in expert order. Here that gives All(0), 1 Men
        // T-Shirt, 3 Men Shirt, 5 Jeans, 2 Women T-Shirt, 4 Women Shirt.
        val allCategories = expertList.flatMap { it.categories ?: emptyList() }
            .distinctBy { it.id }
            .toMutableList()
        allCategories.add(0, Category("0", "All")) // Insert "All" at top
        _categories.value = allCategories
    }

     fun filterExperts(categoryId: String) {
        // "0" returns every expert. Any other id keeps the experts listing that category, and
        // experts with null categories are dropped. Example: "2" yields Kabir, Deepak and Naveen.
        val filtered = if (categoryId == "0") {
            _experts.value ?: emptyList()
        } else {
            _experts.value?.filter { expert ->
                expert.categories?.any { it.id == categoryId } == true
            } ?: emptyList()
        }
        _filteredExperts.value = filtered
    }

    fun updateSelectedCategory(category: Category) {
        _selectedCategory.value = category
        // A category with a null id filters as All.
        filterExperts(category.id ?: "0")
    }

    fun updateRequestStatus(expert: Expert) {
        // Every expert with a matching id is replaced by a copy flagged as requested, which yields
        // a new list. The filter is then re-run for the current selection, or All if none, so
        // filteredExperts shows the change.
        _experts.value = _experts.value?.map {
            if (it.id == expert.id) it.copy(isRequested = true) else it
        } ?: emptyList()
        filterExperts(_selectedCategory.value?.id ?: "0")
    }
}
