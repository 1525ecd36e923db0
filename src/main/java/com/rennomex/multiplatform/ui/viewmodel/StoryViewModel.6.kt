package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds subscription-required dialog state for the story screen and logs each alert to Amplitude.
 */
class StoryViewModel(
  private val storyRepository: StoryRepository,
  private val sourceRepository: SourceRepository,
  private val followingRepository: FollowingRepository,
  private val stringProvider: StringProvider,
  private val localPreferencesRepository: LocalPreferencesRepository,
  private val logger: MultiplatformLogger,
  private val paidFeatureStorage: PaidFeatureStorage,
  private val cacheManager: CacheManager,
) : ViewModel() {

  /**
   * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
   * Nothing in this class assigns it.
   */
  lateinit var source: Source

  /**
   * Null means no subscription dialog is shown. It is set only by showSubscriptionRequired, never
   * cleared in this class.
   */
  val dialogState = MutableStateFlow<SubscriptionRequired?>(null)

  /**
   * Every branch logs the same "SubscriptionAlert" event with Section "EvRoom" and the source's
   * trackingAction. Only ShowLess and Analysis also set dialogState; the other sources log the
   * event and leave any existing dialog unchanged.
   */
  fun showSubscriptionRequired(source: SubscriptionRequiredSource) {

    // The when is used as a statement over a sealed type, so a new SubscriptionRequiredSource
    // subtype needs its own branch here to be logged or shown.
    when (source) {
      is SubscriptionRequiredSource.Recommended -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        logger.logAmplitudeEvent("SubscriptionAlert", map)
      }

      is SubscriptionRequiredSource.Insights -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        logger.logAmplitudeEvent("SubscriptionAlert", map)
      }

      is SubscriptionRequiredSource.Factuality -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        logger.logAmplitudeEvent("SubscriptionAlert", map)
      }

      is SubscriptionRequiredSource.MentionAndOpinion -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        logger.logAmplitudeEvent("SubscriptionAlert", map)
      }

      is SubscriptionRequiredSource.ShowLess -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)

        logger.logAmplitudeEvent("SubscriptionAlert", map)

        // Launched because StringProvider.getString is called inside, which appears to suspend;
        // the event above is logged synchronously before the dialog text is resolved.
        viewModelScope.launch {
          // The previous value (current) is not read, so a dialog already showing is replaced
          // rather than merged with this one.
          dialogState.update { current ->
            withSource(
              SubscriptionRequired(
                title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                description =
                  stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                positiveButtonText = stringProvider.getString(Res.string.upgrade),
                dismissButtonText = stringProvider.getString(Res.string.not_now),
                value = "pro",
              ),
              source,
              stringProvider,
            )
          }
        }
      }

      is SubscriptionRequiredSource.Analysis -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)

        logger.logAmplitudeEvent("SubscriptionAlert", map)

        // Same shape as the ShowLess dialog, differing only in title and description strings. Both
        // request the "pro" value.
        viewModelScope.launch {
          dialogState.update { current ->
            withSource(
              SubscriptionRequired(
                title = stringProvider.getString(Res.string.dialog_analysis_limit_title),
                description = stringProvider.getString(Res.string.dialog_analysis_limit_text),
                positiveButtonText = stringProvider.getString(Res.string.upgrade),
                dismissButtonText = stringProvider.getString(Res.string.not_now),
                value = "pro",
              ),
              source,
              stringProvider,
            )
          }
        }
      }

      is SubscriptionRequiredSource.Ownership -> {
        val map =
          persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction)
        logger.logAmplitudeEvent("SubscriptionAlert", map)
      }
    }
  }
}
