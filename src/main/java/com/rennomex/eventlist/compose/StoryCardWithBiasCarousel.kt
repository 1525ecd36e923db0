/*
 * Draws one story card: an optional top image, a label and location row, a swipeable pager of bias
 * entries, an optional bias bar, and a footer with the date, page dots and a menu icon. A single
 * pager state is shared by the page-change logger, the card click, the bias bar index and the
 * dots, so all of them follow whichever page is currently displayed. The viewed state comes from
 * the hide-viewed setting and is checked again in each part of the card to grey out text and
 * colors and to desaturate the image. Two previews render the card in light and dark mode.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration
import android.text.TextUtils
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

import com.rennomex.core.ui.compose.DotsIndicator
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.extensions.getDisplayedPage
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.eventlist.extensions.showMedia
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.StoryMedia
import com.rennomex.multiplatform.ui.domain.extensions.getPercentage
import com.rennomex.multiplatform.ui.domain.extensions.getPositionForBias
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType

import java.net.URLDecoder

import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.helper.ThumborHelper

@Composable
fun StoryCardWithBiasCarousel(
    item: Story,
    position: Int,
    environment: Environment?,
    actions: StoryActions?,
    logger: StoryLogger?,
    section: String,
    entryPoint: String
) {
    // True only when the user preference and the "filterViewed" feature flag are both on. With a
    // null environment, preferences or feature storage, the result is false.
    val hideViewed = environment?.preferences?.isHideReadStoriesEnabled == true &&
            environment?.featureStorage?.getFeature("filterViewed")?.enabled == true

    // Computed once per composition. It sets the pager's first page, and at the bias bar it
    // decides whether the bar is shown at all.
    val percent = item.getPercentage()
    val viewed = item.isViewed(hideViewed)

    // Each of the three color calls passes the viewed flag, the user's configured color and an
    // alternative chosen by the system theme. The hex fallbacks are used only when the environment
    // or its color preferences are null.
    val leftColor = biasBarColor(
        viewed,
        environment?.colorPreferences?.getLeftColor() ?: "#204986",
        if (isSystemInDarkTheme()) "#DADBD6" else "#A6A6A1"
    )

    val rightColor = biasBarColor(
        item.isViewed(hideViewed),
        environment?.colorPreferences?.getRightColor() ?: "#802727",
        if (isSystemInDarkTheme()) "#767774" else "#393938"
    )

    val selectedIndicator = biasBarColor(
        item.isViewed(hideViewed),
        environment?.colorPreferences?.getCenterColor(isSystemInDarkTheme()) ?: "#FFFFFF",
        if (isSystemInDarkTheme()) "#A6A6A1" else "#767774"
    )

    // The starting page is derived from the percentages. The page-count lambda reads
    // carouselBias.size whenever the pager asks, so an empty list gives a pager with zero pages.
    val state = rememberPagerState(item.getPositionForBias(percent)) {
        item.carouselBias.size
    }

    val horizontalPadding = 16.dp
    val carouselHorizontalPadding = 12.dp
    // Pixel width is the screen width minus 28dp converted to pixels, and the height is three
    // quarters of it. For example, a width of 1052 gives 789. These values only go into the image
    // sizing parameters, because the image on screen gets its height from a 16:9 aspect ratio.
    val imageWidth = ScreenHelper.getScreenWidthNoContext() - 28.dpToPx()
    val imageHeight = imageWidth * 3 / 4

    val shape = RoundedCornerShape(12.dp)

    // Keyed on the pager state, so collection restarts only when a new state object is remembered.
    // snapshotFlow emits only when the displayed page changes, so one log call is made for the
    // starting page and one for each later page change.
    LaunchedEffect(state) {
        snapshotFlow { state.getDisplayedPage() }
            .collect {
                // Swallows an out-of-range page index, for example after the list shrinks, and any
                // exception thrown by the logger. Without it, either would stop collection.
                runCatching {
                    val bias = item.carouselBias[it]
                    logger?.logBiasCarouselNavigate(
                        bias.sourceName, true, section, entryPoint
                    )
                }
            }
    }


    // The top padding is 16dp for the first card and 8dp for all others. The background and
    // clickable come after the padding, so the color and the touch area both cover only the inset
    // card.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(
                start = horizontalPadding,
                top = if (position != 0) 8.dp else horizontalPadding,
                end = horizontalPadding,
                bottom = 8.dp
            )
            .background(colorResource(R.color.cardBackgroundColor), shape)
            .clickable {
                // The displayed page is read when the click happens, so the sourceId sent is the
                // bias entry the user sees at that moment, not the starting page.
                actions?.selectStory(
                    StoryClickParameters(
                        section = section,
                        entryPoint = entryPoint,
                        eventId = item.id,
                        sourceId = state.getDisplayedPage().run {
                            item.carouselBias[this].sourceId
                        },
                        eventTitle = item.title,
                        type = "EvRoom",
                        properties = HashMap<String, Any>().apply {
                            // Carries the card's position in the feed with the selection.
                            put("FeedPosition", position)
                        }
                    )
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image block is composed only when imageUrl is non-null, and it draws content only
        // when showMedia() is true. Otherwise the Box stays empty.
        item.imageUrl?.let {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                if (it.showMedia()) {
                    // The stored URL is decoded as UTF-8, then the sizing parameters built from
                    // the target and original dimensions are appended, and then the literal
                    // quality parameter.
                    val imgUrl = "${URLDecoder.decode(it.imageUrl, "UTF-8")}${
                        ThumborHelper.bunnySizingParamsWithOriginalSize(
                            imageWidth,
                            imageHeight,
                            it.width,
                            it.height
                        )
                    }&quality=86"
                    // Blur is 10dp until graphics are enabled for this story. The clip after the
                    // blur keeps the blurred edges inside the rounded top corners. A saturation of
                    // 0 turns a viewed story's image grayscale.
                    AsyncImage(
                        model = imgUrl,
                        contentDescription = stringResource(R.string.story_image_description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16 / 9f)
                            .background(
                                colorResource(R.color.brandColor_66),
                                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                            )
                            .blur(radius = if (item.isGraphicsEnabled(environment?.graphicsContentHelper)) 0.dp else 10.dp)
                            .clip(shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply {
                            setToSaturation(if (item.isViewed(hideViewed)) 0f else 1f)
                        })
                    )

                    // Box stacks its children, so this overlay is drawn on top of the blurred
                    // image. It has a fixed 195dp height with 16dp bottom padding.
                    if (!item.isGraphicsEnabled(environment?.graphicsContentHelper)) {
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(195.dp)
                                .padding(bottom = 16.dp)
                                .clickable {
                                    // The helper is told first and then the action is called. The
                                    // blur and the overlay go away only after a recomposition sees
                                    // isGraphicsEnabled return true.
                                    environment?.graphicsContentHelper?.setContentEnable(item.id)
                                    actions?.enableGraphics(item.id)
                                }
                        ) {
                            // The logo is centered in the overlay. The title is chained between
                            // the logo and the subtitle, and the subtitle hangs below the title.
                            val (logo, text, subtitle) = createRefs()
                            Image(
                                painter = painterResource(R.drawable.ic_graphic_content),
                                contentDescription = stringResource(R.string.warning_graphic_content),
                                modifier = Modifier
                                    .constrainAs(logo) {
                                        top.linkTo(parent.top)
                                        bottom.linkTo(parent.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    }
                            )

                            Text(
                                text = stringResource(R.string.warning_graphic_content),
                                modifier = Modifier
                                    .constrainAs(text) {
                                        top.linkTo(logo.bottom)
                                        bottom.linkTo(subtitle.top)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    },
                                color = colorResource(R.color.universalWhite),
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_800))
                            )

                            Text(
                                text = stringResource(R.string.warning_graphic_action),
                                modifier = Modifier
                                    .constrainAs(subtitle) {
                                        top.linkTo(text.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    },
                                color = colorResource(R.color.universalWhite),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_680))
                            )
                        }
                    }
                }
            }
        }
        // Gives an 8dp gap above the label row when no image is drawn, and no gap when the image
        // sits at the card's top.
        Spacer(modifier = Modifier.height(if (item.imageUrl != null && item.imageUrl.showMedia()) 0.dp else 8.dp))

        // The row is 38dp high. The label sits at the start, and the location takes the remaining
        // weight and aligns its text to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .padding(start = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),

            ) {
            Text(
                text = item.cardLabel,
                style = TextStyle(
                    color = colorResource(if (item.isViewed(hideViewed)) R.color.textColorViewed else R.color.textColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(R.font.universal_sans_680))
                )
            )
            // TextUtils.isEmpty treats both null and "" as empty, so the Text never receives a
            // null value.
            Text(
                text = if (TextUtils.isEmpty(item.location)) {
                    ""
                } else {
                    item.location.toString()
                },
                modifier = Modifier.weight(1f).wrapContentWidth(Alignment.End),
                color = colorResource(if (item.isViewed(hideViewed)) R.color.textColorViewed else R.color.textColor),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480))
            )
        }

        // Providing null turns off the overscroll effect inside the pager only.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The content padding and the page spacing are both 12dp, so neighbouring pages peek
            // in at the edges. Swiping is turned off when there are zero or one entries.
            HorizontalPager(
                state = state,
                contentPadding = PaddingValues(
                    horizontal = carouselHorizontalPadding,
                    vertical = 4.dp
                ),
                pageSpacing = carouselHorizontalPadding,
                userScrollEnabled = item.carouselBias.size > 1
            ) {
                // Each page gets its own bias entry but shares the card's position, actions and
                // viewed flag.
                BiasCarouselItem(
                    biasBucket = item.carouselBias[it],
                    position = position,
                    actions = actions,
                    viewed = item.isViewed(hideViewed),
                    section = section,
                    entryPoint = entryPoint
                )
            }
        }

        // The bar is hidden when the percentage result is empty. Its index comes from the entry on
        // the displayed page, so the indicator moves as the pager is swiped. isFilter is true when
        // there are 3 or fewer entries.
        if (percent.isNotEmpty()) {
            BiasBarWithIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = carouselHorizontalPadding,
                        top = 10.dp,
                        end = carouselHorizontalPadding
                    ),
                percentage = percent,
                index = getSelection(item.carouselBias[state.getDisplayedPage()]),
                leftBias = leftColor,
                centerBias = selectedIndicator,
                rightBias = rightColor,
                isDark = item.isViewed(hideViewed),
                isFilter = item.carouselBias.size <= 3
            )
        }

        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = carouselHorizontalPadding,
                    top = 10.dp,
                    end = carouselHorizontalPadding,
                    bottom = 18.dp
                )
        ) {
            // The date fills the width up to the dots when they are present and up to the menu
            // otherwise. The dots are centered across the full width, so a long date does not
            // shift them.
            val (date, dots, menu) = createRefs()
            Text(
                text = item.date,
                modifier = Modifier
                    .constrainAs(date) {
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(if (item.carouselBias.size > 1) dots.start else menu.start)
                    },
                color = colorResource(if (item.isViewed(hideViewed)) R.color.textColorViewed else R.color.textColor),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480))
            )
            // This condition must match the one used for the date's end link. If they differed,
            // the date would be linked to a reference that was never constrained.
            if (item.carouselBias.size > 1) {
                DotsIndicator(
                    count = item.carouselBias.size,
                    selectedIndex = state.getDisplayedPage(),
                    selectedColor = colorResource(if (item.isViewed(hideViewed)) R.color.textColorViewed else R.color.selectedIndicatorColor),
                    unselectedColor = colorResource(R.color.dividerColor),
                    modifier = Modifier
                        .wrapContentWidth()
                        .constrainAs(dots) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
            }
            // The icon is fixed at 24dp and pinned to the end. It is tinted with the same viewed
            // or normal text color as the date.
            Image(
                painter = painterResource(R.drawable.ic_menu_dots),
                contentDescription = stringResource(R.string.story_menu_image), // Describe the image for accessibility
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(menu) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .clickable {
                        // The whole story is passed to the menu, not just its id.
                        actions?.showBottomMenuDialog(item)
                    },
                colorFilter = ColorFilter.tint(
                    colorResource(
                        if (item.isViewed(hideViewed)) R.color.textColorViewed else R.color.textColor
                    )
                )
            )
        }
    }
}

/**
 * Renders the same card once in light mode and once in dark mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun StoryWithBiasCarouselPreview() {
    // The default bias-carousel story gets a placeholder image with zero dimensions. With a null
    // environment the fallback colors apply, hideViewed is false, and logging and actions do
    // nothing.
    StoryCardWithBiasCarousel(
        item = getDefaultStory(ItemType.EVENT_BIAS_CAROUSEL).copy(
            imageUrl = StoryMedia(
                imageUrl = "",
                optInMedia = false,
                isPlaceholder = true,
                width = 0,
                height = 0
            )
        ),
        position = 0,
        environment = null,
        actions = null,
        logger = null,
        section = "",
        entryPoint = ""
    )
}
