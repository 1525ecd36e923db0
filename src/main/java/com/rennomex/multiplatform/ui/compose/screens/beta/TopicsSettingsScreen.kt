/*
 * Renders the topics settings state held by TopicsSettingsViewModel and turns every user action
 * into a call on that view model; apart from the snackbar host, these composables keep no state of
 * their own. TopicsSettingsScreen collects viewState and the separate dialog flow, then shows
 * either TopicsList or TopicsSearch depending on state.isSearchOpen. Both children collect
 * viewState again themselves and share TopicRow, which shows a spinner instead of a row's actions
 * while that topic's reference is in updatingTopicReferences. Paging in both lists works through a
 * trailing item whose effect asks the view model for the next page once that item is composed.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsDialog
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsMessage
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsRemovalRequest
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTopic
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_notification_settings
import obdebex.ground_multiplatform.generated.resources.topics_settings_add_topic
import obdebex.ground_multiplatform.generated.resources.topics_settings_clear_search_accessibility
import obdebex.ground_multiplatform.generated.resources.topics_settings_hidden
import obdebex.ground_multiplatform.generated.resources.topics_settings_hidden_description
import obdebex.ground_multiplatform.generated.resources.topics_settings_hide_topic
import obdebex.ground_multiplatform.generated.resources.topics_settings_load_failed
import obdebex.ground_multiplatform.generated.resources.topics_settings_no_search_results
import obdebex.ground_multiplatform.generated.resources.topics_settings_not_now
import obdebex.ground_multiplatform.generated.resources.topics_settings_remove
import obdebex.ground_multiplatform.generated.resources.topics_settings_remove_description
import obdebex.ground_multiplatform.generated.resources.topics_settings_remove_title
import obdebex.ground_multiplatform.generated.resources.topics_settings_search_hint
import obdebex.ground_multiplatform.generated.resources.topics_settings_subscribed
import obdebex.ground_multiplatform.generated.resources.topics_settings_subscribed_description
import obdebex.ground_multiplatform.generated.resources.topics_settings_title
import obdebex.ground_multiplatform.generated.resources.topics_settings_update_failed
import org.jetbrains.compose.resources.stringResource

/**
 * The topics settings screen: a tab for the followed topics and one for the hidden ones, each a
 * list whose rows remove the topic (after a confirmation), and a search that adds topics to the
 * selected tab. Hidden topics are a premium feature: the view model answers a locked tab with its
 * primer dialog, whose confirmation opens the free trial. A topic's notification entry opens the
 * notification settings.
 */
@Composable
fun TopicsSettingsScreen(
    viewModel: TopicsSettingsViewModel,
    onOpenFreeTrial: () -> Unit,
    onOpenNotificationSettings: () -> Unit,
    initialTab: TopicsSettingsTab,
    onClose: () -> Unit,
) {
    // Both flows are read with collectAsState, so any new value recomposes the screen; the dialog
    // comes from its own flow, not from viewState.
    val state by viewModel.viewState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    // remember keeps a single SnackbarHostState across recompositions; a new instance on each
    // recomposition would drop a snackbar that is being shown.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on initialTab, so it runs on first composition and again if the caller passes a
    // different tab. The check reads viewState.value directly rather than the collected state, and
    // skips the call once the view state reports the initial tab as applied.
    LaunchedEffect(initialTab) {
        if (!viewModel.viewState.value.isInitialTabApplied) viewModel.applyInitialTab(initialTab)
    }
    // Runs each time the lifecycle reaches resumed, so onResume and then the page impression
    // happen on every return to the screen, not only on first display; the pause/dispose block is
    // empty because nothing has to be undone.
    LifecycleResumeEffect(viewModel) {
        viewModel.onResume()
        viewModel.trackPageImpression()
        onPauseOrDispose {}
    }
    // Both texts are resolved here during composition because stringResource is composable and
    // cannot be called inside the LaunchedEffect coroutine below.
    val loadFailed = stringResource(Res.string.topics_settings_load_failed)
    val updateFailed = stringResource(Res.string.topics_settings_update_failed)
    // Keyed on message, so each new non-null message shows one snackbar. showSnackbar suspends
    // until the snackbar is dismissed or times out, and only then is messageShown called, so the
    // message stays set while it is visible. Any message other than LOAD_FAILED gets the
    // update-failed text.
    LaunchedEffect(state.message) {
        val message = state.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(if (message == TopicsSettingsMessage.LOAD_FAILED) loadFailed else updateFailed)
        viewModel.messageShown()
    }

    Scaffold(
        topBar = { SourcesSettingsTopBar(stringResource(Res.string.topics_settings_title), onClose) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // Tabs follow the declaration order of TopicsSettingsTab.entries, and each has weight
            // 1f, so they split the row width evenly. Any tab other than SUBSCRIBED is labelled as
            // hidden.
            Row(modifier = Modifier.fillMaxWidth()) {
                TopicsSettingsTab.entries.forEach { tab ->
                    Tab(
                        selected = state.selectedTab == tab,
                        onClick = { viewModel.onTabClicked(tab) },
                        modifier = Modifier.weight(1f),
                        text = {
                            Text(
                                stringResource(
                                    if (tab == TopicsSettingsTab.SUBSCRIBED) Res.string.topics_settings_subscribed
                                    else Res.string.topics_settings_hidden,
                                ),
                            )
                        },
                    )
                }
            }
            // Search replaces the list instead of overlaying it, so the list's LazyColumn leaves
            // composition and its scroll position is not kept while searching.
            if (state.isSearchOpen) {
                TopicsSearch(viewModel)
            } else {
                TopicsList(viewModel, onOpenNotificationSettings)
            }
        }
    }

    // current is a local copy of the delegated value, so smart casts work in the branches and the
    // click lambdas act on the same removal request that was shown. Outside taps and "not now"
    // both go to dismissTopicRemoval; only the confirm button calls confirmTopicRemoval.
    when (val current = dialog) {
        is TopicsSettingsRemovalRequest -> AlertDialog(
            onDismissRequest = { viewModel.dismissTopicRemoval(current) },
            title = { Text(stringResource(Res.string.topics_settings_remove_title)) },
            text = { Text(stringResource(Res.string.topics_settings_remove_description)) },
            confirmButton = {
                TextButton(onClick = { viewModel.confirmTopicRemoval(current) }) {
                    Text(stringResource(Res.string.topics_settings_remove))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissTopicRemoval(current) }) {
                    Text(stringResource(Res.string.topics_settings_not_now))
                }
            },
        )

        // Confirming clears the primer before calling onOpenFreeTrial, so the dialog is already
        // cleared when the trial opens; outside taps and "not now" only clear it.
        TopicsSettingsDialog.HIDDEN_TOPICS_PRIMER -> AlertDialog(
            onDismissRequest = { viewModel.clearDialogs(TopicsSettingsDialog.HIDDEN_TOPICS_PRIMER) },
            title = { Text(stringResource(Res.string.topics_settings_hidden)) },
            text = { Text(stringResource(Res.string.topics_settings_hidden_description)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.clearDialogs(TopicsSettingsDialog.HIDDEN_TOPICS_PRIMER)
                        onOpenFreeTrial()
                    },
                ) { Text(stringResource(Res.string.topics_settings_hide_topic)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.clearDialogs(TopicsSettingsDialog.HIDDEN_TOPICS_PRIMER) }) {
                    Text(stringResource(Res.string.topics_settings_not_now))
                }
            },
        )

        else -> Unit
    }

    // This prompt is driven by viewState, not by the dialog flow, so it can appear together with a
    // dialog from the when above. Its title is the topic name, and both ways of closing it go to
    // dismissNotificationPrompt.
    state.notificationPrompt?.let { prompt ->
        AlertDialog(
            onDismissRequest = viewModel::dismissNotificationPrompt,
            title = { Text(prompt.topicName) },
            text = { Text(stringResource(Res.string.settings_notification_settings)) },
            confirmButton = {
                TextButton(onClick = viewModel::performNotificationPermissionAction) {
                    Text(stringResource(Res.string.settings_notification_settings))
                }
            },
            dismissButton = {
                TextButton(onClick = viewModel::dismissNotificationPrompt) {
                    Text(stringResource(Res.string.topics_settings_not_now))
                }
            },
        )
    }
}

/**
 * The full-screen spinner appears only while loading with no topics yet. Once topics exist, a
 * reload keeps the list visible; for example, isLoading true with 3 topics still renders those 3
 * rows.
 */
@Composable
private fun TopicsList(viewModel: TopicsSettingsViewModel, onOpenNotificationSettings: () -> Unit) {
    val state by viewModel.viewState.collectAsState()
    if (state.isLoading && state.topics.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The description and the add button form the first lazy item, so they scroll away with
        // the rows; the description text follows the selected tab.
        item {
            Text(
                text = stringResource(
                    if (state.selectedTab == TopicsSettingsTab.SUBSCRIBED) Res.string.topics_settings_subscribed_description
                    else Res.string.topics_settings_hidden_description,
                ),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.groundTypography.bodySubtext,
                color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
            )
            TextButton(onClick = viewModel::openSearch, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text(stringResource(Res.string.topics_settings_add_topic))
            }
        }
        // Keys come from reference.toString(), so each topic's reference must give a distinct
        // string within the list. The same reference is looked up in updatingTopicReferences to
        // decide whether the row shows a spinner.
        items(state.topics, key = { it.reference.toString() }) { topic ->
            TopicRow(topic, state.updatingTopicReferences.contains(topic.reference)) {
                TextButton(onClick = { viewModel.requestTopicRemoval(topic) }) {
                    Text(stringResource(Res.string.topics_settings_remove))
                }
                // Remove is offered for every topic, but hide and notifications are offered only
                // when the view state enables topic visibility and the topic is followed.
                if (state.showTopicVisibility && topic.isFollowing) {
                    TextButton(onClick = { viewModel.showLessTopic(topic) }) {
                        Text(stringResource(Res.string.topics_settings_hide_topic))
                    }
                    // Navigation to notification settings happens only when manageNotifications
                    // returns true; a false result leaves the screen as it is.
                    TextButton(onClick = { if (viewModel.manageNotifications(topic)) onOpenNotificationSettings() }) {
                        Text(stringResource(Res.string.settings_notification_settings))
                    }
                }
            }
        }
        // The trailing spinner item also triggers paging: when the LazyColumn composes it near the
        // end of scrolling, the effect calls loadMoreTopics. Keyed on topics.size, it fires again
        // after a page grows the list (for example from 20 to 40), but not again while the size
        // stays the same and the item stays composed.
        if (state.hasMoreTopics) {
            item {
                LaunchedEffect(state.topics.size) { viewModel.loadMoreTopics() }
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * The field shows state.searchQuery and sends each keystroke to updateSearchQuery, so the view
 * model owns the query text. The trailing button calls closeSearch, using the clear-search label.
 */
@Composable
private fun TopicsSearch(viewModel: TopicsSettingsViewModel) {
    val state by viewModel.viewState.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = viewModel::updateSearchQuery,
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text(stringResource(Res.string.topics_settings_search_hint)) },
            )
            TextButton(onClick = viewModel::closeSearch) {
                Text(stringResource(Res.string.topics_settings_clear_search_accessibility))
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The empty-results text appears only when no search is running, the query has
            // non-whitespace text and there are no results. A blank query, or a search still
            // running, shows nothing here.
            if (!state.isSearching && state.searchQuery.isNotBlank() && state.searchResults.isEmpty()) {
                item {
                    Text(stringResource(Res.string.topics_settings_no_search_results), modifier = Modifier.padding(16.dp))
                }
            }
            items(state.searchResults, key = { it.reference.toString() }) { topic ->
                TopicRow(topic, state.updatingTopicReferences.contains(topic.reference)) {
                    // Results already marked selected get no add button; every other result can be
                    // added through addSearchTopic.
                    if (!topic.isSelected) {
                        TextButton(onClick = { viewModel.addSearchTopic(topic) }) {
                            Text(stringResource(Res.string.topics_settings_add_topic))
                        }
                    }
                }
            }
            // Uses the same paging trigger as the topics list, keyed on the number of results, but
            // this item draws nothing, so search results have no trailing spinner. A null
            // nextSearchOffset ends paging.
            if (state.nextSearchOffset != null) {
                item {
                    LaunchedEffect(state.searchResults.size) { viewModel.loadMoreSearchResults() }
                }
            }
        }
    }
}

/**
 * The name takes weight 1f, so it fills the width the actions leave, and the actions sit at the
 * right edge. While updating is true, one spinner replaces all of the row's actions.
 */
@Composable
private fun TopicRow(topic: TopicsSettingsTopic, updating: Boolean, actions: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = topic.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.groundTypography.sectionTitleSm,
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        )
        if (updating) CircularProgressIndicator(modifier = Modifier.padding(8.dp)) else actions()
    }
}
