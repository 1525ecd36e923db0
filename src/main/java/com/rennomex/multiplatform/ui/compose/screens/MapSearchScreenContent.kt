/*
 * Renders a search screen whose body switches on the four UiStateSearch variants: a result list, a
 * loading view, an error view and an empty view. MapSearchScreenContent builds the Scaffold,
 * snackbar and scroll state and hands them to SearchResultsContent, which fills a LazyColumn
 * through populateSearchResults. Scrolling near the bottom asks for more results, passing the
 * number already loaded. A MutableState holding the selected Interest is shared between the list
 * rows and the interest menu dialog: a row sets it, a non-null value shows the dialog, and
 * dismissing the dialog clears it. Analytics events are logged before each outward callback runs.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.EmptyScreenWithSubtext
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.discover.DiscoverInterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.search.SearchStoryComposable
import com.rennomex.multiplatform.ui.compose.search.SearchTextComposable
import com.rennomex.multiplatform.ui.compose.search.SearchTrendingComposable
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.search.SearchText
import com.rennomex.multiplatform.ui.domain.search.SearchTrendingText
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.viewmodel.UiStateSearch
import com.rennomex.multiplatform.ui.views.GroundUiItem

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap

import org.jetbrains.compose.resources.painterResource

/**
 * Entry composable that owns the state which must outlive changes of search state, so list
 * position, snackbar host and scroll behavior persist when the body switches between loading,
 * content and error.
 */
@Composable
fun MapSearchScreenContent(
  search: UiStateSearch,
  isRefreshing: Boolean,
  message: SnackBarMessage?,
  onSnackbarAction: () -> Unit,
  onRefresh: () -> Unit,
  onLoadMore: (Int) -> Unit,
  onInterestFollowChanged: (Interest, Boolean) -> Unit,
  environment: MultiplatformEnvironment,
  logger: MultiplatformLogger,
  onFeedbackRequested: ((email: String, user: AuthUser) -> Unit)?,
  onStoryClicked: ((String) -> Unit)?,
  onInterestOpenedCallback: ((String) -> Unit)?,
  containerColor: Color,
  contentPadding: PaddingValues,
  showDivider: Boolean,
  modifier: Modifier = Modifier,
  topBar: @Composable () -> Unit,
  interestRow: @Composable (
    interest: Interest,
    showDivider: Boolean,
    onInterestOpened: (Interest) -> Unit,
    onInterestFollowed: (Interest) -> Unit,
  ) -> Unit,
) {
  val snackbarHostState = remember { SnackbarHostState() }
  val keyboardController = LocalSoftwareKeyboardController.current
  // Remembered here rather than inside the Content branch, so switching to Loading and back does
  // not recreate the list state.
  val listState = rememberLazyListState()
  // Its nested scroll connection is attached to the Scaffold modifier, so scroll events from the
  // list feed this pinned behavior's app bar state.
  val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

  // The Scaffold's innerPadding, which accounts for the top bar, is applied to the body Box, while
  // contentPadding is applied inside the LazyColumn.
  Scaffold(
    containerColor = containerColor,
    topBar = topBar,
    snackbarHost = {
      GroundSnackbarHost(
        state = snackbarHostState,
        message = message,
        callback = onSnackbarAction,
      )
    },
    modifier = modifier.imePadding().nestedScroll(scrollBehavior.nestedScrollConnection),
  ) { innerPadding ->
    SearchResultsContent(
      isRefreshing = isRefreshing,
      onRefresh = onRefresh,
      search = search,
      listState = listState,
      keyboardController = keyboardController,
      contentPadding = contentPadding,
      environment = environment,
      logger = logger,
      onStoryClicked = onStoryClicked,
      interestRow = interestRow,
      onInterestFollowChanged = onInterestFollowChanged,
      onLoadMore = onLoadMore,
      onFeedbackRequested = onFeedbackRequested,
      showDivider = showDivider,
      onInterestOpenedCallback = onInterestOpenedCallback,
      innerPadding = innerPadding,
    )
  }
}

/**
 * Picks the body for the current search state and stacks the refresh indicator, the optional
 * divider and the interest dialog over it in the same Box, drawn in that order.
 */
@Composable
private fun SearchResultsContent(
  isRefreshing: Boolean,
  onRefresh: () -> Unit,
  search: UiStateSearch,
  listState: LazyListState,
  keyboardController: SoftwareKeyboardController?,
  contentPadding: PaddingValues,
  environment: MultiplatformEnvironment,
  logger: MultiplatformLogger,
  onStoryClicked: ((String) -> Unit)?,
  interestRow: @Composable (
    interest: Interest,
    showDivider: Boolean,
    onInterestOpened: (Interest) -> Unit,
    onInterestFollowed: (Interest) -> Unit,
  ) -> Unit,
  onInterestFollowChanged: (Interest, Boolean) -> Unit,
  onLoadMore: (Int) -> Unit,
  onFeedbackRequested: ((email: String, user: AuthUser) -> Unit)?,
  showDivider: Boolean,
  onInterestOpenedCallback: ((String) -> Unit)?,
  innerPadding: PaddingValues,
) {
  // Local to this composable, so the selection is lost if it leaves composition; a non-null value
  // is what makes the dialog appear.
  val selectedInterest = remember { mutableStateOf<Interest?>(null) }
  // Calls onRefresh when the user pulls past the threshold; showing the spinner afterwards depends
  // on the caller flipping isRefreshing.
  val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)

  Box(
    modifier =
      Modifier.fillMaxWidth().pullRefresh(pullRefreshState).padding(paddingValues = innerPadding),
    contentAlignment = Alignment.TopStart,
  ) {
    when (search) {
      is UiStateSearch.Content -> {
        // Keyed on the first visible index, so the effect restarts only when that index changes,
        // not on every scrolled pixel; scrolling from index 0 to 3 hides the keyboard, and
        // returning to 0 does not reopen it.
        LaunchedEffect(listState.firstVisibleItemIndex) {
          val scrolledTo = listState.firstVisibleItemIndex
          // Hide the keyboard once the list is scrolled away from the top
          if (scrolledTo != 0)
            run { keyboardController?.hide() }
        }
        LazyColumn(state = listState, contentPadding = contentPadding) {
          populateSearchResults(
            search = search,
            environment = environment,
            logger = logger,
            onStoryClicked = onStoryClicked,
            interestRow = interestRow,
            onInterestFollowChanged = onInterestFollowChanged,
            selectedInterest = selectedInterest,
            scope = this,
          )
        }
        // Enabled only while search.hasMore is true; with 20 results loaded the callback sends
        // onLoadMore(20).
        listState.OnBottomReached(0, enabled = search.hasMore) { notifyLoadMore(onLoadMore, search) }
      }
      is UiStateSearch.Loading -> {
        LoadingScreen()
      }
      is UiStateSearch.Error -> {
        // The retry action does not reload; it routes to onErrorFeedbackRequested with this Error
        // state.
        ErrorScreen(
          painter = painterResource(search.placeholder),
          text = search.text,
          retryText = search.subtext,
          onRetry = {
            onErrorFeedbackRequested(environment, onFeedbackRequested, search)
          },
        )
      }
      is UiStateSearch.Empty -> {
        EmptyScreenWithSubtext(
          painter = painterResource(search.placeholder),
          text = search.text,
          subtext = search.subtext,
        )
      }
    }
    PullRefreshIndicator(
      refreshing = isRefreshing,
      state = pullRefreshState,
      modifier = Modifier.align(Alignment.TopCenter),
    )
    if (showDivider) {
      HorizontalDivider(
        modifier =
          Modifier.fillMaxWidth().height(1.dp).align(Alignment.TopCenter),
        color = MaterialTheme.colorScheme.outlineVariant,
      )
    }
    // Reading the state value during composition means any later change to the selection
    // recomposes this Box.
    val selected = getSelectedInterest(selectedInterest)
    if (selected != null) {
      // onFollow is wired to onInterestOpened, which logs an open event and forwards the interest
      // id, while onUnfollow logs and reports follow=false; only onDismiss clears the selection
      // here.
      DiscoverInterestMenuDialogCompose(
        interest = selected,
        onDismiss = { clearSelectedInterest(selectedInterest) },
        onFollow = { interest ->
          onInterestOpened(logger, onInterestOpenedCallback, interest)
        },
        onUnfollow = { interest ->
          onInterestUnfollowed(logger, onInterestFollowChanged, interest)
        },
      )
    }
  }
}

/**
 * Adds one lazy item per search result to the given scope; it expects a Content state, and any
 * other variant makes the cast throw.
 */
private fun populateSearchResults(
  search: UiStateSearch,
  environment: MultiplatformEnvironment,
  logger: MultiplatformLogger,
  onStoryClicked: ((String) -> Unit)?,
  interestRow: @Composable (
    interest: Interest,
    showDivider: Boolean,
    onInterestOpened: (Interest) -> Unit,
    onInterestFollowed: (Interest) -> Unit,
  ) -> Unit,
  onInterestFollowChanged: (Interest, Boolean) -> Unit,
  selectedInterest: MutableState<Interest?>,
  scope: LazyListScope,
) {
  val searchResults = (search as UiStateSearch.Content).searchResults
  // Lazy list keys must be unique: stories use their id, falling back to hashCode when the id is
  // null, and every other item uses hashCode. contentType is the GroundUiItem type, or null for
  // items that are not GroundUiItem.
  scope.itemsIndexed(
    searchResults,
    key = { _, item -> if (item is Story) item.id ?: item.hashCode() else item.hashCode() },
    contentType = { _, item -> (item as? GroundUiItem)?.type },
  ) { index, item ->
    when (item) {
      is SearchText -> {
        SearchTextComposable()
      }
      is SearchTrendingText -> {
        SearchTrendingComposable()
      }
      is Story -> {
        // The click lambda's String argument is forwarded to onStoryClicked only after both
        // analytics events are logged, and a null callback still logs them.
        SearchStoryComposable(story = item, environment = environment) {
          // Mode is chosen at click time from the compact cards preference, so toggling it changes
          // later events without recomposing the row.
          val eventProperties =
            persistentMapOf(
              "Section" to "Search",
              "EntryPoint" to "Search",
              "Id" to item.id,
              "Source" to "",
              "Name" to item.title,
              "Type" to "",
              "Style" to "Standard",
              "Mode" to if (environment.appPreferences.isCompactCardsEnabled()) "Compact" else "Expanded",
            )
          logger.logAmplitudeEvent("EvRoom-Enter", eventProperties.toImmutableMap())

          // Sent to Firebase as a select_item event with the story's id and title.
          val firebaseEventProperties =
            hashMapOf(
              "item_id" to item.id,
              "item_name" to item.title,
              "content_type" to "EvRoom",
            )
          logger.logFirebaseEvent("select_item", firebaseEventProperties)
          onStoryClicked?.invoke(it)
        }
      }
      is Interest -> {
        // lastIndex spans all results, not only interests: with 5 results the item at index 4 gets
        // no divider, while an interest at index 2 followed by a story still gets one.
        interestRow(
          item,
          // every item except the last one shows a divider
          index < searchResults.lastIndex,
          { interest -> setSelectedInterest(selectedInterest, interest) },
          { interest ->
            logger.followInterest(interest.name, "Search")
            onInterestFollowChanged(interest, true)
          },
        )
      }
    }
  }
}

/**
 * Sends the current result count, so the caller can use it as the offset for the next page; it
 * must be called with a Content state.
 */
private fun notifyLoadMore(onLoadMore: (Int) -> Unit, search: UiStateSearch) {
  onLoadMore((search as UiStateSearch.Content).searchResults.size)
}

/**
 * Does nothing unless both a signed-in user and a feedback callback exist; otherwise it sends the
 * email from the Error state's configuration, which the cast requires.
 */
private fun onErrorFeedbackRequested(
  environment: MultiplatformEnvironment,
  onFeedbackRequested: ((email: String, user: AuthUser) -> Unit)?,
  search: UiStateSearch,
) {
  environment.appPreferences.user?.let { user ->
    if (onFeedbackRequested != null) {
      onFeedbackRequested((search as UiStateSearch.Error).configuration.feedbackEmail, user)
    }
  }
}

/**
 * Small wrappers over the shared selection state, so every read and write goes through one place.
 */
private fun getSelectedInterest(selectedInterest: MutableState<Interest?>): Interest? =
  selectedInterest.value

private fun setSelectedInterest(selectedInterest: MutableState<Interest?>, intst: Interest?) {
  selectedInterest.value = intst
}

/**
 * Clearing is setting null, which removes the dialog on the next recomposition.
 */
private fun clearSelectedInterest(selectedInterest: MutableState<Interest?>) {
  setSelectedInterest(selectedInterest, null)
}

/**
 * Used as the dialog's onFollow: it logs an Interest-Open event with the interest name, then
 * passes the interest id to the optional callback.
 */
private fun onInterestOpened(
  logger: MultiplatformLogger,
  onInterestOpenedCallback: ((String) -> Unit)?,
  interest: Interest,
) {
  val eventProperties = persistentMapOf("EntryPoint" to "Search", "Interest" to interest.name)
  logger.logAmplitudeEvent("Interest-Open", eventProperties)
  onInterestOpenedCallback?.invoke(interest.id)
}

/**
 * Logs the unfollow before reporting follow=false, mirroring the follow path in the list rows.
 */
private fun onInterestUnfollowed(
  logger: MultiplatformLogger,
  onInterestFollowChanged: (Interest, Boolean) -> Unit,
  interest: Interest,
) {
  logger.unfollowInterest(interest.name, "Search")
  onInterestFollowChanged(interest, false)
}
