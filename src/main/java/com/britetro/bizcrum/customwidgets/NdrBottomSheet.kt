/*
 * Shows NDR feedback options as a Compose bottom sheet, checks the user's choice and sends it to
 * the server through Retrofit. newInstance puts the page source and NdrInfo into the arguments,
 * and onCreate reads them back into fields. onCreateDialog pins the sheet open, and onCreateView
 * hosts the Compose layout, whose dismiss, submit and call callbacks call back into this fragment.
 * validateAndSubmit builds the request and enqueues it with the fragment itself as the callback.
 * onResponse and onFailure then dismiss the sheet or show a toast, and every dismissal resets the
 * view model's selection and notifies the host listener.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.NdrFeedbackRequest
import com.britetro.bizcrum.api.models.NdrInfo
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.MyOrderFiltersClevertapEvent
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.ui.theme.BijnisAppMainTheme
import com.britetro.bizcrum.util.hideKeyboard
import com.britetro.bizcrum.viewmodels.NdrFeedbackViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NdrBottomSheet : BottomSheetDialogFragment(), Callback<BaseApiResponse> {

    private var pageSource: String? = null
    internal var ndrInfo: NdrInfo? = null
    internal val viewModel = NdrFeedbackViewModel()
    private var mListener: NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host Activity is checked first, then the parent fragment; if neither implements the
        // listener, attaching throws, so the sheet can only be shown from such a host.
        mListener = if (context is NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener) {
            context
        } else if (parentFragment is NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener) {
            parentFragment as NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener
        } else {
            throw RuntimeException("$context must implement NdrFeedbackBottomSheetListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetRoundedDialogTheme)

        // Fetch all arguments from the bundle
        arguments?.let {
            pageSource = it.getString(PARAM_KEY1, "")
            @Suppress("DEPRECATION")
            ndrInfo = it.getParcelable(PARAM_KEY2)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Get bottom sheet behavior
        dialog.setOnShowListener { di ->
            val dialog = di as BottomSheetDialog
            val bottomSheet: FrameLayout? =
                dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            val behavior = dialog.behavior
            // Together these settings open the sheet fully expanded, skip the collapsed state, and
            // stop it from being dragged or hidden, so the user cannot swipe it away.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            behavior.skipCollapsed = true
            behavior.isHideable = false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is released when the
            // view is destroyed and rebuilt when the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BijnisAppMainTheme {
                    BottomSheetLayout(ndrInfo, viewModel, onDismiss = {
                        this.hideKeyboard()
                        Handler(Looper.getMainLooper()).postDelayed({
                            dismiss()
                        }, 200)

                    }, onSubmit = {
                        validateAndSubmit()
                        this.hideKeyboard()
                    }, onCall = {
                        val number = if (Methods.getIsDarkStorePincode(requireContext())) {
                            resources.getString(R.string.customer_care_contact_number_ds)
                        } else {
                            resources.getString(R.string.customer_care_contact_number)
                        }
                        Methods.requestForCall(
                            context,
                            number
                        )
                    })

                }
            }
        }
    }


    /**
     * Does nothing when ndrInfo is null; otherwise it stops with a toast before any request is
     * built if a check fails.
     */
    internal fun validateAndSubmit() {
        ndrInfo?.let {
            var call: Call<GenericResponse>? = null
            val selectedOption = it.findSelected()
            if (selectedOption == null) {
                Toast.makeText(context, "Please select any one option", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // A date is required only when the chosen option has a non-empty dateOptions list; a
            // null or empty list skips this check. For example, an option with three reschedule
            // dates and none picked shows the date toast.
            if (selectedOption.dateOptions?.isNotEmpty() == true && selectedOption.findSelectedDate() == null) {
                Toast.makeText(context, "Please select Reschedule date", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            val request = NdrFeedbackRequest()
            request.consignmentId = ndrInfo?.consignmentId!!
            request.selectedOption = selectedOption.title
            request.selectedOptionId = selectedOption.id.toInt()
            request.comments = selectedOption.subtitle
            Log.d("Compose", request.toString())
            // With no date picked, selectedDate is sent as 0L and selectedDateText is left unset.
            val selectedDate = selectedOption.findSelectedDate()
            if (selectedDate != null) {
                Log.d("SelectedDate", selectedDate.value.toString())
                request.selectedDate = selectedDate.value
                request.selectedDateText = selectedDate.key
            } else {
                request.selectedDate = 0L
            }

            // If no ApiInterface is available, call stays null and nothing is sent, with no
            // message shown to the user.
            val apiInterface: ApiInterface? = ApiClient.getApiInterface()
            if (apiInterface != null) {
                call = apiInterface.saveNdrFeedback(request)
            }
            @Suppress("UNCHECKED_CAST")
            call?.enqueue(this as Callback<GenericResponse>)

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the selection on every dismissal keeps choices from carrying over; the listener
        // then hears about the dismissal whatever caused it.
        viewModel.resetSelection()
        mListener?.onNdrFeedbackDialogDismiss()
    }

    /**
     * Pausing the host closes the sheet, which runs onDismiss and its listener notification.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onResponse(
        call: Call<BaseApiResponse>,
        response: Response<BaseApiResponse>
    ) {
        // A null body, or one that is not a GenericResponse, is ignored, and the sheet stays open.
        val body = response.body()
        if (body is GenericResponse) {
            if (body.isApiSuccess) {
                // The analytics event and the success callback run only when a listener is
                // attached, but the sheet is dismissed on every successful response.
                mListener?.let {
                    EventBus.getInstance()
                        ?.post(MyOrderFiltersClevertapEvent("delivery_rescheduled", null))
                    it.onSuccessNdrFeedback()
                }
                dismiss()
            } else {
                // context is null once the fragment is detached, so a late response shows no
                // toast.
                val ctx = context ?: return
                Toast.makeText(ctx, "" + body.message1, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onFailure(call: Call<BaseApiResponse>, t: Throwable) {
        // Network or parsing failures show a generic message only while the fragment is still
        // attached.
        val ctx = context ?: return
        Toast.makeText(
            ctx,
            ctx.getString(R.string.we_are_sorry_something_went_wrong),
            Toast.LENGTH_LONG
        )
            .show()
    }


    companion object {
        private val TAG: String = NdrBottomSheet::class.java.simpleName
        private const val PARAM_KEY1 = "PARAM_KEY1"
        private const val PARAM_KEY2 = "PARAM_KEY2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param pageSource Any string
         * @param ndrInfo NDR details to show
         * @return A new instance of fragment NdrBottomSheet.
         */
        @JvmStatic
        fun newInstance(pageSource: String?, ndrInfo: NdrInfo?): NdrBottomSheet {
            // Keeping the values in arguments lets them survive fragment recreation; onCreate
            // reads them back with the same keys.
            val args = Bundle()
            args.putString(PARAM_KEY1, pageSource)
            args.putParcelable(PARAM_KEY2, ndrInfo)
            val fragment = NdrBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
