/*
 * Renders a large image-backed story card for the feed, or hands the story to the compact card
 * when there is no usable image or the story asks to be compact. In the large layout a cropped
 * image fills the card and a gradient text overlay sits at its bottom. The overlay reports its
 * measured height into shared state, which the image's background blur modifier reads. A tap
 * anywhere on the card opens the story, while the footer gets its own optional menu callback.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_v1_open_story
import obdebex.ground_multiplatform.generated.resources.story_image_description
import org.jetbrains.compose.resources.stringResource

/**
 * The caller supplies both callbacks; a null onFooterClick is passed on unchanged to the compact
 * card or the footer. A null imageLoader falls back to the app-wide singleton loader.
 */
@Suppress("LongMethod")
@Composable
fun StoryCardMarqueeLargeV1(
    storyCard: StoryCardV1,
    onOpenStory: (StoryCardV1) -> Unit,
    onFooterClick: ((StoryCardV1) -> Unit)?,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
) {
    // An image counts only if the URL has non-whitespace text and the story does not mark it as a
    // placeholder, so a URL of "  " or a placeholder image both give false.
    val hasImage = !storyCard.imageUrl.isNullOrBlank() && !storyCard.imageIsPlaceholder

    // Either the compact flag or a missing image is enough to choose the compact layout,
    // regardless of the other.
    if (storyCard.compact || !hasImage) {
        CompactStoryCardV1Compose(
            storyCard,
            imageLoader,
            onOpenStory,
            onFooterClick,
            modifier,
        )
        // The early return keeps the image-only state and resources below from being created for
        // compact cards.
        return
    }

    val context = LocalContext.current
    // Measured height of the bottom text overlay, read by the background blur modifier.
    var overlayHeightPx by remember { mutableIntStateOf(0) }
    // Checked once per composition by probing a minimal blur effect, so the blur modifier can be
    // told whether the platform can render blur.
    val supportsBlur = remember { BlurEffect(1f, 1f).isSupported() }
    // A missing headline is formatted as an empty string, so the click label still resolves.
    val openStoryContentDescription = stringResource(Res.string.feed_v1_open_story, storyCard.headline.orEmpty())
    val imageRequest = ImageRequest.Builder(context).data(storyCard.imageUrl).build()
    // An injected loader takes precedence over the singleton.
    val resolvedImageLoader = imageLoader ?: SingletonImageLoader.get(context)
    val imageContentDescription = stringResource(Res.string.story_image_description)

    // The card is at least the marquee height and can grow with its overlay text. Clipping comes
    // before clickable, so the rounded shape also bounds the click ripple.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = FeedCardV1Dimensions.marqueeHeight)
            .clip(RoundedCornerShape(FeedCardV1Dimensions.cardCorner))
            .clickable(
                role = Role.Button,
                onClickLabel = openStoryContentDescription,
                onClick = { onOpenStory(storyCard) },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image fills the whole Box under the overlay. The height is passed as a lambda, so
        // the blur modifier reads the latest measured value whenever it calls it instead of a
        // value fixed at composition.
        AsyncImage(
            model = imageRequest,
            imageLoader = resolvedImageLoader,
            contentDescription = imageContentDescription,
            modifier = Modifier
                .matchParentSize()
                .marqueeBackgroundBlur(
                    { overlayHeightPx },
                    supportsBlur,
                ),
            contentScale = ContentScale.Crop,
        )
        // Aligned to the bottom, this overlay's measured height in pixels is written to
        // overlayHeightPx on every size change. Its gradient background is drawn before the
        // padding, so it covers the padded area too.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .onSizeChanged { overlayHeightPx = it.height }
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            MaterialTheme.groundColors.fills_overlays_fill_gradient_overlay_start,
                            MaterialTheme.groundColors.fills_overlays_fill_gradient_overlay_end,
                        ),
                    ),
                )
                .padding(FeedCardV1Dimensions.cardPadding),
            verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.contentSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The tighter text spacing groups the tag, headline, dek and bias bar, kept apart from
            // the footer by the outer content spacing.
            Column(
                verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                StoryBiasTagV1Compose(
                    biasCoverage = storyCard.biasCoverage,
                    isInteractive = true,
                )
                // The headline is omitted when null and cut off with an ellipsis after four lines.
                storyCard.headline?.let { headline ->
                    Text(
                        text = headline,
                        color = MaterialTheme.groundColors.typography_titles_titles_overlay,
                        style = MaterialTheme.groundTypography.headlineLg,
                        maxLines = 4,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The dek is omitted when null and has no line limit, so a long dek makes the
                // overlay and the card taller.
                storyCard.dek?.let { dek ->
                    Text(
                        text = dek,
                        color = MaterialTheme.groundColors.typography_overlay_text_overlay_medium,
                        style = MaterialTheme.groundTypography.bodyCaption,
                    )
                }
                StoryBiasBarV1Compose(biasChart = storyCard.biasChart)
            }
            // The overlay flag asks the footer for its on-image styling, and the menu callback may
            // be null.
            StoryFooterV1Compose(
                story = storyCard,
                onMenuClick = onFooterClick,
                isOverlay = true,
            )
        }
    }
}
