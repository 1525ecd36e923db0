/*
 * Maps repository results for the story screen into UI models. Raw story data becomes a
 * StoryScreenV1StoryUi, which then feeds story cards, story properties and the section
 * availability flags. Collections, most-written-about results and related sections become
 * persistent lists of cards and collections, and both collection objects and DTOs end up as
 * GroundCollection. The availability and caption maps use linkedMapOf, so their keys keep the
 * order written here. The functions keep no state between calls; toStoryUi is suspend because it
 * resolves a localized string through StringProvider.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.persistentListOf
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.repository.dto.GroundCollectionDTO
import com.rennomex.multiplatform.repository.extensions.isFollowing
import com.rennomex.multiplatform.repository.result.GroundCollectionsResult
import com.rennomex.multiplatform.repository.result.MostWrittenAboutResult
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysisSummary
import com.rennomex.multiplatform.repository.storyroom.StoryRoomRelatedSection
import com.rennomex.multiplatform.repository.storyroom.StoryRoomRelatedStories
import com.rennomex.multiplatform.repository.storyroom.StoryRoomStoryData
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.extensions.toStoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.utils.StringProvider

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.last24_metadata_updated

import kotlin.time.Instant

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * A null receiver and a null sections list both give false, because the null-safe chain is
 * compared with true.
 */
public fun GroundSummaryV1Ui?.hasSectionOfKind(kind: GroundSummarySectionKind): Boolean {
	return this?.sections?.any { it.kind == kind } == true
}

public fun buildSectionAvailability(
	story: StoryScreenV1StoryUi,
	coverageSummary: CoverageAnalysisSummary?,
	summary: GroundSummaryV1Ui?,
	perspectives: PerspectivesV1Ui?
): Map<String, Boolean> {
	// Each key says whether its section has content. For example, Perspectives is true only when
	// perspectives is non-null with at least one card, and Coverage needs totalSources of 1 or
	// more.
	return linkedMapOf(
		"Core-Fact" to summary.hasSectionOfKind(GroundSummarySectionKind.WHAT_HAPPENED),
		"Coverage" to (story.totalSources > 0L),
		"Coverage-Analysis-Summary" to (coverageSummary != null),
		"Dig-Deeper" to (summary?.goingDeeper != null),
		"Media-Framing" to summary.hasSectionOfKind(GroundSummarySectionKind.MEDIA_FRAMING),
		"Perspectives" to !perspectives?.cards.isNullOrEmpty(),
		"Stakes" to summary.hasSectionOfKind(GroundSummarySectionKind.KEY_IMPLICATIONS),
		"Timeline" to (summary?.timeline != null),
	)
}

/**
 * Collection order and the hasMore flag carry over unchanged.
 */
public fun GroundCollectionsResult.toCollectionsUi(): StoryScreenV1CollectionsUi {
	return StoryScreenV1CollectionsUi(
		collections.map { it.toGroundCollectionFromObject() }.toPersistentList(),
		hasMore,
	)
}

/**
 * A field-for-field copy in constructor order, so the argument order must match the
 * GroundCollection parameters.
 */
public fun GroundCollectionObject.toGroundCollectionFromObject(): GroundCollection {
	return GroundCollection(
		id,
		title,
		description,
		imageUrl,
		colors,
		storyHeadlines,
		totalStories,
		youFollow,
		shareUrl,
	)
}

/**
 * A missing description becomes an empty string and a missing cover image a null URL. Headlines
 * come from the embedded stories in their order.
 */
public fun GroundCollectionDTO.toGroundCollectionFromDto(): GroundCollection {
	return GroundCollection(
		id,
		title,
		description ?: "",
		coverImage?.imageUrl,
		colors,
		stories.map { it.headline },
		totalStories,
		isFollowing(),
		shareUrl,
	)
}

/**
 * A null summary gives an empty map rather than null, so callers can iterate without a check.
 */
public fun CoverageAnalysisSummary?.coverageCaptions(): Map<String, String> {
	return this?.let {
		linkedMapOf(
			"Bias" to it.bias.caption,
			"Coverage" to it.coverage.caption,
			"Factuality" to it.factuality.caption,
			"Ownership" to it.ownership.caption,
		)
	} ?: emptyMap()
}

/**
 * The section id is the collection's id, and the plain title is wrapped as rich text.
 */
public fun MostWrittenAboutResult.toStoriesSectionUi(compact: Boolean, title: String): StoryScreenV1StoriesSectionUi {
	return StoryScreenV1StoriesSectionUi(
		collection.id,
		GroundRichTextV1Ui(title),
		stories.map { it.toStoryCardV1(compact) }.toPersistentList(),
	)
}

/**
 * Blank descriptions become null. The image and placeholder flag come only from the first media
 * item, so empty media gives a null image and false. Sources are clamped before narrowing:
 * 3,000,000,000 becomes 2147483647 rather than wrapping negative.
 */
public fun StoryScreenV1StoryUi.toStoryCardV1(): StoryCardV1 {
	return StoryCardV1(
		id,
		StoryCardTypeV1.ITEM,
		headline,
		if (description.isNotBlank()) description else null,
		media.firstOrNull()?.imageUrl,
		media.firstOrNull()?.isPlaceholder == true,
		null,
		null,
		persistentListOf(),
		totalSources.coerceAtMost(2147483647L).toInt(),
		updatedLabel,
		shareUrl,
		place?.label,
	)
}

/**
 * Id, headline, URLs and source count come from the given story; follow state, post count and
 * interests come from the receiver. A missing first image becomes an empty string, and sources are
 * clamped to the Int range.
 */
public fun StoryPropertiesObject.toStoryProperties(story: StoryScreenV1StoryUi): StoryProperties {
	return StoryProperties(
		story.id,
		story.headline,
		story.shareUrl,
		story.media.firstOrNull()?.imageUrl ?: "",
		youFollow,
		postCount,
		story.totalSources.coerceAtMost(2147483647L).toInt(),
		interests.map { it.toInterest() }.toImmutableList(),
	)
}

public fun StoryRoomRelatedStories.toRelatedUi(compact: Boolean): StoryScreenV1RelatedUi {
	// Interest sections get ids from their position, so the third section is "related-2". Ids are
	// unique within one result but change when sections reorder. A collection section builds both
	// its collection and its cards from the same DTO.
	val relatedSections = sections.mapIndexed { index, section ->
		when (section) {
			is StoryRoomRelatedSection.InterestsStories -> StoryScreenV1RelatedSectionUi.Stories(
				StoryScreenV1StoriesSectionUi(
					"related-$index",
					section.title.toGroundRichTextV1Ui(),
					section.stories.map { it.toStoryCardV1(compact) }.toPersistentList(),
				)
			)
			is StoryRoomRelatedSection.Collection -> StoryScreenV1RelatedSectionUi.Collection(
				StoryScreenV1RelatedCollectionUi(
					section.collection.toGroundCollectionFromDto(),
					section.collection.stories.map { it.toStoryCardV1(compact) }.toPersistentList(),
					section.collection.shareUrl,
				)
			)
		}
	}
	return StoryScreenV1RelatedUi(relatedSections.toPersistentList())
}

public suspend fun StoryRoomStoryData.toStoryUi(stringProvider: StringProvider): StoryScreenV1StoryUi {
	// An unparseable start time is treated as missing.
	val start = story.start?.let { runCatching { Instant.parse(it) }.getOrNull() }
	// Null when start is absent or failed to parse, which also leaves updatedLabel null.
	val updatedAgo = start?.let { friendlyTimeDiffFromNow(it) }
	val id = story.id
	val headline = story.headline
	val description = story.description
	val place = story.place?.let { StoryScreenV1PlaceUi(it.interestId, it.label) }
	val updatedLabel = if (updatedAgo == null) {
		null
	} else {
		stringProvider.getString(Res.string.last24_metadata_updated, updatedAgo)
	}

	val shareUrl = story.shareUrl
	val media = story.coverMedia.map {
		StoryScreenV1MediaUi(
			it.imageUrl,
			it.isPlaceholder,
			it.width,
			it.height,
			it.attribution.attributionIcon,
			it.attribution.authorName,
			it.attribution.attributionUrl,
			it.attribution.caption,
			it.attribution.title,
		)
	}.toPersistentList()
	// Tags are read from the receiver itself rather than from story, and keep their order.
	val tagsUi = tags.map {
		StoryScreenV1TagUi(
			it.id,
			it.name,
			it.type,
			it.icon,
			it.youFollow,
			it.uri,
		)
	}.toPersistentList()
	// Non-finite source counts fall back to zero; negative ones are clamped.
	val totalSources = story.totalSources.takeIf { it.isFinite() }?.coerceAtLeast(0.0)?.toLong() ?: 0L
	// Null under the same conditions as updatedLabel, since both derive from the parsed start.
	val startMillis = start?.toEpochMilliseconds()

	return StoryScreenV1StoryUi(id, headline, description, place, updatedLabel, shareUrl, media, tagsUi, totalSources, startMillis)
}
