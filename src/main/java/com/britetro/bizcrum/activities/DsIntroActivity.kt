/*
 * Shows an onboarding intro screen whose slider, greeting, shop name, description and colours come
 * from an optional OnBoardingInfo in the launching intent, falling back to bundled drawables and a
 * default colour. onCreate fills the slider from remote image URLs when any are given, otherwise
 * from list, and sizes the custom pager indicator to match. Page changes move the indicator and
 * stop auto-cycling on the last slide, and slide clicks make the same decision by finding the
 * clicked slide in listUrls or list. The "Got it" button sends a Segment welcome event and then
 * opens DynamicHomeActivity.
 */
package com.britetro.bizcrum.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.OnBoardingInfo
import com.britetro.bizcrum.databinding.ActivityDsIntroBinding
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.setAsStatusBarColor

class DsIntroActivity : AppCompatActivity(), BaseSliderView.OnSliderClickListener {
    private lateinit var binding: ActivityDsIntroBinding
    /**
     * Holds image URLs in slider order, so an index here equals the slide position; it stays empty
     * when the bundled drawables are shown.
     */
    private val listUrls = mutableListOf<String>()
    /**
     * Fallback slides; cleared in onCreate when remote images are supplied, so it is non-empty
     * only while drawables are displayed.
     */
    private val list = mutableListOf(
        R.drawable.ds_intro_image1,
        R.drawable.ds_intro_image2,
        R.drawable.ds_intro_image3,

        )

    /**
     * Tags the event as a new user and sends it through SegmentHandlerV2 under the "Welcome
     * Screen" name.
     */
    private fun fireNewUserEvent() {
        val properties = Properties()
        properties.putValue(
            "type", SegmentHandlerV2.UserType.New
        )
        SegmentHandlerV2.sendEvent(this, "Welcome Screen", properties, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ds_intro)
        binding.slider.removeAllSliders()
        val onBoardingInfo =
            intent.getParcelableExtra<OnBoardingInfo>(OnBoardingInfo::class.java.simpleName)
        // The status bar takes this value without the isValidColorCode check that guards the
        // top-section tint below.
        val bgColor = onBoardingInfo?.backgroundColor ?: "#FFF2F2"
        bgColor.setAsStatusBarColor(this)
        onBoardingInfo?.backgroundColor?.let {
            if (Methods.isValidColorCode(it)) {
                binding.topSection.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
            }
        }

        onBoardingInfo?.sellerName?.let {
            binding.tvGreetingSeller.text = "${getString(R.string.welcome_to)} $it"
        }
        onBoardingInfo?.shopName?.let {
            binding.tvShopName.text = it.toString()
        }

        onBoardingInfo?.sellerdescription?.let {
            binding.tvSellerDescription.text = it.toString()
        }

        // Remote images replace the bundled drawables when provided
        if (!onBoardingInfo?.images.isNullOrEmpty()) {
            val onBoardingInfoImages = onBoardingInfo.images
            list.clear()
            listUrls.clear()
            onBoardingInfoImages?.forEach {
                val imageUrl = it?.imageUrl
                // A missing URL is stored as an empty string so later entries keep their positions
                // aligned with the slides.
                listUrls.add(imageUrl ?: "")
                val sliderView = DefaultSliderView(this, true, ImageView.ScaleType.CENTER)
                    .description("")
                    .image(imageUrl)
                    .setScaleTypeSlider(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener(this)
                binding.slider.addSlider(sliderView)
            }
            // The indicator count uses the full image list, including entries whose URL was null.
            binding.customPagerIndicator.setupIndicators(
                onBoardingInfo.images?.size ?: 0,
                R.color.dsIntroIndicatorSelect,
                R.color.dsIntroIndicatorUnselect
            )
        } else {
            list.forEach {
                val resInt = it.toInt()
                val sliderView = DefaultSliderView(this, true, ImageView.ScaleType.CENTER)
                    .description("")
                    .image(resInt)
                    .setScaleTypeSlider(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener(this)
                binding.slider.addSlider(sliderView)
            }
            binding.customPagerIndicator.setupIndicators(
                list.size,
                R.color.dsIntroIndicatorSelect,
                R.color.dsIntroIndicatorUnselect
            )
        }


        // The activity is not finished here, so pressing back from the home screen returns to this
        // intro.
        binding.gotItBt.setOnClickListener {
            fireNewUserEvent()
            startActivity(Intent(this, DynamicHomeActivity::class.java))
        }
        // Highlights the first dot before any page change arrives, matching the slider's starting
        // page.
        binding.customPagerIndicator.animateIndicator(0)
        binding.slider.addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Auto cycling stops on the last page and resumes elsewhere
            override fun onPageSelected(position: Int) {
                binding.customPagerIndicator.animateIndicator(position)
                if (onBoardingInfo?.images != null && !onBoardingInfo.images.isNullOrEmpty()) {
                    // With 4 remote images the last position is 3, so reaching slide 3 stops
                    // cycling and any other slide restarts it.
                    if (position == (onBoardingInfo.images?.size ?: 0) - 1) {
                        binding.slider.stopAutoCycle()
                    } else {
                        binding.slider.startAutoCycle()
                    }

                } else {
                    // 2 is the last index of the three bundled drawables in list.
                    if (position == 2) {
                        binding.slider.stopAutoCycle()
                    } else {
                        binding.slider.startAutoCycle()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.slider.setPresetTransformer(SliderLayout.Transformer.Default)
    }

    /**
     * Finds the clicked slide by matching its URL, or its drawable resource when no URLs exist;
     * indexOf returns the first match, so duplicate or empty URLs resolve to the earliest slide,
     * and a miss gives -1, which restarts cycling.
     */
    override fun onSliderClick(sliderView: BaseSliderView?) {
        Log.d("ALEX :::: ", "onSliderClick :: ${sliderView}")
        if (listUrls.isNotEmpty()) {
            if (listUrls.indexOf(sliderView?.url) == listUrls.size - 1) {
                binding.slider.stopAutoCycle()
            } else {
                binding.slider.startAutoCycle()
                // Restarting the indicator animation keeps it in step with the resumed auto-cycle.
                binding.customPagerIndicator.restartAnimation()
            }
        } else {
            if (list.indexOf(sliderView?.mRes) == (list.size - 1)) {
                binding.slider.stopAutoCycle()
            } else {
                binding.slider.startAutoCycle()
                binding.customPagerIndicator.restartAnimation()
            }
        }
    }
}
