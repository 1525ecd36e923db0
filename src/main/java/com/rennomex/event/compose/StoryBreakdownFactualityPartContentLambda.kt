package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.analysis.domain.FactualitySection
import com.rennomex.analysis.repository.FactualityBucketType
import com.rennomex.event.model.FactualityPart
import com.rennomex.multiplatform.ui.domain.FactualityPercentage

/**
 * Fixed sample content for the factuality part on its own.
 */
object StoryBreakdownFactualityPartContentLambda {

    @Composable
    fun Content() {
        StoryBreakdownFactualityPartCompose(
            item = FactualityPart(
                title = "Factuality",
                factualityPercentage = FactualityPercentage(
                    veryLowPercentage = 10,
                    lowPercentage = 23,
                    mixedPercentage = 34,
                    highPercentage = 13,
                    veryHighPercentage = 20,
                    averageCount = 100
                ),
                veryLow =  FactualitySection(
                    FactualityBucketType.VERY_LOW,"Very Low title", statementsCounts =10.0, isftSeen = true
                ),
                veryLowSources = listOf(),
                low =  FactualitySection(
                    FactualityBucketType.LOW,"Low title", statementsCounts =23.0, isftSeen = true
                ),
                lowSources = listOf(),
                mixed =  FactualitySection(
                    FactualityBucketType.MIXED,"Mixed title", statementsCounts =34.0, isftSeen = true
                ),
                mixedSources = listOf(),
                high =  FactualitySection(
                    FactualityBucketType.HIGH,"High title", statementsCounts =13.0, isftSeen = false
                ),
                highSources = listOf(),
                veryHigh =  FactualitySection(
                    FactualityBucketType.VERY_HIGH,"Very High title", statementsCounts =20.0, isftSeen = false
                ),
                veryHighSources = listOf(),
            )
        )
    }
}
