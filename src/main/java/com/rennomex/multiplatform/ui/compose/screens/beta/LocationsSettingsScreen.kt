/*
 * Draws the locations settings from the view model's viewState and dialog flows, and hands every
 * tap back to the view model, which holds all of the state. The screen picks its body by page
 * first and by selected tab second. It pushes the caller's initial tab into the view model and
 * refreshes the permission state on each resume. It shows each state message once as a snackbar,
 * then acknowledges it with messageShown. BriefingList, LocalNewsList and LocationsSearch each
 * collect the same viewState on their own, and they share LocationRow for their rows.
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
import androidx.compose.material3.Switch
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
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsDialog
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsLocationRemoval
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsMessage
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsPage
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.locations_settings_add_location
import obdebex.ground_multiplatform.generated.resources.locations_settings_briefing
import obdebex.ground_multiplatform.generated.resources.locations_settings_briefing_description
import obdebex.ground_multiplatform.generated.resources.locations_settings_clear_search_accessibility
import obdebex.ground_multiplatform.generated.resources.locations_settings_current_location
import obdebex.ground_multiplatform.generated.resources.locations_settings_keep_one_briefing
import obdebex.ground_multiplatform.generated.resources.locations_settings_limit_reached
import obdebex.ground_multiplatform.generated.resources.locations_settings_load_failed
import obdebex.ground_multiplatform.generated.resources.locations_settings_local_news
import obdebex.ground_multiplatform.generated.resources.locations_settings_local_news_description
import obdebex.ground_multiplatform.generated.resources.locations_settings_location_update_failed
import obdebex.ground_multiplatform.generated.resources.locations_settings_no_search_results
import obdebex.ground_multiplatform.generated.resources.locations_settings_not_now
import obdebex.ground_multiplatform.generated.resources.locations_settings_ok
import obdebex.ground_multiplatform.generated.resources.locations_settings_permission_description
import obdebex.ground_multiplatform.generated.resources.locations_settings_permission_title
import obdebex.ground_multiplatform.generated.resources.locations_settings_provide_location
import obdebex.ground_multiplatform.generated.resources.locations_settings_remove
import obdebex.ground_multiplatform.generated.resources.locations_settings_remove_description
import obdebex.ground_multiplatform.generated.resources.locations_settings_remove_title
import obdebex.ground_multiplatform.generated.resources.locations_settings_search_hint
import obdebex.ground_multiplatform.generated.resources.locations_settings_title
import obdebex.ground_multiplatform.generated.resources.locations_settings_update_failed
import org.jetbrains.compose.resources.stringResource

/**
 * The locations settings screen: a briefing tab whose editions are switched on and off, and a
 * local news tab with the current-location switch and the followed locations, each removable after
 * a confirmation, plus a search that adds locations. The view model asks for the location
 * permission through its dialog; the permission state is read again on every resume, so a return
 * from the system settings takes effect.
 */
@Composable
fun LocationsSettingsScreen(
    viewModel: LocationsSettingsViewModel,
    initialTab: LocationsSettingsTab,
    onClose: () -> Unit,
) {
    // Both flows go through collectAsState, so each new state or dialog value recomposes the
    // screen. The child lists below do not receive this state as a parameter; each of them
    // collects viewState again.
    val state by viewModel.viewState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    // Remembered so that one host and its queue survive recomposition. The snackbar effect below
    // and the Scaffold's SnackbarHost share this single instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on initialTab, so the tab is pushed once on entry and again only if the caller passes
    // a different tab. The user's later tab taps are not overwritten on recomposition.
    LaunchedEffect(initialTab) { viewModel.selectTab(initialTab) }
    // Keyed on the view model, the block runs on every move to RESUMED. onPauseOrDispose must
    // close the block, and it has nothing to undo here.
    LifecycleResumeEffect(viewModel) {
        viewModel.refreshPermissionState()
        onPauseOrDispose {}
    }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the LaunchedEffect below. Each message the state can carry needs an entry here, because
    // getValue throws NoSuchElementException for a missing key.
    val messages = mapOf(
        LocationsSettingsMessage.LOAD_FAILED to stringResource(Res.string.locations_settings_load_failed),
        LocationsSettingsMessage.UPDATE_FAILED to stringResource(Res.string.locations_settings_update_failed),
        LocationsSettingsMessage.LOCATION_UPDATE_FAILED to stringResource(Res.string.locations_settings_location_update_failed),
        LocationsSettingsMessage.LOCATION_LIMIT_REACHED to stringResource(Res.string.locations_settings_limit_reached),
    )
    // Restarts whenever the message changes, and a null message ends the effect at once.
    // showSnackbar suspends until the snackbar is dismissed or times out, so messageShown runs
    // only after that. If a new message replaces it first, this run is cancelled and messageShown
    // is not called for the old one.
    LaunchedEffect(state.message) {
        val message = state.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(messages.getValue(message))
        viewModel.messageShown()
    }

    Scaffold(
        topBar = { SourcesSettingsTopBar(stringResource(Res.string.locations_settings_title), onClose) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // Adds one Tab per enum entry, in declaration order, and each takes an equal share
                // of the width. Any entry other than BRIEFING gets the local news label.
                LocationsSettingsTab.entries.forEach { tab ->
                    Tab(
                        selected = state.selectedTab == tab,
                        onClick = { viewModel.selectTab(tab) },
                        modifier = Modifier.weight(1f),
                        text = {
                            Text(
                                stringResource(
                                    if (tab == LocationsSettingsTab.BRIEFING) Res.string.locations_settings_briefing
                                    else Res.string.locations_settings_local_news,
                                ),
                            )
                        },
                    )
                }
            }
            when {
                // The search page is checked before the tab, so it replaces whichever tab is
                // selected. The tab row above stays on screen while searching.
                state.page == LocationsSettingsPage.SEARCH -> LocationsSearch(viewModel)
                // Any tab other than BRIEFING falls through to the local news list.
                state.selectedTab == LocationsSettingsTab.BRIEFING -> BriefingList(viewModel)
                else -> LocalNewsList(viewModel)
            }
        }
    }

    // Drawn after the Scaffold so the dialog sits above it. The dialog is copied to a local so
    // that the type check smart-casts, and each callback hands back the very dialog value it was
    // shown for. A null or any other value draws nothing.
    when (val current = dialog) {
        is LocationsSettingsLocationRemoval -> AlertDialog(
            onDismissRequest = { viewModel.dismissLocationRemoval(current) },
            title = { Text(stringResource(Res.string.locations_settings_remove_title)) },
            text = { Text(stringResource(Res.string.locations_settings_remove_description)) },
            confirmButton = {
                TextButton(onClick = { viewModel.confirmLocationRemoval(current) }) {
                    Text(stringResource(Res.string.locations_settings_remove))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissLocationRemoval(current) }) {
                    Text(stringResource(Res.string.locations_settings_not_now))
                }
            },
        )

        // The two constant dialogs are matched by equality, while the removal dialog above is
        // matched by type. Dismissing and tapping not now both go to dismissDialog; only the
        // confirm button calls provideLocation.
        LocationsSettingsDialog.LOCATION_PERMISSION -> AlertDialog(
            onDismissRequest = { viewModel.dismissDialog(current) },
            title = { Text(stringResource(Res.string.locations_settings_permission_title)) },
            text = { Text(stringResource(Res.string.locations_settings_permission_description)) },
            confirmButton = {
                TextButton(onClick = { viewModel.provideLocation(current) }) {
                    Text(stringResource(Res.string.locations_settings_provide_location))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissDialog(current) }) {
                    Text(stringResource(Res.string.locations_settings_not_now))
                }
            },
        )

        // Informational only. It has no title, and both a dismiss and OK call dismissDialog with
        // the same value.
        LocationsSettingsDialog.KEEP_ONE_BRIEFING -> AlertDialog(
            onDismissRequest = { viewModel.dismissDialog(current) },
            text = { Text(stringResource(Res.string.locations_settings_keep_one_briefing)) },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissDialog(current) }) {
                    Text(stringResource(Res.string.locations_settings_ok))
                }
            },
        )

        else -> Unit
    }
}

/**
 * Lists the briefing editions with a follow switch each, under an intro text.
 */
@Composable
private fun BriefingList(viewModel: LocationsSettingsViewModel) {
    val state by viewModel.viewState.collectAsState()
    // A full-screen spinner appears only while the briefing tab is loading and no editions are
    // held yet. When editions are already present, a reload keeps the list visible instead.
    if (LocationsSettingsTab.BRIEFING in state.loadingTabs && state.editions.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { TabDescription(stringResource(Res.string.locations_settings_briefing_description)) }
        // Keyed by edition id so each row keeps its identity across updates and reorders. Ids must
        // be unique within the list, because LazyColumn throws on duplicate keys.
        items(state.editions, key = { it.id }) { edition ->
            LocationRow(edition.label) {
                // The checked value comes from edition.isFollowed in state, so the switch flips
                // only when the view model publishes the change. It is disabled while the
                // edition's id is in updatingEditionIds, so a second toggle cannot start before
                // the first one settles.
                Switch(
                    checked = edition.isFollowed,
                    enabled = edition.id !in state.updatingEditionIds,
                    onCheckedChange = { viewModel.toggleEdition(edition) },
                )
            }
        }
    }
}

/**
 * Follows the same loading rule as the briefing list, applied to LOCAL_NEWS and the followed
 * locations. One header item holds the description, the current-location switch and the add
 * button, and one row follows for each location.
 */
@Composable
private fun LocalNewsList(viewModel: LocationsSettingsViewModel) {
    val state by viewModel.viewState.collectAsState()
    if (LocationsSettingsTab.LOCAL_NEWS in state.loadingTabs && state.locations.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            TabDescription(stringResource(Res.string.locations_settings_local_news_description))
            // Uses the generic current-location label when the state has no location name. The
            // switch passes no checked value to currentLocationClicked, so what happens on a tap
            // is left entirely to the view model.
            LocationRow(state.currentLocationName ?: stringResource(Res.string.locations_settings_current_location)) {
                Switch(
                    checked = state.isCurrentLocationEnabled,
                    enabled = !state.isCurrentLocationUpdating,
                    onCheckedChange = { viewModel.currentLocationClicked() },
                )
            }
            // Only asks the view model to open search. The screen swaps to LocationsSearch once
            // state.page becomes SEARCH.
            TextButton(onClick = viewModel::openSearch, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text(stringResource(Res.string.locations_settings_add_location))
            }
        }
        items(state.locations, key = { it.id }) { location ->
            LocationRow(location.name) {
                // While a location is being updated, its remove button is replaced by a spinner,
                // so it cannot be tapped again. A tap on remove only requests the removal; the
                // confirmation dialog in the screen above then confirms or dismisses it.
                if (location.id in state.updatingLocationIds) {
                    CircularProgressIndicator(modifier = Modifier.padding(8.dp))
                } else {
                    TextButton(onClick = { viewModel.requestLocationRemoval(location) }) {
                        Text(stringResource(Res.string.locations_settings_remove))
                    }
                }
            }
        }
    }
}

/**
 * Search page. The field is controlled by state.searchQuery, so each keystroke goes through
 * updateSearchQuery and the field shows exactly what the view model stores.
 */
@Composable
private fun LocationsSearch(viewModel: LocationsSettingsViewModel) {
    val state by viewModel.viewState.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = viewModel::updateSearchQuery,
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text(stringResource(Res.string.locations_settings_search_hint)) },
            )
            // Leaves the search page through the view model. Its visible label is the clear-search
            // accessibility string.
            TextButton(onClick = viewModel::closeSearch) {
                Text(stringResource(Res.string.locations_settings_clear_search_accessibility))
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The empty message needs three things: no search running, a query with non-blank
            // text, and zero results. A blank query therefore shows no message.
            if (!state.isSearching && state.searchQuery.isNotBlank() && state.searchResults.isEmpty()) {
                item {
                    Text(stringResource(Res.string.locations_settings_no_search_results), modifier = Modifier.padding(16.dp))
                }
            }
            items(state.searchResults, key = { it.id }) { result ->
                LocationRow(result.name) {
                    // A result that is already selected shows an empty action slot instead of the
                    // add button.
                    if (!result.isSelected) {
                        TextButton(onClick = { viewModel.addLocation(result) }) {
                            Text(stringResource(Res.string.locations_settings_add_location))
                        }
                    }
                }
            }
            // Paging: while nextSearchOffset is non-null, a trailing empty item is composed, and
            // when it comes into view its effect calls loadMoreSearchResults. The effect is keyed
            // on the result count. With 20 results it fires once, and it fires again only when a
            // page raises the count, say to 40, while the item is still composed, or when the item
            // is composed anew after scrolling away.
            if (state.nextSearchOffset != null) {
                item {
                    LaunchedEffect(state.searchResults.size) { viewModel.loadMoreSearchResults() }
                }
            }
        }
    }
}

/**
 * Intro text above a tab's list, in the theme's subtext style and medium text color.
 */
@Composable
private fun TabDescription(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.groundTypography.bodySubtext,
        color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    )
}

/**
 * Shared row used by all three lists.
 */
@Composable
private fun LocationRow(name: String, action: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the name all the width left over by the action, so a long name wraps
        // instead of pushing the action off the row.
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.groundTypography.sectionTitleSm,
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        )
        // The caller's action slot is drawn at the end of the row, where it may be a switch, a
        // button, a spinner or nothing.
        action()
    }
}
