/*
 * Builds the Discover tab in Compose from a DiscoverViewModel whose flows are collected as State.
 * DiscoverScreen sets up the Scaffold, the title, the top bar and the snackbar host. It also logs
 * an impression and reloads on every resume, then passes the padding and the collected flags to
 * DiscoverScreenContent. That function switches on the UI state (loading, content, empty or error)
 * and lists content entries through addDiscoverItems, keyed and typed by itemKey and
 * itemContentType. It then draws the pull-refresh indicator and whichever menu dialog the model's
 * dialog state holds on top. The small top-level helpers read State values or forward user actions
 * to the model and to the caller's callbacks.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.TobBarLegacyCompose
import com.rennomex.multiplatform.ui.compose.TobBarV1Compose
import com.rennomex.multiplatform.ui.compose.discover.DiscoverCollectionMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.discover.DiscoverInterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.discover.DiscoverSearchLegacyCompose
import com.rennomex.multiplatform.ui.compose.discover.DiscoverSearchV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogHost
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.GroundCollectionsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.DiscoverTopicsItem
import com.rennomex.multiplatform.ui.compose.discover.DiscoverTextCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.PostHogPageImpressionEffect
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.DiscoverTopics
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.GroundCollectionsCarousel
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.MostWrittenAbout
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.discover.DiscoverText
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.extensions.ScrollToTopOnEvent
import com.rennomex.multiplatform.ui.extensions.rememberForeverLazyListState
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel
import com.rennomex.multiplatform.ui.viewmodel.FeedStoryMenuDialogState
import com.rennomex.multiplatform.ui.viewmodel.UiStateDiscovery

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_settings_menu_v1
import obdebex.ground_multiplatform.generated.resources.nav_discover
import obdebex.ground_multiplatform.generated.resources.nav_explore

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Default for onShowMoreLocal in DiscoverScreen: the id is dropped, so tapping show more on local
 * news does nothing unless the caller supplies a handler.
 */
fun ignoreString(value: String)
{
}
/**
 * Default for onMenuSnackBarActionClick, so menu snackbar actions reach the same handler as
 * ordinary snackbar actions unless the caller passes its own.
 */
fun forwardString(onText: (String) -> Unit, text: String)
{
  onText(text)
}
/**
 * Reading .value during composition subscribes the calling composable, so it recomposes whenever
 * the model's refreshing flow emits.
 */
fun isRefreshing(isRefreshing: State<Boolean>): Boolean = isRefreshing.value
/**
 * Read during composition, so DiscoverScreenContent recomposes on each new UI state and reruns its
 * when over loading, content, empty and error.
 */
fun readUiState(uiState: State<UiStateDiscovery>): UiStateDiscovery
{
  return uiState.value
}
/**
 * Started by the pull gesture; the spinner keeps showing until model.isRefreshing() emits false,
 * because that flow feeds the refreshing argument.
 */
fun refreshModel(model: DiscoverViewModel)
{
  model.refresh()
}
fun readSnackBarMessage(snackBarMessageState: State<SnackBarMessage?>): SnackBarMessage?
{
  return snackBarMessageState.value
}
fun readBooleanValue(value: State<Boolean>): Boolean
{
  return value.value
}
/**
 * The dialog state is untyped: DiscoverScreenContent picks a dialog by the runtime type of this
 * value, and any other value, null included, shows no dialog.
 */
fun readDialogState(dialogState: State<Any?>): Any?
{
  return dialogState.value
}
/**
 * Tracking runs before onSearchClick, so the toolbar tap is recorded before the caller navigates;
 * the body matches onSearchLegacyClick.
 */
fun onSearchV1Click(model: DiscoverViewModel, onSearchClick: () -> Unit)
{
  model.trackSearchToolbarClick()
  onSearchClick()
}
fun onSearchLegacyClick(model: DiscoverViewModel, onSearchClick: () -> Unit)
{
  model.trackSearchToolbarClick()
  onSearchClick()
}
/**
 * Adds one lazy item per entry of the content list and picks the composable by the entry's runtime
 * type; entries of other types emit nothing. uiState must be UiStateDiscovery.Content, as the cast
 * throws otherwise; DiscoverScreenContent calls this only from its Content branch.
 */
fun LazyListScope.addDiscoverItems(
  uiState: UiStateDiscovery,
  model: DiscoverViewModel,
  onShowMoreTopics: () -> Unit,
  onStoryClick: (StoryClickParameters) -> Unit,
  onShowMoreStories: (String) -> Unit,
  environment: MultiplatformEnvironment,
  onInterestClick: (Interest) -> Unit,
  showUpdateDiscoverTab: State<Boolean>,
  onShowMoreLocal: (String) -> Unit,
  showDiscoverInfoBanner: State<Boolean>
)
{
  // contentType limits composition reuse to items of the same kind, e.g. a scrolled-away interest
  // carousel slot can be reused for another interest carousel, never for local news.
  items(
    items = (uiState as UiStateDiscovery.Content).items,
    key = { item: Any -> itemKeyOf(item) },
    contentType = { item: Any -> contentTypeOf(item) }
  ) { item: Any ->
    when (item)
    {
      is InterestCarousel ->
      {
        // onFollowClick always passes true, so this button can only follow; a menu tap hands the
        // interest to model.showBottomDialog instead.
        InterestsCarouselItem(
          title = item.title,
          interests = item.interests,
          onItemClick = onInterestClick,
          onMenuClick = { interest: Interest -> model.showBottomDialog(interest) },
          onFollowClick = { interest: Interest -> model.followInterest(interest, true) },
          environment = environment
        )
      }

      is DiscoverTopics ->
      {
        // The tap is tracked with its position and source before the caller's onInterestClick
        // runs.
        DiscoverTopicsItem(
          sections = item.sections,
          ui = environment,
          onInterestSelected = { interest: Interest, position: Int, source: String ->
            model.trackExploreItemClick(interest, position, source)
            onInterestClick(interest)
          }
        )
      }

      is MostWrittenAbout ->
      {
        // The updated-tab flag is read inside the item's own composition, so a change recomposes
        // this item rather than the whole list builder.
        MostWriteAboutV1Compose(
          item,
          readBooleanFlag(showUpdateDiscoverTab),
          onShowMoreStories
        )
      }

      is GroundCollectionsCarousel ->
      {
        // Collection ids go to onShowMoreStories, the same callback most-written-about uses;
        // onLoadMore asks the model for more collections.
        GroundCollectionsCarouselItem(
          title = item.title,
          collections = item.collections,
          hasMore = item.hasMore,
          environment = environment,
          onCollectionIdClick = onShowMoreStories,
          onFollowToggled = { collection: GroundCollection, follow: Boolean -> model.followCollection(collection, follow) },
          onStoriesClick = { },
          onLoadMore = { model.loadMoreGroundCollections() }
        )
      }

      is LocalNewsModule ->
      {
        // Story taps are turned into StoryClickParameters by localNewsClickParams, so they reach
        // the same onStoryClick as other stories, tagged Explore and LocalNews.
        LocalNewsModuleCompose(
          item,
          item.stories,
          onShowMoreLocal,
          environment,
          onStoryClick = { story: StoryCardV1 -> onStoryClick(localNewsClickParams(story)) }
        )
      }

      is DiscoverText ->
      {
        // When the flag is false the entry stays in the list but draws nothing, so its key and the
        // positions of later items do not change.
        if (readBooleanValue(showDiscoverInfoBanner))
        {
          DiscoverTextCompose(onClose = { model.dismissTopBanner() })
        }
      }

      else -> {

      }
    }
  }
}
/**
 * Thin wrappers so the key and contentType lambdas share the mappings defined in itemKey and
 * itemContentType.
 */
private fun itemKeyOf(item: Any): Any
{
  return itemKey(item)
}
private fun contentTypeOf(item: Any): Any
{
  return itemContentType(item)
}
fun noOp()
{
}
/**
 * Used by the error screen's retry lambda to call the caller's onRetryClick.
 */
fun invokeAction(action: () -> Unit)
{
  action()
}
/**
 * Forwards the action to the caller first and only then clears the model's snackbar message; wired
 * to the story menu dialog's snackbar.
 */
fun dismissSnackMessage(
  onSnackBarActionClick: (String) -> Unit,
  model: DiscoverViewModel,
  action: String
)
{
  onSnackBarActionClick(action)
  model.clearSnackMessages()
}
/**
 * Clears every dialog in the model, not only the interest menu.
 */
fun dismissInterestDialog(model: DiscoverViewModel)
{
  model.clearDialogs()
}
fun followInterestAction(model: DiscoverViewModel, interest: Interest)
{
  // The menu row reads Unfollow or Follow from interest.follow, so the opposite of that flag is sent.
  model.followInterest(interest, !interest.follow)
}
/**
 * Same call as dismissInterestDialog: all dialogs are cleared.
 */
fun dismissCollectionDialog(model: DiscoverViewModel)
{
  model.clearDialogs()
}
/**
 * Sends the opposite of youFollow: a collection with youFollow true is unfollowed via
 * followCollection(it, false), one with false is followed.
 */
fun toggleCollectionFollow(
  model: DiscoverViewModel,
  it: GroundCollection
)
{
  model.followCollection(it, !it.youFollow)
}

/**
 * A null callback makes this a no-op, so the story menu's less-like-this choice is dropped when
 * DiscoverScreen gets no onLessLikeThis, which is its default.
 */
fun invokeOptionalString(action: ((String) -> Unit)?, value: String)
{
    if(action != null)
    {
        action(value)
    }
}

/**
 * Maps the menu's single toggle onto two model calls: saved true saves messageId for later, false
 * removes it.
 */
fun setSavedForLater(model: DiscoverViewModel, messageId: String, saved: Boolean)
{
    if(saved)
    {
        model.saveForLater(messageId)
    }
    else
    {
        model.unsaveForLater(messageId)
    }
}

/**
 * Adapts the menu's one-argument follow callback to the caller's two-argument one by passing an
 * empty string as the second value; a null callback, the default, drops the call.
 */
fun invokeWithEmptySecond(action: ((String, String) -> Unit)?, value: String)
{
    if(action != null)
    {
      action(value, "")
    }
}

/**
 * Each of these reads .value during composition, so the caller recomposes when that flag's flow
 * emits.
 */
fun isV1TopBarShown(value: State<Boolean>): Boolean = value.value
fun readBooleanFlag(value: State<Boolean>): Boolean = value.value
fun isUpdateDiscoverTab(value: State<Boolean>): Boolean = value.value
fun isLocalNewsShown(value: State<Boolean>): Boolean = value.value
/**
 * Run by PostHogPageImpressionEffect in DiscoverScreen to record the explore page impression in
 * the model.
 */
fun trackExploreImpression(model: DiscoverViewModel)
{
  model.trackExplorePageImpression()
}
/**
 * Runs on every ON_RESUME, not only the first, and always passes true to getDiscovery.
 */
fun loadDiscovery(model: DiscoverViewModel)
{
  model.getDiscovery(true)
}
/**
 * The settings icon appears only when both the updated-tab and local-news flags are true; e.g.
 * updated tab on but local news off leaves the bar with no action.
 */
@Composable
fun RowScope.v1TopBarActions(
  onSettingsClick: () -> Unit,
  showDiscoverUpdatedTab: State<Boolean>,
  localNewsEnabled: State<Boolean>
)
{
  if (isUpdateDiscoverTab(showDiscoverUpdatedTab) && isLocalNewsShown(localNewsEnabled))
  {
    DiscoverSettingsAction(onSettingsClick = onSettingsClick)
  }
}
/**
 * Same condition and content as v1TopBarActions; the two differ only in which top bar hosts them.
 */
@Composable
fun RowScope.legacyTopBarActions(
  onSettingsClick: () -> Unit,
  showDiscoverUpdatedTab: State<Boolean>,
  localNewsEnabled: State<Boolean>
)
{
  if (isUpdateDiscoverTab(showDiscoverUpdatedTab) && isLocalNewsShown(localNewsEnabled))
  {
    DiscoverSettingsAction(onSettingsClick = onSettingsClick)
  }
}
/**
 * A 30dp button with a 24dp icon tinted onBackground; the Settings content description is what
 * accessibility services announce.
 */
@Composable
fun DiscoverSettingsAction(onSettingsClick: () -> Unit)
{
  IconButton(
    onClick = onSettingsClick,
    modifier = Modifier
      .size(30.dp)
      .defaultMinSize(minWidth = 30.dp, minHeight = 30.dp),
    content = {
      Icon(
        painter = painterResource(Res.drawable.ic_settings_menu_v1),
        contentDescription = "Settings",
        tint = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.size(24.dp)
      )
    }
  )
}

/**
 * Picks the V1 or legacy bar by the V1 flag; both get the same scrollBehavior, so the Scaffold's
 * nested scroll collapses whichever one is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun discoverTopBar(
  title: String,
  scrollBehavior: TopAppBarScrollBehavior,
  isTopBarV1Shown: State<Boolean>,
  onSettingsClick: () -> Unit,
  showDiscoverUpdatedTab: State<Boolean>,
  localNewsEnabled: State<Boolean>
)
{
  if (isV1TopBarShown(isTopBarV1Shown))
  {
    TobBarV1Compose(
      title,
      scrollBehavior = scrollBehavior,
      actionContent = {
        v1TopBarActions(onSettingsClick, showDiscoverUpdatedTab, localNewsEnabled)
      }
    )
  }
  else
  {
    TobBarLegacyCompose(
      title,
      scrollBehavior,
      {
        legacyTopBarActions(onSettingsClick, showDiscoverUpdatedTab, localNewsEnabled)
      }
    )
  }
}
/**
 * Collects the model's flows, shows any pending snackbar and draws the body for the current
 * UiStateDiscovery. Box children draw in order (body, refresh indicator, dialog), so each later
 * one sits above the earlier ones.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DiscoverScreenContent(
  model: DiscoverViewModel,
  onSnackBarActionClick: (String) -> Unit,
  snackbarHostState: SnackbarHostState,
  onRetryClick: () -> Unit,
  onSubscriptionRequired: () -> Unit,
  onSignInRequired: () -> Unit,
  onLessLikeThis: ((String) -> Unit)?,
  onStoryMenuClick: (Story) -> Unit,
  onLocalNewsClick: (StoryCardV1) -> Unit,
  onFollowStory: ((String, String) -> Unit)?,
  onStoryDismissed: () -> Unit,
  onMenuSnackBarActionClick: (String) -> Unit,
  onCommentStory: () -> Unit,
  onInterestClick: (Interest) -> Unit,
  onCollectionClick: (GroundCollection) -> Unit,
  onSearchClick: () -> Unit,
  environment: MultiplatformEnvironment,
  logger: MultiplatformLogger,
  onGlance: () -> Unit,
  onShowMoreLocal: (String) -> Unit,
  onStoryClick: (StoryClickParameters) -> Unit,
  showDiscoverInfoBanner: State<Boolean>,
  onShowMoreTopics: () -> Unit,
  onShowMoreStories: (String) -> Unit,
  showV1TopBar: State<Boolean>,
  paddingValues: PaddingValues
)
{
  // The same list state feeds ScrollToTopOnEvent, the LazyColumn and OnBottomReached.
  val state: LazyListState = rememberForeverLazyListState(
    key = "Discover"
  )
  ScrollToTopOnEvent(state, model.getScrollToTopEvents())
  val refreshingState: State<Boolean> = model.isRefreshing().collectAsState()
  val uiState = model.getUiState().collectAsState()
  // refreshing is reread on each recomposition, so the pull state mirrors the model's flag instead
  // of tracking its own.
  val pullRefreshState: PullRefreshState = rememberPullRefreshState(
    refreshing = isRefreshing(refreshingState),
    onRefresh = { refreshModel(model) }
  )
  val snackBarMessageState: State<SnackBarMessage?> = model.getSnackBarMessage().collectAsState()
  val showUpdateDiscoverTab: State<Boolean> = model.getShowUpdateDiscoverTab().collectAsState()
  val dialogState: State<Any?> = model.getDialog().collectAsState()
  // Null means nothing is pending, and the effect below is only entered once a message exists.
  val snackBarMessage: SnackBarMessage? = readSnackBarMessage(snackBarMessageState)

  if (snackBarMessage != null)
  {
    // Shows each message once per timestamp and forwards the chosen action
    LaunchedEffect(snackBarMessage.time) {
      // showSnackbar suspends until the bar is dismissed or its action is tapped. If a message
      // with a new time arrives first, the key changes, this coroutine is cancelled and the clear
      // call for the old message does not run.
      val result = snackbarHostState.showSnackbar(
        message = snackBarMessage.message,
        actionLabel = snackBarMessage.action
      )
      // A timeout or swipe gives Dismissed, so the callback fires only on an action tap, and only
      // when the message has an action label.
      if (result == SnackbarResult.ActionPerformed)
      {
        snackBarMessage.action?.let { action -> onSnackBarActionClick(action) }
      }
      // Clearing after the result sets the message state back to null, which removes this effect
      // on the next composition.
      model.clearSnackMessages()
    }
  }

  // pullRefresh sits on the outer Box, so the gesture works in the loading, empty and error states
  // too, not only over the list.
  Box(
    modifier = Modifier
      .padding(paddingValues)
      .pullRefresh(pullRefreshState),
    contentAlignment = Alignment.TopStart,
    content = {
      when (val discovery: UiStateDiscovery = readUiState(uiState))
      {
        is UiStateDiscovery.Loading -> LoadingScreen()

        is UiStateDiscovery.Content ->
        {
          // The search row and divider are siblings of the LazyColumn, so they stay fixed while
          // only the list scrolls.
          Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
              if (isV1TopBarShown(showV1TopBar))
              {
                // The V1 search gets a flush 1dp divider in the theme's stroke color; the legacy
                // one below adds a 16dp top gap and uses outlineVariant.
                DiscoverSearchV1Compose({ onSearchV1Click(model, onSearchClick) }, environment, logger, onGlance)
                HorizontalDivider(
                  modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                  color = MaterialTheme.groundColors.strokes_opaque_stroke_min
                )
              }
              else
              {
                DiscoverSearchLegacyCompose({ onSearchLegacyClick(model, onSearchClick) }, environment, logger, onGlance)
                HorizontalDivider(
                  modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp),
                  color = MaterialTheme.colorScheme.outlineVariant
                )
              }

              LazyColumn(
                modifier = Modifier,
                state = state,
                content = {
                  addDiscoverItems(
                    uiState = discovery,
                    model = model,
                    onShowMoreTopics = onShowMoreTopics,
                    onStoryClick = onStoryClick,
                    onShowMoreStories = onShowMoreStories,
                    environment = environment,
                    onInterestClick = onInterestClick,
                    showUpdateDiscoverTab = showUpdateDiscoverTab,
                    onShowMoreLocal = onShowMoreLocal,
                    showDiscoverInfoBanner = showDiscoverInfoBanner
                  )
                }
              )
              state.OnBottomReached(0, discovery.hasMore) { noOp() }
            }
          )
        }

        is UiStateDiscovery.Empty ->
        {
          // Both the placeholder image and the text come from the Empty state.
          EmptyScreen(
            painter = painterResource(discovery.placeholder),
            text = discovery.text
          )
        }

        is UiStateDiscovery.Error ->
        {
          // The 96dp bottom padding lifts the error content; retry goes straight to the caller's
          // onRetryClick, not to the model.
          ErrorScreen(
            Modifier.padding(bottom = 96.dp),
            painterResource(discovery.placeholder),
            discovery.text,
            discovery.subtext
          ) {
            invokeAction(
              onRetryClick
            )
          }
          // Drawn after ErrorScreen and aligned to the Box's top, so the 1dp onBackground line
          // lies over the top edge of the error view.
          HorizontalDivider(
            modifier = Modifier
              .fillMaxWidth()
              .height(1.dp)
              .align(Alignment.TopCenter),
            color = MaterialTheme.colorScheme.onBackground
          )
        }
      }

      PullRefreshIndicator(
        refreshing = isRefreshing(refreshingState),
        state = pullRefreshState,
        modifier = Modifier
          .align(Alignment.TopCenter),
        backgroundColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground
      )

      val dialogOpen: Any? = readDialogState(dialogState)
      when (dialogOpen)
      {
        is FeedStoryMenuDialogState ->
        {
          // Most callbacks go straight to model methods; only less-like-this, save-for-later,
          // follow and the snackbar action pass through the helpers above. showV1TopBar gets the
          // flag's current value.
          FeedStoryMenuDialogHost(
            onSubscriptionRequired,
            onSignInRequired,
            dialogOpen,
            model::clearDialogs,
            model::clearStoryMenu,
            model::showSubscriptionRequired,
            { value: String -> invokeOptionalString(onLessLikeThis, value) },
            onStoryMenuClick,
            onLocalNewsClick,
            model::showLessLikeThis,
            { messageId: String, saved: Boolean -> setSavedForLater(model, messageId, saved) },
            { value: String -> invokeWithEmptySecond(onFollowStory, value) },
            model::toggleRemovalInterest,
            model::toggleAllRemovalInterests,
            model::saveInterestRemovalDialog,
            onStoryDismissed,
            { action: String -> dismissSnackMessage(onMenuSnackBarActionClick, model, action) },
            // The free-trial primer's action: the fragment opens the trial for hiding topics.
            onRemovalDialogDismiss = onCommentStory,
            showV1TopBar = isV1TopBarShown(showV1TopBar)
          )
        }

        is Interest ->
        {
          // The dialog's follow action flips the interest's follow flag through
          // followInterestAction; dismissing clears every dialog in the model.
          DiscoverInterestMenuDialogCompose(
            dialogOpen,
            { dismissInterestDialog(model) },
            onInterestClick,
            { action ->
              followInterestAction(model, action)
            }
          )
        }

        is GroundCollection ->
        {
          // Gets the collection, clears all dialogs on dismiss, passes taps to onCollectionClick
          // and flips the follow state through toggleCollectionFollow.
          DiscoverCollectionMenuDialogCompose(
            dialogOpen,
            { dismissCollectionDialog(model) },
            onCollectionClick,
            { action ->
              toggleCollectionFollow(model, action)
            },
            onRetryClick
          )
        }

        else                        ->
        {
        }
      }
    }
  )
}
/**
 * Collects each flag once and passes the same State objects to the top bar and the content.
 * environment and logger default to Koin injection, and a null windowInsets falls back to the
 * Scaffold's default content insets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverScreen(
  onSubscriptionRequired: () -> Unit,
  onSignInRequired: () -> Unit,
  model: DiscoverViewModel,
  onSearchClick: () -> Unit,
  onRetryClick: () -> Unit,
  onInterestClick: (Interest) -> Unit,
  onStoryClick: (StoryClickParameters) -> Unit,
  onStoryMenuClick: (Story) -> Unit,
  onLocalNewsClick: (StoryCardV1) -> Unit,
  onCollectionClick: (GroundCollection) -> Unit,
  onShowMoreLocal: (String) -> Unit = { value: String -> ignoreString(value) },
  onSnackBarActionClick: (String) -> Unit,
  onMenuSnackBarActionClick: (String) -> Unit = { action: String -> forwardString(onSnackBarActionClick, action) },
  onFollowStory: ((String, String) -> Unit)? = null,
  onLessLikeThis: ((String) -> Unit)? = null,
  onGlance: () -> Unit,
  onShowMoreTopics: () -> Unit,
  onSettingsClick: () -> Unit,
  onStoryDismissed: () -> Unit,
  onShowMoreStories: (String) -> Unit,
  environment: MultiplatformEnvironment = koinInject(),
  logger: MultiplatformLogger = koinInject(),
  windowInsets: WindowInsets? = null,
  onCommentStory: () -> Unit
)
{
  val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
  // The bar collapses as content scrolls forward and returns on any reverse scroll; this only
  // works because the Scaffold attaches scrollBehavior.nestedScrollConnection.
  val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
  val isTopBarV1Shown: State<Boolean> = model.getShowV1TopBar().collectAsState()
  val showDiscoverInfoBanner: State<Boolean> = model.getShowV1DiscoverInfoBanner().collectAsState()
  val showDiscoverUpdatedTab: State<Boolean> = model.getShowUpdateDiscoverTab().collectAsState()
  val localNewsEnabled: State<Boolean> = model.getShowLocalNews().collectAsState()
  // The title follows the updated-tab flag: true gives nav_explore, false gives nav_discover.
  val title = stringResource(
    if (isUpdateDiscoverTab(showDiscoverUpdatedTab)) Res.string.nav_explore else Res.string.nav_discover
  )

  // The impression is tagged explore, and its handler calls model.trackExplorePageImpression.
  PostHogPageImpressionEffect("explore") { trackExploreImpression(model) }
  // Reloads on every resume, including returning from another screen.
  LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { loadDiscovery(model) }
  Scaffold(
    modifier = Modifier
      .nestedScroll(scrollBehavior.nestedScrollConnection),
    topBar = {
      discoverTopBar(
        title = title,
        scrollBehavior = scrollBehavior,
        isTopBarV1Shown = isTopBarV1Shown,
        onSettingsClick = onSettingsClick,
        showDiscoverUpdatedTab = showDiscoverUpdatedTab,
        localNewsEnabled = localNewsEnabled
      )
    },
    snackbarHost = { GroundSnackbarHost(snackbarHostState) },
    containerColor = MaterialTheme.colorScheme.background,
    contentWindowInsets = windowInsets ?: ScaffoldDefaults.contentWindowInsets,
    content = { paddingValues: PaddingValues ->
      DiscoverScreenContent(
        model = model,
        onSnackBarActionClick = onSnackBarActionClick,
        snackbarHostState = snackbarHostState,
        onRetryClick = onRetryClick,
        onSubscriptionRequired = onSubscriptionRequired,
        onSignInRequired = onSignInRequired,
        onLessLikeThis = onLessLikeThis,
        onStoryMenuClick = onStoryMenuClick,
        onLocalNewsClick = onLocalNewsClick,
        onFollowStory = onFollowStory,
        onStoryDismissed = onStoryDismissed,
        onMenuSnackBarActionClick = onMenuSnackBarActionClick,
        onCommentStory = onCommentStory,
        onInterestClick = onInterestClick,
        onCollectionClick = onCollectionClick,
        onSearchClick = onSearchClick,
        environment = environment,
        logger = logger,
        onGlance = onGlance,
        onShowMoreLocal = onShowMoreLocal,
        onStoryClick = onStoryClick,
        showDiscoverInfoBanner = showDiscoverInfoBanner,
        onShowMoreTopics = onShowMoreTopics,
        onShowMoreStories = onShowMoreStories,
        showV1TopBar = isTopBarV1Shown,
        paddingValues = paddingValues
      )
    }
  )
}
/**
 * One content type per item kind. Every unlisted kind shares discover-item, so Compose may reuse
 * any of those slots for one another.
 */
internal fun itemContentType(item: Any): String = when (item)
{
  is InterestCarousel    -> "interest-carousel"
  is DiscoverTopics      -> "discover-topics"
  is MostWrittenAbout    -> "most-written-about"
  is GroundCollectionsCarousel -> "ground-collections"
  is LocalNewsModule     -> "local-news"
  is DiscoverText        -> "discover-text"
  else                   -> "discover-item"
}
/**
 * Keys must be unique within the list. InterestCarousel and MostWrittenAbout embed an id, so
 * several can coexist when the ids differ. The other listed kinds use a fixed key, so each may
 * appear at most once. Unlisted items fall back to hashCode, so two with equal hashes get the same
 * key.
 */
internal fun itemKey(item: Any): String = when (item)
{
  is InterestCarousel      -> "interest-carousel:${item.carouselId}"
  is DiscoverTopics        -> "discover-topics"
  is MostWrittenAbout      -> "most-written-about:${item.collectionId}"
  is GroundCollectionsCarousel   -> "ground-collections"
  is LocalNewsModule       -> "local-news"
  is DiscoverText          -> "discover-text"
  else                     -> "discover-item:${item.hashCode()}"
}
/**
 * Builds parameters from the fixed labels Explore and LocalNews, the story id, an empty fourth
 * value, and the headline, or an empty string when the headline is null.
 */
fun localNewsClickParams(story: StoryCardV1): StoryClickParameters
{
  return StoryClickParameters(
    "Explore",
    "LocalNews",
    story.id,
    "",
    story.headline ?: ""
  )
}
