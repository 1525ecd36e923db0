/*
 * Tests the figures behind the story cards' bias bars. getPercentage takes the left, center and
 * right shares from the Story's own fields and the source counts from the carouselBias buckets,
 * matched by label. getPositionForBias picks the bucket the carousel opens on. withCoverageBadge
 * turns a coverage statement into a badge.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCoverageBadge
import com.rennomex.multiplatform.ui.domain.feed.withCoverageBadge
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.toPersistentList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bias shares and coverage badges that the story cards draw. */
class StoryBiasFiguresTest {
    /**
     * Only the label and the source count vary between buckets. The ids and the remaining counts
     * are the same for all of them.
     */
    private fun bucket(label: String, sources: Int) = BiasBucket(
        label, "", "", "e1", "s1", "i1", "", "", "", "", "", "", "", "", emptyList(), 0, sources, 20, "", "",
    )

    /**
     * The story's shares (0.5, 0.2, 0.3) are fixed, so the percentages below do not depend on the
     * buckets passed in.
     */
    private fun story(vararg buckets: BiasBucket) = Story(
        type = ItemType.EVENT_BIAS_CAROUSEL, id = "e1", title = "", description = "", location = null, date = "",
        postCount = 0, sourceCount = 20, biasSourceCount = 18, imageUrl = null, videoUrl = null,
        carouselBias = buckets.toList().toPersistentList(), sourceName = "", sourceId = "", sourceInterestId = "",
        sourceIcon = "", shareUrl = "", biasFor = "", bias = "", left = 0.5f, center = 0.2f, right = 0.3f,
        viewed = false, placeLocation = PlaceLocation(0.0, 0.0), cardLabel = "", relatedInterestName = "",
    )

    @Test
    fun eachSideTakesTheStorysShareAndTheLastOfItsLabelsSourceCount() {
        // "Far Left" (2) and "Lean Left" (3) both count as left, and the left count comes out as
        // 3: the last matching bucket wins rather than the counts being summed.
        val percentage = story(bucket("Far Left", 2), bucket("Lean Left", 3), bucket("Center", 4), bucket("Right", 5))
            .getPercentage()

        // The shares come from the story's fields, not the buckets. "rigth" is the property's name
        // as it stands.
        assertEquals(listOf(0.5f, 0.2f, 0.3f), listOf(percentage.leftPercentage, percentage.centerPercentage, percentage.rigthPercentage))
        assertEquals(listOf(3, 4, 5), listOf(percentage.leftSourceCount, percentage.centerSourceCount, percentage.rigthSourceCount))
        assertTrue(percentage.isNotEmpty())
        // A story whose only bucket is "Unrated" yields no figures.
        assertFalse(story(bucket("Unrated", 9)).getPercentage().isNotEmpty())

        // With no buckets at all, the simplified figures still report 20 sources per side.
        val simplified = story().getSimplifiedPercentage()
        assertEquals(listOf(20, 20, 20), listOf(simplified.leftSourceCount, simplified.centerSourceCount, simplified.rigthSourceCount))
    }

    @Test
    fun theCarouselOpensOnCenterOrElseOnTheLargestSide() {
        val withCenter = story(bucket("Left", 1), bucket("Right", 1), bucket("center", 1))
        // Label matching ignores case for center: "center" at index 2 is chosen over the Left and
        // Right buckets.
        assertEquals(2, withCenter.getPositionForBias(withCenter.getPercentage()))

        val sides = story(bucket("Right", 1), bucket("Left", 1))
        // Without a center bucket, the largest share (left, 0.5) wins, and the Left bucket sits at
        // index 1.
        assertEquals(1, sides.getPositionForBias(sides.getPercentage()))
        // Empty figures give position 0.
        assertEquals(0, story(bucket("Right", 1)).getPositionForBias(story().getPercentage()))
    }

    @Test
    fun theCoverageBadgeFollowsTheChartAndElseTheIcon() {
        val coverage = StoryBiasCoverageV1(iconType = "farRight", statement = "Few sources on the left")

        // When a chart is given it decides the badge over the icon: 80/10/10 gives RIGHT_ABSENT
        // even with a "farRight" icon, and 40/30/30 gives RIGHT_HEAVY.
        assertEquals(StoryCoverageBadge.RIGHT_ABSENT, coverage.withCoverageBadge(StoryBiasChartV1(80f, 10f, 10f)).badge)
        assertEquals(StoryCoverageBadge.RIGHT_HEAVY, coverage.withCoverageBadge(StoryBiasChartV1(40f, 30f, 30f)).badge)
        // Without a chart, the "farRight" icon alone gives LEFT_ABSENT.
        assertEquals(StoryCoverageBadge.LEFT_ABSENT, coverage.withCoverageBadge(null).badge)
        // A "center" icon with an all-zero chart gives no badge.
        assertEquals(null, coverage.copy(iconType = "center").withCoverageBadge(StoryBiasChartV1(0f, 0f, 0f)).badge)
    }
}
