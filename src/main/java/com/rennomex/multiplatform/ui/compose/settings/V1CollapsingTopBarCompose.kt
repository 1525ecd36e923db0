/*
 * Builds a settings-screen top bar that cross-fades between a large page title and a one-line
 * compact title as content scrolls. The caller's scroll behavior supplies the collapsed fraction,
 * which becomes the alpha of the large title, the compact title and the bottom divider. So the
 * large title fades out while the compact title and divider fade in. The back button and trailing
 * actions fill the bar's remaining slots.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import kotlin.ranges.coerceIn

/**
 * By default, trailingActions is an invisible zero-size box, so the actions slot holds nothing
 * visible when the caller passes no actions.
 */
@Composable
fun SettingsCollapsingTopBarV1Compose(
  title: String,
  scrollBehavior: TopAppBarScrollBehavior,
  onNavigateBack: () -> Unit,
  trailingActions: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier.alpha(0f).size(0.dp),
        contentAlignment = Alignment.BottomEnd,
    ) {}
  },
  showBorder: Boolean = true,
) {
  // Clamping keeps every derived alpha within 0..1; for example, a fraction of 0.25 gives the
  // large title 0.75 opacity and the compact title and divider 0.25.
  val dynamicFraction = scrollBehavior.state.collapsedFraction.coerceIn(0f, 1f)
  val topBarOpacity = 1 - dynamicFraction
  // The container and scrolled-container colors are both the background, so the bar's fill does
  // not change on collapse and only the alphas show the state.
  val topAppBarColors =
    TopAppBarDefaults.topAppBarColors(
      containerColor = MaterialTheme.colorScheme.background,
      scrolledContainerColor = MaterialTheme.colorScheme.background,
      navigationIconContentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
      titleContentColor = MaterialTheme.groundColors.typography_titles_titles_normal,
      actionIconContentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )

  // The outer Box lets the divider be aligned over the app bar's bottom edge.
  Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
    // The bar collapses from 134dp to 64dp, and the passed scroll behavior drives that height
    // change.
    GroundMediumTopAppBar(
      title = { renderPageTitle(topBarOpacity, title) },
      subtitle = { renderSectionTitle(dynamicFraction, title) },
      navigationIcon = { renderNavigationIcon(onNavigateBack) },
      actions = trailingActions,
      collapsedHeight = 64.dp,
      expandedHeight = 134.dp,
      colors = topAppBarColors,
      scrollBehavior = scrollBehavior,
    )

    // Custom HorizontalDivider to adjust opacity based on scroll
    if (showBorder) {
      // The divider's alpha equals the collapsed fraction, so it is hidden when fully expanded and
      // fully shown when collapsed.
      HorizontalDivider(
        modifier =
          Modifier.fillMaxWidth()
            .height(1.dp)
            .align(Alignment.BottomCenter)
            .alpha(dynamicFraction),
        color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
      )
    }
  }
}

@Composable
private fun renderPageTitle(topBarOpacity: Float, title: String) {
  Text(
    text = title,
    modifier = Modifier.padding(top = 12.dp, bottom = 16.dp).alpha(topBarOpacity),
    color = MaterialTheme.groundColors.typography_titles_titles_normal,
    style = MaterialTheme.groundTypography.pageTitlePrimary,
  )
}

@Composable
private fun renderSectionTitle(dynamicFraction: Float, title: String) {
  // A single line with an ellipsis keeps a long title from wrapping inside the collapsed height.
  Text(
    text = title,
    modifier = Modifier.alpha(dynamicFraction),
    color = MaterialTheme.groundColors.typography_titles_titles_normal,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = MaterialTheme.groundTypography.sectionTitleSm,
  )
}

@Composable
private fun renderNavigationIcon(onNavigateBack: () -> Unit) {
  // The transparent container leaves only the icon visible inside the 30dp button.
  IconButton(
    onClick = onNavigateBack,
    modifier = Modifier.size(30.dp),
    colors = IconButtonDefaults.iconButtonColors(containerColor = Color.Transparent),
  ) {
    backIconContent()
  }
}
