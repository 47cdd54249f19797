/*
 * Shows a title and a list of detail strings in a bottom sheet, with an icon that closes it.
 * Everything shown comes from constructor arguments, not from a Bundle, so the sheet only works
 * when created directly in code.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager

import com.britetro.bizcrum.adapters.QualitiesMaterialDetailAdapter
import com.britetro.bizcrum.databinding.BottomsheetQualitiesMaterialBinding

@StabilityInferred(parameters = 0)
class MaterialBottomSheet(
    val mContext: Context? = null,
    val title: String? = null,
    val details: List<String>? = null
) : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding: BottomsheetQualitiesMaterialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its constructor values, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated from the activity's inflater without the container; the sheet dialog hosts the
        // returned root.
        binding =
            BottomsheetQualitiesMaterialBinding.inflate(requireActivity().layoutInflater)

        binding.closeIcon.setOnClickListener {
            dismiss()

        }

        binding.containerTitle.text = title
        binding.topLl.layoutManager = LinearLayoutManager(mContext)
        // The adapter gets the constructor's context and list as given, either of which may be
        // null.
        binding.topLl.adapter =
            QualitiesMaterialDetailAdapter(mContext, details)

        return binding.root
    }
}
