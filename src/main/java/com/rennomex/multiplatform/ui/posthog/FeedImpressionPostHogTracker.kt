/*
 * Reports feed card and briefing widget impressions through the logger's PostHog tracking calls,
 * at most once per distinct placement. trackCard and trackWidget each build a string key and
 * record it in seenCardKeys. If the key was already recorded, they return before sending anything,
 * so repeats during this tracker's lifetime are dropped. For a new key they read the current time,
 * derive card fields by subtype and pass a FeedImpressionPostHogProperties, with a fresh id from
 * createImpressionId, to the logger. The set is never cleared, so only a new tracker instance
 * reports the same placements again.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.generateUUID
import com.rennomex.multiplatform.repository.getSystemTimeInMillis
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import kotlin.time.Instant

/**
 * Tracks feed card/widget impressions to PostHog, deduped by impression key for the lifetime of this tracker.
 */
class FeedImpressionPostHogTracker(
    private val logger: MultiplatformLogger,
) {
    /**
     * Keys already reported by either method. Card keys start with "card:" and widget keys with
     * "widget:", so the two kinds never collide; entries are only ever added.
     */
    private val seenCardKeys = mutableSetOf<String>()

    /**
     * Builds "<entityId>;<ISO-8601 instant>;<uuid>". For example, id "c9" at 0 ms gives
     * "c9;1970-01-01T00:00:00Z;" followed by a random UUID, so two impressions of one entity in
     * the same millisecond still get distinct ids.
     */
    private fun createImpressionId(
        entityId: String,
        viewedTimestamp: Long,
    ): String {
        val instant = Instant.fromEpochMilliseconds(viewedTimestamp)
        val uuid = generateUUID()
        return "$entityId;$instant;$uuid"
    }

    /**
     * Track a feed card impression to PostHog. Dedupes by (surface, source, section.id, card.id, feedRank, sectionFeedRank).
     *
     * @param surface PostHog surface (e.g. [com.rennomex.multiplatform.ui.posthog.FeedPostHogSurface.TOP]).
     * @param source PostHog source ([com.rennomex.multiplatform.ui.posthog.FeedPostHogSource.BRIEFING] or [com.rennomex.multiplatform.ui.posthog.FeedPostHogSource.DEEP_LINK]).
     */
    fun trackCard(
        card: FeedCardV1,
        section: UnifiedFeedSection,
        feedRank: Int,
        sectionFeedRank: Int,
        surface: String,
        source: String,
    ) {
        // Every placement detail is part of the key, so the same card at another rank, section,
        // surface or source counts as a new impression. For example, surface "top", source
        // "briefing", section "s1", card "c9" and ranks 3 and 1 give
        // "card:top:briefing:s1:c9:3:1".
        val key = "card:$surface:$source:${section.id}:${card.id}:$feedRank:$sectionFeedRank"
        // add returns false for a key already present, which ends the call before the time is read
        // or an event is sent.
        if (!seenCardKeys.add(key)) return

        // One timestamp feeds both viewedTimestamp and the impression id, so the two always agree.
        val viewedTs = getSystemTimeInMillis()
        // These when expressions have no else branch and cover exactly StoryCardV1 and
        // TopicCardV1; a new FeedCardV1 subtype must be added to all three.
        val hasImage =
            when (card) {
                is StoryCardV1 -> !card.imageUrl.isNullOrBlank()
                is TopicCardV1 -> !card.imageUrl.isNullOrBlank()
            }

        // A story reports its headline and a topic its title; a null name is sent as an empty
        // title.
        val articleOrTopicName =
            when (card) {
                is StoryCardV1 -> card.headline
                is TopicCardV1 -> card.title
            }

        val articleOrTopicType =
            when (card) {
                is StoryCardV1 -> "story"
                is TopicCardV1 -> "topic"
            }

        // id carries the card id, not a kind; the kind goes in type.
        logger.trackFeedCardImpressionPostHog(
            properties =
                FeedImpressionPostHogProperties(
                    feedId = "briefing",
                    feedRank = feedRank,
                    sectionFeedRank = sectionFeedRank,
                    hasImage = hasImage,
                    id = card.id,
                    impressionActionId = createImpressionId(card.id, viewedTimestamp = viewedTs),
                    section = section.title,
                    tab = "Briefing",
                    title = articleOrTopicName.orEmpty(),
                    type = articleOrTopicType,
                    viewedTimestamp = viewedTs,
                    surface = surface,
                    source = source,
                ),
        )
    }

    /**
     * Reports a briefing widget once per widget id. It sends rank 0, no image, type and widgetType
     * "digest", the widget title as both section and title, and no surface or source.
     */
    fun trackWidget(widget: Last24Widget) {
        val key = "widget:${widget.id}"
        if (!seenCardKeys.add(key)) return

        val viewedTs = getSystemTimeInMillis()
        logger.trackFeedWidgetImpressionPostHog(
            properties =
                FeedImpressionPostHogProperties(
                    feedId = "briefing",
                    feedRank = 0,
                    sectionFeedRank = 0,
                    hasImage = false,
                    id = widget.id,
                    impressionActionId = createImpressionId(widget.id, viewedTimestamp = viewedTs),
                    section = widget.title,
                    tab = "Briefing",
                    title = widget.title,
                    type = "digest",
                    viewedTimestamp = viewedTs,
                    widgetType = "digest",
                ),
        )
    }
}
