package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_bias_blindspot_left_full
import obdebex.ground_multiplatform.generated.resources.ic_m_profile_chevron_right
import obdebex.ground_multiplatform.generated.resources.unified_feed_open_settings
import obdebex.ground_multiplatform.generated.resources.unified_feed_top_stories_button
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
private fun UnifiedFeedSectionCta(
    section: UnifiedFeedSection,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val topLabel = stringResource(Res.string.unified_feed_top_stories_button)
    // No label means the CTA emits nothing at all, not an empty button.
    val label = section.unifiedFeedCtaLabel(topLabel) ?: return
    TextButton(
        onClick = onClick,
        modifier =
            modifier.semantics {
                // Adds the section title to the spoken label so CTAs with the same text in
                // different sections can be told apart, e.g. "See all for Politics".
                contentDescription = "$label for ${section.title}"
            },
    ) {
        Text(
            text = label,
            style = MaterialTheme.groundTypography.bodyNormalBold,
        )
        Spacer(Modifier.width(4.dp))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}

// CTA label of a section; "top" sections use the given label instead. Null when the section has no non-blank CTA label.
fun UnifiedFeedSection.unifiedFeedCtaLabel(topSectionLabel: String): String? {
    // A blank or missing CTA label hides the CTA even for "top" sections, so the replacement label
    // only shows when the section has a usable label of its own.
    val label = cta?.label?.takeIf { !it.isBlank() } ?: return null
    return if (isSectionType("top")) topSectionLabel else label
}

private val HeaderHeight = 36.5.dp
private val IconSize = 24.0.dp

@Composable
private fun UnifiedFeedSectionHeader(
    section: UnifiedFeedSection,
    onSettingsClick: (() -> Unit)?,
    onHeaderClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val settingsDescription = stringResource(Res.string.unified_feed_open_settings)
    Column(
        modifier =
            modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight makes this group take all width left over after the 36 dp settings button, so
            // the button stays at the end.
            Row(
                modifier =
                    Modifier
                        .weight(1f)
                        .then(if (onHeaderClick != null) Modifier.clickable(onClick = onHeaderClick) else Modifier),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (section.isSectionType("blindspot")) {
                    Image(
                        painter = painterResource(Res.drawable.ic_bias_blindspot_left_full),
                        contentDescription = null,
                        modifier = Modifier.size(HeaderHeight, IconSize),
                        colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_titles_titles_normal),
                    )
                }
                Text(
                    text = section.title,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.groundColors.typography_titles_titles_normal,
                    style = MaterialTheme.groundTypography.sectionTitleLg,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The chevron follows the same condition as the clickable modifier, so it only
                // appears when the header responds to taps.
                if (onHeaderClick != null) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_m_profile_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.groundColors.typography_titles_titles_normal,
                    )
                }
            }
            if (onSettingsClick != null) {
                IconButton(
                    onClick = onSettingsClick,
                    modifier =
                        Modifier
                            .size(36.dp)
                            .semantics { contentDescription = settingsDescription },
                ) {
                    // No description here; the button's semantics already supply the settings
                    // label.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = null,
                    )
                }
            }
        }
        if (!section.description.isBlank()) {
            Text(
                text = section.description,
                color = MaterialTheme.groundColors.typography_normal_text_normal_low,
                style = MaterialTheme.groundTypography.bodyNormal,
            )
        }
    }
}

fun unifiedFeedCardPadding(
    card: FeedCardV1,
    previousCard: FeedCardV1? = null,
    trailingPadding: Dp = 20.dp,
): PaddingValues {
    val isTrendingCard =
        card is TopicCardV1 &&
            card.cardType == TopicCardTypeV1.TRENDING
    if (!isTrendingCard) {
        return PaddingValues(horizontal = 16.dp)
    }

    // A trending card counts as first when there is no previous card (null, the default) or the
    // previous one isn't trending. Example: for the sequence other, trending, trending, the cards
    // get top padding 0, 20 and 0 dp.
    val isFirstTrendingCard =
        previousCard !is TopicCardV1 ||
            previousCard.cardType != TopicCardTypeV1.TRENDING
    // End padding is left at 0 dp here, while non-trending cards get 16 dp on both sides.
    return PaddingValues(
        start = 16.dp,
        top = if (isFirstTrendingCard) 20.dp else 0.dp,
        bottom = trailingPadding,
    )
}
