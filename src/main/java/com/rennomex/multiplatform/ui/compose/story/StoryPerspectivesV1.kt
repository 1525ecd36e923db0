/*
 * Renders a story's perspectives as a swipeable carousel of cards and as a full-screen detail
 * screen that pages through the same cards. StoryPerspectiveDetailV1 creates a pager state clamped
 * to the card list and a pinned top bar. StoryPerspectiveDetailBody then shows a dot indicator and
 * a pager whose pages call PerspectiveDetailPageV1, which shows either locked content or the full
 * body, descriptions, quote and coverage groups. When a required tier applies, card snapshots and
 * framing text are drawn through StoryRoomBlurredContentV1, and clicks go to the tier callback
 * instead of opening the card. Callbacks pass down unchanged; the only state held here is pager,
 * scroll and top-bar state.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.compose.TopBarCenterAlignedV1Compose
import com.rennomex.multiplatform.ui.compose.coverage.CoverageSourceCardV1
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.viewmodel.GroundRichTextV1Ui
import com.rennomex.multiplatform.ui.viewmodel.PerspectiveCardV1Ui
import com.rennomex.multiplatform.ui.viewmodel.PerspectiveCoverageGroupV1Ui
import com.rennomex.multiplatform.ui.viewmodel.PerspectiveDescriptionV1Ui
import com.rennomex.multiplatform.ui.viewmodel.PerspectiveDetailV1Ui
import com.rennomex.multiplatform.ui.viewmodel.PerspectiveQuoteV1Ui
import com.rennomex.multiplatform.ui.viewmodel.PerspectivesV1Ui
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import com.rennomex.multiplatform.ui.windowsizeclass.calculateWindowSizeClass
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_analysis_snapshot
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_open_perspective
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_perspective_position
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_perspectives
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_quote
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_source_logos
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_forward
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn

/**
 * Lays out the detail screen below the scaffold's padding. With no cards the column stays empty.
 * Otherwise the indicator reads pagerState.currentPage, so it recomposes on each swipe, and the
 * pager takes the remaining height through weight(1f). The whole detail ui goes to every page, and
 * each page indexes ui.cards by pageIndex. The caller's pagerState must therefore count exactly
 * ui.cards.size pages, or a page index can run past the list.
 */
@Composable
internal fun StoryPerspectiveDetailBody(
  ui: PerspectiveDetailV1Ui,
  pagerState: PagerState,
  onCoverageGroupAction: (String, String) -> Unit,
  onCoverageTitleClick: (String) -> Unit,
  onCoverageItemClick: (CoverageItemUi) -> Unit,
  onCoverageItemLongClick: (CoverageItemUi) -> Unit,
  onDescriptionClick: (String) -> Unit,
  onQuoteClick: (String) -> Unit,
  onTierClick: (StoryRoomRequiredTier) -> Unit,
  paddingValues: PaddingValues,
  ) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(paddingValues),
  ) {
    if (ui.cards.isNotEmpty()) {
      val cards = ui.cards
      PerspectiveShiftIndicatorV1(index = pagerState.currentPage, count = cards.size)
      // Swiping is turned off when there is only one card; the indicator hides itself in that
      // case.
      HorizontalPager(
        state = pagerState,
        modifier = Modifier
          .fillMaxWidth()
          .weight(1f),
        userScrollEnabled = cards.size > 1,
      ) { pageIndex: Int ->
        PerspectiveDetailPagerItemV1(
          ui,
          onCoverageGroupAction,
          onCoverageTitleClick,
          onCoverageItemClick,
          onCoverageItemLongClick,
          onDescriptionClick,
          onQuoteClick,
          onTierClick,
          pageIndex,
        )
      }
    }
  }
}

/**
 * Shows the card's snapshot: a fixed header label, then a row with the coverage label, the source
 * logos and a forward arrow. The label takes whatever width the logos and the 14dp icon leave and
 * is cut to two lines with an ellipsis. The arrow has no content description, so accessibility
 * services skip it.
 */
@Composable
internal fun PerspectiveAnalysisSnapshotV1(ui: PerspectiveCardV1Ui) {
  Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
    Text(
      text = stringResource(Res.string.ground_summary_v1_analysis_snapshot),
      color = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
      style = MaterialTheme.groundTypography.labelSm,
    )
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = ui.coverageLabel,
        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        style = MaterialTheme.groundTypography.bodySubtext,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.weight(1f),
      )
      PerspectiveLogoStackV1(urls = ui.sourceLogoUrls)
      Icon(
        painter = painterResource(Res.drawable.ic_m_arrow_forward),
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
      )
    }
  }
}

/**
 * Builds the semantics for a locked card. It reads the position label followed by the locked
 * label, reports itself as a button, and adds a click action named by the label. That action calls
 * onClick and returns true to report that the click was handled. It runs inside
 * clearAndSetSemantics, so these are the only semantics the card exposes.
 */
private fun SemanticsPropertyReceiver.applyLockedCardSemantics(
  ui: PerspectiveCardV1Ui,
  label: String,
  onClick: () -> Unit,
  ) {
  contentDescription = "${ui.positionLabel}, $label"
  role = Role.Button
  this.onClick(label) {
    onClick()
    true
  }
}

/**
 * Draws the same snapshot as an unlocked card; PerspectiveCardV1 places it inside the blur wrapper
 * when a tier is set.
 */
@Composable
internal fun PerspectiveCardBlurredContentV1(ui: PerspectiveCardV1Ui) {
  PerspectiveAnalysisSnapshotV1(ui)
}

/**
 * Shows one titled group of coverage source cards. It emits nothing at all, not even the title,
 * when the group has no items.
 */
@Composable
internal fun PerspectiveCoverageGroupV1(
  ui: PerspectiveCoverageGroupV1Ui,
  onCoverageGroupAction: (String, String) -> Unit,
  onCoverageTitleClick: (String) -> Unit,
  onCoverageItemClick: (CoverageItemUi) -> Unit,
  onCoverageItemLongClick: (CoverageItemUi) -> Unit,
  ) {
  val coverageGroup = ui.coverage.takeIf { it.isNotEmpty() } ?: return
  Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
    Text(
      text = ui.title,
      color = MaterialTheme.groundColors.typography_titles_titles_normal,
      style = MaterialTheme.groundTypography.sectionTitleMd,
    )
    // The arguments to CoverageSourceCardV1 are positional, so their order must match its
    // parameter order.
    coverageGroup.forEach { item: CoverageItemUi ->
      CoverageSourceCardV1(
        item,
        { sourceId, url -> if (sourceId != null && url != null) onCoverageGroupAction(sourceId, url) },
        onCoverageItemLongClick,
        onCoverageTitleClick,
        onCoverageItemClick,
      )
    }
  }
}

/**
 * Shows an optional title and then each rich-text block in order. A null or blank title is left
 * out. GroundRichTextV1 delivers nullable link and interest-id values, and a null value is ignored
 * rather than forwarded.
 */
@Composable
internal fun PerspectiveDescriptionV1(
  ui: PerspectiveDescriptionV1Ui,
  onDescriptionClick: (String) -> Unit,
  onDescriptionLinkClick: (String) -> Unit,
  ) {
  Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
    ui.title?.takeIf { it.isNotBlank() }?.let { title: String ->
      Text(
        text = title,
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        style = MaterialTheme.groundTypography.sectionTitleSm,
      )
    }
    ui.body.forEach { body: GroundRichTextV1Ui ->
      GroundRichTextV1(
        body,
        { link -> link?.let(onDescriptionClick) },
        { interestId -> interestId?.let(onDescriptionLinkClick) },
      )
    }
  }
}

/**
 * Shows the unlocked header of a detail page, the position label over the heading in headlineLg,
 * 32dp above the shared description and quote content.
 */
@Composable
internal fun PerspectiveDetailBodyV1(
  ui: PerspectiveCardV1Ui,
  onDescriptionClick: (String) -> Unit,
  onQuoteClick: (String) -> Unit,
  ) {
  Column(verticalArrangement = Arrangement.spacedBy(32.dp)) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
      Text(
        text = ui.positionLabel,
        color = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
        style = MaterialTheme.groundTypography.labelSm,
      )
      Text(
        text = ui.heading,
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        style = MaterialTheme.groundTypography.headlineLg,
      )
    }
    PerspectiveDetailContentV1(
      ui = ui,
      onDescriptionClick = onDescriptionClick,
      onQuoteClick = onQuoteClick,
    )
  }
}

/**
 * Draws a perspective card. The click label is the formatted open-perspective string with the
 * heading when tier is null, and storyRoomLockedLabelV1 otherwise. Both states stay clickable with
 * the same onClick; the caller decides what that click does.
 */
@Composable
fun PerspectiveCardV1(
  ui: PerspectiveCardV1Ui,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  tier: StoryRoomRequiredTier? = null,
  ) {
  val label = when {
    tier == null -> stringResource(Res.string.ground_summary_v1_open_perspective, ui.heading)
    else -> storyRoomLockedLabelV1(ui.heading, tier)
  }
  // clip comes before background, border and clickable, so the fill and the click ripple are both
  // kept inside the 8dp rounded shape.
  val clickableModifier = modifier
    .fillMaxWidth()
    .clip(RoundedCornerShape(8.dp))
    .background(MaterialTheme.groundColors.backgrounds_cards_card_normal_bg)
    .border(
      BorderStroke(1.dp, MaterialTheme.groundColors.strokes_opaque_stroke_min),
      RoundedCornerShape(8.dp),
    )
    .clickable(role = Role.Button, onClickLabel = label, onClick = onClick)
  // For a locked card the semantics are cleared and replaced, so the blurred text inside is not
  // read out. The card is announced as a single button with its position and the locked label.
  val lockedModifier = if (tier != null) {
    Modifier.clearAndSetSemantics {
      applyLockedCardSemantics(ui, label, onClick)
    }
  } else {
    Modifier
  }
  // The padding comes after the clickable and border modifiers, so the 12dp inset lies inside the
  // tappable, bordered area.
  Column(
    modifier = clickableModifier.then(lockedModifier).padding(12.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
  ) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
      Text(
        text = ui.positionLabel,
        color = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
        style = MaterialTheme.groundTypography.labelSm,
      )
      Text(
        text = ui.heading,
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        style = MaterialTheme.groundTypography.headlineSm,
      )
    }
    // This colour is read once because it serves twice: as the snapshot box fill, and, composited
    // over the card background, as an opaque base colour for the blur wrapper. That base matches
    // what is visible behind the blur even when the snapshot colour is translucent.
    val snapshotBackground = MaterialTheme.groundColors.buttons_secondary_secondary_default
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .background(snapshotBackground)
        .padding(12.dp),
      contentAlignment = Alignment.TopStart,
    ) {
      if (tier != null) {
        StoryRoomBlurredContentV1(
          Modifier,
          snapshotBackground.compositeOver(MaterialTheme.groundColors.backgrounds_cards_card_normal_bg),
        ) {
          PerspectiveCardBlurredContentV1(ui)
        }
      } else {
        PerspectiveAnalysisSnapshotV1(ui)
      }
    }
  }
}

/**
 * Shows the section title, optional framing text and a carousel of cards. A blank ui.title falls
 * back to the localized perspectives string. The locked parameter is separate from ui.locked and
 * is used only when choosing what a card tap does.
 */
@Composable
fun PerspectivesCarouselV1(
  ui: PerspectivesV1Ui,
  onTitleAction: (String) -> Unit,
  onTierAction: (StoryRoomRequiredTier) -> Unit,
  modifier: Modifier = Modifier,
  locked: Boolean = false,
  ) {
  val title = ui.title.ifBlank {
    stringResource(Res.string.ground_summary_v1_perspectives)
  }
  // The tier is non-null only when ui.locked is true and ui.requiredTier is set; otherwise
  // requiredTier is ignored throughout.
  val tier = ui.requiredTier.takeIf { ui.locked }
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(24.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    StoryRoomSectionTitleV1(title, tier, onTierAction)
    Column(
      verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      // Framing text is shown only when it is non-null and not blank.
      ui.framing?.takeIf { it.isNotBlank() }?.let { framing ->
        if (tier != null) {
          // When locked, the blurred framing becomes a button that opens the tier flow. Its
          // content description is the locked label rather than the hidden framing text.
          val lockedFramingLabel = storyRoomLockedLabelV1(title, tier)
          val fullDescription = lockedFramingLabel
          StoryRoomBlurredContentV1(
            Modifier
              .clickable(
                role = Role.Button,
                onClickLabel = lockedFramingLabel,
              ) {
                onTierAction(tier)
              }.semantics {
                contentDescription = fullDescription
              },
          ) {
            PerspectiveFramingTextV1(text = framing)
          }
        } else {
          PerspectiveFramingTextV1(text = framing)
        }
      }
      if (ui.cards.isNotEmpty()) {
        val isTablet = isDeviceTablet()
        // Tablets always use the wide layout; phones only outside the compact width class.
        val isNotCompact = isTablet || calculateWindowSizeClass().widthSizeClass != WindowWidthSizeClass.Compact
        // The page count is a lambda that reads ui.cards.size each time, so the pager follows
        // changes to the list on recomposition.
        val pagerState = rememberPagerState(pageCount = { getPerspectiveCardCount(ui) })
        // The box is widened by bleedHorizontally with the same padding the pager then applies as
        // contentPadding. The box's maxWidth, together with the layout flag, feeds
        // calculateStoryRoomCarouselCardWidth.
        BoxWithConstraints(
          modifier = Modifier
            .fillMaxWidth()
            .bleedHorizontally(storyRoomCarouselHorizontalPadding),
        ) {
          val cardWidth = calculateStoryRoomCarouselCardWidth(
            maxWidth,
            isNotCompact,
          )
          // Pages have a fixed width from that calculation, so the pager's contentPadding and
          // pageSpacing decide where neighbouring cards sit. Scrolling is turned off for a single
          // card.
          HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = storyRoomCarouselHorizontalPadding),
            pageSize = PageSize.Fixed(cardWidth),
            pageSpacing = storyRoomCarouselCardSpacing,
            userScrollEnabled = ui.cards.size > 1,
          ) { pageIndex: Int ->
            PerspectiveCarouselItemV1(ui, tier, locked, onTierAction, onTitleAction, pageIndex)
          }
        }
      }
    }
  }
}

/**
 * Renders one vertically scrollable detail page. The locked view is used only when locked is true
 * and a tier is present; locked with a null tier shows the full content. The locked view shows the
 * position label plainly and hands the heading and content to StoryRoomLockedContentV1 with the
 * tier callback.
 */
@Composable
internal fun PerspectiveDetailPageV1(
  ui: PerspectiveCardV1Ui,
  locked: Boolean,
  tier: StoryRoomRequiredTier?,
  onCoverageGroupAction: (String, String) -> Unit,
  onCoverageTitleClick: (String) -> Unit,
  onCoverageItemClick: (CoverageItemUi) -> Unit,
  onCoverageItemLongClick: (CoverageItemUi) -> Unit,
  onDescriptionClick: (String) -> Unit,
  onQuoteClick: (String) -> Unit,
  onTierClick: (StoryRoomRequiredTier) -> Unit,
  ) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .padding(horizontal = 16.dp, vertical = 16.dp),
    verticalArrangement = Arrangement.spacedBy(32.dp),
  ) {
    when {
      locked && tier != null -> {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
          Text(
            text = ui.positionLabel,
            color = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
            style = MaterialTheme.groundTypography.labelSm,
          )
          StoryRoomLockedContentV1(
            ui.heading,
            tier,
            onTierClick,
          ) {
            PerspectiveDetailPageLockedContentV1(
              ui = ui,
              onClick = onTierClick,
              tier = tier,
            )
          }
        }
      }

      else -> {
        PerspectiveDetailBodyV1(
          ui = ui,
          onDescriptionClick = onDescriptionClick,
          onQuoteClick = onQuoteClick,
        )
        // Each coverage group renders itself only when it has items, so empty groups add nothing
        // to the page.
        ui.coverage.forEach { group ->
          PerspectiveCoverageGroupV1(
            group,
            onCoverageGroupAction,
            onCoverageTitleClick,
            onCoverageItemClick,
            onCoverageItemLongClick,
          )
        }
      }
    }
  }
}

/**
 * Renders the same descriptions and quote as an unlocked page, but every link click ignores its
 * string and calls onClick(tier). Both lambdas are remembered on onClick and tier, so they keep
 * the same identity across recompositions until one of those changes.
 */
@Composable
internal fun PerspectiveDetailPageLockedContentV1(
  ui: PerspectiveCardV1Ui,
  onClick: (StoryRoomRequiredTier) -> Unit,
  tier: StoryRoomRequiredTier,
  ) {
  // Every link inside locked content leads to the upgrade flow.
  val onDescriptionClick = remember(onClick, tier) {
    {
      _:
      String,
      ->
      onClick(tier)
    }
  }
  val onQuoteClick = remember(onClick, tier) {
    {
      _:
      String,
      ->
      onClick(tier)
    }
  }
  PerspectiveDetailContentV1(
    ui = ui,
    onDescriptionClick = onDescriptionClick,
    onQuoteClick = onQuoteClick,
  )
}

/**
 * Draws up to three overlapping source logos. For example, five urls show the first three. The
 * negative spacing overlaps neighbours by 4dp. Each 24dp circle has a fill and a 1dp ring in the
 * theme background colour, which keeps overlapping edges apart. The row carries a single content
 * description, and the images carry none. An empty list renders nothing.
 */
@Composable
internal fun PerspectiveLogoStackV1(urls: List<String>) {
  if (urls.isEmpty()) return

  val description = stringResource(Res.string.ground_summary_v1_source_logos)
  Row(
    horizontalArrangement = Arrangement.spacedBy((-4).dp),
    verticalAlignment = Alignment.Top,
    modifier = Modifier.semantics {
      contentDescription = description
    },
  ) {
    urls.take(3).forEach { url ->
      val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .build()

      AsyncImage(
        model = imageRequest,
        imageLoader = SingletonImageLoader.get(LocalContext.current),
        contentDescription = null,
        modifier = Modifier
          .size(24.dp)
          .clip(CircleShape)
          .background(MaterialTheme.colorScheme.background)
          .border(
            width = 1.dp,
            color = MaterialTheme.colorScheme.background,
            shape = CircleShape,
          ),
      )
    }
  }
}

/**
 * Renders a centred pull quote with its attribution. clearAndSetSemantics makes the block read as
 * one description, the formatted quote label followed by the attribution, so the decorative
 * opening mark and the separate texts are not read one by one.
 */
@Composable
internal fun PerspectivePullQuoteV1(ui: PerspectiveQuoteV1Ui) {
  val quoteLabel = stringResource(Res.string.ground_summary_v1_quote, ui.quote)
  // The quote style uses a line height of 28.8sp, below the 32sp font size, which sets the quote
  // lines close together.
  val quoteStyle = MaterialTheme.groundTypography.pageTitlePrimary.copy(
    fontSize = 32.sp,
    lineHeight = 28.8.sp,
  )
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = 16.dp)
      .clearAndSetSemantics {
        contentDescription = "$quoteLabel, ${ui.attribution}"
      },
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    // The opening mark sits in a box fixed at 24dp tall, so its tall glyph takes up only that much
    // vertical space.
    Text(
      text = "“",
      modifier = Modifier.height(24.dp),
      color = MaterialTheme.groundColors.typography_titles_titles_normal,
      style = quoteStyle,
    )
    Text(
      text = ui.quote,
      color = MaterialTheme.groundColors.typography_titles_titles_normal,
      textAlign = TextAlign.Center,
      style = quoteStyle,
    )
    Text(
      text = ui.attribution,
      color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
      textAlign = TextAlign.Center,
      style = MaterialTheme.groundTypography.bodySubtext,
    )
  }
}

/**
 * Draws a paging indicator of up to three dots, with the active dot as a 28dp pill and the others
 * as 8dp dots. It draws nothing for zero or one page. The index is clamped into range. The state
 * description announces the 1-based position and the total, while the dots themselves carry no
 * semantics.
 */
@Composable
internal fun PerspectiveShiftIndicatorV1(
  index: Int,
  count: Int,
  ) {
  if (count <= 1) return

  val currentIndex = index.coerceIn(0, count - 1)
  // Show a window of at most three dots that follows the current page.
  val windowStart = if (count <= 3) {
    0
  } else {
    // With more than three pages, the current dot stays in the middle except at the ends. For
    // count=5: index 0 clamps to 1, giving dots 0..2 with the first active; index 2 gives dots
    // 1..3; index 4 clamps to 3, giving dots 2..4 with the last active.
    currentIndex.coerceIn(1, count - 2) - 1
  }
  // The end is clamped to the last page, so two pages give the window 0..1 and only two dots.
  val windowEnd = (windowStart + 2).coerceAtMost(count - 1)
  val positionDescription = stringResource(
    Res.string.ground_summary_v1_perspective_position,
    currentIndex + 1,
    count,
  )
  Row(
    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically,
    modifier = Modifier
      .fillMaxWidth()
      .height(44.dp)
      .semantics {
        stateDescription = positionDescription
      },
  ) {
    (windowStart..windowEnd).forEach { itemIndex ->
      val isActive = itemIndex == currentIndex
      Box(
        modifier = Modifier
          .width(if (isActive) 28.dp else 8.dp)
          .height(8.dp)
          .clip(RoundedCornerShape(4.dp))
          .background(
            if (isActive) {
              MaterialTheme.groundColors.fills_normal_fill_normal_max
            } else {
              MaterialTheme.groundColors.strokes_opaque_stroke_min
            },
          ),
      )
    }
  }
}

@Composable
private fun PerspectiveFramingTextV1(text: String) {
  Text(
    text = text,
    color = MaterialTheme.groundColors.typography_normal_text_normal_max,
    style = MaterialTheme.groundTypography.bodyNormal,
  )
}

private fun getPerspectiveCardCount(ui: PerspectivesV1Ui): Int = ui.cards.size

/**
 * Renders the carousel card at index. The index stays in range because the pager counts pages from
 * the same ui.cards. A tap calls onTierAction only when a tier is set and locked is false. In
 * every other case it calls onTitleAction with the card id, including when locked is true while a
 * tier is set.
 */
@Composable
private fun `PerspectiveCarouselItemV1`(
  ui: PerspectivesV1Ui,
  tier: StoryRoomRequiredTier?,
  locked: Boolean,
  onTierAction: (StoryRoomRequiredTier) -> Unit,
  onTitleAction: (String) -> Unit,
  index: Int,
  ) {
  val card = ui.cards[index]
  // The click lambda is remembered on every value it reads, including the card, so a changed card
  // or callback yields a fresh lambda.
  val onClick = remember(tier, locked, onTierAction, onTitleAction, card) {
    {
      when {
        tier != null && !locked -> onTierAction(tier)
        else -> onTitleAction(card.id)
      }
    }
  }
  PerspectiveCardV1(
    ui = card,
    onClick = onClick,
    tier = tier,
  )
}

private fun getPerspectiveDetailCardCount(ui: PerspectiveDetailV1Ui): Int =
  ui.cards.size

/**
 * Maps a pager page to its card. The locked flag and required tier come from the detail ui, so
 * every page shares them.
 */
@Composable
private fun `PerspectiveDetailPagerItemV1`(
  ui: PerspectiveDetailV1Ui,
  onCoverageGroupAction: (String, String) -> Unit,
  onCoverageTitleClick: (String) -> Unit,
  onCoverageItemClick: (CoverageItemUi) -> Unit,
  onCoverageItemLongClick: (CoverageItemUi) -> Unit,
  onDescriptionClick: (String) -> Unit,
  onQuoteClick: (String) -> Unit,
  onTierClick: (StoryRoomRequiredTier) -> Unit,
  pageIndex: Int,
  ) {
  PerspectiveDetailPageV1(
    ui = ui.cards[pageIndex],
    locked = ui.locked,
    tier = ui.requiredTier,
    onCoverageGroupAction = onCoverageGroupAction,
    onCoverageTitleClick = onCoverageTitleClick,
    onCoverageItemClick = onCoverageItemClick,
    onCoverageItemLongClick = onCoverageItemLongClick,
    onDescriptionClick = onDescriptionClick,
    onQuoteClick = onQuoteClick,
    onTierClick = onTierClick,
  )
}

/**
 * Shows the detail screen's top bar with an empty title; the navigation action calls onBack.
 */
@Composable
private fun StoryPerspectiveDetailTopBar(behavior: TopAppBarScrollBehavior, onBack: () -> Unit) {
  TopBarCenterAlignedV1Compose(
      title = "",
      scrollBehavior = behavior,
      onNavigationClick = onBack,
  )
}

/**
 * Builds the detail screen. A pinned top-bar scroll behaviour is tied to the content through
 * nestedScroll, and a pager state starts at the requested card. The scaffold's padding is passed
 * to the body so the pages sit below the bar.
 */
@Composable
fun StoryPerspectiveDetailV1(
  ui: PerspectiveDetailV1Ui,
  onBack: () -> Unit,
  onCoverageGroupAction: (String, String) -> Unit,
  onCoverageTitleClick: (String) -> Unit,
  onCoverageItemClick: (CoverageItemUi) -> Unit,
  onCoverageItemLongClick: (CoverageItemUi) -> Unit,
  onDescriptionClick: (String) -> Unit,
  onQuoteClick: (String) -> Unit,
  onTierClick: (StoryRoomRequiredTier) -> Unit,
  modifier: Modifier = Modifier,
  ) {
  val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(
    rememberTopAppBarState(),
  )
  // The initial page is clamped into the card range, so initialIndex 5 with 3 cards starts on page
  // 2. With no cards the upper bound is raised to 0, so coerceIn(0, 0) gives 0 instead of throwing
  // for a max below its min.
  val pagerState = rememberPagerState(
    initialPage =
      ui.initialIndex.coerceIn(
        0
        , (ui.cards.size - 1).coerceAtLeast(0),
      ),
    pageCount = { getPerspectiveDetailCardCount(ui) },
  )
  Scaffold(
    modifier = modifier
      .fillMaxSize()
      .nestedScroll(scrollBehavior.nestedScrollConnection),
    topBar = {
      StoryPerspectiveDetailTopBar(
        behavior = scrollBehavior,
        onBack = onBack,
      )
    },
    containerColor = MaterialTheme.colorScheme.background,
  ) { paddingValues ->
    StoryPerspectiveDetailBody(
      ui = ui,
      pagerState = pagerState,
      onCoverageGroupAction = onCoverageGroupAction,
      onCoverageTitleClick = onCoverageTitleClick,
      onCoverageItemClick = onCoverageItemClick,
      onCoverageItemLongClick = onCoverageItemLongClick,
      onDescriptionClick = onDescriptionClick,
      onQuoteClick = onQuoteClick,
      onTierClick = onTierClick,
      paddingValues = paddingValues,
    )
  }
}

/**
 * Builds a fixed PerspectivesV1Ui with one card. The card holds one coverage group with one
 * article, one untitled description and a quote. Every constructor argument except the quote's is
 * positional, so the values depend on each constructor's parameter order.
 */
fun createSamplePerspectives(): PerspectivesV1Ui {
  val article = CoverageItemUi(
    CoverageItemType.ARTICLE,
    "article",
    "https://example.com",
    null,
    false,
    null,
    null,
    "Court ruling changes the legal landscape",
    null,
    null,
    null,
    "Example News",
    null,
    "source",
    null,
    false,
    true,
    null,
    null,
    persistentListOf(),
    false,
    persistentListOf(),
  )
  return PerspectivesV1Ui(
    "Perspectives & Debates",
    "What does the ruling mean for future cases?",
    54L,
    persistentListOf(
      PerspectiveCardV1Ui(
        "majority",
        "Majority View",
        "The ruling establishes an important protection",
        "Reported by a broad range of sources",
        persistentListOf(
          PerspectiveCoverageGroupV1Ui(
            "based-on",
            "Based On",
            persistentListOf(article),
          ),
        ),
        persistentListOf(
          PerspectiveDescriptionV1Ui(
            null,
            persistentListOf(
              GroundRichTextV1Ui(
                "Supporters say the decision clarifies a long-contested right.",
              ),
            ),
          ),
        ),
        PerspectiveQuoteV1Ui(
          quote = "This decision provides the clarity lower courts have needed.",
          attribution = "Legal analyst",
        ),
        persistentListOf(),
      ),
    ),
    false,
    null,
  )
}

/**
 * Renders each description in order and then the optional quote. onQuoteClick is passed as each
 * description's onDescriptionLinkClick, so interest-id links inside descriptions reach
 * onQuoteClick. The pull quote itself takes no click handler.
 */
@Composable
internal fun PerspectiveDetailContentV1(
  ui: PerspectiveCardV1Ui,
  onDescriptionClick: (String) -> Unit,
  onQuoteClick: (String) -> Unit,
) {
  Column(verticalArrangement = Arrangement.spacedBy(32.dp)) {
    ui.description.forEach { description: PerspectiveDescriptionV1Ui ->
      PerspectiveDescriptionV1(
        ui = description,
        onDescriptionClick = onDescriptionClick,
        onDescriptionLinkClick = onQuoteClick,
      )
    }
    ui.quote?.let { quote: PerspectiveQuoteV1Ui ->
      PerspectivePullQuoteV1(quote)
    }
  }
}
