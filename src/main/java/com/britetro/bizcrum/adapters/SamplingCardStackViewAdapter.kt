/*
 * Builds a swipeable stack of sample-product cards, each showing a media pager of video and image
 * pages, a category label, feedback counts and a list of product attributes. onBindViewHolder
 * filters the item's image, video and attribute data into plain lists, fills the text views and
 * then calls initImagesAdapter to rebuild the card's pager. The view holder listens to its own
 * pager: reaching page 1 slides in the description panel and leaving it slides the panel out.
 * Per-bind paging state lives in a one-element array captured by the left and right tap listeners,
 * so every bind replaces both listeners.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.fragment.GenericFragmentAdapter
import com.britetro.bizcrum.adapters.generic.SampleProductDescriptionAdapter
import com.britetro.bizcrum.customwidgets.HorizontalViewPager
import com.britetro.bizcrum.fragments.ScaleableImageFragment
import com.britetro.bizcrum.fragments.ScaleablePlayerFragment
import com.britetro.bizcrum.models.sampling.sampleList.AttributesItem
import com.britetro.bizcrum.models.sampling.sampleList.DataItem
import com.britetro.bizcrum.models.sampling.sampleList.ImagesItem
import com.britetro.bizcrum.pagerindicator.LinePageIndicator
import com.britetro.bizcrum.tools.Methods
import kotlin.jvm.JvmField

/**
 * The FragmentManager is handed to every GenericFragmentAdapter created here, so pager pages are
 * fragments owned by that manager rather than plain views.
 */
open class SamplingCardStackViewAdapter(
    private val context: Context,
    private val productSampleList: MutableList<DataItem>,
    private val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<SamplingCardStackViewAdapter.SamplingCardStackViewHolder>() {
    /**
     * Raised inside initImagesAdapter once per valid video URL and once for each of the first two
     * images; it is a field, so its count keeps growing over every bind of every card.
     */
    private var descPosition = 0
    /**
     * Rebuilds the card's pager from scratch on each bind. It makes a new fragment adapter, adds
     * pages, wires the page indicator and tap zones, and resets to page 0. A null or empty image
     * list hides the whole pager layout, even when videos exist.
     */
    private fun initImagesAdapter(
        holder: SamplingCardStackViewHolder,
        imagesList: MutableList<String>?,
        videoList: MutableList<String>?
    ) {
        // A one-element array holding the page index so the tap listeners of this bind can share
        // and change it.
        val vpCurrentItem = intArrayOf(0)
        // Example: 3 images and 2 videos give 5 pages; with no videos it is just the image count.
        // Only the image-only branch reads it.
        val pageCount =
            if (videoList != null && videoList.isNotEmpty()) (imagesList?.size ?: 0) + videoList.size else (imagesList?.size ?: 0)
        // The holder's init already looks the pager up; this repeats the lookup when that found
        // nothing.
        if (holder.viewPager == null) {
            holder.viewPager = holder.itemView.findViewById(R.id.pager)
        }

        // onBindViewHolder always passes two non-null lists, so calls from it take this branch
        // even when there are no videos.
        if (imagesList != null && videoList != null) {
            if (imagesList.isNotEmpty()) {
                val arrayList = ArrayList<String>()
                val path = imagesList[0]
                arrayList.addAll(imagesList)
                // Puts the first image again at index 1. For images [a, b, c] the list becomes [a,
                // a, b, c]; it is only read for page URLs below.
                arrayList.add(1, path)

                // A fresh adapter per bind, so pages from a recycled card's earlier item are
                // dropped.
                holder.genericFragmentAdapter = GenericFragmentAdapter(fragmentManager)
                if (videoList.isNotEmpty())
                    // Video pages come first, in list order. Each gets a thumbnail from the
                    // shifted list by the same index: with [a, a, b, c], videos 0, 1 and 2 get a,
                    // a and b, and any index past its end falls back to the first image.
                    videoList.forEachIndexed { index, item ->
                        if (Methods.isValidUrl(item)) {
                            descPosition++
                            holder.genericFragmentAdapter?.addFragment(
                                ScaleablePlayerFragment.newInstance(
                                    item,
                                    arrayList.getOrElse(index) { path },
                                    index
                                ), ""
                            )
                        }
                    }

                // Image pages take their URL from imagesList, one page per image.
                imagesList.forEachIndexed { index, _ ->
                    if (index <= 1) descPosition++
                    holder.genericFragmentAdapter?.addFragment(
                        ScaleableImageFragment.newInstance(
                            imagesList[index],
                            index
                        ), ""
                    )
                }
                // Keeping every page off-screen means no page fragment is destroyed while the user
                // swipes within one card.
                holder.viewPager?.adapter = holder.genericFragmentAdapter
                holder.viewPager?.offscreenPageLimit = holder.genericFragmentAdapter?.count ?: 0
                // The indicator draws its drawable style only when the card has videos.
                holder.circlePageIndicator.setUseDrawableAsIndicator(!videoList.isNullOrEmpty())
                holder.circlePageIndicator.setViewPager(holder.viewPager)
                holder.viewPager?.currentItem = vpCurrentItem[0]
                holder.viewpagerLayout?.visibility = View.VISIBLE
                holder.leftFrame.setOnClickListener(View.OnClickListener {
                    // Reads the pager first, because swipes change the page without updating the
                    // stored index.
                    vpCurrentItem[0] = holder.viewPager?.currentItem ?: vpCurrentItem[0]
                    if (vpCurrentItem[0] > 0) {
                        vpCurrentItem[0]--
                        holder.viewPager?.currentItem = vpCurrentItem[0]
                    }
                })
                // Tapping the right frame goes forward one page while the pager is before its
                // last page.
                holder.rightFrame.setOnClickListener(View.OnClickListener {
                    vpCurrentItem[0] = holder.viewPager?.currentItem ?: vpCurrentItem[0]
                    if (vpCurrentItem[0] < (holder.genericFragmentAdapter?.count ?: 0) - 1) {
                        vpCurrentItem[0]++
                        holder.viewPager?.currentItem = vpCurrentItem[0]
                    }
                })
                // The fade-in starts before the jump to page 0, so a recycled card shows its first
                // page as it appears.
                val i = AnimationUtils.loadAnimation(context, R.anim.fade_in_card)
                holder.viewPager?.startAnimation(i)
                holder.viewPager?.currentItem = 0
                holder.circlePageIndicator.setCurrentItem(0)
                holder.circlePageIndicator.notifyDataSetChanged()
                // A recycled holder can still show the description panel from its previous item;
                // it is slid out and hidden so the new card starts on the media.
                if (holder.productDescLayout?.visibility == View.VISIBLE) {
                    val i = AnimationUtils.loadAnimation(context, R.anim.slide_to_left_fast)
                    holder.productDescLayout?.startAnimation(i)
                    holder.productDescLayout!!.visibility = View.VISIBLE
                    holder.productDescLayout!!.visibility = View.GONE
                }
            } else holder.viewpagerLayout?.visibility = View.GONE
        } else {

            // Reached only when videoList is null; a null image list here hides the pager.
            if (imagesList != null) {
                if (imagesList.isNotEmpty()) {
                    val arrayList: MutableList<String> = ArrayList()
                    val path = imagesList[0]
                    arrayList.addAll(imagesList)
                    arrayList.add(1, path)

                    holder.genericFragmentAdapter = GenericFragmentAdapter(fragmentManager)

                    // Unlike the branch above, these pages read their URL from the shifted list,
                    // by the same index.
                    imagesList.forEachIndexed { index, _ ->
                        if (index <= 1) descPosition++
                        holder.genericFragmentAdapter?.addFragment(
                            ScaleableImageFragment.newInstance(
                                arrayList[index],
                                index
                            ), ""
                        )
                    }
                    holder.viewPager?.adapter = holder.genericFragmentAdapter
                    holder.viewPager?.offscreenPageLimit = holder.genericFragmentAdapter?.count ?: 0
                    holder.circlePageIndicator.setUseDrawableAsIndicator(false)
                    holder.circlePageIndicator.setViewPager(holder.viewPager)
                    holder.viewPager?.currentItem = vpCurrentItem[0]
                    holder.viewpagerLayout?.visibility = View.VISIBLE
                    // These listeners step from the stored index alone and do not read the pager's
                    // current page first.
                    holder.leftFrame.setOnClickListener(View.OnClickListener {
                        if (vpCurrentItem[0] > 0) {
                            vpCurrentItem[0]--
                            holder.viewPager?.currentItem = vpCurrentItem[0]
                        }
                    })
                    holder.rightFrame.setOnClickListener(View.OnClickListener {
                        // The bound is pageCount, the image count here.
                        if (vpCurrentItem[0] < pageCount) {
                            vpCurrentItem[0]++
                            holder.viewPager?.currentItem = vpCurrentItem[0]
                        }
                    })
                    val i = AnimationUtils.loadAnimation(context, R.anim.fade_in_card)
                    holder.viewPager?.startAnimation(i)
                    holder.viewPager?.currentItem = 0
                    holder.circlePageIndicator.setCurrentItem(0)
                    holder.circlePageIndicator.notifyDataSetChanged()
                    if (holder.productDescLayout?.visibility == View.VISIBLE) {

                        val i = AnimationUtils.loadAnimation(context, R.anim.slide_to_left_fast)
                        holder.productDescLayout?.startAnimation(i)
                        holder.productDescLayout!!.visibility = View.VISIBLE
                        holder.productDescLayout!!.visibility = View.GONE
                    }
                } else holder.viewpagerLayout?.visibility = View.GONE
            } else holder.viewpagerLayout?.visibility = View.GONE
        }
    }


    /**
     * Uses the screen height in dp; any exception while reading the metrics leaves the answer
     * false.
     */
    protected fun isSmallScreen(): Boolean {
        var isSmallScreen = false
        try {
            val metrics = context.resources.displayMetrics
            // Example: 1920 px at density 3.0 gives 640 dp, which counts as small.
            val dpHeight = metrics.heightPixels / metrics.density
            isSmallScreen = if (dpHeight <= 640) true else false
        } catch (e: Exception) {
        }
        return isSmallScreen
    }

    override fun getItemCount(): Int {
        return productSampleList.size
    }

    /**
     * Fills text and feedback first and builds the pager last, since initImagesAdapter also resets
     * the description panel.
     */
    override fun onBindViewHolder(holder: SamplingCardStackViewHolder, position: Int) {
        val sampleProductModelItem = productSampleList[position]
        // 3. Images
        val imagesUrl: MutableList<String> = ArrayList()
        // Only images whose hdLink passes Methods.isValidUrl become pages; null entries are
        // skipped by that check before the non-null assertions run.
        if (sampleProductModelItem.images != null) {
            val imagesItems: List<ImagesItem?> = sampleProductModelItem.images!!
            for (imagesItem in imagesItems) if (Methods.isValidUrl(imagesItem?.hdLink)) imagesUrl.add(
                imagesItem!!.hdLink!!
            )
        }
        // The first card in the list never shows this row; every other card does.
        if (position == 0) {
            holder.dustLl.visibility = View.GONE
        } else {
            holder.dustLl.visibility = View.VISIBLE
        }
        val videoUrlList: MutableList<String> = ArrayList()
        // 4. Video link
        if (sampleProductModelItem.videos != null) {
            val videoItems = sampleProductModelItem.videos!!

            // Only links that Methods.isYoutubeUrl accepts are kept as video pages.
            for (videoItem in videoItems) if (Methods.isYoutubeUrl(videoItem?.link)) videoUrlList.add(
                videoItem!!.link!!
            )
        }

        // 1. Category Name
        if (sampleProductModelItem.superCategory?.name != null && sampleProductModelItem.superCategory?.name!!.isNotEmpty()) {
            // A null or empty super-category name hides the label instead of leaving an earlier
            // item's text visible.
            holder.categoryNameTv.visibility = View.VISIBLE
            holder.categoryNameTv.text = sampleProductModelItem.superCategory?.name
        } else {
            holder.categoryNameTv.visibility = View.GONE
        }
        // 2. Seen and Like Count

        if (sampleProductModelItem.sampleFeedback == null) {
            // With no feedback object the whole counts row is hidden, so the like and seen texts
            // keep whatever they held before.
            holder.sampleFeedbackLl.visibility = View.GONE
        } else {
            holder.sampleFeedbackLl.visibility = View.VISIBLE
            val feedback = sampleProductModelItem.sampleFeedback
            // Counts are shown as raw numbers with no formatting.
            holder.likeTv.text = feedback?.likeCount.toString()
            holder.seenTv.text = feedback?.seenCount.toString()
            // The hot label and icon appear together, and only when feedback is present and marked
            // hot.
            if (feedback != null && feedback.isHot) {

                holder.hotTv.visibility = View.VISIBLE
                holder.hotIv.visibility = View.VISIBLE

            } else {

                holder.hotTv.visibility = View.GONE
                holder.hotIv.visibility = View.GONE
            }
        }

        // Attributes with a null value or a valueId of 0 are dropped before display.
        val details: MutableList<AttributesItem> = ArrayList()
        if (sampleProductModelItem.attributes != null) {
            if (sampleProductModelItem.attributes?.isNotEmpty() == true) {
                for (item in sampleProductModelItem.attributes!!) {
                    if (item?.value != null && item.valueId != 0) details.add(item)
                }
            }
        }
        // A new adapter per bind replaces the previous item's rows; the layout manager was set
        // once in the holder's init.
        holder.productSpecsRv.adapter = SampleProductDescriptionAdapter(context, details)
        initImagesAdapter(holder, imagesUrl, videoUrlList)
    }

    /**
     * Every card uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SamplingCardStackViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.sampling_cardview_layout, parent, false)
        return SamplingCardStackViewHolder(view)
    }

    /**
     * Inner so it can reach the adapter's context and isSmallScreen while setting up views.
     */
    inner class SamplingCardStackViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ViewPager.OnPageChangeListener {
        var viewPager: HorizontalViewPager? = null
        var genericFragmentAdapter: GenericFragmentAdapter? = null
        val circlePageIndicator: LinePageIndicator
        val viewpagerLayout: ConstraintLayout?
        val categoryNameTv: TextView
        val sampleFeedbackLl: LinearLayout

        /**
         * Exposed as a plain Java field rather than through accessors.
         */
        @JvmField
        var dustLl: LinearLayout
        val hotTv: TextView
        val hotIv: ImageView
        val likeTv: TextView
        private val likeIv: ImageView
        val seenTv: TextView
        private val seenIv: ImageView
        val productDescLayout: LinearLayout?
        private val categoryLayout: LinearLayout
        val productSpecsRv: RecyclerView
        val leftFrame: FrameLayout
        val rightFrame: FrameLayout

        init {
            viewPager = itemView.findViewById(R.id.pager)
            viewpagerLayout = itemView.findViewById(R.id.viewpagerLayout)
            // On a screen judged small, the pager area is cut to 200 dp, but only when its parent
            // gives it FrameLayout params.
            if (viewpagerLayout != null && isSmallScreen()) {
                val layoutParams = viewpagerLayout.layoutParams
                if (layoutParams is FrameLayout.LayoutParams) {
                    val params = layoutParams
                    params.height = Methods.dpToPx(200)
                    viewpagerLayout.layoutParams = params
                }
            }

            categoryNameTv = itemView.findViewById(R.id.category_name_tv)
            sampleFeedbackLl = itemView.findViewById(R.id.sample_feedback_ll)
            dustLl = itemView.findViewById(R.id.dust_ll)
            hotTv = itemView.findViewById(R.id.hot_tv)
            hotIv = itemView.findViewById(R.id.hot_iv)
            likeTv = itemView.findViewById(R.id.liked_tv)
            likeIv = itemView.findViewById(R.id.liked_iv)
            seenTv = itemView.findViewById(R.id.seen_tv)
            seenIv = itemView.findViewById(R.id.seen_iv)
            productDescLayout = itemView.findViewById(R.id.product_desc_layout)
            // The description panel starts hidden; onPageSelected is what reveals it.
            productDescLayout?.visibility = View.GONE
            categoryLayout = itemView.findViewById(R.id.categoryLayout)
            circlePageIndicator = itemView.findViewById(R.id.circlePageIndicator)
            productSpecsRv = itemView.findViewById(R.id.productSpecsRv)
            // Attribute rows are laid out in a vertical list.
            productSpecsRv.layoutManager = LinearLayoutManager(context)
            leftFrame = itemView.findViewById(R.id.left_frame)
            rightFrame = itemView.findViewById(R.id.right_frame)
            if (viewPager == null) {
                viewPager = itemView.findViewById(R.id.pager)
            }
            // Removing before adding keeps this holder registered at most once on its pager.
            viewPager?.removeOnPageChangeListener(this)
            viewPager?.addOnPageChangeListener(this)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Page 1 reveals the description panel whether that page holds a video or an image. On any
         * other page, if the panel is showing, it slides out and the category layout returns. The
         * panel's visibility is the only state checked, so repeated selections of page 1 do
         * nothing more.
         */
        override fun onPageSelected(position: Int) {
            if (position == 1 && !(productDescLayout?.visibility == View.VISIBLE)) {
                categoryLayout.visibility = View.GONE
                productDescLayout?.visibility = View.GONE
                val i = AnimationUtils.loadAnimation(context, R.anim.slide_in_left_fast)
                productDescLayout?.startAnimation(i)
                productDescLayout?.visibility = View.VISIBLE
            } else if (productDescLayout?.visibility == View.VISIBLE) {
                // The slide-out animation starts before the panel is set to GONE.
                val i = AnimationUtils.loadAnimation(context, R.anim.slide_to_left_fast)
                productDescLayout?.startAnimation(i)
                productDescLayout?.visibility = View.VISIBLE
                productDescLayout?.visibility = View.GONE
                categoryLayout.visibility = View.VISIBLE
            }
        }

        /**
         * Scroll state is not used; the method exists only to satisfy the listener interface.
         */
        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
