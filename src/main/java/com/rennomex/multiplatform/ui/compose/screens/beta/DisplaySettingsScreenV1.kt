/*
 * Renders the display settings screen. DisplaySettingsScreenV1 collects the view model's UI state
 * and dialog state, then shows a loading, error or content body inside a scaffold with a
 * collapsing top bar. It also overlays whichever dialog the dialog state names.
 * DisplaySettingsScreenContent draws each settings row according to its menu type and sends switch
 * toggles, dialog requests, night-mode choices and bias-scheme choices back to the view model. The
 * item list is reloaded through updateItems each time the screen resumes.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.profile.SettingsTranslationLanguageDialogCompose
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsBiasBarColorsItemCompose
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsColorSchemeItemCompose
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsLinkRowCompose
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsGroupOptionV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsOptionWithSwitchV1Compose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.viewmodel.DisplayDialogState
import com.rennomex.multiplatform.ui.viewmodel.DisplayViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateDisplaySettings

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_title
import obdebex.ground_multiplatform.generated.resources.settings_display_settings

import kotlinx.collections.immutable.persistentMapOf

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * onNightModeChanged receives the same mode integer that is passed to the view model.
 * onTierConfirmed and onSubscribeClick are wired only to the subscription dialog.
 */
@Composable
fun DisplaySettingsScreenV1(
	viewModel: DisplayViewModel,
	onBackClick: () -> Unit,
	onNightModeChanged: (Int) -> Unit,
	onTierConfirmed: (String) -> Unit,
	onSubscribeClick: () -> Unit,
	// Called with the bias about text and the bias title
	onBiasAboutClick: (biasAbout: String, title: String) -> Unit,
) {
	val uiState by viewModel.uiState.collectAsState()
	val dialogState by viewModel.dialog.collectAsState()
	// The remembered top bar state and the nestedScroll modifier on the Scaffold drive this
	// behavior. With enterAlways, the bar collapses as the list scrolls up and reappears on any
	// downward scroll, not only at the top.
	val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

	// This also fires on the first resume, so the items are rebuilt each time the user comes back
	// from another screen.
	LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.updateItems() }

	Scaffold(
		modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
		topBar = {
			SettingsCollapsingTopBarV1Compose(
				title = stringResource(Res.string.settings_display_settings),
				scrollBehavior = scrollBehavior,
				onNavigateBack = onBackClick,
			)
		},
		containerColor = MaterialTheme.colorScheme.background,
	) { padding ->
		Box(modifier = Modifier.padding(padding).fillMaxSize()) {
			// Binding uiState to a local val lets the is-branches smart-cast it, which a delegated
			// property does not allow.
			when (val state = uiState) {
				UiStateDisplaySettings.Loading -> LoadingScreen()
				is UiStateDisplaySettings.Error -> ErrorScreen(
					painter = painterResource(state.placeholder),
					text = state.text,
					retryText = state.subtext,
					onRetry = {},
				)
				is UiStateDisplaySettings.Content -> DisplaySettingsScreenContent(
					content = state,
					viewModel = viewModel,
					onNightModeChanged = onNightModeChanged,
					onBiasAboutClick = onBiasAboutClick,
				)
			}
		}
	}

	// The dialog is composed after the Scaffold, so it sits over the whole screen. dialogState
	// holds a single value, so at most one dialog is shown at a time.
	when (val d = dialogState) {
		is DisplayDialogState.Subscription -> SubscriptionRequiredDialogCompose(
			required = d.subscription,
			onDismiss = { viewModel.dismissSubscriptionDialog() },
			onConfirm = onTierConfirmed,
			onAction = onSubscribeClick,
			cancelable = true,
		)
		DisplayDialogState.TranslationLanguage -> {
			// Keyed on Unit, the event is logged once each time this dialog enters composition,
			// not on every recomposition. Dismissing and reopening the dialog logs it again.
			LaunchedEffect(Unit) {
				viewModel.logAmplitudeEvent("More-MoreMenuItem", persistentMapOf("Item" to "Language"))
			}
			SettingsTranslationLanguageDialogCompose(
				onDismiss = { viewModel.dismissLanguageDialog() }
			)
		}
		null -> Unit
	}
}

@Composable
@Suppress("ViewModelForwarding") // Forwards to provider lambdas and composables that require ViewModel.
fun DisplaySettingsScreenContent(
	content: UiStateDisplaySettings.Content,
	viewModel: DisplayViewModel,
	onNightModeChanged: (Int) -> Unit,
	onBiasAboutClick: (biasAbout: String, title: String) -> Unit,
) {
	LazyColumn(modifier = Modifier.fillMaxSize()) {
		val items = content.items
		// The index is used only to decide whether a divider follows the row.
		itemsIndexed(items) { idx, item ->
			@Suppress(
				"WhenOnSealedHierarchy",
			)
			when (item) {
				is SettingsItem -> {
					when (item.menuType) {
						// For these four types, tapping the row asks the view model for the
						// subscription-required dialog. Flipping the switch goes to
						// invokeItemCheck with the new checked value.
						MenuType.COMPACT_CARDS,
						MenuType.HIDE_PAYWALLS,
						MenuType.HIDE_READ_STORIES,
						MenuType.AUTO_TRANSLATE ->
							SettingsOptionWithSwitchV1Compose(
								item = item,
								onClick = { viewModel.showSubscriptionRequired(item.menuType) },
								onCheckedChange = { checked -> viewModel.invokeItemCheck(item, checked) },
							)
						// The description is shown when present; otherwise the row falls back to
						// the item's text.
						MenuType.LANGUAGE ->
							DisplaySettingsLinkRowCompose(
								text = item.description ?: item.text,
								onClick = { viewModel.showLanguageDialog() },
							)
						// The selected label is mapped to a mode: "System" gives 0, "Light" gives
						// 2, and any other label gives 1. For example, choosing "Light" calls
						// changeNightMode(2) and then onNightModeChanged(2).
						MenuType.NIGHT_MODE ->
							DisplaySettingsColorSchemeItemCompose(
								colorScheme = item.description ?: "",
								onColorSchemeSelected = { sel ->
									val mode = when (sel) {
										"System" -> 0
										"Light" -> 2
										else -> 1
									}
									viewModel.changeNightMode(mode)
									onNightModeChanged(mode)
								},
							)
						// The title is resolved during composition because stringResource is
						// composable and cannot be called inside the onLearnMore lambda.
						MenuType.BIAS_COLOR -> {
							val title = stringResource(Res.string.bias_title)
							// Choosing the American scheme sends 0 to changeBiasColorScheme; any
							// other choice sends 1.
							DisplaySettingsBiasBarColorsItemCompose(
								// "US" in the description selects the American scheme
								biasEnabled = item.description == "US",
								onSelected = { isAmerican ->
									viewModel.changeBiasColorScheme(if (isAmerican) 0 else 1)
								},
								onLearnMore = { onBiasAboutClick(content.configuration.biasAbout, title) },
							)
						}
						else -> Unit
					}
				}

				is SettingsGroupItem ->
					SettingsGroupOptionV1Compose(
						title = item.title,
						items = item.items,
						sectionIcon = item.sectionIcon,
						onItemClick = { childItem ->
							when (childItem.menuType) {
								// Inside a group, only LANGUAGE children respond to a plain click.
								// Switch changes and section clicks reach the view model through
								// the other two callbacks.
								MenuType.LANGUAGE -> viewModel.showLanguageDialog()
								else -> Unit
							}
						},
						onCheckedChange = { childItem, isChecked -> viewModel.invokeItemCheck(childItem, isChecked) },
						onGroupedSectionItemClick = { childItem -> viewModel.showSubscriptionRequired(childItem.menuType) },
					)
			}

			// Dividers go between rows but not after the last one, so a single-item list has none.
			if (idx != content.items.lastIndex) {
				HorizontalDivider(
					modifier = Modifier,
					color = MaterialTheme.getGroundColors().strokes_opaque_stroke_min,
				)
			}
		}
	}
}
