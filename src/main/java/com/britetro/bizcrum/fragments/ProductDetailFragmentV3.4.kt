package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.home.MasterPdpAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentProductDetailV3Binding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.tools.Methods
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// This file holds part 4 of 9 of the class ProductDetailFragmentV3, covering category display,
// favourite handling, buy and notify-me actions, and the favourite UI update.
// Members used here but declared in other parts:
//   constructor ProductDetailFragmentV3()
//   fun onFailure(call: Call<*>, t: Throwable)
//   fun onResponse(call: Call<*>, response: Response<*>)
//   fun updateFavouriteUI()
//   interface InteractionListener : BaseFragment.BaseInteractionListener


class ProductDetailFragmentV3 : ProductListDynamicConfigurationFragment(), ManualResumable, View.OnClickListener, ReturnPolicyAdapter.PolicyItemTapListener, VariantUnFavouriteListener, MasterPdpAdapter.Callback, ImageFragment.ItemActionCallback, TapListener<BaseItem?> {
    private lateinit var detailV3Binding: FragmentProductDetailV3Binding
    var mListener: InteractionListener? = null
    var pD2: ProductDetailsV2? = null
    private var prodPosition = 0.0
    private var productScore = 0.0
    var targetVariantId: Long = 0

    /**
     * Acts only when the category passes Methods.valid; otherwise the text view keeps whatever
     * text, color and background it already had.
     */
    private fun setCategoryUI(mainCategoryTV: TextView) {
        if (Methods.valid(pD2?.category)) {
            mainCategoryTV.text = pD2?.category
            // Trimmed and lowercased so that values like " Women " still match the branches below.
            val category: String? = pD2?.category?.lowercase(Locale.getDefault())?.trim { it <= ' ' }
            // Men styling is the default, so an unrecognized or null category gets the men color
            // and background.
            var background = R.drawable.category_men_background_pdp

            if (category != null) {
                when (category) {
                    "men" -> {
                        mainCategoryTV.setTextColor(resources.getColor(R.color.category_men_text_pdp_color))
                    }
                    "women" -> {
                        mainCategoryTV.setTextColor(resources.getColor(R.color.category_women_text_pdp_color))
                        background = R.drawable.category_women_background_pdp
                    }
                    "kids" -> {
                        mainCategoryTV.setTextColor(resources.getColor(R.color.category_kids_text_pdp_color))
                        background = R.drawable.category_kids_background_pdp
                    }
                    else -> {
                        mainCategoryTV.setTextColor(resources.getColor(R.color.category_men_text_pdp_color))
                    }
                }
            } else {
                mainCategoryTV.setTextColor(resources.getColor(R.color.category_men_text_pdp_color))
            }

            mainCategoryTV.setBackgroundResource(background)
        }
    }

    /**
     * Besides sending analytics, this also calls addFavourite for targetVariantId, so calling it
     * twice repeats that side effect.
     */
    private fun shootEventVariantAddedToFavourite(productDetails: ProductDetailsV2?) {
        if (productDetails == null) {
            return
        }

        val bundle: MutableMap<String, Any?> = HashMap<String, Any?>()
        bundle["event_action"] = "favourite_click"
        bundle["variant_id"] = targetVariantId
        bundle["event_label"] = productDetails.title
        CleverTapHandler.getInstance()?.trackMarkFavourite(activity, bundle)

        addFavourite(targetVariantId)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_productdetail")
            .setAction("markfavorite_click")
            .setLabel("Product Detail")
            .addCustomDimension("product_title", productDetails.title + " " + productDetails.brandCounter)
            .useCommonDimension()
            .build().send()

        val properties = com.segment.analytics.Properties()

        properties.put("wishlist_id", BUser.getCurrentUser()?.objectId.toString())
        properties.put("product_id", productDetails.productId.toString())
        properties.put("variant_id", targetVariantId.toString())
        properties.put("price", productDetails.skPrice)
        // A non-positive MRP is sent as null instead of zero.
        properties.put("mrp", if (productDetails.mrp > 0) productDetails.mrp else null)
        // variant_count is sent as 0 whenever images is null, whatever variantCount holds.
        properties.put("variant_count", if (productDetails.images != null) productDetails.variantCount else 0)
        properties.put("variant_tag", productDetails.variantTag)
        properties.put("variant", productDetails.colorName)
        properties.put("brand", productDetails.title)
        // Only BRAND_TRADING products get the mallProduct property. The comparison ignores case.
        if (productDetails.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
            properties.put("mallProduct", "brand_mall_" + productDetails.title)
        }

        // Position is always 1 here and does not use prodPosition.
        properties.put("position", 1)
        properties.put("category", productDetails.category)
        properties.put("sub_category", productDetails.subCategory)
        properties.put("name", productDetails.title)
        properties.put("image_url", productDetails.imageUrl)
        properties.put("source", SegmentHandlerV2.SOURCE.PRODUCT_DETAILS)

        SegmentHandlerV2.sendEvent(activity, "Product Added to Wishlist", properties, true)
    }

    private fun triggerBuyOld() {
        // With no product loaded, nothing happens, not even the login prompt.
        if (pD2 == null) return
        val buser = BUser.getCurrentUser()
        // The reload flag is set before the registration event is posted, and the method returns
        // before the mListener check, so the login prompt still fires when no listener is
        // attached.
        if (buser == null || !buser.isValidLoginSession || !buser.isLogin) {
            setReloadRequired(true)
            EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
            return
        }
        if (mListener == null) return
        val everLightEx = ExtraParams()
        everLightEx.title = title
        everLightEx.internalUtm = internalUtm
        everLightEx.position = prodPosition

        // ctrInfo is copied only when present, so a null leaves the ExtraParams default in place.
        ctrInfo?.let { everLightEx.ctrInfo = it }
        mListener?.navigateToATTFragment(
            everLightEx,
            pD2!!.productId,
            targetVariantId,
            productScore,
            pD2!!.variantTag
        )
    }

    private fun triggerNotifyMe() {
        // The spinner replaces the button before the request is made. Restoring the button is left
        // to the shared response and failure handlers.
        detailV3Binding.notifyMeProgress.visibility = View.VISIBLE
        detailV3Binding.notifyMeBT.visibility = View.GONE
        val apiInterface = ApiClient.getApiInterface()


        // A null api interface or call ends the method here, and no request is sent.
        val restService = apiInterface?.notifyMe(
            "VARIANT_IN_STOCK_FOR_BUYER",
            "variant",
            targetVariantId) ?: return

        (restService.request().tag() as? RequestTag)?.source = "updateBuyerAddByPincode"

        // Both outcomes go to the fragment-wide handlers, which receive this call with its
        // RequestTag source set.
        restService.enqueue(object : Callback<NotifyMeResponse> {
            override fun onResponse(call: Call<NotifyMeResponse>, response: Response<NotifyMeResponse>) {
                this@ProductDetailFragmentV3.onResponse(call, response)
            }

            override fun onFailure(call: Call<NotifyMeResponse>, t: Throwable) {
                this@ProductDetailFragmentV3.onFailure(call, t)
            }
        })
    }

    private fun updateFavourite() {
        // An existing favourite is handed to the listener with no network call here. Nothing
        // happens if mListener is null.
        if (pD2?.isFavourite == true) {
            if (pD2 != null && mListener != null) {
                pD2?.let {
                    mListener?.handleAddToCollection(it, targetVariantId);
                }
            }
        } else {
            val buser = BUser.getCurrentUser()
            // This requires a non-empty session token, unlike triggerBuyOld, which checks
            // isValidLoginSession.
            if (buser == null || !buser.isLogin || !Methods.valid(buser.sessionToken)) {
                EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
                return
            }
            val apiInterface = ApiClient.getApiInterface()
            val operatedIdRequest = VariantCollectionRequest()
            val operatedIds = ArrayList<Long>()
            operatedIds.add(targetVariantId)
            operatedIdRequest.variantIds = operatedIds
            val call = apiInterface?.addVariantsToFavourite(operatedIdRequest) ?: return
            // The source is set only when the request tag is a RequestTag.
            if (call.request().tag() is RequestTag) (call.request().tag() as RequestTag?)?.source = "updateFavRequest"
            call.enqueue(object : Callback<AddToCollectionResponse> {
                override fun onResponse(call: Call<AddToCollectionResponse>, response: Response<AddToCollectionResponse>) {
                    // Responses that arrive after the fragment is no longer active are dropped so
                    // that views and resources are not touched.
                    if (!isFragmentActive) return
                    if (response.body() != null) {
                        if (pD2 != null) {
                            // The flag is set before updateFavouriteUI so that the UI reads the
                            // new state.
                            pD2?.isFavourite = true
                            updateFavouriteUI()



                            val message = getString(R.string.fragment_seller_shop_mark_fav)

                            Methods.showFavouriteBlackSnackbar(true, message, view,
                                2000, FavouriteSnackbarAction(this@ProductDetailFragmentV3));
                            // This also calls addFavourite for the same variant.
                            shootEventVariantAddedToFavourite(pD2)
                        }
                    } else Toast.makeText(activity, "Error while Update Favourite", Toast.LENGTH_SHORT).show()

                }

                // A failure shows nothing to the user.
                override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
                    if (!isFragmentActive) return
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?, param1: Long, param2: String?, productScore: Double?, position: Int): ProductDetailFragmentV3 {
            val fragment = ProductDetailFragmentV3()
            val args = Bundle()
            args.putLong("param1", param1)
            args.putString("param2", param2)
            // A null score is stored as 0.0.
            args.putDouble("param3", productScore ?: 0.0)
            args.putInt("param4", position)
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }

        private fun updateToolbarAction(view: View) {

        }

        private fun updateFavouriteUiAction(fragment: ProductDetailFragmentV3) {
            // A null pD2 counts as not favourite, so the off icon is shown and the variant is
            // removed.
            val isFav = fragment.pD2?.isFavourite == true
            if (isFav) {
                fragment.detailV3Binding.isFavouriteIV.setImageResource(R.drawable._favourite_on_big)
                fragment.addFavourite(fragment.targetVariantId)
            } else {
                fragment.removeFavourite(fragment.targetVariantId)
                fragment.detailV3Binding.isFavouriteIV.setImageResource(R.drawable._favourite_off_big)
            }
        }
    }
}
