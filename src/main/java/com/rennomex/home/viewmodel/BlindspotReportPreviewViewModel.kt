/*
 * Loads a blindspot report image for an event into preview state, and shares an event with an
 * image fetched from a link. getImageForEvent calls the API on the IO scope, decodes the body into
 * a bitmap and publishes Content with the request URL, or Error on failure; the state starts as
 * Loading. shareBlindspotEvent finds the event and logs the share. It then switches to the main
 * context, where loadImageAndShare loads the image through Picasso and calls shareStory. onCleared
 * cancels both jobs.
 */
package com.rennomex.home.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.eventlist.share.shareStory
import com.rennomex.home.api.BlindspotApi
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import java.util.HashMap
import java.util.Objects
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import vc.ucic.util.PicassoUtils

class BlindspotReportPreviewViewModel(
    private val logger: MultiplatformLogger,
    private val blindspotApi: BlindspotApi,
    private val eventRepository: StoryRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : ViewModel() {

    private val uiStateFlow =
        MutableStateFlow<UiStateBlindspotReportPreview>(UiStateBlindspotReportPreview.Loading)

    val uiState: StateFlow<UiStateBlindspotReportPreview>
        get() = uiStateFlow

    /**
     * At most one image load and one share run at a time; each new call cancels the previous job
     * of its kind.
     */
    private var imageJob: Job? = null
    private var shareJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        imageJob?.cancel()
        shareJob?.cancel()
    }

    fun getImageForEvent(eventId: String) {
        imageJob?.cancel()
        imageJob = coroutineScopeProvider.io.launch {
            try {
                val imageResponse = blindspotApi.getBlindspotImage(
                    eventId = eventId,
                    platform = "android"
                )

                // A non-successful response or an empty body leaves the state unchanged.
                if (imageResponse.isSuccessful) {
                    imageResponse.body()?.run {
                        val imageBytes = bytes()
                        // decodeByteArray gives null for bytes it cannot decode; requireNonNull
                        // then throws, and the catch turns that into Error.
                        val bitmap = BitmapFactory.decodeByteArray(
                            imageBytes,
                            0,
                            imageBytes.size
                        )

                        // The share link is the URL the image was requested from, taken from the
                        // raw OkHttp request.
                        val blindspotImageUrl = imageResponse.raw().request.url.toUrl()

                        uiStateFlow.value = UiStateBlindspotReportPreview.Content(
                            shareBitmap = Objects.requireNonNull(bitmap),
                            shareLink = Objects.requireNonNull(blindspotImageUrl.toString())
                        )
                    }
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that a replaced or cleared job ends without being
                // reported as Error.
                if (e is CancellationException) throw e
                uiStateFlow.value = UiStateBlindspotReportPreview.Error
            }
        }
    }

    fun shareBlindspotEvent(
        eventId: String,
        imageLink: String,
        context: Context,
    ) {
        shareJob?.cancel()
        shareJob = coroutineScopeProvider.io.launch {
            try {
                // The event comes from the repository with the cache allowed; a null result skips
                // both logging and sharing.
                eventRepository.getEvent(
                    feedType = "",
                    eventId = eventId,
                    useCache = true
                )?.run {
                    logger.logSimpleAmplitudeEvent("EvRoom-Share")
                    // The Firebase share event records the content type as Blindspot and the item
                    // as this event's id.
                    val eventParams = HashMap<String, String>()
                    eventParams["content_type"] = "Blindspot"
                    eventParams["item_id"] = this.id
                    logger.logFirebaseEvent("share", eventParams)

                    // Image loading and sharing run on the main dispatcher
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        loadImageAndShare(this@run, imageLink, context)
                    }
                }
            } catch (e: Throwable) {
                // Sharing failures are ignored
            }
        }
    }

    private fun loadImageAndShare(event: StoryFeedObject, imageLink: String?, context: Context) {
        // A null link does nothing, so no share happens.
        imageLink?.run {
            val error =
                ContextCompat.getDrawable(context, vc.ucic.uciccore.R.drawable.ucic_logo_with_text)

            PicassoUtils.loadImageToTarget(
                imageLink,
                error,
                object : PicassoTargetInterface {
                    override fun prepareLoad(placeHolderDrawable: Drawable?) {}

                    override fun bitmapLoaded(bitmap: Bitmap?) {
                        shareStory(event.id, event.title, bitmap, event.shareUrl, context)
                    }

                    // If the image fails to load, the event is still shared, without a picture.
                    override fun bitmapFailed(exception: Exception, errorDrawable: Drawable?) {
                        shareStory(
                            eventId = event.id,
                            eventTitle = event.title,
                            bitmap = null,
                            url = event.shareUrl,
                            context = context
                        )
                    }
                })
        }
    }
}
