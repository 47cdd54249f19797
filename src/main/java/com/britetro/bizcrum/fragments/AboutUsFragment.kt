/*
 * Shows a static about screen inside the home activity. The fragment sets the toolbar title, then
 * returns a ComposeView that renders AboutUsPage. Any ExtraParams go into the fragment arguments
 * through newInstance. AboutUsPage places a logo, a divider and a tagline near the top, and a
 * second line of text and a logo pinned to the bottom.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.R
import com.britetro.bizcrum.ui.theme.colorPrimary
import com.britetro.bizcrum.ui.theme.dp_100

class AboutUsFragment : BaseHomeFragment() {

	/**
	 * Context saved in onAttach; it is null until the fragment is attached.
	 */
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
			// Parameters go into the arguments Bundle rather than fields, because the framework
			// keeps arguments when it recreates the fragment.
			val fragment = AboutUsFragment()
			val args = Bundle()
			// A null extraParams is stored as a null entry under the key.
			args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
			fragment.arguments = args
			return fragment
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		ctx = context
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		// Define toolbar options
		val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
		// title is inherited from BaseHomeFragment; this screen sets no custom text of its own.
		toolbarOptionBuilder.setTitle(title)
		// The toolbar is configured while the view is built, before the Compose content is
		// returned.
		applyToolbarOptions(toolbarOptionBuilder)

		// You can set any custom title for fragment in ToolbarOptionBuilder using setTitle method

		return ComposeView(requireContext()).apply {
			// Added over the screen below it, so it needs an opaque background of its own.
			setBackgroundColor(android.graphics.Color.WHITE)
			// Dispose of the Composition when the view's LifecycleOwner is destroyed
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			// The whole screen content comes from AboutUsPage, with no state passed in.
			setContent {
				AboutUsPage()
			}
		}
	}
}

/**
 * The preview renders with a background and system UI so the bottom-aligned block can be checked
 * against the screen edges.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun AboutUsPage() {
    // Both children are drawn in the same box, so the bottom block overlays the top column instead
    // of following it.
    Box(
        modifier = Modifier
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The top padding of dp_100 pushes the logo block down from the top edge, and its items
        // are centred horizontally.
        Column(
            modifier = Modifier
                .padding(top = dp_100),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.about_us_logo),
                contentDescription = "about us logo"
            )
            // The divider spans the width less 40dp on each side, with 15dp above and below.
            Divider(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp, vertical = 15.dp),
                thickness = 0.5.dp,
                color = colorPrimary
            )
            // Center text
            Text(
                text = "India's most trusted B2B marketplace.",
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // fillMaxSize is needed for BottomCenter to reach the bottom; a wrapped box would sit at
        // the top start. The 15dp bottom padding lifts the content off the edge.
        Box(
            modifier = Modifier
                .fillMaxSize().padding(bottom = 15.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Bottom text
                Text(
                    text = "A Product of Northwind Labs",
                    color = Color.Black,
                    fontSize = 14.sp
                )
                // This logo is drawn under the bottom line of text inside the centred column.
                Image(
                    painter = painterResource(id = R.drawable.about_us_bizcrumlogo),
                    contentDescription = "northwind logo"
                )
            }

        }
    }
}
