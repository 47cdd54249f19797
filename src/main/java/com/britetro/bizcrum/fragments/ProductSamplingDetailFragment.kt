/*
 * Shows the detail screen of one sample product, whose id arrives in the fragment arguments. On
 * each resume it checks connectivity and requests the detail through Retrofit, with the fragment
 * itself as the callback. The response fills the header texts, builds a pager of video pages
 * followed by image pages, and fills two attribute lists. The fragment also listens to that pager:
 * a description panel slides in only while page 1 is selected, and only if the response left at
 * least one attribute with a value. The binding is set in onCreateView, so every later callback
 * relies on the view existing.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.fragment.GenericFragmentAdapter
import com.britetro.bizcrum.adapters.generic.SampleProductDescriptionAdapter
import com.britetro.bizcrum.adapters.generic.SamplingAttributesAdapter
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentProductSamplingDetailBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.TaggedImage
import com.britetro.bizcrum.models.sampling.sampleList.AttributesItem
import com.britetro.bizcrum.models.sampling.sampleProductDetails.SampleProductDetail
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductSamplingDetailFragment : BaseHomeFragment(), Callback<SampleProductDetail>, ViewPager.OnPageChangeListener,
    ImageFragment.ItemActionCallback {

    private val TAG = ProductSamplingDetailFragment::class.java.simpleName
    /**
     * Stays 0 when the fragment is created without arguments; otherwise it is read from the bundle
     * written by newInstance.
     */
    private var sampleId = 0
    /**
     * Grows by one for each video page with a valid URL and for each of the first two image pages;
     * nothing resets it, so each reload adds to the previous total.
     */
    var descPosition = 0
    /**
     * Set only when the response carries an attributes list; it is true when filtering left no
     * usable entry, and onPageSelected then keeps the description panel hidden.
     */
    private var isAttributeAbsent = false

    /**
     * Both adapters are created on the first response with attributes and reused afterwards, so
     * later responses do not replace the data they were built with.
     */
    private var mAttributesAdapter: SamplingAttributesAdapter? = null
    private var mDescriptionAdapter: SampleProductDescriptionAdapter? = null
    private var sampleProductDetail: SampleProductDetail? = null

    private var genericFragmentAdapter: GenericFragmentAdapter? = null

    /**
     * Assigned in onCreateView and read by every later callback; loading starts in onResume, after
     * it is assigned.
     */
    private lateinit var bindingProSamplingDetails: FragmentProductSamplingDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, sampleId keeps 0 and that id is sent with the request.
        if (arguments != null) {
            sampleId = requireArguments().getInt(SAMPLE_ID)
        }
        title = getString(R.string.fragment_product_sampling)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar shows the title, truck, call and search, hides bottom navigation, and is
        // applied before the layout is inflated.
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(title).setShowTruck(true).setShowBottomNavigation(false).setShowCall(true).setShowSearch(true)
        applyToolbarOptions(builder)
        bindingProSamplingDetails = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_product_sampling_detail,
            container,
            false
        )
        return bindingProSamplingDetails.root
    }

    /**
     * Builds the pager from the link lists: each valid video URL becomes a player page, then every
     * image becomes an image page, in that order. With no images, the pager area is hidden and the
     * method returns before any page is added, videos included. Example: images [a,b,c] make the
     * preview list [a,a,b,c]. Two valid videos at indices 0 and 1 then get previews a and a, and
     * descPosition rises by 2 for the videos plus 2 for images a and b.
     */
    private fun initImagesAdapter(imagesList: List<String>?, videoList: List<String>?) {
        val pos = intArrayOf(0)
        if (imagesList.isNullOrEmpty()) {
            bindingProSamplingDetails.viewpagerLayout.visibility = View.GONE
            return
        }
        // Copy of the images with the first one repeated at index 1
        var imagesTempList = java.util.ArrayList<String>()
        val temp = imagesList[0]
        imagesTempList.addAll(imagesList)
        imagesTempList.add(1, temp)
        genericFragmentAdapter = GenericFragmentAdapter(childFragmentManager)

        if (!videoList.isNullOrEmpty())
            // A video page takes imagesTempList at its own index as its preview, or the first image
            // past its end, and that index counts every entry of videoList, including ones skipped
            // for an invalid URL.
            for (i in videoList.indices) {
                if (Methods.isValidUrl(videoList[i])) {
                    descPosition++
                    genericFragmentAdapter!!.addFragment(
                        ScaleablePlayerFragment.newInstance(videoList[i], imagesTempList.getOrElse(i) { temp }, i),
                        ""
                    )
                }
            }

        // Only indices 0 and 1 count toward descPosition; later images add pages without counting.
        for (i in imagesList.indices) {
            if (i <= 1) {
                descPosition++
            }
            genericFragmentAdapter!!.addFragment(ImageFragment.newInstance(imagesList[i], i), "")
        }
        bindingProSamplingDetails.viewPager.adapter = genericFragmentAdapter
        // The limit equals the page count, so every page fragment stays alive when swiped away.
        bindingProSamplingDetails.viewPager.offscreenPageLimit = genericFragmentAdapter!!.count
        // The drawable indicator is chosen whenever a video list is present, even if every URL in
        // it was rejected.
        bindingProSamplingDetails.circlePageIndicator.setUseDrawableAsIndicator(!videoList.isNullOrEmpty())
        bindingProSamplingDetails.circlePageIndicator.setViewPager(bindingProSamplingDetails.viewPager)
        bindingProSamplingDetails.viewPager.currentItem = pos[0]
        bindingProSamplingDetails.viewpagerLayout.visibility = View.VISIBLE
        // Removing before adding keeps the fragment registered once, because each response
        // rebuilds the pager.
        bindingProSamplingDetails.viewPager.removeOnPageChangeListener(this)
        bindingProSamplingDetails.viewPager.addOnPageChangeListener(this)

        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_card)
        bindingProSamplingDetails.viewPager.startAnimation(fadeInAnimation)
        bindingProSamplingDetails.viewPager.currentItem = 0
        bindingProSamplingDetails.circlePageIndicator.currentItem = 0
        bindingProSamplingDetails.circlePageIndicator.notifyDataSetChanged()

        // If an earlier page selection left the description panel open, it slides out and is
        // hidden, since the rebuilt pager is back on page 0.
        if (bindingProSamplingDetails.productDescLayout.visibility == View.VISIBLE) {
            val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_to_left_fast)
            if (bindingProSamplingDetails.productDescLayout != null) {
                bindingProSamplingDetails.productDescLayout.startAnimation(slideAnimation)
                bindingProSamplingDetails.productDescLayout.visibility = View.VISIBLE
            }
            bindingProSamplingDetails.productDescLayout.visibility = View.GONE

        }


    }

    /**
     * Shows the progress bar, then either requests the detail or, when offline, hides the bar
     * again and shows the no-internet view, whose retry calls load directly.
     */
    fun checkAndLoad() {
        bindingProSamplingDetails.progressBar.visibility = View.VISIBLE
        if (Methods.isInternetConnected(requireActivity())) {
            load()
        } else {
            bindingProSamplingDetails.progressBar.visibility = View.GONE
            showNoInternet(true,
                getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        load()
                    }
                })
        }
    }

    /**
     * A failed request only stops the spinner and logs; the screen keeps whatever it showed
     * before.
     */
    override fun onFailure(call: Call<SampleProductDetail>, t: Throwable) {
        bindingProSamplingDetails.progressBar.visibility = View.GONE
        Log.e(TAG, "onFailure: ", t)
    }

    /**
     * When getApiInterface returns null, no call is made and no callback follows.
     */
    fun load() {
        val getProductSampleDetails = ApiClient.getApiInterface()?.getProductSampleDetailsList(sampleId)
        getProductSampleDetails?.enqueue(this)
    }

    /**
     * The spinner is hidden before the check that the fragment is still active. A missing body or
     * missing data ends the update silently, leaving earlier content in place.
     */
    override fun onResponse(call: Call<SampleProductDetail>, response: Response<SampleProductDetail>) {
        bindingProSamplingDetails.progressBar.visibility = View.GONE
        if (!isFragmentActive) {
            return
        }
        sampleProductDetail = response.body()
        if (sampleProductDetail == null) {
            return
        }
        if (sampleProductDetail!!.data == null) {
            return
        }
        bindingProSamplingDetails.titleTV.text = sampleProductDetail!!.data!!.name
        val superName = sampleProductDetail!!.data!!.superCategory?.name
        val mainName = sampleProductDetail!!.data!!.mainCategory?.name
        // The subtitle joins the super and main category names with a dash, for example "Food -
        // Snacks".
        bindingProSamplingDetails.subTitleTV.text = "$superName - $mainName"
        // The price row appears only when skPriceText is present; its right side takes the
        // production timeline text.
        if (sampleProductDetail!!.data!!.skPriceText != null) {
            bindingProSamplingDetails.greenTextLayout.visibility = View.VISIBLE
            bindingProSamplingDetails.greenLeftTV.text = sampleProductDetail!!.data!!.skPriceText
            bindingProSamplingDetails.greenRightTV.text =
                sampleProductDetail!!.data?.expectedProductionTimeLineText
        } else {
            bindingProSamplingDetails.greenTextLayout.visibility = View.GONE
        }

        var listImages = ArrayList<String>()
        // Entries without a link are left out; with none left the pager is hidden.
        val images = sampleProductDetail!!.data!!.images.orEmpty()
        for (i in images.indices) {
            listImages.add(images.get(i)?.link ?: continue)
        }

        // Videos are filtered the same way; an empty list gives a pager of images only.
        var listVideos = ArrayList<String>()
        val videos = sampleProductDetail!!.data!!.videos.orEmpty()
        for (i in videos.indices) {
            listVideos.add(videos.get(i)?.link ?: continue)
        }

        initImagesAdapter(listImages, listVideos)
        val attributeList = sampleProductDetail!!.data!!.attributes
        if (attributeList != null) {
            // Keeps only attributes with a value and a non-zero valueId. This filtered list feeds
            // the specs list and decides isAttributeAbsent, while the attributes adapter below
            // receives the full unfiltered list.
            val attrList: MutableList<AttributesItem?> = ArrayList<AttributesItem?>()
            for (i in attributeList.indices) {
                val item = attributeList[i]
                if (item.value != null && item.valueId != 0) {
                    attrList.add(item)
                }
            }
            val productSpecsRv = bindingProSamplingDetails.productSpecsRv
            productSpecsRv.layoutManager = LinearLayoutManager(productSpecsRv.context)
            if (mDescriptionAdapter == null) {
                mDescriptionAdapter = SampleProductDescriptionAdapter(productSpecsRv.context, attrList as List<AttributesItem>)
            }
            productSpecsRv.adapter = mDescriptionAdapter
            isAttributeAbsent = attrList.isEmpty()

            val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            val descriptionRecyclerView = bindingProSamplingDetails.descriptionRecyclerView
            // With nested scrolling off, the description list scrolls together with its parent.
            descriptionRecyclerView.isNestedScrollingEnabled = false
            descriptionRecyclerView.layoutManager = layoutManager
            if (mAttributesAdapter == null) {
                mAttributesAdapter = SamplingAttributesAdapter(sampleProductDetail!!.data!!.attributes!!, descriptionRecyclerView.context)
            }
            descriptionRecyclerView.adapter = mAttributesAdapter
        }
    }

    /**
     * Every resume issues a new request, so returning to the screen refreshes the texts and pages.
     */
    override fun onResume() {
        super.onResume()
        checkAndLoad()
    }

    override fun onItemTap(list: ArrayList<TaggedImage>, position: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Selecting page 1 slides the panel in when it is hidden; any other page slides it out when it
     * is shown. When page 1 is selected with the panel already shown, control falls through to the
     * hide branch.
     */
    override fun onPageSelected(position: Int) {
        // With no usable attributes, the panel stays hidden on every page.
        if (isAttributeAbsent) {
            bindingProSamplingDetails.productDescLayout.visibility = View.GONE
            return
        }
        if (position == 1) {
            if (bindingProSamplingDetails.productDescLayout.visibility != View.VISIBLE) {
                bindingProSamplingDetails.productDescLayout.visibility = View.GONE
                val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left_fast)
                if (bindingProSamplingDetails.productDescLayout != null) {
                    bindingProSamplingDetails.productDescLayout.startAnimation(slideAnimation)
                    bindingProSamplingDetails.productDescLayout.visibility = View.VISIBLE
                }
                return
            }
        }
        if (bindingProSamplingDetails.productDescLayout.visibility == View.VISIBLE) {
            val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_to_left_fast)
            if (bindingProSamplingDetails.productDescLayout != null) {
                bindingProSamplingDetails.productDescLayout.startAnimation(slideAnimation)
                bindingProSamplingDetails.productDescLayout.visibility = View.VISIBLE
            }
            bindingProSamplingDetails.productDescLayout.visibility = View.GONE

        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * On small screens the pager area is fixed at 200 dp, but only when its parent gives it
     * FrameLayout params.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isSmallScreen()) {
            if (bindingProSamplingDetails.viewpagerLayout.layoutParams is FrameLayout.LayoutParams) {
                val layoutParams = bindingProSamplingDetails.viewpagerLayout.layoutParams as FrameLayout.LayoutParams
                layoutParams.height = Methods.dpToPx(200)
                bindingProSamplingDetails.viewpagerLayout.layoutParams = layoutParams
            }
        }
        // The cast requires the host to be DynamicHomeActivity; any other host throws on tap.
        bindingProSamplingDetails.backImg.setOnClickListener {
            (activity as DynamicHomeActivity).navigateToProductSamplingFragment(0)
        }
    }

    companion object {
        private const val SAMPLE_ID = "sampleId"

        /**
         * Builds the fragment with the sample id stored under SAMPLE_ID, which onCreate reads
         * back.
         */
        @JvmStatic
        fun newInstance(sampleId: Int): ProductSamplingDetailFragment {
            val args = Bundle()
            args.putInt(SAMPLE_ID, sampleId)
            val fragment = ProductSamplingDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
