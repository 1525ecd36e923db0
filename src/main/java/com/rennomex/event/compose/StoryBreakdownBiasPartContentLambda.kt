/*
 * Renders only the bias part of a story breakdown, with biasSeen set to false. It uses the same
 * seven sample groups as the full breakdown sample. The BiasPart is built inline with empty title
 * strings and a three-way progress split, and no state or callbacks are passed.
 */
package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.analysis.domain.BiasItem
import com.rennomex.analysis.domain.BiasPercentage
import com.rennomex.event.model.BiasPart

object StoryBreakdownBiasPartContentLambda {

    @Composable
    fun Content() {
        // Progress splits 33 + 34 + 33 = 100, equal to biasCount. The seven groups hold 7, 2, 3,
        // 1, 0, 3 and 1 sources, 17 in all, while sourcesCount is 5. Title 5 is an empty group.
        // Every percentage is 0f, and only the first averageScore, 2, is non-zero.
        // isPlaceHolderSelected is true, with placeHoldervalue 5 and crarerCount 2, which differ
        // from the 3 and 4 used in the full breakdown sample.
        StoryBreakdownBiasPartCompose(
            biasSeen = false,
            item = BiasPart(
                isPlaceHolderSelected = true,
                placeHoldervalue = 5,
                crarerCount = 2,
                sourcesCount = 5,
                progress = BiasPercentage(
                    leftPercentage = 33,
                    centerPercentage = 34,
                    rightPercentage = 33,
                    biasCount = 100
                ),
                biasItem = listOf(
                    BiasItem(
                        title = "Title 1",
                        percentage = 0f,
                        list = listOf(
                            getSampleSource(1),
                            getSampleSource(2),
                            getSampleSource(3),
                            getSampleSource(4),
                            getSampleSource(5),
                            getSampleSource(6),
                            getSampleSource(7),
                        ), averageScore = 2
                    ),
                    BiasItem(
                        title = "Title 2",
                        percentage = 0f,
                        list = listOf(
                            getSampleSource(1),
                            getSampleSource(2),
                        ), averageScore = 0
                    ),
                    BiasItem(
                        title = "Title 3",
                        percentage = 0f,
                        list = listOf(
                            getSampleSource(1),
                            getSampleSource(2),
                            getSampleSource(3),
                        ), averageScore = 0
                    ),
                    BiasItem(
                        title = "Title 4",
                        percentage = 0f,
                        list = listOf(
                            getSampleSource(1),
                        ), averageScore = 0
                    ),
                    BiasItem(
                        title = "Title 5",
                        percentage = 0f,
                        list = emptyList(), averageScore = 0
                    ),
                    BiasItem(
                        title = "Title 6",
                        percentage = 0f,
                        list = listOf(
                            getSampleSource(1),
                            getSampleSource(2),
                            getSampleSource(3),
                        ), averageScore = 0
                    ),
                    BiasItem(
                        title = "Title 7",
                        percentage = 0f,
                        list = listOf(
                            getSampleSource(1),
                        ), averageScore = 0
                    )
                ),
                title = "",
                biasNotSeenTitle = "",
                biasSeenTitle = ""
            )
        )
    }
}
