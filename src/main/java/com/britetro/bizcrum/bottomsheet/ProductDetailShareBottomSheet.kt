/*
 * Shows a bottom sheet that shares a product in one of two ways: as a Branch deep link through
 * Branch's share sheet, or as server-rendered overlay images sent straight to a chosen app. On
 * creation it fetches the overlay image URLs for the target variant into listOfImages. Submitting
 * a selling price fetches them again with that price, and clearing the price fetches them without
 * it. Tapping an app icon downloads every URL into MediaStore pictures, keeps the resulting URIs
 * in downloadedUris and sends them to that package, and later taps reuse those URIs until the next
 * fetch. Dismissing the sheet deletes the downloaded entries, and each share path sends Segment
 * and CleverTap events.
 */
package com.britetro.bizcrum.bottomsheet

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper
import com.britetro.bizcrum.analytics.branch_io.ShareBean
import com.britetro.bizcrum.api.models.ProductImages
import com.britetro.bizcrum.api.models.ProductOverlayImagesResponse
import com.britetro.bizcrum.api.models.ProductOverlayRequest
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.BottomsheetShareProductDetailBinding
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.hideKeyboard
import com.britetro.bizcrum.util.isHidden
import com.britetro.bizcrum.util.showIt
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.SharingHelper
import io.branch.referral.util.ShareSheetStyle
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "ProductDetailShareBotto"

/**
 * All constructor values are nullable, but branchIoShareOptions and both Segment event builders
 * dereference product with !!, so they expect a non-null product.
 */
class ProductDetailShareBottomSheet(
  val product: ProductDetailsV2?,
  val shareInfo: ShareInfo?,
  val sellerType: String?,
  val targetVariantId: Long?,
  val productScore: Double?,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; the network callback and the download coroutine write to it later.
     */
    internal lateinit var binding: BottomsheetShareProductDetailBinding
    /**
     * Image URLs from the latest overlay response. The list is cleared when each fetch starts, so
     * an icon tap before the response arrives passes an empty list, and the download step then
     * only shows "No images downloaded".
     */
    val listOfImages = arrayListOf<String>()
    /**
     * MediaStore URIs written for the current listOfImages. They act as a cache for repeated icon
     * taps, are cleared by getProductImages and are deleted in onDismiss.
     */
    internal val downloadedUris = mutableListOf<Uri>()
    /**
     * Last price accepted by addBtn and reported as selling_price in the submit event; clearBtn
     * resets it to null.
     */
    var sellingPrice: String? = null
    /**
     * Created on the first link share and reused after that.
     */
    var branchIoHelper: BranchIoHelper?=null


    /**
     * Builds a ShareBean from shareInfo with product fallbacks, turns it into a Branch universal
     * object with channel, campaign and feature parameters, and opens the styled share sheet. The
     * analytics events fire right after the sheet is launched, not when a share completes.
     */
    private fun branchIoShareOptions() {
        if (branchIoHelper == null) branchIoHelper = BranchIoHelper()

        val shareBean = ShareBean()
        shareBean.canonicalIdentifier = product!!.productId.toString()
        // The title falls back to a composed sentence when shareInfo's title is null or empty, but
        // the message falls back only when it is null. For example, a message of "" is kept and
        // passed as an empty share message.
        val title = if (shareInfo?.title.isNullOrEmpty()) {
            "${product?.title} ${getString(R.string.fragment_pdp_buy)} ${product?.category}'s  ${product?.subCategory} ${getString(R.string.fragment_pdp_delivery_msg)}. ${getString(R.string.fragment_pdp_share3)}"
        } else {
            shareInfo?.title ?: ""
        }
        val message = if (shareInfo?.message != null) {
            shareInfo?.message
        } else {
            title + " ${product?.category} " + getString(R.string.fragment_pdp_share3)
        }
        shareBean.sellerType = sellerType
        shareBean.imageUrl = shareInfo?.imageUrl ?: product?.imageUrl.toString()
        shareBean.description = product?.title
        shareBean.nid = targetVariantId.toString()
        shareBean.type = "product-details"
        shareBean.target = "product-details"

        // createBranchLink may yield null, so the control parameters are added with safe calls.
        val branchUniversalObject =
            branchIoHelper!!.createBranchLink(activity, shareBean)
        branchUniversalObject?.addControlParameter("~channel", "Buyer_App")
        branchUniversalObject?.addControlParameter("~campaign", "Product Detail")
        branchUniversalObject?.addControlParameter("~feature", "Link_Share")

        // A custom TextView serves as the heading of the share dialog.
        val shareOption = TextView(activity)
        shareOption.setTextColor(Color.parseColor("#1e88e5"))
        shareOption.text = getString(R.string.fragment_pdp_share)
        shareOption.textSize = 18f
        shareOption.setPadding(25, 15, 10, 25)
        shareOption.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)

        val drawable = requireActivity().resources.getDrawable(R.drawable.more_option_icon)
        val shareStyle = ShareSheetStyle(requireActivity(), title, message ?: "")
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.HANGOUT)
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
            .addPreferredSharingOption(SharingHelper.SHARE_WITH.PINTEREST)
            .setIconSize(32)
            .setMoreOptionStyle(drawable, "more...")
            .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
            .setSharingTitle(shareOption)

        // The listener only logs the channel, and the product block run on a successful share is
        // empty.
        branchIoHelper!!.share(
            shareStyle,
            branchUniversalObject,
            activity,
            object : Branch.BranchLinkShareListener {
                override fun onShareLinkDialogLaunched() {}
                override fun onShareLinkDialogDismissed() {}
                override fun onChannelSelected(channelName: String) {}
                override fun onLinkShareResponse(
                    sharedLink: String?,
                    sharedChannel: String?,
                    error: BranchError?
                ) {
                    Log.e(
                        "ProductDetailShareBotto",
                        "Branch.io Product Details Shared via: $sharedChannel"
                    )
                    if (error == null)
                        product?.let {
                        }
                }
            })
        CleverTapEvent.Builder().createEvent(
            activity,
            "event_productdetail"
        ).setAction("sharebutton_click").setLabel("Product Detail")
            .addCustomDimension("product_title", "${product?.title} ${product?.brandCounter}")
            .useCommonDimension().build().send()

        // product was already forced non-null above; this check lets the following lines read it
        // without safe calls.
        if (product == null)
            return

        val properties = Properties()
        properties.put("product_id", product.productId.toString())
        properties.put("variant_id", targetVariantId.toString())
        properties.put("price", product.skPrice)
        // mrp and product_score are sent only when positive, otherwise null. For example, an mrp
        // of 0.0 is sent as null.
        properties.put("mrp", if (product.mrp > 0.00) product.mrp else null)
        properties.put("name", product.title)
        properties.put("category", product.category)
        properties.put("sub_category", product.subCategory)
        properties.put("moq", product.moq)
        properties.put("product_score", if ((productScore ?: 0.0) > 0.0) productScore else null)
        properties.put("image_url", product.imageUrl)
        properties.put("brand", product.title)
        properties.put("variant", product.colorName)
        properties.put("variant_tag", product.variantTag)
        // variant_count depends only on whether images is non-null, not on its size.
        if (product.images != null)
            properties.put("variant_count", product.variantCount) else properties.put(
            "variant_count", null
        )
        SegmentHandlerV2.sendEvent(activity, "Product Shared", properties, true)

        CleverTapEvent.Builder().createEvent(requireContext(), "event_toolbar")
            .setAction("share_click")
            .addCustomDimension(
                "source",
                "PDP"
            )
            .useCommonDimension().build().send()
    }

    /**
     * Deletes on an IO coroutine that is not tied to the fragment, so it keeps running after
     * dismissal. A failure on one URI toasts its last path segment on the main thread, and the
     * loop moves on to the next URI.
     */
    private fun deleteDownloadedFiles(context: Context, imageUris: List<Uri>) {
        CoroutineScope(Dispatchers.IO).launch {
            for (uri in imageUris) {
                try {
                    context.contentResolver.delete(uri, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "Failed to delete ${uri.lastPathSegment}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Reuses the cached URIs when there are any. Otherwise it swaps the share panel for a progress
     * panel and downloads the URLs one after another on IO, inserting each into MediaStore. When
     * the loop ends it restores the panel and shares whatever succeeded. For example, with 3 URLs
     * where the second fails, the counter reads 1 / 3, 2 / 3, 2 / 3 and two images are shared.
     */
    private fun downloadImagesAndShare(context: Context, imageUrls: List<String>, packageName: String) {
        if (downloadedUris.isNotEmpty()) {
            shareImages(context, downloadedUris, packageName)
            return
        }

        binding.shareDataBs.hideIt()
        binding.progressBs.showIt()
        // The counter is set before the coroutine starts, so the panel never shows a stale value.
        binding.downloadTv.text = "1 / ${imageUrls.size}"
        binding.titleTv.text = product?.title

        CoroutineScope(Dispatchers.IO).launch {
            var downloadCount = 1

            imageUrls.forEach { url ->
                var connection: HttpURLConnection? = null
                var openStream: InputStream? = null
                try {
                    withContext(Dispatchers.Main) {
                        binding.downloadTv.text = "$downloadCount / ${imageUrls.size}"
                    }

                    // A URL whose connection is not an HttpURLConnection fails the cast and ends
                    // in the catch below, which toasts that URL.
                    connection = URL(url).openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val inputStream: InputStream = connection.inputStream
                    openStream = inputStream

                    // The file name comes from the current time in milliseconds; the entry is
                    // placed under the shared Pictures directory.
                    val fileName = "image_${System.currentTimeMillis()}.jpg"
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }

                    // When insert returns null, nothing is added to downloadedUris, but the
                    // counter still advances.
                    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    uri?.let {
                        // If the copy or the opening of the output stream fails, the half-written
                        // entry is deleted and the error is rethrown to the outer catch. Only
                        // complete files reach downloadedUris.
                        try {
                            context.contentResolver.openOutputStream(it)!!.use { outputStream -> inputStream.copyTo(outputStream) }
                        } catch (e: Exception) {
                            context.contentResolver.delete(it, null, null)
                            throw e
                        }
                        downloadedUris.add(it)
                    }

                    // Reached only when the whole body succeeds, so a failed URL does not advance
                    // the counter.
                    downloadCount++
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "Error downloading $url", Toast.LENGTH_SHORT).show()
                    }
                } finally {
                    // Runs on success and on failure, so every URL releases its stream and
                    // connection.
                    openStream?.close()
                    connection?.disconnect()
                }
            }

            // UI changes and the share intent must run on the main thread, after every download
            // has been attempted.
            withContext(Dispatchers.Main) {
                binding.shareDataBs.showIt()
                binding.progressBs.hideIt()
                if (downloadedUris.isNotEmpty()) {
                    shareImages(context, downloadedUris, packageName)
                } else {
                    Toast.makeText(context, "No images downloaded", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Maps a target package to an analytics label. Any unmapped package, including the one used by
     * whatsappBuzIv, reports "Invalid".
     */
    private fun getChannelName(packageName: String): String {
        return when (packageName) {
            "com.whatsapp" -> "WhatsApp"
            "com.facebook.katana" -> "Facebook"
            "com.google.android.gm" -> "Gmail"
            "com.instagram.android" -> "Instagram"
            else -> "Invalid"
        }
    }

    /**
     * Sends every URI in one ACTION_SEND_MULTIPLE intent restricted to packageName, with read
     * permission granted for the content URIs. The submit event fires before the resolve check, so
     * it is also recorded when the app is absent.
     */
    internal fun shareImages(context: Context, imageUris: List<Uri>, packageName: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            // putParcelableArrayListExtra needs an ArrayList, so the incoming List is copied into
            // one.
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(imageUris))
            type = "image/*"
            `package` = packageName
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        shootProductSharedEvent(packageName)

        if (shareIntent.resolveActivity(context.packageManager) != null) {
            // The NEW_TASK flag lets the chooser start from a Context that is not an Activity.
            context.startActivity(Intent.createChooser(shareIntent, "Share images").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            Toast.makeText(context, "App not installed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the progress overlay, clears both the URL list and the cached URIs, and requests the
     * overlay images for variantId, with sellingPrice sent as overlay data (null for plain
     * images). The response appends every image URL.
     */
    private fun getProductImages(variantId: Long, sellingPrice: String?) {

        binding.progressLl.showIt()
        // The listener consumes taps on the overlay, so the controls beneath it cannot be used
        // during the fetch.
        binding.progressLl.setOnClickListener {
            Log.d("ProductDetailShareBotto", "Click Blocked!")
        }
        listOfImages.clear()
        downloadedUris.clear()
        ApiClient.getApiInterface()?.getProductOverlayImages(
            ProductOverlayRequest(
                variantId,
                ProductOverlayRequest.OverlayData(sellingPrice)
            )
        )?.enqueue(object : Callback<ProductOverlayImagesResponse> {
            override fun onResponse(
                call: Call<ProductOverlayImagesResponse>,
                response: Response<ProductOverlayImagesResponse>
            ) {
                // An error response has no body, so the list stays empty, and a body with null
                // data counts as an empty list. The overlay is hidden in both cases.
                if (response.body() != null) {
                    response.body()?.let {
                        val list =
                            arrayListOf<ProductImages>().apply { addAll(it.data ?: arrayListOf()) }
                        list.forEach {
                            listOfImages.add(it.imageUrl!!)
                        }
                    }
                }
                binding.progressLl.hideIt()
            }

            // A network failure only logs and hides the overlay, so listOfImages stays empty.
            override fun onFailure(call: Call<ProductOverlayImagesResponse>, t: Throwable) {
                Log.d("ProductDetailShareBotto", t.message ?: "Something went wrong!")
                binding.progressLl.hideIt()
            }
        })
    }

    /**
     * Sends "Bottom sheet viewed" with fixed source and title strings plus product fields.
     * product?.mrp!! throws when product is null, and after that line the compiler treats product
     * as non-null.
     */
    private fun shootBottomSheetViewedEvent() {
        val properties = Properties()
        properties.put("source", "Product_Detail")
        properties.put("subtitle", "Product Image Sharing")
        properties.put("title", "Share")
        properties.put("product_id", product?.id)
        properties.put("variant_id", targetVariantId.toString())
        properties.put("price", product?.skPrice)
        properties.put("mrp", if (product?.mrp!! > 0.00) product.mrp else null)
        properties.put("name", product.title)
        properties.put("category", product.category)
        properties.put("sub_category", product.subCategory)
        properties.put("moq", product.moq)
        properties.put("product_score", if ((productScore ?: 0.0) > 0.0) productScore else null)
        properties.put("image_url", product.imageUrl)
        properties.put("brand", product.title)
        properties.put("variant", product.colorName)
        properties.put("variant_tag", product.variantTag)
        if (product.images != null)
            properties.put("variant_count", product.variantCount) else properties.put(
            "variant_count",
            null
        )
        // The event is sent only while the fragment is attached.
        context?.let {
            SegmentHandlerV2.sendEvent(
                it,
                "Bottom sheet viewed",
                properties,
                false
            )
        }
    }

    /**
     * Returns early when detached. Otherwise it sends the product fields together with the entered
     * selling price and the channel label for packageName.
     */
    private fun shootProductSharedEvent(packageName: String) {
        val ctx = context ?: return
        val properties = Properties()
        properties.put("product_id", product?.id)
        properties.put("product_name", product?.title)
        properties.put("selling_price", sellingPrice)
        properties.put("share_channel", getChannelName(packageName))
        properties.put("variant_id", targetVariantId.toString())
        properties.put("price", product?.skPrice)
        properties.put("mrp", if (product?.mrp!! > 0.00) product.mrp else null)
        properties.put("name", product.title)
        properties.put("category", product.category)
        properties.put("sub_category", product.subCategory)
        properties.put("moq", product.moq)
        properties.put("product_score", if ((productScore ?: 0.0) > 0.0) productScore else null)
        properties.put("image_url", product.imageUrl)
        properties.put("brand", product.title)
        properties.put("variant", product.colorName)
        properties.put("variant_tag", product.variantTag)
        if (product.images != null)
            properties.put("variant_count", product.variantCount) else properties.put(
            "variant_count",
            null
        )
        SegmentHandlerV2.sendEvent(ctx, "Bottom sheet submit", properties, false)
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    /**
     * Inflates the layout, starts the fetch for plain images (variant id 0 when targetVariantId is
     * null), shows the share panel over the progress panel and records the view event.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomsheetShareProductDetailBinding.inflate(inflater, container, false)
        getProductImages(targetVariantId ?: 0L, null)
        binding.shareDataBs.showIt()
        binding.progressBs.hideIt()

        shootBottomSheetViewedEvent()
        return binding.root
    }

    /**
     * The cleanup receives the live downloadedUris list and runs on a background coroutine.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (downloadedUris.isNotEmpty()) {
            deleteDownloadedFiles(requireActivity(), downloadedUris)
        }
    }

    /**
     * Wires the price entry, the link share and the per-app image share controls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        if (binding.sellingPriceLl.isHidden()) {
            binding.sellingPriceLl.showIt()
        }
        binding.shareProductLl.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_primary_translucent_primary_et_border)
        binding.productTitleTv.text = product?.title
        // Shows one less than the image count, floored at zero. For example, 4 images show "+3",
        // and null or empty images show "+0".
        binding.variantCountTv.text = "+" + ((product?.images?.size ?: 0) - 1).coerceAtLeast(0)
        Glide.with(requireContext()).load(product?.imageUrl).into(binding.productImageIv)

        // dismiss triggers onDismiss, so any downloaded images are deleted after the link share
        // sheet opens.
        binding.shareLinkLl.setOnClickListener {
            binding.sellingPriceLl.hideIt()
            branchIoShareOptions()
            dismiss()
        }

        // The field is blank when it holds only the currency sign, and then an error is shown.
        // Otherwise the whole text, sign included, becomes the selling price. A null or
        // non-positive targetVariantId makes the tap do nothing.
        binding.addBtn.setOnClickListener {
            binding.addBtn.hideKeyboard()
            val variantId = targetVariantId
            if (binding.buyerPriceTv.text.toString().replace("\u20B9", "").isBlank()) {
                binding.buyerPriceTv.error = "Please enter your selling price"
            } else {
                val sellingPrice = binding.buyerPriceTv.text.toString()
                if (variantId != null && variantId > 0) {
                    this.sellingPrice = sellingPrice
                    getProductImages(variantId, sellingPrice)
                    binding.clearBtn.showIt()
                    binding.addBtn.hideIt()
                }
            }
        }

        // Clear starts hidden. It resets the price, restores addBtn and fetches plain images
        // again.
        binding.clearBtn.hideIt()
        binding.clearBtn.setOnClickListener {
            binding.clearBtn.hideKeyboard()
            sellingPrice = null
            binding.addBtn.showIt()
            binding.clearBtn.hideIt()
            // Setting "" fires the watcher, which leaves only the currency sign in the field.
            binding.buyerPriceTv.setText("")
            getProductImages(targetVariantId ?: 0L, null)
        }

        // Keeps exactly one currency sign at the front of the field and the cursor at the end.
        // isUpdating stops the setText call inside afterTextChanged from running the watcher
        // again. For example, typing 5 after the sign and 1 gives the sign then 15, and pasting 3,
        // sign, 4 gives the sign then 34.
        binding.buyerPriceTv.addTextChangedListener(object : TextWatcher {
            private var isUpdating = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isUpdating) return

                isUpdating = true
                val formattedText = "\u20B9" + s.toString().replace("\u20B9", "")
                binding.buyerPriceTv.setText(formattedText)
                binding.buyerPriceTv.setSelection(formattedText.length)
                isUpdating = false
            }
        })

        // Reveals the price section and switches the card to its selected border.
        binding.shareProductLl.setOnClickListener {
            if (binding.sellingPriceLl.isHidden()) {
                binding.sellingPriceLl.showIt()
            }
            binding.shareProductLl.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_white_primary_et_border)
        }

        // Each icon passes the current URL list. Cached URIs from an earlier tap are reused
        // whichever app is chosen.
        binding.whatsappIv.setOnClickListener {
            downloadImagesAndShare(requireContext(), listOfImages, "com.whatsapp")
        }

        binding.whatsappBuzIv.setOnClickListener {
            downloadImagesAndShare(requireContext(), listOfImages, "com.whatsapp.w4b")
        }

        binding.facebookIv.setOnClickListener {
            downloadImagesAndShare(requireContext(), listOfImages, "com.facebook.katana")
        }

        binding.gmailIv.setOnClickListener {
            downloadImagesAndShare(requireContext(), listOfImages, "com.google.android.gm")
        }

        binding.instagramIv.setOnClickListener {
            downloadImagesAndShare(requireContext(), listOfImages, "com.instagram.android")
        }
    }

    /**
     * Deletes only the top-level entries of the cache directory. A null listing does nothing, and
     * File.delete does not remove a non-empty subdirectory.
     */
    fun clearImageCache(context: Context) {
        val cacheDir = context.cacheDir
        val files = cacheDir.listFiles()
        files?.forEach { file ->
            file.delete()
        }
    }
}
