/*
 * Renders the Last 24 briefing screen from the view model's ui state. A Scaffold's top bar, body
 * and snackbar follow that state, and the shared story-menu dialog host comes after it.
 * Last24Screen collects four flows and takes the briefing only from the Content state. It passes
 * callbacks down to Last24Stories, which lays out the lazy list and hands each briefing story to
 * Last24StoryItem and each related-section title to Last24Heading. Touches go back up as
 * view-model calls or navigation lambdas. The listen button goes to a separate digest view model,
 * whose state decides whether that button appears.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.DigestListenButton
import com.rennomex.multiplatform.ui.compose.feedcards.StoryCardV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogHost
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.briefing.Last24Briefing
import com.rennomex.multiplatform.ui.domain.briefing.Last24Story
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.playback.DigestAudioUiState
import com.rennomex.multiplatform.ui.viewmodel.DigestAudioViewModel
import com.rennomex.multiplatform.ui.viewmodel.FeedStoryMenuDialogState
import com.rennomex.multiplatform.ui.viewmodel.Last24ViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateLast24
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_share_android_v1
import obdebex.ground_multiplatform.generated.resources.last24_back
import obdebex.ground_multiplatform.generated.resources.last24_share_briefing
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The Last 24 briefing: Listen (when the audio digest is on and the briefing has audio), its
 * stories with their sections, then the related stories, under a bar with back and share. The
 * story menu and its dialogs are drawn above the list.
 */
@Composable
fun Last24Screen(
    onOpenTopics: () -> Unit,
    onOpenNotificationSettings: () -> Unit,
    viewModel: Last24ViewModel,
    onNavigateBack: () -> Unit,
    onOpenStory: (storyId: String, postHogParameters: Map<String, Any?>) -> Unit,
    onOpenTopic: (interestId: String) -> Unit,
    onOpenSource: (url: String) -> Unit,
    onShareStory: (StoryCardV1) -> Unit,
    onShareBriefing: (url: String) -> Unit,
    onReportStory: (storyId: String) -> Unit,
    onOpenHiddenTopics: () -> Unit,
    onOpenSubscribeToTopic: (topicId: String) -> Unit,
    onSubscribeUser: () -> Unit,
    modifier: Modifier = Modifier,
    digestModel: DigestAudioViewModel = koinViewModel(),
) {
    // Each collectAsState read makes the screen recompose when its flow emits. state drives the
    // top bar and body, while digestAudio reaches only the listen button.
    val state by viewModel.uiState.collectAsState()
    val digestAudio by digestModel.uiState.collectAsState()
    // Read here but used only by the dialog host at the end, after a safe cast.
    val dialog by viewModel.dialog.collectAsState()
    val snackBarMessage by viewModel.snackBarMessage.collectAsState()
    // Remembered so the same host state survives recompositions. GroundSnackbarHost gets it
    // together with the current message and the callback that marks the message as shown.
    val snackbarHostState = remember { SnackbarHostState() }
    // Null for Loading and Error. A null briefing leaves the title empty, hides the share action
    // and skips impression tracking below.
    val briefing = (state as? UiStateLast24.Content)?.briefing

    // Fires on every ON_RESUME, so it also runs each time the screen comes back to the foreground,
    // not only on first display.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onScreenResumed() }
    if (briefing != null) {
        // Runs when a briefing first enters composition and again whenever its id changes. New
        // Content emissions with the same id do not track again. If the state passes through
        // Loading or Error, the effect leaves composition and runs again when Content returns.
        LaunchedEffect(briefing.id) { viewModel.trackBriefingImpression(briefing) }
    }
    // Shared by the briefing stories and the related cards. It notifies the view model before
    // navigating and always passes an empty parameter map.
    val openStory = { storyId: String ->
        viewModel.onStoryOpened()
        onOpenStory(storyId, emptyMap())
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = briefing?.title.orEmpty(), style = MaterialTheme.groundTypography.sectionTitleSm) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
                            contentDescription = stringResource(Res.string.last24_back),
                            modifier = Modifier.size(20.dp),
                        )
                    }
                },
                actions = {
                    if (briefing != null) {
                        // Present only when there is a briefing. The lambda shares the shareUrl of
                        // the briefing captured in this composition.
                        IconButton(onClick = { onShareBriefing(briefing.shareUrl) }) {
                            Icon(
                                painter = painterResource(Res.drawable.ic_m_utility_share_android_v1),
                                contentDescription = stringResource(Res.string.last24_share_briefing),
                            )
                        }
                    }
                },
            )
        },
        snackbarHost = {
            GroundSnackbarHost(
                state = snackbarHostState,
                message = snackBarMessage,
                callback = viewModel::snackbarMessageShown,
            )
        },
        containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    ) { padding ->
        when (val current = state) {
            is UiStateLast24.Loading -> LoadingScreen()
            is UiStateLast24.Error -> ErrorScreen(
                modifier = Modifier.fillMaxSize().padding(padding),
                painter = painterResource(Res.drawable.ic_m_empty_placeholder),
                text = current.title,
                retryText = stringResource(Res.string.coverage_v1_retry),
                onRetry = viewModel::refresh,
            )
            is UiStateLast24.Content -> Last24Stories(
                briefing = current.briefing,
                digestAudio = digestAudio,
                onListen = digestModel::listen,
                onStoryClick = openStory,
                onStoryMenu = viewModel::showStoryMenu,
                modifier = Modifier.fillMaxSize().padding(padding),
            )
        }
    }

    // Called after the Scaffold, so the host is drawn above it. The safe cast hands any dialog
    // value that is not a FeedStoryMenuDialogState to the host as null. The arguments before
    // onRemovalDialogDismiss are positional, so they bind purely by order. Reordering the host's
    // parameters would silently swap callbacks that share a type.
    FeedStoryMenuDialogHost(
        onOpenTopics,
        onOpenNotificationSettings,
        dialog as? FeedStoryMenuDialogState,
        viewModel::clearDialogs,
        viewModel::clearStoryMenu,
        viewModel::showSubscriptionRequired,
        null,
        { _ -> },
        onShareStory,
        viewModel::showLessLikeThis,
        viewModel::saveStory,
        onReportStory,
        viewModel::toggleRemovalInterest,
        viewModel::toggleAllRemovalInterests,
        viewModel::saveInterestRemovalDialog,
        onOpenHiddenTopics,
        onOpenSubscribeToTopic,
        onRemovalDialogDismiss = onSubscribeUser,
        showV1TopBar = true,
    )
}

/**
 * Builds the list in a fixed order: the optional listen button, then the briefing stories. Then,
 * for each related section, it adds the section heading, and for each group, the group heading and
 * its cards. An empty list at any level simply emits nothing for that part.
 */
@Composable
private fun Last24Stories(
    briefing: Last24Briefing,
    digestAudio: DigestAudioUiState,
    onListen: (Last24Briefing) -> Unit,
    onStoryClick: (String) -> Unit,
    onStoryMenu: (StoryCardV1) -> Unit,
    modifier: Modifier,
) {
    LazyColumn(modifier = modifier) {
        // As on the Last 24 widget: Listen only when the audio digest is on and the briefing has audio; a touch while
        // this digest is the player's track does nothing. The page is no overlay, so the button keeps its own colours.
        briefing.audio?.takeIf { digestAudio.isEnabled }?.let { audio ->
            item {
                // Computed when the item composes and used both for the button's look and to gate
                // its click.
                val isListening = digestAudio.isListeningTo(briefing.id)
                DigestListenButton(
                    durationSeconds = audio.durationSeconds,
                    isListening = isListening,
                    onClick = { if (!isListening) onListen(briefing) },
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
        // LazyColumn keys must be unique across the whole list, so a briefing story id repeated
        // within stories would throw.
        items(briefing.stories, key = { it.id }) { story -> Last24StoryItem(story, onStoryClick) }
        // Section and group headings are unkeyed items, so only the story and card items keep
        // their identity when the list changes.
        briefing.relatedStorySections.forEach { section ->
            item { Last24Heading(section.title) }
            section.groups.forEach { group ->
                item { Text(text = group.heading, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) }
                // The composite key lets the same story appear in several groups without clashing.
                // For example, section "World", group "Europe" and id "42" give "World-Europe-42".
                items(group.stories, key = { "${section.title}-${group.heading}-${it.id}" }) { card ->
                    StoryCardV1Compose(
                        story = card,
                        onStoryClick = { onStoryClick(it.id) },
                        onStoryCtaClick = onStoryMenu,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    )
                }
            }
        }
    }
}

@Composable
private fun Last24StoryItem(story: Last24Story, onStoryClick: (String) -> Unit) {
    // clickable comes before padding, so the touch and ripple area includes the 16dp padding
    // around the text.
    Column(modifier = Modifier.clickable { onStoryClick(story.id) }.padding(16.dp)) {
        Text(text = story.headline, style = MaterialTheme.groundTypography.headlineMd)
        story.sections.forEach { section ->
            section.heading?.let {
                // A section with a null heading shows only its paragraphs. Headings get 12dp of
                // top spacing and paragraphs 8dp.
                Text(
                    text = it,
                    style = MaterialTheme.groundTypography.labelMd,
                    modifier = Modifier.padding(top = 12.dp),
                )
            }
            section.paragraphs.forEach { paragraph ->
                Text(
                    text = paragraph.text,
                    style = MaterialTheme.groundTypography.bodyNormal,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }
    // Outside the clickable Column, so the divider is not part of the touch area. It is drawn
    // after every story, including the last.
    HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)
}

@Composable
private fun Last24Heading(title: String) {
    // Used for related-section titles. The 24dp top padding sets each section apart from the item
    // before it.
    Text(
        text = title,
        style = MaterialTheme.groundTypography.sectionTitleMd,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
    )
}
