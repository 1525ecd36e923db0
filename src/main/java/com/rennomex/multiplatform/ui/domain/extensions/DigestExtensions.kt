/*
 * Converts digest DTOs from the repository into the immutable briefing and widget models the UI
 * shows, and formats relative "time ago" labels. toLast24Briefing and toLast24Widget both map
 * stories field by field. They turn blank optional strings into null and round fractional read
 * times and counts to whole numbers. Both use toLast24Audio, so audio appears only when the DTO
 * reports it playable. The briefing's updatedAt string goes through last24TimeDiffFromNow, which
 * measures against the system clock and leaves the wording to last24TimeDiff and timeAgo.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dto.DigestAudioDTO
import com.rennomex.multiplatform.repository.dto.DigestDTO
import com.rennomex.multiplatform.repository.dto.DigestRelatedStoriesDTO
import com.rennomex.multiplatform.repository.dto.DigestWidgetDTO
import com.rennomex.multiplatform.ui.domain.briefing.Last24Audio
import com.rennomex.multiplatform.ui.domain.briefing.Last24Briefing
import com.rennomex.multiplatform.ui.domain.briefing.Last24Paragraph
import com.rennomex.multiplatform.ui.domain.briefing.Last24RelatedStoryGroup
import com.rennomex.multiplatform.ui.domain.briefing.Last24RelatedStorySection
import com.rennomex.multiplatform.ui.domain.briefing.Last24Story
import com.rennomex.multiplatform.ui.domain.briefing.Last24StorySection
import com.rennomex.multiplatform.ui.domain.briefing.Last24TextFormatting
import com.rennomex.multiplatform.ui.domain.briefing.Last24TextStyle
import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.domain.briefing.Last24WidgetStory
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Yields null unless status is exactly "ready", the stream URL is non-blank, and both duration and
 * byte length are positive; byteLength is only checked, never carried into Last24Audio.
 */
private fun DigestAudioDTO.toLast24Audio(): Last24Audio? {
    return takeIf {
        it.status == "ready" &&
                it.streamUrl.isNotBlank() &&
                it.durationSeconds > 0 &&
                it.byteLength > 0
    }?.let {
        Last24Audio(
            streamUrl = it.streamUrl,
            durationSeconds = it.durationSeconds,
        )
    }
}
/**
 * Picks the first unit whose truncated count stays under its limit: 60 minutes, 24 hours, 7 days,
 * 5 weeks, then 12 months. For example, 5,400,000 ms is 90 minutes, which gives 1 hour, so the
 * result is "1 hour ago"; 35 days gives 5 weeks, so months = 35 / 30.4166 ≈ 1.15, truncated to "1
 * month ago".
 */
fun last24TimeDiff(timeDifferenceMilliseconds: Long): String {
    val minuteInMilliseconds: Long = 1000 * 60
    val hourInMilliseconds: Long = minuteInMilliseconds * 60
    val dayInMilliseconds: Long = hourInMilliseconds * 24
    val weekInMilliseconds: Long = dayInMilliseconds * 7
    // Average month length in days (365 / 12)
    val monthInMilliseconds: Double = dayInMilliseconds * 30.41666666
    val yearInMilliseconds: Long = dayInMilliseconds * 365

    // The max(1, ...) floor means zero, negative and under-two-minute differences all read "1
    // minute ago", so a count of zero or below is never shown.
    val minutes = max(1, timeDifferenceMilliseconds / minuteInMilliseconds)
    if (minutes < 60) {
        return timeAgo(minutes, "minute")
    }

    val hours = max(1, timeDifferenceMilliseconds / hourInMilliseconds)
    if (hours < 24) {
        return timeAgo(hours, "hour")
    }

    val days = max(1, timeDifferenceMilliseconds / dayInMilliseconds)
    if (days < 7) {
        return timeAgo(days, "day")
    }

    val weeks = max(1, timeDifferenceMilliseconds / weekInMilliseconds)
    if (weeks < 5) {
        return timeAgo(weeks, "week")
    }

    // Months divide by the fractional month length and then truncate; that length is a shade under
    // 365/12 days, so 365 days yields exactly 12 months and falls through to "1 year ago", while
    // 360 days gives 11 months.
    val months = max(1, (timeDifferenceMilliseconds / monthInMilliseconds).toLong())
    if (months < 12) {
        return timeAgo(months, "month")
    }

    val years = max(1, timeDifferenceMilliseconds / yearInMilliseconds)
    return timeAgo(years, "year")
}

@OptIn(ExperimentalTime::class)
fun last24TimeDiffFromNow(momentInPast: Instant): String {
    val now = Clock.System.now()
    // A moment in the future gives a negative Duration here, which last24TimeDiff reports as "1
    // minute ago".
    val differenceMilliseconds = (now - momentInPast).inWholeMilliseconds
    return last24TimeDiff(differenceMilliseconds)
}

private fun timeAgo(interval: Long, unit: String): String {
    // Adds "s" for every count except exactly 1, so 1 gives "1 day ago" and 3 gives "3 days ago".
    val plural = "$unit${if (interval == 1L) "" else "s"}"
    return "$interval $plural ago"
}

/**
 * updatedTimeAgo is null when updatedAt is absent or fails Instant.parse, because runCatching
 * swallows the error. Related sections are filtered from the inside out: story IDs missing from
 * storyMap are dropped, then groups left with no stories, then sections left with no groups. A
 * null relatedStories therefore yields an empty list. Read time and source counts use roundToInt,
 * so 2.5 becomes 3.
 */
@OptIn(ExperimentalTime::class)
internal fun DigestDTO.toLast24Briefing(
    relatedStories: DigestRelatedStoriesDTO? = null,
): Last24Briefing =
    Last24Briefing(
        id = id,
        title = title,
        updatedTimeAgo = updatedAt?.let { runCatching { last24TimeDiffFromNow(Instant.parse(it)) }.getOrNull() },
        readTimeMinutes = readTime.roundToInt(),
        shareUrl = shareUrl,
        audio = audio?.toLast24Audio(),
        stories = stories.map { story ->
            Last24Story(
                id = story.id,
                headline = story.headline,
                shortHeadline = story.shortHeadline?.takeIf { it.isNotBlank() },
                microHeadline = story.microHeadline?.takeIf { it.isNotBlank() },
                imageUrl = story.image?.imageUrl?.takeIf { it.isNotBlank() },
                imageIsPlaceholder = story.image?.isPlaceholder == true,
                biasCoverage = story.biasCoverage?.let { coverage ->
                    StoryBiasCoverageV1(
                        iconType = coverage.iconType,
                        statement = coverage.statement,
                    )
                },
                biasChart = story.biasChart?.let { chart ->
                    StoryBiasChartV1(
                        left = chart.left,
                        center = chart.center,
                        right = chart.right,
                    )
                },
                sections = story.digest.map { section ->
                    Last24StorySection(
                        tag = section.tag?.takeIf { tag -> tag.isNotBlank() },
                        heading = section.copy.heading?.takeIf { heading -> heading.isNotBlank() },
                        paragraphs = section.copy.body.map { paragraph ->
                            Last24Paragraph(
                                text = paragraph.text,
                                iconType = paragraph.iconType?.takeIf { iconType -> iconType.isNotBlank() },
                                formatting = paragraph.formatting.mapNotNull { formatting ->
                                    val style = Last24TextStyle.fromApiValue(formatting.style) ?: return@mapNotNull null
                                    // Reached only when fromApiValue recognises the style; entries
                                    // with unknown styles are skipped by the mapNotNull instead of
                                    // failing the whole mapping.
                                    Last24TextFormatting(
                                        text = formatting.text,
                                        style = style,
                                        link = formatting.link?.takeIf { link -> link.isNotBlank() },
                                        colour = formatting.colour?.takeIf { colour -> colour.isNotBlank() },
                                        interestId = formatting.interestId?.takeIf { interestId -> interestId.isNotBlank() },
                                    )
                                }.toImmutableList(),
                            )
                        }.toImmutableList(),
                    )
                }.toImmutableList(),
                sourceCount = story.sourceCount.roundToInt(),
                primarySourceCount = story.primarySourceCount?.roundToInt(),
            )
        }.toImmutableList(),
        relatedStorySections = relatedStories?.moreStoriesSections.orEmpty().map { section ->
            Last24RelatedStorySection(
                title = section.title,
                groups = section.digestStoryGroups.map { group ->
                    Last24RelatedStoryGroup(
                        heading = group.heading,
                        stories = group.storyIds.mapNotNull { storyId ->
                            relatedStories?.storyMap?.get(storyId)?.toStoryCardV1(compact = true)
                        }.toImmutableList(),
                    )
                }.filter { group -> group.stories.isNotEmpty() }.toImmutableList(),
            )
        }.filter { section -> section.groups.isNotEmpty() }.toImmutableList(),
    )

/**
 * Builds the lighter widget model with the same blank-to-null headline rule and audio check as the
 * briefing, but carries no images, sections or timestamps.
 */
internal fun DigestWidgetDTO.toLast24Widget(): Last24Widget =
    Last24Widget(
        id = id,
        title = title,
        stories = stories.map { story ->
            Last24WidgetStory(
                id = story.id,
                headline = story.headline,
                shortHeadline = story.shortHeadline?.takeIf { it.isNotBlank() },
                microHeadline = story.microHeadline?.takeIf { it.isNotBlank() },
            )
        }.toImmutableList(),
        readTimeMinutes = readTime.roundToInt(),
        tags = tags.toImmutableList(),
        audio = audio?.toLast24Audio(),
    )
