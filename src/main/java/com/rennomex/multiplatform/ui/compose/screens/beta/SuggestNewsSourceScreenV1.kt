/*
 * Renders a screen where the user types a news-source query, browses matching interests from the
 * view model and can submit the typed text as a new source suggestion. Each keystroke is stored in
 * local state and passed to model.startSearch, and the screen redraws from the model's uiState,
 * dialog and snackBarMessage state flows. The list asks for more results through OnBottomReached
 * while the Content state reports hasMore. Row actions either leave the screen through the
 * caller's callbacks or call the model, which drives the follow/more-info dialog. A second dialog
 * handles a subscription requirement. Each snackbar message is shown once and then cleared in the
 * model.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.EmptyScreenWithSubtextV1
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.discover.DiscoverInterestMenuDialogV1Compose
import com.rennomex.multiplatform.ui.compose.profile.BaseBottomDialogCompose
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.compose.search.SearchInterestV1Composable
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.viewmodel.SuggestNewsSourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateSuggest
import com.rennomex.multiplatform.ui.views.GroundUiItem

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.search_source_hint_v1
import obdebex.ground_multiplatform.generated.resources.search_suggested_sources_description_v1
import obdebex.ground_multiplatform.generated.resources.sources_available_extensions
import obdebex.ground_multiplatform.generated.resources.sources_available_text
import obdebex.ground_multiplatform.generated.resources.sources_in_available_extensions
import obdebex.ground_multiplatform.generated.resources.sources_in_available_text
import obdebex.ground_multiplatform.generated.resources.suggest_news_source

import kotlinx.collections.immutable.persistentMapOf

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Builds the LazyColumn key for a row. An Interest gets a string key made from its id, so id "42"
 * becomes "i42". Any other item falls back to its hashCode, an Int. Keys must be unique within the
 * list, so two Interests with the same id would give two rows the same key. The index parameter
 * does not affect the result.
 */
fun itemKey(index: Int, item: Any) =
  if (item is Interest) {
    "i${item.id}"
  } else {
    item.hashCode()
  }

/**
 * Only onSourceAdded receives an interest id, whether from a row click or from the dialog's
 * open-feed action. The top-bar back action frees focus and hides the keyboard before calling
 * back. onFeedback runs only when a signed-in user exists, and onSubscriptionTier receives the
 * tier from a SubscriptionRequired dialog.
 */
@Composable
fun SuggestNewsSourceScreenV1(
  model: SuggestNewsSourceViewModel,
  environment: MultiplatformEnvironment = koinInject(),
  logger: MultiplatformLogger = koinInject(),
  back: () -> Unit,
  onSourceAdded: (id: String) -> Unit,
  onFeedback: (String, AuthUser) -> Unit,
  onSubscriptionTier: (id: String) -> Unit,
) {
  // With enterAlways, scrolling the list up collapses the top bar and any downward scroll brings
  // it back. The Scaffold's nestedScroll modifier is what carries the list's scroll events to this
  // behavior.
  val topAppBarScrollBehavior =
    TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

  // These objects are remembered so that recomposition does not recreate them. The focus requester
  // is attached to the search field and freed on back, and the list state is read by both the
  // keyboard effect and the bottom-reached pager.
  val snackbarHostState = remember { SnackbarHostState() }
  val searchFieldFocusRequester = remember { FocusRequester() }
  val searchResultsListState = rememberLazyListState()

  // The query is held here rather than in the model, and it is the single value behind the field
  // text, the clear icon and the submit button's enabled state. It uses remember, not
  // rememberSaveable, so it starts empty again whenever this composable re-enters composition.
  var searchString by remember { mutableStateOf("") }
  // The controller can be null, which is why every call to it uses ?.
  val softKeyboard = LocalSoftwareKeyboardController.current

  Scaffold(
    modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
    topBar = {
      SettingsCollapsingTopBarV1Compose(
        stringResource(Res.string.suggest_news_source),
        topAppBarScrollBehavior,
        onNavigateBack = {
          searchFieldFocusRequester.freeFocus()
          softKeyboard?.hide()
          back.invoke()
        }
      )
    },
    snackbarHost = {
      GroundSnackbarHost(state = snackbarHostState)
    },
    containerColor = MaterialTheme.colorScheme.background,
  ) { paddingValues ->
    val state by model.uiState.collectAsState()
    // Any value other than an Interest or a SubscriptionRequired, null included, shows no dialog
    // in the when block below.
    val dialogState by model.dialog.collectAsState()
    val snackMessage by model.snackBarMessage.collectAsState()

    // The effect is keyed on the message's time, so a new message with a new time restarts it even
    // if its text matches the previous one.
    snackMessage?.let { it ->
      LaunchedEffect(it.time) {
        showSnackBar(
          snackbarHostState,
          it.message,
          it.action,
          {},
        )
        // Clearing sets snackMessage to null, which removes this effect from composition. For that
        // reason it runs as the effect's last step, after showSnackBar.
        model.clearSnackMessages()
      }
    }

    // The Box holds the main column and, after it, the dialog branches, which depend only on
    // dialogState.
    Box(
      modifier = Modifier.padding(paddingValues),
      contentAlignment = Alignment.TopStart,
    ) {
      // imePadding lifts the whole column above the soft keyboard, so the search field and submit
      // button at its bottom stay visible while typing.
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth().imePadding()
      ) {
        // The state is copied into a local val so that each branch can smart-cast it to its
        // subtype.
        when (val screenState = state) {
          is UiStateSuggest.Loading -> {
            // weight(1f) lets this fill the space above the search field and button, which keeps
            // them pinned at the bottom.
            LoadingScreen(
              modifier = Modifier.fillMaxWidth().weight(1f),
            )
          }

          is UiStateSuggest.Content -> {
            // The effect reruns each time the first visible index changes. Item 0 is the header
            // block, so the keyboard stays open while the header is on screen and hides once the
            // list shows index 1 or more at the top.
            LaunchedEffect(searchResultsListState.firstVisibleItemIndex) {
              // Check if LazyColumn is at the top; hide the keyboard when scrolling starts
              if (searchResultsListState.firstVisibleItemIndex != 0) {
                softKeyboard?.hide()
              }
            }

            // weight(1f) gives the list all the height left over after the divider, field and
            // button.
            LazyColumn(
              state = searchResultsListState,
              modifier = Modifier.fillMaxWidth()
                .weight(1f),
            ) {

              // searched interests
              item {
                // Both header texts switch wording together on one check: one pair of strings when
                // searchResults has entries, another pair when it is empty.
                Text(
                  modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                  text = stringResource(
                    if (screenState.searchResults.isNotEmpty()) {
                      Res.string.sources_in_available_text
                    } else {
                      Res.string.sources_available_text
                    }
                  ),
                  style = MaterialTheme.getGroundTypography().sectionTitleMd,
                  color = MaterialTheme.getGroundColors().typography_labels_label_primary_normal,
                )
                Text(
                  modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
                  text = stringResource(
                    if (screenState.searchResults.isNotEmpty()) {
                      Res.string.sources_in_available_extensions
                    } else {
                      Res.string.sources_available_extensions
                    }
                  ),
                  style = MaterialTheme.getGroundTypography().bodySubtext,
                  color = MaterialTheme.getGroundColors().typography_normal_text_normal_low,
                )
              }

              // Only Interest items draw content here. Any other item type leaves an empty row,
              // because the when block has no other branch. contentType lets Compose reuse row
              // compositions among GroundUiItems of the same type and groups every other item
              // under null.
              itemsIndexed(
                screenState.searchResults,
                key = { index, item -> itemKey(index, item) },
                contentType = { _, item ->
                  if (item is GroundUiItem) item.type else null
                },
                itemContent = { _, item ->
                  fun onInterestClick(interest: Interest) {
                    // A row click hides the keyboard, records an open event tagged "AddSource" and
                    // then hands the interest id to the caller, which leaves the list as it is.
                    softKeyboard?.hide()
                    logger.trackOpenInterest(interest.name, "AddSource")
                    onSourceAdded.invoke(interest.id)
                  }

                  fun onMoreInfoClick(interest: Interest) {
                    // This only asks the model for a dialog. The interest menu appears when
                    // model.dialog holds an Interest.
                    softKeyboard?.hide()
                    // present interest follow dialog
                    model.showInterestDialog(interest)
                  }

                  fun onFollowClick(interest: Interest) {
                    // The keyboard is hidden first so it does not cover the list after a follow
                    // from a search row.
                    softKeyboard?.hide()
                    logger.followInterest(interest.name, entryPoint = "Search")
                    // follow, since it comes from the search list
                    model.followInterest(interest, following = true)
                  }

                  when (item) {
                    is Interest -> {
                      // The following tap is routed to the more-info dialog, not straight to an
                      // unfollow. Unfollowing is only possible through that dialog's toggle.
                      SearchInterestV1Composable(
                        interest = item,
                        environment = environment,
                        onInterestClick = { interest -> onInterestClick(interest) },
                        onFollowingClick = { interest -> onMoreInfoClick(interest) },
                        onFollowClick = { interest -> onFollowClick(interest) },
                      )
                    }
                  }
                }
              )
            }

            // fetch more results on scroll
            searchResultsListState.OnBottomReached(
              buffer = 0,
              enabled = screenState.hasMore,
              onReached = {
                model.loadMoreSearchResults()
              }
            )

            // bottom line divider above input field
            if (screenState.searchResults.isNotEmpty()) {
              // With no results there is no divider, so the empty list area runs straight into the
              // search field.
              HorizontalDivider(
                modifier = Modifier.fillMaxWidth().height(1.dp),
                color = MaterialTheme.getGroundColors().strokes_opaque_stroke_min,
              )
            }
          }

          is UiStateSuggest.Error -> {
            // The retry action does not reload the search. It starts feedback instead, through
            // onErrorFeedback.
            ErrorScreen(
              painter = painterResource(screenState.placeholder),
              text = screenState.text,
              retryText = screenState.subtext,
              onRetry = { screenState.onErrorFeedback(environment, onFeedback) }
            )
          }

          is UiStateSuggest.Empty -> {
            // The subtext always comes from a fixed string resource, while the title and image
            // come from the Empty state.
            EmptyScreenWithSubtextV1(
              modifier = Modifier.fillMaxWidth().weight(1f),
              painter = painterResource(screenState.placeholder),
              title = screenState.text,
              subtext = stringResource(Res.string.search_suggested_sources_description_v1),
            )
          }

          // LaunchedEffect(Unit) calls back once each time this branch enters composition. Unlike
          // the top-bar back, it neither frees focus nor hides the keyboard.
          UiStateSuggest.Finish -> LaunchedEffect(Unit) { back() }
        }

        // search input field
        OutlinedTextField(
          value = searchString,
          colors = OutlinedTextFieldDefaults.colors(
            unfocusedTextColor = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
            focusedTextColor = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = MaterialTheme.getGroundColors().buttons_secondary_secondary_default,
            cursorColor = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
            focusedBorderColor = MaterialTheme.getGroundColors().strokes_opaque_stroke_max,
            unfocusedBorderColor = MaterialTheme.getGroundColors().strokes_opaque_stroke_min,
            focusedLabelColor = Color.Transparent,
            unfocusedLabelColor = Color.Transparent,
            disabledLabelColor = Color.Transparent,
            focusedPlaceholderColor = MaterialTheme.getGroundColors().typography_normal_text_normal_medium,
            unfocusedPlaceholderColor = MaterialTheme.getGroundColors().typography_normal_text_normal_medium,
            focusedSupportingTextColor = Color.Transparent,
            unfocusedSupportingTextColor = Color.Transparent,
            disabledSupportingTextColor = Color.Transparent,
          ),
          onValueChange = {
            searchString = it
            model.startSearch(it)
          },
          singleLine = true,
          maxLines = 1,
          isError = false,
          trailingIcon = {
            if (searchString.isNotEmpty()) {
              // The clear icon is shown only while the query has at least one character.
              Icon(
                modifier = Modifier.background(
                  MaterialTheme.getGroundColors().buttons_secondary_secondary_default,
                  CircleShape
                ).clickable {
                  // Both resets are needed because the query lives here while the results live in
                  // the model; clearing only one would leave the field and the list out of step.
                  searchString = ""
                  model.clearSearch()
                },
                painter = painterResource(Res.drawable.ic_m_close_small),
                contentDescription = "Clear search string",
                tint = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
              )
            }
          },
          textStyle = MaterialTheme.getGroundTypography().bodyNormal,
          placeholder = searchSourceHintLambda,
          shape = RoundedCornerShape(8.dp),
          modifier = Modifier.digestAudioPlayerBottomAnchor().fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp)
            .focusRequester(searchFieldFocusRequester),
          keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
          ),
        )

        // Submit the suggested source
        Button(
          onClick = {
            if (searchString.isNotEmpty()) {
              // The button is enabled only when the query is not blank, so a whitespace-only query
              // like "  " cannot be sent by tapping. The text is submitted exactly as typed, so "
              // bbc " keeps its spaces.
              softKeyboard?.hide()
              model.submitSource(searchString)
            }
          },
          modifier = Modifier.digestAudioPlayerBottomAnchor()
            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 8.dp).fillMaxWidth()
            .height(48.dp),
          colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.getGroundColors().fills_normal_fill_normal_max,
            contentColor = MaterialTheme.getGroundColors().typography_normal_invert_text_invert_max,
            disabledContainerColor = MaterialTheme.getGroundColors().fills_normal_fill_normal_max,
            disabledContentColor = MaterialTheme.getGroundColors().typography_normal_invert_text_invert_max.copy(
              alpha = 0.4f
            ),
          ),
          enabled = searchString.isNotBlank(),
          contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
          shape = RoundedCornerShape(CornerSize(12.dp)),
          content = sendSuggestionContent,
        )

      }

      // Display dialog for Interest follow / unfollow and more info
      when (val dialog = dialogState) {
        is Interest -> {
          // The dialog's follow toggle only ever unfollows (following = false). Following from the
          // list uses following = true instead. onOpenFeed opens the interest through onSourceAdded, the
          // same callback a plain row click uses.
          DiscoverInterestMenuDialogV1Compose(
            dialog,
            onDismiss = {
              model.clearDialogs()
            },
            onOpenFeed = { interest ->
              logger.logAmplitudeEvent(
                "Interest-Open",
                persistentMapOf("EntryPoint" to "Search", "Interest" to interest.name)
              )
              onSourceAdded.invoke(interest.id)
            },
            onToggleFollow = { interest ->
              logger.unfollowInterest(interest.name, entryPoint = "Search")
              model.followInterest(interest, following = false)
            }
          )
        }

        is SubscriptionRequired -> {
          // The primary tap sends the dialog's tier to the caller, then clears pending snack
          // messages and the dialog. A plain dismiss only clears the dialog.
          BaseBottomDialogCompose(
            dialog.title,
            dialog.text,
            dialog.action,
            dialog.cancel,
            onDismiss = {
              model.clearDialogs()
            },
            onPrimaryButtonTap = {
              onSubscriptionTier.invoke(dialog.tier)
              model.clearSnackMessages()
              model.clearDialogs()
            },
          )
        }
      }
    }
  }
}

/**
 * Starts feedback for an error, addressed to the feedback email in the error's configuration.
 */
private fun UiStateSuggest.Error.onErrorFeedback(
  environment: MultiplatformEnvironment,
  onFeedback: (String, AuthUser) -> Unit
) {
  // With no stored user the let block is skipped, so tapping retry does nothing at all.
  val authUser = environment.appPreferences.user
  authUser?.let {
    onFeedback.invoke(this.configuration.feedbackEmail, authUser)
  }
}

/**
 * As a top-level value, this is one lambda instance shared by every composition. The button label
 * reuses the screen title string.
 */
private val sendSuggestionContent: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(Res.string.suggest_news_source),
    style = MaterialTheme.getGroundTypography().bodyNormal,
  )
}
