/*
 * Lets the user choose a saved bank account or UPI ID for a transfer of the amount passed in its
 * arguments, then hands that choice to the review screen in DynamicHomeActivity. Each onResume
 * fetches the transfer-mode details for that amount when a connection is present. The reply fills
 * one SelectTransferModesAdapter list for bank accounts and one for UPI IDs, and can grey out the
 * UPI section. Picking an item in either list clears the choice in the other list and enables
 * submit. The two add links open BottomSheetAddNewTransferMode, whose callback also leads to
 * onSubmitTapped.
 */
package com.britetro.bizcrum.fragments

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.SelectTransferModesAdapter
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentSelectTransferModeBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.wallet.transferMode.BankDetails
import com.britetro.bizcrum.models.wallet.transferMode.TransferModeDetails
import com.britetro.bizcrum.models.wallet.transferMode.UpiDetails
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.removeRupeeSymbolsAndComma
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectTransferModeFragment : BaseHomeFragment(), ManualResumable,
    SelectTransferModesAdapter.SelectTransferModesCallback,
    BottomSheetAddNewTransferMode.AddNewTransferModeCallback {

    private lateinit var binding: FragmentSelectTransferModeBinding
    var mBankDetailsAdapter: SelectTransferModesAdapter? = null
    var mUpiDetailsAdapter: SelectTransferModesAdapter? = null
    /**
     * Only one of this and selectedBankDetailItem is non-null at a time, because each selection
     * callback clears the other one.
     */
    private var selecedUpiDetailItem: UpiDetails? = null
    private var selectedBankDetailItem: BankDetails? = null

    /**
     * onCreate overwrites this with the "amount" argument. If the arguments lack that key, the
     * value becomes null, and the request then sends 0.0.
     */
    private var amount: String? = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            amount = args.getString("amount")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val optionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        optionBuilder.setTitle(title).setShowTruck(false).setShowBottomNavigation(false)
            .setShowCall(false).setShowSearch(false).setShowSamplingTag(false).setShowShare(false)

        applyToolbarOptions(optionBuilder)

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_select_transfer_mode, container, false
        )

        // The bottom sheets are shown on the hosting activity's fragment manager, so this cast
        // fails if the fragment is attached to a context that is not a FragmentActivity.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val fragment = this

        // Passing true asks the sheet for a new UPI entry; the bank link below passes false. In
        // both cases the sheet's result comes back to this fragment through
        // AddNewTransferModeCallback.
        binding.addUpiTV.setOnClickListener {
            val bottomSheetAddNewTransferModeFragment =
                BottomSheetAddNewTransferMode.newInstance(true)
            bottomSheetAddNewTransferModeFragment.show(
                fragmentManager,
                BottomSheetAddNewTransferMode::class.java.simpleName
            )
            bottomSheetAddNewTransferModeFragment.setAddNewTransferModeCallback(fragment)

        }

        binding.addBankTV.setOnClickListener {
            val bottomSheetAddNewTransferModeFragment =
                BottomSheetAddNewTransferMode.newInstance(false)
            bottomSheetAddNewTransferModeFragment.show(
                fragmentManager,
                BottomSheetAddNewTransferMode::class.java.simpleName
            )
            bottomSheetAddNewTransferModeFragment.setAddNewTransferModeCallback(fragment)

        }

        // Only two arguments are passed, so the third parameter of onSubmitTapped takes the
        // default declared by the interface.
        binding.submitBt.setOnClickListener {
            onSubmitTapped(selecedUpiDetailItem, selectedBankDetailItem)
        }

        // Submit stays disabled until onBankItemSelected or onUpiItemSelected runs.
        binding.submitBt.disableButton()

        return binding.root
    }

    override fun updateToolbar() {
        // Returns when the fragment is detached or its view is gone, because applying the options
        // needs a live fragment. Otherwise it applies the same toolbar options as onCreateView.
        if (!isAdded || view == null) {
            return
        }

        val optionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        optionBuilder.setTitle(title).setShowTruck(false).setShowBottomNavigation(false)
            .setShowCall(false).setShowSearch(false).setShowSamplingTag(false).setShowShare(false)

        applyToolbarOptions(optionBuilder)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, for example after coming back from the bottom
        // sheet or the review screen. This works with onPause, which drops the adapters.
        checkAndLoadTransferModeDetails()
    }

    private fun checkAndLoadTransferModeDetails() {
        // With no connection nothing is requested and no message is shown, so the lists keep
        // whatever they showed before.
        if (Methods.isInternetConnected(requireContext())) {
            loadTransferModeDetails()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropping the adapters makes the next response build new ones. Without this, the null
        // checks in processBankResponse and processUpiResponse would keep showing the first list
        // that was loaded.
        mBankDetailsAdapter = null
        mUpiDetailsAdapter = null
    }

    private fun loadTransferModeDetails() {
        val call = ApiClient.getApiInterface()
            ?.getTransferModeDetails(amount?.removeRupeeSymbolsAndComma()?.toDouble() ?: 0.0)
        call?.enqueue(object : Callback<TransferModeDetails?> {

            override fun onFailure(call: Call<TransferModeDetails?>, t: Throwable) {
                // A failure that arrives after the fragment has stopped being active is dropped,
                // because getString and the snackbar need an attached fragment.
                if (!isFragmentActive) {
                    return
                }
                var error: String? = getString(R.string.app_some_error)

                // A timeout or socket error is reported as a slow network or server. An unknown
                // host or a refused connection is reported as no internet. Any other throwable
                // keeps the generic message.
                if (t is SocketTimeoutException || t is SocketException) {
                    error = getString(R.string.internet_is_slow_or_server_not_responding)
                } else if (t is UnknownHostException || t is ConnectException) {
                    error = getString(R.string.please_check_your_internet_connection)
                }

                showSnackbar2(error, 0, null)
                Log.e(TAG, t.toString(), t)
            }

            override fun onResponse(
                call: Call<TransferModeDetails?>,
                response: Response<TransferModeDetails?>
            ) {
                // A reply arriving after the fragment has left is ignored, as in onFailure.
                if (!isFragmentActive) {
                    return
                }
                // A missing body, or one whose isApiSuccess is false, returns silently and leaves
                // the current lists unchanged.
                if (response.body() == null || response.body()!!.isApiSuccess.not()) {
                    return
                }

                processTransferModeResponse(response.body())
            }
        })
    }

    private fun processTransferModeResponse(transferModeDetails: TransferModeDetails?) {
        // A null bank block leaves the bank section as it was. A null upi block, by contrast,
        // hides the UPI container in the else branch below.
        if (transferModeDetails?.bank != null) {
            transferModeDetails.bank?.apply {
                processBankResponse(this)
            }

        }

        if (transferModeDetails?.upi != null) {
            binding.upiIdContainer.visibility = View.VISIBLE
            transferModeDetails.upi?.apply {
                processUpiResponse(this)
            }

        } else {
            binding.upiIdContainer.visibility = View.GONE
        }
    }

    private fun processBankResponse(bankResponse: TransferModeDetails.Bank) {
        // Empty or null details only hide the bank guideline. No adapter is attached in that case.
        if (bankResponse.details.isNullOrEmpty()) {
            binding.bankGuideline.visibility = View.GONE
            return
        }

        binding.bankGuideline.visibility = View.VISIBLE

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.bankRecyclerView.layoutManager = linearLayoutManager

        // The adapter is built only when none exists. After a resume this is always true, because
        // onPause sets it to null.
        if (mBankDetailsAdapter == null) {
            mBankDetailsAdapter = SelectTransferModesAdapter(
                requireContext(),
                this,
                null,
                bankResponse.details
            )

            binding.bankRecyclerView.adapter = mBankDetailsAdapter
        }
    }

    private fun processUpiResponse(upiResponse: TransferModeDetails.Upi?) {

        // The disabled check runs before the empty-list check. This means the UPI section is
        // greyed out with its alert even when there are no saved UPI IDs.
        if (upiResponse?.disabled == true) {
            disableUPI(upiResponse.alertMessage.toString())
        } else {
            enableUPI()
        }


        if (upiResponse == null || upiResponse.details.isNullOrEmpty()) {
            binding.upiGuideline.visibility = View.GONE
            return
        }

        binding.upiGuideline.visibility = View.VISIBLE

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.upiRecyclerView.layoutManager = linearLayoutManager

        if (mUpiDetailsAdapter == null) {
            mUpiDetailsAdapter = SelectTransferModesAdapter(
                requireContext(),
                this,
                upiResponse.disabled,
                null,
                upiResponse.details
            )

            binding.upiRecyclerView.adapter = mUpiDetailsAdapter
        }
    }

    override fun onBankItemSelected(bankDetailItem: BankDetails?) {

        // Keeps the selection exclusive across both lists. The UPI adapter is asked to reset and
        // the stored UPI choice is cleared.
        mUpiDetailsAdapter?.resetOtherUpiDetails(null)

        this.selectedBankDetailItem = bankDetailItem
        this.selecedUpiDetailItem = null
        binding.submitBt.enableButton()
        selectContainer(binding.bankAccountContainer)
        deSelectContainer(binding.upiIdContainer)
    }

    override fun onUpiItemSelected(upiDetailItem: UpiDetails?) {
        // This mirrors onBankItemSelected: the bank list is reset, and the UPI container is
        // highlighted instead.
        mBankDetailsAdapter?.resetOtherBankDetails(null)

        this.selecedUpiDetailItem = upiDetailItem
        this.selectedBankDetailItem = null
        binding.submitBt.enableButton()
        selectContainer(binding.upiIdContainer)
        deSelectContainer(binding.bankAccountContainer)
    }

    /**
     * This is reached from the submit button and from the bottom sheet callback. Only the latter
     * may pass an explicit isNewTransferMode. The cast requires the host to be
     * DynamicHomeActivity.
     */
    override fun onSubmitTapped(
        selecedUpiDetailItem: UpiDetails?,
        selectedBankDetailItem: BankDetails?,
        isNewTransferMode: Boolean?
    ) {
        (requireActivity() as DynamicHomeActivity).navigateToReviewTransferRequestFragment(
            "Review Transfer Request", amount, selecedUpiDetailItem,
            selectedBankDetailItem, isNewTransferMode
        )
    }

    fun selectContainer(view: View) {
        view.setBackgroundResource(R.drawable.bg_view_selected)
    }

    fun deSelectContainer(view: View) {
        view.setBackgroundResource(R.drawable.bg_white_grey_stroke)
    }

    /**
     * Greys out the UPI section and makes the add link non-clickable. This is set after the click
     * listener, so it is not undone by setOnClickListener.
     */
    fun disableUPI(alertMessage: String) {
        binding.upiIdContainer.setBackgroundResource(R.drawable.bg_view_disabled)
        binding.upiTV.setTextColor(Color.parseColor("#CDCDCD"))
        binding.addUpiTV.setTextColor(Color.parseColor("#CDCDCD"))

        binding.upiDisabledTV.visibility = View.VISIBLE
        binding.upiDisabledTV.text = alertMessage
        binding.addUpiTV.isClickable = false
    }

    /**
     * Undoes every change made by disableUPI. It runs on each response whose UPI block is not
     * flagged disabled.
     */
    fun enableUPI() {
        binding.upiIdContainer.setBackgroundResource(R.drawable.bg_white_grey_stroke)
        binding.upiTV.setTextColor(Color.parseColor("#141414"))
        binding.addUpiTV.setTextColor(Color.parseColor("#1E88E5"))

        binding.upiDisabledTV.visibility = View.GONE
        binding.addUpiTV.isClickable = true
    }

    companion object {

        private val TAG: String = SelectTransferModeFragment::class.java.simpleName

        /**
         * The amount travels in the arguments so that onCreate can read it. The title and page
         * source are set directly on the new instance.
         */
        @JvmStatic
        fun newInstance(
            mSource: String?,
            mTitle: String?,
            amount: String?
        ): SelectTransferModeFragment {
            val fragment = SelectTransferModeFragment()
            fragment.title = mTitle
            fragment.pageSource = mSource

            val bundle = Bundle()
            bundle.putString("amount", amount)
            fragment.arguments = bundle

            return fragment
        }
    }
}
