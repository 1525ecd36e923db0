/*
 * Holds the sources settings screen's fixed composable lambdas as fields of one object, so each
 * lambda is created once when the object is first used and the same instance is passed on every
 * recomposition. There are two kinds: small UI slot pieces (icons, labels, a drag handle, a
 * placeholder row) and preview bodies that render the screen, its content or its tab switcher from
 * hand-built view states. No field reads shared mutable state; each one reads only resources and
 * theme values when it runs.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsViewState

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_hide_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_search_v1
import obdebex.ground_multiplatform.generated.resources.sources_settings_clear_search_accessibility
import obdebex.ground_multiplatform.generated.resources.sources_settings_hidden
import obdebex.ground_multiplatform.generated.resources.sources_settings_not_now
import obdebex.ground_multiplatform.generated.resources.sources_settings_search_hint

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas of the sources settings screen and its previews.
object ComposableSingletonsSourcesSettingsScreenKt {
  /**
   * The RowScope receiver means this label can only be passed to a content slot that supplies a
   * row scope.
   */
  @JvmField val notNowButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
      stringResource(Res.string.sources_settings_not_now),
      style = MaterialTheme.groundTypography.labelMd,
    )
  }

  /**
   * isLoading is set to false so the preview shows the loaded screen rather than its loading
   * state.
   */
  @JvmField val defaultStatePreview: @Composable () -> Unit = {
    SourcesSettingsPreview(SourcesSettingsViewState(isLoading = false))
  }

  /**
   * The Box centres the 16dp glyph inside whatever size the caller gives it.
   */
  @JvmField val addFollowingIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      // The null content description makes this icon decorative, so accessibility services skip
      // it.
      Icon(
        painterResource(Res.drawable.ic_m_utility_add_following_v1),
        null,
        Modifier.size(16.dp),
        tint = MaterialTheme.groundColors.typography_labels_label_primary_invert,
      )
    }
  }

  /**
   * This is the same as the default preview, but with the EDIT_BIAS tab selected.
   */
  @JvmField val editBiasStatePreview: @Composable () -> Unit = {
    SourcesSettingsPreview(SourcesSettingsViewState(tab = SourcesSettingsTab.EDIT_BIAS, isLoading = false))
  }

  @JvmField val searchIcon: @Composable () -> Unit = {
    Icon(
      painterResource(Res.drawable.ic_m_utility_search_v1),
      null,
      Modifier.size(20.dp),
      tint = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    )
  }

  /**
   * Each of the three sources carries a different bias string ("left", "leanRight", "center"), so
   * one render shows three bias values side by side. The three trailing lambdas are no-ops, so
   * interactions in the preview do nothing.
   */
  @JvmField val threeSourcesPreview: @Composable () -> Unit = {
    SourcesSettingsContent(
      SourcesSettingsViewState(
        tab = SourcesSettingsTab.EDIT_BIAS,
        sources = listOf(
          SourcesSettingsSource(id = "bbc", name = "BBC News", bias = "left"),
          SourcesSettingsSource(id = "reuters", name = "Reuters", bias = "leanRight"),
          SourcesSettingsSource(id = "ap", name = "Associated Press", bias = "center"),
        ),
        isLoading = false,
      ),
      {},
      {},
      {},
    )
  }

  /**
   * The LazyItemScope receiver ties this placeholder to a lazy list item slot; each placeholder
   * fills the width and is fixed at 72dp tall.
   */
  @JvmField val sourceItemPlaceholder: @Composable LazyItemScope.() -> Unit = {
    SourceRowPlaceholder(Modifier.fillMaxWidth().height(72.dp))
  }

  /**
   * The selection callback is a no-op, so tapping a tab in the preview never changes the
   * selection.
   */
  @JvmField val tabSwitcherPreview: @Composable () -> Unit = {
    SourcesSettingsTabSwitcher(SourcesSettingsTab.EDIT_BIAS, {})
  }

  /**
   * Modifier order matters here. Padding comes first, so the 8dp gap sits outside the 40x4dp bar.
   * Clip comes before background so the fill is rounded. A 1000dp corner radius is clamped to half
   * the 4dp height, which gives fully round ends.
   */
  @JvmField val pillHandle: @Composable () -> Unit = {
    Box(
      Modifier
        .padding(top = 8.dp)
        .size(40.dp, 4.dp)
        .clip(RoundedCornerShape(1000.dp))
        .background(MaterialTheme.groundColors.fills_normal_fill_normal_min)
    )
  }

  @JvmField val searchHintText: @Composable () -> Unit = {
    Text(
      stringResource(Res.string.sources_settings_search_hint),
      color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
      style = MaterialTheme.groundTypography.utilityMd,
    )
  }

  /**
   * No bias is given here and the tab is left at its default, so this preview differs from the
   * three-source one in both list length and tab.
   */
  @JvmField val fiveSourcesPreview: @Composable () -> Unit = {
    SourcesSettingsContent(
      SourcesSettingsViewState(
        sources = listOf(
          SourcesSettingsSource(id = "bbc", name = "BBC News"),
          SourcesSettingsSource(id = "reuters", name = "Reuters"),
          SourcesSettingsSource(id = "cnn", name = "CNN"),
          SourcesSettingsSource(id = "fox", name = "Fox News"),
          SourcesSettingsSource(id = "ap", name = "Associated Press"),
        ),
        isLoading = false,
      ),
      {},
      {},
      {},
    )
  }

  /**
   * The 4dp spacing separates the text from the 14dp hide icon that follows it.
   */
  @JvmField val hiddenLabelRow: @Composable () -> Unit = {
    Row(
      modifier = Modifier.padding(horizontal = 10.dp),
      horizontalArrangement = Arrangement.spacedBy(4.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        stringResource(Res.string.sources_settings_hidden),
        style = MaterialTheme.groundTypography.utilitySm,
      )
      Icon(
        painterResource(Res.drawable.ic_m_utility_hide_v1),
        null,
        Modifier.size(14.dp),
      )
    }
  }

  /**
   * Unlike the other icons, this one has a content description, so screen readers can announce the
   * clear-search action.
   */
  @JvmField val clearSearchIcon: @Composable () -> Unit = {
    Icon(
      painterResource(Res.drawable.ic_m_close_v1),
      stringResource(Res.string.sources_settings_clear_search_accessibility),
      Modifier.size(16.dp),
      tint = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    )
  }
}
