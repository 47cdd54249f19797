/*
 * Shows a paged list of quality catalogs in a RecyclerView: either all catalogs or the saved ones,
 * chosen by the "position" argument. Each load goes through loadQualities, which observes
 * QualitiesViewModel LiveData. Every response reaches updateUi, which appends to qualitiesList and
 * drives the adapter and the empty state. filterList holds the state shared by the category bottom
 * sheet, onLoadMore and onResume. Adapter callbacks save or unsave a catalog and share a link
 * through ApiClient. binding and viewmodel are assigned in onCreateView, so every later callback
 * depends on that having run.
 */
package com.britetro.bizcrum.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.QualitiesDetailsAdapterV2
import com.britetro.bizcrum.api.models.BranchData
import com.britetro.bizcrum.api.models.BranchLinkResponse
import com.britetro.bizcrum.api.models.Payload
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.qualities.QualityUpsertResponse
import com.britetro.bizcrum.api.models.qualities.UpsertQualitySeriesRequest
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesCatalogListResponse
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesInfoData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.QualitiesCategorySelectorBottomSheet
import com.britetro.bizcrum.databinding.FragmentQualitiesSavedBinding
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.QualitiesViewModel
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QualitiesSavedFragment : BaseHomeFragment(), AutoLoadRecyclerView.LoadMoreListener,
    QualitiesDetailsAdapterV2.QualitiesDetailsAdapterListener,
    QualitiesCategorySelectorBottomSheet.QualitiesCategorySelectorListener {
    /**
     * The "position" argument; getInt gives 0 when the key is missing, and null stays only when
     * there are no arguments. Every check reads it as param1 ?: 0: above 0 selects the
     * all-catalogs list, 0 selects the saved list.
     */
    private var param1: Int? = null
    private var sellerType: String? = null

    /**
     * First visible row saved in onPause; 0 means there is nothing to restore.
     */
    var lastPos = 0
    private var adapter: QualitiesDetailsAdapterV2? = null
    /**
     * Passed to the adapter when it is created; every change here is followed by
     * notifyDataSetChanged so the rows match.
     */
    val qualitiesList: ArrayList<QualitiesInfoData> = ArrayList()
    private lateinit var viewmodel: QualitiesViewModel
    private lateinit var binding: FragmentQualitiesSavedBinding
    /**
     * Category ids applied from the bottom sheet; an empty list means no category filter.
     */
    val filterList: ArrayList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt("position")
            sellerType = it.getString("sellerType")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_qualities_saved, container, false
        )
        // Scoped to this fragment, so the selected categories and filterTitle stay with this
        // fragment and are not shared with other screens.
        viewmodel = ViewModelProvider(this)[QualitiesViewModel::class.java]
        binding.qualitiesRv.layoutManager = LinearLayoutManager(requireContext())
        binding.qualitiesRv.loadMoreListener = this
        binding.qualitiesRv.layoutManager = LinearLayoutManager(requireContext())
        // The sheet gets this fragment's viewmodel, and onApplyButtonClicked later reads
        // filterTitle back from that same instance.
        binding.filterCategoryFl.setOnClickListener { view: View? ->
            val integer = param1 ?: 0
            val sheet = QualitiesCategorySelectorBottomSheet(
                integer,
                (requireActivity() as DynamicHomeActivity).sellerType, viewmodel
            )
            sheet.setListener(this)
            sheet.show(
                requireActivity().supportFragmentManager,
                "QUALITIES_CATEGORY"
            )
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.filterTitleTv.text = viewmodel.filterTitle
        // Every return to the screen reloads with the applied filter and refresh set to true.
        loadQualities(filterList, true)
    }

    /**
     * Used both for a first page (refresh true, list cleared first) and for the next page (refresh
     * false, results appended). The refresh flag and filter are passed on to the viewmodel call.
     */
    private fun loadQualities(filterList: List<Int>?, refresh: Boolean) {
        if (refresh) {
            qualitiesList.clear()
            adapter?.notifyDataSetChanged()
        }
        binding.progressBar.visibility = View.VISIBLE
        // Marks the list as loading; updateUi and the error branch of the status observer both
        // call setLoaded to end it.
        binding.qualitiesRv.setLoading()
        // Observers from earlier loads would append each response again.
        viewmodel.qualitiesApiStatus.removeObservers(viewLifecycleOwner)
        viewmodel.allQualitiesList.removeObservers(viewLifecycleOwner)
        viewmodel.savedQualitiesList.removeObservers(viewLifecycleOwner)
        // With no filter, the title is reset from the viewmodel so it no longer shows a previous
        // selection.
        if (filterList == null || filterList.isEmpty()) {
            binding.filterTitleTv.text = viewmodel.filterTitle
        }

        viewmodel.qualitiesApiStatus
            .observe(
                viewLifecycleOwner
            ) { status: Int? ->
                if (status == viewmodel.STATUS_ERROR) {
                    binding.progressBar.visibility = View.GONE
                    binding.qualitiesRv.setLoaded()
                    // After a failed refresh, updateUi(null) still runs so the empty state can
                    // show. A failed page load only hides the progress bar and ends loading.
                    if (refresh) {
                        updateUi(null)
                    }
                } else if (status == viewmodel.STATUS_LOADING) {
                    binding.progressBar.visibility = View.VISIBLE
                } else if (status == viewmodel.STATUS_DONE) {
                    binding.progressBar.visibility = View.GONE
                }
            }

        // Both branches feed the same updateUi, so the two tabs differ only in which viewmodel
        // call supplies the data.
        if (param1 ?: 0 > 0) {
            viewmodel.getAllQualitiesObserver(sellerType, filterList, refresh)
                .observe(viewLifecycleOwner) { response: QualitiesCatalogListResponse? ->
                    updateUi(response)
                }
        } else {
            viewmodel.getSavedQualitiesObserver(sellerType, filterList, refresh)
                .observe(viewLifecycleOwner) { response: QualitiesCatalogListResponse? ->
                    updateUi(response)
                }
        }
    }


    /**
     * Appends each returned item to qualitiesList; a refresh in loadQualities empties it first. A
     * null response or null data adds nothing, but the loading flag, adapter and empty state are
     * still updated.
     */
    private fun updateUi(response: QualitiesCatalogListResponse?) {
        if (response?.data != null) {
            for (item in response.data!!) {
                qualitiesList.add(item)
            }
        }
        binding.qualitiesRv.setLoaded()
        // The adapter is built once, on the first update, and wired to this fragment as its
        // listener; later updates only notify it.
        if (binding.qualitiesRv.adapter == null) {
            adapter = QualitiesDetailsAdapterV2(
                requireContext(),
                qualitiesList,
                parentFragmentManager
            )
            adapter?.setListener(this)
            binding.qualitiesRv.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        // The position saved in onPause is restored once, on the next update, and only when the
        // list has grown past it; otherwise the list stays where the adapter puts it.
        if (lastPos > 0 && qualitiesList.size > lastPos) binding.qualitiesRv.scrollToPosition(lastPos)
        lastPos = 0
        // The empty state depends on the tab. The filter button is hidden whenever the list is
        // empty, including after a filtered load that returns nothing.
        if (qualitiesList.isEmpty()) {
            binding.noDataCl.visibility = View.VISIBLE
            if (param1 ?: 0 > 0) {
                binding.noDataIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_all_qualities
                    )
                )
                binding.noDataTitleTv.text = "No Catalog Available"
                binding.noDataSubtitleTv.text = "We are adding new catalogs for you,\n Please check in sometime"
            } else {
                binding.noDataIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_saved_qualities
                    )
                )
                binding.noDataTitleTv.text = "No Saved Catalog"
                binding.noDataSubtitleTv.text = "When you save a catalog you will see it here"
            }

            binding.filterCategoryFl.visibility = View.GONE
        } else {
            binding.noDataCl.visibility = View.GONE
            binding.filterCategoryFl.visibility = View.VISIBLE
        }
    }

    /**
     * Both branches pass the current filter contents with refresh false, so each new page keeps
     * the applied categories.
     */
    override fun onLoadMore(tag: Any?) {
        if (filterList.isEmpty()) {
            loadQualities(ArrayList(), false)
        } else {
            loadQualities(filterList, false)
        }
    }

    override fun onRecyclerScrollStateChanged(state: Int, tag: Any?) {

    }

    /*
    * QualitiesDetailsAdapter Listener Start.
    */
    override fun onSavedClicked(item: QualitiesInfoData?, saved: Boolean) {
        // saved true is sent as status "ACTIVE" and false as "INACTIVE" for the tapped catalog's
        // id.
        if (item == null) return
        val request = UpsertQualitySeriesRequest()
        request.catalogId = item.catalogId
        request.status = if (saved) "ACTIVE" else "INACTIVE"
        val call = ApiClient.getApiInterface()?.upsertQualitySeries(sellerType, request)
        if (call == null) return
        // The `!!` on the next line needs the request to carry a RequestTag; without one it throws
        // before the call is sent.
        val requestTag = call.request().tag() as RequestTag?
        requestTag!!.source = "saveQualities"
        call.enqueue(object : Callback<QualityUpsertResponse?> {
            override fun onFailure(call: Call<QualityUpsertResponse?>, t: Throwable) {
                context?.let {
                    Toast.makeText(it, "Could not update saved catalog", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onResponse(
                call: Call<QualityUpsertResponse?>,
                response: retrofit2.Response<QualityUpsertResponse?>
            ) {
                // The response can arrive after the view is gone, so nothing on screen is touched
                // unless the fragment is still active and attached.
                if (!isFragmentActive || context == null) return
                if (response.body() != null) {
                    // Only status 1 counts as success; any other status shows the server's message
                    // instead.
                    if (response.body()!!.status == 1) {
                        // Only the saved-list tab (position 0) reloads from offset 0 with the
                        // current filter after a successful change.
                        if (param1 ?: 0 == 0) {
                            loadQualities(filterList, true)
                        }
                        if (saved) Toast.makeText(requireContext(), "Quality Saved", Toast.LENGTH_SHORT)
                            .show() else Toast.makeText(requireContext(), "Quality Removed", Toast.LENGTH_SHORT).show()
                    } else {
                        Methods.showShortToast(requireContext(), response.body()!!.message)
                    }
                }
            }
        })
    }

    /**
     * Shows a wait toast, then asks for a share link. If a body comes back, its url is sent as
     * plain text through the system chooser.
     */
    override fun onShareClicked(baseItem: HomeContainer?) {
        if (baseItem == null) return
        Toast.makeText(requireContext(), "Please wait . . .", Toast.LENGTH_SHORT).show()
        val payload = Payload()
        try {
            payload.ogTitle = baseItem.title
            payload.target = "hybrid-entity-home"
            payload.targetRequest = baseItem.targetRequest
            val data = BranchData(payload)
            val call = ApiClient.getApiInterface()?.getBranchIOLink(null)
            if (call != null) {
                call.enqueue(object : Callback<BranchLinkResponse?> {
                    override fun onResponse(call: Call<BranchLinkResponse?>?, response: Response<BranchLinkResponse?>?) {
                        if (!isFragmentActive || context == null) return
                        if (response != null) {
                            if (response.body() != null) {
                                val url = response.body()!!.url
                                val sendIntent = Intent()
                                sendIntent.action = Intent.ACTION_SEND
                                sendIntent.putExtra(Intent.EXTRA_TEXT, url)
                                sendIntent.type = "text/plain"
                                // A null title leaves the chooser heading to the system.
                                val intent = Intent.createChooser(sendIntent, null)
                                startActivity(intent)
                            }
                        }
                    }

                    override fun onFailure(call: Call<BranchLinkResponse?>?, t: Throwable?) {
                        context?.let {
                            Toast.makeText(it, "Could not share, please try again", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        } catch (e: JSONException) {
            // A JSONException here is only logged; the user sees no further message after the wait
            // toast.
            Log.d("QualitySavedFragment", e.toString())
        }
    }

    override fun onPlayVideoClicked(videoLink: String?) {

    }

    /**
     * A null item is ignored; any other tap is handled by DynamicHomeActivity.onItemTap.
     */
    override fun onViewProductsClicked(item: HomeContainer?) {
        if (item == null) return
        (requireActivity() as DynamicHomeActivity).onItemTap(item)
    }

    /*
    * QualitiesCategorySelector Listener Start
    */
    override fun onApplyButtonClicked(list: List<Int>) {
        // Selected ids replace those in filterList, which onLoadMore passes along for later pages.
        filterList.clear()
        filterList.addAll(list)
        binding.filterTitleTv.text = viewmodel.filterTitle
        loadQualities(filterList, true)
    }

    /**
     * Clears the filter and all three category levels held in the viewmodel, then reloads the
     * first page without a filter.
     */
    override fun onClearButtonClicked() {
        filterList.clear()
        viewmodel.setSelectedParentCat("")
        viewmodel.setSelectedChildCat("")
        viewmodel.setSelectedSubChildCat("")
        loadQualities(ArrayList(), true)
    }

    override fun onPause() {
        super.onPause()
        if (binding.qualitiesRv.layoutManager is LinearLayoutManager) {
            val layoutManager = binding.qualitiesRv.layoutManager
            // findFirstVisibleItemPosition returns -1 when no row is visible, which fails the
            // lastPos > 0 check in updateUi, so nothing is restored.
            lastPos = (layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        }
    }
}
