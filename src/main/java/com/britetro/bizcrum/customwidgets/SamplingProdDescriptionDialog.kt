/*
 * Shows one product sample's details in a bottom sheet: a title, a category line, a price strip, a
 * paged gallery of video and image pages, and two lists of attributes. onCreate reads the sample
 * id from the arguments, and onCreateView binds the views and calls checkAndLoad. That either
 * enqueues a Retrofit request with this fragment as its callback or shows a retry layout.
 * onResponse fills the text views, builds the gallery through initImagesAdapter, and feeds one
 * filtered attribute list to both recycler views. descPosition is set while the gallery is built,
 * and onPageSelected reads it to decide when the description panel slides in.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.fragment.GenericFragmentAdapter
import com.britetro.bizcrum.adapters.generic.SampleProductDescriptionAdapter
import com.britetro.bizcrum.adapters.generic.SamplingAttributesAdapter
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.fragments.ImageFragment
import com.britetro.bizcrum.fragments.ScaleablePlayerFragment
import com.britetro.bizcrum.models.TaggedImage
import com.britetro.bizcrum.models.sampling.sampleList.AttributesItem
import com.britetro.bizcrum.models.sampling.sampleProductDetails.SampleProductDetail
import com.britetro.bizcrum.pagerindicator.LinePageIndicator
import com.britetro.bizcrum.tools.Methods

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SamplingProdDescriptionDialog : BottomSheetDialogFragment(), View.OnClickListener,
    Callback<SampleProductDetail>, ViewPager.OnPageChangeListener,
    ImageFragment.ItemActionCallback {

    /**
     * TAG is the class's simple name, used by the slide logging in onCreateDialog.
     */
    companion object {
        @JvmStatic
        val TAG: String = SamplingProdDescriptionDialog::class.java.simpleName
    }

    private var mainContentView: RelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var viewpagerLayout: ConstraintLayout? = null
    private var viewPager: ViewPager? = null
    private var titleTV: TextView? = null
    private var backImg: ImageView? = null
    private var backImg2: ImageView? = null
    private var subTitleTV: TextView? = null
    private var greenLeftTV: TextView? = null
    private var greenRightTV: TextView? = null
    private lateinit var productDescLayout: LinearLayout
    private lateinit var productSpecsRv: RecyclerView
    private var descriptionRecyclerView: RecyclerView? = null
    private var greenTextLayout: RelativeLayout? = null
    private var circlePageIndicator: LinePageIndicator? = null
    private var genericFragmentAdapter: GenericFragmentAdapter? = null
    private var noInternetLayout: RelativeLayout? = null
    private var noInternetButton: Button? = null
    private var mContext: Context? = null

    /**
     * Set by setupRatio from the main content's measured height when the dialog is shown.
     */
    var peekHeight = 0
    private var sampleId = 0
    private var sampleProductDetail: SampleProductDetail? = null
    /**
     * Index plus one of the gallery page that reveals the description panel, so it equals the
     * number of valid videos plus 2.
     */
    var descPosition = 0
    /**
     * Set from the filtered attribute list in onResponse; while true, onPageSelected always keeps
     * the description panel hidden.
     */
    private var isAttributeAbsent = false
    var listOfAttributes: ArrayList<AttributesItem> = ArrayList()
    private var mAttributesAdapter: SamplingAttributesAdapter? = null
    private var mDescriptionAdapter: SampleProductDescriptionAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style is set in onCreate, before the dialog is built, so the bottom sheet theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        isCancelable = true

        arguments?.let {
            // A missing key gives 0, and load then returns without sending a request.
            sampleId = it.getInt("sampleId", 0)
        } ?: run {
            Toast.makeText(requireContext(), "Missing Sample ID", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The back listeners are attached only while the fragment is resumed and are cleared again
        // in onPause.
        backImg?.setOnClickListener(this)
        backImg2?.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        backImg?.setOnClickListener(null)
        backImg2?.setOnClickListener(null)
    }

    private fun initImagesAdapter(imagesList: List<String>?, videoList: List<String>?) {

        if (!imagesList.isNullOrEmpty()) {

            // The first image is shown again at index 1
            val allmixedImagesList = ArrayList<String>()
            val imgFetchUri = imagesList[0]
            allmixedImagesList.addAll(imagesList)
            // For example, ["a","b","c"] becomes ["a","a","b","c"], so the list always holds at
            // least two entries.
            allmixedImagesList.add(1, imgFetchUri)

            genericFragmentAdapter = GenericFragmentAdapter(childFragmentManager)
            // Reset here because this method runs again on every successful response.
            descPosition = 0

            if (!videoList.isNullOrEmpty()) {
                val videosize = videoList.size

                for (i in 0 until videosize) {
                    if (Methods.isValidUrl(videoList[i])) {
                        descPosition += 1
                        // i is the index in videoList, so skipped invalid URLs still use up a
                        // slot. Video i is paired with entry i of the mixed image list, or with the
                        // first image past its end, and video pages come before all image pages.
                        genericFragmentAdapter?.addFragment(ScaleablePlayerFragment.newInstance(videoList[i], allmixedImagesList.getOrElse(i) { imgFetchUri }, i), "")
                    }
                }
            }

            // Every mixed entry gets an image page, but only the first two add to descPosition.
            // Example: 2 valid videos and 3 images give pages 0–1 for the videos and 2–5 for the
            // four images, so descPosition is 4.
            allmixedImagesList.size.let {
                (0 until it).forEach { i ->
                    if (i <= 1) {
                        descPosition += 1
                    }
                    genericFragmentAdapter?.addFragment(ImageFragment.newInstance(allmixedImagesList[i], i), "")
                }
            }

            viewPager?.adapter = genericFragmentAdapter
            viewPager?.isSaveEnabled = false
            // The limit equals the page count, so every video and image page stays alive while the
            // user swipes.
            viewPager?.offscreenPageLimit = genericFragmentAdapter?.count ?: 0

            // Drawable indicators depend on the raw video list being non-empty, not on how many of
            // its URLs were valid.
            circlePageIndicator?.setUseDrawableAsIndicator(!videoList.isNullOrEmpty())
            circlePageIndicator?.setViewPager(viewPager)
            viewPager?.currentItem = 0
            viewpagerLayout?.visibility = View.VISIBLE

            // The listener is removed before it is added so that a repeated response does not
            // register it twice.
            viewPager?.removeOnPageChangeListener(this)
            viewPager?.addOnPageChangeListener(this)

            viewPager?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in_card))
            viewPager?.currentItem = 0
            circlePageIndicator?.setCurrentItem(0)
            circlePageIndicator?.notifyDataSetChanged()

            // A panel left visible from an earlier load slides out, because the gallery restarts
            // at page 0.
            if (productDescLayout.visibility == View.VISIBLE) {
                productDescLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_to_left_fast))
                productDescLayout.visibility = View.VISIBLE
                productDescLayout.visibility = View.GONE
            }

        } else {
            // With no images, the whole gallery is hidden, and videos alone produce no pages.
            viewpagerLayout?.visibility = View.GONE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // In a DialogFragment, onCreateDialog runs before onCreateView, so mContext is already set
        // when checkAndLoad reads it.
        mContext = dialog.context

        // Sizing waits for the show event, when mainContentView has been measured. setupRatio
        // first collapses the sheet to that peek height, and then the state is forced to expanded.
        dialog.setOnShowListener {
            setupRatio(dialog)
            val behavior = dialog.behavior
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // onSlide only logs the sheet's height, its top, and the difference between them;
                // it changes no state.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    val visibleHeight = bottomSheet.height - bottomSheet.top.toFloat()
                    Log.d(TAG, "bottom Sheet  height:" + bottomSheet.height)
                    Log.d(TAG, "bottom Sheet visible height:$visibleHeight")
                    Log.d(TAG, "bottom Sheet top:" + bottomSheet.top)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {}
            })
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_product_sampling_detail, container, false)
        // This overrides the true set in onCreate, so back presses and outside taps no longer
        // dismiss; only the two back views do, through onClick.
        isCancelable = false
        mainContentView = view.findViewById(R.id.mainContentView)
        progressBar = view.findViewById(R.id.progressBar)
        viewpagerLayout = view.findViewById(R.id.viewpagerLayout)
        viewPager = view.findViewById(R.id.viewPager)
        titleTV = view.findViewById(R.id.titleTV)
        backImg = view.findViewById(R.id.backImg)
        backImg2 = view.findViewById(R.id.back_img)
        subTitleTV = view.findViewById(R.id.subTitleTV)
        greenLeftTV = view.findViewById(R.id.greenLeftTV)
        greenRightTV = view.findViewById(R.id.greenRightTV)
        viewpagerLayout = view.findViewById(R.id.viewpagerLayout)
        productDescLayout = view.findViewById(R.id.productDescLayout)
        productDescLayout.visibility = View.GONE
        circlePageIndicator = view.findViewById(R.id.circlePageIndicator)
        productSpecsRv = view.findViewById(R.id.productSpecsRv)
        noInternetLayout = view.findViewById(R.id.no_internet_layout)
        noInternetButton = view.findViewById(R.id.no_int_btn)

        descriptionRecyclerView = view.findViewById(R.id.descriptionRecyclerView)
        greenTextLayout = view.findViewById(R.id.greenTextLayout)

        // The specs list gets its layout manager here, while descriptionRecyclerView gets its own
        // in onResponse.
        productSpecsRv.layoutManager = LinearLayoutManager(requireContext())

        checkAndLoad()

        return view
    }

    /**
     * The retry layout is hidden and the progress bar shown first. A null mContext counts as no
     * connection.
     */
    private fun checkAndLoad() {
        hideNoInternetIssue()
        progressBar?.visibility = View.VISIBLE
        if (mContext?.let { Methods.isInternetConnected(it) } == true) {
            load()
        } else {
            progressBar?.visibility = View.GONE
            showNoInternetIssue()
        }
    }

    private fun load() {
        if (sampleId == 0) return
        // The response or the failure comes back to this fragment's onResponse or onFailure.
        val call = ApiClient.apiInterface?.getProductSampleDetailsList(sampleId)
        call?.enqueue(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderUi()
    }

    fun renderUi() {
        if (viewpagerLayout == null) return
        // On a short screen, the gallery height is capped at 200 dp, but only when its layout
        // params are FrameLayout params; any other parent type is left unchanged.
        if (isSmallScreen()) {
            val params = viewpagerLayout?.layoutParams
            if (params is FrameLayout.LayoutParams) {
                params.height = Methods.dpToPx(200)
                viewpagerLayout?.layoutParams = params
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResponse(call: Call<SampleProductDetail>, response: Response<SampleProductDetail>) {
        // The progress bar is hidden before any check, so it also goes away when the fragment is
        // not visible or the body carries no data.
        progressBar?.visibility = View.GONE
        if (!isVisible) return
        sampleProductDetail = response.body()
        val data = sampleProductDetail?.data ?: return
        titleTV?.text = data.name
        val superCategoryName = data.superCategory?.name
        val mainCategoryName = data.mainCategory?.name
        val str = "$superCategoryName - $mainCategoryName"
        subTitleTV?.text = str

        // The price strip is shown only when a price text exists; the timeline text on the right
        // is copied even when it is null.
        if (data.skPriceText != null) {
            greenTextLayout?.visibility = View.VISIBLE
            greenLeftTV?.text = getString(R.string.tentative_price) + " " + (data.skPriceText)
            greenRightTV?.text = data.expectedProductionTimeLineText
        } else {
            greenTextLayout?.visibility = View.GONE
        }

        val images = ArrayList<String>()
        // A missing link becomes an empty string rather than being dropped, so the positions of
        // the remaining links stay the same.
        data.images?.let { for (image in it) images.add(image.link ?: "") }
        val videos = ArrayList<String>()
        data.videos?.let { for (video in it) videos.add(video.link ?: "") }
        initImagesAdapter(images, videos)

        // The list is cleared and refilled in place, while each adapter is built only once from it
        // and afterwards just notified.
        listOfAttributes.clear()
        if (data.attributes != null) {
            data.attributes?.let {
                for (item in it) {
                    // An attribute is kept only when its value is non-null and its valueId is not
                    // 0.
                    if (item.value != null && item.valueId != 0) listOfAttributes.add(item)
                }
            }
            if (mDescriptionAdapter == null) mDescriptionAdapter = SampleProductDescriptionAdapter(mContext, listOfAttributes)
            if (productSpecsRv.adapter == null) productSpecsRv.adapter = mDescriptionAdapter
            else mDescriptionAdapter?.notifyDataSetChanged()

            // This is updated only when the response has an attributes list; otherwise the
            // previous value stays.
            isAttributeAbsent = listOfAttributes.isEmpty()
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = RecyclerView.VERTICAL
            descriptionRecyclerView?.isNestedScrollingEnabled = false
            descriptionRecyclerView?.layoutManager = layoutManager
            if (mAttributesAdapter == null) mAttributesAdapter = SamplingAttributesAdapter(listOfAttributes, requireContext())
            if (descriptionRecyclerView?.adapter == null) descriptionRecyclerView?.adapter = mAttributesAdapter
            else mAttributesAdapter?.notifyDataSetChanged()
        }
    }

    override fun onFailure(call: Call<SampleProductDetail>, t: Throwable) {
        progressBar?.visibility = View.GONE
        // showNoInternetIssue calls requireContext, which throws once the fragment is detached, so
        // it runs only while the fragment is added.
        if (isAdded) showNoInternetIssue()
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Using the earlier example, descPosition is 4, so selecting page 3, the repeated first image,
     * slides the panel in, and selecting any other page slides it out.
     */
    override fun onPageSelected(position: Int) {
        if (isAttributeAbsent) {
            productDescLayout.visibility = View.GONE
        } else {
            // The panel is shown only on the repeated first image, which follows the video
            // pages. Any other page hides it again.
            if (position == descPosition - 1 && productDescLayout.visibility != View.VISIBLE) {
                productDescLayout.visibility = View.GONE
                productDescLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left_fast))
                productDescLayout.visibility = View.VISIBLE
            } else if (productDescLayout.visibility == View.VISIBLE) {
                productDescLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_to_left_fast))
                productDescLayout.visibility = View.VISIBLE
                productDescLayout.visibility = View.GONE
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * Both back views share this handler, which is the only way to close the sheet after
     * onCreateView turns off cancelling.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.backImg, R.id.back_img -> dismiss()
        }
    }

    override fun onItemTap(list: ArrayList<TaggedImage>, position: Int) {}

    /**
     * Each call sets a new retry listener that replaces the previous one. Retrying runs
     * checkAndLoad, which hides this layout again before checking the connection.
     */
    fun showNoInternetIssue() {
        progressBar?.visibility = View.GONE
        noInternetButton?.setOnClickListener {
            checkAndLoad()
            Toast.makeText(requireContext(), "Retrying...", Toast.LENGTH_SHORT).show()
        }
        noInternetLayout?.visibility = View.VISIBLE
        Toast.makeText(requireContext(), "No Internet Connection, Please try again!", Toast.LENGTH_SHORT).show()
    }

    fun hideNoInternetIssue() {
        noInternetLayout?.visibility = View.GONE
    }

    fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        // If the sheet container cannot be found, nothing is changed.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                ?: return

        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED

        // If the content view is missing, the peek height is 0.
        peekHeight = mainContentView?.measuredHeight ?: 0
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
        // With hiding turned off and collapsing allowed, dragging the sheet down stops at the peek
        // height instead of dismissing it.
        BottomSheetBehavior.from(bottomSheet).isHideable = false
    }

    /**
     * The name dpi holds the screen height in dp. For example, 1280 px at density 2.0 gives 640
     * dp, which counts as small. When the metrics are missing, 0 divided by 0F gives NaN without
     * throwing, and NaN <= 640 is false.
     */
    protected fun isSmallScreen(): Boolean {
        return try {
            kotlin.run {
                val metrics = mContext?.resources?.displayMetrics
                val dpi = (metrics?.heightPixels ?: 0) / (metrics?.density ?: 0F)
                dpi <= 640F
            }
        } catch (e: Exception) {
            false
        }
    }

}
