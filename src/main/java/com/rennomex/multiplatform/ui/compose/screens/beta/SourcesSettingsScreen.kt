/*
 * Renders the sources settings screen from two view model flows: viewState drives the tabs, the
 * list or search page and the rows, and dialog drives whichever dialog is on top. Every user
 * action goes back to a view model method, and the view model answers by emitting new state. The
 * screen and both page composables each collect viewState themselves, so each recomposes from the
 * same current state. A one-shot message in the state is shown as a snackbar and then
 * acknowledged, so it is not shown twice. SourceRow is shared by both pages, and each page passes
 * in its own action buttons.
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
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsMessage
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsPage
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsRemoval
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sources_settings_clear_search_accessibility
import obdebex.ground_multiplatform.generated.resources.sources_settings_edit
import obdebex.ground_multiplatform.generated.resources.sources_settings_edit_bias
import obdebex.ground_multiplatform.generated.resources.sources_settings_edit_bias_description
import obdebex.ground_multiplatform.generated.resources.sources_settings_edit_source_bias
import obdebex.ground_multiplatform.generated.resources.sources_settings_hidden
import obdebex.ground_multiplatform.generated.resources.sources_settings_hidden_description
import obdebex.ground_multiplatform.generated.resources.sources_settings_hide_sources
import obdebex.ground_multiplatform.generated.resources.sources_settings_load_failed
import obdebex.ground_multiplatform.generated.resources.sources_settings_no_search_results
import obdebex.ground_multiplatform.generated.resources.sources_settings_not_now
import obdebex.ground_multiplatform.generated.resources.sources_settings_remove
import obdebex.ground_multiplatform.generated.resources.sources_settings_remove_description
import obdebex.ground_multiplatform.generated.resources.sources_settings_remove_title
import obdebex.ground_multiplatform.generated.resources.sources_settings_search_hint
import obdebex.ground_multiplatform.generated.resources.sources_settings_title
import obdebex.ground_multiplatform.generated.resources.sources_settings_update_failed
import org.jetbrains.compose.resources.stringResource

/**
 * The sources settings screen: a tab of hidden sources and one of sources whose bias rating the
 * user changed. Rows remove the source (after a confirmation); on the bias tab they also open the
 * bias editor through onEditSource, which the view model allows only with the paid feature (else
 * it shows its subscription dialog, whose choices go to onShowPlans and onStartTrial). A search
 * page adds sources to the selected tab.
 */
@Composable
fun SourcesSettingsScreen(
    viewModel: SourcesSettingsViewModel,
    onBack: () -> Unit,
    onShowPlans: (String) -> Unit,
    onStartTrial: () -> Unit,
    onEditSource: (String) -> Unit,
) {
    // The dialog has its own flow. A confirmation or subscription prompt can therefore appear or
    // close without changing the page state.
    val state by viewModel.viewState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Both texts are resolved here during composition because stringResource is composable. It
    // cannot be called from inside the LaunchedEffect coroutine below.
    val loadFailed = stringResource(Res.string.sources_settings_load_failed)
    val updateFailed = stringResource(Res.string.sources_settings_update_failed)
    // The effect restarts whenever the message changes. A null message ends it at once, so
    // clearing the message via messageShown never shows anything.
    LaunchedEffect(state.message) {
        val message = state.message ?: return@LaunchedEffect
        // Only LOAD_FAILED maps to the load text, and any other message value gets the
        // update-failed text. showSnackbar suspends until the snackbar is dismissed or times out,
        // so messageShown runs only afterwards. Because messageShown sets the key back, a later
        // identical message is a new change and shows again.
        snackbarHostState.showSnackbar(if (message == SourcesSettingsMessage.LOAD_FAILED) loadFailed else updateFailed)
        viewModel.messageShown()
    }

    Scaffold(
        topBar = { SourcesSettingsTopBar(stringResource(Res.string.sources_settings_title), onBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // One Tab is drawn per enum entry, each weighted 1f, so two entries split the
                // width evenly. HIDDEN gets the hidden label and every other entry gets the
                // edit-bias label.
                SourcesSettingsTab.entries.forEach { tab ->
                    Tab(
                        selected = state.selectedTab == tab,
                        onClick = { viewModel.selectTab(tab) },
                        modifier = Modifier.weight(1f),
                        text = {
                            Text(
                                stringResource(
                                    if (tab == SourcesSettingsTab.HIDDEN) Res.string.sources_settings_hidden
                                    else Res.string.sources_settings_edit_bias,
                                ),
                            )
                        },
                    )
                }
            }
            // Any page value other than SEARCH falls through to the list.
            if (state.page == SourcesSettingsPage.SEARCH) {
                SourcesSearch(viewModel, onEditSource)
            } else {
                SourcesList(viewModel, onEditSource)
            }
        }
    }

    // Binding to a local val is needed for smart casting, because a delegated property cannot be
    // smart cast. It also means every callback passes back the exact dialog instance that was
    // drawn. The dialogs come after the Scaffold, so they draw over it.
    when (val current = dialog) {
        is SourcesSettingsRemoval -> AlertDialog(
            onDismissRequest = { viewModel.dismissSourceRemoval(current) },
            title = { Text(stringResource(Res.string.sources_settings_remove_title)) },
            text = { Text(stringResource(Res.string.sources_settings_remove_description)) },
            confirmButton = {
                TextButton(onClick = { viewModel.confirmSourceRemoval(current) }) {
                    // Confirming only tells the view model. The row stays in the list until the
                    // view model emits a state without it.
                    Text(stringResource(Res.string.sources_settings_remove))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissSourceRemoval(current) }) {
                    Text(stringResource(Res.string.sources_settings_not_now))
                }
            },
        )

        is SubscriptionRequired -> SubscriptionRequiredDialogCompose(
            required = current,
            onDismiss = { viewModel.clearDialogs(current) },
            onConfirm = { tier ->
                viewModel.clearDialogs(current)
                onShowPlans(tier)
            },
            onAction = {
                viewModel.clearDialogs(current)
                onStartTrial()
            },
        )

        else -> Unit
    }
}

/**
 * Shows the chosen tab's saved sources, with a header, the source rows and a paging footer.
 */
@Composable
private fun SourcesList(viewModel: SourcesSettingsViewModel, onEditSource: (String) -> Unit) {
    val state by viewModel.viewState.collectAsState()
    // The full-screen spinner shows only on a first load with nothing to display. A reload with
    // sources already present keeps the list visible.
    if (state.isLoading && state.sources.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val biasTab = state.selectedTab == SourcesSettingsTab.EDIT_BIAS
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The header is one lazy item holding the tab description and a button that switches to
        // the search page.
        item {
            Text(
                text = stringResource(
                    if (biasTab) Res.string.sources_settings_edit_bias_description
                    else Res.string.sources_settings_hidden_description,
                ),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.groundTypography.bodySubtext,
                color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
            )
            TextButton(onClick = viewModel::openSearch, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text(
                    stringResource(
                        if (biasTab) Res.string.sources_settings_edit_source_bias else Res.string.sources_settings_hide_sources,
                    ),
                )
            }
        }
        // Keying on interestId keeps each row's state with its source across inserts and removals.
        // LazyColumn throws if two sources share an interestId.
        items(state.sources, key = { it.interestId }) { source ->
            SourceRow(source, biasTab, source.interestId in state.updatingSourceIds) {
                if (biasTab) {
                    TextButton(onClick = { viewModel.openBiasEditor(source, onEditSource) }) {
                        Text(stringResource(Res.string.sources_settings_edit))
                    }
                }
                TextButton(onClick = { viewModel.requestSourceRemoval(source) }) {
                    Text(stringResource(Res.string.sources_settings_remove))
                }
            }
        }
        // The footer exists only while more pages remain. Its effect runs once it is scrolled into
        // composition.
        if (state.hasMoreSources) {
            item {
                // Keyed on the list size, the effect fires once per size. For example, it fires at
                // 20 sources, and again once the list grows to 40 if the footer is still composed.
                // If a load adds nothing, it does not fire again while the footer stays composed.
                LaunchedEffect(state.sources.size) { viewModel.loadMoreSources() }
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * Shows a search field, a button back to the list, and paged results whose row action depends on
 * the selected tab.
 */
@Composable
private fun SourcesSearch(viewModel: SourcesSettingsViewModel, onEditSource: (String) -> Unit) {
    val state by viewModel.viewState.collectAsState()
    val biasTab = state.selectedTab == SourcesSettingsTab.EDIT_BIAS
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The field is controlled, showing state.searchQuery, so each keystroke appears only
            // after updateSearchQuery updates the state.
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = viewModel::updateSearchQuery,
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text(stringResource(Res.string.sources_settings_search_hint)) },
            )
            // This leaves the search page through the view model, not by clearing the field
            // locally.
            TextButton(onClick = viewModel::closeSearch) {
                Text(stringResource(Res.string.sources_settings_clear_search_accessibility))
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The no-results text needs all three conditions. A blank query, a running search or
            // any result shows nothing here.
            if (!state.isSearching && state.searchQuery.isNotBlank() && state.searchResults.isEmpty()) {
                item {
                    Text(stringResource(Res.string.sources_settings_no_search_results), modifier = Modifier.padding(16.dp))
                }
            }
            items(state.searchResults, key = { it.interestId }) { source ->
                SourceRow(source, biasTab, source.interestId in state.updatingSourceIds) {
                    if (biasTab) {
                        TextButton(onClick = { viewModel.openBiasEditor(source, onEditSource) }) {
                            Text(stringResource(Res.string.sources_settings_edit))
                        }
                    } else if (!source.isSelected) {
                        TextButton(onClick = { viewModel.hideSearchSource(source) }) {
                            Text(stringResource(Res.string.sources_settings_hide_sources))
                        }
                    }
                }
            }
            // A non-null nextSearchOffset means another page exists. This item draws nothing and
            // only triggers the next load, keyed on the result count like the list footer.
            if (state.nextSearchOffset != null) {
                item {
                    LaunchedEffect(state.searchResults.size) { viewModel.loadMoreSearchResults() }
                }
            }
        }
    }
}

/**
 * One row shows the source name, optionally a bias line, and on the right either a spinner or the
 * caller's action buttons.
 */
@Composable
private fun SourceRow(source: SourcesSettingsSource, showBias: Boolean, updating: Boolean, actions: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Weight 1f lets the text column take the leftover width, so long names wrap before they
        // push the actions off screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = source.name,
                style = MaterialTheme.groundTypography.sectionTitleSm,
                color = MaterialTheme.groundColors.typography_normal_text_normal_max,
            )
            // The bias line is built by sourcesSettingsBiasLabel from the current and the original
            // bias, and only for the bias tab.
            if (showBias) {
                Text(
                    text = sourcesSettingsBiasLabel(source.bias, source.originalBias),
                    style = MaterialTheme.groundTypography.bodySubtext,
                    color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
                )
            }
        }
        // While updating, the spinner fully replaces the actions, so none of the row's buttons can
        // be tapped.
        if (updating) CircularProgressIndicator(modifier = Modifier.padding(8.dp)) else actions()
    }
}
