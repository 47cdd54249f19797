package com.britetro.bizcrum.chat.conversation

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.chat.common.utils.isValidJid
import com.britetro.bizcrum.chat.model.Category
import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.chat.ui.ContactThumb
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException
import io.github.zohrevand.dialogue.feature.auth.AuthUiState

/**
 * categoryId is passed through to each row and picks which super-category's titles appear as the
 * subtitle.
 */
@SuppressLint("RememberReturnType")
@Composable
fun CategoriesScreen(filteredConversations: List<Conversation>,
                     navigateToChat: (Conversation) -> Unit,
                     innerPadding: PaddingValues,
                     callAction: (Long) -> Unit,
                     categoryId: Int) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White).padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With an empty list, only the padded white column is shown.
        if (filteredConversations.isNotEmpty()) {
            CategorySection(filteredConversations, navigateToChat, callAction, categoryId)
        }
    }
}

@Composable
fun ChatDownDialog(
    message: String = "Chat is down,\nbut we\u2019re here to help you",
    onGetHelpClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    // Dims everything behind the card with 60 percent black.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(enabled = false) { },
        contentAlignment = Alignment.Center
    ) {
        // The outer padding is applied before the clip and background, so it stays transparent and
        // acts as a margin around the white card.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(Color.White)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.orange_exclamation_hkrv1rr4nn),
                contentDescription = "Warning",
                modifier = Modifier.size(70.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = message,
                color = Color(0xFFFF7744),
                fontSize = 22.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.poppins_bold)),
                textAlign = TextAlign.Center
            )
            Text(
                text = "For anything urgent, get help now!",
                color = Color(0xFF666666),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.poppins_regular)),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
            ) {
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .width(128.dp)
                        .border(1.5.dp, Color(0xFFFFCB05), RoundedCornerShape(10.dp))
                        .clickable { onGetHelpClick() }
                        .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Get Help",
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.poppins_regular))
                    )
                }
                // This button takes the remaining row width after the fixed 128dp "Get Help" box
                // and the 12dp gap.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                        .width(180.dp)
                        .height(48.dp)
                        .background(Color(0xFFFFCB05), RoundedCornerShape(10.dp))
                        .clickable { onContinueClick() }
                        .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Continue Sourcing",
                        fontSize = 18.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.poppins_semibold)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollapsingToolbar(scrollBehavior: TopAppBarScrollBehavior) {
    // The top padding comes before the clip and background, so an 80dp transparent gap sits above
    // the tinted panel.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 80.dp)
            .clip(RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp))
            .background(Color(0xFFFFF2F2))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFF2F2))
                    .padding(start = 24.dp)
            ) {
                Column {
                    Text(
                        text = "We are here to help",
                        modifier = Modifier.padding(top = 16.dp),
                        color = Color(0xFFFF7744),
                        fontSize = 22.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_bold))
                    )
                    Text(
                        text = "Our experts will help you source best articles",
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_regular))
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationsScreen(
    userName: String,
    password: String,
    uiState: ConversationsUiState,
    navigateToChat: (Conversation) -> Unit,
    onLoginClick: (String, String) -> Unit,
    homePageList: ArrayList<HomePageEntity>?,
    authUiState: AuthUiState,
    callSupport: () -> Unit,
    callAction: (Long) -> Unit,
    onCategorySwitched: (HomePageEntity) -> Unit,
    continueShoping: () -> Unit,
    fireErrorEvent: (String, String, String) -> Unit,
    onGroupCatSelect: (String, String) -> Unit
) {
    var isLoading by remember { mutableStateOf(false) }
    var debugInfo: String? by remember { mutableStateOf(null) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var errorType: Int? by remember { mutableStateOf<Int?>(0) }
    var errorTitle: String? by remember { mutableStateOf<String?>("") }
    // Runs again only when the auth state changes. It maps each auth state to the loading overlay
    // and the error dialog. errorType is 0 when there is no error, 3 for Error, 1 for
    // ServerNotFoundError, 2 for both UnauthorizedError and PolicyViolationError, and 4 for any
    // other state.
    LaunchedEffect(authUiState) {
        Log.d("TAG", "uiState3: ${authUiState}")
        when (authUiState) {
            is AuthUiState.Loading -> {
                isLoading = true
                errorMessage = null
                errorType = 0
                errorTitle = ""
            }
            is AuthUiState.Success -> {
                isLoading = false
                errorMessage = null
                errorType = 0
                errorTitle = ""
            }
            is AuthUiState.Error -> {
                isLoading = false
                errorMessage = authUiState.message
                debugInfo = "Xmpp Error::: ${authUiState.message} + USERNAME : ${userName}"
                errorType = 3
                errorTitle = "Xmpp Error"
            }
            is AuthUiState.ServerNotFoundError -> {
                isLoading = false
                errorMessage = authUiState.message
                debugInfo = "ServerNotFoundError::: ${authUiState.message} + USERNAME : ${userName}"
                errorType = 1
                errorTitle = "ServerNotFoundError"
            }
            is AuthUiState.UnauthorizedError ->{
                isLoading = false
                errorMessage = authUiState.message
                debugInfo = "UnauthorizedError::: ${authUiState.message} + USERNAME : ${userName}"
                errorType = 2
                errorTitle = "UnauthorizedError"
            }
            is AuthUiState.PolicyViolationError -> {
                isLoading = false
                errorMessage = authUiState.message
                // This branch logs the chat username of the current BUser instead of userName, so the
                // two can differ.
                debugInfo = "PolicyViolationError::: ${authUiState.message} + USERNAME : ${BUser.getCurrentUser()?.chatInfo?.username}"
                errorType = 2
                errorTitle = "PolicyViolationError"
            }
            // In NotSet and Idle the loader is shown and a login is started, but only when userName
            // passes isValidJid and password is non-empty. If either check fails, no login is started
            // and the loader is hidden. errorMessage is not reset here, so
            // a dialog that is already showing remains.
            AuthUiState.NotSet, AuthUiState.Idle -> {
                isLoading = userName.isValidJid() && password.isNotEmpty()
                errorTitle = ""
                errorType = 0
                if (userName.isValidJid() && password.isNotEmpty()) {
                    onLoginClick(userName, password)
                }
            }
            else -> {
                isLoading = false
                errorMessage = "Something wrong happened"
                errorType = 4
                debugInfo = "UnkownError::: USERNAME : ${BUser.getCurrentUser()?.chatInfo?.username}"
                errorTitle = "Something wrong happened"
            }
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
        val selectedTab = remember { mutableStateOf(0) }
        // The initial category is the first entry whose isSelected() is 1, else the first entry,
        // else 0 for a null or empty list. remember has no key, so a later change to homePageList
        // does not reset it.
        val selectedCategoryId = remember { mutableStateOf(homePageList?.firstOrNull { it.selected == 1 }?.id ?: homePageList?.firstOrNull()?.id ?: 0) }
        // The name uses the same fallback chain as the id and ends at an empty string, so the id
        // and name start out describing the same entry.
        val selectedCategoryName = remember { mutableStateOf(homePageList?.firstOrNull { it.selected == 1 }?.displayName ?: homePageList?.firstOrNull()?.displayName ?: "") }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                conversationsTopBar()
            },
            containerColor = Color.Transparent
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The bottom content padding leaves 100dp of empty space after the last item.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    contentPadding = PaddingValues(bottom = 100.dp)
                ) {

                    conversationsListContent(
                        uiState = uiState,
                        scrollBehavior = scrollBehavior,
                        homePageList = homePageList,
                        selectedCategoryId = selectedCategoryId,
                        onCategorySwitched = onCategorySwitched,
                        selectedCategoryName = selectedCategoryName,
                        selectedTab = selectedTab,
                        onGroupCatSelect = onGroupCatSelect,
                        navigateToChat = navigateToChat,
                        innerPadding = innerPadding,
                        callAction = callAction
                    )

                }
            }
        }


        // Declared after the Scaffold so it draws on top of it. Every error branch sets isLoading
        // to false, so the loader and the error dialog are not meant to show together.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White)
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Connect to chat server",
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = Color.Yellow,
                        strokeWidth = 3.dp
                    )
                }
            }
        }

        // Declared last, so the dialog draws above both the list and the loader.
        if (errorMessage != null) {
            // This call runs in an effect keyed on the error details, so it runs once per error
            // rather than on each recomposition.
            LaunchedEffect(errorMessage, debugInfo) {
                FirebaseCrashlytics.getInstance().recordException(CustomLogException(null, debugInfo, null))
            }
            ChatDownDialog(
                message = errorMessage ?: "You are not authorized",
                onGetHelpClick = {
                    callSupport()
                    fireErrorEvent(errorTitle ?: "XMPP ERROR", errorMessage ?: "Something went wrong", "Call Support")
                },
                onContinueClick = {
                    continueShoping()
                    fireErrorEvent(errorTitle ?: "XMPP ERROR", errorMessage ?: "Something went wrong", "Continue Shopping")
                }
            )
        }

    }
}

@Composable
fun CategoryFilterSection(categories: List<Category>, selectedId: Int, onCategorySelected: (Category) -> Unit) {
    Spacer(Modifier.height(6.dp))
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(
            items = categories
        ) { category ->
            FilterChip(
                category = category,
                selected = selectedId == category.id,
                onClick = { onCategorySelected(category) }
            )
        }
    }
}


@Composable
fun FilterChip(category: Category, selected: Boolean, onClick: () -> Unit) {
    val dynamicBorder = if (selected) {
        BorderStroke(2.dp, Color(0xFFFFD700))
    } else {
        BorderStroke(1.dp, Color(0xFFEAEAEA))
    }
    // 50 is a percent, so the corners form a pill for any chip width.
    val shape = RoundedCornerShape(50)
    // This is remembered so the same source survives recomposition. With indication null, a tap
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Surface(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .wrapContentHeight()
            .wrapContentWidth()
            .height(42.dp),
        shape = shape,
        color = Color.White,
        border = dynamicBorder
    ) {
        Text(
            text = category.title ?: "All",
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .padding(top = 2.dp),
            color = Color.Black,
            fontSize = 16.sp,
            maxLines = 1,
            style = TextStyle(
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Light
            )
        )
    }
}

/**
 * A null categoryId returns the list unchanged. Otherwise a conversation is kept only when some
 * super-category holds a category with that id. Null super-category or category lists count as no
 * match.
 */
internal fun List<Conversation>.filterByCategory(categoryId: Int?): List<Conversation> {
    return if (categoryId == null) {
        this
    } else {
        this.filter { conversation ->
            conversation.superCategories?.any { superCategory ->
                superCategory.categories?.any { it.id == categoryId } == true
            } == true
        }
    }
}

@Composable
fun CategorySection(profiles: List<Conversation>, navigateToChat: (Conversation) -> Unit, callAction: (Long) -> Unit, categoryId: Int) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every row is composed at once, not lazily. An 8dp gap follows each row, including the
        // last.
        profiles.forEach { profile ->
            ProfileRow(profile,categoryId, navigateToChat, callAction)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}


@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProfileRow(profile: Conversation, categoryId: Int, navigateToChat: (Conversation) -> Unit, callAction: (Long) -> Unit) {
    val context = LocalContext.current
    // The whole row opens the chat. Its border radius of 45dp is larger than half the 70dp height,
    // so the ends are fully round.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .height(70.dp)
            .border(0.5.dp, Color(0xFFE4E4E4), RoundedCornerShape(45.dp))
            .clickable { navigateToChat(profile) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The remote image is used only for a non-null, non-empty URL. Otherwise the thumb shows
        // profile.firstLetter.
        if (!profile.imageUrl.isNullOrEmpty()) {
            GlideImage(
                model = profile.imageUrl,
                contentDescription = "Profile Picture",
                modifier = Modifier
                    .padding(8.dp)
                    .background(Color.White)
                    .clip(CircleShape)
                    .border(1.dp, Color.White, CircleShape)
                    .size(50.dp),
                contentScale = ContentScale.Crop
            )
        } else {
            ContactThumb(
                modifier = Modifier
                    .padding(4.dp)
                    .background(Color.White)
                    .clip(CircleShape)
                    .border(1.dp, Color.White, CircleShape)
                    .size(60.dp),
                firstLetter = profile.firstLetter
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = profile.name,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(900)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The icon has its own clickable, so taps on it reach only that handler and do not
                // reach the row's navigateToChat.
                Icon(
                    imageVector = Icons.Filled.Call,
                    contentDescription = "Call Icon",
                    modifier = Modifier
                        .size(22.dp)
                        .clickable {
                            // phone is a Long, so it is validated as its decimal string.
                            // callAction receives the raw Long only when validation passes;
                            // otherwise the user sees a toast.
                            if (Methods.isValidPhoneNumber(profile.phone.toString())) {
                                callAction(profile.phone)
                            } else {
                                Toast.makeText(
                                    context,
                                    "Invalid phone number",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        },
                    tint = Color(0xFFE57373)
                )
            }

            // This joins the titles of the categories under the super-category whose id equals
            // categoryId. For example, titles "Sports", null and "Formal" give "Sports, , Formal".
            // The result is empty when no super-category matches or its list is null.
            val categories = profile.superCategories?.find { it.id == categoryId }?.categories?.joinToString(", ") { it.title ?: "" } ?: ""

            // The subtitle and its spacer appear only when Methods.valid accepts the joined
            // string.
            if (Methods.valid(categories)) {
                Spacer(modifier = Modifier.height(4.dp))
                // This recomputes the same string as categories above, so both must change
                // together.
                Text(
                    text = profile.superCategories?.find { it.id == categoryId }?.categories?.joinToString(", ") { it.title ?: "" }?: "",
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    color = Color(0xFF555555),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(bottom = 3.dp)
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.profile_chat_icon),
                contentDescription = "Chat Icon",
                modifier = Modifier
                    .size(32.dp)
                    .align(alignment = Alignment.Center)
            )

            // The badge appears only for a count above 0. The offset shifts it 24dp left and 8dp
            // up from the top-end corner of the 40dp box.
            if (profile.unreadMessagesCount > 0) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = (-24).dp, y = (-8).dp)
                        .background(Color(0xFF2EC885), CircleShape)
                        .size(22.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = profile.unreadMessagesCount.toString(),
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

@Composable
fun NoDataScreen(
    modifier: Modifier = Modifier,
    message: String = "No conversations available",
    onActionClick: (() -> Unit)? = null
) {
    // Padding is applied before the background, so the 16dp margin is not painted white.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.no_data_product_list_image),
            contentDescription = "No Data",
            modifier = Modifier.size(200.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = message,
            color = Color.Gray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The button is shown only when a callback is given.
        if (onActionClick != null) {
            Button(
                onClick = onActionClick,
                content = conversationsNoDataButtonContent,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Blue)
            )
        }
    }
}

@Composable
fun ConversationsRoute(
    userName: String = "",
    password: String = "",
    context: Context?,
    navigateToChat: (Conversation) -> Unit,
    callSupport: () -> Unit,
    fireErrorEvent: (String, String, String) -> Unit,
    onGroupCatSelect: (String, String) -> Unit,
    onCategorySwitched: (ConversationsViewModel, HomePageEntity) -> Unit,
    continueShoping: () -> Unit,
    conversationsViewModel: ConversationsViewModel = hiltViewModel(),
    authViewModel: io.github.zohrevand.dialogue.feature.auth.AuthViewModel = hiltViewModel(),
    homePageList: ArrayList<HomePageEntity>?,
    callAction: (Long) -> Unit
) {
    // The preferences are read lazily on first access. If the app context is null, the file name
    // falls back to the literal package name.
    val preferences: SharedPreferences? by lazy {
        Methods.getSharedPreferences(
            context,
            BriteTroApplication.getAppContext()?.packageName  ?: "com.britetro.bizcrum",
            android.content.Context.MODE_PRIVATE
        )
    }
    // When refreshImmediately is true, initialize runs on every composition of this route and the
    // 30-minute throttle is skipped. The stored next sync time is not updated in that case.
    val refreshImmediately = preferences?.getBoolean("refreshImmediately", false) ?: false
    if (refreshImmediately) {
        conversationsViewModel.initialize("conversation-screen")
    } else {
        val currentTime = System.currentTimeMillis()
        // The sync is due only when the stored time is strictly before now. A missing preferences
        // object reads as 0, so the sync runs.
        val nextSyncTime = preferences?.getLong("nextSyncConversationCallTime", 0) ?: 0L
        if (nextSyncTime < currentTime) {
            conversationsViewModel.initialize("conversation-screen")

            // The next allowed sync is set to now plus 1800000 ms, which is 30 minutes. A stored
            // value of 0 (the default) is always earlier than now, so the first visit always
            // syncs.
            preferences?.edit()?.putLong("nextSyncConversationCallTime", currentTime + 1800000)?.apply() // 30 minutes
            Log.d(
                "TAG",
                "Conversation RM list Synced"
            )
        }
    }
    // Both states are collected only while the lifecycle is at least started.
    val uiState by conversationsViewModel.uiState.collectAsStateWithLifecycle()
    val authUiState by authViewModel.uiState.collectAsStateWithLifecycle()

    ConversationsScreen(
        userName = userName,
        password = password,
        uiState = uiState,
        navigateToChat = navigateToChat,
        onLoginClick = authViewModel::login,
        homePageList = homePageList,
        authUiState = authUiState,
        callSupport = callSupport,
        callAction = callAction,
        onCategorySwitched = { homePageEntity -> onCategorySwitched(conversationsViewModel, homePageEntity) },
        continueShoping = continueShoping,
        fireErrorEvent= fireErrorEvent,
        onGroupCatSelect = onGroupCatSelect
    )
}
