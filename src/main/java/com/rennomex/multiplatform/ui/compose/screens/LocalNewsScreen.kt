/*
 * Renders the local news page from a view model, using a collapsing top bar, location pills and a
 * paged story list. LocalNewsScreen collects the view model's UI state, dialog state and snackbar
 * message as Compose state. It passes them, with the view model's methods as callbacks, to the
 * stateless LocalNewsScreenContent and to the story menu dialog host. LocalNewsScreenContent
 * switches between loading, error and content layouts inside a Scaffold. The top bar's collapse is
 * driven by the list's nested scroll through a shared TopAppBarScrollBehavior.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.loading.LoadingIndicator
import com.rennomex.multiplatform.ui.compose.feedcards.StoryCardV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogHost
import com.rennomex.multiplatform.ui.compose.feeditems.LocalNewsLocationPills
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.LocalNewsViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateLocalNews
import com.rennomex.multiplatform.ui.withoutFontPadding
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.get_started
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.local_news
import obdebex.ground_multiplatform.generated.resources.local_news_setup_description
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Stateful entry point that wires the view model to the stateless content and to the story menu
 * dialogs. Navigation callbacks pass straight through, and the view model's own methods handle
 * refresh, paging, location changes and menu actions.
 */
@Composable
fun LocalNewsScreen(
    onSignInClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    model: LocalNewsViewModel,
    onBackClick: () -> Unit,
    onStoryClick: (String) -> Unit,
    onSettingsClick: () -> Unit,
    onStoryCardClick: (StoryCardV1) -> Unit,
    onSourceClick: (String) -> Unit,
    onReportClick: () -> Unit,
    onInterestClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    insets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    environment: MultiplatformEnvironment = koinInject(),
    onManageInterestsClick: () -> Unit,
) {
  // Each collectAsState reads the flow's current value first and recomposes this function whenever
  // a new value is emitted.
  val state by model.uiState.collectAsState()
  val menuState by model.dialog.collectAsState()
  val snackBarMessage by model.snackBarMessage.collectAsState()
  // The snackbar host state is remembered so it survives recomposition. Without remember, a new
  // instance would be created on every pass.
  val snackbarHostState = remember { SnackbarHostState() }
  // This uses plain remember, not a saved state. If the screen leaves the composition, the flag
  // goes back to false and the next first resume again skips the refresh.
  var shouldRefreshOnResume by remember { mutableStateOf(false) }

  // Skip the refresh on the first resume; refresh on every later one.
  LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
    if (shouldRefreshOnResume) {
      model.refresh()
    } else {
      shouldRefreshOnResume = true
    }
  }

  // Retry and lifecycle-driven refresh both call model.refresh, so an error retry reloads the same
  // way as returning to the screen.
  LocalNewsScreenContent(
      state = state,
      onBackClick = onBackClick,
      onStoryClick = onStoryClick,
      onSettingsClick = onSettingsClick,
      onStoryMenuClick = model::showStoryMenu,
      onLocationSelect = model::selectLocation,
      onRetryClick = model::refresh,
      onLoadMore = model::loadMore,
      snackbarHost = {
        GroundSnackbarHost(
            state = snackbarHostState,
            message = snackBarMessage,
            callback = model::snackbarMessageShown,
            modifier = Modifier.navigationBarsPadding(),
        )
      },
      modifier = modifier,
      insets = insets,
      environment = environment,
  )
  // Arguments before onRemovalDialogDismiss are positional, so their order must match the dialog
  // host's parameter list exactly. Dismissing the interest removal dialog leads to the
  // manage-interests callback.
  FeedStoryMenuDialogHost(
      onSignInClick,
      onSubscribeClick,
      menuState,
      model::clearDialogs,
      model::clearStoryMenu,
      model::showSubscriptionRequired,
      null,
      { _ -> },
      onStoryCardClick,
      model::showLessLikeThis,
      model::saveStory,
      onSourceClick,
      model::toggleRemovalInterest,
      model::toggleAllRemovalInterests,
      model::saveInterestRemovalDialog,
      onReportClick,
      onInterestClick,
      onRemovalDialogDismiss = onManageInterestsClick,
      showV1TopBar = true,
  )
}

/**
 * Stateless layout driven only by the given state and callbacks. The environment defaults to null
 * and is passed through to every story card.
 */
@Composable
internal fun LocalNewsScreenContent(
    state: UiStateLocalNews,
    onBackClick: () -> Unit,
    onStoryClick: (String) -> Unit,
    onSettingsClick: () -> Unit,
    onStoryMenuClick: (StoryCardV1) -> Unit,
    onLocationSelect: (String) -> Unit,
    onRetryClick: () -> Unit,
    onLoadMore: () -> Unit,
    snackbarHost: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    insets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    environment: MultiplatformEnvironment? = null,
) {
  // Null unless the state is Content. In that case the top bar shows no location pills and falls
  // back to the default title.
  val content = (state as? UiStateLocalNews.Content)?.module
  // A missing or blank module title uses the localized local news string. For example, a title of
  // three spaces fails isNotBlank, so takeIf yields null and the fallback applies.
  val topBarTitle = content?.title?.takeIf { it.isNotBlank() } ?: stringResource(Res.string.local_news)
  val topAppBarState = rememberTopAppBarState()
  // The bar collapses as the list scrolls. The nestedScroll modifier on the Scaffold below is what
  // feeds list scroll deltas into this behavior; without it, the bar would stay expanded.
  val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)

  Scaffold(
      modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
      topBar = {
        LocalNewsTopBar(
            title = topBarTitle,
            module = content,
            onBackClick = onBackClick,
            onSettingsClick = onSettingsClick,
            onLocationSelect = onLocationSelect,
            scrollBehavior = scrollBehavior,
        )
      },
      snackbarHost = snackbarHost,
      containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
      contentWindowInsets = insets,
  ) { innerPadding ->
    when (state) {
      // innerPadding must be applied in every branch so content is not drawn under the top bar or
      // snackbar.
      UiStateLocalNews.Loading -> {
        LoadingScreen(modifier = Modifier.fillMaxSize().padding(innerPadding))
      }
      is UiStateLocalNews.Error -> {
        // The error's title becomes the main message and its description becomes the retry label.
        ErrorScreen(
            painter = painterResource(Res.drawable.ic_m_empty_placeholder),
            text = state.title,
            retryText = state.description,
            onRetry = onRetryClick,
            modifier = Modifier.fillMaxSize().padding(innerPadding),
        )
      }
      is UiStateLocalNews.Content -> {
        val module = state.module
        // The setup prompt shows only when the module is neither configured nor loading, so a load
        // in progress never flashes the empty state.
        val isUnconfigured = !module.isConfigured && !module.isLoading
        // The list state is remembered inside the Content branch. Leaving Content, for example for
        // Loading, drops it, and the scroll position starts from the top again.
        val listState = rememberLazyListState()
        listState.OnBottomReached(2, module.hasMoreStories, onLoadMore)

        // When the setup prompt is the only item, CenterVertically places it in the middle of the
        // viewport. Otherwise items stack from the top with 12dp gaps.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp),
            verticalArrangement =
                Arrangement.spacedBy(
                    12.dp,
                    if (isUnconfigured) Alignment.CenterVertically else Alignment.Top,
                ),
        ) {
          if (isUnconfigured) {
            // The fixed keys keep the prompt and the loading footer stable across recompositions
            // alongside the story items.
            item(key = "local-news-empty") { LocalNewsEmptyState(onClick = onSettingsClick) }
          }

          // Story ids serve as item keys, so they must be unique within module.stories, because
          // LazyColumn throws on duplicate keys. Stable keys also let animateItem animate
          // insertions, removals and moves.
          itemsIndexed(
              items = module.stories,
              key = { _, story -> story.id },
          ) { _, story ->
            StoryCardV1Compose(
                story = story,
                onStoryClick = { onStoryClick(it.id) },
                onStoryCtaClick = onStoryMenuClick,
                modifier = Modifier.animateItem(),
                environment = environment,
            )
          }

          // The loading footer comes after all stories, so it appears at the bottom while a page
          // is being fetched.
          if (module.isLoading) {
            item(key = "local-news-loading") { LoadingIndicator(isLoading = true) }
          }
        }
      }
    }
  }
}

/**
 * Stacks the collapsing app bar, the optional location pills and a divider in one column with the
 * page background, so the pills scroll in with the bar area.
 */
@Composable
private fun LocalNewsTopBar(
    title: String,
    module: LocalNewsModule?,
    onBackClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onLocationSelect: (String) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
) {
  // derivedStateOf limits recomposition to changes in the clamped value rather than every scroll
  // frame. Keying remember on scrollBehavior rebuilds the derivation if a different behavior is
  // passed.
  val collapsedFraction by remember(scrollBehavior) {
    derivedStateOf { scrollBehavior.state.collapsedFraction.coerceIn(0f, 1f) }
  }

  Column(
      modifier =
          modifier.fillMaxWidth().background(MaterialTheme.groundColors.backgrounds_page_primary),
  ) {
    // The same title text fills both the title slot and the subtitle slot with different styles.
    // The bar moves between 134dp expanded and 64dp collapsed as scrollBehavior reports offsets.
    GroundMediumTopAppBar(
        title = {
          Text(
              text = title,
              style = MaterialTheme.groundTypography.pageTitleSecondary,
              color = MaterialTheme.groundColors.typography_titles_titles_normal,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
              modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
          )
        },
        subtitle = {
          Text(
              text = title,
              style = MaterialTheme.groundTypography.sectionTitleSm,
              color = MaterialTheme.groundColors.typography_titles_titles_normal,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
          )
        },
        navigationIcon = {
          LocalNewsBackButton(onClick = onBackClick)
        },
        collapsedHeight = 64.dp,
        expandedHeight = 134.dp,
        scrollBehavior = scrollBehavior,
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
                scrolledContainerColor = MaterialTheme.groundColors.backgrounds_page_primary,
                navigationIconContentColor =
                    MaterialTheme.groundColors.typography_normal_text_normal_max,
                titleContentColor = MaterialTheme.groundColors.typography_titles_titles_normal,
                actionIconContentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
            ),
    )

    // Pills appear only in the Content state and only when there is at least one location. The
    // module's selectedLocationId marks which pill is active.
    if (module != null && module.locations.isNotEmpty()) {
      LocalNewsLocationPills(
          locations = module.locations,
          selectedLocationId = module.selectedLocationId,
          onLocationSelect = onLocationSelect,
          modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
          contentPadding = PaddingValues(horizontal = 16.dp),
          centerSelectedOnInitialAlignment = true,
          onSettingsClick = onSettingsClick,
      )
    }

    // The divider fades in as the bar collapses. For example, a collapsedFraction of 0 hides it,
    // 0.5 draws it at half opacity and 1 shows it fully.
    HorizontalDivider(
        modifier = Modifier.alpha(collapsedFraction),
        color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
    )
  }
}

/**
 * Setup prompt shown when local news is unconfigured. Its button calls the same settings callback
 * as the pills' settings action.
 */
@Composable
private fun LocalNewsEmptyState(onClick: () -> Unit, modifier: Modifier = Modifier) {
  Column(
      modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp),
      verticalArrangement = Arrangement.spacedBy(28.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
        text = stringResource(Res.string.local_news_setup_description),
        style = MaterialTheme.groundTypography.bodySubtext.withoutFontPadding(),
        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )

    // The minimum height of 48dp lets the button grow when its label wraps to the second allowed
    // line.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
                contentColor = MaterialTheme.groundColors.typography_normal_invert_text_invert_max,
            ),
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
    ) {
      Text(
          text = stringResource(Res.string.get_started),
          style = MaterialTheme.groundTypography.labelLg,
          textAlign = TextAlign.Center,
          maxLines = 2,
      )
    }
  }
}

/**
 * Circular clickable back control. Its click label and content description both come from the
 * localized back string.
 */
@Composable
private fun LocalNewsBackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
  val backText = stringResource(Res.string.back)
  Box(
      modifier =
          modifier.size(BackButtonSize).clip(CircleShape).clickable(
              onClickLabel = backText,
              role = Role.Button,
              onClick = onClick,
          ).semantics {
            // The Box carries the accessible description, so the icon below sets its own
            // contentDescription to null to avoid a duplicate announcement.
            contentDescription = backText
          },
      contentAlignment = Alignment.Center,
  ) {
    Image(
        painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
        contentDescription = null,
        modifier = Modifier.size(BackButtonSize),
        colorFilter =
            ColorFilter.tint(MaterialTheme.groundColors.typography_normal_text_normal_max),
    )
  }
}

/** Headline and share URL, each only if not blank, joined by a line break. */
fun StoryCardV1.localNewsShareText(): String =
    listOfNotNull(
            headline?.takeIf { it.isNotBlank() },
            shareUrl?.takeIf { it.isNotBlank() },
        )
        .joinToString("\n")

/**
 * The same size is used for both the clickable Box and the arrow icon, so the icon fills the whole
 * tappable circle.
 */
private val BackButtonSize = 20.dp
