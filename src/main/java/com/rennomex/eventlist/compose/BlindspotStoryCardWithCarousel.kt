/*
 * Renders one feed card for a blindspot story: an optional image with a graphic-content overlay, a
 * label row, a swipeable carousel of bias buckets, a bias bar and a footer with the date, page
 * dots and a menu button. One pagerState drives the carousel, the dots, the bias bar selection and
 * the source id sent when the card is tapped, so all four always refer to the same displayed
 * bucket. A LaunchedEffect watches that state and logs each page change. Viewed status (hideViewed
 * plus isViewed) greys out the image, bar colors and text throughout. getSelection maps a bucket
 * label to the index the bias bar highlights.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration
import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.compose.DotsIndicator
import com.rennomex.core.ui.extensions.getDisplayedPage
import com.rennomex.core.ui.graphics.drawable.getBackgroundColorResource
import com.rennomex.core.ui.graphics.drawable.getTextColor
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.eventlist.extensions.showMedia
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.multiplatform.ui.domain.extensions.getBlindspotSide
import com.rennomex.multiplatform.ui.domain.extensions.getBlindspotText
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.extensions.getPositionForBias
import com.rennomex.multiplatform.ui.domain.extensions.getPercentage
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.helper.ThumborHelper
import java.net.URLDecoder
import java.util.HashMap

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BlindspotStoryCardWithCarousel(
    item: Story,
    position: Int,
    environment: Environment?,
    actions: StoryActions?,
    section: String,
    entryPoint: String) {

    // Is true only when both the hide-read preference and the "filterViewed" feature are on; a
    // null environment, preferences or feature gives false, so nothing is treated as hidden.
    val hideViewed = (environment?.preferences?.isHideReadStoriesEnabled == true) && (environment?.featureStorage?.getFeature("filterViewed")?.enabled == true)
    val percent = item.getPercentage()
    // Each bar color passes the viewed flag, the user's preference color (falling back to a fixed
    // hex when environment or colorPreferences is null) and a theme-dependent grey to
    // biasBarColor; these three values are reused by the badge and the bias bar so they stay
    // consistent.
    val lineColorLeft = biasBarColor(
        item.isViewed(hideViewed),environment?.colorPreferences?.getLeftColor()?:"#204986",if (isSystemInDarkTheme()) "#DADBD6" else "#A6A6A1")
    val lineColorRight = biasBarColor(
        item.isViewed(hideViewed),environment?.colorPreferences?.getRightColor()?:"#802727",if (isSystemInDarkTheme()) "#767774" else "#393938")
    val lineColorCenter = biasBarColor(
        item.isViewed(hideViewed),environment?.colorPreferences?.getCenterColor(isSystemInDarkTheme())?:"#FFFFFF",if (isSystemInDarkTheme()) "#A6A6A1" else "#767774")

    // The carousel opens on the page that getPositionForBias picks from the story's percentages,
    // not on page 0.
    var startingPosition=item.getPositionForBias(percent)

    // pageCount is a lambda, so the pager reads carouselBias.size whenever it needs the count
    // rather than fixing it at creation.
    val pagerState = rememberPagerState(
        initialPage = startingPosition,
        pageCount = { item.carouselBias.size }
    )

    // Keyed on pagerState, so the collector starts once per state and is not restarted on every
    // recomposition.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when the displayed page value changes, so each swipe to a new
        // page logs one navigation event.
        snapshotFlow { pagerState.getDisplayedPage() }
            .collect { pageIndex ->
                runCatching {
                    // runCatching keeps an out-of-range index or a logger failure from ending the
                    // collection coroutine; such an event is simply skipped.
                    val bucket = item.carouselBias[pageIndex]
                    environment?.logger?.logBiasCarouselNavigate(bucket.sourceName, true, "Bias","Blindspot",)
                }
            }
    }

    // The image is requested at screen width minus 28dp (in pixels) with a 4:3 height; for a width
    // of 1000 the height is 1000 * 3 / 4 = 750.
    val carouselItwith = ScreenHelper.getScreenWidthNoContext() - 28.dpToPx()
    val carouselItHeight = carouselItwith * 3/4

    // Modifier order matters: padding comes first, so the rounded background and the click area
    // both sit inside the outer margin. The first card (position 0) gets 16dp on top, the others
    // 8dp.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = 16.dp,
            end = 16.dp,
            top = if (position == 0) 16.dp else 8.dp,
            bottom = 8.dp
        )
        .background(
            color = colorResource(R.color.cardBackgroundColor),
            shape = RoundedCornerShape(12.dp)
        )
        .clickable {
            // FeedPosition is the card's index in the feed and is sent with the click so tracking
            // knows where the tap came from.
            val metaData = HashMap<String,Int>()
            metaData["FeedPosition"]= position
            // The source id comes from the page displayed at tap time, so tapping after a swipe
            // opens the event for that bucket's source.
            actions?.selectStory(
                StoryClickParameters(
                    section = "Blindspot",
                    "Blindspot",
                    eventId = item.id,
                    item.carouselBias[pagerState.getDisplayedPage()].sourceId,
                    eventTitle = item.title,
                    type = "EvRoom",
                    properties = metaData)
            )
        },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top) {

        item.imageUrl?.let { media ->
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

                if (media.showMedia()) {
                    // Saturation 0 turns the image grayscale for viewed stories; 1 leaves colors
                    // unchanged.
                    var saturation = if (item.isViewed(hideViewed)) 0f else 1f
                    // Create ColorMatrix and apply grayscale
                    val colorMatrix = ColorMatrix()
                    colorMatrix.setToSaturation(saturation)

                    // The stored URL is decoded first, then the sizing parameters for the target
                    // box and the image's original size are appended, followed by a fixed quality
                    // of 86.
                    val url = URLDecoder.decode(media.imageUrl, "UTF-8") +
                            ThumborHelper.bunnySizingParamsWithOriginalSize(carouselItwith, carouselItHeight, media.width, media.height) +
                            "&quality=86"
                    // The brand-colored background is drawn before the blur and clip, so it shows
                    // while the image loads. The image is blurred by 10dp until graphics are
                    // enabled for this story.
                    AsyncImage(
                        model = url,
                        contentDescription = stringResource(R.string.story_image_description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .background(
                                color = colorResource(R.color.brandColor_66),
                                shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            )
                            .blur(if (item.isGraphicsEnabled(environment?.graphicsContentHelper)) 0.dp else 10.dp)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            ),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.colorMatrix(colorMatrix)
                    )
                    // The warning overlay is stacked over the blurred image in the same Box and
                    // appears only while graphics are disabled.
                    if (!item.isGraphicsEnabled(environment?.graphicsContentHelper)) {
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(195.dp)
                                .padding(bottom = 16.dp)
                                .clickable {
                                    // Tapping the overlay passes item.id to both the graphics
                                    // helper and the actions, so the story can be unblurred; with
                                    // a null environment or null actions these calls do nothing.
                                    environment?.graphicsContentHelper?.setContentEnable(item.id)
                                    actions?.enableGraphics(item.id)
                                }
                        ) {
                            // The three refs form a vertical chain: the icon is centred in the
                            // overlay, the title sits between the icon and the action text, and
                            // the action text hangs below the title.
                            val (imgWarning, txtGraphicContent, txtGraphicAction) = createRefs()
                            Image(
                                painter = painterResource(R.drawable.ic_graphic_content),
                                contentDescription = stringResource(R.string.warning_graphic_content),
                                modifier = Modifier.constrainAs(imgWarning) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                            )
                            Text(
                                text = stringResource(R.string.warning_graphic_content),
                                color = colorResource(id = R.color.universalWhite),
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                                modifier = Modifier.constrainAs(txtGraphicContent) {
                                    top.linkTo(imgWarning.bottom)
                                    bottom.linkTo(txtGraphicAction.top)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                            )
                            Text(
                                text = stringResource(R.string.warning_graphic_action),
                                color = colorResource(id = R.color.universalWhite),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                                modifier = Modifier.constrainAs(txtGraphicAction) {
                                    top.linkTo(txtGraphicContent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                            )
                        }
                    }
                }
            }
        }

        // When media is shown the image already fills the card top, so no gap is added; otherwise
        // 8dp keeps the label row off the rounded edge.
        Spacer(
            modifier = Modifier.height(
                if (item.imageUrl?.showMedia() == true) {
                    0.dp
                } else {
                    8.dp
                }
            )
        )

        // Blindspot label, side badge and location
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.blindspotText),
                color = colorResource(id = R.color.textColor),
                fontSize = 14.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(Font(R.font.universal_sans_680))
            )
            // The badge color is chosen from the same left, right and center colors as the bias
            // bar according to the blindspot side, so the badge matches the bar.
            Box(
                modifier = Modifier
                    .height(18.dp)
                    .padding(horizontal = 6.dp)
                    .background(
                        color = Color(getBackgroundColorResource(item.getBlindspotSide(), lineColorLeft, lineColorRight, lineColorCenter)),
                        shape = RoundedCornerShape(4.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item.getBlindspotText(),
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                    style = TextStyle(
                        color = Color(getTextColor(item.getBlindspotSide())),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_480))
                    )
                )
            }
            // The weighted spacer takes all free width, which pushes the location text to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            // A null or empty location shows as an empty string rather than "null".
            Text(
                text = if (!TextUtils.isEmpty(item.location)) item.location.toString() else "",
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                color = colorResource(id = if (item.isViewed(hideViewed)) R.color.textColorViewed else R.color.textColor),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480))
            )
        }

        // Providing null removes the overscroll effect for the pager inside this block.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // Swiping is disabled when there is only one bucket. Each page renders its bucket with
            // BiasCarouselItem and the same viewed flag as the card.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier,
                contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                pageSpacing = 12.dp,
                userScrollEnabled = item.carouselBias.size > 1
            ) { page ->
                BiasCarouselItem(item.carouselBias[page], position, actions, item.isViewed(hideViewed), section, entryPoint)
            }
        }

        // The bias bar is drawn only when there are percentages. The highlighted index follows the
        // displayed carousel page through getSelection, and the last argument is true when there
        // are three or fewer buckets.
        if (percent.isNotEmpty()) {
            BiasBarWithIndicator(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 10.dp, end = 12.dp),
                percent,
                getSelection(item.carouselBias[pagerState.getDisplayedPage()]),
                lineColorLeft,
                lineColorCenter,
                lineColorRight,
                item.isViewed(hideViewed),
                item.carouselBias.size <= 3
            )
        }

        //Footer
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 18.dp)) {

            // The footer puts the date on the left, the dots in the centre and the menu icon on
            // the right.
            val (tvStoryDateCarousel,indicator,moreImg) = createRefs()
            Text(text = item.date,
                color = colorResource(id = if (item.isViewed(hideViewed)) R.color.textColorViewed else R.color.textColor),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                modifier = Modifier.constrainAs(tvStoryDateCarousel) {
                    // fillToConstraints bounds the date by the indicator's start, so a long date
                    // is limited to that space instead of running under the dots.
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(indicator.start)
                })


            // Dots appear only when there is more than one page to swipe between, and the current
            // dot follows pagerState.
            if (item.carouselBias.size > 1) {
                DotsIndicator(
                    Modifier
                        .wrapContentWidth()
                        .constrainAs(indicator) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    item.carouselBias.size,
                    pagerState.getDisplayedPage(),
                    colorResource(id = if (item.isViewed(hideViewed)) R.color.textColorViewed else R.color.selectedIndicatorColor),
                    colorResource(id = R.color.dividerColor)
                )
            }else{
                // An empty Text still attaches the indicator ref, so the date's end constraint on
                // indicator.start resolves even when no dots are drawn.
                Text(
                    text = "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .constrainAs(indicator){
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        })
            }

            // The menu icon opens the bottom menu for this story, and its tint follows the viewed
            // state like the other footer text.
            Image(
                painter = painterResource(R.drawable.ic_menu_dots),
                contentDescription = stringResource(R.string.story_menu_image),
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(moreImg) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)

                    }
                    .clickable { actions?.showBottomMenuDialog(item) },
                colorFilter = ColorFilter.tint(
                    colorResource(id = if (item.isViewed(hideViewed)) R.color.textColorViewed else R.color.textColor)
                )
            )

        }
    }
}

/**
 * The previews render in light and dark mode with null environment and actions, so they show the
 * fallback colors and the clicks do nothing.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun BlindspotStoryCardWithCarouselPreview() {
    BlindspotStoryCardWithCarousel(
        item = getDefaultStory(ItemType.EVENT_BIAS_CAROUSEL),
        position = 0,
        environment = null,
        actions = null,
        section = "",
        entryPoint = ""
    )

}


/**
 * Maps a bucket label, compared in lower case, to the bias bar index: any right label gives 2,
 * "center" gives 1 and any left label gives 0. Any other label, for example "mixed", returns -1.
 */
fun getSelection(leanBiasBucket: BiasBucket): Int  {
    return when(leanBiasBucket.label.lowercase())
    {
        "far right",
        "right" ,
        "lean right",  -> 2
        "center" -> 1  //Index
        "far left",
        "left",
        "lean left"  -> { 0 }
        else -> { -1 }
    }
}
