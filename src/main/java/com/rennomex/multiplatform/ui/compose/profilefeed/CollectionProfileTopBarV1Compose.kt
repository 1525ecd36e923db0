/*
 * Draws a collection profile's collapsing top app bar, whose expanded height is computed from the
 * measured title and description rather than fixed. The main composable measures the text's line
 * counts, adds up the expanded height and passes it as the bar's max height. It turns the scroll
 * state's height offset into a collapsed fraction. That fraction drives the divider's fade, the
 * hand-off between the expanded pill follow button and the small toolbar follow button, and
 * whether the pill is shown. Each height sum must match the spacers and paddings in the expanded
 * title layout.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.compose.calculateGroundTopAppBarCollapsedFraction
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.follow_collection
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_switch_check_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_following
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_open_menu
import obdebex.ground_multiplatform.generated.resources.unfollow_collection

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Height of the collapsed bar; also the spacer at the top of the expanded title, so the title
 * content starts below the toolbar row.
 */
private val TopBarHeight = 64.dp

/**
 * Height allowed for the first title line; each further line adds the title style's own line
 * height instead.
 */
private val TitleFirstLineHeight = 34.sp

/**
 * Height allowed per description line; the description height is this times the measured line
 * count (0, 1 or 2).
 */
private val DescriptionLineHeight = 15.sp

@Composable
fun CollectionProfileTopBarV1Compose(
  uiState: UiStateProfileFeedV1,
  onBackClick: () -> Unit,
  onFollowClick: () -> Unit,
  onShareClick: () -> Unit,
  onMenuClick: () -> Unit,
  scrollBehavior: TopAppBarScrollBehavior,
) {
  // Any state other than Content gives a null profile, which yields a plain TopBarHeight bar with
  // only the back button.
  val profile = (uiState as? UiStateProfileFeedV1.Content)?.profile
  val density = LocalDensity.current
  val layoutDirection = LocalLayoutDirection.current
  val textMeasurer = rememberTextMeasurer()
  val windowInsets = TopAppBarDefaults.windowInsets
  // No font synthesis and fixed line-height mode keep rendered line heights close to the values
  // used in the height sum below.
  val collectionTitleTextStyle =
    MaterialTheme.groundTypography.pageTitleSecondary.copy(
      fontSynthesis = FontSynthesis.None,
      lineHeightStyle = LineHeightStyle.Default.copy(mode = LineHeightStyle.Mode.Fixed),
    )
  // Trim.None keeps the full spacing above the first line and below the last, so two lines take
  // about 2 × DescriptionLineHeight.
  val collectionDescriptionTextStyle =
    MaterialTheme.groundTypography.bodySubtext.copy(
      fontSynthesis = FontSynthesis.None,
      lineHeight = 1.1.em,
      lineHeightStyle =
        LineHeightStyle.Default.copy(
          trim = LineHeightStyle.Trim.None,
          mode = LineHeightStyle.Mode.Fixed,
        ),
    )

  BoxWithConstraints {
    // Width the text is measured against: container width minus 32dp of horizontal padding and the
    // left and right insets. For example, 360dp at density 1 with no insets gives 328px.
    val availableTextWidth =
      with(density) { maxWidth.roundToPx() } -
        with(density) { 32.dp.roundToPx() } -
        windowInsets.getLeft(density, layoutDirection) -
        windowInsets.getRight(density, layoutDirection)
    val collectionProfile = profile
    val titleLineCount =
      remember(
        collectionProfile?.title,
        collectionTitleTextStyle,
        availableTextWidth,
        density,
        textMeasurer,
      ) {
        // Measures with the same 2-line cap and ellipsis as the rendered title, so a long title
        // counts as 2 lines. It is at least 1, so (titleLineCount - 1) below is never negative.
        // The remember keys are compared by equality, so copying the styles on each composition
        // does not force a remeasure.
        textMeasurer
          .measure(
            text = collectionProfile?.title.orEmpty(),
            style = collectionTitleTextStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            constraints = Constraints(maxWidth = availableTextWidth.coerceAtLeast(0)),
          )
          .lineCount
          .coerceAtLeast(1)
      }
    // Same non-blank filter as the expanded title uses, so the height sum and the rendered Text
    // agree on whether a description exists.
    val descriptionText = collectionProfile?.description?.takeIf { it.isNotBlank() }
    val descriptionLineCount =
      remember(
        descriptionText,
        collectionDescriptionTextStyle,
        availableTextWidth,
        density,
        textMeasurer,
      ) {
        // Null or blank description gives 0 lines, so its height is 0dp.
        descriptionText
          ?.let {
            textMeasurer
              .measure(
                text = it,
                style = collectionDescriptionTextStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                constraints = Constraints(maxWidth = availableTextWidth.coerceAtLeast(0)),
              )
              .lineCount
          }
          ?: 0
      }

    // One line gives TitleFirstLineHeight; two lines add one style lineHeight.
    val collectionTitleHeight =
      with(density) { TitleFirstLineHeight.toDp() } +
        with(density) { collectionTitleTextStyle.lineHeight.toDp() } * (titleLineCount - 1)
    val collectionDescriptionHeight =
      with(density) { DescriptionLineHeight.toDp() } * descriptionLineCount
    // Sum of the expanded layout: bar, paddings, title, optional description and follow button.
    val collectionExpandedHeight =
      16.dp +
        TopBarHeight +
        collectionTitleHeight +
        if (descriptionText != null) {
          // The 16dp is the Column's spacedBy gap between title and description; it is only added
          // when the description is rendered.
          16.dp + collectionDescriptionHeight
        } else {
          // Example at font scale 1: a one-line title and no description give 16+64+34+24+36+16 =
          // 190dp. Adding a two-line description adds 16+30, giving 236dp.
          0.dp
        } +
        24.dp +
        36.dp +
        16.dp

    // This becomes maxHeight; minHeight stays TopBarHeight, so the collapsible range is the
    // difference.
    val collectionTopBarHeight =
      if (collectionProfile == null) TopBarHeight else collectionExpandedHeight

    // Read on every composition, so the collapsed fraction tracks scrolling.
    val scrollStateHeightValue = scrollBehavior.state.heightOffset
    val maxHeightPx = with(density) { TopBarHeight.toPx() }
    val adaptiveMinHeightPx = with(density) { collectionTopBarHeight.toPx() }
    // Receives collapsed height minus expanded height, which is zero or negative. With the 190dp
    // example at density 1 it is 64 - 190 = -126px.
    val collapsedFraction =
      calculateGroundTopAppBarCollapsedFraction(
        scrollStateHeightValue = scrollStateHeightValue,
        adaptiveMinHeightPx = maxHeightPx - adaptiveMinHeightPx,
      )

    GroundMediumTopAppBar(
      title = {
        if (collectionProfile != null) {
          // The expanded follow button is enabled below half collapse and removed from about 99%
          // collapse. A 36dp spacer replaces it so the layout height does not jump.
          CollectionProfileExpandedTitleV1Compose(
            profile = collectionProfile,
            onFollowClick = onFollowClick,
            titleTextStyle = collectionTitleTextStyle,
            titleHeight = collectionTitleHeight,
            descriptionTextStyle = collectionDescriptionTextStyle,
            descriptionHeight = collectionDescriptionHeight,
            isFollowEnabled = isCollectionProfileExpandedFollowActionEnabled(collapsedFraction),
            showFollowButton = collapsedFraction < 0.99f,
          )
        }
      },
      collapsedTitle = {
        if (collectionProfile != null) {
          // One-line title for the collapsed toolbar row.
          Text(
            text = collectionProfile.title,
            color = MaterialTheme.groundColors.typography_titles_titles_normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.groundTypography.sectionTitleSm,
          )
        }
      },
      navigationIcon = {
        CollectionProfileToolbarIconButtonV1Compose(
          resource = Res.drawable.ic_m_utility_arrow_back,
          contentDescription = stringResource(Res.string.back),
          onClick = onBackClick,
          buttonSize = 20.dp,
        )
      },
      actions = {
        if (collectionProfile != null) {
          // Toolbar actions appear only with a profile; the back icon above shows in every state.
          CollectionProfileToolbarActionsV1Compose(
            profile = collectionProfile,
            collapsedFraction = collapsedFraction,
            onFollowClick = onFollowClick,
            onShareClick = onShareClick,
            onMenuClick = onMenuClick,
          )
        }
      },
      minHeight = TopBarHeight,
      maxHeight = collectionTopBarHeight,
      colors =
        TopAppBarDefaults.topAppBarColors(
          containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
          scrolledContainerColor = MaterialTheme.groundColors.backgrounds_page_primary,
          navigationIconContentColor =
            MaterialTheme.groundColors.typography_normal_text_normal_max,
          titleContentColor = MaterialTheme.groundColors.typography_titles_titles_normal,
          actionIconContentColor =
            MaterialTheme.groundColors.typography_normal_text_normal_max,
        ),
      windowInsets = windowInsets,
      scrollBehavior = scrollBehavior,
    )

    // Fades in with the collapsed fraction, so it is invisible when fully expanded and fully drawn
    // when collapsed.
    HorizontalDivider(
      modifier = Modifier.align(Alignment.BottomCenter).alpha(collapsedFraction),
      color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
    )
  }
}

/**
 * The single threshold shared by both follow buttons. Below 0.5 only the expanded button is
 * enabled; from 0.5 only the collapsed one is, so there is never more than one live follow action.
 */
fun isCollectionProfileExpandedFollowActionEnabled(collapsedFraction: Float): Boolean =
  collapsedFraction < 0.5f

@Composable
private fun CollectionProfileToolbarActionsV1Compose(
  profile: ProfileFeedV1Profile,
  collapsedFraction: Float,
  onFollowClick: () -> Unit,
  onShareClick: () -> Unit,
  onMenuClick: () -> Unit,
) {
  // The small follow button exists only for unfollowed profiles and only once collapsing has
  // begun. It fades in with the fraction; at 0.3 it is drawn at 30% alpha but stays disabled.
  if (!profile.youFollow && collapsedFraction > 0f) {
    // The collapsed button only becomes active once the expanded follow button is disabled.
    CollectionProfileCollapsedFollowButtonV1Compose(
      profile = profile,
      onClick = onFollowClick,
      enabled = !isCollectionProfileExpandedFollowActionEnabled(collapsedFraction),
      modifier =
        Modifier.alpha(collapsedFraction).then(
          if (!isCollectionProfileExpandedFollowActionEnabled(collapsedFraction)) {
            Modifier
          } else {
            // While the expanded button is still the active one, this hides the faded, disabled
            // copy from accessibility so only one follow action is announced.
            Modifier.clearAndSetSemantics {}
          }
        ),
    )
  } else {
    // 28dp matches the default icon button size, so the menu button keeps its position whether or
    // not the follow button is present.
    Spacer(modifier = Modifier.size(28.dp))
  }

  Spacer(modifier = Modifier.width(12.dp))

  CollectionProfileToolbarIconButtonV1Compose(
    resource = Res.drawable.ic_m_menu_dots,
    contentDescription = stringResource(Res.string.profile_feed_v1_open_menu),
    onClick = onMenuClick,
    containerColor = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    iconSize = 16.dp,
  )
}

/**
 * Circular toolbar button. The whole Box carries the click and the description, and the inner
 * image has no description, so screen readers announce it once.
 */
@Composable
private fun CollectionProfileToolbarIconButtonV1Compose(
  resource: DrawableResource,
  contentDescription: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  containerColor: Color = Color.Transparent,
  iconSize: Dp = 20.dp,
  buttonSize: Dp = 28.dp,
  enabled: Boolean = true,
) {
  // Clipping before background and clickable makes both the fill and the press indication
  // circular.
  Box(
    modifier =
      modifier
        .size(buttonSize)
        .clip(CircleShape)
        .background(containerColor)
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
      colorFilter =
        ColorFilter.tint(MaterialTheme.groundColors.typography_normal_text_normal_max),
    )
  }
}

/**
 * Toolbar-sized follow button whose label follows the profile's follow state; it uses the
 * add-following icon in either state.
 */
@Composable
private fun CollectionProfileCollapsedFollowButtonV1Compose(
  profile: ProfileFeedV1Profile,
  onClick: () -> Unit,
  enabled: Boolean,
  modifier: Modifier = Modifier,
) {
  val actionLabel =
    stringResource(
      if (profile.youFollow) Res.string.unfollow_collection else Res.string.follow_collection
    )

  CollectionProfileToolbarIconButtonV1Compose(
    resource = Res.drawable.ic_m_utility_add_following_v1,
    contentDescription = actionLabel,
    onClick = onClick,
    modifier = modifier,
    containerColor = MaterialTheme.groundColors.buttons_secondary_secondary_default,
    iconSize = 16.dp,
    enabled = enabled,
  )
}

/**
 * Expanded title area. Its stack of 64dp spacer, 16dp top padding, title, optional 16dp gap and
 * description, 24dp bottom padding, 36dp button slot and 16dp spacer must equal
 * collectionExpandedHeight. Changing any size here needs the same change there.
 */
@Composable
private fun CollectionProfileExpandedTitleV1Compose(
  profile: ProfileFeedV1Profile,
  onFollowClick: () -> Unit,
  titleTextStyle: TextStyle,
  titleHeight: Dp,
  descriptionTextStyle: TextStyle,
  descriptionHeight: Dp,
  isFollowEnabled: Boolean,
  showFollowButton: Boolean,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(modifier = Modifier.height(TopBarHeight))

    Column(
      modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // Fixed to the computed height. wrapContentHeight with unbounded = true lets the text
      // measure taller than that box and centers it, instead of squeezing it.
      Text(
        text = profile.title,
        modifier = Modifier.height(titleHeight).wrapContentHeight(Alignment.CenterVertically, true),
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = titleTextStyle,
      )

      profile.description?.takeIf { it.isNotBlank() }?.let { description ->
        Text(
          text = description,
          modifier =
            Modifier.height(descriptionHeight).wrapContentHeight(Alignment.CenterVertically, true),
          color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = descriptionTextStyle,
        )
      }
    }

    if (showFollowButton) {
      CollectionProfileExpandedFollowButtonV1Compose(
        profile = profile,
        onClick = onFollowClick,
        enabled = isFollowEnabled,
      )
    } else {
      // Keeps the 36dp slot counted in the height sum when the button is hidden.
      Spacer(modifier = Modifier.height(36.dp))
    }

    // Trailing 16dp, the last term of the expanded height sum.
    Spacer(modifier = Modifier.height(16.dp))
  }
}

/**
 * Pill-shaped follow button, 120×36dp. The 1000dp corner radius exceeds half the height, so the
 * ends are fully round. The icon, label and accessibility action all switch on youFollow.
 */
@Composable
private fun CollectionProfileExpandedFollowButtonV1Compose(
  profile: ProfileFeedV1Profile,
  onClick: () -> Unit,
  enabled: Boolean,
  modifier: Modifier = Modifier,
) {
  val actionLabel =
    stringResource(
      if (profile.youFollow) Res.string.unfollow_collection else Res.string.follow_collection
    )

  Row(
    modifier =
      modifier
        .width(120.dp)
        .height(36.dp)
        .clip(RoundedCornerShape(1000.dp))
        .background(MaterialTheme.groundColors.typography_labels_label_primary_normal)
        .clickable(
          enabled = enabled,
          onClickLabel = actionLabel,
          role = Role.Button,
          onClick = onClick,
        )
        .semantics { contentDescription = actionLabel },
    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Check icon when already following, add icon otherwise; it is tinted with the inverted label
    // colour to contrast with the pill fill.
    Image(
      painter =
        painterResource(
          if (profile.youFollow) Res.drawable.ic_m_switch_check_icon
          else Res.drawable.ic_m_utility_add_following_v1
        ),
      contentDescription = null,
      modifier = Modifier.size(14.dp),
      colorFilter =
        ColorFilter.tint(MaterialTheme.groundColors.typography_labels_label_primary_invert),
    )

    // The visible label differs from the accessibility label: "following" or "follow interest"
    // here, versus the follow and unfollow collection strings set as the click label.
    Text(
      text =
        stringResource(
          if (profile.youFollow) Res.string.profile_feed_v1_following else Res.string.follow_interest
        ),
      color = MaterialTheme.groundColors.typography_labels_label_primary_invert,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = MaterialTheme.groundTypography.labelMd,
    )
  }
}
