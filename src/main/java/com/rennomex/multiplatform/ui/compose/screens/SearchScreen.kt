/*
 * Two search screens, each collecting the view model's UI state and dialog state as Compose state
 * and recomposing on every emission. Each draws a search bar above a body chosen by the state's
 * variant, and then a dialog host driven by the dialog state. Taps go back either as view model
 * calls or as caller callbacks, so all navigation stays with the caller. The older screen reads
 * getUiState and renders one mixed list of stories and interests. The V1 screen reads getUiStateV1
 * and renders either trending interests or grouped results, and both share the private loading and
 * message helpers at the end.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import com.rennomex.multiplatform.ui.compose.search.SearchDialogHost
import com.rennomex.multiplatform.ui.compose.search.SearchDialogHostV1
import com.rennomex.multiplatform.ui.compose.search.SearchInterestComposable
import com.rennomex.multiplatform.ui.compose.search.SearchInterestV1Composable
import com.rennomex.multiplatform.ui.compose.search.SearchSourceChipV1Composable
import com.rennomex.multiplatform.ui.compose.search.SearchStoryComposable
import com.rennomex.multiplatform.ui.compose.search.SearchStoryV1Composable
import com.rennomex.multiplatform.ui.compose.search.SearchTopBarLegacyCompose
import com.rennomex.multiplatform.ui.compose.search.SearchTopBarV1Compose
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.SearchActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateSearch
import com.rennomex.multiplatform.ui.viewmodel.UiStateSearchV1

/**
 * The older search screen: the legacy search field, the view model's results (stories and
 * interests) and the dialog the view model opens.
 */
@Composable
fun SearchScreen(
    viewModel: SearchActivityViewModel,
    multiplatformEnvironment: MultiplatformEnvironment,
    onBack: () -> Unit,
    onOpenStory: (storyId: String) -> Unit,
    onOpenProfile: (interestId: String) -> Unit,
    openAnalysisActivity: (eventId: String) -> Unit,
    openTopicsSettings: () -> Unit,
    openFeedBackSent: (email: String, user: AuthUser) -> Unit,
    openBoostReportActivity: (eventId: String, reason: String) -> Unit,
    shareEvent: (Story) -> Unit,
    openSubscriptionOptionsActivity: (feature: String) -> Unit,
    windowInsets: WindowInsets,
    modifier: Modifier = Modifier,
    openHiddenTopics: () -> Unit,
    openFreeTrialActivity: () -> Unit,
    openNotificationSettings: () -> Unit,
) {
    // The `by` delegate reads the latest collected value, so each new state from the view model
    // recomposes this screen.
    val uiState by viewModel.getUiState().collectAsState()
    // The dialog state is collected separately from the results, so a dialog can open or close
    // without the results branch changing.
    val dialog by viewModel.getDialog().collectAsState()
    // The insets padding comes after fillMaxSize, so the bar and results fill the screen but stay
    // inside the given window insets.
    Column(modifier.fillMaxSize().windowInsetsPadding(windowInsets)) {
        // Every query change goes straight to startSearch with false as its second argument; this
        // composable adds no delay of its own.
        SearchTopBarLegacyCompose(
            onQueryChange = { viewModel.startSearch(it, false) },
            onClear = viewModel::clearSearch,
            onBack = onBack,
        )
        // Copying the delegated value into a local lets the `is` branches smart-cast it and read
        // each variant's fields; a delegated property cannot be smart-cast.
        when (val state = uiState) {
            is UiStateSearch.Loading -> SearchLoading()
            is UiStateSearch.Empty -> SearchMessage(state.text, state.subtext)
            is UiStateSearch.Error -> SearchMessage(state.text, state.subtext)
            is UiStateSearch.Content -> LazyColumn(Modifier.fillMaxSize()) {
                // Each result is matched by type: a Story gets a story row and an Interest gets an
                // interest row. Because this `when` is a statement, an element of any other type
                // renders nothing. Follow toggles the current flag, so an interest with follow =
                // true is sent with false.
                items(state.searchResults) { item ->
                    when (item) {
                        is Story -> SearchStoryComposable(item, multiplatformEnvironment, onOpenStory)
                        is Interest -> SearchInterestComposable(
                            interest = item,
                            environment = multiplatformEnvironment,
                            onInterestClick = { onOpenProfile(it.id) },
                            onMenuClick = viewModel::showInterestMenu,
                            onFollowClick = { viewModel.followInterest(it, !it.follow) },
                        )
                    }
                }
            }
        }
    }
    // The host is emitted after the column and does not depend on which results branch is shown.
    // Every dismiss and cancel route calls clearDialogs. A selected interest is followed with true
    // and an interest action with false. Story actions hand the story's id to the caller's
    // analysis or report screens.
    SearchDialogHost(
        onProfileInterestRemoved = openHiddenTopics,
        onProfileInterestRemovalDismissed = viewModel::clearDialogs,
        activeDialog = dialog,
        onDismiss = viewModel::clearDialogs,
        onInterestSelected = { viewModel.followInterest(it, true) },
        onInterestAction = { viewModel.followInterest(it, false) },
        onSubscriptionSource = viewModel::showSubscriptionRequired,
        onStoryAction = { openAnalysisActivity(it.id) },
        onStoryShare = shareEvent,
        onStoryReport = { openBoostReportActivity(it.id, "") },
        onStoryFollowChanged = { _, _ -> },
        onStoryHide = viewModel::showLessLikeThis,
        onInterestRemoved = viewModel::toggleRemovalInterest,
        onRemovalCancel = viewModel::clearDialogs,
        onRemovalConfirm = viewModel::saveInterestRemovalDialog,
        onRemovalDismiss = viewModel::clearDialogs,
        onTierSelected = openSubscriptionOptionsActivity,
        onSubscribeDismiss = viewModel::clearDialogs,
        onStoryTitleAction = viewModel::trackFeedOverflowMenuAction,
    )
}

/**
 * The newer search screen: the V1 search field, trending interests or the topic, source and story
 * results, and the dialog the view model opens.
 */
@Composable
fun SearchScreenV1(
    viewModel: SearchActivityViewModel,
    multiplatformEnvironment: MultiplatformEnvironment,
    onBack: () -> Unit,
    onOpenStory: (storyId: String, postHogParameters: Map<String, Any>) -> Unit,
    onOpenProfile: (interestId: String) -> Unit,
    onOpenSource: (sourceId: String) -> Unit,
    openAnalysisActivity: (eventId: String) -> Unit,
    openTopicsSettings: () -> Unit,
    openFeedBackSent: (email: String, user: AuthUser) -> Unit,
    openBoostReportActivity: (eventId: String, reason: String) -> Unit,
    shareEvent: (Story) -> Unit,
    openSubscriptionOptionsActivity: (feature: String) -> Unit,
    windowInsets: WindowInsets,
    modifier: Modifier = Modifier,
    openHiddenTopics: () -> Unit,
    openFreeTrialActivity: () -> Unit,
    openNotificationSettings: () -> Unit,
) {
    // The V1 screen reads its own state stream but shares the same dialog stream as the older
    // screen.
    val uiState by viewModel.getUiStateV1().collectAsState()
    val dialog by viewModel.getDialog().collectAsState()
    // The image loader is read once per composition and passed to both the chips and the story
    // rows below.
    val imageLoader = multiplatformEnvironment.imageLoader
    Column(modifier.fillMaxSize().windowInsetsPadding(windowInsets)) {
        // Each text change calls searchV1 directly, and clearing reuses the same clearSearch as
        // the older screen.
        SearchTopBarV1Compose(
            onTextChanged = viewModel::searchV1,
            onClearClick = viewModel::clearSearch,
            onBackClick = onBack,
        )
        // The state is copied into a local, as in the older screen, so the variants' fields can be
        // read after the `is` checks.
        when (val state = uiState) {
            is UiStateSearchV1.Loading -> SearchLoading()
            is UiStateSearchV1.Empty -> SearchMessage(state.text, state.subtext)
            is UiStateSearchV1.Error -> SearchMessage(state.text, state.subtext)
            is UiStateSearchV1.Trending -> LazyColumn(Modifier.fillMaxSize()) {
                // In the trending list, the follow button always sends true rather than toggling.
                // The "following" tap opens the interest menu instead.
                items(state.interests) { interest ->
                    SearchInterestV1Composable(
                        interest = interest,
                        environment = multiplatformEnvironment,
                        onInterestClick = { onOpenProfile(it.id) },
                        onFollowingClick = viewModel::showInterestMenu,
                        onFollowClick = { viewModel.followInterest(it, true) },
                    )
                }
            }
            is UiStateSearchV1.Results -> LazyColumn(Modifier.fillMaxSize()) {
                // The three `items` blocks add rows to one lazy list in a fixed order: topics,
                // then sources, then stories. Topic chips open a profile by id, and source chips
                // open the source screen.
                items(state.topics) { topic ->
                    SearchSourceChipV1Composable(topic, onOpenProfile, loader = imageLoader)
                }
                items(state.sources) { source ->
                    SearchSourceChipV1Composable(source, onOpenSource, loader = imageLoader)
                }
                // A story tap passes the story id together with the story-entry parameters built
                // for "search", so an opened story is tagged with the screen it came from.
                items(state.stories) { story ->
                    SearchStoryV1Composable(
                        story = story,
                        onClick = { onOpenStory(it, storyEntryPostHogParameters("search")) },
                        onMenuClick = viewModel::showStoryMenu,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        imageLoader = imageLoader,
                    )
                }
            }
        }
    }
    // The V1 host is wired exactly like the older screen's host. Only the host composable that
    // renders the active dialog differs.
    SearchDialogHostV1(
        onProfileInterestRemoved = openHiddenTopics,
        onProfileInterestRemovalDismissed = viewModel::clearDialogs,
        activeDialog = dialog,
        onDismiss = viewModel::clearDialogs,
        onInterestSelected = { viewModel.followInterest(it, true) },
        onInterestAction = { viewModel.followInterest(it, false) },
        onSubscriptionSource = viewModel::showSubscriptionRequired,
        onStoryAction = { openAnalysisActivity(it.id) },
        onStoryShare = shareEvent,
        onStoryReport = { openBoostReportActivity(it.id, "") },
        onStoryFollowChanged = { _, _ -> },
        onStoryHide = viewModel::showLessLikeThis,
        onInterestRemoved = viewModel::toggleRemovalInterest,
        onRemovalCancel = viewModel::clearDialogs,
        onRemovalConfirm = viewModel::saveInterestRemovalDialog,
        onRemovalDismiss = viewModel::clearDialogs,
        onTierSelected = openSubscriptionOptionsActivity,
        onSubscribeDismiss = viewModel::clearDialogs,
        onStoryTitleAction = viewModel::trackFeedOverflowMenuAction,
    )
}

/**
 * The spinner is centred in all the space left below the search bar.
 */
@Composable
private fun SearchLoading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/**
 * Empty and Error share this layout: a title over a subtitle, centred horizontally inside 24 dp of
 * padding.
 */
@Composable
private fun SearchMessage(text: String, subtext: String) {
    Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text, style = MaterialTheme.typography.titleMedium)
        Text(subtext, style = MaterialTheme.typography.bodyMedium)
    }
}
