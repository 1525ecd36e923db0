package com.rennomex.multiplatform.ui.subscription

import com.rennomex.multiplatform.ui.posthog.PostHogFeatureFlagUpdates
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

data class TrialBannerContent(
  val messages: List<String>,
  val expiryDate: Instant,
  val ctaTitle: String,
  val isAnimated: Boolean,
  val hideFromGuests: Boolean,
  val campaigns: TrialBannerCampaigns,
  val bannerId: String,
) {
  /**
   * Whether this banner should be shown to a user with the given guest status.
   *
   * A banner flagged [hideFromGuests] is suppressed for guest users and shown for everyone else. A
   * banner that isn't flagged [hideFromGuests] is always shown, regardless of guest status.
   *
   * @param isGuest Whether the current user is a guest.
   * @return `true` if the banner should be displayed, otherwise `false`.
   */
  fun isVisibleTo(isGuest: Boolean): Boolean = !hideFromGuests || !isGuest
}

internal const val ANDROID_TRIAL_BANNER_CONTENT_FLAG = "android_trial_banner_content"

internal val trialBannerPendingReadGrace: Duration = 300.milliseconds
internal val trialBannerLoadingTimeout: Duration = 3.seconds

// Trimmed, non-empty string content of a JSON string primitive.
internal fun JsonElement?.stringContentOrNull(): String? =
  (this as? JsonPrimitive)
    ?.takeIf { it.isString }
    ?.content
    ?.trim()
    ?.takeIf { it.isNotEmpty() }

// Boolean value of a non-string JSON primitive.
internal fun JsonElement?.booleanContentOrNull(): Boolean? =
  (this as? JsonPrimitive)
    ?.takeIf { !it.isString }
    ?.booleanOrNull

internal fun parseTrialBannerContent(
  payload: String?,
  now: Instant = Clock.System.now()
): TrialBannerContent? {
  return try {
    val root = payload?.let { Json.parseToJsonElement(it) }
      as? JsonObject ?: return null

    val messages = (root["messages"] as? JsonArray)
      ?.takeIf { it.isNotEmpty() }
      ?.map { it.stringContentOrNull() ?: return null }
    if (messages == null) {
      return null
    }

    val expiryDate = root["expiryDate"].stringContentOrNull()?.let { Instant.parse(it) }
    // A payload whose expiry is already at or before now counts as absent.
    if (
      expiryDate == null ||
      expiryDate <= now
    ) {
      return null
    }

    // Both pricing campaigns are required; a missing one rejects the payload.
    val campaigns = (root["campaigns"] as? JsonObject)?.let { rawCampaigns ->
      TrialBannerCampaigns(
        pl = rawCampaigns["pl"].stringContentOrNull() ?: return null,
        pc = rawCampaigns["pc"].stringContentOrNull() ?: return null
      )
    } ?: return null

    TrialBannerContent(
      messages = messages,
      expiryDate = expiryDate,
      ctaTitle = root["ctaTitle"].stringContentOrNull() ?: return null,
      isAnimated = root["isAnimated"].booleanContentOrNull() ?: return null,
      hideFromGuests = root["hideFromGuests"].booleanContentOrNull() ?: return null,
      campaigns = campaigns,
      bannerId = root["bannerId"].stringContentOrNull() ?: return null
    )
  } catch (unused: Throwable) {
    null
  }
}

internal fun TrialBannerCampaigns.forPricingVariant(pricingVariant: String?): String {
  return when (PremiumPricingTier.forPricingVariant(pricingVariant)) {
    PremiumPricingTier.LEGACY -> pl
    PremiumPricingTier.CURRENT -> pc
  }
}

internal fun <T : Any, R : Any> TrialBannerState<T>.mapAvailable(
  transform: (T) -> R?
): TrialBannerState<R> = when (this) {
  TrialBannerState.Loading -> TrialBannerState.Loading
  TrialBannerState.Unavailable -> TrialBannerState.Unavailable
  is TrialBannerState.Available -> transform(value)?.let { mapped ->
    TrialBannerState.Available(mapped)
  } ?: TrialBannerState.Unavailable
}

// Reads and parses the flag payload; any failure other than cancellation means no banner.
internal suspend fun MultiplatformPostHog.readTrialBannerState(
  flagName: String,
  now: () -> Instant
): TrialBannerState<TrialBannerContent> =
  try {
    val payload = getFeatureFlagPayload(flagName)
    parseTrialBannerContent(payload, now())?.let {
      TrialBannerState.Available(it)
    } ?: TrialBannerState.Unavailable
  } catch (cause: CancellationException) {
    throw cause
  } catch (cause: Exception) {
    TrialBannerState.Unavailable
  }

internal fun MultiplatformPostHog.trialBannerContent(
  flagName: String = ANDROID_TRIAL_BANNER_CONTENT_FLAG,
  now: () -> Instant = { Clock.System.now() }
): Flow<TrialBannerState<TrialBannerContent>> =
  ((this as? PostHogFeatureFlagUpdates)?.featureFlagRevision ?: flowOf(0L))
    .transformLatest {
      // Loading is only shown when the read takes longer than the grace period;
      // after the loading timeout the banner is hidden until the read completes.
      val state = coroutineScope {
        val read = async { readTrialBannerState(flagName, now) }
        val fastReadback = withTimeoutOrNull(timeout = trialBannerPendingReadGrace) {
          read.await()
        }
        if (fastReadback != null) {
          return@coroutineScope fastReadback
        }

        emit(TrialBannerState.Loading)
        // The second wait covers only the remaining 2700 ms, so Loading plus this wait ends 3
        // seconds after the read started.
        val completedReadback = withTimeoutOrNull(
          timeout = trialBannerLoadingTimeout - trialBannerPendingReadGrace
        ) {
          read.await()
        }
        if (completedReadback != null) {
          return@coroutineScope completedReadback
        }

        // The read is not cancelled on timeout: the banner is hidden meanwhile and still appears
        // if the read later succeeds.
        emit(TrialBannerState.Unavailable)
        read.await()
      }

      emit(state)
      val availableState = state as? TrialBannerState.Available ?: return@transformLatest

      // Hide the banner once it expires.
      delay(availableState.value.expiryDate - now())
      emit(TrialBannerState.Unavailable)
    }
    .distinctUntilChanged()
