/*
 * Renders the profile tab as a scaffold with a switchable top bar and a snackbar host. Its body
 * switches on the view model's profile UI state between a loading screen, an error screen and a
 * lazy list of action cards, collections, topics and paged topic story sections. State comes in
 * from ProfileViewModel flows collected as Compose state, and user actions go back out either as
 * view model calls or as the caller's lambdas. A separate dialog flow picks at most one overlay
 * dialog by the runtime type of its value. The list asks for more topic sections by itself
 * whenever its tail item is composed and idle, so paging relies on the view model flipping its
 * loading flag and growing the section list.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.TobBarLegacyCompose
import com.rennomex.multiplatform.ui.compose.TobBarV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuV1DialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.compose.interest.rememberTopicVisibilityEnabled
import com.rennomex.multiplatform.ui.compose.profile.ProfileActionCardV1Compose
import com.rennomex.multiplatform.ui.compose.profile.ProfileCollectionCardV1Compose
import com.rennomex.multiplatform.ui.compose.profile.ProfileCollectionMenuDialogV1Compose
import com.rennomex.multiplatform.ui.compose.profile.ProfileTopicPillV1Compose
import com.rennomex.multiplatform.ui.compose.profile.ProfileTopicStoriesSectionV1Compose
import com.rennomex.multiplatform.ui.compose.profile.openProfileV1Topic
import com.rennomex.multiplatform.ui.compose.screens.SettingsProfileTopBarIcon
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.PostHogPageImpressionEffect
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Action
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Topic
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.ScrollToTopOnEvent
import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateProfile
import com.rennomex.multiplatform.ui.viewmodel.followingImpressionProperties

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.nav_you
import obdebex.ground_multiplatform.generated.resources.profile_v1_collections_title
import obdebex.ground_multiplatform.generated.resources.profile_v1_edit_topics
import obdebex.ground_multiplatform.generated.resources.profile_v1_edit_topics_accessibility
import obdebex.ground_multiplatform.generated.resources.profile_v1_empty_collections
import obdebex.ground_multiplatform.generated.resources.profile_v1_empty_topics
import obdebex.ground_multiplatform.generated.resources.profile_v1_followed_topics_title
import obdebex.ground_multiplatform.generated.resources.profile_v1_open_recent
import obdebex.ground_multiplatform.generated.resources.profile_v1_open_saved
import obdebex.ground_multiplatform.generated.resources.profile_v1_topics_title

/**
 * Entry composable for the screen; it owns the scroll, snackbar and list state and only forwards
 * the caller's lambdas, so every navigation choice is made by whoever supplies them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreenV1(
  onSettingsClick: () -> Unit,
  model: ProfileViewModel,
  topScaffoldPadding: WindowInsets? = null,
  onTopBarSettingsClick: () -> Unit,
  onEditTopicsClick: () -> Unit,
  onRetryClick: () -> Unit,
  onSourceClick: (String) -> Unit,
  onSubscriptionSourceClick: (String) -> Unit,
  onSubscriptionConfirm: () -> Unit,
  onTopicsSettingsClick: () -> Unit,
  onLinkClick: (String) -> Unit,
  onReportStory: (String, Map<String, Any>) -> Unit,
  onTopicClick: ((String) -> Unit)? = null,
  onStoryClick: ((String, String) -> Unit)? = null,
  onCollectionIdClick: ((String) -> Unit)? = null,
  onReportIssue: (String, AuthUser) -> Unit,
  onDismiss: () -> Unit,
) {
  // The enter-always behavior hides the top bar as the list scrolls up and brings it back on any
  // downward scroll; it only works because the Scaffold below attaches its nestedScrollConnection.
  val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
  val showV1TopBar by model.showV1TopBar.collectAsState()
  val isTopicVisibilityEnabled = rememberTopicVisibilityEnabled()

  val snackBarMsg by model.snackBarMessage.collectAsState()
  // Remembered so the same host state survives recompositions; GroundSnackbarHost receives the
  // current message and reports back through markSnackbarAsShown.
  val snackbarHostState = remember { SnackbarHostState() }

  val lazyListState = rememberLazyListState()
  // The list state is hoisted here so the scroll-to-top events and ProfileScreenV1List act on the
  // same LazyListState; giving the list its own state would make those events move nothing on
  // screen.
  ScrollToTopOnEvent(lazyListState, model.scrollToTopEvents)

  val uiState by model.uiState.collectAsState()

  // The safe cast gives null for Loading, Content, Empty and Error, so the flag passed to the
  // impression effect is true only for ContentV1 whose impression properties for "tab_bar" are
  // non-null.
  val contentV1 = uiState as? UiStateProfile.ContentV1
  PostHogPageImpressionEffect(
    "following",
    contentV1?.followingImpressionProperties("tab_bar") != null,
  ) {
    model.trackFollowingPageImpression("tab_bar")
  }

  Scaffold(
    modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
    topBar = {
      if (showV1TopBar) {
        TobBarV1Compose(
          stringResource(Res.string.nav_you),
          null,
          scrollBehavior,
          { SettingsProfileTopBarIcon(model, onTopBarSettingsClick) },
          false,
        )
      } else {
        TobBarLegacyCompose(
          stringResource(Res.string.nav_you),
          scrollBehavior,
          { SettingsProfileTopBarIcon(model, onTopBarSettingsClick) },
        )
      }
    },
    snackbarHost = {
      GroundSnackbarHost(
        state = snackbarHostState,
        message = snackBarMsg,
        callback = model::markSnackbarAsShown,
      )
    },
    contentWindowInsets = topScaffoldPadding ?: ScaffoldDefaults.contentWindowInsets
  ) { targetPadding ->
    val dialogState by model.dialog.collectAsState()

    Box(Modifier.padding(targetPadding)) {
      // Content and Empty render nothing here, leaving only the top divider inside the padded Box.
      when (val state = uiState) {
        UiStateProfile.Loading -> {
          LoadingScreen()
        }
        is UiStateProfile.Content -> {}
        is UiStateProfile.ContentV1 -> {
          ProfileScreenV1List(
            content = state,
            onSettingsClick = onEditTopicsClick,
            onEditTopicsClick = onRetryClick,
            onTopicClick = { topic -> openProfileV1Topic(topic, onSourceClick, onSubscriptionSourceClick) },
            onLinkClick = onSubscriptionConfirm,
            onCollectionClick = onLinkClick,
            onSaveClick = onReportStory,
            onReportClick = model::showStoryMenu,
            onCollectionMenuClick = model::showCollectionMenu,
            onLoadMoreClick = model::loadMoreTopicSections,
            isTopicVisibilityEnabled = isTopicVisibilityEnabled,
            state = lazyListState,
          )
        }
        is UiStateProfile.Empty -> {}
        is UiStateProfile.Error -> {
          ErrorScreen(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(state.placeholder),
            text = state.text,
            retryText = state.subtext,
            onRetry = { onReportIssue(state.configuration.feedbackEmail, state.user) },
          )
        }
      }

      // Placed after the state content in the same Box, so it is drawn on top of it as a 1dp line
      // pinned to the top edge.
      HorizontalDivider(
        Modifier.fillMaxWidth().height(1.dp).align(Alignment.TopCenter),
        color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
      )
    }

    // The dialog value is matched by type, and anything else, null included, shows no dialog;
    // closing goes back to the model through clearDialogs or dismissRemovalDialog.
    when (val dialog = dialogState) {
      is InterestRemovalDialogState -> {
        InterestFromProfileRemovalDialogCompose(
          state = dialog,
          onClose = model::dismissRemovalDialog,
          onRemoveInterest = model::toggleRemovalInterest,
          onToggleAllSelected = model::toggleAllRemovalInterests,
          onSave = model::saveInterestRemovalDialog,
          onCancel = onTopicsSettingsClick,
          onOpenTopics = onSubscriptionConfirm,
          onOpenNotifications = onSettingsClick,
        )
      }
      is Story -> {
        FeedStoryMenuV1DialogCompose(
          dialog,
          model::clearDialogs,
          { source -> model.showSubscriptionRequired(source) },
          null,
          {},
          { model.showLessLikeThis(it) },
          { properties ->
            if (properties.youFollow) model.unsaveForLater(dialog.id)
            else model.saveForLater(dialog.id)
          },
          { onStoryClick?.invoke(dialog.id, "") },
          model::onStoryMenuAction,
        )
      }

      is ProfileV1Collection -> {
        ProfileCollectionMenuDialogV1Compose(
          collection = dialog,
          onDismiss = model::clearDialogs,
          onOpenFeed = { collection -> onLinkClick(collection.id) },
          onUnfollow = { collection -> model.followCollection(collection, !collection.youFollow) },
        )
      }
      is SubscriptionRequired -> {
        SubscriptionRequiredDialogCompose(
          dialog,
          model::clearDialogs,
          { source -> onTopicClick?.invoke(source) },
          onDismiss,
          true,
        )
      }
      else -> {}
    }
  }
}

/**
 * Stateless list that lays out, in fixed order, the action cards, the collections section, the
 * topics section, one item per topic section and a paging tail item. When no state is passed it
 * remembers its own, which then cannot be driven from outside.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ProfileScreenV1List(
  content: UiStateProfile.ContentV1,
  onSettingsClick: () -> Unit,
  onEditTopicsClick: () -> Unit,
  onTopicClick: (ProfileV1Topic) -> Unit,
  onLinkClick: () -> Unit,
  onCollectionClick: (String) -> Unit,
  onSaveClick: (String, Map<String, Any>) -> Unit,
  onReportClick: (String) -> Unit,
  onCollectionMenuClick: (ProfileV1Collection) -> Unit,
  onLoadMoreClick: () -> Unit,
  isTopicVisibilityEnabled: Boolean = false,
  state: LazyListState = rememberLazyListState(),
) {
  LazyColumn(
    modifier =
      Modifier.fillMaxWidth()
        .background(MaterialTheme.groundColors.backgrounds_page_primary),
    state = state,
    verticalArrangement = Arrangement.spacedBy(0.dp),
  ) {
    item {
      ProfileScreenV1ActionList(
        items = content.actions,
        onFirstClick = onSettingsClick,
        onSecondClick = onEditTopicsClick,
        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 48.dp),
      )
    }

    item {
      // Collections
      ProfileScreenV1Section(
        title = stringResource(Res.string.profile_v1_collections_title),
        modifier = Modifier.padding(top = 24.dp, bottom = 48.dp),
        contentSpacing = if (content.collections.isEmpty()) 8.dp else 16.dp,
      ) {
        if (content.collections.isEmpty()) {
          ProfileScreenV1EmptyDescription(
            text = stringResource(Res.string.profile_v1_empty_collections)
          )
        } else {
          Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
          ) {
            content.collections.forEach { collection ->
              ProfileCollectionCardV1Compose(
                collection = collection,
                onCollectionIdClick = onCollectionClick,
                onMenuClick = onCollectionMenuClick,
                modifier = Modifier.fillMaxWidth(),
              )
            }
          }
        }
      }
    }

    item {
      ProfileScreenV1Section(
        title =
          stringResource(
            if (isTopicVisibilityEnabled) {
              Res.string.profile_v1_followed_topics_title
            } else {
              Res.string.profile_v1_topics_title
            },
          ),
        modifier = Modifier.padding(top = 24.dp, bottom = 48.dp),
        contentSpacing = if (content.topics.isEmpty()) 8.dp else 16.dp,
        headerMinHeight = if (content.topics.isEmpty()) 0.dp else 48.dp,
        headerAction = {
          val actionDescription = stringResource(Res.string.profile_v1_edit_topics_accessibility)
          Surface(
            onClick = onLinkClick,
            modifier = Modifier
              .height(28.dp)
              .semantics { contentDescription = actionDescription },
            shape = RoundedCornerShape(1000.dp),
            color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
            contentColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
          ) {
            Text(
              text = stringResource(Res.string.profile_v1_edit_topics),
              modifier =
                Modifier.fillMaxSize()
                  .wrapContentSize(Alignment.Center)
                  .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
              maxLines = 1,
            )
          }
        }
      ) {
        if (content.topics.isEmpty()) {
          ProfileScreenV1EmptyDescription(
            text = stringResource(Res.string.profile_v1_empty_topics)
          )
        } else {
          // Pills wrap onto new rows when a line fills up, with 12dp gaps both across and between
          // rows.
          FlowRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
          ) {
            content.topics.forEach { topic ->
              ProfileTopicPillV1Compose(topic = topic, onClick = onTopicClick)
            }
          }
        }
      }
    }

    // Keys must be unique within the LazyColumn; the prefixes keep a publisher and an interest
    // that share a raw id apart. For example publisherId "42" gives "publisher:42", while a null
    // publisherId with topic id "7" gives "interest:7".
    items(
      content.topicSections,
      key = { section ->
        section.topic.publisherId?.let { "publisher:$it" } ?: "interest:${section.topic.id}"
      },
    ) { section ->
      ProfileTopicStoriesSectionV1Compose(
        section,
        { postId -> onSaveClick(postId, section.postHogParameters) },
        onReportClick,
        onTopicClick,
        Modifier.padding(horizontal = 16.dp),
      )
    }

    // The tail item exists only while more sections are available, and it is also what triggers
    // loading them.
    if (content.hasMoreTopicSections) {
      item {
        // Keyed on both the section count and the loading flag, so the effect restarts whenever
        // either changes. Example: with 10 sections and not loading it requests more; the model
        // sets loading true, the effect restarts and does nothing; when loading ends with 20
        // sections the keys change again and the next page is requested, for as long as the item
        // stays composed.
        LaunchedEffect(content.topicSections.size, content.isLoadingMoreTopicSections) {
          if (!content.isLoadingMoreTopicSections) onLoadMoreClick()
        }

        // The loading indicator takes the tail slot while a page is in flight; otherwise the slot
        // holds only a 1dp spacer.
        if (content.isLoadingMoreTopicSections) {
          FeedLoadingIndicator()
        } else {
          Spacer(modifier = Modifier.height(1.dp))
        }
      }
    }
  }
}

/**
 * Column with a header row followed by the content; contentSpacing sets the gap between them, and
 * headerMinHeight lets a section reserve room for its header action.
 */
@Composable
private fun ProfileScreenV1Section(
  title: String,
  modifier: Modifier = Modifier,
  contentSpacing: Dp = 16.dp,
  headerMinHeight: Dp = 0.dp,
  headerAction: (@Composable () -> Unit)? = null,
  content: @Composable () -> Unit,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(contentSpacing),
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth().heightIn(min = headerMinHeight).padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = title,
        modifier = Modifier.weight(1f),
        style =
          MaterialTheme.groundTypography.sectionTitleMd.copy(
            fontSynthesis = FontSynthesis.None,
            lineHeightStyle =
              LineHeightStyle.Default.copy(
                alignment = LineHeightStyle.Alignment.Center,
                mode = LineHeightStyle.Mode.Tight,
              ),
          ),
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
      )
      headerAction?.invoke()
    }
    content()
  }
}

@Composable
private fun ProfileScreenV1EmptyDescription(text: String, modifier: Modifier = Modifier) {
  // The modifier from the caller is applied first, then the text is dimmed to 0.79 opacity and
  // padded 16dp on each side like the section headers.
  Text(
    text = text,
    modifier = modifier.alpha(0.79f).fillMaxWidth().padding(horizontal = 16.dp),
    style =
      MaterialTheme.groundTypography.bodySubtext.copy(
          lineHeight = 1.1.em,
          fontSynthesis = FontSynthesis.None,
          lineHeightStyle =
            LineHeightStyle.Default.copy(
              alignment = LineHeightStyle.Alignment.Center,
              mode = LineHeightStyle.Mode.Tight,
            ),
        ),
    color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
  )
}

/**
 * Renders at most the first two actions: the first is labelled as recent, the second as saved, and
 * any further entries are ignored. An empty list gives an empty column.
 */
@Composable
private fun ProfileScreenV1ActionList(
  items: List<ProfileV1Action>,
  onFirstClick: () -> Unit,
  onSecondClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    items.getOrNull(0)?.let { action ->
      Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        ProfileActionCardV1Compose(
          action = action,
          onClick = onFirstClick,
          accessibilityLabel = stringResource(Res.string.profile_v1_open_recent),
          modifier = Modifier.fillMaxWidth(),
        )
        // The divider is drawn only when a second card follows, pinned to the bottom of the first
        // card's Box so it overlaps that card's lower edge.
        if (items.size > 1) {
          HorizontalDivider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
          )
        }
      }
    }

    items.getOrNull(1)?.let { action ->
      ProfileActionCardV1Compose(
        action = action,
        onClick = onSecondClick,
        accessibilityLabel = stringResource(Res.string.profile_v1_open_saved),
        modifier = Modifier.fillMaxWidth(),
      )
    }
  }
}
