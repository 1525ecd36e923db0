/*
 * Renders a "Recommended" block made of a header row with an info icon, an optional dismissible
 * tooltip, a horizontal pager of source cards, a dots indicator and a thick divider. Whether the
 * tooltip shows is held in remembered local state, seeded from the environment's preferences under
 * the key "tooltip_recommended". The info and close icons change that state and also pass the new
 * value to the environment through hideOrShowTooltip with the same key. The pager's page count,
 * its swipe enablement and the indicator all depend on the size of item.sources. Each page passes
 * its source and every callback to SourceRecommendedCardCompose.
 */
package com.rennomex.multiplatform.ui.compose.story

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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.displayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.StoryRecomendedCoverageUiItem

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_info_small
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

/**
 * The callbacks, logger and environment are handed unchanged to each page's card; this function
 * calls none of the callbacks itself.
 */
@Composable
fun StoryRecommendedCompose(
    item: StoryRecomendedCoverageUiItem,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    onAction: ((SourceAction) -> Unit)? = null,
    onSourceOpen: ((Source, Map<String, Any>) -> Unit)? = null,
    onSubscriptionRequired: ((SubscriptionRequiredSource) -> Unit)? = null,
    onUpgradeRequired: ((SubscriptionRequiredSource) -> Unit)? = null
) {
    // The preference is read only when this state is first remembered, so a later change to the
    // stored value does not reach an already composed block. If the environment or its preferences
    // are null, or the key is absent, the value is true and the tooltip shows.
    var isTooltipVisible by remember {
        mutableStateOf(
            environment?.appPreferences?.getBoolean("tooltip_recommended", true) ?: true
        )
    }

    Column(
        modifier = Modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header row is centered, with 10.dp between the title and the info icon.
        Row(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Recommended",
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne_kraftig)
                    )
                )
            )

            Image(
                painter = painterResource(Res.drawable.ic_m_info_small),
                contentDescription = "info icon",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // Local state is set first so the tooltip appears at once, whatever the
                        // environment call then does with the key and true.
                        isTooltipVisible = true
                        environment?.hideOrShowTooltip("tooltip_recommended", true)
                    })
        }
        // The tooltip is composed only while the state is true; otherwise the pager follows the
        // header directly.
        if (isTooltipVisible) {
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        RoundedCornerShape(12.dp)
                    )
                    .padding(start = 16.dp, end = 12.dp, top = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top
            ) {
                // The trailing space in the prefix separates it from the suffix in the joined
                // text.
                val prefix = "Recommended: "
                val suffix = "Browse a selection of related articles that are tailored to your reading habits."
                // The span covers only the first 12 characters: "Recommended: " has length 13 and
                // trimEnd drops one. The span changes the font family, while the weight and color
                // from the Text's base style still apply to it.
                val annotatedString = buildAnnotatedString {
                    append(prefix + suffix)

                    // Стиль для префикса "Recommended:" (без пробела)
                    addStyle(
                        style = SpanStyle(
                            fontSize = 14.sp,
                            fontFamily = FontFamily(
                                Font(Res.font.sohne_kraftig)
                            ),
                        ),
                        start = 0,
                        end = prefix.trimEnd().length
                    )
                }
                // weight(1f) lets the text take the width left in the row, which keeps the close
                // icon at the end and makes long text wrap instead of pushing the icon out.
                Text(
                    text = annotatedString,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(
                            Font(resource = Res.font.sohne_buch)
                        )
                    ),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f)
                )

                Image(
                    painter = painterResource(Res.drawable.ic_m_close_small),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer),
                    modifier = Modifier.clickable {
                        // Mirrors the info icon's handler with false, so the tooltip is removed
                        // from composition immediately.
                        isTooltipVisible = false
                        environment?.hideOrShowTooltip("tooltip_recommended", false)
                    })

            }
        }

        // pageCount is a lambda, so the pager reads the current item.sources size rather than a
        // value fixed when the state was created. With an empty list there are no pages and no
        // cards.
        val pagerState = rememberPagerState(pageCount = { item.sources.size })
        // Swiping is enabled only when there are at least two sources. With a single source the
        // page stays fixed.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier,
            contentPadding = PaddingValues(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp,
                bottom = 0.dp
            ),
            pageSpacing = 4.dp,
            userScrollEnabled = item.sources.size > 1
        ) { page ->
            SourceRecommendedCardCompose(
                item.sources[page],
                logger,
                environment,
                onAction,
                onSourceOpen,
                onSubscriptionRequired,
                onUpgradeRequired
            )
        }

        // This gap is always added, even when no indicator follows it.
        Spacer(Modifier.height(12.dp))
        // Uses the same more-than-one threshold as swiping, so dots appear exactly when the pager
        // can be swiped.
        if (item.sources.size > 1) {
            DotsIndicator(
                Modifier.align(Alignment.CenterHorizontally),
                item.sources.size,
                pagerState.displayedPage,
                MaterialTheme.colorScheme.onSurface,
                MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // The 8.dp divider in the container color closes the block, with 25.dp above it.
        HorizontalDivider(
            modifier = Modifier.padding(top = 25.dp),
            thickness = 8.dp,
            color = MaterialTheme.colorScheme.primaryContainer
        )
    }
}
