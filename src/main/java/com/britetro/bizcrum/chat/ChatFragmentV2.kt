/*
 * Hosts one chat conversation screen. The conversation arrives as a JSON string in the fragment
 * arguments and is parsed once, on first use. It then supplies the chat view model's contact id,
 * the toolbar title and the Compose ChatRoute. onAttach requires the host to be a
 * BaseInteractionListener, and onCreate builds three view models scoped to this fragment.
 * onViewCreated watches the chat UI state and sends an analytics event on each Success, while
 * onStop and the back callback both call onExitChat with the peer JID.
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
import com.britetro.bizcrum.activities.BaseHomeActivity.ToolbarOptionBuilder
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
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.fragments.BaseFragment.BaseInteractionListener
import com.britetro.bizcrum.fragments.BaseHomeFragment
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.setAsStatusBarColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseHomeFragment::class)
class ChatFragmentV2 : Hilt_ChatFragmentV2(), ManualResumable {
    @Inject
    lateinit var preferencesRepository: PreferencesRepository
    lateinit var viewModel: DialogueViewModel
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var conversationViewModel: ConversationsViewModel
    private var navController: NavHostController? = null
    var headerData: HeaderData? = null
    var mListener: BaseInteractionListener? = null

    /**
     * First touched in onCreate, so a missing or malformed "conversation" argument throws
     * IllegalArgumentException there. Gson yields null for a null string, and the elvis turns that
     * into the same exception, which the catch then wraps.
     */
    private val conversation by lazy {
        try {
            Gson().fromJson(arguments?.getString("conversation"), Conversation::class.java)
                ?: throw IllegalArgumentException("Invalid conversation data")
        } catch (e: Exception) {
            throw IllegalArgumentException("Missing or invalid conversation data", e)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?, conversation: Conversation): ChatFragmentV2 {
            return ChatFragmentV2().apply {
                arguments = Bundle().apply {
                    putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
                    putString("conversation", Gson().toJson(conversation))
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back navigation, home navigation and ChatRoute all reach the host through mListener, so
        // a host that does not implement it fails at attach time.
        if (context is BaseInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "#FF7744".setAsStatusBarColor(requireActivity())
        // ViewModelProvider(this) scopes each view model to this fragment, so the instances are
        // kept across configuration changes and released when the fragment goes away.
        viewModel = ViewModelProvider(this)[DialogueViewModel::class.java]
        chatViewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        conversationViewModel = ViewModelProvider(this)[ConversationsViewModel::class.java]
        // A null userId is passed as 0.
        chatViewModel.setContactId(conversation.peerJid, conversation.userId ?: 0)

        // When Methods.valid rejects the name, the conversation is synced by its peer JID.
        if(!Methods.valid(conversation.name)){
            conversationViewModel.syncConversation(conversation.peerJid)
        }
    }

    /**
     * The title falls back from the name to the part of peerJid before "@". For example,
     * "user42@host" gives "user42", and a JID with no "@" is used whole.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Apply toolbar styling
        applyToolbarOptions(
            ToolbarOptionBuilder()
                .setTitle(conversation.name ?: conversation.peerJid.substringBefore("@"))
                .setIsLightTheme(false)
                .setShowToolbar(false)

        )
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // onSupportOpen and onXmppErrorEvent cast the host activity to
                // DynamicHomeActivity. onBack ends the chat session before asking the listener to
                // go back.
                ChatRoute(
                    conversation = conversation,
                    chatViewModel = chatViewModel,
                    baseInteractionListener = mListener,
                    onBack = {
                        viewModel.onExitChat(conversation.peerJid)
                        mListener?.onBackPressed()
                    },
                    onSupportOpen = {
                        (activity as DynamicHomeActivity).openSupportBottomSheet()
                    },
                    onXmppErrorEvent = { state, errorMessage, action ->
                        (activity as DynamicHomeActivity).fireXmppErrorEvent(
                            errorMessage,
                            state,
                            action
                        )
                    },
                    onGoHome = {
                        mListener?.onItemTap(BaseItem().apply {
                            // A BaseItem with target "home" is handed to onItemTap to navigate
                            // home.
                            target = "home"
                        })
                    }
                )
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        Log.d("ConnectionRequestFragment", "onResume")

        // Reapplies the same hidden, dark toolbar and title fallback on each resume.
        applyToolbarOptions(
            ToolbarOptionBuilder()
                .setTitle(conversation.name ?: conversation.peerJid.substringBefore("@"))
                .setShowToolbar(false)
                .setIsLightTheme(false)
        )

        // headerData is normally set in onViewCreated, which runs before onResume. If it is still
        // null, the light-theme flag is false.
        makeStatusBarTransparent(headerData?.lightTheme == true)
    }


    /**
     * Builds the "Chat Room" analytics properties from the conversation and the current user. A
     * missing user makes userId the string "null", because toString is called on a nullable value.
     * group joins the category titles of the first super category with ", ", and a null title
     * counts as "". For example, titles A and null give "A, ".
     */
    fun fireChatViewEvent(){
        val extraData = Properties()
        extraData.put("userId", BUser.getCurrentUser()?.objectId.toString())
        extraData.put("name", conversation.name)
        extraData.put("phone", conversation.phone)
        extraData.put("fosId", conversation.userId)
        extraData.put("peerJId", conversation.peerJid)
        // senderId and peerJId both carry the peer JID, and receiverId is the current user's chat
        // username.
        extraData.put("senderId", conversation.peerJid)
        extraData.put("receiverId", BUser.getCurrentUser()?.chatInfo?.username)
        extraData.put("super_category", conversation.superCategories?.firstOrNull()?.title)
        extraData.put("group", conversation.superCategories?.firstOrNull()?.categories?.joinToString(separator = ", ") { it.title ?: "" })
        SegmentHandlerV2.sendEvent(requireContext(), "Chat Room", extraData, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // headerData is a public var, so a value set before the view is created is kept.
        if (headerData == null) {
            headerData = ToolbarHeaderDataManager.getHeaderData()
        }

        // Every Success emission sends another analytics event, so repeated Success states are
        // reported more than once.
        chatViewModel.uiStateObserver.observe(viewLifecycleOwner,{uiState->
            when(uiState){
                is ChatUiState.Success -> {
                    fireChatViewEvent()
                }
                else -> {}
            }

        })
    }

    override fun onStop() {
        super.onStop()
        // The back callback in ChatRoute also calls onExitChat, so leaving through back reaches it
        // there and again here.
        viewModel.onExitChat(conversation.peerJid)
    }

    override fun updateToolbar() {
        // Return early if fragment is not in a valid state
        if (!isAdded || view == null) return

        "#FF7744".setAsStatusBarColor(requireActivity())

        applyToolbarOptions(
            ToolbarOptionBuilder()
                .setTitle(conversation.name ?: conversation.peerJid.substringBefore("@"))
                .setShowToolbar(false)
                .setIsLightTheme(false)
        )
    }

}
