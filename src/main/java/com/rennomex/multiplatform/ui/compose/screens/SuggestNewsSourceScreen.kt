/*
 * Shows a screen where the user types the name of a news source, sees matching interests while
 * typing, and sends the text as a suggestion. The view model's uiState flow chooses the body shown
 * above the input: loading, empty, error, a paged result list, or a finished state that closes the
 * screen. The text field, divider and send button sit below every body. Each keystroke goes to
 * startSearch, and the send button passes the typed text to submitSource. Separate dialog and
 * snackBarMessage flows overlay an interest menu or a subscription sheet and show passing
 * messages, while navigation and subscription go out to the caller through the callback
 * parameters.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import kotlinx.collections.immutable.persistentMapOf
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.EmptyScreenWithSubtext
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.discover.DiscoverInterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.BaseBottomDialogCompose
import com.rennomex.multiplatform.ui.compose.search.SearchInterestComposable
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.viewmodel.SuggestNewsSourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateSuggest
import com.rennomex.multiplatform.ui.views.GroundUiItem
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.send_suggestion
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.sources_available_extensions
import obdebex.ground_multiplatform.generated.resources.sources_available_text
import obdebex.ground_multiplatform.generated.resources.sources_in_available_extensions
import obdebex.ground_multiplatform.generated.resources.sources_in_available_text
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon

/**
 * environment and logger default to Koin-injected instances, so callers usually pass only the
 * model and the four callbacks. onFeedback receives errorState.configuration.feedbackEmail as its
 * first argument.
 */
@Composable
fun SuggestNewsSourceScreen(
    model: SuggestNewsSourceViewModel,
    environment: MultiplatformEnvironment = koinInject(),
    logger: MultiplatformLogger = koinInject(),
    onBack: () -> Unit,
    onInterestSelected: (String) -> Unit,
    onFeedback: (feedback: String, user: AuthUser) -> Unit,
    onSubscribe: (tier: String) -> Unit,
) {
    val topBarState = rememberTopAppBarState()
    // Pinned behaviour keeps the bar in place. It is linked to the Scaffold's nestedScroll so list
    // scrolling can switch the bar to scrolledContainerColor, which here equals the normal
    // background.
    val appBarScrollBehaviour = TopAppBarDefaults.pinnedScrollBehavior(topBarState)

    // Remembered so the same host and its message queue survive recomposition, since the snackbar
    // effect inside the content shows messages through it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Attached to the search field and released in the back action before the screen is left.
    val focusRequester = remember { FocusRequester() }
    // Created above the state switch so the scroll position is kept when uiState changes. The
    // LazyColumn, the keyboard-hiding effect and the paging trigger all share it.
    val listState = rememberLazyListState()

    // The query lives only here, with remember rather than rememberSaveable, so it lasts only
    // while this composable stays in composition.
    val query = remember { mutableStateOf("") }
    // Can be null when no keyboard controller is available, which is why every hide call uses ?.
    val softwareController = LocalSoftwareKeyboardController.current

    Scaffold(
        modifier =
            Modifier
                .nestedScroll(
                    connection = appBarScrollBehaviour.nestedScrollConnection,
                ),
        topBar = {
            val appBarColors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    scrolledContainerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                )
            Box(contentAlignment = Alignment.TopStart) {
                // The title is empty and only the back icon is shown. Its click frees the field's
                // focus and hides the keyboard before calling onBack, so the keyboard is not left
                // over the screen being returned to.
                CenterAlignedTopAppBar(
                    title = {},
                    navigationIcon = {
                        val backClick = {
                            focusRequester.freeFocus()
                            softwareController?.hide()
                            onBack()
                        }
                        IconButton(onClick = backClick) {
                            Icon(
                                painter = painterResource(Res.drawable.ic_m_back_icon),
                                contentDescription = stringResource(Res.string.back),
                                tint = MaterialTheme.colorScheme.onBackground,
                            )
                        }
                    },
                    colors = appBarColors,
                )
            }
        },
        snackbarHost = {
            GroundSnackbarHost(snackbarHostState)
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { scaffoldPadding ->
        val uiState by model.uiState.collectAsState()
        // The value is either an Interest, which opens the menu sheet, or a SubscriptionRequired,
        // which opens the paywall sheet. Any other value, including null, shows no dialog (see the
        // when at the bottom).
        val dialogMessage by model.dialog.collectAsState()
        val snackBarMessage by model.snackBarMessage.collectAsState()
        snackBarMessage?.let {
            // Keyed by the message's time, so a new message with a different time restarts the
            // effect. Recomposing with the same message does not show it again.
            LaunchedEffect(it.time) {
                showSnackBar(snackbarHostState, 
                    text = it.message,
                    action = it.action,
                ) {}
                // Runs inside the effect once showSnackBar returns, telling the model the current
                // message has been handled.
                model.clearSnackMessages()
            }
        }
        // A Box rather than a plain column, so the top divider and the dialogs declared after the
        // Column are drawn over it.
        Box(
            modifier = Modifier.padding(scaffoldPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // imePadding lifts the column above the soft keyboard, so the field and the send
            // button stay visible while typing.
            Column(
                modifier =
                    Modifier.fillMaxWidth().imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each branch casts uiState explicitly because a delegated (by) property cannot be
                // smart-cast.
                when (uiState) {
                    is UiStateSuggest.Loading -> {
                        // weight(1f) lets the body take the height left over, which keeps the
                        // divider, field and button pinned to the bottom.
                        LoadingScreen(modifier = Modifier.fillMaxWidth().weight(1f))
                    }

                    is UiStateSuggest.Empty -> {
                        val emptyState = uiState as UiStateSuggest.Empty
                        EmptyScreenWithSubtext(
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            painter = painterResource(emptyState.placeholder),
                            text = emptyState.text,
                            subtext = emptyState.subtext,
                        )
                    }

                    is UiStateSuggest.Error -> {
                        val errorState = uiState as UiStateSuggest.Error
                        ErrorScreen(
                            painter = painterResource(errorState.placeholder),
                            text = errorState.text,
                            retryText = errorState.subtext,
                            onRetry = {
                                environment.appPreferences.user?.let {
                                    // The error screen's retry action sends feedback instead of
                                    // reloading. If appPreferences.user is null, tapping it does
                                    // nothing.
                                    onFeedback(errorState.configuration.feedbackEmail, it)
                                }
                            },
                        )
                    }

                    is UiStateSuggest.Content -> {
                        val content = uiState as UiStateSuggest.Content
                        // Chooses the heading strings. With an empty result list the general
                        // available-sources texts show; with, say, three matching interests the
                        // in-available variants show instead.
                        val isSourceSearch = content.searchResults.isNotEmpty()
                        // Re-runs whenever the first visible index changes. Scrolling from index 0
                        // to 1 hides the keyboard, and scrolling back to 0 does not show it again.
                        LaunchedEffect(listState.firstVisibleItemIndex) {
                            if (listState.firstVisibleItemIndex != 0) {
                                softwareController?.hide()
                            }
                        }

                        Text(
                            text = stringResource(if (isSourceSearch) Res.string.sources_in_available_text else Res.string.sources_available_text),
                            modifier = Modifier.padding(start = 12.dp, top = 14.dp, end = 12.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                            style =
                                TextStyle(
                                    fontSize = 26.sp,
                                    fontWeight = FontWeight(680),
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                    lineHeight = 26.4.sp,
                                ),
                        )

                        Text(
                            text = stringResource(if (isSourceSearch) Res.string.sources_in_available_extensions else Res.string.sources_available_extensions),
                            modifier =
                                Modifier
                                    .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 14.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                            style =
                                TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                    lineHeight = 16.4.sp,
                                ),
                        )

                        // Shares the weight with nothing else in this branch, so the list fills
                        // the space between the two headings and the bottom controls.
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            state = listState,
                        ) {
                            // Interests are keyed "i" plus their id, so keys stay stable when
                            // pages are appended. Other items use their Int hashCode and render
                            // nothing. Two interests with the same id in searchResults would
                            // produce duplicate keys, which LazyColumn does not accept.
                            // contentType is null for items that are not a GroundUiItem.
                            itemsIndexed(
                                items = content.searchResults,
                                key = { index, item ->
                                    when (item) {
                                        is Interest -> "i${item.id}"
                                        else -> item.hashCode()
                                    }
                                },
                                contentType = { _, item -> (item as? GroundUiItem)?.type },
                            ) { _, item ->
                                when (item) {
                                    is Interest ->
                                        SearchInterestComposable(
                                            interest = item,
                                            environment = environment,
                                            onInterestClick = {
                                                softwareController?.hide()
                                                logger.trackOpenInterest(it.name, "AddSource")
                                                onInterestSelected(it.id)
                                            },
                                            onMenuClick = {
                                                softwareController?.hide()
                                                model.showInterestDialog(it)
                                            },
                                            onFollowClick = {
                                                softwareController?.hide()
                                                logger.followInterest(it.name, "Search")
                                                model.followInterest(it, following = true)
                                            },
                                        )
                                    else -> {}
                                }
                            }
                        }
                        // Asks the model for the next page only while content.hasMore is true.
                        // Once the model reports no more results, reaching the bottom no longer
                        // calls loadMoreSearchResults.
                        listState.OnBottomReached(0, enabled = content.hasMore) {
                            model.loadMoreSearchResults()
                        }
                    }

                    // The suggestion flow is done, so the screen closes itself.
                    UiStateSuggest.Finish -> LaunchedEffect(Unit) { onBack() }
                }

                // Marks the boundary between the state-dependent body and the suggestion input,
                // which is shown in every state.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().height(1.dp),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )

                // Every change updates the local query and is forwarded to startSearch, including
                // deletions down to an empty string. Typing "bb" calls startSearch("b") and then
                // startSearch("bb").
                OutlinedTextField(
                    value = query.value,
                    onValueChange = {
                        query.value = it
                        model.startSearch(it)
                    },
                    modifier =
                        Modifier
                            .digestAudioPlayerBottomAnchor()
                            .fillMaxWidth()
                            .padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 12.dp)
                            .focusRequester(focusRequester),
                    textStyle =
                        TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 18.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            lineHeight = 18.sp,
                        ),
                    placeholder = {},
                    keyboardOptions =
                        KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next,
                        ),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(),
                )

                // The button is never disabled. An empty query only turns it to outlineVariant,
                // and the click does nothing. After the user types "x", it switches to
                // onBackground and the click submits.
                Button(
                    modifier =
                        Modifier
                            .digestAudioPlayerBottomAnchor()
                            .padding(12.dp)
                            .fillMaxWidth()
                            .height(44.dp),
                    onClick = {
                        if (query.value.isNotEmpty()) {
                            // Hides the keyboard before submitting so any resulting state or
                            // snackbar is not covered.
                            softwareController?.hide()
                            // The raw field text is passed as typed, without trimming. The field
                            // is not cleared here, so the text stays after submitting.
                            model.submitSource(query.value)
                        }
                    },
                    shape = RoundedCornerShape(CornerSize(40.dp)),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = if (query.value.isEmpty()) MaterialTheme.colorScheme.outlineVariant else MaterialTheme.colorScheme.onBackground,
                        ),
                    contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                ) {
                    Text(
                        text = stringResource(Res.string.send_suggestion),
                        style =
                            TextStyle(
                                color = MaterialTheme.colorScheme.background,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(680),
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                lineHeight = 24.sp,
                            ),
                    )
                }
            }

            // Drawn after the Column and aligned to TopCenter, so this 1dp line lies over the top
            // edge of the body, just under the app bar.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().height(1.dp).align(Alignment.TopCenter),
                color = MaterialTheme.colorScheme.outlineVariant,
            )

            // Placed last in the Box so whichever dialog the model sets is drawn above the whole
            // screen. Clearing the dialog in the model removes it.
            when (dialogMessage) {
                is Interest -> {
                    // Dismissing the sheet calls clearDialogs, so the dialog flow no longer holds
                    // this interest and the sheet is removed.
                    DiscoverInterestMenuDialogCompose(
                        interest = dialogMessage as Interest,
                        onDismiss = { model.clearDialogs() },
                        onUnfollow = {
                            logger.logAmplitudeEvent(
                                name = "Interest-Open",
                                properties =
                                    persistentMapOf(
                                        "EntryPoint" to "Search",
                                        "Interest" to it.name,
                                    ),
                            )
                            onInterestSelected(it.id)
                        },
                        onFollow = {
                            logger.unfollowInterest(it.name, "Search")
                            model.followInterest(it, following = false)
                        },
                    )
                }

                is SubscriptionRequired -> {
                    // Dismissing this sheet clears only the dialog. The primary tap also clears
                    // pending snack messages, after onSubscribe has received the tier.
                    val message = dialogMessage as SubscriptionRequired
                    BaseBottomDialogCompose(
                        title = message.title,
                        body = message.text,
                        primaryButtonText = message.action,
                        secondaryButtonText = message.cancel,
                        onDismiss = { model.clearDialogs() },
                        onPrimaryButtonTap = {
                            onSubscribe(message.tier)
                            model.clearSnackMessages()
                            model.clearDialogs()
                        },
                    )
                }

                else -> {
                }
            }
        }
    }
}
