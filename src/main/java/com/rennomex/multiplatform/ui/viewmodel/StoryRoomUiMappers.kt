/*
 * Converts story-room repository models into immutable UI models for the summary, perspectives and
 * perspective detail screens. The three public entry points each take a locked flag and pass it
 * into the models they build. Every StoryRoomText body goes through toGroundRichTextV1Ui, which
 * turns formatting entries into character spans by searching the text for each entry's literal
 * string. Perspective cards resolve coverage ids against the perspectives' coverageMap and derive
 * their source logos from the resolved items.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.storycoverage.CoverageItem
import com.rennomex.multiplatform.repository.storyroom.StoryPerspectivePosition
import com.rennomex.multiplatform.repository.storyroom.StoryPerspectives
import com.rennomex.multiplatform.repository.storyroom.StoryRoomCopy
import com.rennomex.multiplatform.repository.storyroom.StoryRoomSummary
import com.rennomex.multiplatform.repository.storyroom.StoryRoomText
import kotlinx.collections.immutable.toPersistentList

/**
 * Exposes a group's coverage lazily so sourceLogoUrls can flatMap over groups by function
 * reference.
 */
fun asCoverageSequence(ui: PerspectiveCoverageGroupV1Ui): Sequence<CoverageItemUi> {
    return ui.coverage.asSequence()
}

// Ranges of all non-overlapping occurrences of value, searched left to right.
private fun String.findAllOccurrences(value: String): List<IntRange> {
    // An empty needle would match at every index without advancing searchStart and loop forever,
    // so it yields no ranges.
    if (value.isEmpty()) return emptyList()
    val ranges = mutableListOf<IntRange>()
    var searchStart = 0
    // Stops once too few characters remain for a match; in "abab" searching "ab" it tries 0, then
    // 2, then stops at 4.
    while (searchStart <= length - value.length) {
        val start = indexOf(value, searchStart)
        if (start < 0) break
        val range = start until start + value.length
        ranges += range
        // Jumping past the whole match means "aa" in "aaa" gives only 0..1, not also 1..2.
        searchStart = start + value.length
    }
    return ranges
}

/**
 * Coverage ids absent from coverageMap are dropped without error, so a group can end up with no
 * items.
 */
private fun StoryPerspectivePosition.toPerspectiveCardV1Ui(
    coverageMap: Map<String, CoverageItem>
): PerspectiveCardV1Ui {
    val perspectiveCoverage = this.perspectiveCoverage.map { coverage ->
        val items = coverage.coverageIds.mapNotNull { coverageMap[it] }.map { it.toCoverageItemUi() }
        PerspectiveCoverageGroupV1Ui(
            id = coverage.id,
            title = coverage.title,
            coverage = items.toPersistentList(),
        )
    }.toPersistentList()
    // sourceLogoUrls walks the resolved groups in order, skips null or blank icons and keeps the
    // first occurrence of each URL, so a source cited in two groups appears once.
    return PerspectiveCardV1Ui(
        id = id,
        positionLabel = positionLabel,
        heading = heading,
        coverageLabel = coverageLabel,
        coverage = perspectiveCoverage,
        description = description.map { copy ->
            com.rennomex.multiplatform.ui.viewmodel.PerspectiveDescriptionV1Ui(
                title = copy.heading,
                body = copy.body.map(StoryRoomText::toGroundRichTextV1Ui).toPersistentList(),
            )
        }.toPersistentList(),
        quote = quote?.let {
            com.rennomex.multiplatform.ui.viewmodel.PerspectiveQuoteV1Ui(
                quote = it.quote,
                attribution = it.attribution,
            )
        },
        sourceLogoUrls = perspectiveCoverage
            .asSequence()
            .flatMap(::asCoverageSequence)
            .mapNotNull { it.sourceIcon }
            .filter { it.isNotBlank() }
            .distinct()
            .toList()
            .toPersistentList(),
    )
}

/**
 * Each formatting entry applies to every place its literal text occurs, not to a fixed offset.
 * Spans come out grouped by entry, not sorted by start, and may overlap. For text "a b a" and a
 * bold entry "a", two spans result: 0 to 1 and 4 to 5. An entry whose text never occurs, or is
 * empty, adds nothing.
 */
fun StoryRoomText.toGroundRichTextV1Ui(): GroundRichTextV1Ui {
    val spans = buildList {
        formatting.forEach { formatting ->
            text.findAllOccurrences(formatting.text).forEach { range ->
                add(
                    GroundRichTextSpanV1Ui(
                        text = formatting.text,
                        start = range.first,
                        endExclusive = range.last + 1,
                        style = formatting.style.toGroundRichTextStyleV1Ui(),
                        link = formatting.link,
                        color = formatting.color,
                        interestId = formatting.interestId,
                    )
                )
            }
        }
    }.toPersistentList()
    return GroundRichTextV1Ui(
        text = text,
        spans = spans,
        iconType = iconType,
    )
}

/**
 * Lock state and tier come from the caller, so each call site decides whether its section can be
 * gated.
 */
private fun StoryRoomCopy.toGroundSummarySectionV1Ui(
    id: String,
    kind: GroundSummarySectionKind,
    locked: Boolean,
    requiredTier: StoryRoomRequiredTier?,
): GroundSummarySectionV1Ui {
    return GroundSummarySectionV1Ui(
        id = id,
        title = heading,
        body = body.map(StoryRoomText::toGroundRichTextV1Ui).toPersistentList(),
        kind = kind,
        locked = locked,
        requiredTier = requiredTier,
    )
}

/**
 * Matching ignores case, so "Bold" and "BOLD" both give BOLD; any unrecognised name falls back to
 * UNKNOWN instead of failing.
 */
private fun String.toGroundRichTextStyleV1Ui(): GroundRichTextStyleV1Ui {
    return when (lowercase()) {
        "bold" -> GroundRichTextStyleV1Ui.BOLD
        "italic" -> GroundRichTextStyleV1Ui.ITALIC
        "underline" -> GroundRichTextStyleV1Ui.UNDERLINE
        "highlight" -> GroundRichTextStyleV1Ui.HIGHLIGHT
        else -> GroundRichTextStyleV1Ui.UNKNOWN
    }
}

/**
 * Sections are ordered core fact, stakes, then media framing in source order; going deeper and the
 * timeline stay outside that list.
 */
fun StoryRoomSummary.toGroundSummaryV1Ui(locked: Boolean): GroundSummaryV1Ui {
    val sections = buildList {
        // The core fact is never locked and has no required tier, whatever locked is.
        coreFact?.let { add(it.toGroundSummarySectionV1Ui("core-fact", GroundSummarySectionKind.WHAT_HAPPENED, false, null)) }
        stakes?.let { add(it.toGroundSummarySectionV1Ui("stakes", GroundSummarySectionKind.KEY_IMPLICATIONS, locked, StoryRoomRequiredTier.PREMIUM)) }
        // Ids come from position, so two framing entries become media-framing-0 and
        // media-framing-1, and reordering the source changes them.
        mediaFraming.forEachIndexed { index, copy ->
            add(copy.toGroundSummarySectionV1Ui("media-framing-$index", GroundSummarySectionKind.MEDIA_FRAMING, locked, StoryRoomRequiredTier.PREMIUM))
        }
    }.toPersistentList()
    val digDeeperSection = digDeeper?.toGroundSummarySectionV1Ui(
        id = "going-deeper",
        kind = GroundSummarySectionKind.GOING_DEEPER,
        locked = locked,
        requiredTier = StoryRoomRequiredTier.PREMIUM,
    )
    // Items get positional ids such as timeline-0; the lock and tier sit on the timeline as a
    // whole, not on each item.
    val timelineV1 = timeline?.let { timeline ->
        TimelineV1Ui(
            items = timeline.items.mapIndexed { index, item ->
                TimelineItemV1Ui(
                    id = "timeline-$index",
                    title = item.copy.heading,
                    body = item.copy.body.map(StoryRoomText::toGroundRichTextV1Ui).toPersistentList(),
                )
            }.toPersistentList(),
            locked = locked,
            requiredTier = StoryRoomRequiredTier.PREMIUM,
        )
    }
    // A blank feedback link becomes null, so the model never carries an empty URL.
    return GroundSummaryV1Ui(
        canExpand = canExpand,
        sections = sections,
        goingDeeper = digDeeperSection,
        timeline = timelineV1,
        summaryBy = summaryBy,
        feedbackUrl = feedbackLink.takeIf { it.isNotBlank() },
    )
}

/**
 * Every position becomes a card, and the whole block is gated at PREMIUM when locked is true.
 */
fun StoryPerspectives.toPerspectivesV1Ui(locked: Boolean): PerspectivesV1Ui {
    return PerspectivesV1Ui(
        title = title,
        framing = framing,
        totalSources = totalSources,
        cards = positions.map { it.toPerspectiveCardV1Ui(coverageMap) }.toPersistentList(),
        locked = locked,
        requiredTier = StoryRoomRequiredTier.PREMIUM,
    )
}

fun StoryPerspectives.toPerspectiveDetailV1Ui(positionId: String, locked: Boolean): PerspectiveDetailV1Ui? {
    // With duplicate ids the first matching position is selected; an unknown id returns null
    // instead of a default index.
    val index = positions.indexOfFirst { it.id == positionId }
    if (index < 0) return null
    // Cards include every position, not only the selected one, and initialIndex points the view at
    // the match.
    return PerspectiveDetailV1Ui(
        title = title,
        framing = framing,
        totalSources = totalSources,
        cards = positions.map { it.toPerspectiveCardV1Ui(coverageMap) }.toPersistentList(),
        selectedPositionId = positionId,
        initialIndex = index,
        locked = locked,
        requiredTier = StoryRoomRequiredTier.PREMIUM,
    )
}
