/*
 * Builds a collapsing Material3 top bar for an interest profile. Its expanded height is computed
 * from the measured title, an optional location row and fixed spacings. The main composable
 * measures the title against the available width and derives the expanded height. It then asks
 * calculateGroundTopAppBarCollapsedFraction for a fraction based on the scroll state's height
 * offset. That fraction decides which follow control is enabled and whether the expanded actions
 * are shown, and it sets the alpha of the collapsed follow button and the bottom divider. Profile
 * data comes only from the Content state; any other state gives a bar fixed at the collapsed
 * height that shows only the back button.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.compose.calculateGroundTopAppBarCollapsedFraction
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.enable_notifications_interest
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_link
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_filled_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_unfilled_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_switch_check_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.ic_m_wiki
import obdebex.ground_multiplatform.generated.resources.ic_m_x
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_following
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_open_menu
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_website
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_wikipedia
import obdebex.ground_multiplatform.generated.resources.settings_notification_settings
import obdebex.ground_multiplatform.generated.resources.unfollow_interest

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Collapsed bar height; it is also the top spacer in the expanded title, so the expanded content
 * starts below the collapsed row.
 */
private val topBarHeight: Dp = 64.dp
private val titleTextSize: TextUnit = 34.sp
private val locationTextSize: TextUnit = 18.sp
/**
 * Sums to 92dp and must match the fixed spacers in InterestProfileExpandedTitleV1Compose: 16dp
 * under the bar row, 24dp under the title, the 36dp actions row (or its 36dp placeholder) and 16dp
 * at the bottom; change both together or the content will not fit the computed height.
 */
private val verticalPaddingTotal: Dp = 16.dp + 24.dp + 36.dp + 16.dp

/**
 * Material3 top app bar for the profile-feed profile header.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InterestProfileTopBarV1Compose(
  uiState: UiStateProfileFeedV1,
  onBackClick: () -> Unit,
  onFollowClick: () -> Unit,
  onNotificationSettingsClick: () -> Unit,
  onEnableNotificationsClick: () -> Unit,
  onMenuClick: () -> Unit,
  onWebsiteClick: (String) -> Unit,
  onWikipediaClick: (String) -> Unit,
  onTwitterClick: (String) -> Unit,
  scrollBehavior: TopAppBarScrollBehavior,
) {
  // A safe cast, so every non-Content state leaves profile null and falls through to the
  // collapsed-only layout below.
  val content = uiState as? UiStateProfileFeedV1.Content
  val profile = content?.profile
  // Font synthesis is switched off and the line height mode is fixed, which makes the measured
  // line count and the per-line height used below reliable for sizing.
  val titleStyle =
    MaterialTheme.groundTypography.pageTitleSecondary.copy(
      fontSynthesis = FontSynthesis.None,
      lineHeightStyle = LineHeightStyle.Default.copy(mode = LineHeightStyle.Mode.Fixed),
    )
  val textMeasurer = rememberTextMeasurer()
  val density = LocalDensity.current
  val direction = LocalLayoutDirection.current
  val windowInsets = TopAppBarDefaults.windowInsets

  BoxWithConstraints {
    // Width in pixels available to the title: the box's max width minus 32dp of horizontal room
    // minus the left and right window insets. For example, 400dp at density 2 with no insets gives
    // 800 - 64 = 736px.
    val titleMeasureWidth =
      with(density) { maxWidth.roundToPx() - 32.dp.roundToPx() } -
        windowInsets.getLeft(density, direction) -
        windowInsets.getRight(density, direction)
    // The keys cover every input of the measurement, so the title is measured again only when the
    // text, style, width, density or measurer changes.
    val titleLineCount =
      remember(
        profile?.title,
        titleStyle,
        titleMeasureWidth,
        density,
        textMeasurer,
      ) {
        if (profile != null) {
          // With maxLines = 2 the result is one or two lines; a long title is still counted as two
          // lines, because the ellipsis keeps the visible text within that limit.
          textMeasurer.measure(
            text = profile.title,
            style = titleStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            constraints = Constraints(maxWidth = titleMeasureWidth.coerceAtLeast(0)),
          ).lineCount.coerceAtLeast(1)
        } else {
          1
        }
      }

    // The expanded height grows with the measured title lines and the optional location row.
    val singleLineTitleHeight = with(density) { titleTextSize.toDp() }
    // Each extra title line adds one style line height on top of the 34sp first line. At font
    // scale 1, a one-line title is 34dp; if the style's line height were 40.sp, a two-line title
    // would be 34 + 40 = 74dp.
    val singleLineHeight = with(density) { titleStyle.lineHeight.toDp() }
    val incrementalLine = (singleLineHeight * (titleLineCount - 1))
    val titleHeight = (singleLineTitleHeight) + incrementalLine
    val locationHeight = with(density) { locationTextSize.toDp() }
    // Worked example with a one-line title at font scale 1: 92 + 64 + 34 = 190dp.
    val baseExpandedHeight = verticalPaddingTotal + topBarHeight + titleHeight

    val expandedHeightDp =
      if (profile != null) {
        // The blank test must match the one in InterestProfileTitleAndLocationV1Compose. The 12dp
        // is that column's spacedBy gap, so an 18dp location makes the example 190 + 12 + 18 =
        // 220dp.
        baseExpandedHeight + if (profile.location.isNullOrBlank()) 0.dp else (12.dp + locationHeight)
      } else {
        // With no profile, the expanded and collapsed heights are equal, so the bar cannot
        // collapse any further.
        topBarHeight
      }

    val expandedHeightPx = with(density) { expandedHeightDp.toPx() }
    // The fraction is computed from the current height offset and the offset limit, which is
    // collapsed minus expanded height in pixels and so is zero or negative. The code below treats
    // the result as a 0..1 value, using it as an alpha and comparing it with 0.5 and 0.99.
    val topBarTitlePlaceholder =
      calculateGroundTopAppBarCollapsedFraction(
        scrollBehavior.state.heightOffset,
        with(density) { topBarHeight.toPx() } - expandedHeightPx,
      )

    GroundMediumTopAppBar(
      title = {
        if (profile != null) {
          // The expanded block is passed in the title slot; the single-line title goes to
          // titleTextContent.
          InterestProfileExpandedTitleV1Compose(
            profile = profile,
            onFollowClick = onFollowClick,
            onWebsiteClick = onWebsiteClick,
            onWikipediaClick = onWikipediaClick,
            onTwitterClick = onTwitterClick,
            style = titleStyle,
            titleHeight = titleHeight,
            locationHeight = locationHeight,
            actionsEnabled = topBarTitlePlaceholder < 0.5f,
            showActions = topBarTitlePlaceholder < 0.99f,
          )
        }
      },
      titleTextContent = {
        if (profile != null) {
          Text(
            text = profile.title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.groundTypography.sectionTitleSm,
            color = MaterialTheme.groundColors.typography_titles_titles_normal,
          )
        }
      },
      navigationIcon = {
        InterestProfileToolbarIconButtonV1Compose(
          resource = Res.drawable.ic_m_utility_arrow_back,
          contentDescription = stringResource(Res.string.back),
          onClick = onBackClick,
          buttonSize = 20.dp,
        )
      },
      actions = {
        if (profile != null) {
          InterestProfileToolbarActionsV1Compose(
            profile = profile,
            topBarTitlePlaceholder = topBarTitlePlaceholder,
            onFollowClick = onFollowClick,
            onNotificationSettingsClick = onNotificationSettingsClick,
            onEnableNotificationsClick = onEnableNotificationsClick,
            onMenuClick = onMenuClick,
          )
        }
      },
      collapsedHeight = topBarHeight,
      expandedHeight = expandedHeightDp,
      windowInsets = windowInsets,
      colors =
        TopAppBarDefaults.topAppBarColors(
          containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
          scrolledContainerColor = MaterialTheme.groundColors.backgrounds_page_primary,
          navigationIconContentColor =
            MaterialTheme.groundColors.typography_normal_text_normal_max,
          titleContentColor = MaterialTheme.groundColors.typography_titles_titles_normal,
          actionIconContentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
        ),
      scrollBehavior = scrollBehavior,
    )

    // The divider fades in with the fraction: invisible when fully expanded, opaque when fully
    // collapsed. BoxWithConstraints is the scope that makes align available here.
    HorizontalDivider(
      modifier = Modifier.align(Alignment.BottomCenter).alpha(topBarTitlePlaceholder),
      color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
    )
  }
}

/**
 * Fills the collapsed bar's action slot with one leading control and then the menu button. The
 * notification button takes priority. Otherwise a follow button appears only for profiles not yet
 * followed, once the bar has started collapsing. Otherwise a 28dp spacer keeps the menu button in
 * the same place.
 */
@Composable
private fun InterestProfileToolbarActionsV1Compose(
  profile: ProfileFeedV1Profile,
  topBarTitlePlaceholder: Float,
  onFollowClick: () -> Unit,
  onNotificationSettingsClick: () -> Unit,
  onEnableNotificationsClick: () -> Unit,
  onMenuClick: () -> Unit,
) {
  if (profile.showNotificationActionInTopBar) {
    // The click passes pushEnabled and both callbacks to handleProfileNotificationClick, which
    // chooses the callback, so this button only reflects the current state.
    InterestProfileNotificationButtonV1Compose(
      pushEnabled = profile.pushEnabled,
      onClick = {
        handleProfileNotificationClick(
          profile.pushEnabled,
          onNotificationSettingsClick,
          onEnableNotificationsClick,
        )
      },
    )
  } else if (!profile.youFollow && topBarTitlePlaceholder > 0f) {
    // Enabled from 0.5 upward, which complements actionsEnabled < 0.5 in the expanded title. At a
    // fraction of 0.3, for example, the button is drawn at 30% alpha but is not clickable.
    val enabled = topBarTitlePlaceholder >= 0.5f
    val followAlphaModifier = Modifier.alpha(topBarTitlePlaceholder)
    InterestProfileCollapsedFollowButtonV1Compose(
      onClick = onFollowClick,
      enabled = enabled,
      modifier =
        if (enabled) {
          followAlphaModifier
        } else {
          // While disabled and faded, the button's semantics are cleared, so accessibility
          // services do not expose a control that cannot be used.
          followAlphaModifier.clearAndSetSemantics {
          }
        },
    )
  } else {
    // 28dp equals the default buttonSize of InterestProfileToolbarIconButtonV1Compose, so the
    // slot's width does not change between branches.
    Spacer(Modifier.size(28.dp))
  }
  Spacer(Modifier.width(12.dp))
  InterestProfileToolbarIconButtonV1Compose(
    resource = Res.drawable.ic_m_menu_dots,
    contentDescription = stringResource(Res.string.profile_feed_v1_open_menu),
    onClick = onMenuClick,
    backgroundColor = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    iconSize = 16.dp,
  )
}

/**
 * Bell button: a filled icon labelled as notification settings when push is enabled, and an
 * unfilled icon labelled as enabling notifications otherwise.
 */
@Composable
private fun InterestProfileNotificationButtonV1Compose(
  pushEnabled: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val iconResource =
    if (pushEnabled) {
      Res.drawable.ic_m_notifications_filled_v1
    } else {
      Res.drawable.ic_m_notifications_unfilled_v1
    }
  val contentDescription =
    stringResource(
      if (pushEnabled) {
        Res.string.settings_notification_settings
      } else {
        Res.string.enable_notifications_interest
      },
    )
  InterestProfileToolbarIconButtonV1Compose(
    resource = iconResource,
    contentDescription = contentDescription,
    onClick = onClick,
    modifier = modifier,
    backgroundColor = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    iconSize = 16.dp,
  )
}

/**
 * Shared circular icon button. The clip comes before the background and the clickable, so both the
 * fill and the ripple are circular. The label is set once, as the box's contentDescription and
 * click label, and the inner Image has a null description so screen readers announce it only once.
 * When disabled, the button still draws but ignores clicks.
 */
@Composable
private fun InterestProfileToolbarIconButtonV1Compose(
  resource: DrawableResource,
  contentDescription: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  backgroundColor: Color = Color.Transparent,
  iconSize: Dp = 20.dp,
  buttonSize: Dp = 28.dp,
  enabled: Boolean = true,
) {
  Box(
    modifier =
      modifier
        .size(buttonSize)
        .clip(CircleShape)
        .background(backgroundColor)
        .clickable(
          enabled = enabled,
          onClickLabel = contentDescription,
          role = Role.Button,
          onClick = onClick,
        )
        .semantics { this.contentDescription = contentDescription },
    contentAlignment = Alignment.Center,
  ) {
    Image(
      painter = painterResource(resource),
      contentDescription = null,
      modifier = Modifier.size(iconSize),
      colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_normal_text_normal_max),
    )
  }
}

/**
 * Compact follow button for the collapsed bar; the caller decides its enabled state and fade.
 */
@Composable
private fun InterestProfileCollapsedFollowButtonV1Compose(
  onClick: () -> Unit,
  enabled: Boolean,
  modifier: Modifier = Modifier,
) {
  InterestProfileToolbarIconButtonV1Compose(
    resource = Res.drawable.ic_m_utility_add_following_v1,
    contentDescription = stringResource(Res.string.follow_interest),
    onClick = onClick,
    modifier = modifier,
    backgroundColor = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    iconSize = 16.dp,
    enabled = enabled,
  )
}

/**
 * Expanded content under the collapsed row. Its spacers together with the title and location
 * heights add up to the expandedHeightDp computed above, so any spacing change here must also
 * change verticalPaddingTotal.
 */
@Composable
private fun InterestProfileExpandedTitleV1Compose(
  profile: ProfileFeedV1Profile,
  onFollowClick: () -> Unit,
  onWebsiteClick: (String) -> Unit,
  onWikipediaClick: (String) -> Unit,
  onTwitterClick: (String) -> Unit,
  style: TextStyle,
  titleHeight: Dp,
  locationHeight: Dp,
  actionsEnabled: Boolean,
  showActions: Boolean,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(Modifier.height(topBarHeight + 16.dp))

    InterestProfileTitleAndLocationV1Compose(
      profile = profile,
      style = style,
      titleHeight = titleHeight,
      locationHeight = locationHeight,
    )

    Spacer(Modifier.height(24.dp))

    // Once showActions is false, the 36dp spacer keeps the column height equal to the height with
    // the actions row.
    if (showActions) {
      InterestProfileExpandedActionsV1Compose(
        profile = profile,
        onFollowClick = onFollowClick,
        onWebsiteClick = onWebsiteClick,
        onWikipediaClick = onWikipediaClick,
        onTwitterClick = onTwitterClick,
        enabled = actionsEnabled,
      )
    } else {
      Spacer(Modifier.height(36.dp))
    }

    Spacer(Modifier.height(16.dp))
  }
}

/**
 * Lays out the title and the optional location with a 12dp gap. This gap is the 12dp that the
 * expanded-height calculation adds when a location is shown.
 */
@Composable
private fun InterestProfileTitleAndLocationV1Compose(
  profile: ProfileFeedV1Profile,
  style: TextStyle,
  titleHeight: Dp,
  locationHeight: Dp,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // The title is held to exactly the computed titleHeight. wrapContentHeight with unbounded =
    // true lets the text measure taller than that and centres it, so the layout height never
    // drifts from the sizing math.
    Text(
      modifier = Modifier.height(titleHeight).wrapContentHeight(align = Alignment.CenterVertically, unbounded = true),
      text = profile.title,
      maxLines = 2,
      overflow = TextOverflow.Ellipsis,
      style = style,
      color = MaterialTheme.groundColors.typography_titles_titles_normal,
    )

    // Null and blank locations are both skipped, which matches the isNullOrBlank check that leaves
    // the location height out of the expanded height.
    profile.location?.takeIf { it.isNotBlank() }?.let { location ->
      Text(
        modifier = Modifier.height(locationHeight).wrapContentHeight(align = Alignment.CenterVertically, unbounded = true),
        text = location,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.groundTypography.bodyNormal.copy(lineHeight = 1.1.em),
        color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
      )
    }
  }
}

/**
 * One 36dp row with the follow pill at the start and the link icons at the end; both use the same
 * enabled flag.
 */
@Composable
private fun InterestProfileExpandedActionsV1Compose(
  profile: ProfileFeedV1Profile,
  onFollowClick: () -> Unit,
  onWebsiteClick: (String) -> Unit,
  onWikipediaClick: (String) -> Unit,
  onTwitterClick: (String) -> Unit,
  enabled: Boolean,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier.fillMaxWidth().height(36.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    InterestProfileExpandedFollowButtonV1Compose(
      profile = profile,
      onClick = onFollowClick,
      enabled = enabled,
    )
    ProfileExternalLinksV1Compose(
      website = profile.website,
      wikipedia = profile.wikipedia,
      twitter = profile.twitter,
      onWebsiteClick = onWebsiteClick,
      onWikipediaClick = onWikipediaClick,
      onTwitterClick = onTwitterClick,
      enabled = enabled,
    )
  }
}

/**
 * Pill-shaped follow toggle with a fixed size of 120 by 36dp. A 1000dp corner radius rounds any
 * height this small into full semicircles. The icon, label and accessibility description all
 * switch on youFollow: a check mark with "following" when followed, and a plus with "follow" when
 * not.
 */
@Composable
private fun InterestProfileExpandedFollowButtonV1Compose(
  profile: ProfileFeedV1Profile,
  onClick: () -> Unit,
  enabled: Boolean,
  modifier: Modifier = Modifier,
) {
  val contentDescription =
    stringResource(
      if (profile.youFollow) {
        Res.string.unfollow_interest
      } else {
        Res.string.follow_interest
      },
    )
  Row(
    modifier =
      modifier.width(120.dp).height(36.dp).clip(RoundedCornerShape(1000.dp)).background(
        color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
      ).clickable(
        enabled = enabled,
        onClickLabel = contentDescription,
        role = Role.Button,
        onClick = onClick,
      ).semantics { this.contentDescription = contentDescription },
    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
      painter =
        painterResource(
          if (profile.youFollow) {
            Res.drawable.ic_m_switch_check_icon
          } else {
            Res.drawable.ic_m_utility_add_following_v1
          },
        ),
      contentDescription = null,
      modifier = Modifier.size(14.dp),
      colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_labels_label_primary_invert),
    )
    Text(
      text =
        stringResource(
          if (profile.youFollow) {
            Res.string.profile_feed_v1_following
          } else {
            Res.string.follow_interest
          },
        ),
      style = MaterialTheme.groundTypography.labelMd,
      color = MaterialTheme.groundColors.typography_labels_label_primary_invert,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )
  }
}

/** The profile's website, Wikipedia and X links, each shown only when the profile has it. */
@Composable
private fun ProfileExternalLinksV1Compose(
  website: String?,
  wikipedia: String?,
  twitter: String?,
  onWebsiteClick: (String) -> Unit,
  onWikipediaClick: (String) -> Unit,
  onTwitterClick: (String) -> Unit,
  enabled: Boolean,
) {
  // Each link is trimmed out when it is null or blank. The blank string is never passed to a
  // callback, and the value captured in the lambda is the one that was checked.
  Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
    website?.takeIf { it.isNotBlank() }?.let { link ->
      InterestProfileToolbarIconButtonV1Compose(
        resource = Res.drawable.ic_m_link,
        contentDescription = stringResource(Res.string.profile_feed_v1_website),
        onClick = { onWebsiteClick(link) },
        enabled = enabled,
      )
    }
    wikipedia?.takeIf { it.isNotBlank() }?.let { link ->
      InterestProfileToolbarIconButtonV1Compose(
        resource = Res.drawable.ic_m_wiki,
        contentDescription = stringResource(Res.string.profile_feed_v1_wikipedia),
        onClick = { onWikipediaClick(link) },
        enabled = enabled,
      )
    }
    twitter?.takeIf { it.isNotBlank() }?.let { handle ->
      InterestProfileToolbarIconButtonV1Compose(
        resource = Res.drawable.ic_m_x,
        contentDescription = "X",
        onClick = { onTwitterClick(handle) },
        iconSize = 18.dp,
        enabled = enabled,
      )
    }
  }
}
