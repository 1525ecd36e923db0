/*
 * Shows one feed section as a list of cards under a collapsing top bar with group pills, all
 * driven by a view model's state flows. TopFeedDetailsScreenV1 collects the view model's uiState,
 * dialog and snackbar flows and passes view model methods down as callbacks.
 * TopFeedDetailsScreenContent takes the section and selected group from whichever state is active
 * and builds a Scaffold. One exit-until-collapsed scroll behavior is shared by the top bar and the
 * list through nested scrolling. TopFeedDetailsBody switches among loading, error, empty and list
 * views, and the list asks for more pages near its end and reports card impressions and clicks
 * with each card's index.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogHost
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.PostHogPageImpressionEffect
import com.rennomex.multiplatform.ui.compose.utils.trackImpression
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedGroup
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.TopFeedDetailsViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateTopFeedDetails
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.notification_settings_v1_latest_headlines
import obdebex.ground_multiplatform.generated.resources.top_feed_empty
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Heights handed to GroundMediumTopAppBar: the bar moves between the 134 dp expanded height and
 * the 64 dp collapsed height as the shared scroll behavior consumes list scrolling.
 */
private val expandedTopBarHeight = 134.dp
private val collapsedTopBarHeight = 64.dp
/**
 * Used both for the clickable circle and for the arrow image inside it, so the touch area is
 * exactly the icon's size.
 */
private val backButtonSize = 20.dp


/**
 * Stacks the app bar, an optional row of group pills and a divider in one column that shares the
 * page background, so the pills and divider sit inside the top bar slot of the Scaffold.
 */
@Composable
private fun TopFeedDetailsTopBar(
  title: String,
  groups: List<UnifiedFeedGroup>,
  selectedGroupId: String?,
  onBackClick: () -> Unit,
  onNavigationClick: () -> Unit,
  onGroupSelected: (String) -> Unit,
  scrollBehavior: TopAppBarScrollBehavior,
  modifier: Modifier = Modifier,
) {
  // Keyed on scrollBehavior so a new behavior rebuilds the derived state. The value is clamped to
  // 0..1 because it feeds alpha directly. For example, a bar halfway collapsed gives 0.5, which
  // draws the divider half opaque.
  val collapsedFraction by remember(scrollBehavior) {
    derivedStateOf { scrollBehavior.state.collapsedFraction.coerceIn(0f, 1f) }
  }

  Column(
    modifier =
      modifier.fillMaxWidth().background(MaterialTheme.groundColors.backgrounds_page_primary),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Container and scrolled container use the same colour, so the bar keeps its background when
    // content scrolls beneath it.
    val colors =
      TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
        scrolledContainerColor = MaterialTheme.groundColors.backgrounds_page_primary,
        navigationIconContentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
        titleContentColor = MaterialTheme.groundColors.typography_titles_titles_normal,
        actionIconContentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
      )

    // The title and subtitle slots both receive the same title text in two text styles, and the
    // actions slot is left empty.
    GroundMediumTopAppBar(
      title = { TopBarTitle(title = title) },
      subtitle = { TopBarSubtitle(title = title) },
      navigationIcon = { TopBarNavigation(onBackClick = onBackClick) },
      actions = {},
      collapsedHeight = collapsedTopBarHeight,
      expandedHeight = expandedTopBarHeight,
      colors = colors,
      scrollBehavior = scrollBehavior,
    )

    // The pill row is skipped when the section has no groups, which includes Loading without a
    // section and Error, where the caller passes an empty list. onOpenSettings receives
    // onNavigationClick, which the caller wires to the search callback.
    if (groups.isNotEmpty()) {
      Box(modifier = Modifier.padding(bottom = 12.dp), contentAlignment = Alignment.TopStart) {
        UnifiedFeedGroupPills(
          groups = groups,
          selectedGroupId = selectedGroupId,
          onGroupClick = onGroupSelected,
          onOpenSettings = onNavigationClick,
        )
      }
    }

    // The divider's alpha follows the collapse: it is invisible at 0 (fully expanded) and fully
    // drawn at 1 (collapsed).
    HorizontalDivider(
      modifier = Modifier.alpha(collapsedFraction),
      color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
    )
  }
}


@Composable
private fun TopBarTitle(title: String) {
  // Single line with ellipsis; the 12 dp top and 16 dp bottom padding add space around the large
  // page title style.
  Text(
    text = title,
    modifier =
      Modifier.padding(top = 12.dp, bottom = 16.dp),
    color = MaterialTheme.groundColors.typography_titles_titles_normal,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = MaterialTheme.groundTypography.pageTitlePrimary,
  )
}

@Composable
private fun TopBarSubtitle(title: String) {
  Text(
    text = title,
    color = MaterialTheme.groundColors.typography_titles_titles_normal,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = MaterialTheme.groundTypography.sectionTitleSm,
  )
}

@Composable
private fun TopBarNavigation(onBackClick: () -> Unit) {
  TopFeedBackButton(onClick = onBackClick)
}

/**
 * Public entry point. The onStoryMenuClick passed to the content is model::showStoryMenu, which
 * opens the menu dialog. The caller's onStoryMenuClick goes to the dialog host as onForward, and
 * onStoryClick becomes onStoryCardMenuClick. The zero window insets default means the Scaffold
 * adds no system insets unless the caller supplies them.
 */
@Composable
fun TopFeedDetailsScreenV1(
  onDialogPrimaryAction: () -> Unit,
  onDialogSecondaryAction: () -> Unit,
  model: TopFeedDetailsViewModel,
  onBackClick: () -> Unit,
  onSectionSelected: (String) -> Unit,
  onGroupSelected: (String) -> Unit,
  onSearchClick: () -> Unit,
  onStoryClick: (StoryCardV1) -> Unit,
  onStoryMenuClick: (String) -> Unit,
  onFeedRefresh: () -> Unit,
  onSnackbarShown: (String) -> Unit,
  onDialogDismiss: () -> Unit,
  modifier: Modifier = Modifier,
  windowInsets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
  environment: MultiplatformEnvironment = koinInject(),
) {
  val uiState by model.uiState.collectAsState()
  val dialog by model.dialog.collectAsState()
  val snackBarMessage by model.snackBarMessage.collectAsState()
  // Remembered so the host state survives recomposition; GroundSnackbarHost shows snackBarMessage
  // and reports it back through model::snackbarMessageShown.
  val snackbarHostState = remember { SnackbarHostState() }

  // section is non-null only in the Content state, so the page impression effect is enabled only
  // once content has arrived. trackSectionImpression then hands that section to the view model.
  val section = (uiState as? UiStateTopFeedDetails.Content)?.section
  PostHogPageImpressionEffect("top", section != null) { trackSectionImpression(section, model) }

  TopFeedDetailsScreenContent(
    details = uiState,
    onBackClick = onBackClick,
    onSectionSelected = onSectionSelected,
    onStoryMenuClick = model::showStoryMenu,
    onGroupSelected = onGroupSelected,
    onSearchClick = onSearchClick,
    onSelectGroup = model::selectGroup,
    onRefresh = model::refresh,
    onLoadMore = model::loadMore,
    onCardImpression = model::trackFeedCardImpression,
    onCardClick = model::trackFeedCardClick,
    snackbar = {
      GroundSnackbarHost(
        state = snackbarHostState,
        message = snackBarMessage,
        callback = model::snackbarMessageShown,
      )
    },
    modifier = modifier,
    windowInsets = windowInsets,
    environment = environment,
  )

  // Declared after the content so the dialogs draw above the screen. onStoryMenuAction is null
  // and onStoryMenuClick does nothing here.
  FeedStoryMenuDialogHost(
    onDialogPrimaryAction,
    onDialogSecondaryAction,
    state = dialog,
    onDialogDismiss = model::clearDialogs,
    hideMenu = model::clearStoryMenu,
    onSubscribe = model::showSubscriptionRequired,
    onStoryMenuAction = null,
    onStoryMenuClick = {},
    onStoryCardMenuClick = onStoryClick,
    onShowLessLikeThis = model::showLessLikeThis,
    onShowSavedState = model::saveStory,
    onForward = onStoryMenuClick,
    selectInterestForRemoval = model::toggleRemovalInterest,
    selectAllInterestsForRemoval = model::toggleAllRemovalInterests,
    saveInterestRemoval = model::saveInterestRemovalDialog,
    onShowRemovalSettings = onFeedRefresh,
    onShowInterestRemoval = onSnackbarShown,
    onRemovalDialogDismiss = onDialogDismiss,
    showV1TopBar = true,
  )
}

/**
 * Derives the title, section and selected group from the state, then lays out the Scaffold. The
 * top bar receives onSelectGroup (model::selectGroup), while the body's cards receive
 * onGroupSelected, the navigation callback.
 */
@Composable
private fun TopFeedDetailsScreenContent(
  details: UiStateTopFeedDetails,
  onBackClick: () -> Unit,
  onSectionSelected: (String) -> Unit,
  onStoryMenuClick: (StoryCardV1) -> Unit,
  onGroupSelected: (String) -> Unit,
  onSearchClick: () -> Unit,
  onSelectGroup: (String) -> Unit,
  onRefresh: () -> Unit,
  onLoadMore: () -> Unit,
  onCardImpression: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit = { _, _, _, _ -> },
  onCardClick: (FeedCardV1, UnifiedFeedSection, Int) -> Unit = { _, _, _ -> },
  snackbar: @Composable () -> Unit = {},
  modifier: Modifier = Modifier,
  windowInsets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
  environment: MultiplatformEnvironment? = null,
) {
  // Loading carries a section as well, so the title and pills can stay in place while loading;
  // Error has none.
  val section = when (details) {
    is UiStateTopFeedDetails.Content -> details.section
    is UiStateTopFeedDetails.Loading -> details.section
    is UiStateTopFeedDetails.Error -> null
  }
  // Follows the same rule as section: the selected pill is known in Content and Loading and is
  // null on Error.
  val selectedGroupId = when (details) {
    is UiStateTopFeedDetails.Content -> details.selectedGroupId
    is UiStateTopFeedDetails.Loading -> details.selectedGroupId
    is UiStateTopFeedDetails.Error -> null
  }
  // A missing or blank section title falls back to the resource string. For example, a title of "
  // " becomes null through ifBlank and shows the fallback.
  val title = section?.title?.ifBlank { null }
    ?: stringResource(Res.string.notification_settings_v1_latest_headlines)
  // Created here so the same instance drives both the Scaffold's nestedScroll and the top bar.
  // List scroll deltas reach the bar state first, which collapses the bar before the list content
  // moves.
  val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

  Scaffold(
    modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
    topBar = {
      TopFeedDetailsTopBarContent(
        title = title,
        section = section,
        selectedGroupId = selectedGroupId,
        onBackClick = onBackClick,
        onSearchClick = onSearchClick,
        onGroupSelected = onSelectGroup,
        scrollBehavior = scrollBehavior,
      )
    },
    snackbarHost = snackbar,
    containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    contentWindowInsets = windowInsets,
  ) { innerPadding ->
    TopFeedDetailsBody(
      details = details,
      innerPadding = innerPadding,
      onRetry = onRefresh,
      onLoadMore = onLoadMore,
      onCardImpression = onCardImpression,
      onCardClick = onCardClick,
      onSectionSelected = onSectionSelected,
      onStoryMenuClick = onStoryMenuClick,
      onGroupSelected = onGroupSelected,
      environment = environment,
    )
  }
}

/**
 * Thin adapter: a null section becomes an empty group list, and onSearchClick is passed on as the
 * bar's navigation callback.
 */
@Composable
private fun TopFeedDetailsTopBarContent(
  title: String,
  section: UnifiedFeedSection?,
  selectedGroupId: String?,
  onBackClick: () -> Unit,
  onSearchClick: () -> Unit,
  onGroupSelected: (String) -> Unit,
  scrollBehavior: TopAppBarScrollBehavior,
) {
  TopFeedDetailsTopBar(
    title = title,
    groups = section?.groups.orEmpty(),
    selectedGroupId = selectedGroupId,
    onBackClick = onBackClick,
    onNavigationClick = onSearchClick,
    onGroupSelected = onGroupSelected,
    scrollBehavior = scrollBehavior,
  )
}

/**
 * Picks one of four views: the loading screen, the error screen with the state's texts, the empty
 * message, or the paged card list. Every view is padded by the Scaffold's inner padding so it
 * starts below the top bar.
 */
@Composable
private fun TopFeedDetailsBody(
  details: UiStateTopFeedDetails,
  innerPadding: PaddingValues,
  onRetry: () -> Unit,
  onLoadMore: () -> Unit,
  onCardImpression: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
  onCardClick: (FeedCardV1, UnifiedFeedSection, Int) -> Unit,
  onSectionSelected: (String) -> Unit,
  onStoryMenuClick: (StoryCardV1) -> Unit,
  onGroupSelected: (String) -> Unit,
  environment: MultiplatformEnvironment?,
) {
  when (details) {
    is UiStateTopFeedDetails.Loading -> {
      LoadingScreen(
        modifier =
          Modifier.padding(innerPadding).fillMaxSize(),
      )
    }

    is UiStateTopFeedDetails.Error -> {
      // The error state's title becomes the main text and its description becomes the retry label;
      // retrying calls model::refresh.
      ErrorScreen(
        modifier =
          Modifier
            .fillMaxSize()
            .padding(innerPadding),
        painter = painterResource(Res.drawable.ic_m_empty_placeholder),
        text = details.title,
        retryText = details.description,
        onRetry = onRetry,
      )
    }

    is UiStateTopFeedDetails.Content -> {
      // A content state with no cards reuses ErrorScreen with the empty-feed message and blank
      // retry text. The early return skips creating the list and its state.
      if (details.section.cards.isEmpty()) {
        ErrorScreen(
          modifier =
            Modifier
              .fillMaxSize()
              .padding(innerPadding),
          painter = painterResource(Res.drawable.ic_m_empty_placeholder),
          text = stringResource(Res.string.top_feed_empty),
          retryText = "",
          onRetry = onRetry,
        )
        return
      }

      // Remembered only inside this branch, so leaving it (for a reload or an empty result)
      // discards the state and a returning list starts at the top.
      val listState = rememberLazyListState()
      // details.hasMore is passed along with onLoadMore (model::loadMore), so the extension
      // receives whether a further page exists before asking for it.
      listState.OnBottomReached(2, details.hasMore, onLoadMore)

      // The 12 dp top padding and spacing separate the cards from each other and from the bar; the
      // 24 dp bottom padding leaves room after the last card or loader.
      LazyColumn(
        modifier =
          Modifier
            .fillMaxSize()
            .padding(innerPadding),
        state = listState,
        contentPadding = PaddingValues(bottom = 24.dp, top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        addFeedCards(
          feed = details,
          onSectionSelected = onSectionSelected,
          onStoryMenuClick = onStoryMenuClick,
          onGroupSelected = onGroupSelected,
          onCardImpression = onCardImpression,
          onCardClick = onCardClick,
          environment = environment,
        )
      }
    }
  }
}

/**
 * Adds one item per card and then a trailing loader row. Items are keyed by card id so each card's
 * item state stays with it when pages are appended. LazyColumn requires these keys to be unique,
 * so duplicate card ids in a section would throw.
 */
private fun LazyListScope.addFeedCards(
  feed: UiStateTopFeedDetails.Content,
  onSectionSelected: (String) -> Unit,
  onStoryMenuClick: (StoryCardV1) -> Unit,
  onGroupSelected: (String) -> Unit,
  onCardImpression: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
  onCardClick: (FeedCardV1, UnifiedFeedSection, Int) -> Unit,
  environment: MultiplatformEnvironment?,
) {
  val cards = feed.section.cards

  // index is the card's position in the section's full card list, which is why it serves as the
  // global index for tracking.
  itemsIndexed(
    items = cards,
    key = { _, card -> card.id },
  ) { index, card ->

    FeedCardItem(
      card = card,
      onSectionSelected = onSectionSelected,
      onStoryMenuClick = onStoryMenuClick,
      onGroupSelected = onGroupSelected,
      onCardImpression = onCardImpression,
      onCardClick = onCardClick,
      globalIndex = index,
      section = feed.section,
      environment = environment,
    )
  }

  // While the next page loads, a full-width progress bar is appended after the cards under a fixed
  // key that does not change as pages are added.
  if (feed.isLoadingMore) {
    item(key = "top-feed-loading") {
      Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
      ) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
      }
    }
  }
}

/**
 * The description is set on the clickable Box and the image's description is null, so
 * accessibility services announce the button once, as a button with the back label.
 */
@Composable
private fun TopFeedBackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
  val backButtonContentDescription = stringResource(Res.string.back)

  Box(
    modifier =
      modifier
        .size(backButtonSize)
        .clip(shape = CircleShape)
        .clickable(
          role = Role.Button,
          onClick = onClick,
          onClickLabel = backButtonContentDescription,
        )
        .semantics { contentDescription = backButtonContentDescription },
    contentAlignment = Alignment.Center,
  ) {
    Image(
      painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
      contentDescription = null,
      modifier = Modifier.size(backButtonSize),
      colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_normal_text_normal_max),
    )
  }
}


/**
 * One card of the section: a story opens through onSectionSelected and a topic header through
 * onGroupSelected, each click tracked first; the impression is reported once, with the card's
 * index in the section as both ranks.
 */
@Composable
private fun FeedCardItem(
  card: FeedCardV1,
  onSectionSelected: (String) -> Unit,
  onStoryMenuClick: (StoryCardV1) -> Unit,
  onGroupSelected: (String) -> Unit,
  onCardImpression: (FeedCardV1, UnifiedFeedSection, Int, Int) -> Unit,
  onCardClick: (FeedCardV1, UnifiedFeedSection, Int) -> Unit,
  globalIndex: Int,
  section: UnifiedFeedSection,
  environment: MultiplatformEnvironment?,
) {
  // onStoryCtaClick goes straight to the menu callback without click tracking, and topic footers
  // are not clickable here.
  FeedCardV1Compose(
    card = card,
    onStoryClick = { story ->
      onCardClick(card, section, globalIndex)
      onSectionSelected(story.id)
    },
    onStoryCtaClick = onStoryMenuClick,
    onTopicHeaderClick = { topic ->
      onCardClick(card, section, globalIndex)
      onGroupSelected(topic.id)
    },
    onTopicFooterClick = null,
    modifier =
      Modifier.fillMaxWidth().trackImpression(key = "top-feed-card:${section.id}:${card.id}:$globalIndex") {
        // The key combines section id, card id and index, for example "top-feed-card:s1:c9:3". The
        // same card shown at another position or in another section therefore counts as a separate
        // impression.
        onCardImpression(card, section, globalIndex, globalIndex)
      },
    loader = environment?.imageLoader,
    environment = environment,
  )
}

/**
 * A null section reports nothing; otherwise the section is forwarded to the view model's page
 * impression tracking.
 */
private fun trackSectionImpression(section: UnifiedFeedSection?, model: TopFeedDetailsViewModel) {
  section?.let(model::trackBriefingPageImpression)
}
