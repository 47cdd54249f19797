/*
 * Shows one chat conversation as a Compose screen inside the home activity. `newInstance` stores
 * the conversation as JSON in the arguments, and the lazy `conversation` property parses it on
 * first use. `onCreate` starts the XMPP service, creates three fragment-scoped view models and
 * points `ChatViewModel` at the peer. `ChatRoute` then receives those view models plus navigation
 * and error callbacks. `onViewCreated` sends a "Chat Room" analytics event whenever the observed
 * UI state is `Success`, and leaving the chat is reported to `DialogueViewModel` both from
 * `onStop` and from the back callback.
 */
package com.britetro.bizcrum.chat

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.chat.chat.ChatRoute
import com.britetro.bizcrum.chat.chat.ChatUiState
import com.britetro.bizcrum.chat.chat.ChatViewModel
import com.britetro.bizcrum.chat.conversation.ConversationsViewModel
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.chat.ui.DialogueViewModel
import com.britetro.bizcrum.chat.xmpp.XmppService
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.fragments.BaseHomeFragment
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.util.setAsStatusBarColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseHomeFragment::class)
class ChatFragment  : Hilt_ChatFragment(), ManualResumable {
    lateinit var viewModel: DialogueViewModel
    private lateinit var navController: NavHostController
    private lateinit var chatViewModel : ChatViewModel
    private lateinit var conversationViewModel: ConversationsViewModel
    var mListener: BaseFragment.BaseInteractionListener? = null


    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    // Conversation passed as JSON in the fragment arguments
    private val conversation by lazy {
        // A missing argument gives null JSON, so Gson returns null and the inner throw fires. That
        // exception and any parse error are rewrapped into one `IllegalArgumentException`, so the
        // first read in `onCreate` fails the fragment.
        try {
            val json = arguments?.getString("conversation")
            val gson = Gson()
            gson.fromJson(json, Conversation::class.java) ?: throw IllegalArgumentException("Invalid conversation data")
        } catch (e: Exception) {
            throw IllegalArgumentException("Missing or invalid conversation data", e)
        }
    }

    var headerData: HeaderData? = null

    /**
     * Reads `conversation` and the current `BUser`, so it is only called once the fragment is
     * attached and the conversation has parsed.
     */
    fun fireChatViewEvent() {
        val properties = Properties()
        properties.apply {
            // With no current user, `toString()` on the null id yields the text "null" instead of
            // leaving the value empty.
            put("userId", BUser.getCurrentUser()?.objectId.toString())
            put("name", conversation.name)
            put("phone", conversation.phone )
            put("fosId", conversation.userId)
            put("peerJId", conversation.peerJid)
            put("senderId", conversation.peerJid)
            put("receiverId", BUser.getCurrentUser()?.chatInfo?.username)
            put("super_category", conversation.superCategories?.firstOrNull()?.title)
            // The default separator is ", ", so category titles "A", null, "B" become "A, , B".
            // The value is null when there are no super categories.
            put("group", conversation.superCategories?.firstOrNull()?.categories?.joinToString {
                it.title ?: ""
            })
        }

        // `requireContext()` throws if the fragment is detached.
        SegmentHandlerV2.sendEvent(requireContext(), "Chat Room", properties, true)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement `BaseInteractionListener`, because the back and home callbacks
        // go through `mListener`.
        if (context is BaseFragment.BaseInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `requireContext()` is valid here because `onAttach` has already run.
        XmppService.start(requireContext())
        "#FF7744".setAsStatusBarColor(requireActivity())
        // `ViewModelProvider(this)` scopes each view model to this fragment, not to the activity.
        viewModel = ViewModelProvider(this).get(DialogueViewModel::class.java)
        chatViewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        conversationViewModel = ViewModelProvider(this).get(ConversationsViewModel::class.java)
        // A null `userId` is passed as 0.
        chatViewModel.setContactId(conversation.peerJid, conversation.userId ?: 0)
        // When `Methods.valid` rejects the name, the conversation is synced by `peerJid` instead.
        if(!Methods.valid(conversation.name)) {
            conversationViewModel.syncConversation(conversation.peerJid)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without a name, the title is the part of `peerJid` before "@", so "u123@server" gives
        // "u123".
        val toolbarOptions = BaseHomeActivity.ToolbarOptionBuilder()
            .setTitle(conversation.name ?: conversation.peerJid.substringBefore("@"))
            .setIsLightTheme(false)
            .setShowToolbar(false)

        applyToolbarOptions(toolbarOptions)
        return ComposeView(requireContext()).apply {
            setContent {
                // `onSupportOpen` and `onXmppErrorEvent` cast the activity to
                // `DynamicHomeActivity` and throw under any other host. The error callback passes
                // its arguments on as (errorMessage, state, action).
                ChatRoute(
                    chatViewModel = chatViewModel,
                    baseInteractionListener = mListener,
                    onBack = {
                        viewModel.onExitChat(conversation.peerJid)
                        mListener?.onBackPressed()
                    },
                    conversation = conversation,
                    onSupportOpen = {
                        (activity as DynamicHomeActivity).openSupportBottomSheet()
                    },
                    onXmppErrorEvent = { state: String, errorMessage: String, action: String ->
                        (activity as DynamicHomeActivity).fireXmppErrorEvent(
                            errorMessage,
                            state,
                            action
                        )
                    },
                    onGoHome = {
                        mListener?.onItemTap(BaseItem().apply {
                            // A `BaseItem` with target "home" is handed to the listener's
                            // `onItemTap` for navigation.
                            target = "home"
                        })
                    }
                )
            }
        }
    }

    /**
     * Reapplies the hidden, dark-themed toolbar and the status bar colour each time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        Log.d("ConnectionRequestFragment", "onResume")
        val toolbarOptions = BaseHomeActivity.ToolbarOptionBuilder()
            .setTitle(conversation.name ?: conversation.peerJid.substringBefore("@"))
            .setShowToolbar(false)
            .setIsLightTheme(false)

        applyToolbarOptions(toolbarOptions)
        activity?.window?.statusBarColor = Color.parseColor("#FF7744")
    }

    override fun onStop() {
        super.onStop()
        // The back callback already calls `onExitChat`, so leaving by back can report the exit
        // twice.
        viewModel.onExitChat(conversation.peerJid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Header data is fetched only the first time a view is created.
        if (headerData == null) {
            headerData = ToolbarHeaderDataManager.getHeaderData()
        }
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. A `Success` value delivered again to a recreated view fires the event again.
        chatViewModel.uiStateObserver.observe(viewLifecycleOwner, object : Observer<ChatUiState> {
            override fun onChanged(state: ChatUiState) {
                if (state is ChatUiState.Success) {
                    fireChatViewEvent()
                }
            }
        })
    }

    override fun updateToolbar() {
        // This returns before touching the activity when the fragment is detached or has no view.
        // Otherwise it calls `onResume` directly to reapply the toolbar settings.
        if (!isAdded || view == null) return
        "#FF7744".setAsStatusBarColor(requireActivity())
        onResume()
    }

    companion object {
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?, conversation: Conversation) =
            ChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
                    // The key "conversation" must match the one the lazy `conversation` property
                    // reads.
                    putString("conversation", Gson().toJson(conversation))
                }
            }
    }
}
