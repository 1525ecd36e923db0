/*
 * Holds shared composable lambdas for the V1 story screen's top bar. The icons are drawn at
 * iconSize and tinted with the ground color scheme's normal text color. A retry label uses the
 * ground labelMd style. A sample renders StoryScreenV1TopBar with fixed Content state and empty
 * callbacks. The back icon gets a localized description, while the share and more icons pass null
 * and so are treated as decorative by accessibility services.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1StoryUi
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1UiState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_more_android_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_share_android_v1
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/** Size of the top bar's icons. */
private val iconSize = 20.dp

/**
 * Draws nothing; this lambda and the next one are separate instances, each usable as an empty
 * slot.
 */
internal val storyScreenV1FirstEmptyContent: @Composable () -> Unit =
  @Composable {
    Unit
  }

internal val storyScreenV1SecondEmptyContent: @Composable () -> Unit =
  @Composable {
    Unit
  }

/**
 * Resolves both the drawable and the localized back string on each composition, and the string
 * becomes the icon's accessibility label.
 */
internal val storyScreenV1BackIcon: @Composable () -> Unit =
  @Composable {
    val painter =
      painterResource(
        Res.drawable.ic_m_utility_arrow_back
      )
    val label = stringResource(Res.string.back)
    Icon(
      painter = painter,
      contentDescription = label,
      modifier = Modifier.size(iconSize),
      tint = getGroundColors(MaterialTheme).typography_normal_text_normal_max,
    )
  }

/**
 * A null contentDescription marks this icon as decorative, so screen readers skip the icon itself.
 */
internal val storyScreenV1ShareIcon: @Composable () -> Unit =
  @Composable {
    val painter =
      painterResource(
        Res.drawable.ic_m_utility_share_android_v1
      )
    Icon(
      painter = painter,
      contentDescription = null,
      modifier = Modifier.size(iconSize),
      tint = getGroundColors(MaterialTheme).typography_normal_text_normal_max,
    )
  }

/**
 * Same pattern as the share icon: fixed size, ground text tint and no accessibility label of its
 * own.
 */
internal val storyScreenV1MoreIcon: @Composable () -> Unit =
  @Composable {
    val painter =
      painterResource(
        Res.drawable.ic_m_utility_more_android_v1
      )
    Icon(
      painter = painter,
      contentDescription = null,
      modifier = Modifier.size(iconSize),
      tint = getGroundColors(MaterialTheme).typography_normal_text_normal_max,
    )
  }

/**
 * The RowScope receiver lets this lambda be passed directly as row content, for example a button
 * body.
 */
internal val storyScreenV1RetryLabel: @Composable RowScope.() -> Unit =
  @Composable {
    val text = stringResource(Res.string.coverage_v1_retry)
    val typographyLabelMd = getGroundTypography(MaterialTheme).labelMd
    // Only style is set meaningfully, and every other attribute is left Unspecified or null. Font,
    // size and spacing therefore all come from labelMd, and color falls back to the style's color
    // and then to the surrounding content color.
    Text(
      text = text,
      modifier = Modifier,
      color = Color.Unspecified,
      fontSize = TextUnit.Unspecified,
      fontStyle = null,
      fontWeight = null,
      fontFamily = null,
      letterSpacing = TextUnit.Unspecified,
      textDecoration = null,
      textAlign = null,
      lineHeight = TextUnit.Unspecified,
      overflow = TextOverflow.Clip,
      softWrap = true,
      maxLines = Int.MAX_VALUE,
      minLines = 1,
      style = typographyLabelMd,
    )
  }

// Renders the story screen with sample story data and no-op callbacks.
internal val storyScreenV1SampleContent: @Composable () -> Unit =
  @Composable {
    // Builds a Content state with both a story and its properties present and propertiesLoading
    // false. The sample therefore shows the state where nothing is still loading. The 12 total
    // sources on the story match biasSourceCount on the properties.
    val content =
      StoryScreenV1UiState.Content(
        story = StoryScreenV1StoryUi(
          id = "story",
          headline = "Story headline",
          description = "Story description",
          place = null,
          updatedLabel = "Updated 2 hours ago",
          shareUrl = "https://stories.example/story/story",
          media = persistentListOf(),
          tags = persistentListOf(),
          totalSources = 12L,
        ),
        properties = StoryProperties(
          id = "story",
          title = "Story headline",
          shareUrl = "https://stories.example/story/story",
          mediaUrl = "",
          youFollow = false,
          postCount = 0,
          biasSourceCount = 12,
          interests = persistentListOf(),
        ),
        propertiesLoading = false,
      )
    // These callbacks do nothing, so taps in the sample have no effect.
    val onBackClick: () -> Unit = { }
    val onRetryClick: () -> Unit = { }
    val onShareClick: () -> Unit = { }
    val onMenuClick: () -> Unit = { }
    // The pinned behavior keeps the bar in place while content scrolls, and rememberTopAppBarState
    // keeps its scroll offsets across recompositions.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    StoryScreenV1TopBar(
      content = content,
      onBackClick = onBackClick,
      onRetryClick = onRetryClick,
      onShareClick = onShareClick,
      onMenuClick = onMenuClick,
      scrollBehavior = scrollBehavior,
    )
  }
