/*
 * Renders a "Recommended" section: a header with an info icon, a dismissible tooltip banner that
 * may or may not be shown, a horizontally paged row of recommended source cards with a dots
 * indicator, and a thick divider at the end. Whether the tooltip shows is held in local Compose
 * state, seeded from app preferences under "tooltip_recommended" and changed by the info and close
 * icons, which also report each change to the environment. Each pager page is drawn by
 * SourceRecommendedCardCompose, which receives the logger, actions and environment passed in here.
 * Swiping and the indicator depend on how many sources the item carries.
 */
package com.rennomex.event.compose

import com.rennomex.multiplatform.ui.views.ItemType
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.event.R as AppResources
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.model.StoryRecomendedCoverageUiItem
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.utils.displayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment

/**
 * Every parameter except item defaults to null, so the preview can build it from an item alone;
 * with no environment the tooltip starts visible and icon clicks change only local state.
 */
@Composable
fun StoryRecommendedCompose(
    item: StoryRecomendedCoverageUiItem,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    actions: EventActions? = null
) {
    // remember has no keys and this is not rememberSaveable, so the preference is read only when
    // the composable enters composition; recompositions keep the local value instead of re-reading
    // it.
    var isTooltipVisible by remember {
        // If environment or its appPreferences is null, the elvis falls back to true, the same as
        // the getBoolean default, so a missing preference shows the tooltip.
        mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_recommended", true) ?: true)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = 20.dp)
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Recommended",
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                )
            )
            Image(
                painter = painterResource(AppResources.drawable.ic_info_small),
                contentDescription = "info icon",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // Tapping the info icon reopens the banner even after it was closed, and
                        // passes the same key read at startup with hasSeenTooltip set to true.
                        isTooltipVisible = true
                        environment?.hideOrShowTooltip(
                            key = "tooltip_recommended",
                            hasSeenTooltip = true
                        )
                    },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }

        if (isTooltipVisible) {
            // The first padding, applied before background, acts as an outer margin around the
            // rounded banner; the second, applied after it, insets the text and close icon inside
            // the colored area.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 8.dp)
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(size = 12.dp)
                    )
                    .padding(start = 16.dp, end = 12.dp, bottom = 12.dp, top = 12.dp)
            ) {
                // weight(1f) gives the text all the width the close icon leaves over, so long text
                // wraps instead of pushing the icon out of the row.
                Text(
                    buildAnnotatedString {
                        // The span end 12 is exclusive and equals the length of "Recommended:", so
                        // changing that prefix means changing the index too. The span sets only
                        // family and size, so the label's weight stays 480 from the TextStyle
                        // while it draws with the 680 font file.
                        append("Recommended: Browse a selection of related articles that are tailored to your reading habits.")
                        // Styles only the leading "Recommended:" label
                        addStyle(
                            SpanStyle(
                                fontFamily = FontFamily(
                                    Font(AppResources.font.universal_sans_680)
                                ),
                                fontSize = 14.sp,
                            ), 0, 12
                        )
                    },
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_480)),
                    ),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f)
                )
                Image(
                    painter = painterResource(AppResources.drawable.ic_close_small),
                    contentDescription = "image description",
                    modifier = Modifier.clickable {
                        // Closing hides the banner at once through local state; the environment
                        // call gets hasSeenTooltip false for the same key.
                        isTooltipVisible = false
                        environment?.hideOrShowTooltip(
                            key = "tooltip_recommended",
                            hasSeenTooltip = false
                        )
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(
                        MaterialTheme.colorScheme.onPrimaryContainer
                    )
                )
            }
        }
        // The page count lambda reads item.sources.size, so an empty list yields a pager with no
        // pages, as in the preview.
        val pagerState = rememberPagerState(pageCount = { item.sources.size })
        // userScrollEnabled is false with zero or one source, so a lone card can't be dragged.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier,
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 16.dp),
            pageSpacing = 4.dp,
            userScrollEnabled = item.sources.size > 1,
        ) { index ->
            SourceRecommendedCardCompose(
                recommendedSource = item.sources[index],
                logger = logger,
                eventActions = actions,
                environment = environment
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The indicator appears only with two or more sources, the same condition that enables
        // swiping above.
        if (item.sources.size > 1) {
            DotsIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                count = item.sources.size,
                selectedIndex = pagerState.displayedPage,
                selectedColor = MaterialTheme.colorScheme.onSurface,
                unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // An 8 dp divider in primaryContainer color, 25 dp below the cards or indicator, closes
        // the section.
        HorizontalDivider(
            modifier = Modifier.padding(top = 25.dp),
            thickness = 8.dp,
            color = MaterialTheme.colorScheme.primaryContainer
        )
    }
}

/**
 * The two annotations render light and dark previews; with an empty source list the pager has no
 * pages and the indicator is skipped, so only the header, the tooltip (visible because environment
 * is null) and the divider show.
 */
@Preview(uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
fun StoryRecommendedComposePreview() {
    GroundKmpAppTheme {
        StoryRecommendedCompose(
            item = StoryRecomendedCoverageUiItem(ItemType.RECOMENDED, "Article 1", emptyList()),
        )
    }
}
