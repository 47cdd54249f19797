package com.britetro.bizcrum.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.home.MasterPdpAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.bottomsheet.ProductDetailShareBottomSheet
import com.britetro.bizcrum.bottomsheet.att.AttBottomSheetData
import com.britetro.bizcrum.customwidgets.DynamicComposeBottomSheet
import com.britetro.bizcrum.databinding.FragmentProductDetailV3Binding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.event.SyncTruckCountEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.ProductDetails
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.TaggedImage
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.squareup.otto.Subscribe
import java.util.ArrayList

class ProductDetailFragmentV3 : ProductListDynamicConfigurationFragment(), ManualResumable,
    View.OnClickListener, ReturnPolicyAdapter.PolicyItemTapListener,
    VariantUnFavouriteListener, MasterPdpAdapter.Callback, ImageFragment.ItemActionCallback,
    TapListener<BaseItem> {

    private val TAG = ProductDetailFragmentV3::class.java.simpleName
    var isFirstTime = false

    private var sellerType: String? = null

    private lateinit var detailV3Binding: FragmentProductDetailV3Binding

    var shareInfo: ShareInfo? = null

    private var mAdapter: MasterPdpAdapter? = null


    var pD2: ProductDetailsV2? = null


    var productScore = 0.0


    var targetVariantId: Long = 0

    private var extraParams: ExtraParams? = null

    private var isDarkStore = false

    private val headerData = HeaderData()

    var renderFewDataOnly = false


    var mListener: InteractionListener? = null

    override fun openWhatsApp() {
        val context = requireContext()
        // The phone number depends on whether the shared view model reports a dark-store pincode,
        // and a null answer counts as not dark-store.
        val number = "91" + if (sharedViewModel.isDarkStorePincode() == true) "9000000001" else "9000000002"

        val fragment = parentFragmentManager.findFragmentById(R.id.fragment_container)
        val orderId: String? = if (fragment is OrderDetailsFragment) fragment.skOrderId else null
        // With no blank-free order ID the message stays empty, so the text parameter is left off
        // the link below.
        val message = if (!orderId.isNullOrBlank()) "Order ID: $orderId \nPlease write your issue here..." else ""

        val baseUrl = "https://api.whatsapp.com/send?phone=$number"
        // Encoding escapes the spaces and newline so the message stays one query value.
        val encodedMessage = Uri.encode(message)
        val url = if (message.isNotEmpty()) {
            "$baseUrl&text=$encodedMessage"
        } else {
            baseUrl
        }

        val packageManager = context.packageManager
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // The consumer package is tried first, then the business package; a null resolveActivity
        // means that app cannot handle the link.
        i.setPackage("com.whatsapp")

        if (i.resolveActivity(packageManager) != null) {
            startActivity(i)
        } else {
            i.setPackage("com.whatsapp.w4b")
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i)
            } else {
                Toast.makeText(context, getString(R.string.app_install_whatsapp), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // The analytics event is sent whether or not an app was opened.
        CleverTapEvent.Builder()
            .createEvent(activity, "event_toolbar")
            .setAction("WhatsApp")
            .setLabel("WhatsApp")
            .useCommonDimension()
            .build()
            .send()
    }


    override fun scrollToView(type: String) {
        // Null when pD2 or its containers are null, and -1 when no container has this view tag.
        val index = pD2?.containers?.indexOfFirst { type == it?.viewTag }

        if (detailV3Binding.productDetailRv.layoutManager != null) {

            if (detailV3Binding.productDetailRv.layoutManager is LinearLayoutManager) {

                val layoutManager =
                    detailV3Binding.productDetailRv.layoutManager as LinearLayoutManager

                // Only the size-set section scrolls and then blinks; every other tag just scrolls.
                if (type == "Get_SizeSet") {

                    index?.let {

                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition()

                        val v = this

                        if (it < firstVisibleItemPosition) {
                            try {
                                // Puts the target 200 px below the top; the 500 ms delay before
                                // blinking lets the jump finish and the row be laid out.
                                layoutManager.scrollToPositionWithOffset(it, 200)

                                Handler().postDelayed({

                                    v.mAdapter?.blinkItem(
                                        it,
                                        detailV3Binding.productDetailRv
                                    )
                                }, 500)

                            } catch (e: Exception) {
                                Log.e(TAG, "while smooth scroll: $e")
                            }
                        } else if (it > lastVisibleItemPosition) {

                            try {
                                layoutManager.scrollToPositionWithOffset(it, 200)
                                Handler().postDelayed({
                                    v.mAdapter?.blinkItem(
                                        it,
                                        detailV3Binding.productDetailRv
                                    )
                                }, 500)
                            } catch (e: Exception) {
                                Log.e(TAG, "while smooth scroll: $e")
                            }
                        } else {
                            // The row is already on screen, so it blinks at once without
                            // scrolling.
                            v.mAdapter?.blinkItem(it, detailV3Binding.productDetailRv)
                        }
                    }
                } else {
                    // A null index falls back to the first position.
                    layoutManager.scrollToPositionWithOffset(index ?: 0, 200)
                }
            }
        }
    }

    override fun setInternalUtmData(internalUtm: InternalUtm) {
        this.internalUtm = internalUtm
    }

    override fun sharePageDetails() {

        // Sharing needs the loaded product details; with none, nothing is shown.
        if (pD2 == null) {
            return
        }

        ProductDetailShareBottomSheet(
            pD2!!,
            shareInfo,
            sellerType,
            targetVariantId,
            productScore
        ).show(fragmentManager ?: return, "SHARE_PROD_DETAIL")

    }


    override fun showColorListDialog(title: String, list: ArrayList<ColorItem>?) {

        if (list == null) return

        // A null colour list shows no sheet.
        DynamicComposeBottomSheet.newInstance(
            title,
            list
        ).show(activity?.supportFragmentManager ?: return, "COLOR_ITEMS")

    }

    /**
     * Shows a snackbar on the main layout with an error or a success icon.
     */
    override fun showSnackbar(isError: Boolean?, message: String?) {

        // A null isError is treated as success and gets the green check icon.
        when (isError == true) {
            true -> showSnackBar(
                detailV3Binding.mainLayout,
                R.drawable.circle_error_red,
                message,
                Snackbar.LENGTH_SHORT
            )
            false -> showSnackBar(
                detailV3Binding.mainLayout,
                R.drawable.circle_check_green,
                message,
                Snackbar.LENGTH_SHORT
            )
        }
    }


    @Subscribe
    fun syncTruckCount(event: SyncTruckCountEvent) {
        // Bus events can arrive before the view binding exists; touching it then would throw
        // UninitializedPropertyAccessException.
        if (this::detailV3Binding.isInitialized) {
            detailV3Binding.fragTruckCountTv.text = event.count.toString()
        }
    }

    override fun updateFavouriteUI() {
        if (pD2 == null) {
            detailV3Binding.isFavouriteIV.visibility = View.GONE
            return
        }

        detailV3Binding.isFavouriteIV.visibility = View.VISIBLE

        val v = this

        // The icon is chosen 150 ms later from pD2 as it is then, not as it was when this was
        // called.
        Handler().postDelayed({

            v.detailV3Binding.isFavouriteIV.setImageResource(

                if (v.pD2?.productDetailWrapper?.isFavourite == true)

                    R.drawable.pink_heart_filled_r1

                else

                    R.drawable.light_pink_heart_r1

            )

        }, 150)

        // The click listener is attached at once, before the delayed icon update runs.
        detailV3Binding.isFavouriteIV.setOnClickListener(this)

    }


    override fun updateToolbar() {

        // Without an attached fragment and a view, the binding and host toolbar must not be
        // touched.
        if (!isAdded || view == null) {
            return
        }

        val toolbarOptionBuilder: BaseHomeActivity.ToolbarOptionBuilder = BaseHomeActivity
            .ToolbarOptionBuilder()

        // Dark-store pages hide the host toolbar and draw their own toolbar inside this layout
        // instead.
        if (isDarkStore) {

            detailV3Binding.toolbarCl.showIt()

            // Swallows taps on the toolbar container
            detailV3Binding.toolbarCl.setOnClickListener { }

            renderDarkstoreToolbar(detailV3Binding)

            toolbarOptionBuilder.setTitle(title)
                .setShowToolbar(false).setIsLightTheme(headerData.lightTheme == true)

            applyToolbarOptions(toolbarOptionBuilder)

        } else {

            // The in-layout toolbar is hidden because the host toolbar is shown instead.
            detailV3Binding.toolbarCl.hideIt()

            toolbarOptionBuilder.setTitle(title)
                .setShowTruck(true)
                .setShowBottomNavigation(false)
                .setShowCall(false)
                .setShowSearch(true)
                .setShowSamplingTag(false)
                .setShowWishlist(true)
                .setShowShare(true)
                .setShowToolbar(true)


            applyToolbarOptions(toolbarOptionBuilder)
        }

        // onResume is called directly so resume-time work runs again after the toolbar changes.
        onResume()
    }

    override fun userUnAuthorised(showAlert: Boolean?, message: String?, description: String?) {
        // Only an active fragment may start the auth screen and finish its own activity.
        if (isFragmentActive()) {
            val i = Intent(activity, AuthHostActivity::class.java)
            // Opens the auth host on tab index 1 and asks it to reset the session, passing the
            // alert flag and error texts along.
            i.putExtra("defaultTabIndex", 1)
            i.putExtra("resetSession", true)
            i.putExtra(
                "showAlert",
                showAlert
            )
            i.putExtra(
                "errorMessage",
                message
            )
            i.putExtra(
                "errorDescription",
                description
            )
            startActivity(i)
            // Finishing the current activity keeps Back from returning to this page after sign-in
            // is forced.
            requireActivity().finish()
        }
    }

    private fun handleNoData(layout: View?, message: String?) {
        // The layout argument is ignored; no tooltip view is passed on.
        handleNoData(message, null)
    }

    private fun handleNoData(message: String?, tooltipView: View?) {
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        // An empty listener makes the tooltip view take taps without reacting to them.
        tooltipView?.setOnClickListener { }
    }

    override fun onItemTap(item: BaseItem) {
        // Taps go out on the app event bus tagged with this page's title; getInstance may return
        // null, in which case nothing is posted.
        EventBus.getInstance()?.post(GenericEvent(item).setSource(title))
    }

    override fun onItemTap(source: String?, item: BaseItem) {
        // With no listener attached the tap is dropped.
        if (mListener == null) {
            return
        }
        mListener?.onItemTap(source, item)
    }

    override fun onItemTap(list: ArrayList<TaggedImage>, position: Int) {
        onImageItemClick(list, position)
    }

    interface InteractionListener : BaseFragment.BaseInteractionListener {

        fun handleAddToCollection(variant: SkVariant?, position: Int)

        fun handleAddToCollection(variant: ProductDetailsV2, variantId: Long)

        fun navigateToATTFragment(
            extraParams: ExtraParams?,
            productId: Long,
            variantId: Long,
            productScore: Double,
            variantTag: String?
        )

        fun navigateToATTFragment(
            extraParams: ExtraParams?,
            productDetails: ProductDetails?,
            isEdit: Boolean
        )

        fun playVideoInDialog(promoInfo: BaseItem?, imageView: ImageView?)

        fun navigateToTruckFragment(
            extraParams: ExtraParams?,
            productId: Long,
            variantId: Long,
            productScore: Double,
            variantTag: String?
        )

        fun navigateToSearch(extraParams: ExtraParams?, query: String?)

        fun showAttBottomSheet(
            source: String?,
            parentIndex: Int,
            itemIndex: Int,
            isCombo: Int,
            variantId: Long,
            productId: Long,
            internalUtm: InternalUtm?,
            ctrInfo: CtrInfo?,
            setSize: SetSize?,
            attBottomSheetData: AttBottomSheetData?,
            productName: String?,
            sellerName: String?,
            sellerId: Long?,
            superCat: String?,
            mainCat: String?,
            skPrice: String?,
            mrp: String?,
            subcategory: String?,
            isLeather: Boolean?,
            isMultiColor: Boolean?,
            minLeadTime: String?,
            moq: String?,
            canonicalTitle: String?,
            brandName: String?
        )

    }

    companion object {

        /**
         * Creates a new instance of this fragment with its arguments set.
         */
        @JvmStatic
        fun newInstance(
            extraParams: ExtraParams?, param1: Long,
            param2: String?,
            productScore: Double?,
            position: Int
        ): ProductDetailFragmentV3 {
            // Values travel in the arguments Bundle so they come back when the system recreates
            // the fragment.
            val fragment = ProductDetailFragmentV3()
            val args = Bundle()
            args.putLong(
                "param1",
                param1
            )
            args.putString("param2", param2)
            args.putDouble(
                "param3",
                productScore ?: 0.0
            )
            args.putInt("param4", position)
            args.putParcelable(
                BaseFragment.ARG_PARAM_EXTRA_PARAMS,
                extraParams
            )
            fragment.arguments = args
            return fragment
        }
    }
}
