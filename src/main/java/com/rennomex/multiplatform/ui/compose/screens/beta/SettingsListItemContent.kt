/*
 * Renders one row of the settings lazy list, chosen by index. A SettingsItem of type NIGHT_MODE or
 * BIAS_COLOR becomes a color-scheme or bias-bar widget. A SettingsGroupItem containing a
 * COMPACT_CARDS item becomes the feed-card style widget; any other entry draws no content. Each
 * callback object sits inside remember, keyed by its constructor arguments, so one instance is
 * kept across recompositions until an input changes. A divider follows every row except the last.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsBiasBarColorsItemCompose
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsColorSchemeItemCompose
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsFeedCardsStyleItemCompose
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateSettings
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_title
import obdebex.ground_multiplatform.generated.resources.day
import obdebex.ground_multiplatform.generated.resources.follow_system
import obdebex.ground_multiplatform.generated.resources.night
import obdebex.ground_multiplatform.generated.resources.settings_color_scheme_description_v2
import org.jetbrains.compose.resources.stringResource

/**
 * items holds mixed entries that are sorted by type in invoke; uiState must be
 * UiStateSettings.DisplayContent, or the divider check throws.
 */
class SettingsListItemContent(private val items: List<Any>,
                              private val viewModel: SettingsViewModel,
                              private val onNightModeSelected: (String) -> Unit,
                              private val onMenuAction: (MenuType, SettingsContentType) -> Unit,
                              private val uiState: UiStateSettings) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // items[index] throws IndexOutOfBoundsException when index is outside items; entries of
        // any other type, and SettingsItems with other menu types, draw nothing but still get the
        // divider check.
        when (val item = items[index]) {
            is SettingsItem ->
                when (item.menuType) {
                    MenuType.NIGHT_MODE -> {
                        val followSystem = stringResource(Res.string.follow_system)
                        val day = stringResource(Res.string.day)
                        val night = stringResource(Res.string.night)
                        // A null description is passed on as an empty string.
                        val description = item.description ?: ""
                        val unlocked = item.unlocked
                        val colorSchemeDescription = stringResource(Res.string.settings_color_scheme_description_v2)
                        // A new ColorSchemeSelectionHandler is built only when one of the three
                        // localized labels, the view model or the callback changes, for example
                        // after the locale changes.
                        val onColorSchemeSelected =
                            remember(followSystem, day, night, viewModel, onNightModeSelected) {
                                ColorSchemeSelectionHandler(followSystem, day, night, viewModel, onNightModeSelected)
                            }
                        DisplaySettingsColorSchemeItemCompose(description,
                            unlocked,
                            colorSchemeDescription,
                            true,
                            onColorSchemeSelected)
                    }
                    MenuType.BIAS_COLOR -> {
                        val biasTitle = stringResource(Res.string.bias_title)
                        // Only the exact text "US" gives true; null and any other value, including
                        // "us", give false.
                        val isUs = item.description == "US"
                        val onBiasColorsChanged = remember(viewModel) {
                            BiasColorsChangeHandler(viewModel)
                        }
                        // uiState is a key, so every new uiState produces a new
                        // BiasColorsInfoAction.
                        val onBiasInfoClick = remember(onMenuAction, uiState, biasTitle) {
                            BiasColorsInfoAction(onMenuAction, uiState, biasTitle)
                        }
                        DisplaySettingsBiasBarColorsItemCompose(isUs,
                            onBiasColorsChanged,
                            onBiasInfoClick,
                            true)
                    }
                    else -> {}
                }
            is SettingsGroupItem -> {
                // firstOrNull takes only the first matching item when a group holds several of the
                // same type.
                val compactCardItem =
                    item.items.firstOrNull {
                        it.menuType == MenuType.COMPACT_CARDS
                    }
                val hideReadStoriesItem =
                    item.items.firstOrNull {
                        it.menuType == MenuType.HIDE_READ_STORIES
                    }
                // A group without a COMPACT_CARDS item draws nothing; a missing HIDE_READ_STORIES
                // item is allowed and goes on as null, and NullableItemCheckListener takes that
                // nullable item.
                if (compactCardItem != null) {
                    val onCompactCardsChecked = remember(viewModel, compactCardItem) {
                        SettingsItemCheckListener(viewModel, compactCardItem)
                    }
                    val onHideReadStoriesChecked = remember(hideReadStoriesItem, viewModel) {
                        NullableItemCheckListener(hideReadStoriesItem, viewModel)
                    }
                    val onSubscriptionRequired = remember(viewModel) {
                        SubscriptionRequiredAction(viewModel)
                    }
                    DisplaySettingsFeedCardsStyleItemCompose(compactCardItem,
                        hideReadStoriesItem,
                        onCompactCardsChecked,
                        onHideReadStoriesChecked,
                        onSubscriptionRequired)
                }
            }
        }
        // The cast throws ClassCastException for any other UiStateSettings. The index is compared
        // with uiState's items, not with items: with 5 entries, rows 0 to 3 get a divider and row
        // 4 does not.
        if(index != (uiState as UiStateSettings.DisplayContent).items.lastIndex) {
            HorizontalDivider(Modifier, color = MaterialTheme.getGroundColors().strokes_opaque_stroke_min)
        }
    }
}
