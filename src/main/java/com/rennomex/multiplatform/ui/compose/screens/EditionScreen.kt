/*
 * Renders the screen for editing the news feed. A Scaffold picks its top bar from the model's
 * showV1TopBar flag, and its body switches on the model's uiState between a settings list, an
 * empty view, an error view and a loading view. Data flows from ExtendedEditionViewModel
 * StateFlows (showV1TopBar, uiState, hasSpecial), which are collected as Compose state, so each
 * emission recomposes the parts that read it. User actions flow the other way. Click handlers
 * first call the model (settingsChanged, settingsClicked, followFeed) and only then invoke the
 * caller's callback, so the model is updated before any navigation the callback starts. Leaf
 * composables take nullable dependencies and callbacks, so a missing one turns its action into a
 * no-op.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.extensions.rememberForeverLazyListState
import com.rennomex.multiplatform.ui.listener.GeneralSettingsListener
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateFeedSettings
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_remove_source_disabled_title
import obdebex.ground_multiplatform.generated.resources.edit_news
import obdebex.ground_multiplatform.generated.resources.edit_news_topic_feed
import obdebex.ground_multiplatform.generated.resources.ic_back_arrow
import obdebex.ground_multiplatform.generated.resources.ic_close
import obdebex.ground_multiplatform.generated.resources.ic_close_v2
import obdebex.ground_multiplatform.generated.resources.ic_filter_news
import obdebex.ground_multiplatform.generated.resources.subscribe_hide_read_stories_description_text
import obdebex.ground_multiplatform.generated.resources.subscribe_hide_sources_with_paywall_description_text
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Entry composable. logger, storage and preferences are resolved from Koin when the caller does
 * not pass them. The callbacks are passed by argument to buildTopBar and buildScreenContent. The
 * receiving parameter name decides what each one drives, so follow each argument through rather
 * than matching names.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditionScreen(
  model: ExtendedEditionViewModel,
  logger: MultiplatformLogger = koinInject(),
  storage: PaidFeatureStorage = koinInject(),
  preferences: AppPreferences = koinInject(),
  onSettingsClicked: () -> Unit,
  onBannerButtonClicked: () -> Unit,
  onErrorRetryClicked: () -> Unit,
  onFollowMoreTopicsClicked: () -> Unit,
  onSettingsChanged: (Boolean) -> Unit,
  onClose: () -> Unit,
  onDone: () -> Unit,
  onRetry: () -> Unit,
  onFollowChanged: (String, String) -> Unit,
) {
  // Collected here and passed down as a State, so any composable that reads .value recomposes when
  // the flag flips. This includes the scroll-behaviour choice below.
  val showV1TopBar = model.showV1TopBar.collectAsState()

  // The V1 bar uses enterAlways, so it slides away on scroll down and comes back on any scroll up.
  // The other bar is pinned. Each branch calls rememberTopAppBarState in its own conditional
  // group, so the bar's scroll offset is not carried over when the flag changes.
  val scrollBehavior = if (isShowV1TopBar(showV1TopBar)) {
    TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
  } else {
    TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
  }

  // The nestedScroll modifier feeds scroll events from the body into scrollBehavior. Without it,
  // neither top bar would react to the list scrolling. The content lambda's `it` is the Scaffold
  // inner padding, passed on as paddings.
  Scaffold(
    modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
    containerColor = MaterialTheme.colorScheme.background,
    topBar = {
      buildTopBar(
        scrollBehavior = scrollBehavior,
        onSettingsClicked = onSettingsClicked,
        showV1TopBar = showV1TopBar,
        model = model,
        onBannerButtonClicked = onRetry
      )
    },
    content = {
      buildScreenContent(
        model = model,
        logger = logger,
        storage = storage,
        preferences = preferences,
        onSettingsClicked = onBannerButtonClicked,
        onErrorRetryClicked = onErrorRetryClicked,
        onFollowMoreTopicsClicked = onFollowMoreTopicsClicked,
        onSettingsChanged = onSettingsChanged,
        onClose = onDone,
        onDone = onClose,
        onFollowChanged = onFollowChanged,
        paddings = it
      )
    }
  )
}

/**
 * Chooses between two bars. One is the V1 collapsing bar, whose back navigation calls
 * onSettingsClicked. The other is a centred bar with a back button, the filter indicator as its
 * action, and a bottom divider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun buildTopBar(
  scrollBehavior: TopAppBarScrollBehavior,
  onSettingsClicked: () -> Unit,
  showV1TopBar: State<Boolean>,
  model: ExtendedEditionViewModel,
  onBannerButtonClicked: () -> Unit
) {
  if (isShowV1TopBar(showV1TopBar)) {
    SettingsCollapsingTopBarV1Compose(
      title = stringResource(Res.string.edit_news),
      scrollBehavior = scrollBehavior,
      onNavigateBack = onSettingsClicked,
    )
  } else {
    // The Box lets the divider be drawn over the bar's bottom edge instead of being stacked under
    // it, which would add height.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
      // The container and scrolled container colours are both background, so the bar keeps the
      // same colour when content scrolls beneath it.
      CenterAlignedTopAppBar(
        title = {
          Text(
            text = stringResource(Res.string.edit_news_topic_feed),
          )
        },
        navigationIcon = {
          buildSettingsIconButton(model, onSettingsClicked)
        },
        actions = {
          buildTopBarActions(model, onBannerButtonClicked = onBannerButtonClicked)
        },
        scrollBehavior = scrollBehavior,
        colors = TopAppBarDefaults.topAppBarColors(
          containerColor = MaterialTheme.colorScheme.background,
          scrolledContainerColor = MaterialTheme.colorScheme.background,
          titleContentColor = MaterialTheme.colorScheme.onPrimary,
        )
      )

      // The divider is 1dp high and aligned BottomCenter inside the Box, so it overlays the last
      // pixel row of the bar.
      HorizontalDivider(
        modifier = Modifier
          .height(1.dp)
          .align(Alignment.BottomCenter),
        color = MaterialTheme.colorScheme.outlineVariant
      )
    }
  }
}

/**
 * Resolves the three dialog strings during composition, where stringResource can be called, and
 * hands them to EditionGeneralSettingsListener as plain strings. It then renders
 * EditionsSettingsScreen inside the Scaffold padding.
 */
@Composable
private fun buildScreenContent(
  model: ExtendedEditionViewModel,
  logger: MultiplatformLogger,
  storage: PaidFeatureStorage,
  preferences: AppPreferences,
  onSettingsClicked: () -> Unit,
  onErrorRetryClicked: () -> Unit,
  onFollowMoreTopicsClicked: () -> Unit,
  onSettingsChanged: (Boolean) -> Unit,
  onClose: () -> Unit,
  onDone: () -> Unit,
  onFollowChanged: (String, String) -> Unit,
  paddings: PaddingValues,
) {
  // Applying the Scaffold padding keeps the list's first row below the top bar instead of under
  // it.
  Box(modifier = Modifier.padding(paddings), contentAlignment = Alignment.TopStart) {
    // The `by` delegate reads uiState.value, so this Box recomposes with the new state each time
    // the flow emits.
    val settings by model.uiState.collectAsState()
    val hideTitle = stringResource(
      Res.string.subscribe_hide_sources_with_paywall_description_text
    )
    val hideText = stringResource(
      Res.string.subscribe_hide_read_stories_description_text
    )
    val removeTitle =
      stringResource(Res.string.dialog_remove_source_disabled_title)

    // The follow lambda calls followFeed before settingsChanged. For example, following an item
    // records the follow on the model first, then marks the settings as changed.
    EditionsSettingsScreen(
      settings = settings,
      logger = logger,
      // Manage sources and topics goes to onDone, an unlock request to onFollowChanged with the
      // option's message (the three texts above) and its tier.
      listener = EditionGeneralSettingsListener(
        model,
        logger,
        onDone,
        onFollowChanged,
        hideTitle,
        hideText,
        removeTitle,
      ),
      storage = storage,
      preferences = preferences,
      onSettingsClicked = onSettingsClicked,
      onFollowChanged = { id, name, follow ->
        model.followFeed(id, name, follow)
        model.settingsChanged()
      },
      onClose = onErrorRetryClicked,
      onDone = onFollowMoreTopicsClicked,
      onSettingsChanged = onSettingsChanged,
      onRetry = onClose,
    )
  }
}

/**
 * Reads State.value. Because it is called during composition, the calling composable subscribes to
 * the flag and recomposes when it changes.
 */
private fun isShowV1TopBar(showV1TopBar: State<Boolean>) = showV1TopBar.value

/**
 * A 30dp back button filled with primaryContainer, with a 10dp arrow icon. The empty
 * contentDescription gives the icon no spoken label.
 */
@Composable
private fun buildSettingsIconButton(
  model: ExtendedEditionViewModel,
  onSettingsClicked: () -> Unit
) {
  IconButton(
    onClick = { onSettingsChanged(model, onSettingsClicked) },
    modifier = Modifier
      .padding(start = 10.dp)
      .size(30.dp),
    colors = IconButtonDefaults.iconButtonColors(
      containerColor = MaterialTheme.colorScheme.primaryContainer,
    ),
    content = {
      Icon(
        modifier = Modifier
          .size(10.dp)
          .fillMaxSize(),
        painter = painterResource(Res.drawable.ic_back_arrow),
        contentDescription = "",
        tint = MaterialTheme.colorScheme.onPrimary
      )
    }
  )
}

/**
 * Calls model.settingsChanged() before onSettingsClicked(), so the model learns of the change
 * before the callback runs, which may leave the screen.
 */
private fun onSettingsChanged(
  model: ExtendedEditionViewModel,
  onSettingsClicked: () -> Unit
) {
  model.settingsChanged()
  onSettingsClicked()
}

/**
 * Places the filter indicator, then a 16dp spacer that keeps it away from the bar's trailing edge.
 */
@Composable
private fun RowScope.buildTopBarActions(model: ExtendedEditionViewModel, onBannerButtonClicked: () -> Unit) {
  SettingsIndicator(model, onBannerButtonClicked)
  Spacer(Modifier.size(16.dp))
}

/**
 * Every dependency and callback except settings defaults to null, so the screen can be shown from
 * a UiStateFeedSettings alone. Null callbacks are called with ?.invoke and do nothing.
 */
@Composable
fun EditionsSettingsScreen(
  settings: UiStateFeedSettings,
  logger: MultiplatformLogger? = null,
  listener: GeneralSettingsListener? = null,
  storage: PaidFeatureStorage? = null,
  preferences: AppPreferences? = null,
  onSettingsClicked: (() -> Unit)? = null,
  onFollowChanged: ((String, String, Boolean) -> Unit)? = null,
  onClose: (() -> Unit)? = null,
  onDone: (() -> Unit)? = null,
  onSettingsChanged: ((Boolean) -> Unit)? = null,
  onRetry: (() -> Unit)? = null,
) {
  when (settings) {
    is UiStateFeedSettings.Content -> {
      // Content state passes everything on to SettingsList except onRetry, which is used only by
      // the error view.
      SettingsList(
        content = settings,
        logger = logger,
        listener = listener,
        storage = storage,
        preferences = preferences,
        onSettingsClicked = onSettingsClicked,
        onFollowChanged = onFollowChanged,
        onClose = onClose,
        onDone = onDone,
        onSettingsChanged = onSettingsChanged
      )
    }

    is UiStateFeedSettings.Empty -> {
      // The empty view shows the state's own text and placeholder drawable.
      EmptyScreen(
        text = settings.text,
        painter = painterResource(settings.placeholder),
      )
    }

    is UiStateFeedSettings.Error -> {
      // Retry calls onRetry only when it was provided. Otherwise tapping it has no effect. The
      // state's subtext is used as the retry button's label.
      ErrorScreen(
        modifier = Modifier.fillMaxWidth(),
        text = settings.text,
        retryText = settings.subtext,
        painter = painterResource(settings.placeholder),
        onRetry = { onRetry?.invoke() }
      )
    }

    is UiStateFeedSettings.Loading -> {
      // Shown while uiState is Loading. It takes no parameters, so nothing from the model reaches
      // it.
      LoadingScreen()
    }
  }
}

/**
 * A filter button for the top bar. A tap calls model.settingsClicked() and then onSettingsClicked.
 * While hasSpecial is true, a small yellow dot is drawn on the button's corner.
 */
@Composable
fun SettingsIndicator(
  model: ExtendedEditionViewModel,
  onSettingsClicked: () -> Unit
) {
  val specialRequest = model.hasSpecial.collectAsState()
  Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
    IconButton(
      onClick = {
        model.settingsClicked()
        onSettingsClicked()
      },
      modifier = Modifier.size(30.dp),
      colors = IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
      ),
      content = {
        Icon(
          modifier = Modifier
            .size(10.dp)
            .fillMaxSize(),
          painter = painterResource(Res.drawable.ic_filter_news),
          tint = MaterialTheme.colorScheme.onBackground,
          contentDescription = null
        )
      }
    )

    if (specialRequest.value) {
      // The dot is 6dp, clipped to a circle, and aligned TopEnd in a Box that wraps the 30dp
      // button, so it sits on the button's top-right corner.
      Box(
        modifier = Modifier
          .size(6.dp)
          .clip(CircleShape)
          .background(color = md_theme_ground_brand_yellow)
          .align(Alignment.TopEnd)
      )
    }
  }
}

/**
 * Stacks a lazy list of settings rows with a bottom bar that holds a full-width close button. Both
 * share one Box, and the bottom bar is declared second, so it draws over the list.
 */
@Composable
fun SettingsList(
  content: UiStateFeedSettings.Content,
  logger: MultiplatformLogger? = null,
  listener: GeneralSettingsListener? = null,
  storage: PaidFeatureStorage? = null,
  preferences: AppPreferences? = null,
  onSettingsClicked: (() -> Unit)? = null,
  onFollowChanged: ((String, String, Boolean) -> Unit)? = null,
  onClose: (() -> Unit)? = null,
  onDone: (() -> Unit)? = null,
  onSettingsChanged: ((Boolean) -> Unit)? = null,
) {
  // The list's scroll state comes from rememberForeverLazyListState under the key "settings".
  val listState = rememberForeverLazyListState(key = "settings", keyForCompare = "")

  Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
    // The list fills the width, and its rows and trailing spacer are emitted by
    // buildSettingsItems.
    LazyColumn(
      modifier = Modifier.Companion.fillMaxWidth(),
      state = listState
    ) {
      buildSettingsItems(
        items = content,
        logger = logger,
        onSettingsClicked = onSettingsClicked,
        onFollowChanged = onFollowChanged,
        storage = storage,
        preferences = preferences,
        listener = listener,
        onSettingsChanged = onSettingsChanged,
        onDone = onDone,
      )
    }

    // The opaque background hides any rows that scroll under this bar. Aligning it BottomCenter
    // pins it to the bottom of the Box whatever the list's length.
    Column(
      modifier = Modifier
        .background(MaterialTheme.colorScheme.background)
        .align(Alignment.BottomCenter)
        .digestAudioPlayerBottomAnchor(),
      verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Bottom),
      horizontalAlignment = Alignment.Start,
    ) {
      HorizontalDivider(
        modifier = Modifier
          .fillMaxWidth()
          .height(0.5.dp),
        color = MaterialTheme.colorScheme.outlineVariant
      )

      // The button invokes onClose only when it is set. It shows only a 12dp close icon with an
      // empty contentDescription, so it has no text or spoken label.
      Button(
        onClick = { onClose?.invoke() },
        modifier = Modifier
          .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 25.dp)
          .height(45.dp)
          .fillMaxWidth(),
        shape = RoundedCornerShape(corner = CornerSize(4.dp)),
        colors = ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.colorScheme.inverseSurface
        ),
        content = {
          Icon(
            modifier = Modifier
              .size(12.dp)
              .fillMaxSize(),
            painter = painterResource(Res.drawable.ic_close),
            contentDescription = "",
            tint = MaterialTheme.colorScheme.inverseOnSurface
          )
        }
      )
    }
  }
}

/**
 * Adds one lazy item per entry in items.items, plus a trailing spacer. For each index,
 * EditionItemContent receives the whole list and all callbacks and returns a function, which is
 * then called with the item scope and that index.
 */
private fun LazyListScope.buildSettingsItems(
  items: UiStateFeedSettings.Content,
  logger: MultiplatformLogger?,
  onSettingsClicked: (() -> Unit)?,
  onFollowChanged: ((String, String, Boolean) -> Unit)?,
  storage: PaidFeatureStorage?,
  preferences: AppPreferences?,
  listener: GeneralSettingsListener?,
  onSettingsChanged: ((Boolean) -> Unit)?,
  onDone: (() -> Unit)?,
) {
  // Each row is drawn by EditionItemContent from its index; no key is given, so rows are identified
  // by position. Reordering items recomposes rows by slot rather than moving them.
  itemsIndexed(items.items) { index, _ ->
    EditionItemContent(
      items.items,
      logger,
      onSettingsClicked,
      onFollowChanged,
      storage,
      preferences,
      listener,
      onSettingsChanged,
      onDone,
    )(this, index)
  }

  // This trailing spacer gives the list 90.5dp of extra scroll, so the last rows can move up from
  // under the bottom overlay.
  item {
    Spacer(modifier = Modifier.height(90.5.dp))
  }
}
