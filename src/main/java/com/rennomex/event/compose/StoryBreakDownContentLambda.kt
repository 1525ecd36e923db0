/*
 * Builds one complete BREAKDOWN item and hands it to StoryBreakDownCompose, so the bias,
 * factuality and ownership parts appear together. All values are literals or sample sources, and
 * nothing is loaded, remembered or updated. The composable receives no callbacks. biasSeen is true
 * and the order is SortOder.BIAS. The bias part matches the one in
 * StoryBreakdownBiasPartContentLambda value for value, except that placeHoldervalue is 3 and
 * crarerCount is 4 here, where that sample uses 5 and 2.
 */
package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.analysis.domain.BiasItem
import com.rennomex.analysis.domain.BiasPercentage
import com.rennomex.analysis.domain.FactualitySection
import com.rennomex.analysis.repository.FactualityBucketType
import com.rennomex.event.model.BiasPart
import com.rennomex.event.model.FactualityPart
import com.rennomex.event.model.Owner
import com.rennomex.event.model.Ownership
import com.rennomex.event.model.OwnershipPart
import com.rennomex.event.model.StoryBreakdownUiItem
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.repository.type.SortOder

/**
 * Holds no fields, and Content is its only member, so the object serves only as a named holder for
 * the composable.
 */
object StoryBreakDownContentLambda {

    /**
     * The factuality sections set isftSeen true for very low, low and mixed and false for high and
     * very high, so both values appear. Each ownership category has one owner with an empty list,
     * and all factuality source lists are empty.
     */
    @Composable
    fun Content() {

        // The numbers are chosen to add up. In the bias progress, 33 + 34 + 33 = 100 equals
        // biasCount. The five factuality percentages, 13 + 20 + 34 + 13 + 20 = 100, equal
        // averageCount. The four ownership categories, 10 + 20 + 40 + 30, also total 100. The
        // seven bias groups hold 7, 2, 3, 1, 0, 3 and 1 sample sources, 17 in all, so group sizes
        // vary and Title 5 covers an empty group. Every group percentage is 0f, and only the first
        // averageScore is non-zero.
        StoryBreakDownCompose(
            item = StoryBreakdownUiItem(
                itemType = ItemType.BREAKDOWN,
                imageUrl = "",
                headers = "bias",
                _isTitleAvailable = false,
                biasPart = BiasPart(
                    isPlaceHolderSelected = true,
                    placeHoldervalue = 3,
                    crarerCount = 4,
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
                ),
                factualityPart = FactualityPart(
                    title = "Factuality",
                    factualityPercentage = FactualityPercentage(
                        veryLowPercentage = 13,
                        lowPercentage = 20,
                        mixedPercentage = 34,
                        highPercentage = 13,
                        veryHighPercentage = 20,
                        averageCount = 100
                    ),
                    veryLow =  FactualitySection(
                        FactualityBucketType.VERY_LOW,"Very Low title", statementsCounts =13.0, isftSeen = true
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
                ),
                ownershipPart = OwnershipPart(
                    title = "Ownwership",
                    description = "Percentage",
                    listOwnership = listOf(
                        Ownership(
                            title = "Category 1",
                            percentage = 10,
                            color = "#3F3F3F",
                            listOwners = listOf(
                                Owner(
                                    name = "Owner Name",
                                    list = listOf()
                                )
                            )
                        ),
                        Ownership(
                            title = "Category 2",
                            percentage = 20,
                            color = "#FFFF00",
                            listOwners = listOf(
                                Owner(
                                    name = "Owner Name",
                                    list = listOf()
                                )
                            )
                        ),
                        Ownership(
                            title = "Category 3",
                            percentage = 40,
                            color = "#FF00FF",
                            listOwners = listOf(
                                Owner(
                                    name = "Owner Name",
                                    list = listOf()
                                )
                            )
                        ),
                        Ownership(
                            title = "Category 4",
                            percentage = 30,
                            color = "#00FFFF",
                            listOwners = listOf(
                                Owner(
                                    name = "Owner Name",
                                    list = listOf()
                                )
                            )
                        )
                    ),
                ),
                biasSeen = true,
                oder = SortOder.BIAS
            )
        )

    }
}
