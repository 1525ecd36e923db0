/*
 * Draws one feed card for a story: an optional header image with a graphic-content cover, a label
 * and location row, a horizontal pager of `carouselBias` entries, a coverage bar split into left,
 * center and right shares, and a footer with the date, page dots and a menu icon. A single
 * `pagerState` ties the parts together. It drives the pager and the dots, picks which entry's
 * `sourceId` goes out when the card is tapped, and feeds a `snapshotFlow` that logs each page the
 * user lands on. Every visual state that depends on reading flows from one
 * `isViewed(isHideReadLeft)` check, which switches text colours, image saturation and bar colours
 * together.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.text.TextUtils
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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
import com.rennomex.core.ui.graphics.drawable.getMindPercent
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.eventlist.extensions.showMedia
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.StoryMedia
import com.rennomex.multiplatform.ui.domain.extensions.getSimplifiedPercentage
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.helper.ThumborHelper
import java.net.URLDecoder
import kotlin.math.roundToInt

/**
 * `index` is the card's position in the feed. It sets the larger top padding for the first card,
 * fills the `FeedPosition` tap property and becomes each carousel item's `position`.
 * `environment`, `actions` and `logger` may all be null; each use goes through a safe call or an
 * Elvis fallback, so a null simply skips that behaviour.
 */
@Composable
fun StoryCardWithLocationCarousel(
    item: Story,
    index: Int,
    environment: Environment?,
    actions: StoryActions?,
    logger: StoryLogger?,
    section: String,
    entryPoint: String,
) {
    // True only when the user preference and the `filterViewed` feature are both enabled; a null
    // environment, preferences or feature storage makes it false. The same flag is passed to every
    // `isViewed` call below, so the whole card agrees on whether it counts as read.
    val isHideReadLeft =
        environment?.preferences?.isHideReadStoriesEnabled == true && environment.featureStorage?.getFeature("filterViewed")?.enabled == true
    // Computed once per composition. The coverage row below reads its three shares and is skipped
    // entirely when this is empty.
    val percentage = item.getSimplifiedPercentage()
    // Each of the three bias colours is built the same way: the read state, the colour preference
    // (or a fixed hex fallback when the environment gives none) and a second hex chosen by the
    // system dark theme. The results only reach `getBackgroundColorResource` in the coverage bar.
    val leftColorValue = biasBarColor(
        item.isViewed(isHideReadLeft),
        environment?.colorPreferences?.getLeftColor() ?: "#204986",
        if (isSystemInDarkTheme()) "#DADBD6" else "#A6A6A1"
    )
    // `rigthColorValue` keeps its name as written; it is the right-hand counterpart of the left
    // colour above.
    val rigthColorValue = biasBarColor(
        item.isViewed(isHideReadLeft),
        environment?.colorPreferences?.getRightColor() ?: "#802727",
        if (isSystemInDarkTheme()) "#767774" else "#393938"
    )
    // Unlike the left and right colours, the center preference itself takes the dark-theme flag as
    // an argument.
    val centerColorValue = biasBarColor(
        item.isViewed(isHideReadLeft),
        environment?.colorPreferences?.getCenterColor(isSystemInDarkTheme()) ?: "#FFFFFF",
        if (isSystemInDarkTheme()) "#A6A6A1" else "#767774"
    )
    // The page count is supplied as a lambda, so the pager reads `carouselBias.size` when it needs
    // it. A story with one entry gives a single page, and the pager below then disables swiping.
    val pagerState = rememberPagerState(pageCount = {
        item.carouselBias.size
    })
    // Padding sits outside the background, so the rounded card is inset 16dp on both sides. Cards
    // are 8dp apart vertically, while the first card gets 16dp at the top.
    val modifierColumn =
        Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = if (index == 0) 16.dp else 8.dp,
                end = 16.dp,
                bottom = 8.dp
            )
            .background(colorResource(id = com.rennomex.eventlist.R.color.cardBackgroundColor), RoundedCornerShape(12.dp))
            .clickable {
                // The feed position goes into a mutable map typed `Any`, so extra properties of
                // other types could sit beside it.
                val map = hashMapOf<String, Any>("FeedPosition" to index)
                // The `sourceId` comes from whichever carousel entry is on screen at tap time. The
                // lookup `carouselBias[getDisplayedPage()]` therefore needs the displayed page to
                // be a valid index into the list.
                actions?.selectStory(
                    StoryClickParameters(
                        section = section,
                        entryPoint = entryPoint,
                        type = "EvRoom",
                        eventId = item.id,
                        sourceId = item.carouselBias[pagerState.getDisplayedPage()].sourceId,
                        eventTitle = item.title,
                        properties = map

                    )
                )
            }
    // This is the width used only to size the image request: screen width minus 28dp converted to
    // pixels.
    val screenWidth = ScreenHelper.getScreenWidthNoContext() - dpToPx(28)
    // The request height is three quarters of that width, using whole-number maths. For example, a
    // width of 996 gives 996 × 3 = 2988, and 2988 / 4 = 747. The on-screen box is 16:9 and
    // cropped, so only the request uses this 4:3 size.
    val imageHeight = screenWidth.times(3).div(4)
    // Keyed on `pagerState`, so the collector starts once and is restarted only if a different
    // pager state is remembered, not on every recomposition.
    LaunchedEffect(pagerState) {
        // `snapshotFlow` emits the current displayed page first and then each change. The page
        // shown on first composition is logged as well as the pages reached by swiping, and every
        // event is sent with `manual = true`.
        snapshotFlow { pagerState.getDisplayedPage() }
            .collect { page ->
                runCatching {
                    // `runCatching` drops any exception thrown here, including an index outside
                    // `carouselBias`, so a failed log never ends the collection.
                    logger?.logBiasCarouselNavigate(
                        sourceName = item.carouselBias[page].sourceName,
                        manual = true,
                        type = section,
                        style = entryPoint
                    )
                }
            }
    }
    // Children stack top to bottom in a fixed order: image, spacer, label row, pager, coverage
    // bar, footer.
    Column(
        modifier = modifierColumn,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // With a null `imageUrl` the whole image box is skipped, and the spacer below then adds
        // 8dp.
        val imageUrlSrc = item.imageUrl
        if (imageUrlSrc != null) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Only when `showMedia()` is true is an image requested; otherwise the box is
                // composed with no content.
                if (imageUrlSrc.showMedia()) {
                    // The stored URL is URL-decoded first. Sizing parameters built from the target
                    // size and the media's original `width` and `height` are then appended,
                    // followed by a fixed `&quality=86`. This string-append only forms a valid
                    // query if the sizing helper's output starts the query part.
                    val src =
                        URLDecoder.decode(imageUrlSrc.imageUrl, "UTF-8") + ThumborHelper.bunnySizingParamsWithOriginalSize(
                            screenWidth,
                            imageHeight,
                            imageUrlSrc.width,
                            imageUrlSrc.height
                        ) + "&quality=86"
                    // Modifier order matters here. The brand-colour background with top-rounded
                    // corners shows while the image loads, the blur is applied next, and the final
                    // clip rounds the top corners of the drawn image.
                    AsyncImage(
                        model = src,
                        contentDescription = stringResource(R.string.story_image_description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .background(
                                colorResource(id = R.color.brandColor_66),
                                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                            )
                            .blur(if (item.isGraphicsEnabled(environment?.graphicsContentHelper)) 0.dp else 10.dp)
                            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                        contentScale = ContentScale.Crop,
                        colorFilter = androidx.compose.ui.graphics.ColorFilter.colorMatrix(
                            ColorMatrix().apply {
                                // A saturation of 0 draws a read story's image in greyscale, while
                                // 1 leaves the colours unchanged.
                                setToSaturation(if (item.isViewed(isHideReadLeft)) 0f else 1f)
                            }
                        )

                    )
                    // This is the same check that sets the 10dp blur. While graphics are off, the
                    // image is blurred and this cover is drawn over it in the same `Box`.
                    if (!item.isGraphicsEnabled(environment?.graphicsContentHelper)) {
                        // The cover is 195dp tall with 16dp bottom padding. Tapping anywhere on it
                        // reveals the image.
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(195.dp)
                                .padding(bottom = 16.dp)
                                .clickable {
                                    // The helper and the callback are told in that order; both
                                    // calls are skipped if their receiver is null.
                                    environment?.graphicsContentHelper?.setContentEnable(item.id)
                                    actions?.enableGraphics(item.id)
                                }
                        ) {
                            // Three references chain the icon, heading and action text vertically,
                            // each centred horizontally.
                            val (img, title, action) = createRefs()

                            // Centred on all four sides of the parent, so the heading and action
                            // text are placed relative to this icon.
                            Image(
                                modifier = Modifier.constrainAs(img) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                                painter = painterResource(id = R.drawable.ic_graphic_content),
                                contentDescription = stringResource(id = R.string.warning_graphic_content)
                            )


                            Text(
                                modifier = Modifier.constrainAs(title) {
                                    // Placed between the icon's bottom and the action text's top,
                                    // so its position depends on both neighbours.
                                    top.linkTo(img.bottom)
                                    bottom.linkTo(action.top)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },

                                text = stringResource(id = R.string.warning_graphic_content),
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                                color = colorResource(id = R.color.universalWhite),

                                )

                            Text(
                                modifier = Modifier.constrainAs(action) {
                                    top.linkTo(title.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                                text = stringResource(id = R.string.warning_graphic_action),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                                color = colorResource(id = R.color.universalWhite),

                                )

                        }
                    }
                }
            }

        }
        // No gap when an image is drawn, because the image box already sits directly above. An 8dp
        // gap appears otherwise, including when `imageUrl` is null.
        Spacer(modifier = Modifier.height((if (imageUrlSrc?.showMedia() == true) 0 else 8).dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .padding(start = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
        ) {
            // The label and the location both switch to the viewed text colour when the story
            // counts as read.
            Text(
                text = item.cardLabel,
                style = TextStyle(
                    color = colorResource(
                        id = if (item.isViewed(isHideReadLeft)) R.color.textColorViewed else R.color.textColor
                    ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(R.font.universal_sans_680))
                )
            )
            // Weight 1 lets the location take the remaining width, and
            // `wrapContentWidth(Alignment.End)` pushes its text to the right edge. A null or empty
            // location shows as an empty string.
            Text(
                modifier = Modifier
                    .weight(weight = 1f)
                    .wrapContentWidth(Alignment.End),
                color = colorResource(
                    id = if (item.isViewed(isHideReadLeft)) R.color.textColorViewed else R.color.textColor
                ),
                text = if (TextUtils.isEmpty(item.location)) "" else item.location.toString(),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480))
            )
        }

        // Providing null for the overscroll configuration turns off the overscroll effect for this
        // pager only.
        CompositionLocalProvider(
            LocalOverscrollConfiguration provides null,
        ) {
            // Swiping is enabled only with more than one entry. Each page receives the feed
            // `index` as `position`, not the page number, together with the shared read state.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier,
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 4.dp, bottom = 4.dp),
                pageSpacing = 12.dp,
                userScrollEnabled = item.carouselBias.size > 1
            ) { page ->
                BiasCarouselItem(
                    biasBucket = item.carouselBias[page],
                    position = index,
                    actions, item.isViewed(isHideReadLeft),
                    section,
                    entryPoint
                )

            }
        }
        // The coverage bar appears only when `percentage` is not empty, and then it shows only the
        // shares that are above zero. A share of exactly 0 leaves no segment at all.
        if (percentage.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 10.dp, end = 12.dp),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                // Each segment's width is a `Row` weight taken from `getMindPercent` of its share,
                // so the segments split the row between themselves. The label is the rounded
                // share; for example, 42.6 becomes "43".
                if (percentage.leftPercentage > 0) {
                    // Left and right labels use white text, and center labels use black. All three
                    // switch to `textColorInverted` when the story counts as read.
                    Text(
                        text = stringResource(R.string.l_coverage, percentage.leftPercentage.roundToInt().toString()),
                        modifier = Modifier.weight(getMindPercent(percentage.leftPercentage))
                            .height(18.dp)
                            .background(
                                Color(
                                    getBackgroundColorResource(
                                        "left",
                                        leftColorValue,
                                        rigthColorValue,
                                        centerColorValue
                                    )
                                )
                            )
                            .wrapContentHeight(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(
                                id = if (item.isViewed(isHideReadLeft)) R.color.textColorInverted else R.color.universalWhite
                            ),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(R.font.universal_sans_680))
                        )
                    )
                }
                // The center segment is built like the left one, with a "center" colour key and
                // black text.
                if (percentage.centerPercentage > 0) {
                    Text(
                        text = stringResource(R.string.c_coverage, percentage.centerPercentage.roundToInt().toString()),
                        modifier = Modifier.weight(getMindPercent(percentage.centerPercentage))
                            .height(18.dp)
                            .background(
                                Color(
                                    getBackgroundColorResource(
                                        "center",
                                        leftColorValue,
                                        rigthColorValue,
                                        centerColorValue
                                    )
                                )
                            )
                            .wrapContentHeight(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(
                                id = if (item.isViewed(isHideReadLeft)) R.color.textColorInverted else R.color.universalBlack
                            ),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(R.font.universal_sans_680))
                        )
                    )
                }
                // The right segment uses `rigthPercentage` and the "right" colour key, with white
                // text like the left segment.
                if (percentage.rigthPercentage > 0) {
                    Text(
                        text = stringResource(R.string.r_coverage, percentage.rigthPercentage.roundToInt().toString()),
                        modifier = Modifier.weight(getMindPercent(percentage.rigthPercentage))
                            .height(18.dp)
                            .background(
                                Color(
                                    getBackgroundColorResource(
                                        "right",
                                        leftColorValue,
                                        rigthColorValue,
                                        centerColorValue
                                    )
                                )
                            )
                            .wrapContentHeight(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(
                                id = if (item.isViewed(isHideReadLeft)) R.color.textColorInverted else R.color.universalWhite
                            ),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(R.font.universal_sans_680))
                        )
                    )
                }
            }
        }
        // The footer is laid out with constraints so the date can fill the space left beside the
        // dots or the menu icon.
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 18.dp)
                .fillMaxWidth()
        ) {
            // `dots` is always created, but it is only attached to a composable when there is more
            // than one carousel entry.
            val (date, dots, menu) = createRefs()

            // `fillToConstraints` limits the date's width to the space between the parent start
            // and its end anchor, so long text cannot overlap the dots or the menu.
            Text(
                text = item.date,
                modifier = Modifier.constrainAs(date) {
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // This must match the condition that composes `DotsIndicator`, so the date
                    // never links to a reference that has no composable.
                    end.linkTo(if (item.carouselBias.size > 1) dots.start else menu.start)
                },
                color = colorResource(
                    id = if (item.isViewed(isHideReadLeft)) R.color.textColorViewed else R.color.textColor
                ),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480))
            )

            // With a single carousel entry the dots are not composed. The date's end constraint
            // then links to the menu icon instead.
            if (item.carouselBias.size > 1) {
                DotsIndicator(
                    modifier = Modifier
                        .wrapContentWidth()
                        .constrainAs(dots) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    count = item.carouselBias.size,
                    selectedIndex = pagerState.getDisplayedPage(),
                    selectedColor = colorResource(
                        id = if (item.isViewed(isHideReadLeft)) R.color.textColorViewed else R.color.selectedIndicatorColor
                    ),
                    unselectedColor = colorResource(id = R.color.dividerColor)
                )
            }

            // The menu icon is pinned to the end and centred vertically, and its tint follows the
            // same read state as the text.
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(menu) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .clickable {
                        // The whole `Story` is passed, not just its id.
                        actions?.showBottomMenuDialog(item)
                    },
                painter = painterResource(id = R.drawable.ic_menu_dots),
                contentDescription = stringResource(id = R.string.story_menu_image),
                colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(colorResource(id = if (item.isViewed(isHideReadLeft)) R.color.textColorViewed else R.color.textColor))
            )
        }
    }
}

/**
 * Two previews draw the same card in light and dark system modes.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun StoryWithLocationCarouselPreview() {

    // The default location-carousel story gets a placeholder `StoryMedia`, and the environment,
    // actions and logger are null. Every Elvis fallback colour is therefore used, and taps and
    // page logging do nothing.
    StoryCardWithLocationCarousel(
        getDefaultStory(ItemType.EVENT_LOCATION_CAROUSEL).copy(
            imageUrl = StoryMedia(
                imageUrl = "",
                optInMedia = false,
                isPlaceholder = true,
                width = 0,
                height = 0
            )
        ),
        0,
        null,
        null,
        section = "",
        entryPoint = "",
        logger = null,
    )
}
