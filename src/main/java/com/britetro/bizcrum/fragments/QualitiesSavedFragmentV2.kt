/*
 * Shows a paged list of qualities in one of two modes chosen by the "position" argument: a value
 * above 0 lists all qualities, while 0 or no value lists the saved ones. loadQualities asks for
 * one page from the offset given by qualitiesList, appends the rows, and updateUi hands them to
 * the adapter, scrolls back to lastPos and toggles the empty view. Load-more, apply and clear in
 * the category bottom sheet, most resumes, and a save change in saved mode all go back through
 * loadQualities; all but load-more restart from offset 0. The adapter's callbacks save or unsave a
 * quality, play its video in a dialog, open its products through the host activity, or fetch a
 * share link. Viewed pages and shares are sent as analytics events.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranevik.utplayer.core.player.PlayerConstants
import com.dranevik.utplayer.core.player.YouTubePlayer
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.dranevik.utplayer.core.player.views.YouTubePlayerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.QualitiesDetailsAdapterV2
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BranchLinkRequest
import com.britetro.bizcrum.api.models.BranchLinkResponse
import com.britetro.bizcrum.api.models.Payload
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.qualities.FilterRequest
import com.britetro.bizcrum.api.models.qualities.FilteredQualitiesRequest
import com.britetro.bizcrum.api.models.qualities.QualityUpsertResponse
import com.britetro.bizcrum.api.models.qualities.UpsertQualitySeriesRequest
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesCatalogListResponse
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesInfoData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.QualitiesCategorySelectorBottomSheet
import com.britetro.bizcrum.databinding.FragmentQualitiesSavedBinding
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.VideoHelper
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.QualitiesViewModel
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the list's load-more source, the adapter's click listener and the category sheet's
 * listener. Each callback ends in a network call or a reload through loadQualities.
 */
class QualitiesSavedFragmentV2 : BaseHomeFragment(),
    AutoLoadRecyclerView.LoadMoreListener,
    QualitiesDetailsAdapterV2.QualitiesDetailsAdapterListener,
    QualitiesCategorySelectorBottomSheet.QualitiesCategorySelectorListener {

    private lateinit var binding: FragmentQualitiesSavedBinding
    /**
     * Index of the first visible row. onPause and each loadQualities call record it, and updateUi
     * scrolls back to it.
     */
    var lastPos = 0
    /**
     * Mode switch read from the "position" argument. Every check treats null as 0: above 0 means
     * all qualities, otherwise saved qualities.
     */
    private var param1: Int? = null
    /**
     * Sent with every save or unsave request in onSavedClicked.
     */
    private var sellerType: String? = null
    private val TAG = "QualitiesSavedFragmntV2"
    /**
     * Stays null until the first updateUi call builds it over qualitiesList.
     */
    private var adapter: QualitiesDetailsAdapterV2? = null
    private lateinit var viewmodel: QualitiesViewModel
    /**
     * Set to false after the first onResume, so only later resumes may skip the network.
     */
    var isFirst = true
    /**
     * Rows on screen and the list given to the adapter. Its size is the offset for the next page,
     * so it is only cleared by a forced load.
     */
    val qualitiesList: ArrayList<QualitiesInfoData> = ArrayList()
    /**
     * Category ids from the bottom sheet. Only the first id is sent to the server, and an empty
     * list means no category filter.
     */
    val filterList: ArrayList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt gives 0 when the key is missing, so a bundle without "position" opens
            // saved mode.
            param1 = it.getInt("position")
            sellerType = it.getString("sellerType")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qualities_saved,container,false)
        binding.qualitiesRv.setLayoutManager(LinearLayoutManager(requireContext()))
        viewmodel = ViewModelProvider(this)[QualitiesViewModel::class.java]

        binding.qualitiesRv.loadMoreListener = this
        binding.qualitiesRv.setLayoutManager(LinearLayoutManager(requireContext()))

        // The sheet shares this fragment's viewmodel, which holds the selected categories and
        // filterTitle, and it reports back through onApplyButtonClicked or onClearButtonClicked.
        // The cast needs the host to be DynamicHomeActivity.
        binding.filterCategoryFl.setOnClickListener {
            val sheet =
                QualitiesCategorySelectorBottomSheet((param1 ?: 0), (requireActivity() as DynamicHomeActivity).sellerType, viewmodel)
            sheet.setListener(this)
            sheet.show(requireActivity().supportFragmentManager, "QUALITIES_CATEGORY")
        }

        return binding.root
    }


    override fun onResume() {
        super.onResume()

        // The title comes from the viewmodel, which the sheet may have changed while this fragment
        // was paused.
        binding.filterTitleTv.text = viewmodel.filterTitle

        // Only a later resume in all-qualities mode that already holds rows reuses them without a
        // request. Saved mode with param1 of 0, the first resume, and an empty list all fall
        // through to a reload from offset 0.
        if (!isFirst) {
            if (qualitiesList.isNotEmpty() && (param1 ?: 0) != 0) {
                updateUi()
                return
            }
        }

        // This forced reload sends the category that filterList still holds from an earlier
        // apply.
        loadQualities(filterList, true)
        isFirst = false
    }

    private fun loadQualities(list: List<Int>, isForced: Boolean) {

        if (binding.progressBar.visibility != View.VISIBLE) {
            binding.progressBar.visibility = View.VISIBLE
        }
        // Records the scroll spot before a forced load clears the rows, so updateUi can return to
        // it once the new page arrives.
        if (binding.qualitiesRv.getLayoutManager() is LinearLayoutManager) {
            this.lastPos =
                (binding.qualitiesRv.getLayoutManager() as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        }

        // Marks the list as loading. The callbacks below release it with setLoaded, either
        // directly or through updateUi.
        binding.qualitiesRv.setLoading()

        // An unfiltered load resets the title to the viewmodel's current filterTitle.
        if (list.isEmpty()) {
            binding.filterTitleTv.text = viewmodel.filterTitle
        }

        // A load-more asks from the loaded count. With 20 rows held, the request sends 20, the
        // first row not yet held. A forced load sends 0 and empties the list first, so the
        // response replaces the rows rather than adding to them.
        var offset = qualitiesList.size

        if (isForced) {
            offset = 0
            if (qualitiesList.isNotEmpty()) {
                qualitiesList.clear()
                adapter?.notifyDataSetChanged()
            }
        }

        val apiInterface = ApiClient.getApiInterface()

        val filter = FilterRequest()

        // With filterList [12, 7], only 12 is sent. An empty list leaves categoryId unset on the
        // FilterRequest.
        if (list.isNotEmpty()) {
            filter.categoryId = list[0]
        }
        val req = FilteredQualitiesRequest(filter, offset)

        // param1 of 3 picks the all-qualities endpoint, while null or 0 picks the saved endpoint.
        // Both send the same request and label.
        var call =
            if (param1 ?: 0 > 0) apiInterface?.getAllFilteredQualitiesV2("BRAND_AGGREGATOR", req) else apiInterface?.getSavedFilteredQualitiesV2(
                "BRAND_AGGREGATOR",
                req
            )

        if (call == null) return

        // Labels the request through its RequestTag, which the call carries as its request tag.
        var tag = call?.request()?.tag() as RequestTag
        tag?.source = "qualitiesList"

        call?.enqueue(object : Callback<QualitiesCatalogListResponse> {
            // The rows already held are kept. Only the spinner and the loading mark are released,
            // so a later scroll can try again.
            override fun onFailure(call: Call<QualitiesCatalogListResponse>, t: Throwable) {
                Log.d(
                    TAG, t.message
                        ?: "Something went wrong!"
                )
                binding.progressBar.visibility = View.GONE
                binding.qualitiesRv.setLoaded()
            }

            override fun onResponse(
                call: Call<QualitiesCatalogListResponse>,
                response: Response<QualitiesCatalogListResponse>
            ) {
                val listResponse = response.body()
                // Only status 1 adds rows, and the new page goes on the end, after any earlier
                // pages. The analytics event covers only the new page, not the whole list.
                if (listResponse != null && listResponse.status == 1) {

                    listResponse.data?.let {
                        qualitiesList.addAll(it)
                        updateUi()
                        shootListViewedEvent(it)
                    }
                } else {
                    binding.progressBar.visibility = View.GONE
                    binding.qualitiesRv.setLoaded()
                    // A failed first page shows the empty view. Rows already held stay on screen
                    // when a later page fails.
                    if (qualitiesList.isEmpty()) {
                        // Show No Data
                        updateUi()
                    }
                }
            }
        })
    }

    /**
     * Sends one event per loaded page and nothing for an empty page. Each row becomes a product
     * with its catalog id, title and a price of 0.0, plus fabric and video link as extra keys.
     */
    private fun shootListViewedEvent(it: List<QualitiesInfoData>) {

        if (it.isEmpty()) {
            return
        }
        val props = Properties()
        val array = arrayListOf<Properties.Product>()

        it.forEach { qual ->
            val product = Properties.Product(qual.catalogId, qual.catalog?.title, 0.0)
            product.put("catalog_id", qual.catalogId)
            product.put("catalog_name", qual.catalog?.title)
            product.put("fabric", qual.catalog?.qualityInfo)
            product.put("video", qual.video?.data?.videoLink)
            array.add(product)
        }

        // The source is "Saved" only when param1 is 0. Every other value is reported as "All".
        props.put("source", if (param1 != null && param1 == 0) "Saved" else "All")
        props.put("catalog_list", array)
        SegmentHandlerV2.sendEvent(
            this.activity,
            "Catalog List Viewed",
            props,
            true
        )
    }

    private fun updateUi() {
        binding.progressBar.visibility = View.GONE
        binding.qualitiesRv.setLoaded()

        // The first call wires the adapter to the shared qualitiesList. Later calls only notify
        // it, because rows are added to or cleared from that same list.
        if (binding.qualitiesRv.adapter == null) {
            adapter = QualitiesDetailsAdapterV2(this.context, qualitiesList, parentFragmentManager)
            adapter?.setListener(this)
            binding.qualitiesRv.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }

        // Scrolls only to a row that exists. With lastPos 25 and 20 rows, the list stays where it
        // is.
        if (qualitiesList.size > this.lastPos) {
            binding.qualitiesRv.scrollToPosition(this.lastPos)
        }

        // The empty view's image and text depend on the mode. The filter button is hidden while
        // there is nothing to filter, and shown again once rows exist.
        if (qualitiesList.isEmpty()) {
            binding.noDataCl.visibility = View.VISIBLE

            if (param1 ?: 0 > 0) {
                binding.noDataIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_all_qualities
                    )
                )
                binding.noDataTitleTv.text = "No Qualities Available"
                binding.noDataSubtitleTv.text =
                    "We are adding new qualities for you,\n Please check in sometime"

            } else {
                // In saved mode the empty view is filled only while the fragment has a context.
                this.context?.let {
                    binding.noDataIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_saved_qualities
                        )
                    )
                    binding.noDataTitleTv.text = "No Saved Catalog"
                    binding.noDataSubtitleTv.text =
                        "When you save a quality you will see it here"
                }
            }
            binding.filterCategoryFl.visibility = View.GONE
        } else {
            binding.noDataCl.visibility = View.GONE
            binding.filterCategoryFl.visibility = View.VISIBLE
        }
    }

    /**
     * Next page with the current filter. The call is not forced, so the offset is the number of
     * rows already held and the new rows are appended.
     */
    override fun onLoadMore(tag: Any?) {
        if (filterList.isEmpty()) {
            loadQualities(ArrayList<Int>(), false)
        } else {
            loadQualities(filterList, false)
        }
    }

    override fun onRecyclerScrollStateChanged(newState: Int, tag: Any?) {

    }

    /**
     * isSaved of true sends "ACTIVE" and false sends "INACTIVE" for the item's catalog id. A null
     * item or a missing API interface sends nothing.
     */
    override fun onSavedClicked(item: QualitiesInfoData?, isSaved: Boolean) {

        item ?: return
        val apiInterface = ApiClient.getApiInterface()

        val req = UpsertQualitySeriesRequest()
        req.catalogId = item.catalogId
        req.status = if (isSaved) "ACTIVE" else "INACTIVE"

        val call = apiInterface?.upsertQualitySeries(sellerType, req) ?: return
        var tag = call.request().tag() as RequestTag
        tag.source = "saveQualities"
        call.enqueue(object : Callback<QualityUpsertResponse> {
            override fun onFailure(call: Call<QualityUpsertResponse>, t: Throwable) {
                context?.let {
                    Toast.makeText(it, "Could not update saved catalog", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(
                call: Call<QualityUpsertResponse>,
                response: Response<QualityUpsertResponse>
            ) {
                // The response may arrive after the fragment has left the screen. Nothing runs
                // then, because the toasts and the reload need a context and a binding.
                if (!isFragmentActive() || context == null) return
                // A missing body shows nothing to the user; a failed call shows a toast.
                val resp = response.body() ?: return

                if (resp.status == 1) {
                    // In saved mode the list reloads from offset 0 with the current filter, so an
                    // item just removed leaves the list and one just saved appears.
                    if (param1 ?: 0 == 0) {
                        loadQualities(filterList, true)
                    }

                    if (isSaved) {
                        Toast.makeText(requireContext(), "Quality Saved", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(requireContext(), "Quality Removed", Toast.LENGTH_SHORT)
                            .show()
                    }

                } else {
                    // On any status other than 1 the server's message is shown, and the list is
                    // not reloaded.
                    Methods.showShortToast(
                        requireContext(),
                        resp.message
                    )
                }
            }
        })
    }

    /**
     * A null or empty link opens nothing. Otherwise a full-screen dialog with a transparent
     * background plays the video and can be closed by the button, the back key or a touch outside.
     */
    override fun onPlayVideoClicked(videoLink: String?) {
        if (!isFragmentActive() || context == null) {
            return
        }
        if (!videoLink.isNullOrEmpty()) {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.dialog_qualities_material_type_video)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            val closeBtn = dialog.findViewById<ImageView>(R.id.ic_close_iv)

            // If no id can be taken from the link, the player still loads but nothing is queued or
            // played.
            val videoId = VideoHelper.extractYoutubeVideoId(videoLink)
            val youTubePlayerView =
                dialog.findViewById<YouTubePlayerView>(R.id.qualityVideoYoutubeYPV)

            youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    super.onReady(youTubePlayer)
                    if (videoId != null) {
                        // Plays the video as soon as the player is ready, starting at 0 seconds.
                        youTubePlayer.cueVideo(videoId, 0f)
                        youTubePlayer.play()
                    }
                }

                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState,
                ) {
                    super.onStateChange(youTubePlayer, state)

                }

            })
            closeBtn.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * Hands the item to the host activity's onItemTap, which needs the host to be
     * DynamicHomeActivity.
     */
    override fun onViewProductsClicked(item: HomeContainer?) {

        item ?: return

        (this.requireActivity() as DynamicHomeActivity).onItemTap(item)
    }

    /**
     * Fetches a share link for the catalog, then opens the system share sheet with the link as
     * plain text. The "Please wait" toast shows at once, because the link arrives later.
     */
    override fun onShareClicked(b: HomeContainer?) {
        b ?: return

        val context = requireContext()
        Toast.makeText(context, "Please wait . . .", Toast.LENGTH_SHORT).show()

        val payload = Payload()
        val filters = ArrayList<GenericFilter>()
        try {
            payload.ogTitle = b.title
            payload.target = "hybrid-entity-home"
            payload.targetRequest = b.targetRequest
            // Filters are read only when targetRequest is a JSON object that has a "filters"
            // array. Otherwise the list stays empty and the link is requested without filters.
            if (b.targetRequest?.isJsonObject == true) {
                val gson = Gson()
                val jsonTargetObj = b.targetRequest?.asJsonObject ?: JsonObject()
                if (jsonTargetObj.has("filters")) {
                    val jsonFilterArrayOfItem = jsonTargetObj.getAsJsonArray("filters")
                    for (filterElement in jsonFilterArrayOfItem) {
                        // Each element is parsed on its own, so one bad element is logged and
                        // skipped. With three filters and one malformed, two are sent.
                        try {
                            val filterObj =
                                gson.fromJson(filterElement, GenericFilter::class.java)
                            filters.add(filterObj)
                        } catch (ex: Exception) {
                            Log.d(
                                TAG,
                                ex.message ?: "Something wrong happened"
                            )
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            Log.d("QualitySavedFragment", e.toString())
            return
        }

        try {
            // The link request carries the catalog id and title, with "CATALOG" as its type, plus
            // the filters parsed above.
            val request = BranchLinkRequest(
                "android", "android", "", "", b?.catalogId, b.title,
                "CATALOG", filters, "hybrid-entity-home", "catalog"
            )

            val apiInterface = ApiClient.getApiInterface()
            val call: Call<BranchLinkResponse>? = apiInterface?.getBranchIOLink(request)

            call?.enqueue(object : Callback<BranchLinkResponse> {
                override fun onResponse(
                    call: Call<BranchLinkResponse>,
                    response: Response<BranchLinkResponse>
                ) {
                    if (!isFragmentActive() || context == null) return
                    // The share sheet opens only when the response has a body. A failed call shows
                    // a toast after the "Please wait" one.
                    if (response != null && response.body() != null) {
                        val url = response.body()!!.url
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(Intent.EXTRA_TEXT, url)
                        intent.type = "text/plain"

                        // Wraps the send intent in a chooser with no title. The "Catalog Shared"
                        // event is sent right after the chooser opens, not after the user picks an
                        // app.
                        val shareIntent = Intent.createChooser(intent, null)
                        startActivity(shareIntent)

                        val props = Properties()
                        props.put("catalog_id", b.catalogId)
                        SegmentHandlerV2.sendEvent(requireContext(), "Catalog Shared", props, true)
                    }
                }

                override fun onFailure(call: Call<BranchLinkResponse>?, t: Throwable?) {
                    // A failure that arrives after the fragment has left the screen shows no
                    // toast.
                    if (!isFragmentActive()) return
                    Toast.makeText(context, "Could not share, please try again", Toast.LENGTH_SHORT).show()
                }
            })

        } catch (e: JSONException) {
            Log.d("QualitySavedFragment", e.toString())
        }
    }

    /**
     * Records the first visible row so that a later resume or load can restore the scroll spot.
     */
    override fun onPause() {
        super.onPause()
        if (binding.qualitiesRv.getLayoutManager() is LinearLayoutManager) {
            this.lastPos =
                (binding.qualitiesRv.getLayoutManager() as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        }
    }

    override fun onApplyButtonClicked(filter: List<Int>) {
        // Clearing first makes the new selection replace the old one, so ids never pile up across
        // applies. The forced reload then starts from offset 0.
        filterList.clear()
        filterList.addAll(filter)

        binding.filterTitleTv.text = viewmodel.filterTitle
        loadQualities(filterList, true)
    }

    /**
     * Empties the local filter and the three category selections in the viewmodel. It then reloads
     * from offset 0 without a category, and that reload resets the title.
     */
    override fun onClearButtonClicked() {
        filterList.clear()
        viewmodel.setSelectedParentCat("")
        viewmodel.setSelectedChildCat("")
        viewmodel.setSelectedSubChildCat("")
        loadQualities(ArrayList<Int>(), true)
    }


}
