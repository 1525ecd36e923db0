package com.rennomex.multiplatform.ui.growthbook

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import kotlin.time.Duration

/**
 * Waits for [MultiplatformGrowthBook.featuresLoadCompletedFlow] to emit `true` and returns `true`
 * if that happened within [timeout].
 */
suspend fun MultiplatformGrowthBook.awaitFeatures(
  timeout: Duration
): Boolean = withTimeoutOrNull(timeout) { featuresLoadCompletedFlow.first { it } } != null

/**
 * Waits for [MultiplatformGrowthBook.initialLoadCompletedFlow] to emit `true` and returns `true`
 * if that happened within [timeout].
 */
suspend fun MultiplatformGrowthBook.awaitInitialLoad(
  timeout: Duration
): Boolean = withTimeoutOrNull(timeout) { initialLoadCompletedFlow.first { it } } != null
