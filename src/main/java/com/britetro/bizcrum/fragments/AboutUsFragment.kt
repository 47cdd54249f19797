package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.models.ExtraParams

class AboutUsFragment : BaseHomeFragment() {

	private var ctx: Context? = null

	companion object {
		/**
		 * Use this factory method to create a new instance of
		 * this fragment using the provided parameters.
		 *
		 * @param extraParams The extra params stored in the fragment arguments
		 * @return A new instance of fragment AboutUsFragment.
		 */
		@JvmStatic
		fun newInstance(extraParams: ExtraParams?): AboutUsFragment {
			// Passing data through arguments lets it survive fragment recreation, unlike
			// constructor parameters.
			val fragment = AboutUsFragment()
			val args = Bundle()
			// A null extraParams is stored as null under the key.
			args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
			fragment.arguments = args
			return fragment
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Kept from attach onward; nothing in this class clears it.
		ctx = context
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		// Define toolbar options
		val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
		toolbarOptionBuilder.setTitle(title)
		// Toolbar options are reapplied each time the view is created.
		applyToolbarOptions(toolbarOptionBuilder)

		// You can set any custom title for fragment in ToolbarOptionBuilder using setTitle method

		return ComposeView(requireContext()).apply {
			// Dispose of the Composition when the view's LifecycleOwner is destroyed
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			// Screen content is composed fresh for each created view.
			setContent {
				AboutUsFragmentScreen()
			}
		}
	}
}
