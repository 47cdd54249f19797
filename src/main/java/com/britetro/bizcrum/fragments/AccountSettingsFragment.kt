/*
 * Account settings screen. onCreate sets the title from a string resource. onCreateView inflates
 * the data-binding layout and sends taps on the delete-account row to the hosting
 * DynamicHomeActivity. newInstance puts the given title into the arguments under "TITLE".
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.databinding.FragmentAccountSettingsBinding
import com.britetro.bizcrum.models.ExtraParams

class AccountSettingsFragment : BaseHomeFragment() {
   private lateinit var binding: FragmentAccountSettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = context?.getString(R.string.account_settings_lc)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       binding = DataBindingUtil.inflate(inflater,R.layout.fragment_account_settings, container, false)

        binding.deleteAccountLl.setOnClickListener {
            (requireActivity() as DynamicHomeActivity).navigateToDeleteAccount()
        }


        return binding.root
    }

    companion object {

        @JvmStatic
        fun newInstance(extraParams: ExtraParams) =
            AccountSettingsFragment().apply {
                // The arguments bundle holds only the title, under the key "TITLE".
                val bundle = Bundle()
                bundle.putString("TITLE", extraParams.title)
                arguments = bundle
            }
    }
}
