/*
 * Renders a blindspot story as a rounded card: an optional large image, a header with the
 * blindspot label, a side badge and the location, a horizontal pager over the story's carouselBias
 * buckets, page dots, a bias bar and a footer with source count, date and menu button. The three
 * bias colors are resolved together from the viewed flag and theme, and the badge and bias bar
 * both use them. The pager's displayed page is the shared state: it picks the source for card
 * clicks, the selected dot, the highlighted bias-bar segment through getSelection, and what
 * NavigationLogCollector logs.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.utils.displayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.extensions.getBlindspotSide
import com.rennomex.multiplatform.ui.domain.extensions.getBlindspotText
import com.rennomex.multiplatform.ui.domain.extensions.getPositionForBias
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.domain.extensions.getPercentage
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.utils.safeLetComposable
import com.rennomex.multiplatform.ui.dpToPx
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.extensions.getBackgroundColorResource
import com.rennomex.multiplatform.ui.extensions.getBiasTextColor
import com.rennomex.multiplatform.ui.extensions.showMedia
import com.rennomex.multiplatform.ui.getScreenWidth
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blindspot_text
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.sources
import obdebex.ground_multiplatform.generated.resources.story_menu_image
import io.ktor.http.encodeURLPath
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import java.util.Locale

/**
 * A specialized story card that displays blindspot content with bias indicators.
 * Renders as a horizontal carousel with bias distribution visualization.
 */
@Composable
fun BlindspotStoryCardWithCarousel(
    story: Story,
    indexFromTop: Int,
    multiplatformEnvironment: MultiplatformEnvironment?,
    storyLogger: StoryLogger?,
    onCarouselStoryClick: ((StoryClickParameters) -> Unit)?,
    onCarouselInterestClick: ((InterestClickParameters) -> Unit)?,
    onStoryClick: ((String) -> Unit)?,
    onShowMenu: ((Story) -> Unit)?,
    clusterId: String,
    channel: String
) {
    // Read during composition and used as a remember key below, so the bias colors are recomputed
    // when the system theme switches.
    val isDarkTheme = isSystemInDarkTheme()
    val paddingStart = 12
    val marginStart = 16
    // remember has no keys, so this width is computed once for this card instance and does not
    // follow later changes in screen width; it removes the 16 dp margin plus the 12 dp padding,
    // converted to pixels.
    val cardAvailableWidth = remember { getScreenWidth() - dpToPx(marginStart + paddingStart) }
    // The carousel item takes three quarters of the card width; for example, 1000 px available
    // gives 750 px.
    val carouselItemWidth = remember { cardAvailableWidth * 3 / 4 }

    // Derived viewed states
    val shouldHideViewedState = remember(story) {
        // True only when an environment exists, the hide-read-stories preference is on and the
        // "filterViewed" feature is enabled; a null preferences or features object yields false.
        // Recreated when the story changes.
        derivedStateOf {
            multiplatformEnvironment != null &&
                multiplatformEnvironment.appPreferences?.isHideReadStoriesEnabled() == true &&
                (multiplatformEnvironment.appFeatures?.isFeatureEnabled("filterViewed") == true)
        }
    }
    val isViewedState = remember(story) {
        // The viewed flag selects the muted onSurfaceVariant colors instead of onSurface
        // throughout the card, and it is passed to the bias colors, badge text, carousel items and
        // bias bar.
        derivedStateOf { story.isViewed(shouldHideViewedState.value) }
    }
    // Used twice: to choose the pager's first page and to feed the bias bar, which is omitted when
    // this is empty.
    val biasPercentage = story.getPercentage()
    // Keyed only on the viewed flag and the theme, so a changed color preference shows only after
    // one of those keys changes. biasBarColor receives the viewed flag, the preferred left color
    // (or the fallback) and a color that depends on the theme.
    val biasTint = remember(isViewedState.value, isDarkTheme) {
        val biasTint = multiplatformEnvironment?.colorPreferences?.getLeftColor() ?: "#204986"
        biasBarColor(
            isViewedState.value,
            biasTint,
            if (isDarkTheme) "#999795" else "#F7F7F7"
        )
    }
    // Same scheme as the left tint, using the right-side preference and its own fallback and theme
    // colors.
    val biasTextColorRight = remember(isViewedState.value, isDarkTheme) {
        val biasTextColorRight = multiplatformEnvironment?.colorPreferences?.getRightColor() ?: "#802727"
        biasBarColor(
            isViewedState.value,
            biasTextColorRight,
            if (isDarkTheme) "#1A1A19" else "#666462"
        )
    }
    // Center color; unlike the other two, the preference lookup itself depends on dark theme.
    val biasTextColor = remember(isViewedState.value, isDarkTheme) {
        val biasTextColor = multiplatformEnvironment?.colorPreferences?.getCenterColor(isDarkTheme)
            ?: "#E6E6E5"
        biasBarColor(
            isViewedState.value,
            biasTextColor,
            if (isDarkTheme) "#666462" else "#999795"
        )
    }

    // Sized image URL for the story image
    val imageWidth = remember(story) {
        // A null story image gives a null URL, so no image is rendered. The path is URL-encoded
        // before the size and quality parameters are applied, using the card and carousel widths
        // computed above.
        story.imageUrl?.let {
            imageUrlWithSizeAndQuality(
                it.imageUrl.encodeURLPath(),
                it.width,
                it.height,
                cardAvailableWidth,
                carouselItemWidth,
                true,
                true
            )
        }
    }

    // Graphics enablement decisions
    val isStoryGraphicsReady =
        remember(story) {
            // Wrapped in derivedStateOf and keyed on the story; its value tells StoryBigImage
            // whether graphics are enabled for this story.
            derivedStateOf { story.isGraphicsEnabled(multiplatformEnvironment?.contentGraphicsHelper) }
        }
    // Keyed on story, so a new story passed into the same slot recomputes the media decision.
    val isStoryImagesEnabled: Boolean = remember(story) { story.imageUrl.showMedia() }

    // Carousel setup
    val tempPosition = story.getPositionForBias(biasPercentage)
    // initialPage applies only when the pager state is first created; later changes to the story
    // do not move the pager. The page count lambda reads carouselBias, so an empty list gives a
    // pager with no pages.
    val carouselPagerState = rememberPagerState(initialPage = tempPosition) { story.carouselBias.size }

    // snapshotFlow emits the current displayed page at start and then only when it changes, so the
    // first page is logged when the card appears and each later swipe is logged once. The effect
    // restarts only if the pager state object changes.
    LaunchedEffect(carouselPagerState) {
        snapshotFlow { carouselPagerState.displayedPage }
            .collect(NavigationLogCollector(this, story, storyLogger))
    }

    // Padding comes before background, so the margin stays outside the rounded surface; the first
    // item in the feed gets 16 dp of top space instead of 8 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = marginStart.dp,
                top = if (indexFromTop == 0) 16.dp else 8.dp,
                end = marginStart.dp,
                bottom = 8.dp
            )
            .background(
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable {
                // Extra event parameters; FeedPosition carries the story's index in the feed.
                val params = HashMap<String, Any>()
                params["FeedPosition"] = story.index
                // The source id comes from the bucket on the page currently shown, so it requires
                // carouselBias to have an element at displayedPage. A null onCarouselStoryClick
                // makes the click do nothing.
                onCarouselStoryClick?.invoke(
                    StoryClickParameters(
                        section = clusterId,
                        entryPoint = channel,
                        eventId = story.id,
                        sourceId = story.carouselBias[carouselPagerState.displayedPage].sourceId,
                        eventTitle = story.title,
                        collapsed = false,
                        "EvRoom",
                        params
                    )
                )
            },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Story image if available
        if (isStoryImagesEnabled) {
            // Passes the sized URL and the environment's image loader; the lambda receives them as
            // imageUrl and imageLoader.
            safeLetComposable(
                imageWidth,
                multiplatformEnvironment?.imageLoader
            ) { imageUrl, imageLoader ->
                StoryBigImage(
                    imageLoader,
                    imageUrl,
                    isStoryGraphicsReady.value,
                    isViewedState.value,
                    remember(multiplatformEnvironment, story, onStoryClick) {
                        {
                            // The click first calls setContentEnable with the story id on the
                            // graphics helper, then forwards the id to onStoryClick. The lambda is
                            // remembered against the environment, story and callback so that
                            // StoryBigImage gets the same instance across recompositions.
                            multiplatformEnvironment?.contentGraphicsHelper?.setContentEnable(
                                story.id
                            )
                            onStoryClick?.invoke(story.id)
                        }
                    }
                )
            }
        }

        // No gap when media is shown, otherwise 8 dp above the header; a null imageUrl gives the 8
        // dp gap.
        Spacer(modifier = Modifier.height(if (story.imageUrl?.showMedia() == true) 0.dp else 8.dp))

        // Header row with blindspot label and location
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .padding(end = 12.dp, start = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Fixed blindspot label drawn in the heavier font at weight 680.
            Text(
                text = stringResource(Res.string.blindspot_text),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(
                    Font(
                        Res.font.sohne_kraftig
                    )
                )
            )

            // Blindspot header with bias indicator
            Box(
                modifier = Modifier
                    .heightIn(min = 18.dp)
                    .padding(horizontal = 6.dp)
                    .background(
                        color = Color(
                            getBackgroundColorResource(
                                story.getBlindspotSide(),
                                biasTint,
                                biasTextColorRight,
                                biasTextColor
                            )
                        ),
                        shape = RoundedCornerShape(4.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Both the badge text and its text color come from the story's blindspot side. Its
                // background is chosen by getBackgroundColorResource from that side and the three
                // bias colors above.
                Text(
                    text = story.getBlindspotText(),
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                    style = TextStyle(
                        color = getBiasTextColor(story.getBlindspotSide(), isViewedState.value),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(
                            Font(
                                Res.font.sohne_buch
                            )
                        )
                    )
                )
            }

            // Spacer to push location to the end
            Spacer(modifier = Modifier.weight(1f))
            // A null location becomes an empty string, so the Text still occupies its slot at the
            // end of the row.
            val location = story.location?.takeIf { it.isNotEmpty() } ?: ""
            // The weighted spacer before this pushes it to the right edge; long locations are cut
            // to one line with an ellipsis.
            Text(
                text = location,
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                color = if (isViewedState.value) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                fontSize = 12.sp,
                fontFamily = FontFamily(
                    Font(
                        Res.font.sohne_buch
                    )
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Carousel content
        CompositionLocalProvider {
            // With one bucket or none, swiping is disabled, but the pager still shows any single
            // page.
            val isCarouselScrollEnabled = story.carouselBias.size > 1
            // 12 dp of content padding on each side plus 12 dp between pages leaves the edge of a
            // neighbouring page visible.
            HorizontalPager(
                state = carouselPagerState,
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 4.dp,
                    end = 12.dp,
                    bottom = 4.dp
                ),
                modifier = Modifier,
                pageSpacing = 12.dp,
                userScrollEnabled = isCarouselScrollEnabled,
            ) { page ->
                val leanBiasBucket = story.carouselBias[page]
                // Each page shows one bias bucket. Click events are wrapped so that null callbacks
                // become no-ops.
                BiasCarouselItem(
                    leanBiasBucket,
                    indexFromTop,
                    { onCarouselStoryClick?.invoke(it) },
                    { onCarouselInterestClick?.invoke(it) },
                    isViewedState.value,
                    clusterId,
                    channel,
                )
            }
        }
        // Dots are only drawn when there is more than one bucket, which matches the condition that
        // enables swiping.
        if (story.carouselBias.size > 1) {
            val runningCount = story.carouselBias.size
            // The highlighted dot follows displayedPage, the same value that is logged and used
            // for clicks.
            val selectedCount = carouselPagerState.displayedPage
            DotsIndicator(
                Modifier
                    .padding(top = 6.dp)
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                runningCount,
                selectedCount,
                if (isViewedState.value) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                MaterialTheme.colorScheme.outlineVariant
            )
        }

        // Bias bar visualization
        if (biasPercentage.isNotEmpty()) {
            // getSelection maps the bucket on the displayed page to segment 0, 1 or 2, or -1 when
            // the label is unknown. The last argument is true when there are three buckets or
            // fewer.
            BiasBarWithIndicator(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, top = 16.dp),
                biasPercentage,
                getSelection(story.carouselBias[carouselPagerState.displayedPage]),
                biasTint,
                biasTextColor,
                biasTextColorRight,
                isViewedState.value,
                story.carouselBias.size <= 3
            )
        }

        // Source count and date row
        Box(
            modifier = Modifier.padding(
                start = 12.dp,
                end = 12.dp,
                top = 10.dp,
                bottom = 18.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The plural form is chosen by sourceCount, which is also formatted into the text;
                // for example, 1 and 12 can select different wordings.
                val sources = pluralStringResource(Res.plurals.sources, story.sourceCount, story.sourceCount)
                Text(
                    text = sources,
                    style = TextStyle(
                        color = if (isViewedState.value) {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        fontSize = 12.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(
                            Font(
                                Res.font.sohne_kraftig
                            )
                        ),
                        lineHeight = 14.4.sp
                    )
                )

                // Dot separator between the source count and the date, tinted to match the text's
                // viewed state.
                Image(
                    painter = painterResource(Res.drawable.ic_m_dot_black),
                    contentDescription = "Dot",
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(
                        color = if (isViewedState.value) {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        }
                    )
                )
                // weight(1f) makes the date take the remaining width, which pins the menu icon to
                // the right end of the row.
                Text(
                    text = story.date,
                    modifier = Modifier.weight(1f),
                    color = if (isViewedState.value) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    fontSize = 12.sp,
                    fontFamily = FontFamily(
                        Font(
                            Res.font.sohne_buch
                        )
                    )
                )
                val menuIcon = painterResource(Res.drawable.ic_m_menu_dots)
                // One tint for the menu icon, following the same viewed rule as the texts.
                val colorFilter = if (isViewedState.value) {
                    ColorFilter.tint(color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface)
                }
                // Menu icon
                Image(
                    painter = menuIcon,
                    contentDescription = stringResource(Res.string.story_menu_image),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onShowMenu?.invoke(story) },
                    colorFilter = colorFilter
                )
            }
            Text("", modifier = Modifier.wrapContentWidth())
        }

    }
}

/**
 * Matching is case-insensitive and uses Locale.ROOT so device locale rules such as Turkish casing
 * cannot change the result; "Lean Left" gives 0, "Center" 1, "Far Right" 2 and any other label -1.
 */
fun getSelection(leanBiasBucket: BiasBucket): Int {
    return when (leanBiasBucket.label.lowercase(Locale.ROOT)) {
        "left", "far left", "lean left" -> 0
        "center" -> 1
        "right", "far right", "lean right" -> 2
        else -> -1
    }
}
