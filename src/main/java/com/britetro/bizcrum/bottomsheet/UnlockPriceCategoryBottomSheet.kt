/*
 * Asks the user to request that a price range be unlocked. The sheet is seeded either by a
 * BaseItem, whose targetRequest JSON is parsed into PriceUnlockData, or by a plain range id and
 * text taken from the arguments. Unlock sends a RequestPriceUnlockRequest to one of two endpoints,
 * chosen by whether the variant id is positive. A response with a positive priceRangeId posts a
 * PriceCategoryUnlockedEvent, shows a short success dialog and dismisses the sheet; any other
 * response restores the question view or closes the sheet with a toast. Instances come from
 * newInstance, so their values live in the arguments Bundle.
 */
package com.britetro.bizcrum.bottomsheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.PriceUnlockData
import com.britetro.bizcrum.api.models.PriceUnlockResponse
import com.britetro.bizcrum.api.models.RequestPriceUnlockRequest
import com.britetro.bizcrum.api.models.RequestPriceUnlockResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.BottomsheetUnlockPriceCategoryBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.PriceCategoryUnlockedEvent
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.setDynamicColorText
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toastIt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "UnlockPriceCategoryBott"

class UnlockPriceCategoryBottomSheet : BottomSheetDialogFragment() {

    /**
     * These are filled from arguments in onCreate.
     */
    private var baseItem: BaseItem? = null
    private var variantId: Long? = null
    private var priceRangeId: Int? = null
    private var priceRangeText: String? = null
    var priceUnlockData: PriceUnlockData? = null
    private lateinit var binding: BottomsheetUnlockPriceCategoryBinding

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    /**
     * newInstance stores -1 for a null id, so the ids read back here are -1, not null. For
     * example, newInstance(null, null, 5, "x") gives variantId -1, and callRequestUnlockApi then
     * uses the category endpoint.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            baseItem = it.getParcelable("baseItem")
            variantId = it.getLong("variantId")
            priceRangeId = it.getInt("priceRangeId")
            priceRangeText = it.getString("priceRangeText")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.bottomsheet_unlock_price_category, container, false)

        // A parse failure is only logged; priceUnlockData stays null, and unlock falls back to the
        // argument values.
        try {
            if (baseItem != null) {
                priceUnlockData =
                    Gson().fromJson(baseItem?.targetRequest, PriceUnlockData::class.java)
            }
        } catch (e: Exception) {
            Log.d(TAG, e.message ?: "Something went wrong!")
        }

        binding.progressBr.hideIt()
        binding.questionsLl.showIt()

        // The title uses, in order, the BaseItem's title, then priceRangeText, then a fixed
        // heading; the first two are highlighted with a dynamic color.
        if (baseItem != null) {
            baseItem?.apply {
                val finalText = "You have clicked on $title"
                binding.titleTv.setDynamicColorText(finalText, title, dynamicColor = Color.parseColor("#E56C3F"))
            }
        } else if (!priceRangeText.isNullOrEmpty()) {
            val finalText = "You have clicked on $priceRangeText"
            binding.titleTv.setDynamicColorText(finalText, priceRangeText, dynamicColor = Color.parseColor("#E56C3F"))
        } else {
            binding.titleTv.text = "Unlock Price Range"
        }

        binding.btnNotNow.setOnClickListener {
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnUnlock.setOnClickListener {
            // A positive RM user id is sent as fosId, and otherwise fosId is null. The range id
            // prefers the parsed data and falls back to the argument, so parsed data with
            // priceRangeId 7 overrides an argument of 3.
            if ((priceUnlockData?.rmDetails?.userId ?: 0) > 0) {
                callRequestUnlockApi(
                    (priceUnlockData?.rmDetails?.userId ?: 0).toLong(),
                    priceUnlockData?.priceRangeId ?: priceRangeId,
                    variantId
                )
            } else {
                callRequestUnlockApi(null, priceUnlockData?.priceRangeId ?: priceRangeId, variantId)
            }
        }
        return binding.root
    }

    /**
     * Swaps the question view for a progress bar, then picks the variant endpoint only for a
     * positive variantId. -1, 0 and null all go to the category endpoint.
     */
    private fun callRequestUnlockApi(fosId: Long?, priceRangeId: Int?, variantId: Long?) {
        binding.progressBr.showIt()
        binding.questionsLl.hideIt()
        val request = RequestPriceUnlockRequest(fosId, priceRangeId, variantId)
        val call: Call<RequestPriceUnlockResponse>? = if (variantId != null && variantId > 0) {
            ApiClient.getApiInterface()?.unlockPriceRangeForCategoryViaVariantId(request)
        } else {
            ApiClient.getApiInterface()?.unlockPriceRangeForCategory(request)
        }
        call?.enqueue(object : Callback<RequestPriceUnlockResponse> {
            // A network failure restores the question view and toasts the error message when there
            // is one.
            override fun onFailure(call: Call<RequestPriceUnlockResponse>, t: Throwable) {
                binding.progressBr.hideIt()
                binding.questionsLl.showIt()
                t.message?.toastIt(context)
            }

            override fun onResponse(
                call: Call<RequestPriceUnlockResponse>,
                response: Response<RequestPriceUnlockResponse>
            ) {
                // A missing body or missing data is treated as having no RM details, and the
                // question view is restored.
                if (response.body() != null && response.body()?.data != null) {
                    val data: PriceUnlockResponse = response.body()?.data ?: return
                    val track = PriceCategoryUnlockedEvent().apply {
                        // Only a positive priceRangeId counts as success. Otherwise the code
                        // toasts, dismisses and returns from onResponse; because apply is inline,
                        // this also skips the event and the dialog.
                        if (data.priceRangeId != null && (data.priceRangeId ?: 0) > 0) {
                            this.imageUrl = data.priceRangeUnlockImageUrl
                            this.priceRangeText = data.priceRangeText
                            // filterNotNull drops null entries from the color list.
                            this.backgroundColor = data.backgroundColor?.filterNotNull()
                            this.titleColor = data.titleColor
                            this.bgImageUrl = data.bgImageUrl
                            // Container and item positions are copied only when the BaseItem
                            // carries position info.
                            baseItem?.positionInfo?.also { posInfo ->
                                this.containerPos = posInfo.page
                                this.itemPos = posInfo.position
                            }
                        } else {
                            "Something went wrong!".toastIt(context)
                            dismiss()
                            return
                        }
                    }
                    // The event is posted, and the dialog is shown while the fragment is still
                    // attached, because showCommonDialog returns early without a context. The
                    // dialog is separate from the sheet and stays open after dismiss.
                    EventBus.getInstance()?.post(track);
                    showCommonDialog(data.priceRangeStatusText, true)
                    dismiss()
                } else {
                    binding.progressBr.hideIt()
                    binding.questionsLl.showIt()
                    "No RM details found!".toastIt(context)
                }
            }
        })
    }


    /**
     * Builds a standalone Dialog with an optional tick animation. The title is HTML-rendered, or a
     * default text when empty, and the subtitle is fixed. A Handler on the calling thread closes
     * the dialog after 2500 ms.
     */
    private fun showCommonDialog(title: String?, showTick: Boolean) {
        if (context == null) return
        val dialog = Dialog(requireContext())
        val v: View = LayoutInflater.from(context).inflate(R.layout.dialog_rm_request_success, null)
        dialog.setContentView(v)
        val ivRmImg: LottieAnimationView = v.findViewById(R.id.tickIv)
        if (showTick) ivRmImg.visibility = View.VISIBLE else ivRmImg.visibility = View.GONE
        val tvTitle: TextView = v.findViewById(R.id.tvTitle)
        val tvSubtitle: TextView = v.findViewById(R.id.tvSubtitle)
        if (title.isNullOrEmpty()) {
            tvTitle.setText("Price unlock requested successfully!")
        } else {
            tvTitle.text = Html.fromHtml(title)
        }
        tvSubtitle.text =
            Html.fromHtml("Our expert will visit your shop within 24 hours and help you unlocking<br><b>kindly be patient!</b>")
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        Handler().postDelayed({ dialog.dismiss() }, (2500).toLong())
        dialog.show()
    }

    /**
     * Null ids are stored as -1 so that the Bundle can hold primitive values; onCreate reads them
     * back as -1.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            baseItem: BaseItem?, variantId: Long?, priceRangeId: Int?,
            priceRangeText: String?
        ) = UnlockPriceCategoryBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("baseItem", baseItem)
                putLong("variantId", variantId ?: -1L)
                putInt("priceRangeId", priceRangeId ?: -1)
                putString("priceRangeText", priceRangeText)
            }
        }
    }
}
