package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_more_android_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_settings_v1
import obdebex.ground_multiplatform.generated.resources.settings

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Top-level lambdas are created once, so every recomposition passes the same instance as content
 * instead of allocating a new one.
 */
private val addIconLambda: @Composable () -> Unit = {}

private val placeholderLambda: @Composable () -> Unit = { SettingsIcon() }

private val addIconLambda2: @Composable () -> Unit = { AddIcon() }

private val addButtonSurfaceLambda: @Composable () -> Unit = { AddButtonSurface() }

/**
 * The RowScope receiver lets this lambda be passed directly as the content of a Row-based slot
 * such as a button.
 */
private val retryTextLambda: @Composable RowScope.() -> Unit = { RetryText() }

private val placeholderLambda2: @Composable () -> Unit = { PlaceholderContent() }

private val backIconLambda: @Composable () -> Unit = { BackIcon() }

private val moreIconLambda: @Composable () -> Unit = { MoreIcon() }

private val backButtonSurfaceLambda: @Composable () -> Unit = { BackButtonSurface() }

/**
 * The LazyItemScope receiver matches the content parameter of a lazy list item, so this can be
 * handed to item() as is.
 */
private val feedLoadingIndicatorLambda: @Composable LazyItemScope.() -> Unit = {
  FeedLoadingIndicatorItem()
}

private val smallAddIconLambda: @Composable () -> Unit = { SmallAddIcon() }

@Composable private fun AddIcon() {
  // The Box centers the icon when a parent, such as the 36dp Surface, gives it more room than the
  // icon's size.
  Box(contentAlignment = Alignment.Center) {
    // A null contentDescription makes accessibility services skip this icon, so the enclosing
    // control must carry the label.
    Icon(
      imageVector = Icons.Default.Add,
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )
  }
}

@Composable private fun PlaceholderContent() {}

@Composable private fun RetryText() {
  Text(
    text = stringResource(Res.string.coverage_v1_retry),
    style = MaterialTheme.groundTypography.bodyNormalBold,
  )
}

@Composable private fun BackButtonSurface() {
  Surface(
    modifier = Modifier.size(28.dp),
    shape = CircleShape,
    color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    content = moreIconLambda,
  )
}

@Composable private fun LazyItemScope.FeedLoadingIndicatorItem() {
  FeedLoadingIndicator()
}

@Composable private fun SmallAddIcon() {
  Box(contentAlignment = Alignment.Center) {
    // Unlike AddIcon, no tint is set here, so the icon uses the default icon tint from the
    // surrounding content.
    Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.size(20.dp))
  }
}

/**
 * The 36dp circle holds the 24dp AddIcon, leaving a 6dp ring on each side.
 */
@Composable private fun AddButtonSurface() {
  Surface(
    modifier = Modifier.size(36.dp),
    shape = CircleShape,
    color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    content = addIconLambda2,
  )
}

/**
 * With no size modifier this icon uses the default Material icon size.
 */
@Composable private fun SettingsIcon() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_utility_settings_v1),
    contentDescription = stringResource(Res.string.settings),
    tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
  )
}

@Composable private fun BackIcon() {
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = stringResource(Res.string.back),
  )
}

@Composable private fun MoreIcon() {
  Box(contentAlignment = Alignment.Center) {
    Icon(
      painter = painterResource(Res.drawable.ic_m_utility_more_android_v1),
      contentDescription = stringResource(Res.string.settings),
      modifier = Modifier.size(16.dp),
    )
  }
}
