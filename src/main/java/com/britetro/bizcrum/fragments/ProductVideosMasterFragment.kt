/*
 * Shows product reels in a vertical pager that loads more pages as the user reaches the end.
 * onViewCreated resets page to 1 and calls getReels. The first response builds the adapter and
 * registers a page callback, and that callback calls getReels again when the last item is
 * selected. The request callbacks and the pager callback share page, pageCount, isLoading and
 * list: each successful response advances page and refreshes pageCount, and isLoading keeps one
 * request in flight. A failed load while nothing is shown leaves the screen through back
 * navigation.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.fragment.VideoPagerAdapter
import com.britetro.bizcrum.api.models.ProductVideosResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentProductVideosMasterBinding
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductVideosMasterFragment(val sellerType : String? = null) : BaseHomeFragment() {

    private lateinit var binding: FragmentProductVideosMasterBinding
    private var adapter: VideoPagerAdapter? = null
    /**
     * True from the moment a request is sent until its response or failure arrives; the pager
     * callback checks it before asking for another page.
     */
    var isLoading: Boolean = false
    private val DEFAULT_OFFSCREEN_PAGES = 4
    val TAG = ProductVideosMasterFragment::class.java.simpleName
    /**
     * Next page to request, starting at 1. It is raised only after a successful response, so a
     * failed or unsuccessful page is requested again the next time the last item is selected.
     */
    var page = 1
    /**
     * Total pages reported by the last successful response, or 1 when the body has none.
     */
    var pageCount = 1
    /**
     * Replaced by the first page's list, so it becomes null when that body has no list; later
     * pages append to it.
     */
    var list: ArrayList<ProductDetailsV2>? = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(sellerType : String?) = ProductVideosMasterFragment(sellerType)
    }

    /**
     * Fetches reel page `page`. Page 1 builds the adapter and list; later pages append. isLoading
     * is set once connected, before the call, so the page callback cannot start a second request
     * while this one is pending; offline it stays false so a later page can still be asked for.
     */
    fun getReels() {
        if (Methods.isInternetConnected(requireActivity(), true)) {
            isLoading = true
            val call = ApiClient.getApiInterface()?.loadProductDetailReel(page)
            call?.enqueue(object : Callback<ProductVideosResponse?> {
                override fun onFailure(call: Call<ProductVideosResponse?>, t: Throwable) {
                    if (!isFragmentActive) return
                    isLoading = false
                    Toast.makeText(activity, t.toString(), Toast.LENGTH_SHORT).show()
                    Log.e(TAG, t.toString(), t)
                    // Only a failure before anything was loaded leaves the screen; a null list
                    // does not count as empty here.
                    if (list?.isEmpty() == true) {
                      activity?.onBackPressed()
                    }
                }

                override fun onResponse(
                    call: Call<ProductVideosResponse?>,
                    response: Response<ProductVideosResponse?>
                ) {
                    isLoading = false
                    if (!isFragmentActive) return
                    // A response that is not successful changes neither page nor pageCount.
                    if (response.isSuccessful) {
                        if (page == 1) {
                            list = response.body()?.data?.list
                            adapter = VideoPagerAdapter(
                                childFragmentManager, lifecycle, list  , sellerType
                            )
                            binding.viewpager2.adapter = adapter
                            binding.viewpager2.orientation = ViewPager2.ORIENTATION_VERTICAL

                            binding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                                override fun onPageSelected(position: Int) {
                                    super.onPageSelected(position)
                                    // Example: after page 1 returns pageCount 3, page is 2.
                                    // Selecting the last item fetches page 2, then later page 3.
                                    // After that page is 4, the check fails, and no more pages are
                                    // requested.
                                    if (!isLoading && page<= pageCount){
                                        list?.let { list ->
                                            if (position==list.size-1){
                                                getReels()
                                            }
                                        }
                                    }
                                }
                            })
                        } else {
                            val newItems = response.body()?.data?.list ?: ArrayList()
                            list?.addAll(newItems)
                            // The inserted range starts at the old size: with 10 items and 5 new
                            // ones the list holds 15, so positions 10 to 14 are announced.
                            adapter?.notifyItemRangeInserted(
                                (list?.size ?: 0) - newItems.size, newItems.size
                            )
                        }

                        // Refreshed on every successful page, so the stop check in the page
                        // callback follows the latest count from the server.
                        pageCount = response.body()?.data?.pageCount ?: 1
                        page++
                    }
                }
            })
        }
    }

    /**
     * Appends a batch to list and clears isLoading so the next page can be requested.
     */
    private fun loadMoreData(moreData: List<ProductDetailsV2>) {
        list?.addAll(moreData)
        // The notification lambda is only created here, never invoked.
        adapter?.let { videoAdapter ->
            {
                videoAdapter.notifyItemRangeInserted(
                    list?.let { it.size - moreData.size } ?: 0, moreData.size
                )
            }
        }
        isLoading = false
    }

    /**
     * Removes the item at loaderIndex only if it is flagged isLoading; an index past the end makes
     * get throw. The pager then jumps, without animation, to the item that moved into that index.
     * With 11 items and the loader at 10, the list shrinks to 10 and no jump happens.
     */
    private fun removeLoadingItem(loaderIndex: Int) {
        if (list?.isNotEmpty() == true) {
            if (list?.get(loaderIndex)?.isLoading == true) {
                list?.removeAt(loaderIndex)
                adapter?.notifyItemRemoved(loaderIndex)
                if (loaderIndex < (list?.size ?: 0)) {
                    binding.viewpager2.setCurrentItem(loaderIndex, false)
                }
            }
        }
    }

    /**
     * Appends a placeholder flagged isLoading and announces it at the new last position, for
     * example position 5 once the list holds 6 items.
     */
    private fun showLoadingItem() {
        list?.add(ProductDetailsV2().apply { isLoading = true })
        adapter?.notifyItemInserted(list?.let { it.size - 1 } ?: 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_product_videos_master, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Every resume hides the call, truck and close toolbar options.
        BaseHomeActivity.ToolbarOptionBuilder().setShowCall(false).setShowTruck(false)
            .setShowClose(false).apply { applyToolbarOptions(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A click on the toolbar acts as back navigation.
        binding.dToolbar.setOnClickListener {
            activity?.onBackPressed()
        }

        // A new view has a pager without adapter or page callback, so the reels load again from
        // the first page, which sets both up.
        page = 1
        getReels()
    }

}
