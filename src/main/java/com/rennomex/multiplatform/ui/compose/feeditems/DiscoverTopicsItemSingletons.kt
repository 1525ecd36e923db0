/*
 * Holds a composable lambda that draws DiscoverTopicsItem with the sections from
 * sampleDiscoverTopicSections and a topic-selection handler that ignores all three of its
 * arguments.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Lambdas:
 * - [discoverTopicsLambda] — Discover Topics
 */
object DiscoverTopicsItemSingletons {

    val discoverTopicsLambda: @Composable () -> Unit = { discoverTopicsContent() }

    @Composable
    private fun discoverTopicsContent() {
        // Fetched again each time the lambda composes, then passed on with null as the second
        // argument.
        val topicSections = sampleDiscoverTopicSections()
        DiscoverTopicsItem(
            topicSections,
            null,
            ::onTopicSelected,
        )
    }

    private fun onTopicSelected(
        @Suppress("UNUSED_PARAMETER") interest: Interest,
        @Suppress("UNUSED_PARAMETER") columnIndex: Int,
        @Suppress("UNUSED_PARAMETER") resourceId: String,
    ) {
        // empty
    }
}
