/*
 * Shows a three-slide intro carousel that greets the user by company name and refreshes their
 * profile in the background. onCreate pairs each drawable in list with a BaseItem of the same
 * index to build text sliders. A page-change listener then moves the custom indicator, enables the
 * button once the last slide is shown and switches auto-cycling on or off. After that, tapping the
 * button sends a Segment event, saves a preference flag, opens DynamicHomeActivity and finishes
 * this screen. hasReachedThirdScreen is the shared state that keeps the button enabled if the user
 * swipes back.
 */
package com.britetro.bizcrum.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.databinding.ActivityMigratedUserIntroBinding
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

class MigratedUserIntroActivity : BaseActivity(), OnSliderClickListener {

    lateinit var binding: ActivityMigratedUserIntroBinding
    var isUserScrolling = false
    /**
     * Set true the first time page index 2 is selected and never reset, so later page changes no
     * longer switch the button back to its disabled background.
     */
    var hasReachedThirdScreen = false

    /**
     * Order sets slide order and indicator count; it must not outgrow bannerList, because onCreate
     * reads bannerList[index] for each entry here.
     */
    private val list = mutableListOf<Int>(
        R.drawable.migrated_test_img_1,
        R.drawable.migrated_test_img_2,
        R.drawable.migrated_test_img_3
    )

    /**
     * Background profile refresh; it does nothing when the activity is finishing or there is no
     * connection.
     */
    private fun syncUserSession() {
        if (isFinishing) return

        if (Methods.isInternetConnected(this, true)) {
            // Requires a current user; with none, the !! throws NullPointerException.
            val bUser: BUser = BUser.getCurrentUser()!!
            bUser.fetchInBackground(this, object : BUser.FetchCallback {
                override fun onFetch(status: Boolean, bUser: BUser?) {
                    // Re-checked because the callback can arrive after the activity has started
                    // finishing.
                    if (isFinishing) return
                    // Any exception from saving or the CleverTap update is printed and swallowed,
                    // so the status log below still runs.
                    try {
                        sharedViewModel.saveIsDarkStore(bUser?.isDarkstore, bUser?.sellerId)
                        CleverTapHandler.getInstance()!!.updateUserProfile(applicationContext, false)
                        bUser?.signUpDate
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.d("MigratedUserIntroActivity", if (status) "fetch success" else "fetch error")
                }
            })
        }
    }

    /**
     * Tags the "Welcome Screen" event with the Migrated user type; only the button's click
     * listener calls this.
     */
    fun fireMigratedUserEvent(){
        var properties = Properties()
        properties.putValue("type", SegmentHandlerV2.UserType.Migrated)
        SegmentHandlerV2.sendEvent(
            this,
            "Welcome Screen",
            properties,
            true
        );
    }

    override fun getActivity(): BaseActivity {
        return this@MigratedUserIntroActivity
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_migrated_user_intro)
        // Clears any existing slides so that exactly the three built below are shown.
        binding.slider.removeAllSliders()
        val sharedPref = Methods.getSharedPreferences(this, this.packageName, 0)
        val currentUser = BUser.getCurrentUser()
        // A missing user or company name shows "Hi, " with nothing after it.
        val businessName = currentUser?.companyName ?: ""
        binding.tvRetailerName.text = "Hi, $businessName"
        syncUserSession()

        val item1 = BaseItem()
        item1.title = "Your Personal Category Expert"
        item1.subTitle = "Get expert guidance and real-time support,\ntailored to your needs."
        item1.titlColor = "#FF7744"
        item1.subTitlColor = "#222222"

        val item2 = BaseItem()
        item2.title = "Latest Trends"
        item2.subTitle = "Access trending fashion instantly and keep a\n steady supply of best-sellers."
        item2.titlColor = "#FF7744"
        item2.subTitlColor = "#222222"

        val item3 = BaseItem()
        item3.title = "Best Price"
        item3.subTitle = "Get personalized product recommendations\n at best prices."
        item3.titlColor = "#FF7744"
        item3.subTitlColor = "#222222"

        // Index-aligned with list: slide i gets bannerList[i]'s title, subtitle and colors.
        var bannerList: List<BaseItem> = listOf(item1, item2, item3)
        for ((index, imgRes) in list.withIndex()) {
            val sliderView: BaseSliderView =
                TextSliderView(this, true, R.layout.render_type_text_v2)
            sliderView
                .description("")
                .image(imgRes)
                .setOnSliderClickListener(this)
                .scaleType = BaseSliderView.ScaleType.Fit
            val base = bannerList[index]
            // Attaches the slide's BaseItem to the slider view.
            sliderView.bundle(base)

            binding.slider.addSlider(sliderView)

        }

        // Disabled look only; no click listener exists until page index 2 is selected, so taps
        // before then do nothing.
        binding.gotItBt.setBackgroundResource(R.drawable.disable_btn_migrated_user_intro)
        binding.gotItBt.setTextColor(ContextCompat.getColor(this, R.color.white))

        binding.customPagerIndicator.setupIndicators(
            list.size,
            R.color.dsIntroIndicatorSelect,
            R.color.dsIntroIndicatorUnselect
        )

        // Highlights the first dot before any page change has been reported.
        binding.customPagerIndicator.animateIndicator(0)

        binding.slider.addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("ResourceType")
            override fun onPageSelected(position: Int) {

                // Positions can exceed the slide count, so they are folded back; for example, 5 %
                // 3 = 2 selects the third slide.
                val pagePosition = position % bannerList.size
                binding.customPagerIndicator.animateIndicator(pagePosition)
                // Index 2 is the last slide while there are three.
                if (pagePosition == 2) {

                    hasReachedThirdScreen = true

                    binding.gotItBt.setBackgroundResource(R.drawable.enable_btn_migrated_user_info)
                    binding.gotItBt.setTextColor(
                        ContextCompat.getColor(
                            this@MigratedUserIntroActivity,
                            R.color.app_black
                        )
                    )

                    // Reinstalled each time the last slide is selected; setOnClickListener
                    // replaces the previous listener rather than adding another.
                    binding.gotItBt.setOnClickListener {
                        fireMigratedUserEvent()
                        // Saves the flag before navigating; apply() writes asynchronously, and a
                        // null preferences object skips the write.
                        sharedPref?.edit()
                            ?.putBoolean("migrated_user_intro_shown", true)
                            ?.apply()
                        val intent = Intent(this@MigratedUserIntroActivity, DynamicHomeActivity::class.java)
                        // Clears activities above an existing DynamicHomeActivity and reuses it if
                        // it is on top, instead of stacking a new copy.
                        intent.flags =
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    or Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                        startActivity(intent)
                        // Removes the intro so Back does not return to it.
                        finish()
                    }

                } else if (!hasReachedThirdScreen)
                    binding.gotItBt.setBackgroundResource(R.drawable.disable_btn_migrated_user_intro)

                // This checks pagePosition, so auto-cycling stops on the last slide and restarts
                // for every other slide.
                if (pagePosition == bannerList.size - 1)
                    binding.slider.stopAutoCycle()
                else binding.slider.startAutoCycle()


            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.slider.setPresetTransformer(SliderLayout.Transformer.Default)


    }

    var lastPositionOffset = 0f

    /**
     * indexOf returns -1 for a null slider or an unknown resource, which takes the else branch;
     * tapping the third image gives 2 == size - 1 and stops cycling.
     */
    override fun onSliderClick(slider: BaseSliderView?) {
        Log.d("MIRA :::: ", "onSliderClick :: $slider")
        if (list.indexOf(slider?.mRes) == list.size - 1)
            binding.slider.stopAutoCycle()
        else {
            binding.slider.startAutoCycle()
            // Restarts the indicator animation together with auto-cycling.
            binding.customPagerIndicator.restartAnimation()
        }
    }
}
