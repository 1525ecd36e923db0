/*
 * Defines a feature-flag provider whose flag checks first wait, up to a ten-second default, for
 * the initial-load flow to report true, and then read the named experiment's Boolean value.
 */
@file:JvmName("MultiplatformGrowthBookKt")

package com.rennomex.multiplatform.ui.growthbook

import com.rennomex.multiplatform.repository.core.FeatureFlagProvider
import com.rennomex.multiplatform.ui.core.AuthUser
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration.Companion.seconds

interface MultiplatformGrowthBook : FeatureFlagProvider {
  /**
   * True once the initial load has completed.
   */
  val initialLoadCompletedFlow: StateFlow<Boolean>

  /**
   * Completion of the feature load; defaults to [initialLoadCompletedFlow].
   */
  val featuresLoadCompletedFlow: StateFlow<Boolean>
    get() = initialLoadCompletedFlow

  fun configure(
    apiKey: String,
    apiHost: String,
    attr: Map<String, Any?>
  )

  // Identify user
  fun identify(
    user: AuthUser,
    version: String,
    osVersion: String,
    deviceId: String,
    storeCountryCode: String,
  )

  /**
   * Forces an immediate feature payload load request.
   */
  fun refresh()
  fun getExperiment(name: String): GrowthBookExperiment?
  fun setNewUiEnabled(enabled: Boolean?) = Unit


  val growthBookStatusFlow: StateFlow<String?>
  val growthLogsFlow: StateFlow<String?>

  /**
   * Goes on even if the wait times out, since the result of awaitInitialLoad is ignored; a missing
   * experiment, a non-Boolean one, or any value but true yields false.
   */
  override suspend fun isEnabled(flag: String): Boolean {
    awaitInitialLoad(defaultTimeout)
    return (getExperiment(flag) as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
  }
}

/**
 * This is the wait limit in isEnabled, so one call may suspend for up to ten seconds.
 */
internal val defaultTimeout = 10.seconds
