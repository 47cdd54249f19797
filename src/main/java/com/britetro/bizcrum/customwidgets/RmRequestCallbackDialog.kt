/*
 * A bottom sheet that offers three consecutive dates for a callback request and passes the chosen
 * one to a listener. getThreeDates builds the dates, starting from tomorrow once the current time
 * has reached the range's end time. Taps in DatesAdapter write into the selectedDate LiveData, and
 * its observer enables the submit button, which forwards the value to Interaction.onSubmitClick.
 * mContext is captured in onCreateDialog and cleared in onDetach, and checkAndLoad only acts while
 * it is set.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DatesAdapter
import com.britetro.bizcrum.databinding.DialogRmRequestCallbackBinding
import com.britetro.bizcrum.models.RmRequestCallbackResponse.Data
import com.britetro.bizcrum.models.RmRequestCallbackResponse.RequestTimeRange
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.isNull

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@StabilityInferred(parameters = 0)
class RmRequestCallbackDialog constructor(val listener: Interaction, val requestTimeRange: RequestTimeRange = RequestTimeRange()) : BottomSheetDialogFragment() {
    private var mContext: Context? = null

    lateinit var binding: DialogRmRequestCallbackBinding
    var selectedDate = MutableLiveData<Data?>()

    /**
     * Maps a day offset to a label, giving null past 3. Offset 3 is reached only when the list
     * starts tomorrow, because i=2 is then shifted to 3.
     */
    fun getDayTittle(i: Int): String? {
        return when(i){
            0->"Today"
            1->"Tomorrow"
            2->"Day after Tomorrow"
            3->"Day after 2 Days"
            else->null
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    fun getThreeDates(): List<Data> {
        // max is read as hours*100+minutes, so 1830 gives endHour 18 and endMin 30. At 18:30 or
        // later the list starts tomorrow, while at 18:29 it still starts today.
        val endHour : Int = requestTimeRange.max/100
        val endMin : Int = requestTimeRange.max%100
        val calendar: Calendar = Calendar.getInstance()
        var isNextDayInc = 0
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        // Past today's end time, start offering dates from tomorrow
        if (currentHour > endHour || (currentHour == endHour && currentMinute >= endMin)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            isNextDayInc+=1
        }

        val monthFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        val requestDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val threeDatesList = mutableListOf<Data>()

        for (i in 0 until 3) {
            val monthName = monthFormat.format(calendar.time)
            val dateValue = calendar.get(Calendar.DAY_OF_MONTH)
            val dayOfWeek = dayFormat.format(calendar.time)
            val requestDateValue = requestDateFormat.format(calendar.time)
            // The title is only logged and is not stored in Data.
            val dayTitle = getDayTittle(if(isNextDayInc==0) i  else i+1)

            Log.d("getThreeDates $i : ", "$monthName : $dateValue : $dayOfWeek : $dayTitle")

            // requestDate uses yyyy-MM-dd, while the month and weekday names follow the device
            // locale.
            val newData = Data(requestDateValue, dateValue, monthName, dayOfWeek)
            threeDatesList.add(newData)

            // Move to the next day
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        return threeDatesList
    }

    /**
     * Does nothing while mContext is null, which is before onCreateDialog and after onDetach.
     * Otherwise it shows a toast and dismisses when Methods.isInternetConnected reports false.
     */
    fun checkAndLoad() {
        val context = mContext
        if(context!=null && !Methods.isInternetConnected(context))
        {
            Toast.makeText(context, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog : Dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the dialog's context for checkAndLoad.
        mContext=dialog.context
        return dialog
    }
    interface Interaction {
        fun onSubmitClick(dialog: RmRequestCallbackDialog, selectedDate: Data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRmRequestCallbackBinding.inflate(inflater, container, false)

        val threeDates = getThreeDates()
        binding.closeIv.setOnClickListener{
            dismiss()
        }
        binding.datesRv.adapter = DatesAdapter(requireContext(),threeDates) { data ->
            selectedDate.value = data
        }
        // Submit stays disabled until the observer below sees a non-null selection.
        binding.submitBt.isEnabled = false
        binding.submitBt.setOnClickListener {
            // With no selection the click does nothing. The dialog is passed so the listener can
            // dismiss it.
            selectedDate.value?.let { date->
                println("Selected Date: ${date.month} ${date.date}, ${date.day}, ${date.requestDate}")
                listener.onSubmitClick(this,date)
            }
        }
        // Runs on every value change and sets enabled to whether the value is non-null.
        selectedDate.observeForever { data->
            val flag = !data.isNull()
            binding.submitBt.isEnabled = flag
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the context makes checkAndLoad a no-op after detach.
        mContext=null
    }
    override fun onPause() {
        super.onPause()
        // The sheet closes whenever the fragment pauses, for example when the app goes to the
        // background. Allowing state loss avoids the exception a normal dismiss can throw after
        // the state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
