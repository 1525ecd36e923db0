/*
 * Draws a horizontally paged carousel of collection cards under an optional heading. The carousel
 * measures its width, derives one fixed page width with calculateGroundCollectionPageWidth, and
 * renders each page as a GroundCollectionCard. Each card stacks an image header (with a tint, a
 * follow toggle, the title and the description) above a fixed-height stories section (headlines,
 * story count and an arrow button). The callbacks are passed down unchanged. The pager's current
 * page is the only state the carousel watches, and it uses that page to ask for more items.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.compose.utils.trackImpression
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.windowsizeclass.calculateWindowSizeClass

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ground_collection
import obdebex.ground_multiplatform.generated.resources.ground_collection_story_count
import obdebex.ground_multiplatform.generated.resources.follow_collection
import obdebex.ground_multiplatform.generated.resources.unfollow_collection
import obdebex.ground_multiplatform.generated.resources.open_collection_feed

import kotlinx.coroutines.flow.distinctUntilChanged

import org.jetbrains.compose.resources.stringResource

/**
 * Default page width. On tablets it is also the upper limit for the page width.
 */
private val ItemWidth = 350.dp
private val ItemSpacing = 8.dp
private val ContentPadding = PaddingValues(top = 20.dp, bottom = 24.dp)
private val TitlePadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
/**
 * Divisor for width scaling: a 402dp container gives a page exactly itemWidth wide, and other
 * widths scale in proportion.
 */
private val ReferenceWidth = 402.dp
private val HeaderHeight = 208.dp
/**
 * Lower bound for the stories section height computed in GroundCollectionCard, not for the whole
 * card.
 */
private val MinCardHeight = 208.dp
/**
 * Used as the inner padding of the stories column and, doubled, in the stories height formula.
 */
private val StoriesPadding = 16.dp
/**
 * Gap between headlines, counted twice in the stories height for three headlines.
 */
private val StorySpacing = 16.dp
private val CardExtraPadding = 4.dp

/**
 * Emits nothing for an empty list. Otherwise it shows the optional heading and a pager with one
 * fixed-width card per collection, and calls onLoadMore when the user nears the end while hasMore
 * is true.
 */
@Composable
public fun GroundCollectionsCarouselItem(
    title: String,
    collections: List<GroundCollection>,
    hasMore: Boolean,
    environment: MultiplatformEnvironment?,
    onCollectionIdClick: (String) -> Unit,
    onFollowToggled: (GroundCollection, Boolean) -> Unit,
    onStoriesClick: (GroundCollection) -> Unit,
    onLoadMore: () -> Unit,
    onCollectionClick: ((GroundCollection) -> Unit)? = null,
    modifier: Modifier = Modifier,
    itemWidth: Dp = ItemWidth,
    pageSpacing: Dp = ItemSpacing,
    contentPadding: PaddingValues = ContentPadding,
    titlePadding: PaddingValues = TitlePadding,
    titleSpacing: Dp = 0.dp,
    titleTextStyle: TextStyle? = null,
) {
    // Returning early means the pager is never built with zero pages, so the lastIndex of -1 never
    // reaches the near-end check.
    if (collections.isEmpty()) return

    val windowSizeClass = calculateWindowSizeClass()
    // Either signal counts as tablet, and tablet mode caps the page width at itemWidth instead of
    // letting it grow with the screen.
    val isTablet = isDeviceTablet() || windowSizeClass.widthSizeClass != WindowWidthSizeClass.Compact

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(contentPadding),
    ) {
        // A blank title skips both the heading and the extra spacer. The heading semantics let
        // screen readers jump to the section.
        if (title.isNotBlank()) {
            Text(
                text = title,
                style = titleTextStyle ?: MaterialTheme.groundTypography.sectionTitleLg,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(titlePadding)
                    .semantics { heading() },
            )
            // The spacer is only added for positive spacing.
            if (titleSpacing > 0.dp) Spacer(modifier = Modifier.height(titleSpacing))
        }

        // Get parent BoxWithConstraints maxWidth for responsive scaling
        // Container fills parent's width and pager uses that full width
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Keyed on maxWidth, itemWidth and isTablet, so the width is recomputed on resize or
            // rotation but not on every recomposition.
            val pageWidth = remember(maxWidth, itemWidth, isTablet) { calculateGroundCollectionPageWidth(maxWidth, itemWidth, isTablet) }

            // The pageCount lambda reads collections.size when it is called, so a longer list adds
            // pages without recreating the state. The pager below uses 16dp side padding,
            // fixed-size pages and composes one page beyond the viewport on each side.
            val pagerState = rememberPagerState(pageCount = { collections.size })

            // Load more when near the end
            LaunchedEffect(pagerState, collections.size, hasMore) {
                // The effect restarts when the size or hasMore changes. snapshotFlow emits the
                // current page at once on each start, so the near-end check is run again against
                // the new lastIndex. distinctUntilChanged stops repeat calls while the page stays
                // the same.
                snapshotFlow { pagerState.currentPage }
                    .distinctUntilChanged()
                    .collect { currentPage ->
                        val isNearEnd = currentPage >= collections.lastIndex - 1
                        // Near the end means one of the last two pages. For example, with 10 items
                        // (lastIndex 9) pages 8 and 9 qualify. With one item the threshold is -1,
                        // so page 0 triggers at once.
                        if (hasMore && isNearEnd) {
                            onLoadMore()
                        }
                    }
            }

            // Pager container fills parent's width
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                pageSize = PageSize.Fixed(pageWidth),
                pageSpacing = pageSpacing,
                beyondViewportPageCount = 1,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth(),
            ) { page ->
                val collection = collections[page]
                // Each page is a full GroundCollectionCard sized to pageWidth
                GroundCollectionCard(
                    collection = collection,
                    environment = environment,
                    onCollectionIdClick = onCollectionIdClick,
                    onFollowToggled = onFollowToggled,
                    onStoriesClick = onStoriesClick,
                    onCollectionClick = onCollectionClick,
                    modifier = Modifier.width(pageWidth),
                )
            }
        }
    }
}

/**
 * Tapping anywhere on the card calls onCollectionIdClick with the id. onCollectionClick is not a
 * tap handler: it is invoked from the impression tracker, and only when it is supplied.
 */
@Composable
public fun GroundCollectionCard(
    collection: GroundCollection,
    environment: MultiplatformEnvironment?,
    onCollectionIdClick: (String) -> Unit,
    onFollowToggled: (GroundCollection, Boolean) -> Unit,
    onStoriesClick: (GroundCollection) -> Unit,
    onCollectionClick: ((GroundCollection) -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val openCollectionFeed = stringResource(Res.string.open_collection_feed)
    // The impression key is "ground-collection:" plus the id. Without onCollectionClick no
    // tracking modifier is attached.
    val impressionModifier = onCollectionClick?.let { clickedHandler ->
        Modifier.trackImpression("ground-collection:${collection.id}") {
            clickedHandler(collection)
        }
    } ?: Modifier
    val colors = MaterialTheme.groundColors
    val typography = MaterialTheme.groundTypography
    val density = LocalDensity.current
    val storyLineHeight = typography.utilityMd.lineHeight
    val storyMetaLineHeight = typography.utilitySm.lineHeight
    // Reserves room for three headlines of two lines each, one meta line, top and bottom padding,
    // two gaps and 4dp extra. For example, with 20dp and 16dp line heights this gives 120 + 16 +
    // 32 + 32 + 4 = 204dp, which is raised to 208dp. A larger font scale makes it taller.
    val storiesHeight = with(density) {
        (storyLineHeight.toDp() * 3f * 2f + storyMetaLineHeight.toDp() + StoriesPadding * 2f + StorySpacing * 2f + CardExtraPadding)
            .coerceAtLeast(MinCardHeight)
    }

    // Clipping before clickable keeps the ripple inside the rounded corners. The impression
    // modifier is chained after the click handling.
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                role = Role.Button,
                onClickLabel = openCollectionFeed,
                onClick = { onCollectionIdClick(collection.id) },
            )
            .then(impressionModifier),
        shape = RoundedCornerShape(12.dp),
        color = colors.backgrounds_cards_card_normal_bg,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The header may grow past 208dp with longer text, so card heights can differ between
            // pages. The stories height depends only on typography, so that section matches across
            // pages.
            GroundCollectionImageHeader(
                collection = collection,
                environment = environment,
                onFollowToggled = onFollowToggled,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = HeaderHeight),
            )
            GroundCollectionStories(
                collection = collection,
                onStoriesClick = onStoriesClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(storiesHeight),
            )
        }
    }
}

/**
 * Scales the available width by collectionWidth / ReferenceWidth. For example, with the defaults
 * (about 0.871) a 360dp phone gets about 313dp. An 800dp tablet would scale to about 697dp but is
 * capped at 350dp. A negative width is clamped to 0dp first.
 */
public fun calculateGroundCollectionPageWidth(availableWidth: Dp, collectionWidth: Dp, isTablet: Boolean): Dp {
    val layoutFactor = collectionWidth / ReferenceWidth
    val scaledWidth = availableWidth.coerceAtLeast(0.dp) * layoutFactor
    return if (isTablet) minOf(collectionWidth, scaledWidth) else scaledWidth
}

/**
 * Layers an optional image over a solid fill, then places the label and follow row at the top and
 * the title block at the bottom.
 */
@Composable
private fun GroundCollectionImageHeader(
    collection: GroundCollection,
    environment: MultiplatformEnvironment?,
    onFollowToggled: (GroundCollection, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.groundColors
    val typography = MaterialTheme.groundTypography
    // Uses the first entry that parses as a hex color. If none parse, the result is null and the
    // overlay end color is used as the fill. The value is remembered per colors list, so parsing
    // runs only when that list changes.
    val headerColor = remember(collection.colors) {
        collection.colors
            .firstNotNullOfOrNull { it.parseHexColor() }
    }

    // propagateMinConstraints passes the header's minimum height on to the children. This lets the
    // SpaceBetween column span at least 208dp, pushing the row to the top and the text block to
    // the bottom.
    Box(
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true,
        modifier = modifier.background(headerColor ?: colors.fills_overlays_fill_gradient_overlay_end),
    ) {
        // The image is drawn first so the text sits above it. matchParentSize sizes it to the box
        // without affecting the box's measurement. The environment's image loader is used when
        // present, otherwise the singleton loader.
        collection.imageUrl?.let { imageUrl ->
            val context = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .build(),
                imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize(),
            )
        }

        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 6.dp, end = 6.dp),
            ) {
                // weight(1f, fill = false) lets the label shrink to leave room for the follow
                // button without stretching. The outer padding lies outside the pill background
                // and the inner padding inside it, and the 1000dp radius gives a pill shape.
                Text(
                    text = stringResource(Res.string.ground_collection),
                    color = colors.typography_labels_label_primary_overlay,
                    style = withoutFontPadding(typography.utilitySm),
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(vertical = 10.dp)
                        .background(
                            color = colors.fills_overlays_fill_overlay,
                            shape = RoundedCornerShape(1000.dp),
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                )

                // The label follows the current state, and the callback asks for the opposite of
                // youFollow.
                GroundCollectionFollowButton(
                    collection.youFollow,
                    stringResource(
                        if (collection.youFollow) Res.string.unfollow_collection else Res.string.follow_collection,
                    ),
                    { onFollowToggled(collection, !collection.youFollow) },
                )
            }

            // A vertical gradient from the overlay start color to the overlay end color is drawn
            // behind the title and description.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                colors.fills_overlays_fill_gradient_overlay_start,
                                colors.fills_overlays_fill_gradient_overlay_end,
                            ),
                        ),
                    )
                    .padding(16.dp),
            ) {
                Text(
                    text = collection.title,
                    color = colors.typography_titles_titles_overlay,
                    style = withoutFontPadding(typography.subscribable),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // A blank description adds neither text nor the 16dp gap.
                if (collection.description.isNotBlank()) {
                    Text(
                        text = collection.description,
                        color = colors.typography_overlay_text_overlay_medium,
                        style = withoutFontPadding(typography.bodyCaption),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * The IconButton overlays the padded column, so it needs its own tap target. A tap on it calls
 * onStoriesClick and not the card's onCollectionIdClick.
 */
@Composable
private fun GroundCollectionStories(
    collection: GroundCollection,
    modifier: Modifier = Modifier,
    onStoriesClick: (GroundCollection) -> Unit,
) {
    val colors = MaterialTheme.groundColors
    val typography = MaterialTheme.groundTypography

    Box(modifier = modifier) {
        // The padding here matches the StoriesPadding × 2 term in the card's height formula.
        Column(modifier = Modifier.fillMaxSize().padding(StoriesPadding)) {
            // weight(1f) gives the headlines whatever height the count row leaves, and
            // clipToBounds hides any overflow instead of pushing the count row out.
            Column(
                modifier = Modifier.weight(1f).clipToBounds(),
                verticalArrangement = Arrangement.spacedBy(StorySpacing),
            ) {
                // At most three headlines with at most two lines each, which matches the 3 × 2
                // line term in storiesHeight.
                collection.storyHeadlines.take(3).forEach { headline ->
                    Text(
                        text = headline,
                        color = colors.typography_labels_label_primary_normal,
                        style = withoutFontPadding(typography.utilityMd),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // A null total gives an empty string, so the Text is still composed and the row
                // keeps its place.
                val storyCountText = collection.totalStories?.let { stories ->
                    stringResource(Res.string.ground_collection_story_count, stories)
                } ?: ""
                Text(
                    text = storyCountText,
                    color = colors.typography_labels_label_tertiary_normal,
                    style = withoutFontPadding(typography.utilitySm),
                    maxLines = 1,
                )
                Spacer(Modifier.weight(1f))
                // This fixed 20dp sits at the row's end, next to where the arrow button is
                // overlaid.
                Spacer(Modifier.width(20.dp))
            }
        }

        // It is aligned to the bottom-end of the whole section, shifted 2dp left, and given a 48dp
        // touch target. The icon has no description, so the button exposes no spoken label.
        IconButton(
            onClick = { onStoriesClick(collection) },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = (-2).dp)
                .size(48.dp),
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                tint = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
            )
        }
    }
}

/**
 * Trims the string and removes one leading #, then accepts exactly 6 or 8 hex digits. Any other
 * length, or a parse failure caught by runCatching, gives null.
 */
private fun String.parseHexColor(): Color? {
    val normalized = trim().removePrefix("#")
    if (normalized.length != 6 && normalized.length != 8) return null

    return runCatching {
        val value = normalized.toLong(16)
        // Six digits are made opaque by OR-ing in an FF alpha, so "#FF8800" becomes 0xFFFF8800.
        // Eight digits are passed as they stand and read as alpha first, so "80FF8800" gives
        // half-transparent orange.
        Color(if (normalized.length == 6) value or 0xFF000000L else value)
    }.getOrNull()
}
