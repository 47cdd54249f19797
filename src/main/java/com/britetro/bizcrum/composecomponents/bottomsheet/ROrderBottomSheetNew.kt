/*
 * Shows a bottom sheet dialog whose content is drawn with Compose. The caller creates it through
 * newInstance, which stores the variant id in the arguments; the lazy variantId reads it back. The
 * lifecycle runs in a fixed order: onAttach takes the host as the listener, onCreate builds the
 * view model, and onCreateView then hosts the composable content in a ComposeView. onCreateDialog
 * pins the sheet fully expanded, and onDismiss empties the view model's variant list.
 */
package com.britetro.bizcrum.composecomponents.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.ui.theme.BijnisAppMainTheme

class ROrderBottomSheetNew : BottomSheetDialogFragment() {

    internal lateinit var viewModel: ReorderBottomSheetViewModel
    var mListener: BaseFragment.BaseInteractionListener? = null

    /**
     * Evaluated on first access. It throws IllegalArgumentException when arguments is null,
     * wrapping that same exception in a second one. A Bundle with no variantId key yields 0L
     * rather than failing.
     */
    internal val variantId: Long by lazy {
        try {
            val args = arguments ?: throw IllegalArgumentException("Missing or invalid conversation data")
            args.getLong(ARG_VARIANT_ID)
        } catch (e: Exception) {
            throw IllegalArgumentException("Missing or invalid conversation data", e)
        }
    }

    companion object {
        const val ARG_VARIANT_ID = "variantId"

        /**
         * Put the id in arguments, not a field, so the lazy variantId can find it through
         * arguments.
         */
        fun newInstance(variantId: Long): ROrderBottomSheetNew {
            return ROrderBottomSheetNew().apply {
                arguments = Bundle().apply {
                    putLong(ARG_VARIANT_ID, variantId)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener. Otherwise attaching fails with a
        // RuntimeException.
        if (context is BaseFragment.BaseInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built directly, so each onCreate call gets a fresh instance. It must
        // exist before onCreateView composes content.
        viewModel = ReorderBottomSheetViewModel()
    }

    @SuppressLint("DefaultLocale")
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
    @Composable
    fun ReorderBottomSheet(
        viewModel: ReorderBottomSheetViewModel,
        variantId: Long,
        onDismiss: () -> Unit,
        listener: BaseFragment.BaseInteractionListener?
    ) {
        // Each collectAsState call recomposes the sheet whenever its flow emits a new value.
        val variants by viewModel.variants.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val error by viewModel.error.collectAsState()

        // Fetch data once when composable is first shown
        LaunchedEffect(variantId) {
            // The effect reruns only when variantId changes. The guard skips 0, which is what a
            // missing argument yields, and any negative id.
            if (variantId > 0) {
                viewModel.fetchSimilarProducts(variantId)
            }
        }

        // fillMaxHeight(0.65f) limits the sheet to 65% of the available height.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier
                .fillMaxHeight(0.65f),
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp
            ),
            containerColor = Color.White
        ) {
            ReorderBottomSheetContent(
                onDismiss = onDismiss,
                isLoading = isLoading,
                error = error,
                variants = variants,
                listener = listener
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the view tree's lifecycle is destroyed, so it
            // outlives the view by no more than that.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BijnisAppMainTheme {
                    ReorderBottomSheetThemeContent(parent = this@ROrderBottomSheetNew)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For a BottomSheetDialogFragment, super returns a BottomSheetDialog, which makes this
        // cast hold.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The design_bottom_sheet view can only be looked up once the dialog is shown, so the
        // behaviour is set here.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.britetro.bizcrum.R.id.design_bottom_sheet)

            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // These four settings open the sheet fully and keep it there. Dragging is off, it
                // never rests collapsed, and swiping cannot hide it.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
                behavior.skipCollapsed = true
                behavior.isHideable = false
            }
        }

        return dialog
    }

    // Dismiss after a short delay
    internal fun dismissWithDelay() {
        // Use Handler to delay actual dismissal
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper 200 ms after the call.
            dismiss()
        }, 200)
    }
    // Clear data when dismissed
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // super runs first, then the variant list is cleared so stale results are not kept.
        viewModel.clearVariants()
    }
}
