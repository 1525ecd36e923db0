/*
 * Loading and Unavailable are TrialBannerState<Nothing>, so covariant out T lets them serve every
 * T.
 */
package com.rennomex.multiplatform.ui.subscription

sealed interface TrialBannerState<out T> {
  data object Loading : TrialBannerState<Nothing>

  data object Unavailable : TrialBannerState<Nothing>

  data class Available<T>(val value: T) : TrialBannerState<T>
}
