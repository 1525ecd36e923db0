/*
 * Shows one source's page either at its plain URL or through a Google Translate link, and offers a
 * separate "ground" view loaded from the repository. setSource stores the source, schedules an
 * open-tracking call and picks the initial display from the auto-translate preference and the
 * source's language. showWeb, showGround and translatePage then act on that stored source and do
 * nothing before it is set. Results reach the UI as LiveData values, and short status messages go
 * out through a buffered channel exposed as a Flow.
 */
package com.rennomex.source.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.locale.getFallbackLanguage
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.tracking.trackArticleTranslate
import com.rennomex.multiplatform.ui.tracking.trackArticleViewChange
import com.rennomex.source.R
import com.rennomex.source.api.EventSourceApi
import com.rennomex.source.repository.GroundViewRepository
import java.net.URLEncoder
import java.util.Locale
import java.util.MissingResourceException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import vc.ucic.model.BaseViewModel

class SourceFragmentViewModel(
    application: Application,
    private val api: EventSourceApi,
    private val preferences: Preferences,
    private val repository: GroundViewRepository,
    private val logger: MultiplatformLogger,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {

    // when true the original page is shown instead of the translated one
    private var translationEnabled = true
    private val language = getDeviceLanguage()
    /**
     * Read once when the model is created, so a later change to the language preference does not
     * reach this instance; the code below treats it as possibly null.
     */
    private val targetLanguage = preferences.getStringValue("language", getFallbackLanguage())

    private var trackingJob: Job? = null
    private var source: Source? = null

    private val groundSourceLiveData = MutableLiveData<String>()
    private val webSourceLiveData = MutableLiveData<String>()
    private val translationLiveData = MutableLiveData<Boolean>()
    /**
     * trySend on a buffered channel does not suspend, and messages wait until they are collected;
     * receiveAsFlow hands each message to a single collector.
     */
    private val snackbarChannel = Channel<Int>(Channel.BUFFERED)
    private val snackbarMessages = snackbarChannel.receiveAsFlow()

    private fun applySource(source: Source) {
        trackSourceOpened(source)

        // Example: with auto-translate on, lang "de" and target "en", shouldAutoTranslate is true,
        // so translationEnabled becomes false and getDisplayUrl builds a link with sl=de&tl=en and
        // the encoded page URL. With auto-translate off, the flag stays true and the plain URL is
        // shown.
        translationEnabled = !(source.shouldAutoTranslate(preferences))

        if (!translationEnabled) {
            snackbarChannel.trySend(R.string.translating_page)
        }
        // True whenever the source language differs from the target, including when only one of
        // them is null, regardless of the auto-translate decision.
        translationLiveData.postValue(source.isLanguageDifferent(targetLanguage))
        val url: String = source.getDisplayUrl(translationEnabled)

        webSourceLiveData.postValue(url)
    }

    private fun trackSourceOpened(it: Source) {
        trackingJob = coroutineScopeProvider.io.launch {
            // Waits one second before calling the API, so calling cancelTrackingJob within that
            // time prevents the call; only a successful response is logged.
            delay(1000)
            val result = api.trackEventSourceOpened(it.refId)
            if (result.isSuccessful) {
                logger.logEvent("trackSourceOpening($it)")
            }
        }
    }

    private fun getDeviceLanguage(): String {
        return try {
            Locale.getDefault().language
        } catch (e: MissingResourceException) {
            logger.logError(e, "getDeviceLanguage()")
            "en"
        }.substring(0..1)
    }

    private fun Source.getDisplayUrl(showOriginal: Boolean): String {
        // Falls back to the plain URL when either language is missing, so a translate link is
        // built only when both are present.
        return when {
            showOriginal -> url
            this.lang.isNullOrEmpty() ||
                    targetLanguage.isNullOrEmpty() -> url

            else -> "https://translate.google.com/translate?sl=$lang&tl=$targetLanguage&js=y&u=${URLEncoder.encode(url, "UTF-8")}"
        }
    }

    private fun Source.shouldAutoTranslate(preferences: Preferences): Boolean =
        preferences.isAutoTranslateEnabled && !TextUtils.isEmpty(lang) && !TextUtils.equals(lang, targetLanguage)

    private fun Source.isLanguageDifferent(translationLanguage: String?): Boolean =
        !(TextUtils.equals(lang, translationLanguage))

    fun getGroundSourceLiveData(): LiveData<String> = groundSourceLiveData
    fun getWebSourceLiveData(): LiveData<String> = webSourceLiveData
    fun getTranslationLiveData(): LiveData<Boolean> = translationLiveData
    fun getSnackbarMessages(): Flow<Int> = snackbarMessages

    fun setSource(source: Source?) {
        source?.let {
            this.source = it
            applySource(it)
        }
    }

    fun showGround() {
        logger.trackArticleViewChange("Ground")
        source?.let {
            coroutineScopeProvider.io.launch {
                val originalGround = repository.loadGroundView(it)

                // A null result posts nothing, and the previous ground document stays.
                originalGround?.let { document ->
                    groundSourceLiveData.postValue(document)
                }
            }
        }
    }

    fun showWeb() {
        logger.trackArticleViewChange("Web")
        source?.let {
            webSourceLiveData.postValue(it.getDisplayUrl(translationEnabled))
        }
    }

    fun translatePage() {
        source?.let { source ->
            translationEnabled = !translationEnabled

            if (!translationEnabled) {
                logger.trackArticleTranslate(language = source.lang ?: "", targetLanguage = targetLanguage ?: "")
            }

            snackbarChannel.trySend(if (translationEnabled) R.string.original_page else R.string.translating_page)
            webSourceLiveData.postValue(source.getDisplayUrl(translationEnabled))
        }
    }

    fun cancelTrackingJob() {
        try {
            // Any throwable from cancel is ignored.
            trackingJob?.cancel()
        } catch (ignored: Throwable) {
        }
    }

}
