package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import org.jetbrains.compose.resources.DrawableResource

/** Represents the UI state for the referral screen. */
sealed class UiStateReferral {
  /** Loading state */
  data object Loading : UiStateReferral()

  /** Error state */
  data class Error(
      val placeholder: DrawableResource,
      val text: String,
      val subtext: String,
      val configuration: Configuration
  ) : UiStateReferral()

  /** State with a referral code to redeem */
  data class Redeem(val code: String, val configuration: Configuration) : UiStateReferral()
  /**
   * Carries configuration only; unlike Redeem, no referral code is held here.
   */
  data class Subscribe(val configuration: Configuration) : UiStateReferral()
  /**
   * SignUp and Finished carry no data, so screens reached from them rebuild any context they need.
   */
  data object SignUp : UiStateReferral()
  data object Finished : UiStateReferral()
}
