/*
 * Shows a bottom sheet in which the user picks a super category from a two-column grid, and saves
 * the choice on the server as a user preference. When the view is created, the header is set from
 * the "sellerType" argument and cancel behaviour from the fragment tag. checkAndLoad then calls
 * load, which either fetches the category list from the network or reads the copy stored in
 * SharedPreferences, depending on a stored version number. handleResponse builds the adapter and
 * registers this dialog as its listener. Each selection is posted through categorySelected, which
 * either forwards it to the registered callback or rolls the grid back and shows an error.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.CategorySelectionAdapter
import com.britetro.bizcrum.adapters.helpers.GridSpacingItemDecoration
import com.britetro.bizcrum.api.models.SelectedSuperCategoryData
import com.britetro.bizcrum.api.models.SuperCategoriesResponse
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.api.models.UpdateUserPrefResponse
import com.britetro.bizcrum.api.models.UserPreference
import com.britetro.bizcrum.api.utils.ApiCachingClient
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SuperCategorySelectorDialog : BottomSheetDialogFragment(), CategorySelectionAdapter.CategorySelectedListener {

    private lateinit var categoryRv: RecyclerView
    private lateinit var tvError: TextView
    lateinit var categoryPb: ProgressBar
    lateinit var noInternetLayout: RelativeLayout
    private lateinit var closeIcon: ImageView
    lateinit var headingTv: TextView
    lateinit var chooseCatTV: TextView
    lateinit var headerImage: ImageView
    lateinit var noInternetBtn: Button
    /**
     * Taken from the dialog in onCreateDialog and cleared in onDetach; the load callbacks and
     * checkAndLoad do nothing when it is null.
     */
    private var mContext: Context? = null
    /**
     * Set through setSuperCategoryCallback and cleared in onStop, so a preference response that
     * arrives after the dialog stops reaches no receiver.
     */
    private var mCallback: SuperCategoryCallback? = null
    /**
     * Passed to the adapter in handleResponse as the initially selected id; it may be null and
     * must be assigned before the categories load to take effect.
     */
    var selectedId: Long? = null
    /**
     * Read from the "sellerType" argument in onCreate; when it is null, the header image and the
     * choose-category text are hidden.
     */
    private var sellerType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let {
            // The key must match the one written in newInstance.
            sellerType = it.getString("sellerType")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        mContext = dialog.context
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_super_category, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        this.mContext = null
    }

    override fun onPause() {
        super.onPause()
        // Dismissing in onPause means the sheet does not outlive the screen going to the
        // background; the state-loss variant does not throw if the fragment state has already been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        if(mCallback != null) {
            mCallback = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryRv = view.findViewById(R.id.categorySelectorRv)
        tvError = view.findViewById(R.id.tvError)
        categoryPb = view.findViewById(R.id.categoryPb)
        noInternetLayout = view.findViewById(R.id.no_internet_layout)
        closeIcon = view.findViewById(R.id.closeIcon)
        noInternetBtn = view.findViewById(R.id.no_int_btn)
        headingTv = view.findViewById(R.id.heading_tv)
        chooseCatTV = view.findViewById(R.id.chooseCatTV)
        headerImage = view.findViewById(R.id.headerImage)

        // A value of "BRAND" shows the brands icon and text. Any other non-null value, for example
        // "FACTORY", takes the non-brand branch.
        if(sellerType != null){
            chooseCatTV.visibility = View.VISIBLE
            if(sellerType == "BRAND"){
                headerImage.visibility = View.VISIBLE
                Glide.with(requireContext()).load(resources.getDrawable(R.drawable.ic_filled_brands)).into(headerImage)
                headingTv.text = "You are in Brands"
            }else{
                headerImage.visibility = View.VISIBLE
                Glide.with(requireContext()).load(resources.getDrawable(R.drawable.ic_nav_factory_filled)).into(headerImage)
                headingTv.text = "You are in Non Brand"
            }
        }else{
            headerImage.visibility = View.GONE
            chooseCatTV.visibility = View.GONE
            headingTv.text = resources.getText(R.string.choose_category)
        }

        // The tag given when the dialog is shown decides closability: "NOT_CANCEL" hides the close
        // icon and blocks back and outside-touch dismissal.
        if(tag == "NOT_CANCEL") {
            closeIcon.visibility = View.GONE
            isCancelable = false
        } else {
            closeIcon.visibility = View.VISIBLE
            closeIcon.setOnClickListener {
                // Only the close icon reports onClose; a back press or outside touch dismisses the
                // sheet without calling it.
                mCallback?.apply { onClose() }
                dismiss()
            }
            isCancelable = true
        }

        noInternetBtn.setOnClickListener {
            checkAndLoad()
        }
        noInternetLayout.visibility = View.GONE
        // mContext is set in onCreateDialog, which runs before the view is created, so this block
        // normally runs.
        mContext?.apply {
            categoryRv.layoutManager = GridLayoutManager(this, 2)
            // The span count of 2 matches the grid layout manager above.
            categoryRv.addItemDecoration(GridSpacingItemDecoration(2, 32, true))
            checkAndLoad()
        }

    }

    /**
     * Called by the adapter with the previously selected id, so the grid can be restored if saving
     * the preference fails.
     */
    override fun categorySelected(
        oldSelecteId: Long?,
        categoryItem: SuperCategoryData
    ) {
        categoryPb.visibility = View.VISIBLE
        hideError()
        // Make an Api call for user preference and according to that we will take a decision
        val apiService = ApiClient.getApiInterface()
        val call =  apiService?.updateUserPreference(UserPreference().apply {
            selectedSuperCategory =
                SelectedSuperCategoryData(categoryItem.id ?: 0L, categoryItem.title, categoryItem.iconUrl)
        })
        call?.enqueue(object : retrofit2.Callback<UpdateUserPrefResponse> {

            override fun onResponse(
                call: Call<UpdateUserPrefResponse>,
                response: Response<UpdateUserPrefResponse>
            ) {
                categoryPb.visibility =  View.GONE
                if(response.isSuccessful && response.body() != null) {
                    val apiResponse = response.body()
                    // Only a status of 1 counts as success. Any other status rolls back with a
                    // generic message, and an HTTP error rolls back with the response's own
                    // message.
                    if(apiResponse?.status == 1) {
                        mCallback?.apply {
                            // The dialog is passed along with the item and is not dismissed here;
                            // closing it is left to the receiver.
                            categorySelected(this@SuperCategorySelectorDialog, categoryItem)
                        }
                    } else {
                        rollbackSelection("Something went wrong, Please try again!", oldSelecteId)
                    }
                } else {
                    rollbackSelection(response.message(), oldSelecteId)
                }
            }

            override fun onFailure(call: Call<UpdateUserPrefResponse>, t: Throwable) {
                categoryPb.visibility = View.GONE
                rollbackSelection("Something went wrong, Please try again!", oldSelecteId)
            }
        })
    }

    /**
     * Rollback the selection as call is failed and error is shown to user till the time dialog is
     * not dismissed
     */
    fun rollbackSelection(
        message: String,
        oldSelecteId: Long?
    ) {
        // showError only updates the text while the error is hidden, so if an earlier error is
        // still visible, its message stays.
        showError(message)
        // The cast holds because this runs only after handleResponse has installed a
        // CategorySelectionAdapter, the only source of categorySelected calls.
        val adapter = categoryRv.adapter as CategorySelectionAdapter
        adapter.updateSelectedItem(oldSelecteId)
    }

    /**
     * Hide the error
     */
    private fun hideError() {
        // If the fragment has no context, the error stays visible.
        if (tvError.visibility == View.VISIBLE) {
            context?.let {
                val animation = AnimationUtils.loadAnimation(it,
                    R.anim.slide_up_slowly
                )
                tvError.animation = animation
                tvError.visibility = View.GONE
            }
        }
    }

    /**
     * Show error
     */
    private fun showError(message: String) {
        if (tvError.visibility == View.GONE) {
            tvError.text = message
            context?.let {
                val animation = AnimationUtils.loadAnimation(it,
                    R.anim.slide_down
                )
                tvError.animation = animation
                tvError.visibility = View.VISIBLE
            }
        }
    }

    fun setSuperCategoryCallback(callback: SuperCategoryCallback) {
        this.mCallback = callback
    }

    /**
     * Callback to pass the Super Category item
     */
    interface SuperCategoryCallback {
        fun categorySelected(dialog: SuperCategorySelectorDialog?, categoryItem: SuperCategoryData)
        fun onClose()
    }

    // Shared Prefs usage

    fun shouldFetchNewSuperCategoryData(newCacheVersionCode: Int): Boolean {
        // Mode 0 is private mode. A store that was never written reads version 0, so the first
        // call with 300 returns true and forces a fetch. With 300 stored and 300 asked, it returns
        // false and the cache is used.
        val shared = requireContext().getSharedPreferences("SUPER-CATEGORIES", 0)
        val committedVersionCode = shared.getInt("version", 0)
        if(committedVersionCode == newCacheVersionCode) {
            return false
        }
        return true
    }


    fun saveSuperCategories(
        categoryResponse: SuperCategoriesResponse?,
        cacheVersionCode: Int
    ) {
        val shared = requireContext().getSharedPreferences("SUPER-CATEGORIES", 0)
        val editor: SharedPreferences.Editor = shared.edit()
        // The whole response is stored as JSON under "FILE" together with its version. apply
        // writes to disk in the background, but the in-memory values are visible at once.
        val file = Gson().toJson(categoryResponse)
        editor.putString("FILE", file)
        editor.putInt("version", cacheVersionCode)
        editor.apply()
    }

    fun getSuperCategories(): SuperCategoriesResponse? {
        val shared = requireContext().getSharedPreferences("SUPER-CATEGORIES", 0)
        // When Methods.valid rejects the stored text, null is returned, which handleResponse
        // treats as unreadable cache.
        val file = shared.getString("FILE", "")
        if(Methods.valid(file)) {
            return Gson().fromJson(file, SuperCategoriesResponse::class.java)

        }
        return null
    }

    fun changeVersionCodeToLoadDataAgain() {
        val shared = requireContext().getSharedPreferences("SUPER-CATEGORIES", 0)
        val editor: SharedPreferences.Editor = shared.edit()
        // Resetting the version to 0 makes the next shouldFetchNewSuperCategoryData(300) return
        // true, so the following checkAndLoad goes to the network instead of the cache.
        editor.putInt("version", 0)
        editor.apply()
        checkAndLoad()
    }

    fun checkAndLoad() {
        noInternetLayout.visibility = View.GONE
        mContext?.apply {
            // Without a connection, the sheet closes with a toast even when a cached copy exists,
            // because the cache is only read inside load.
            if(Methods.isInternetConnected(this)) {
                load()
            } else {
                categoryPb.visibility = View.GONE
                Toast.makeText(this, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
    }

    /**
     * There are three outcomes: a null response resets the version and reloads from the network, a
     * response with null data shows a toast and dismisses, and anything else installs the grid
     * adapter.
     */
    fun handleResponse(ctx: Context, resp: SuperCategoriesResponse?) {
        categoryPb.visibility = View.GONE
        if (resp != null) {
            resp.data?.apply {
                categoryRv.adapter = CategorySelectionAdapter(ctx, this, selectedId)
                    .apply { categorySelectedListener = this@SuperCategorySelectorDialog }
                categoryRv.visibility = View.VISIBLE
            } ?: run {
                Toast.makeText(ctx, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show()
                dismiss()
            }
        } else {
            // Cached data is unreadable, so force a fresh fetch
            changeVersionCodeToLoadDataAgain()
        }
    }

    fun load() {

        // The literal 300 must equal the version passed to saveSuperCategories below. For example,
        // comparing with 301 against a stored 300 would refetch on every load.
        when(shouldFetchNewSuperCategoryData(300)) {

            true -> {
                categoryPb.visibility = View.VISIBLE
                val apiService = ApiCachingClient.apiInterfaceCached
                val call = apiService.getCategories()
                call.enqueue(object : Callback<SuperCategoriesResponse> {
                    override fun onResponse(
                        call: Call<SuperCategoriesResponse>,
                        response: Response<SuperCategoriesResponse>
                    ) {
                        if (response.isSuccessful && response.body() != null) {

                            mContext?.apply {
                                response.body()?.let { body ->
                                    if (body.data != null) {
                                        saveSuperCategories(body, 300)
                                    }
                                    handleResponse(this, body)
                                }
                            }

                        } else {
                            mContext?.apply {
                                categoryPb.visibility = View.GONE
                                Toast.makeText(this, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show()
                                dismiss()
                            }
                        }
                    }

                    override fun onFailure(call: Call<SuperCategoriesResponse>, t: Throwable) {
                        mContext?.apply {
                            categoryPb.visibility = View.GONE
                            Toast.makeText(this, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show()
                            dismiss()
                        }
                    }
                })

            }

            false -> {
                val result = getSuperCategories()
                // requireContext throws if the fragment is no longer attached. A null result here
                // leads handleResponse to reset the version and fetch from the network, so this
                // path does not repeat itself.
                handleResponse(requireContext(), result)
            }
        }
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param sellerType seller type shown in the dialog header.
         * @return A new instance of fragment SuperCategorySelectorDialog.
         */
        @JvmStatic
        fun newInstance(sellerType: String?): SuperCategorySelectorDialog? =
            SuperCategorySelectorDialog().apply {
                // The "sellerType" entry is read back in onCreate; a null value is stored and read
                // as null.
                arguments = Bundle().apply {
                    putString("sellerType", sellerType)
                }
            }
    }

}
