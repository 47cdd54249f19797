/*
 * Shows the settings screen as a list of text rows whose clicks all go through one onClick that
 * dispatches on view id. Rows open the share sheet, the store rating page, the terms page in
 * WebViewActivity, or screens of the DynamicHomeActivity host. Profile and password editing first
 * check for a logged-in user; without one they open AuthHostActivity with a navigation path to
 * continue from. The context stored in onAttach supplies the package name used in the store links.
 */
package com.britetro.bizcrum.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.activities.WebViewActivity
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ExtraParams

import kotlin.jvm.JvmStatic

class SettingsFragment : BaseHomeFragment(), ManualResumable, View.OnClickListener {

    /**
     * Set in onAttach; the share text and rate link read the package name from it, so they work
     * only after attach.
     */
    private lateinit var ctx: Context
    private lateinit var shareAppTV: TextView
    private lateinit var deleteAppTv: TextView
    private lateinit var aboutUsTV: TextView
    private lateinit var editProfileIV: TextView
    private lateinit var termsTV: TextView
    private lateinit var rateUsTV: TextView
    private lateinit var changePasswordTV: TextView
    private lateinit var accountSettingsTv: TextView
    private lateinit var generalTv: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context
    }

    /**
     * Computed on each read: the share description followed by a store listing link for this app's
     * package name.
     */
    private val sharingText: String
        get() = getString(R.string.share_description) +
                " https://play.google.com/store/apps/details?id=" + ctx.packageName

    /**
     * Applies the toolbar title before inflating, then binds the rows. accountSettingsTv and
     * generalTv only receive labels and get no click listener. deleteAppTv is labelled with the
     * account settings text.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val optionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        optionBuilder.setTitle(title)
        applyToolbarOptions(optionBuilder)
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
        shareAppTV = root.findViewById<TextView>(R.id.shareAppTV)
        deleteAppTv = root.findViewById<TextView>(R.id.deleteAppTv)
        aboutUsTV = root.findViewById<TextView>(R.id.aboutUsTV)
        editProfileIV = root.findViewById<TextView>(R.id.editProfileIV)
        termsTV = root.findViewById<TextView>(R.id.termsTV)
        rateUsTV = root.findViewById<TextView>(R.id.rateUsTV)
        changePasswordTV = root.findViewById<TextView>(R.id.changePasswordTV)
        accountSettingsTv = root.findViewById<TextView>(R.id.accountSettingsTv)
        generalTv = root.findViewById<TextView>(R.id.generalTv)
        editProfileIV.text = getString(R.string.edit_profile_activity_title)
        changePasswordTV.text = getString(R.string.change_password_txt)
        termsTV.text = getString(R.string.terms_n_conditions)
        aboutUsTV.text = getString(R.string.activity_about_us)
        rateUsTV.text = getString(R.string.rate_us)
        shareAppTV.text = getString(R.string.share_app_with_friend)
        deleteAppTv.text = getString(R.string.account_settings_lc)
        generalTv.text = getString(R.string.general)
        accountSettingsTv.text = getString(R.string.account_settings)
        shareAppTV.setOnClickListener(this)
        aboutUsTV.setOnClickListener(this)
        editProfileIV.setOnClickListener(this)
        termsTV.setOnClickListener(this)
        rateUsTV.setOnClickListener(this)
        changePasswordTV.setOnClickListener(this)
        deleteAppTv.setOnClickListener(this)

        return root
    }

    /**
     * Any other id, including the two label-only rows, does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.shareAppTV -> shareApp()
            R.id.aboutUsTV -> aboutUs()
            R.id.editProfileIV -> editProfile()
            R.id.termsTV -> openTerms()
            R.id.rateUsTV -> rateUs()
            R.id.changePasswordTV -> changePassword()
            R.id.deleteAppTv -> deleteAccount()
        }
    }

    /**
     * Only navigates to the account settings screen of the DynamicHomeActivity host.
     */
    private fun deleteAccount() {
        val activity = requireActivity() as DynamicHomeActivity
            activity.navigateToAccountSettings()
    }

    /**
     * Tries the store app through a market URI first; if no activity can handle it, the same
     * listing opens as a web URL. Both intents use the no-history, new-document and multiple-task
     * flags, so the store opens as its own task and is not kept in history once left.
     */
    private fun rateUs() {
        val appPackageName = ctx.packageName
        val uri = Uri.parse("market://details?id=$appPackageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            val openStoreIntent = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            val webViewIntent = Intent(Intent.ACTION_VIEW, openStoreIntent)
            webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(webViewIntent)
            e.printStackTrace()
        }
    }

    /**
     * Sends sharingText as plain text through ACTION_SEND, without wrapping it in a chooser.
     */
    private fun shareApp() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharingText)
        shareIntent.type = "text/plain"
        startActivity(shareIntent)
    }

    /**
     * Opens the terms page inside WebViewActivity, passing the URL and the screen title as extras.
     */
    private fun openTerms() {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("WEB_URL", "https://www.company.example/terms-and-conditions/")
        intent.putExtra("SCREEN_TITLE", getString(R.string.terms_n_conditions))
        startActivity(intent)
    }

    /**
     * Logged-in users go to the host's profile screen titled My Profile; others are sent to
     * AuthHostActivity on tab 1 with a navigation path naming the profile screen.
     */
    private fun editProfile() {
        if (hasUserLoggedIn()) {
            val extraParams = ExtraParams()
            extraParams.title = "My Profile"
            val homeActivity = activity as DynamicHomeActivity?
            homeActivity!!.navigateToProfile(extraParams)
        } else {
            val intent = Intent(activity, AuthHostActivity::class.java)
            intent.putExtra("defaultTabIndex", 1)
            intent.putExtra(
                "navigation",
                "home/buy/side drawer/settings/edit-profile/"
            )
            startActivity(intent)
        }
    }

    private fun aboutUs() {
        val activity = requireActivity() as DynamicHomeActivity
        activity.navigateToAboutUs()
    }

    /**
     * Follows the same pattern as editProfile for the change password screen, except that the call
     * is skipped when the activity is null.
     */
    private fun changePassword() {
        if (hasUserLoggedIn()) {
            val extraParams = ExtraParams()
            extraParams.title = "Change Password"
            val homeActivity = activity as DynamicHomeActivity?
            homeActivity?.navigateToChangePassword(extraParams)
        } else {
            val intent = Intent(activity, AuthHostActivity::class.java)
            intent.putExtra("defaultTabIndex", 1)
            intent.putExtra(
                "navigation",
                "home/buy/side drawer/settings/change password/"
            )
            startActivity(intent)
        }
    }

    /**
     * Reapplies the title only while the fragment is added and has a view.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            val optionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
            optionBuilder.setTitle(title)
            applyToolbarOptions(optionBuilder)
        }
    }

    /**
     * Login needs all three: a current user, a valid login session and the isLogin flag.
     */
    private fun hasUserLoggedIn(): Boolean {
        val user = BUser.currentUser
        return user != null && user.isValidLoginSession && user.isLogin
    }

    companion object {
        /**
         * Wraps the ExtraParams in the arguments bundle under BaseFragment.ARG_PARAM_EXTRA_PARAMS.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): SettingsFragment {
            val fragment = SettingsFragment()
            val args = Bundle()
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }
}
