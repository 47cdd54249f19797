package com.britetro.bizcrum.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.fragment.GenericFragmentAdapter
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.customwidgets.TextDrawable
import com.britetro.bizcrum.databinding.FragmentNewAccountBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.UserSessionUpdatedEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.tools.Methods
import com.squareup.otto.Subscribe

/**
 * The account screen: the shop's name and picture over two tabs, the profile (ProfileFragment)
 * and the saved addresses (AddressListFragment). The mode picks the tab shown first. The header's
 * save button and picture act on the profile tab through its SaveButtonClickedListener.
 */
class NewAccountFragment : BaseHomeFragment(), ManualResumable {

    /**
     * Implemented by the profile tab, which registers itself through setListener.
     */
    interface SaveButtonClickedListener {
        fun onSaveButtonClicked()
    }

    private lateinit var binding: FragmentNewAccountBinding
    private var listener: SaveButtonClickedListener? = null
    private var mode = MODE_PROFILE
    private var allowEdit = true
    private var allowDelete = true

    fun setListener(listener: SaveButtonClickedListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mode = it.getInt(ARG_MODE, MODE_PROFILE)
            allowEdit = it.getBoolean(ARG_ALLOW_EDIT, true)
            allowDelete = it.getBoolean(ARG_ALLOW_DELETE, true)
        }
        title = getString(R.string.edit_profile_activity_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = GenericFragmentAdapter(childFragmentManager)
        adapter.addFragment(ProfileFragment.newInstance(null), getString(R.string.edit_profile_activity_title))
        adapter.addFragment(AddressListFragment.newInstance(allowEdit, allowDelete), getString(R.string.address_list))
        binding.viewpager.adapter = adapter
        binding.tablayout.setupWithViewPager(binding.viewpager)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showSaveButton(position == MODE_PROFILE)
            }
        })
        val start = if (mode == MODE_ADDRESSES) MODE_ADDRESSES else MODE_PROFILE
        binding.viewpager.currentItem = start
        showSaveButton(start == MODE_PROFILE)

        binding.profileSaveBT.setOnClickListener { listener?.onSaveButtonClicked() }
        // The profile tab picks and uploads the picture; it handles this view's id.
        binding.userProfileImageLayout.setOnClickListener { v ->
            binding.viewpager.currentItem = MODE_PROFILE
            (listener as? View.OnClickListener)?.onClick(v)
        }
        showUser()
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
        // The profile tab may have changed the name or picture meanwhile.
        if (::binding.isInitialized) showUser()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getInstance().register(this)
    }

    override fun onStop() {
        EventBus.getInstance().unregister(this)
        super.onStop()
    }

    /** The profile tab's save fetches the user again: the header shows the new name and picture. */
    @Subscribe
    fun onUserSessionUpdated(event: UserSessionUpdatedEvent?) {
        if (::binding.isInitialized) showUser()
    }

    override fun updateToolbar() {
        applyToolbarOptions(
            BaseHomeActivity.ToolbarOptionBuilder()
                .setTitle(title)
                .setShowCall(true)
                .setShowSearch(false)
                .setShowTruck(false)
        )
    }

    private fun showSaveButton(show: Boolean) {
        binding.profileSaveBT.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showUser() {
        val user = BUser.currentUser ?: return
        val companyName = user.companyName
        binding.shopNameTv.text = if (Methods.valid(companyName)) Methods.capitalizeString(companyName ?: "") else ""
        // A letter tile of the shop's initial stands in while the picture loads or when it fails.
        val initial = TextDrawable.builder()
            .beginConfig()
            .textColor(resources.getColor(R.color.colorPrimary))
            .fontSize(100)
            .width(140)
            .height(140)
            .bold()
            .toUpperCase()
            .endConfig()
            .buildRect(Methods.fetchInitial(companyName), Color.WHITE)
        Glide.with(this).load(user.profilePicture)
            .apply(RequestOptions.placeholderOf(initial))
            .apply(RequestOptions.errorOf(initial))
            .into(binding.imgUserProfile)
    }

    companion object {
        const val MODE_PROFILE = 0
        const val MODE_ADDRESSES = 1
        private const val ARG_MODE = "mode"
        private const val ARG_ALLOW_EDIT = "allowEdit"
        private const val ARG_ALLOW_DELETE = "allowDelete"

        /**
         * mode 0 opens on the profile, 1 on the addresses; the flags go to the address list.
         */
        @JvmStatic
        fun newInstance(mode: Int, allowEdit: Boolean, allowDelete: Boolean): NewAccountFragment {
            val fragment = NewAccountFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_MODE, mode)
                putBoolean(ARG_ALLOW_EDIT, allowEdit)
                putBoolean(ARG_ALLOW_DELETE, allowDelete)
            }
            return fragment
        }
    }
}
