/*
 * Holds a blindspot report preview for one screen. getImageForEvent fetches the report image in
 * the io scope and publishes the decoded bitmap and the request URL as LiveData.
 * shareBlindspotEvent later loads the story and shares it, using the current link value as the
 * image link, so the image fetch must have finished first.
 */
package com.rennomex.blindspot.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.blindspot.api.BlindspotApi
import com.rennomex.blindspot.share.BlindspotShare
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class BlindspotReportViewModel(
  private val logger: MultiplatformLogger,
  private val blindspotApi: BlindspotApi,
  private val storyRepository: StoryRepository,
  private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {
  private val imageLiveData = MutableLiveData<Bitmap>()
  private val shareLinkLiveData = MutableLiveData<String>()
  private var imageJob: Job? = null
  private var shareJob: Job? = null

  val imageData: LiveData<Bitmap>
    get() = imageLiveData

  val shareLink: LiveData<String>
    get() = shareLinkLiveData

  fun getImageForEvent(storyId: String) {
    // A new request cancels any fetch still running for an earlier story.
    imageJob?.cancel()
    imageJob = coroutineScopeProvider.io.launch {
      try {
        val response = blindspotApi.getBlindspotImage(storyId, "android")
        if (response.isSuccessful) {
          // postValue is needed off the main thread; BitmapFactory returns null for bytes it
          // cannot decode, and that null is posted as is.
          response.body()?.bytes()?.let { bytes ->
            imageLiveData.postValue(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
          }
          Timber.d("Image bitmap received")
          // The share link is the URL of this image request itself, posted even when the body was
          // empty, and later read by shareBlindspotEvent.
          val url = response.raw().request.url.toUrl()
          shareLinkLiveData.postValue(url.toString())
        }
      } catch (e: Throwable) {
        Timber.e(e, "Failed to get report preview image")
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    imageJob?.cancel()
  }

  fun shareBlindspotEvent(eventId: String, context: Context) {
    shareJob?.cancel()
    shareJob = coroutineScopeProvider.io.launch {
      // Failures are swallowed silently
      runCatching {
        val event = storyRepository.getEvent("", eventId, false)
        if (event is StoryFeedObject) {
          logger.logSimpleAmplitudeEvent("EvRoom-Share")
          logger.logFirebaseEvent("share",
            hashMapOf<String, Any?>("content_type" to "Blindspot", "item_id" to event.id))
          // Sharing uses the Context and starts UI, so it switches to the main scope's context; a
          // null link here means BlindspotShare shares nothing.
          withContext(coroutineScopeProvider.main.coroutineContext) {
            BlindspotShare.shareEventBlindspotReport(event, shareLinkLiveData.value, context)
          }
        }
      }
    }
  }
}
