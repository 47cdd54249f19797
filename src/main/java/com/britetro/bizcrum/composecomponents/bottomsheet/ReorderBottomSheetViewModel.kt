package com.britetro.bizcrum.composecomponents.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.models.SkVariant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ReorderBottomSheetViewModel : ViewModel() {

    // Use the SkVariant model for the variants list.
    private val _variants = MutableStateFlow<List<SkVariant>>(emptyList())
    val variants: StateFlow<List<SkVariant>> = _variants

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    private var fetchJob: Job? = null

    /**
     * Fetches similar products for a given product ID.
     */
    fun fetchSimilarProducts(productId: Long) {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            _isLoading.value = true
            // Clear the old error first so it is not shown alongside the new load.
            _error.value = null
            try {
                // A null apiInterface makes the whole call null, which is reported as no server
                // response.
                val response = ApiClient.apiInterface?.getSimilarProducts(productId)
                if (response != null) {
                    // Only status 1 counts as success. Any other status shows the server message
                    // and leaves the previously loaded variants in place.
                    if (response.status == 1) {
                        _variants.value = response.payload
                    } else {
                        _error.value = response.message
                    }
                } else {
                    _error.value = "No response from server"
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _error.value = "Error fetching similar products: ${e.message}"
                // Unlike the non-success status branch, a thrown exception also empties the list.
                _variants.value = emptyList()
            } finally {
                // Runs on every outcome, so the loading flag never stays stuck on. A request
                // replaced by a newer one leaves the flag to that newer request.
                if (isActive) _isLoading.value = false
            }
        }
    }

    /**
     * Clears any previously fetched variants or error messages.
     */
    fun clearVariants() {
        _variants.value = emptyList()
        _error.value = null
    }

    /**
     * Response from getSimilarProducts API.
     */
    data class SimilarProductResponse(
        val correctedText: String?,
        val correctedTextOperator: String?,
        val message: String,
        val payload: List<SkVariant>,
        val resultCount: Int,
        val shareInfo: ShareInfo,
        val status: Int
    )

    data class ShareInfo(
        val description: String,
        val fallback_url: String?,
        val imageUrl: String,
        val message: String,
        val title: String,
        val type: String
    )


}
