/*
 * Holds the chat conversation list for a screen and keeps it filled from the server. `uiState`
 * mirrors the repository's conversation stream, starting as Loading, and is also exposed as
 * LiveData. Calling `initialize("conversation-screen")` triggers a full list fetch that upserts
 * conversations and refreshes contacts. Any conversation without a valid name is then fetched on
 * its own and written back, so the stream emits again. Delete and clear calls, plus a category
 * preference update, run in `viewModelScope` and report nothing back to the caller.
 */
package com.britetro.bizcrum.chat.conversation

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.britetro.bizcrum.api.models.RmConversationResponse
import com.britetro.bizcrum.api.models.RmConversationsResponse
import com.britetro.bizcrum.api.models.SelectedSuperCategoryData
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.api.models.UpdateUserPrefResponse
import com.britetro.bizcrum.api.models.UserPreference
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.chat.data.repository.ContactsRepository
import com.britetro.bizcrum.chat.data.repository.ConversationsRepository
import com.britetro.bizcrum.chat.data.repository.MessagesRepository
import com.britetro.bizcrum.chat.model.data.Contact
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.tools.Methods
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@HiltViewModel
class ConversationsViewModel @Inject constructor(
    private val conversationsRepository: ConversationsRepository,
    private val contactsRepository: ContactsRepository,
    private val messagesRepository: MessagesRepository,
) : ViewModel() {

    /**
     * Starts empty, so the init collector runs no sync until `initialize` sets
     * "conversation-screen".
     */
    private val _source = MutableStateFlow("")
    val source: StateFlow<String> = _source.asStateFlow()

    /**
     * Stays Loading until the repository first emits. `WhileSubscribed(5000)` keeps the upstream
     * alive for 5 seconds after the last subscriber. The init block's own collector counts as a
     * subscriber for the ViewModel's lifetime.
     */
    val uiState: StateFlow<ConversationsUiState> =
        conversationsRepository.getConversationsStream().map { conversations ->
            ConversationsUiState.Success(conversations.toList())
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ConversationsUiState.Loading,
        )

    /**
     * Same state for observers that use LiveData rather than flows.
     */
    val uiStateObserver: LiveData<ConversationsUiState> = uiState.asLiveData()

    init {
        // Automatically sync conversations when source changes to "conversation-screen"
        viewModelScope.launch {
            // A StateFlow skips a value equal to the current one, so calling `initialize` twice
            // with the same source does not sync again. `collectLatest` cancels only the block; a
            // call already enqueued still completes.
            _source.collectLatest { newSource ->
                println("newSource ---> $newSource")
                if (Methods.valid(newSource) && newSource == "conversation-screen") {
                    syncConversations()
                } else {
                    Log.d("syncConversations", "Skipped sync as source is not conversation-screen")
                }
            }
        }

        // Fetch details for conversations that have no name yet
        viewModelScope.launch {
            // Re-runs on every emission, including those caused by `addConversation` below. For
            // example, a list of three conversations with one unnamed causes one
            // single-conversation request.
            uiState.collectLatest { newState ->
                when (newState) {
                    is ConversationsUiState.Loading -> {
                        Log.d("ConversationsViewModel", "Loading conversations...")
                    }

                    is ConversationsUiState.Success -> {
                        val conversationsNotPresent = newState.conversations.filter { it ->
                            !Methods.valid(it.name)
                        }
                        conversationsNotPresent.forEach {
                            println("newConversation -> ${it.name}")
                            // Each call only enqueues a request and returns at once, so this loop
                            // never waits on the network.
                            syncConversation(it.peerJid)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the screen source that the init collector reacts to.
     */
    fun initialize(source: String) {
        this._source.value = source;
    }

    fun clearChat() {
        viewModelScope.launch {
            messagesRepository.clearAllMessages()
        }
    }

    /**
     * Asks the server for one conversation by peer id and stores it through `addConversation`. If
     * `getApiInterface()` returns null, the safe calls skip the request with no log. The try/catch
     * covers only exceptions while building or enqueuing the call, not those inside the callbacks.
     */
    fun syncConversation(peerJId: String) {
        try {
            ApiClient.getApiInterface()?.getConversation(peerJId)
                ?.enqueue(object : Callback<RmConversationResponse> {
                    override fun onResponse(
                        call: Call<RmConversationResponse>,
                        response: Response<RmConversationResponse>
                    ) {
                        if (response.isSuccessful && response.body() != null) {
                            val chatListData = response.body()?.data
                            if (chatListData != null) {
                                // The callback is not a coroutine, so the suspend-capable
                                // repository write is launched in `viewModelScope`. It is dropped
                                // if the ViewModel is already cleared.
                                viewModelScope.launch{
                                    conversationsRepository.addConversation(chatListData)
                                }
                            } else {
                                Log.e("API_SUCCESS", "No chat single thread found!")
                            }
                        } else {
                            Log.e("API_ERROR", "Error: ${response.errorBody()?.string()}")
                        }
                    }

                    override fun onFailure(call: Call<RmConversationResponse>, t: Throwable) {
                        Log.e("API_ERROR", "Failed to fetch single chat thread: ${t.localizedMessage}")
                    }
                })
        } catch (e: Exception) {
            Log.e("API_ERROR", "Error fetching single chat thread", e)
        }
    }

    /**
     * Fetches every conversation, upserts them, then derives one contact per entry. It is reached
     * only from the source collector.
     */
    private fun syncConversations() {
        try {
            ApiClient.getApiInterface()?.conversations
                ?.enqueue(object : Callback<RmConversationsResponse> {
                    override fun onResponse(
                        call: Call<RmConversationsResponse>,
                        response: Response<RmConversationsResponse>
                    ) {
                        if (response.isSuccessful && response.body() != null) {
                            val chatListData = response.body()?.data
                            if (chatListData != null) {
                                viewModelScope.launch{
                                    conversationsRepository.upsertConversations(chatListData.toList())
                                    val contacts = chatListData.map{
                                        // A null entry or a null `peerJid` still yields a contact,
                                        // created from an empty string.
                                        return@map Contact.create(it?.peerJid ?: "")
                                    }
                                    // Runs after the upsert inside the same coroutine, so contacts
                                    // are updated only once the conversations are stored.
                                    contactsRepository.updateContacts(contacts)
                                }
                            } else {
                                Log.e("API_SUCCESS", "No chat thread found!")
                            }
                        } else {
                            Log.e("API_ERROR", "Error: ${response.errorBody()?.string()}")
                        }
                    }

                    override fun onFailure(call: Call<RmConversationsResponse>, t: Throwable) {
                        Log.e("API_ERROR", "Failed to fetch chat thread: ${t.localizedMessage}")
                    }
                })
        } catch (e: Exception) {
            Log.e("API_ERROR", "Error fetching chat thread", e)
        }
    }

    /**
     * Fire-and-forget; callers get no completion signal.
     */
    fun deleteAllConversations() {
        viewModelScope.launch {
            conversationsRepository.deleteAllConversations()
        }
    }

    fun deleteConversation(peerJid: String) {
        viewModelScope.launch {
            conversationsRepository.deleteConversation(peerJid)
        }
    }

    /**
     * Saves the chosen super category as a user preference. Only if the server returns status 1
     * does it run the header callback and update the shared `SelectedSuperCategory` instance.
     * Nothing happens unless both `sellerType` and `entityId` are non-empty; neither is used past
     * that check.
     */
    fun categorySelected(
        entityId: String?,
        sellerType: String?,
        categoryItem: SuperCategoryData,
        updateDynamicHomePageHeadersSelectedEntity: (() -> Unit)?
    ) {
        if (!sellerType.isNullOrEmpty() && !entityId.isNullOrEmpty()) {
            viewModelScope.launch {
                try {
                    val userPreference =
                        UserPreference()
                    // A null category id is sent as 0L, while the local instance below receives
                    // the raw, possibly null id.
                    userPreference.selectedSuperCategory = SelectedSuperCategoryData(
                        superCategoryId = categoryItem.id ?: 0L,
                        superCategoryName = categoryItem.title,
                        categoryIconUrl = categoryItem.iconUrl
                    )
                    val response: UpdateUserPrefResponse? =
                        ApiClient.getApiInterface()?.updateUserPreferenceV2(userPreference)
                    // A null response, or any status other than 1, leaves both the callback and
                    // local state untouched.
                    if (response != null && response.status == 1) {
                        updateDynamicHomePageHeadersSelectedEntity?.invoke()
                        val selectedSuperCategory = SelectedSuperCategory.instance
                        if (selectedSuperCategory != null) {
                            selectedSuperCategory.categoryId = categoryItem.id
                            selectedSuperCategory.categoryName = categoryItem.title
                            selectedSuperCategory.categoryIconUrl = categoryItem.iconUrl
                            // All four fields are assigned before `updatePreferredCategory` is
                            // called, with `reloadRequire` marking that a reload is pending.
                            selectedSuperCategory.reloadRequire = true
                            selectedSuperCategory.updatePreferredCategory()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
