/*
 * Renders a breaking-news section with a title row and close button, a horizontal pager of story
 * cards, and a dots indicator when there is more than one item. BreakingNewsCarousel owns the
 * pager state, logs an Amplitude event as the displayed page changes, and passes each TopEvent
 * page to BreakingNewsItem. BreakingNewsItem draws a thumbnail and a three-line title. It greys
 * out viewed stories when hide-read filtering is on, and blurs graphic images under a
 * tap-to-reveal overlay. Taps go to StoryActions and TopBannerActions, and the previews build
 * sample data through createTopEvent.
 */
package com.rennomex.topbanner.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.rennomex.core.ui.compose.DotsIndicator
import com.rennomex.core.ui.extensions.getDisplayedPage
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.topbanner.R
import com.rennomex.topbanner.domain.TopEvent
import com.rennomex.topbanner.domain.isGraphicsEnabled
import com.rennomex.topbanner.domain.isViewed
import com.rennomex.topbanner.listener.TopBannerActions
import java.net.URLEncoder
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.helper.ThumborHelper

/**
 * Items are typed Any, and only TopEvent entries draw a card. A null environment, actions or
 * topBannerActions turns logging and the matching clicks into no-ops instead of failing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BreakingNewsCarousel(
    title: String,
    items: List<Any>,
    environment: Environment?,
    actions: StoryActions?,
    topBannerActions: TopBannerActions?,
) {
    // The page count is a lambda that reads items.size when the pager asks for it, while
    // rememberPagerState keeps the current page across recompositions.
    val pagerState = rememberPagerState(pageCount = {
        items.size
    })

    // Keyed on pagerState, so the collector starts once and restarts only if the state object
    // changes. snapshotFlow also emits the starting page, so one event is logged on first
    // composition and then one per distinct page change.
    LaunchedEffect(pagerState) {
        // Log a navigation event each time the displayed page changes
        snapshotFlow { pagerState.getDisplayedPage() }.collect {
            // A thrown logger error would end the collect loop and stop all later logging, so it
            // is caught here and dropped.
            runCatching {
                environment?.logger?.logSimpleAmplitudeEvent("BreakingNewsCarousel-Navigate")
            }
        }
    }

    // Padding comes before background, so the 8dp top and bottom margins stay outside the yellow
    // fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 8.dp, bottom = 8.dp, end = 0.dp)
            .background(colorResource(R.color.brandYellow))
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 16.dp, end = 16.dp),
                text = title,
                color = colorResource(R.color.universalBlack),
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_800))
            )

            // The weighted spacer takes all leftover row width, pushing the close button to the
            // end edge whatever the title length.
            Spacer(modifier = Modifier.weight(1f))
            // Closing is delegated entirely to topBannerActions, so with a null listener the
            // button does nothing.
            IconButton(
                onClick = {
                    topBannerActions?.closeAll()
                },
                content = {
                    Icon(
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                        painter = painterResource(id = (R.drawable.ic_close)),
                        contentDescription = stringResource(id = R.string.close)
                    )
                }
            )
        }
        // The 16dp content padding lets neighbouring cards peek in at the edges. Swiping is
        // switched off for a single item, and an empty list yields zero pages.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            pageSpacing = 6.dp,
            userScrollEnabled = items.size > 1,
            reverseLayout = false,
            pageContent = { page ->
                val event = items[page] as? TopEvent
                if (event != null) {
                    BreakingNewsItem(
                        item = event,
                        environment = environment,
                        actions = actions
                    )
                }
            }
        )
        Spacer(modifier = Modifier.height(12.dp))

        // The bottom gap depends on the item count: one item gives 12dp plus 19dp, or 31dp below
        // the pager. Two or more give 12dp, the dots, then 12dp.
        if (items.size > 1) {
            DotsIndicator(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally),
                count = items.size,
                selectedIndex = pagerState.getDisplayedPage(),
                selectedColor = colorResource(R.color.selectedIndicatorColor),
                unselectedColor = colorResource(R.color.lineDividerColor)
            )
            Spacer(modifier = Modifier.height(12.dp))
        } else {
            Spacer(modifier = Modifier.height(19.dp))
        }
    }
}

/**
 * Shows a two-item carousel and a single-item carousel, in both light and dark mode, so the dots
 * and non-dots layouts can be compared.
 */
@Composable
@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = true)
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true)
fun BreakingNewsCarouselPreview() {
    Column {
        BreakingNewsCarousel(
            "Breaking News",
            listOf(createTopEvent(), createTopEvent()),
            null,
            null,
            null
        )

        // An empty rounded card-coloured block that visually separates the two carousel samples.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, bottom = 8.dp, end = 16.dp)
                .background(
                    color = colorResource(R.color.cardBackgroundColor),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 12.dp, top = 14.dp, bottom = 14.dp, end = 12.dp)
        ) {
        }

        BreakingNewsCarousel("Breaking News", listOf(createTopEvent()), null, null, null)
    }
}

/**
 * Builds one card, using environment for the hide-read flags and graphic-content state, and
 * actions for the story and reveal clicks.
 */
@Composable
fun BreakingNewsItem(
    item: TopEvent,
    environment: Environment?,
    actions: StoryActions?,
) {
    // True only when environment is non-null, the user preference is on and the "filterViewed"
    // feature is enabled. After the == true check the compiler smart-casts environment, so the
    // second line needs no safe call.
    val hideReadEnabled =
        environment?.preferences?.isHideReadStoriesEnabled == true &&
                environment.featureStorage.getFeature("filterViewed").enabled

    Row(
        modifier = Modifier
            .wrapContentHeight()
            .background(
                color = colorResource(R.color.cardBackgroundColor),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable {
                // The whole card opens the story, with fixed section and entry-point labels and
                // the event id. The last three positional arguments are passed as two empty
                // strings and false.
                actions?.selectStory(
                    StoryClickParameters(
                        section = "TopFeed",
                        entryPoint = "BreakingNews",
                        eventId = item.id,
                        "",
                        "",
                        false,
                    )
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth(),
            contentAlignment = Alignment.TopStart
            ) {

            // The thumbnail URL is URL-encoded before going to ThumborHelper, which is asked for a
            // 120dp image converted to pixels, larger than the 71dp box it is drawn in.
            AsyncImage(
                model = ThumborHelper.imageUrlWithSizeAndQuality(
                    URLEncoder.encode(item.thumbUrl, "UTF-8"),
                    0,
                    0,
                    ScreenHelper.dpToPx(120),
                    ScreenHelper.dpToPx(120),
                    true,
                    true
                ),
                contentDescription = stringResource(id = (R.string.story_image)),
                modifier = Modifier
                    .width(71.dp)
                    .height(71.dp)
                    .background(
                        color = colorResource(R.color.brandColor_66),
                        shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                    )
                    .blur(if (item.isGraphicsEnabled(environment?.graphicsContentHelper)) 0.dp else 10.dp)
                    .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.colorMatrix(
                    ColorMatrix().apply {
                        // Saturation 0 renders the image in greyscale for a viewed story, and 1
                        // leaves its colours unchanged.
                        setToSaturation(if (item.isViewed(hideReadEnabled)) 0f else 1f)
                    }
                )
            )

            // Warning overlay over graphic content; tapping it reveals the image
            if (!item.isGraphicsEnabled(environment?.graphicsContentHelper)) {

                // The overlay is the same 71dp square as the image, so it covers it completely. A
                // tap records the reveal in graphicsContentHelper and also notifies actions.
                ConstraintLayout(
                    modifier = Modifier
                        .width(71.dp)
                        .height(71.dp)
                        .clickable(
                            onClick = {
                                environment?.graphicsContentHelper?.setContentEnable(item.id)
                                actions?.enableGraphics(item.id)
                            }
                        )
                ) {

                    // Three references, one for each overlay child, are needed so the children can
                    // be constrained to each other.
                    val (graphicImage, graphicTitle, graphicAction) = createRefs()

                    // Linking all four sides to the parent centres the warning icon in the
                    // overlay.
                    Image(
                        modifier = Modifier.constrainAs(graphicImage) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                        painter = painterResource(id = R.drawable.ic_graphic_content),
                        contentDescription = stringResource(id = R.string.warning_graphic_content)
                    )

                    Text(
                        modifier = Modifier.constrainAs(graphicTitle) {

                            // The title is chained between the icon's bottom and the action text's
                            // top.
                            top.linkTo(graphicImage.bottom)
                            bottom.linkTo(graphicAction.top)

                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                        text = stringResource(id = R.string.warning_graphic_content),
                        color = colorResource(R.color.universalWhite),
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_800))
                    )

                    Text(
                        modifier = Modifier.constrainAs(graphicAction) {

                            // The action text is linked only at its top, so it hangs directly
                            // below the title.
                            top.linkTo(graphicTitle.bottom)

                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                        text = stringResource(id = R.string.warning_graphic_action),
                        color = colorResource(R.color.universalWhite),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_680))
                    )
                }
            }
        }

        // The weighted title fills whatever width the image leaves. Setting minLines and maxLines
        // both to 3 gives every card the same height, and longer titles end in an ellipsis.
        Text(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .weight(1f),
            text = item.title,
            color = colorResource(
                if (item.isViewed(hideReadEnabled))
                    R.color.textColorViewed
                else
                    R.color.textColor
            ),
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            overflow = TextOverflow.Ellipsis,
            fontSize = 18.sp,
            minLines = 3,
            maxLines = 3,
        )
    }

}

/**
 * Previews a single card on its own in light and dark mode.
 */
@Composable
@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = true)
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true)
fun BreakingNewsPreview() {
    BreakingNewsItem(createTopEvent(), null, null)
}

/**
 * Builds a sample BREAKING_EVENT with placeholder text and both boolean flags false, and is shared
 * by both previews.
 */
fun createTopEvent(): TopEvent {
    return TopEvent(
        ItemType.BREAKING_EVENT,
        "",
        "title",
        "Description",
        "Location",
        "date",
        "",
        "",
        false,
        false
    )
}
