/*
 * Renders a feed story card whose body is either a full-width image with a text overlay or a
 * padded compact header, followed by up to two side-by-side split-headline tiles and the shared
 * footer. StoryCardSplitV1 picks the header from the story's compact flag and image fields, then
 * passes the split headlines to SplitHeadlineComparisonV1. That function measures every tile's
 * text up front, so the LazyRow and each tile get the height of the tallest tile. Small layout
 * modifiers at the end trim text boxes to baselines, so that spacing follows the visible glyphs
 * instead of the font padding.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.StorySplitHeadlineV1
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_v1_open_story
import obdebex.ground_multiplatform.generated.resources.story_image_description
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource

private val storyCardMinHeight = 268.dp
private val splitSpacing = 24.dp
private val splitHeadlineBoxHeight = 254.dp
private val splitHeadlineMinHeight = 100.dp
private val splitHeadlinePadding = 12.dp
private val cardCornerRadius = 8.dp
/**
 * splitHeadlineBoxHeight is used below both as each tile's fixed width and as the outer width that
 * tile headlines are measured against, so the two must change together.
 */
private val sourceIconSize = 16.dp

/**
 * Story card with an image or compact header, up to two split-headline tiles and the footer.
 */
@Composable
fun StoryCardSplitV1(
  story: StoryCardV1,
  onCardClick: (StoryCardV1) -> Unit,
  onToggleSave: ((StoryCardV1) -> Unit)?,
  modifier: Modifier = Modifier,
  imageModel: ImageLoader? = null,
) {
  // An image counts only if the URL is non-blank and not marked as a placeholder; a null URL gives
  // false.
  val hasStoryImage = story.imageUrl?.isNotBlank() == true && !story.imageIsPlaceholder
  // A compact story never gets the full-width header, but it can still show the image as a
  // thumbnail through hasStoryImage below.
  val hasImage = !story.compact && hasStoryImage
  val hasSplitHeadlines = story.splitHeadlines.isNotEmpty()
  val pageBg = MaterialTheme.groundColors.backgrounds_page_primary
  val cardBg = MaterialTheme.groundColors.backgrounds_cards_card_normal_bg
  val cardShape = RoundedCornerShape(FeedCardV1Dimensions.cardCorner)
  // The click label falls back to an empty headline when the story has none, and a tap always
  // passes the whole story back.
  Surface(
    modifier =
      modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(FeedCardV1Dimensions.cardCorner))
        .clickable(
          onClickLabel = stringResource(Res.string.feed_v1_open_story, story.headline ?: ""),
          role = Role.Button,
          onClick = { onCardClick(story) },
        ),
    shape = cardShape,
    color = cardBg,
  ) {
    Column(
      modifier = Modifier.background(MaterialTheme.groundColors.backgrounds_cards_card_normal_bg),
    ) {
      if (hasImage) {
        SplitHeadlineImageHeader(story, imageModel)
        if (hasSplitHeadlines) {
          // The gap is added only when tiles follow, so an image-only card has no empty space
          // before the footer.
          Spacer(modifier = Modifier.height(FeedCardV1Dimensions.cardPadding))
        }
      } else {
        // The compact header decides on its own whether to show a thumbnail, from hasStoryImage
        // rather than hasImage.
        SplitHeadlineCompactHeader(story, hasStoryImage, imageModel)
      }
      // Draws nothing when the list is empty, so the footer spacing below handles that case.
      SplitHeadlineComparisonV1(story.splitHeadlines, imageModel, pageBg)
      // Footer top padding: with an image and tiles it is splitSpacing (24 dp); with neither it is
      // 0 because the compact header already ends with cardPadding; in the two mixed cases it is
      // contentSpacing.
      StoryFooterV1Compose(
        story = story,
        onMenuClick = onToggleSave,
        modifier =
          Modifier.padding(
            start = FeedCardV1Dimensions.cardPadding,
            top =
              if (hasImage && hasSplitHeadlines) {
                splitSpacing
              } else if (!hasSplitHeadlines && !hasImage) {
                0.dp
              } else {
                FeedCardV1Dimensions.contentSpacing
              },
            end = FeedCardV1Dimensions.cardPadding,
            bottom = FeedCardV1Dimensions.cardPadding,
          ),
        metadataStyle = MaterialTheme.groundTypography.splitHeadlineLabel.withoutFontPadding(),
      )
    }
  }
}

/**
 * Full-width image header: the image fills a box at least storyCardMinHeight tall, and a gradient
 * text column sits at the bottom, over a blurred band whose height comes from that column.
 */
@Composable
private fun SplitHeadlineImageHeader(
  story: StoryCardV1,
  imageModel: ImageLoader?,
) {
  val context = LocalContext.current
  // Height of the text overlay, used to size the blurred area behind it
  val overlayHeight = remember { mutableIntStateOf(0) }
  // Blur support is checked once per composition entry with a 1×1 effect and then remembered, so
  // it is not queried on every recomposition.
  val blurSupported = remember { BlurEffect(1f, 1f).isSupported() }
  Box(
    modifier =
      Modifier
        .fillMaxWidth()
        .heightIn(min = storyCardMinHeight),
  ) {
    // The image loader argument, when given, replaces the singleton loader; the image is cropped
    // to fill the whole box.
    AsyncImage(
      model =
        ImageRequest
          .Builder(context)
          .data(story.imageUrl)
          .build(),
      contentDescription = stringResource(Res.string.story_image_description),
      imageLoader = imageModel ?: SingletonImageLoader.get(context),
      modifier =
        Modifier
          .matchParentSize()
          .marqueeBackgroundBlur({ overlayHeight.intValue }, blurSupported),
      contentScale = ContentScale.Crop,
    )
    Column(
      modifier =
        Modifier
          .align(Alignment.BottomCenter)
          .fillMaxWidth()
          .onSizeChanged { overlayHeight.intValue = it.height }
          .background(
            Brush.verticalGradient(
              listOf(
                MaterialTheme.groundColors.fills_overlays_fill_gradient_overlay_start,
                MaterialTheme.groundColors.fills_overlays_fill_gradient_overlay_end,
              ),
            ),
          ).padding(FeedCardV1Dimensions.cardPadding),
      verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
    ) {
      SplitHeadlineBiasTag(story, overlayModifier = true)
      SplitHeadlineTitle(
        story,
        style = MaterialTheme.groundTypography.headlineMd,
        overlayModifier = true,
      )
      SplitHeadlineSummary(story, overlayModifier = true)
      StoryBiasBarV1Compose(story.biasChart)
    }
  }
}

/**
 * Chooses overlay or normal label color and passes the same flag as isInteractive, so only the
 * overlay variant of the tag is interactive.
 */
@Composable
private fun SplitHeadlineBiasTag(
  story: StoryCardV1,
  overlayModifier: Boolean = false,
) {
  val style = MaterialTheme.groundTypography.splitHeadlineLabel.withoutFontPadding()
  val color =
    if (overlayModifier) {
      MaterialTheme.groundColors.typography_labels_label_primary_overlay
    } else {
      MaterialTheme.groundColors.typography_labels_label_primary_normal
    }
  StoryBiasTagV1Compose(
    biasCoverage = story.biasCoverage,
    isInteractive = overlayModifier,
    style = style,
    labelColorOverride = color,
  )
}

/**
 * Compact layout: bias tag, then a row with the title and an optional square thumbnail, then the
 * summary, with the bias bar set apart by the larger contentSpacing.
 */
@Composable
private fun SplitHeadlineCompactHeader(
  story: StoryCardV1,
  showImage: Boolean,
  imageModel: ImageLoader?,
) {
  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .padding(FeedCardV1Dimensions.cardPadding),
    verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.contentSpacing),
  ) {
    Column(
      verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
    ) {
      SplitHeadlineBiasTag(story)
      Row(
        modifier =
          Modifier
            .fillMaxWidth()
            .heightIn(
              min =
                if (showImage) {
                  // When a thumbnail is shown the row is at least as tall as it, so a short title
                  // does not shrink the row below the image.
                  FeedCardV1Dimensions.compactImageHeight
                } else {
                  0.dp
                },
            ),
        horizontalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
        verticalAlignment = Alignment.Top,
      ) {
        if (story.headline == null) {
          // With no headline the title emits nothing, so this weighted spacer keeps the thumbnail
          // pushed to the end of the row.
          Spacer(modifier = Modifier.weight(1f))
        }
        SplitHeadlineTitle(
          story,
          style =
            if (story.compact) {
              // Compact stories use the smaller compact style; a non-compact story reaches this
              // header only when it has no usable image.
              MaterialTheme.groundTypography.splitHeadlineCompact
            } else {
              MaterialTheme.groundTypography.headlineMd
            },
          modifier = Modifier.weight(1f),
        )
        if (showImage) {
          // The modifier order matters: compactImageLayout fixes the width to a quarter of the
          // row, then the height modifier sets the fixed compact height.
          StoryImageV1Compose(
            story.imageUrl,
            story.imageIsPlaceholder,
            imageModel,
            Modifier
              .compactImageLayout()
              .height(FeedCardV1Dimensions.compactImageHeight),
          )
        }
      }
      SplitHeadlineSummary(story)
    }
    StoryBiasBarV1Compose(story.biasChart)
  }
}

@Composable
private fun SplitHeadlineSummary(
  story: StoryCardV1,
  overlayModifier: Boolean = false,
) {
  // Emits nothing when dek is null; otherwise the text is clipped to two lines with an ellipsis.
  story.dek?.let { dek ->
    val color =
      if (overlayModifier) {
        MaterialTheme.groundColors.typography_overlay_text_overlay_medium
      } else {
        MaterialTheme.groundColors.typography_normal_text_normal_medium
      }
    Text(
      text = dek,
      color = color,
      style = MaterialTheme.groundTypography.splitHeadlineSummary.withoutFontPadding(),
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
    )
  }
}

@Composable
private fun SplitHeadlineTitle(
  story: StoryCardV1,
  style: TextStyle,
  modifier: Modifier = Modifier,
  overlayModifier: Boolean = false,
) {
  // The padding-free style is computed once and used both for drawing and for capHeightLayout, so
  // the trim is based on the same font size that is drawn.
  val textStyle = style.withoutFontPadding()
  // Emits nothing when headline is null, which is why the compact header adds its own spacer for
  // that case.
  story.headline?.let { headline ->
    val color =
      if (overlayModifier) {
        MaterialTheme.groundColors.typography_titles_titles_overlay
      } else {
        MaterialTheme.groundColors.typography_normal_text_normal_max
      }
    Text(
      text = headline,
      modifier = modifier.capHeightLayout(textStyle),
      color = color,
      style = textStyle,
      overflow = TextOverflow.Ellipsis,
      maxLines = 4,
    )
  }
}

@Composable
private fun SplitHeadlineComparisonV1(
  splitHeadlines: List<StorySplitHeadlineV1>,
  imageModel: ImageLoader?,
  pageBackgroundColor: Color,
) {
  // Only the first two headlines are shown; index 0 gets the left bias color and index 1 the
  // right.
  val items = splitHeadlines.take(2)
  if (items.isEmpty()) {
    return
  }
  val typography = MaterialTheme.groundTypography
  val density = LocalDensity.current
  val textMeasurer = rememberTextMeasurer()
  // Measure with the final text styles so every tile gets the height of the tallest one
  val headlineStyle = typography.splitHeadlineSource.withoutFontPadding()
  val labelStyle = typography.splitHeadlineLabel.withoutFontPadding()
  // Pixel estimate per tile: padding twice, optional tagline line, headline span, source row, plus
  // spacing gaps; the largest tile wins, with splitHeadlineMinHeight as the floor.
  val estimatedHeight =
    with(density) {
      val horizontalPaddingPx = splitHeadlinePadding.roundToPx()
      val availableWidthPx =
        (splitHeadlineBoxHeight.roundToPx() - horizontalPaddingPx * 2).coerceAtLeast(0)
      val labelLineHeightPx = labelStyle.lineHeight.roundToPx()
      items
        .maxOf { headline ->
          val measuredHeadline =
            textMeasurer.measure(
              text = headline.headline,
              style = headlineStyle,
              constraints = Constraints(maxWidth = availableWidthPx),
            )
          // Same span formula as centerTextLayout: baselines 18 and 58 px with a 20 px line height
          // give 58 − 18 + 20 = 60 px.
          val headlineHeightPx =
            (measuredHeadline.lastBaseline.roundToInt() - measuredHeadline.firstBaseline.roundToInt() + headlineStyle.lineHeight.toPx()).roundToInt()
          // A tagline adds one label line height and one extra gap; a missing tagline adds
          // neither.
          val taglineHeightPx = if (headline.tagline != null) labelLineHeightPx else 0
          val sourceHeightPx =
            if (headline.sourceIconUrl?.isNotBlank() == true) {
              // With an icon, the source row is as tall as the larger of the label line and the
              // icon.
              maxOf(labelLineHeightPx, sourceIconSize.roundToPx())
            } else {
              labelLineHeightPx
            }
          horizontalPaddingPx * 2 +
            taglineHeightPx +
            headlineHeightPx +
            sourceHeightPx +
            FeedCardV1Dimensions.textSpacing.roundToPx() * if (headline.tagline != null) 2 else 1
        }.coerceAtLeast(splitHeadlineMinHeight.roundToPx())
        .toDp()
    }
  val colors = MaterialTheme.groundColors
  // The left and right colors depend on the render setting that selects the bias color scheme.
  val biasSideColors =
    resolveBiasSideColorsV1(
      LocalFeedCardV1RenderSettings.current.isUsBiasColorScheme,
      colors.analysis_bias_bias_left,
      colors.analysis_bias_bias_right,
    )
  LazyRow(
    modifier =
      Modifier
        .fillMaxWidth()
        .height(estimatedHeight),
    contentPadding = PaddingValues(horizontal = FeedCardV1Dimensions.cardPadding),
    horizontalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
  ) {
    // The key puts the index first, so two identical headlines still get distinct keys.
    itemsIndexed(
      items = items,
      key = { index, headline -> "$index:${headline.joinHeadlineFields()}" },
    ) { index, headline ->
      SplitHeadlineV1(
        splitHeadline = headline,
        imageModel = imageModel,
        backgroundColor = pageBackgroundColor,
        highlightColor = if (index == 0) biasSideColors.left else biasSideColors.right,
        modifier =
          Modifier
            .width(splitHeadlineBoxHeight)
            .height(estimatedHeight),
      )
    }
  }
}

/**
 * One split-headline tile: optional tagline, headline, source icon and name on [backgroundColor].
 */
@Composable
private fun SplitHeadlineV1(
  splitHeadline: StorySplitHeadlineV1,
  imageModel: ImageLoader?,
  backgroundColor: Color,
  highlightColor: Color,
  modifier: Modifier = Modifier,
) {
  val context = LocalContext.current
  val typography = MaterialTheme.groundTypography
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(cardCornerRadius),
    color = backgroundColor,
  ) {
    Column(
      modifier =
        Modifier
          .background(backgroundColor)
          .padding(splitHeadlinePadding),
      verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
    ) {
      // Tagline text matching any highlight string is colored with this tile's side color.
      splitHeadline.tagline?.let { tagline ->
        Text(
          text = tagline.highlightMatches(splitHeadline.highlightText, highlightColor),
          modifier = Modifier.centerTextLayout(typography.splitHeadlineLabel),
          color = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
          style = typography.splitHeadlineLabel.withoutFontPadding(),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
      }
      // The weight fills the height left between tagline and source row, and unbounded wrapping
      // keeps the headline top-aligned even when the measured height is too small for it.
      Text(
        text = splitHeadline.headline,
        modifier =
          Modifier
            .weight(1f)
            .wrapContentHeight(Alignment.Top, unbounded = true)
            .centerTextLayout(typography.splitHeadlineSource),
        color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
        style = typography.splitHeadlineSource.withoutFontPadding(),
      )
      Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The icon is drawn only for a non-blank URL; the source name is always drawn.
        if (splitHeadline.sourceIconUrl?.isNotBlank() == true) {
          AsyncImage(
            model =
              ImageRequest
                .Builder(context)
                .data(splitHeadline.sourceIconUrl)
                .build(),
            contentDescription = null,
            imageLoader = imageModel ?: SingletonImageLoader.get(context),
            modifier =
              Modifier
                .width(sourceIconSize)
                .height(sourceIconSize)
                .border(
                  width = 1.dp,
                  color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
                  shape = CircleShape,
                ).clip(CircleShape),
            contentScale = ContentScale.Crop,
          )
        }
        Text(
          text = splitHeadline.sourceName,
          modifier = Modifier.centerTextLayout(typography.splitHeadlineLabel),
          color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
          style = typography.splitHeadlineLabel.withoutFontPadding(),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
      }
    }
  }
}

/**
 * Colors every case-insensitive occurrence of the non-blank [highlights] with [highlightColor].
 */
private fun String.highlightMatches(
  highlights: List<String>,
  highlightColor: Color,
): AnnotatedString {
  val builder = AnnotatedString.Builder()
  builder.append(this)
  // Blank entries are skipped; an empty needle would match at every index without advancing, and
  // the loop would never end.
  for (highlight in highlights.filter { it.isNotBlank() }) {
    var index = indexOf(highlight, ignoreCase = true)
    while (index >= 0) {
      // Example: "Tax plan, TAX cut" with highlight "tax" styles ranges 0–3 and 10–13.
      builder.addStyle(SpanStyle(color = highlightColor), index, index + highlight.length)
      // The search resumes after the end of the previous match, so matches of one string never
      // overlap.
      index = indexOf(highlight, index + highlight.length, ignoreCase = true)
    }
  }
  return builder.toAnnotatedString()
}

/**
 * Shrinks the text to the span from its first to its last baseline plus one line height,
 * keeping the content vertically centered.
 */
private fun Modifier.centerTextLayout(style: TextStyle): Modifier =
  layout { measurable, constraints ->
    val placeable = measurable.measure(constraints.copy(minHeight = 0))
    // Measuring with minHeight 0 lets the text report its natural height before it is trimmed.
    val firstBaseline = placeable[FirstBaseline]
    val lastBaseline = placeable[LastBaseline]
    val height =
      if (firstBaseline != AlignmentLine.Unspecified && lastBaseline != AlignmentLine.Unspecified) {
        (lastBaseline - firstBaseline + style.lineHeight.toPx()).roundToInt()
      } else {
        // Without baselines, for example when nothing is laid out, the text keeps its full
        // measured height.
        placeable.height
      }
    // Example: a 70 px box with baselines 18 and 58 and a 20 px line height becomes 60 px tall,
    // with offset (70 − 60) / 2 = 5.
    val offset = ((placeable.height - height).coerceAtLeast(0) / 2f).roundToInt()
    layout(placeable.width, height) {
      // The content moves up by the offset, so half the removed space comes off the top and half
      // off the bottom.
      placeable.placeRelative(0, -offset)
    }
  }

/**
 * Square image sized to a quarter of the row (minus three text gaps), or the compact image width when unbounded.
 */
private fun Modifier.compactImageLayout(): Modifier =
  layout { measurable, constraints ->
    val size =
      if (constraints.hasBoundedWidth) {
        ((constraints.maxWidth - FeedCardV1Dimensions.textSpacing.toPx() * 3f) / 4f).roundToInt().coerceAtLeast(0)
      } else {
        FeedCardV1Dimensions.compactImageWidth.roundToPx()
      }
    // Min and max width are both set to the size, so the child has exactly this width whatever it
    // would prefer.
    val placeable = measurable.measure(constraints.copy(minWidth = size, maxWidth = size))
    layout(placeable.width, placeable.height) {
      placeable.placeRelative(0, 0)
    }
  }

/**
 * Trims the text box so it starts at the approximate cap height of the first line and ends at the last baseline.
 */
private fun Modifier.capHeightLayout(style: TextStyle): Modifier =
  layout { measurable, constraints ->
    val placeable = measurable.measure(constraints.copy(minHeight = 0))
    val firstBaseline = placeable[FirstBaseline]
    val lastBaseline = placeable[LastBaseline]
    if (firstBaseline != AlignmentLine.Unspecified && lastBaseline != AlignmentLine.Unspecified) {
      // Example: a 20 px font gives 20 × 0.718 = 14.36, rounded to 14 px.
      val capHeight = (style.fontSize.toPx() * 0.718f).roundToInt()
      layout(placeable.width, lastBaseline - firstBaseline + capHeight) {
        // Placing at capHeight − firstBaseline puts the first baseline 14 px below the top, so the
        // space above it falls outside the reported bounds.
        placeable.placeRelative(0, capHeight - firstBaseline)
      }
    } else {
      // Without baselines the text is placed unchanged at its measured size.
      layout(placeable.width, placeable.height) {
        placeable.placeRelative(0, 0)
      }
    }
  }

/**
 * Joining with a NUL separator keeps fields apart, so ("a", "bc") and ("ab", "c") give different
 * keys unless a field itself contains that character; a missing tagline becomes an empty field.
 */
private fun StorySplitHeadlineV1.joinHeadlineFields(): String =
  listOf(
    tagline ?: "",
    headline,
    sourceName,
  ).joinToString(separator = "\u0000")
