/*
 * Builds fixed sample story and topic cards for Compose previews. story fills every field with
 * sample text, a 32/28/40 bias chart and two split headlines, and varies only the card type and
 * compact flag. topic wraps three such stories and passes its own compact flag down, so one call
 * gives a topic whose nested stories match its layout density. Callers such as the coverage badge
 * previews copy these cards and override single fields.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import com.rennomex.multiplatform.ui.domain.feed.FeedCtaV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.StorySplitHeadlineV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import kotlinx.collections.immutable.persistentListOf

/**
 * The fixed numbers below are sample values, so the magic-number check is suppressed for the
 * object.
 */
@Suppress("MagicNumber")
internal object FeedCardV1PreviewData {
    /**
     * Only id, cardType and compact depend on the arguments. Every call gets the same sourceCount
     * 123, the same bias chart 32/28/40 (summing to 100), and the same two split headlines tagged
     * "left" and "right".
     */
    fun story(
        cardType: StoryCardTypeV1,
        compact: Boolean = false,
    ): StoryCardV1 =
        StoryCardV1(
            id = "story-${cardType.apiValue}-${if (compact) "compact" else "standard"}",
            cardType = cardType,
            headline = "Eget ut Justo Tristique Fermentum orci Scelerisque Viverra Habitant",
            dek = "Tempor sit habitasse tincidunt purus turpis ullamcorper elementum viverra aliquam.",
            imageUrl = "https://example.com/story.jpg",
            biasCoverage = StoryBiasCoverageV1(iconType = "FAIR_COVERAGE", statement = "Balanced"),
            biasChart = StoryBiasChartV1(left = 32f, center = 28f, right = 40f),
            splitHeadlines = persistentListOf(
                StorySplitHeadlineV1(
                    "Coverage from the left",
                    "How one side is framing the story",
                    persistentListOf("left"),
                    "Example News",
                    null,
                ),
                StorySplitHeadlineV1(
                    "Coverage from the right",
                    "How the other side is framing the story",
                    persistentListOf("right"),
                    "Daily Example",
                    null,
                ),
            ),
            sourceCount = 123,
            timeAgoText = "2h ago",
            compact = compact,
        )

    /**
     * The stories come from story in headline, item, split order with the topic's compact flag.
     * The topic id is the fixed "topic-id" for every type and flag.
     */
    fun topic(
        cardType: TopicCardTypeV1,
        compact: Boolean = false,
    ): TopicCardV1 =
        TopicCardV1(
            id = "topic-id",
            cardType = cardType,
            title = "Trump Administration",
            description = "Summary of event triggering the news cycle",
            imageUrl = "https://example.com/topic.jpg",
            cta = FeedCtaV1(label = "Visit Topic"),
            youFollow = false,
            stories = persistentListOf(
                story(StoryCardTypeV1.HEADLINE, compact),
                story(StoryCardTypeV1.ITEM, compact),
                story(StoryCardTypeV1.SPLIT, compact),
            ),
            compact = compact,
        )
}
