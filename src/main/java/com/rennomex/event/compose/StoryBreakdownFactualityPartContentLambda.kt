/*
 * Renders only the factuality part of a story breakdown, built from five literal buckets and an
 * overall percentage split. Every bucket's source list is empty.
 */
package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.analysis.domain.FactualitySection
import com.rennomex.analysis.repository.FactualityBucketType
import com.rennomex.event.model.FactualityPart
import com.rennomex.multiplatform.ui.domain.FactualityPercentage

object StoryBreakdownFactualityPartContentLambda {

    @Composable
    fun Content() {
        // The split 10 + 23 + 34 + 13 + 20 adds up to the total of 100. Each section repeats its
        // bucket's share as a Double; for example, the low section carries 23.0. The three lower
        // sections have collapsed = true and the two higher ones false, so both states are shown
        // at once.
        StoryBreakdownFactualityPartCompose(
            factualityPart = FactualityPart(
                text = "Factuality",
                percentage = FactualityPercentage(
                    vlow = 10,
                    low = 23,
                    mixed = 34,
                    high = 13,
                    vhigh = 20,
                    total = 100
                ),
                veryLowSection =  FactualitySection(
                    FactualityBucketType.VERY_LOW,"Very Low title", percentage =10.0, collapsed = true
                ),
                veryLow = listOf(),
                lowSection =  FactualitySection(
                    FactualityBucketType.LOW,"Low title", percentage =23.0, collapsed = true
                ),
                low = listOf(),
                mixedSection =  FactualitySection(
                    FactualityBucketType.MIXED,"Mixed title", percentage =34.0, collapsed = true
                ),
                mixed = listOf(),
                highSection =  FactualitySection(
                    FactualityBucketType.HIGH,"High title", percentage =13.0, collapsed = false
                ),
                high = listOf(),
                veryHighSection =  FactualitySection(
                    FactualityBucketType.VERY_HIGH,"Very High title", percentage =20.0, collapsed = false
                ),
                veryHigh = listOf(),
            )
        )
    }
}
