/*
 * Supplies composable lambdas for the version-1 collapsing settings top bar: two bars that differ
 * only in their fixed English title, a back-arrow icon, and an empty RowScope lambda. Each bar
 * builds its own scroll behavior and passes a back callback that does nothing.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.groundColors

public val displaySettingsBarContent: @Composable (() -> Unit) = { renderDisplaySettingsBar() }

public val emptyRowScopeContent: @Composable (RowScope.() -> Unit) = { renderEmptyRowScope() }

@Composable
private fun renderDisplaySettingsBar() {
  // The bar state is remembered across recompositions; enter-always hides the bar while content
  // scrolls and shows it again as soon as scrolling reverses.
  val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
  SettingsCollapsingTopBarV1Compose(
    title = "Display Settings",
    scrollBehavior = scrollBehavior,
    onNavigateBack = { onDisplaySettingsBack() },
  )
}

private fun onDisplaySettingsBack() = Unit

/**
 * Emits nothing, for a RowScope slot that must be filled but should stay empty.
 */
@Composable private fun RowScope.renderEmptyRowScope() = Unit

public val settingsBarContent: @Composable (() -> Unit) = { renderSettingsBar() }

@Composable
private fun renderSettingsBar() {
  val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
  SettingsCollapsingTopBarV1Compose(
    title = "Settings",
    scrollBehavior = scrollBehavior,
    onNavigateBack = { onSettingsBack() },
  )
}

private fun onSettingsBack() = Unit

public val backIconContent: @Composable (() -> Unit) = { renderBackIcon() }

@Composable
private fun renderBackIcon() {
  // The auto-mirrored arrow flips in right-to-left layouts, and the description gives it an
  // accessible label.
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = "Back",
    tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
  )
}
