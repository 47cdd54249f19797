/*
 * Shows a bottom sheet that cannot be dismissed by back or outside taps and lists journeys in a
 * two-column grid, taken either from a SharedPreferences cache or from the API. onCreateView calls
 * checkAndLoad, which calls load. load compares the stored "version" with a hard-coded code and
 * either reads the cache through getUserJourney or enqueues a network call whose result is saved
 * and then shown. handleResponse binds the adapter; a null cached response resets the version and
 * reloads from the network. A tapped journey goes to the listener, and then the sheet closes.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.JourneySelectionAdapter
import com.britetro.bizcrum.api.models.CredRequest
import com.britetro.bizcrum.api.models.JourneyData
import com.britetro.bizcrum.api.models.JourneyResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.isNull
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JourneySelectionBottomSheet : BottomSheetDialogFragment(),
    JourneySelectionAdapter.JourneySelectedListener {
    companion object {

        private val TAG = JourneySelectionBottomSheet::class.java.simpleName

        /**
         * Takes no arguments; the caller supplies the listener by assigning the listener field
         * afterwards.
         */
        fun newInstance(): JourneySelectionBottomSheet {
            return JourneySelectionBottomSheet()
        }
    }

    var closeImg: ImageView? = null
    private var journeyPb: ProgressBar? = null
    private var journeyRv: RecyclerView? = null
    /**
     * Set in onCreate; checkAndLoad and the network callbacks do nothing while it is null.
     */
    var mContext: Context? = null
    private var noInternetLayout: RelativeLayout? = null
    /**
     * If this is unset, tapping a journey neither notifies anyone nor closes the sheet.
     */
    var listener: PlatformSelectionListener? = null

    /**
     * Writing version 0 makes shouldFetchNewJourneyData(300) see a mismatch, so the following
     * checkAndLoad fetches from the network instead of reusing the cache.
     */
    fun changeVersionCodeToLoadDataAgain() {
        val sharedPreferences =
            requireContext().getSharedPreferences("USER-JOURNEY", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("version", 0)
        editor.apply()
        checkAndLoad()
    }

    /**
     * With no connection the sheet closes with a toast; noInternetLayout is hidden here and never
     * shown.
     */
    fun checkAndLoad() {
        noInternetLayout?.visibility = View.GONE
        mContext?.let {
            if (Methods.isInternetConnected(it)) {
                load()
            } else {
                journeyPb?.visibility = View.GONE
                Toast.makeText(it, "Something went wrong, Please try again!", Toast.LENGTH_SHORT)
                    .show()
                dismiss()
            }
        }
    }

    /**
     * Returns null when no valid JSON is stored under "FILE"; otherwise it parses the cached text
     * back into a JourneyResponse.
     */
    fun getUserJourney(): JourneyResponse? {
        val sharedPreferences =
            requireContext().getSharedPreferences("USER-JOURNEY", Context.MODE_PRIVATE)
        val data = sharedPreferences.getString("FILE", "")

        if (Methods.valid(data)) {
            return Gson().fromJson(data, JourneyResponse::class.java)
        }
        return null
    }

    /**
     * A response with null data closes the sheet. The network path only passes non-null bodies, so
     * on the cache path a null response means the stored JSON was missing or rejected.
     */
    fun handleResponse(ctx: Context, resp: JourneyResponse?) {
        journeyPb?.visibility = View.GONE
        resp?.let {

            val cat = it.data
            if (cat != null) {
                val adapter = JourneySelectionAdapter(ctx, cat)
                adapter.listener = this
                journeyRv?.adapter = adapter
                journeyRv?.visibility = View.VISIBLE
            } else {
                Toast.makeText(
                    ctx,
                    "Something went wrong, Please try again!",
                    Toast.LENGTH_SHORT
                ).show()
                dismiss()
            }
        } ?: run {
            // Cached data is unusable, force a fresh fetch
            changeVersionCodeToLoadDataAgain()

        }

    }

    fun load() {

        // Stored next to the cached JSON; a cache saved under any other code counts as stale.
        val versionCode = 300;
        // Example: a stored version of 300 shows the cache; 0, meaning nothing saved or a reset,
        // triggers a fetch.
        if (!shouldFetchNewJourneyData(versionCode)) {
            handleResponse(requireContext(), getUserJourney())

        } else {
            journeyPb?.visibility = View.VISIBLE

            val apiInterface = ApiClient.apiInterface
            val tree: Call<JourneyResponse>? =
                apiInterface?.getJourney(
                    CredRequest(
                        "platformConfig"
                    )
                )
            tree?.let {
                it.enqueue(object : Callback<JourneyResponse?> {
                    override fun onResponse(
                        call: Call<JourneyResponse?>,
                        response: Response<JourneyResponse?>
                    ) {
                        // The reply can arrive after the sheet is detached; stopping here avoids
                        // requireContext in saveUserJourney and avoids dismiss on a removed
                        // fragment.
                        if (!isAdded) return
                        if (!response.isSuccessful() || response.body() == null) {
                            mContext?.let { ctx ->
                                journeyPb?.visibility = View.GONE
                                Toast.makeText(
                                    ctx,
                                    "Something went wrong, Please try again!",
                                    Toast.LENGTH_SHORT
                                ).show()
                                dismiss()
                            }
                            return
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                mContext?.let { ctx ->
                                    val resp: JourneyResponse? = response.body()
                                    // Saving before display lets the next opening with the same
                                    // code skip the network. saveUserJourney ignores null or empty
                                    // data, so such replies are fetched again next time.
                                    saveUserJourney(resp, versionCode)
                                    handleResponse(ctx, resp)
                                }

                            }
                        }
                    }

                    // Network or parsing failures end the same way as an unsuccessful response: a
                    // toast and a dismissal.
                    override fun onFailure(call: Call<JourneyResponse?>, t: Throwable) {
                        mContext?.let { ctx ->
                            journeyPb?.visibility = View.GONE
                            Toast.makeText(
                                ctx,
                                "Something went wrong, Please try again!",
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                        }
                    }
                })
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
        // The sheet only closes through the close icon, a selection, or one of the error paths.
        isCancelable = false
        // Captured before onCreateView starts loading, which reads it for the grid and the toasts.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_journey_selection_sheet, container, false)

        closeImg = view.findViewById(R.id.close_img)
        journeyPb = view.findViewById(R.id.journeyPb)
        noInternetLayout = view.findViewById(R.id.no_internet_layout)
        journeyRv = view.findViewById(R.id.journeyRv)

        journeyRv?.layoutManager = GridLayoutManager(mContext, 2)

        closeImg?.setOnClickListener { dismiss() }

        // Called after the views are bound, so the load results can update journeyPb and
        // journeyRv.
        checkAndLoad()

        return view
    }

    /**
     * The JSON and its version are written in one editor, so a cache is never stored without its
     * code; apply writes in the background.
     */
    fun saveUserJourney(resp: JourneyResponse?, versionCode: Int) {
        if (resp.isNull() || resp?.data?.isNotEmpty() != true) return
        val sharedPreferences =
            requireContext().getSharedPreferences("USER-JOURNEY", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        editor.putString("FILE", Gson().toJson(resp))
        editor.putInt("version", versionCode)

        editor.apply()
    }

    /**
     * Called by the adapter when a journey is tapped; the sheet forwards the choice and then
     * closes.
     */
    override fun selectedJourney(data: JourneyData) {
        listener?.let { listener ->
            listener?.platformSelected(data)
            dismiss()
        }
    }

    /**
     * Any stored version other than versionCode, including the default 0 when nothing was saved,
     * requires a fetch.
     */
    fun shouldFetchNewJourneyData(versionCode: Int): Boolean {
        val sharedPreferences =
            requireContext().getSharedPreferences("USER-JOURNEY", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("version", 0) != versionCode

    }

    /**
     * Implemented by the host screen to receive the journey picked in this sheet.
     */
    interface PlatformSelectionListener {
        fun platformSelected(data: JourneyData)
    }
}
