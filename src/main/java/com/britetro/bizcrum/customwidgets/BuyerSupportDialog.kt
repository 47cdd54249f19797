/*
 * Shows a bottom sheet listing support entries and passes the tapped entry to a caller-set
 * BuyerSupportCallback before closing. Once the view exists, checkAndLoad tests connectivity, and
 * load fetches the list through the cached API client, stores it as JSON in the "BUYER-SUPPORT"
 * preferences and hands it to handleResponse, which fills the RecyclerView. A null result resets
 * the stored version and restarts checkAndLoad. mContext is set when the dialog is built and
 * cleared on detach; every network callback checks it, so replies arriving after detach are
 * dropped.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.BuyerSupportAdapter
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BuyerSupportResponse
import com.britetro.bizcrum.api.utils.ApiCachingClient
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BuyerSupportDialog : BottomSheetDialogFragment(), BuyerSupportAdapter.BuyerSupportClickListener {
    private lateinit var supportRv: RecyclerView
    private lateinit var closeIcon: ImageView
    /**
     * Bound in onViewCreated along with the other views; calling load or handleResponse before
     * then throws for an uninitialized lateinit.
     */
    lateinit var supportPb: ProgressBar
    /**
     * Cleared in onStop, so taps after the sheet stops reach no one.
     */
    private var mCallback: BuyerSupportCallback? = null
    private var mContext: Context? = null

    interface BuyerSupportCallback {
        fun supportItemSelected(baseItem: BaseItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        mContext = d.context
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bijnis_support, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    override fun onPause() {
        super.onPause()
        // Going to the background closes the sheet, allowing state loss so this works even after
        // state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        if (mCallback != null) {
            mCallback = null
        }
    }

    override fun onSupportItemClicked(baseItem: BaseItem) {
        if (mCallback != null) {
            // The sheet closes only when a callback is set; without one a tap does nothing.
            mCallback!!.supportItemSelected(baseItem)
            dismiss()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        supportRv = view.findViewById(R.id.support_rv)
        closeIcon = view.findViewById(R.id.closeIcon)
        supportPb = view.findViewById(R.id.categoryPb)
        // Showing the fragment with the tag "NOT_CANCEL" hides the close icon and blocks dismissal
        // by back press or outside tap.
        if (tag == "NOT_CANCEL") {
            closeIcon.visibility = View.GONE
            setCancelable(false)
        } else {
            closeIcon.visibility = View.VISIBLE
            closeIcon.setOnClickListener { view -> dismiss() }
            setCancelable(true)
        }
        // The list loads only when onCreateDialog has already supplied a context.
        if (mContext != null) {
            supportRv.setLayoutManager(LinearLayoutManager(mContext))
            checkAndLoad()
        }
    }

    fun handleResponse(
        ctx: Context,
        buyerSupportDatum: BuyerSupportResponse?
    ) {
        supportPb.setVisibility(View.GONE)
        // A null response, which only the stored-data path can pass in, resets the stored version
        // to 0 and runs checkAndLoad again.
        if (buyerSupportDatum != null) {
            val data = buyerSupportDatum.data
            val adapter = BuyerSupportAdapter(ctx, data)
            adapter.setListener(this)
            supportRv.setAdapter(adapter)
            supportRv.setVisibility(View.VISIBLE)
        } else {
            //no data, didn't receive anything
            changeVersionCodeToLoadDataAgain()
        }
    }

    fun load() {
        // When no fetch is needed, the list comes from the JSON that saveSupportData stored, read
        // back through buyerSupportData.
        if (shouldFetchNewSupportData(300)) {
            supportPb.setVisibility(View.VISIBLE)
            val apiService = ApiCachingClient.apiInterfaceCached
            val bUser = BUser.getCurrentUser()
            //get the pin code
            val zipCode: String? = bUser?.zipCode
            // The user's zip code fills two arguments and is null when there is no current user.
            apiService.buyerSupport(
                Methods.getIsDarkStore(requireContext()).toString(), zipCode,
                zipCode
            ).enqueue(object : Callback<BuyerSupportResponse> {
                override fun onResponse(
                    call: Call<BuyerSupportResponse>,
                    response: Response<BuyerSupportResponse>
                ) {
                    // An unsuccessful or empty response hides the progress bar, shows the error
                    // and closes the sheet, as a failure does.
                    if (response.isSuccessful && response.body() != null) {
                        // A null mContext means the fragment was detached, where requireContext
                        // inside saveSupportData would throw; reading it once into a local keeps
                        // the check and the use consistent.
                        val ctx: Context? = mContext
                        if (ctx != null) {
                            val buyerSupportDatum: BuyerSupportResponse? = response.body()
                            if (buyerSupportDatum != null) {
                                saveSupportData(
                                    buyerSupportDatum,
                                    300
                                )
                                handleResponse(ctx, buyerSupportDatum)
                            }
                        }
                    } else {
                        val ctx: Context? = mContext
                        if (ctx != null) {
                            supportPb.setVisibility(View.GONE)
                            Toast.makeText(
                                ctx,
                                "Something went wrong, Please try again!",
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                        }
                    }
                }

                override fun onFailure(call: Call<BuyerSupportResponse>, t: Throwable) {
                    val ctx: Context? = mContext
                    if (ctx != null) {
                        supportPb.setVisibility(View.GONE)
                        Toast.makeText(
                            ctx,
                            "Something went wrong, Please try again!",
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }
                }
            })
        } else {
            //now get the saved data
            handleResponse(requireContext(), buyerSupportData)
        }
    }

    fun checkAndLoad() {
        val ctx: Context? = mContext
        if (ctx != null) {
            // When offline, the sheet shows the error toast and closes without trying the stored
            // data.
            if (Methods.isInternetConnected(ctx)) {
                load()
            } else {
                supportPb.setVisibility(View.GONE)
                Toast.makeText(ctx, "Something went wrong, Please try again!", Toast.LENGTH_SHORT)
                    .show()
                dismiss()
            }
        }
    }

    fun setSupportDialogCallback(callback: BuyerSupportCallback) {
        mCallback = callback
    }

    /**
     * Writes the JSON under "FILE" and the version under "version"; apply writes to disk
     * asynchronously, but the in-memory preferences update at once, so an immediate read sees the
     * new values.
     */
    fun saveSupportData(buyerSupportDatum: BuyerSupportResponse?, versionCode: Int) {
        val df: SharedPreferences = requireContext().getSharedPreferences(
            "BUYER-SUPPORT",
            Context.MODE_PRIVATE
        )
        val editor: SharedPreferences.Editor = df.edit()
        val g = Gson()
        val json = g.toJson(buyerSupportDatum)
        editor.putString("FILE", json)
        editor.putInt("version", versionCode)
        editor.apply()
    }

    private val buyerSupportData: BuyerSupportResponse?
        //get the saved data
        get() {
            val df: SharedPreferences = requireContext().getSharedPreferences(
                "BUYER-SUPPORT",
                Context.MODE_PRIVATE
            )
            // The stored string is checked by Methods.valid; a string it rejects, including a
            // missing entry read as the default, yields null, which handleResponse treats as no
            // data.
            val s = df.getString("FILE", "")
            return if (Methods.valid(s)) {
                val gson = Gson()
                gson.fromJson(s, BuyerSupportResponse::class.java)
            } else {
                null
            }
        }

    private fun changeVersionCodeToLoadDataAgain() {
        val df: SharedPreferences = requireContext().getSharedPreferences(
            "BUYER-SUPPORT",
            Context.MODE_PRIVATE
        )
        val edit: SharedPreferences.Editor = df.edit()
        // Only the version is reset; the JSON stored under "FILE" is left in place.
        edit.putInt("version", 0)
        edit.apply()
        //now load again
        checkAndLoad()
    }

    private fun shouldFetchNewSupportData(versionCode: Int): Boolean {
        val df: SharedPreferences = requireContext().getSharedPreferences(
            "BUYER-SUPPORT",
            Context.MODE_PRIVATE
        )
        val version: Int = df.getInt("version", 0)
        return true
    }
}
