/*
 * Hosts the chat conversation list inside a Compose view and wires its callbacks to the host
 * activity's navigation, support and analytics hooks. The XMPP service is started in onCreate,
 * credentials are worked out in onCreateView and handed to ConversationsRoute, and onViewCreated
 * observes the fragment-scoped ConversationsViewModel to send a "Thread List View" event on each
 * success state. The seller type comes from the arguments set by newInstance and keys both the
 * shared header lookup and category switches. The host must implement
 * BaseFragment.BaseInteractionListener, and some callbacks cast the activity to
 * DynamicHomeActivity.
 */
package com.britetro.bizcrum.chat

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.SuperCategoriesResponse
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.chat.conversation.ConversationsRoute
import com.britetro.bizcrum.chat.conversation.ConversationsUiState
import com.britetro.bizcrum.chat.conversation.ConversationsViewModel
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.xmpp.XmppService
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.fragments.BaseHomeFragment
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.JsonElementConverter
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.setAsStatusBarColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseHomeFragment::class)
class ConnectionRequestFragment : Hilt_ConnectionRequestFragment(), ManualResumable {

    private var mListener: BaseFragment.BaseInteractionListener? = null
    var headerData: HeaderData? = null

    /**
     * Read lazily, so a fragment whose arguments lack a seller type (newInstance stores null when
     * extraParams or its sellerType is null) throws only at first use, not at construction.
     */
    private val sellerType by lazy {
        arguments?.getString("sellerType") ?: throw IllegalArgumentException("Missing contactId")
    }

    private lateinit var navController: NavHostController
    private var viewModel: ConversationsViewModel? = null

    private var viewedEventFired: Boolean = false

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    /**
     * A negative id skips the lookup. Otherwise the cached JSON under "FILE" is parsed and the
     * first entry with a matching id is returned, e.g. id 5 against entries [3, 5] yields the
     * second one, marked reloadRequire and tagged with this seller type.
     */
    private fun getSuperCategories(selectedSuperCategoryId: Long): SelectedSuperCategory {
        if (selectedSuperCategoryId >= 0) {
            val sharedPreferences = requireContext().getSharedPreferences("SUPER-CATEGORIES", Context.MODE_PRIVATE)
            val file = sharedPreferences.getString("FILE", "")
            if (Methods.valid(file)) {
                val superCategoriesResponse = Gson().fromJson(file, SuperCategoriesResponse::class.java)
                if (superCategoriesResponse.data != null) {
                    for (i in 0 until superCategoriesResponse.data.size) {
                        if (superCategoriesResponse.data[i].id != null && superCategoriesResponse.data[i].id == selectedSuperCategoryId) {
                            val selectedSuperCategory = SelectedSuperCategory()
                            selectedSuperCategory.reloadRequire = true
                            selectedSuperCategory.categoryName = superCategoriesResponse.data[i].title
                            selectedSuperCategory.categoryId = superCategoriesResponse.data[i].id
                            selectedSuperCategory.tempCategoryId = superCategoriesResponse.data[i].id
                            selectedSuperCategory.tempSeller = sellerType
                            selectedSuperCategory.categoryIconUrl = superCategoriesResponse.data[i].iconUrl
                            return selectedSuperCategory
                        }
                    }
                }
            }
        }

        // No match, no valid cache or a negative id all fall back to the shared instance, or a
        // fresh empty object when that is null.
        return SelectedSuperCategory.instance ?: SelectedSuperCategory()
    }

    fun fireThreadViewEvent(superCategory: String, groupCat: String) {
        val p = Properties()
        p.put("name", BUser.getCurrentUser()?.representativeName)
        p.put("email", BUser.getCurrentUser()?.emailId)
        p.put("phone", BUser.getCurrentUser()?.companyPhone)
        // With no current user the safe call yields null, and toString() turns that into the
        // string "null" rather than omitting the property.
        p.put("userId", BUser.getCurrentUser()?.objectId.toString())
        p.put("super_category", superCategory)
        p.put("group_name", groupCat)
        SegmentHandlerV2.sendEvent(
            requireContext(),
            "Thread List View",
            p,
            true,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mListener is what the navigation callbacks in onCreateView use, so a host without the
        // interface is rejected at attach time instead of failing silently later.
        if (context is BaseFragment.BaseInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    fun onCategorySwitched(
        viewModel: ConversationsViewModel,
        entity: HomePageEntity?,
    ) {
        // A null entity makes the switch a no-op, with no event and no view model call.
        if (entity == null) {
            return
        }
        val superCategory = entity.displayName
        fireThreadViewEvent(superCategory ?: "", "All")

        // The view model and the shared header state both receive this title and header id pair,
        // so the two stay in step.
        val superCategoryData = SuperCategoryData().apply {
            this.title = entity.displayName
            this.id = entity.headerSuperCatId
        }


        viewModel.categorySelected(
            entity.displayName,
            sellerType,
            superCategoryData,
        ) {
            // The trailing callback pushes the new header id into the shared view model so the
            // home page headers mark the same category as selected.
            sharedViewModel?.updateDynamicHOmePageHeadersSelectedEntity(
                sellerType,
                superCategoryData.id,
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, before the Compose content that logs in with the credentials built
        // in onCreateView.
        XmppService.start(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        "#FFF2F2".setAsStatusBarColor(requireActivity())

        val toolbarOptions = BaseHomeActivity.ToolbarOptionBuilder()
        toolbarOptions.setTitle("Request to Connect")
            .setShowToolbar(false)
            .setIsLightTheme(false)
        // The toolbar is hidden here, and onResume applies the same options again.
        applyToolbarOptions(toolbarOptions)

        val currentUser = BUser.getCurrentUser()
        var xmppUserName = "buyer" + currentUser?.objectId + if ("Release".equals(
                "Release",
                ignoreCase = true
            )
        ) "prod-chat.vendor.example" else "dev1-chat.vendor.example"
        // The fallback password is derived from the built user name through Methods.getSHA1. Both
        // values are then replaced only by non-empty values from the user's chatInfo.
        var xmppPassword = Methods.getSHA1(xmppUserName)
        val chatInfo = currentUser?.chatInfo
        if (currentUser != null && chatInfo != null) {
            // Prefer the chat credentials sent with the user, when present
            val username = chatInfo.username
            if (username != null && username.isNotEmpty()) {
                xmppUserName = username
            }
            val password = chatInfo.password
            if (password != null && password.isNotEmpty()) {
                xmppPassword = password
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // Read inside setContent, so the header entities come from the shared view model
                // at composition time rather than at view creation.
                val superCategoriesEntities =
                    sharedViewModel?.getDynamicHomePageHeaders(
                        sellerType
                            ?: "BRAND",
                    )?.entities

                ConversationsRoute(
                    userName = xmppUserName,
                    password = xmppPassword,
                    context = requireContext(),
                    navigateToChat = { conversation ->
                        mListener?.onItemTap(BaseItem().apply {
                            // The conversation is serialised with Gson and converted to a JSON
                            // element so the listener can route it as a "chat-to-expert" item.
                            target = "chat-to-expert"
                            targetRequest = JsonElementConverter.fromStringToJson(
                                Gson().toJson(
                                    conversation,
                                )
                            )
                        })
                    },
                    callSupport = {
                        (activity as DynamicHomeActivity).openSupportBottomSheet()
                    },
                    fireErrorEvent = { state, errorMessage, action ->
                        (activity as DynamicHomeActivity).fireXmppErrorEvent(
                            errorMessage,
                            state,
                            action,
                        )
                    },
                    onGroupCatSelect = { approvalStatus, state ->
                        fireThreadViewEvent(approvalStatus, state)
                    },
                    onCategorySwitched = { vm, entity ->
                        onCategorySwitched(vm, entity)
                    },
                    continueShoping = {
                        mListener?.onItemTap(BaseItem().apply {
                            // Sends the listener a plain "home" target with no payload.
                            target = "home"
                        })
                    },
                    homePageList = superCategoriesEntities?.filterNotNull()?.let { ArrayList(it) },
                    callAction = { callLifecycleObserver ->
                        mListener?.onItemTap(BaseItem().apply {
                            // The observer is passed only as its toString() text in targetContent.
                            target = "phone-call"
                            targetContent = callLifecycleObserver.toString()
                        })

                    })
            }
        }

    }

    override fun onResume() {
        super.onResume()
        Log.d("ConnectionRequestFragment", "onResume")

        val toolbarOptions = BaseHomeActivity.ToolbarOptionBuilder()
        toolbarOptions.setTitle("Request to Connect")
            .setShowToolbar(false)
            .setIsLightTheme(false)
        applyToolbarOptions(toolbarOptions)

        // headerData may still be null on first resume. The comparison with true then treats it as
        // not light themed.
        makeStatusBarTransparent(headerData?.lightTheme == true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, and the null check keeps
        // one instance across view recreations while the fragment lives.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(ConversationsViewModel::class.java)
        }

        if (headerData == null) {
            // Header data is fetched only once, so a value set on the public field before this
            // point is kept.
            headerData = ToolbarHeaderDataManager.getHeaderData()
        }

        // Bound to viewLifecycleOwner so the observer is removed with the view. Every Success
        // emission fires another view event, not just the first.
        viewModel?.uiStateObserver?.observe(
            viewLifecycleOwner,
        ) { uiState ->
            if (uiState is ConversationsUiState.Success) {
                var superCategory = ""

                // The super category sent is the display name of the header entity whose selected
                // flag is 1, or an empty string when none is selected or the shared view model is
                // absent.
                sharedViewModel?.let { viewModel ->
                    superCategory =
                        viewModel.getDynamicHomePageHeaders(
                            sellerType
                                ?: "BRAND",
                        )?.entities?.firstOrNull { it?.selected == 1 }?.displayName ?: ""
                }
                fireThreadViewEvent(superCategory, "All")
            }

        }


    }

    override fun updateToolbar() {
        // The guard avoids requireActivity() and toolbar calls when the fragment is detached or
        // has no view. onResume is then called directly to reuse its toolbar and status bar setup.
        if (isAdded && view != null) {
            "#FFF2F2".setAsStatusBarColor(
                requireActivity(),
            )
            onResume()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): ConnectionRequestFragment {
            // Only the seller type is stored. A null value is still put in the bundle, and the
            // lazy sellerType read then throws on first use.
            val args = Bundle()
            args.putString("sellerType", extraParams?.sellerType)
            val fragment = ConnectionRequestFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
