/*
 * Builds optional landing-screen content from a feature-flag payload and a remote image, and
 * caches the outcome. prepare returns the cached result when present; otherwise it joins a shared
 * load that runs buildPreparedLanding and stores the result in the state that preparedLanding,
 * isPrepared and preparedContent read. A missing payload, a bad payload, a failed image or an
 * exception gives null content instead of an error.
 */
package com.rennomex.multiplatform.ui.onboarding

import android.content.Context
import coil3.Image
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.size.Size
import com.rennomex.multiplatform.repository.core.InFlightRequests
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LandingScreenContentProvider(
  private val loadPayload: suspend () -> String?,
  private val loadImage: suspend (String) -> Image?,
  coroutines: MultiplatformCoroutines,
) {
  /**
   * Connects the loaders to real sources. The payload comes from the PostHog flag, and Coil
   * fetches the image at original size, with any non-success result becoming null.
   */
  constructor(
    postHog: MultiplatformPostHog,
    imageLoader: ImageLoader,
    platformContext: Context,
    coroutines: MultiplatformCoroutines,
  ) : this(
    loadPayload = {
      postHog.getFeatureFlagPayload(LANDING_SCREEN_IMAGE_COPY_FLAG)
    },
    loadImage = { imageUrl ->
      val request =
        ImageRequest.Builder(platformContext)
          .data(imageUrl)
          .size(Size.ORIGINAL)
          .build()

      (imageLoader.execute(request) as? SuccessResult)?.image
    },
    coroutines = coroutines,
  )

  /**
   * Null content means preparation finished with nothing to show, unlike a null state, which means
   * not yet prepared.
   */
  data class PreparedLanding(val content: LandingScreenContent?)

  private val inFlightRequests = InFlightRequests<Unit, PreparedLanding>(coroutines.io)
  private val preparedLandingState = MutableStateFlow<PreparedLanding?>(null)

  val preparedLanding: StateFlow<PreparedLanding?> = preparedLandingState.asStateFlow()

  fun isPrepared(): Boolean = preparedLanding.value != null

  val preparedContent: LandingScreenContent?
    get() = preparedLanding.value?.content

  suspend fun buildPreparedLanding(): PreparedLanding =
    try {
      val rawPayload = loadPayload() ?: return PreparedLanding(content = null)
      val payload = parseLandingScreenPayload(rawPayload) ?: return PreparedLanding(content = null)
      val landingImage = loadImage(payload.image)

      // An image with zero or negative width or height counts as a failed load.
      if (landingImage == null || landingImage.width <= 0 || landingImage.height <= 0) {
        PreparedLanding(content = null)
      } else {
        PreparedLanding(
          content =
            LandingScreenContent(
              title = payload.title,
              subtitle = payload.subtitle,
              image = landingImage,
            )
        )
      }
    } catch (e: CancellationException) {
      // Rethrown so that coroutine cancellation still propagates instead of becoming null content.
      throw e
    } catch (e: Exception) {
      PreparedLanding(content = null)
    }

  suspend fun prepare(): LandingScreenContent? {
    preparedLanding.value?.let {
      return it.content
    }

    // Concurrent callers share a single in-flight load.
    return inFlightRequests
      .await(Unit) {
        // Checking the state again here stops a caller who joins after a load has finished from
        // building a second time. A null-content result is cached too, so later calls never retry.
        preparedLanding.value ?: buildPreparedLanding().also { preparedLandingState.value = it }
      }
      .content
  }

  companion object {
    const val LANDING_SCREEN_IMAGE_COPY_FLAG =
      "android_register_screen_copy_image_experiment_v1"
  }
}
