/*
 * Observes the load of a seller's product variants for the seller info row of the product detail
 * screen. It updates that row's views as each response status arrives. A loading status shows the
 * shimmer and every other status hides it. Success renders the list together with the seller data
 * already held in response.
 */
package com.britetro.bizcrum.adapters.home

import android.view.View
import androidx.lifecycle.Observer
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.enums.Status
import com.britetro.bizcrum.models.SkSeller
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.productDetail.ProductDetailContainer

class SellerProductsObserver(
    val adapter: MasterPdpAdapter,
    val holder: MasterPdpAdapter.SellerInfoViewHolder,
    val response: GenericResponse<SkSeller>,
    val container: ProductDetailContainer
) : Observer<GenericResponse<List<SkVariant>?>> {
    override fun onChanged(genericResponse: GenericResponse<List<SkVariant>?>) {
        when (genericResponse.status) {
            Status.SUCCESS -> {
                adapter.hideShimmer(holder.sellerInfoBinding.productProgress.shimmer)
                // With no data, the reload view is still hidden but nothing is rendered, so the
                // row's product area stays as it was.
                if (genericResponse.data == null) {
                    adapter.hideView(holder.sellerInfoBinding.reloadView)
                } else {
                    adapter.hideView(holder.sellerInfoBinding.reloadView)
                    adapter.renderSellerProUi(holder.sellerInfoBinding, genericResponse.data, response.data)
                }
                // The container is marked loaded only on success, including a null result; no
                // other status sets this flag.
                container.listDaDaLoaded = true
                return
            }
            Status.ERROR -> {
                adapter.hideShimmer(holder.sellerInfoBinding.productProgress.shimmer)
            }
            Status.LOADING -> {
                adapter.showShimmer(holder.sellerInfoBinding.productProgress.shimmer)
            }
            Status.NO_INTERNET -> {
                adapter.hideShimmer(holder.sellerInfoBinding.productProgress.shimmer)
                // The response's message and retry callback are passed on to the adapter's
                // callback, if one is set.
                adapter.callback?.noInternet(true, genericResponse.message, genericResponse.retryCallback)
            }
            Status.UNAUTHORIZED -> {
                adapter.hideShimmer(holder.sellerInfoBinding.productProgress.shimmer)
                adapter.callback?.userUnAuthorised(genericResponse.showAlert, genericResponse.message, genericResponse.description)
            }
            Status.NO_DATA -> {
                adapter.hideShimmer(holder.sellerInfoBinding.productProgress.shimmer)
            }
            else -> {
                // Any other status also hides the reload view and removes the seller product list
                // from the layout.
                adapter.hideShimmer(holder.sellerInfoBinding.productProgress.shimmer)
                adapter.hideView(holder.sellerInfoBinding.reloadView)
                holder.sellerInfoBinding.sellerProductsRV.visibility = View.GONE
            }
        }
    }

}
