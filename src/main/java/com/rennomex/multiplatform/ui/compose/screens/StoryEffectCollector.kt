/*
 * Dispatches each one-off StoryScreenV1Effect from a flow to the navigation, sharing, feedback or
 * subscription callback that handles it. Every callback is held as Compose State, and emit reads
 * .value at dispatch time. As a result, a collector built once keeps calling the latest lambdas
 * even after recomposition supplies new ones. Each effect type maps to exactly one callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.State
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.compose.navigation.CoverageTab
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1CollectionShareData
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1Effect
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ShareData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each State wraps a callback whose parameters match the data carried by one effect type.
 */
internal class StoryEffectCollector(
    private val onOpenStory: State<Function1<String, Unit>>,
    private val onOpenCollection: State<Function1<String, Unit>>,
    private val onOpenCoverage: State<Function4<String, CoverageTab, CoverageSection?, CoverageFilterId, Unit>>,
    private val onOpenInterest: State<Function1<String, Unit>>,
    private val onShareStory: State<Function1<StoryScreenV1ShareData, Unit>>,
    private val onShareCollection: State<Function1<StoryScreenV1CollectionShareData, Unit>>,
    private val onOpenStoryFeedback: State<Function1<String, Unit>>,
    private val onOpenCollectionFeedback: State<Function1<String, Unit>>,
    private val onOpenSubscription: State<Function1<StoryRoomRequiredTier, Unit>>,
) : FlowCollector<StoryScreenV1Effect> {

    /**
     * Returns as soon as the chosen callback returns, because the callbacks are plain,
     * non-suspending functions.
     */
    override suspend fun emit(
        value: StoryScreenV1Effect,
    ) {
        // OpenCoverage is the one case that adds an argument not carried by the effect: the filter
        // always starts as CoverageFilterId.SUGGESTED. For example, OpenCoverage with storyId
        // "s1", a tab and a null section calls onOpenCoverage("s1", tab, null, SUGGESTED).
        when (value) {
            is StoryScreenV1Effect.OpenStory -> onOpenStory.value.invoke(value.storyId)
            is StoryScreenV1Effect.OpenCollection -> onOpenCollection.value.invoke(value.collectionId)
            is StoryScreenV1Effect.OpenCoverage -> onOpenCoverage.value.invoke(
                value.storyId,
                value.initialTab,
                value.initialSection,
                CoverageFilterId.SUGGESTED,
            )

            is StoryScreenV1Effect.OpenInterest -> onOpenInterest.value.invoke(value.interestId)
            is StoryScreenV1Effect.ShareStory -> onShareStory.value.invoke(value.data)
            is StoryScreenV1Effect.ShareCollection -> onShareCollection.value.invoke(value.data)
            is StoryScreenV1Effect.OpenStoryFeedback -> onOpenStoryFeedback.value.invoke(value.storyId)
            is StoryScreenV1Effect.OpenCollectionFeedback -> onOpenCollectionFeedback.value.invoke(value.collectionId)
            is StoryScreenV1Effect.OpenSubscription -> onOpenSubscription.value.invoke(value.requiredTier)
        }
    }
}
