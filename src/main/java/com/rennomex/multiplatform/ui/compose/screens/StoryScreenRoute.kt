/*
 * Shows one of two story composables depending on a newsroom beta flag, which is recomputed
 * whenever the GrowthBook status changes.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook

import org.koin.compose.koinInject

/**
 * Shared story screen entry point that delegates to newsroom UI for beta users.
 */
@Composable
fun StoryScreenRoute(
    storyContent: @Composable () -> Unit,
    newsroomStoryContent: @Composable () -> Unit,
    betaMembership: BetaMembership = koinInject(),
    growthBook: MultiplatformGrowthBook = koinInject()
) {
    // Collecting the status as state makes each new emission recompose this function and change
    // the remember key below.
    val growthBookStatus = growthBook.growthBookStatusFlow.collectAsState().value

    // updateNewsroom reruns only when the status or growthBook changes; betaMembership is not a
    // key, so replacing it alone keeps the cached result.
    val newsroomBeta =remember(growthBookStatus, growthBook) {
        betaMembership.updateNewsroom()
    }

    if (newsroomBeta) {
        newsroomStoryContent()
    } else {
        storyContent()
    }
}
