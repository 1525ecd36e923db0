/*
 * Loads an event by id on the io scope, picks one of its sources by id, and exposes that source, a
 * translation flag and the URL to display through LiveData. fetchEventForSource must succeed
 * first, because it fills event, sources, selectedSource and showOriginal, which share and
 * translate read. Until then, share and translate do nothing. translate switches the posted URL
 * between the source's own address and a Google Translate address built from the source language
 * and the stored language preference. Each source opening is reported to the API in its own
 * coroutine.
 */
package com.rennomex.source.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.repository.EventRepository
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.extensions.toEvent
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.source.R
import com.rennomex.source.api.EventSourceApi
import com.rennomex.multiplatform.ui.tracking.trackArticleTranslate

import java.util.Locale
import java.util.MissingResourceException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import vc.ucic.domain.Source
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation
import com.rennomex.multiplatform.repository.type.SortOder
import vc.ucic.source.sortSources

class FreeEventSourceModel(
    application: Application,
    val api: EventSourceApi,
    val logger: MultiplatformLogger,
    val preferences: Preferences,
    val navigation: Navigation,
    val eventRepository: EventRepository,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {
    /**
     * Holds the running fetch so that a new fetchEventForSource call cancels the previous one
     * before starting.
     */
    private var loadJob: Job? = null
    private var event: Event? = null

    private var selectedSource: Source? = null

    /**
     * Read once at construction, so later preference changes are not seen here. It serves as the
     * tl target and as the value compared with a source's lang.
     */
    private val language = preferences.getStringValue("language", "")
    private val deviceLanguage: String = getDeviceLanguage()

    /**
     * True means the source's own URL is shown and false means the translate URL. The fetch sets
     * the first value and translate flips it.
     */
    private var showOriginal = true

    private val selectedSourceData = MutableLiveData<Source>()
    val selectedSourceLiveData: LiveData<Source>
        get() = selectedSourceData

    private val translationData = MutableLiveData<Boolean>()
    val translationLiveData: LiveData<Boolean>
        get() = translationData

    private val webUrlData = MutableLiveData<String>()
    val webLiveData: LiveData<String>
        get() = webUrlData


    /**
     * Cleared and refilled on every successful fetch, sorted in the requested order.
     */
    private var sources: MutableList<Source> = mutableListOf()

    /**
     * Falls back to "en" when reading the default locale's language throws
     * MissingResourceException.
     */
    private fun getDeviceLanguage(): String =
        try {
            Locale.getDefault().language
        } catch (e: MissingResourceException) {
            multiplatformLogger.logError(e, "getDeviceLanguage()")
            "en"
        }

    /**
     * Returns source.url unchanged when showOriginal is true, and otherwise the wrapping translate
     * URL.
     */
    private fun buildTranslateUrl(source: Source, showOriginal: Boolean): String {
        // Build url for translation
        if (showOriginal) {
            return source.url
        }

        // Parameters end with "&" so the next one can be appended directly; sl and tl are left out
        // when empty. Example: lang "de", language "en" gives "...translate?sl=de&tl=en&js=y&u="
        // plus the encoded source url.
        val url = StringBuilder("https://translate.google.com/translate?")
        if (!TextUtils.isEmpty(source.lang)) {
            url.append("sl=")
                .append(source.lang)
                .append("&")
        }
        if (!TextUtils.isEmpty(language)) {
            url.append("tl=")
                .append(language)
                .append("&")
        }
        url.append("js=y")
            .append("&")
            .append("u=")
            .append(Uri.encode(source.url))
        return url.toString()
    }

    /**
     * All three must hold. Example: enabled, lang "fr", language "en" gives true, while lang null
     * or "en" gives false.
     */
    private fun shouldAutoTranslate(data: Source,
                                    preferences: Preferences): Boolean = preferences.isAutoTranslateEnabled &&
            !TextUtils.isEmpty(data.lang) &&
            !TextUtils.equals(data.lang, language)

    /**
     * Unlike shouldAutoTranslate, this ignores the preference and an empty lang: a source with
     * null lang and language "en" gives true.
     */
    private fun needsTranslation(data: Source,
                                 language: String?): Boolean = !TextUtils.equals(data.lang, language)

    fun fetchEventForSource(eventId: String, sourceId: String, sort: SortOder) {
        loadJob?.cancel()
        loadJob = coroutineScopeProvider.io.launch {
            runCatching {
                eventRepository.getEvent("", eventId, true)
            }.onFailure { error ->
                if (error is CancellationException) throw error
                multiplatformLogger.logError(error, "loadEventUpdate(eventId=$eventId) failed")
            }.onSuccess { eventObject ->
                event = eventObject.toEvent(preferences.isTablet)
                sources.clear()
                val s = eventObject?.sources.orEmpty()
                sources.addAll(s.sortSources(sort))
                // When no source has sourceId, selectedSource becomes null and none of the
                // LiveData below is posted.
                selectedSource = sources.find { eventSource -> eventSource.id == sourceId }
                selectedSource?.let {
                    // postValue is used rather than setValue because this block runs in the io
                    // scope.
                    selectedSourceData.postValue(it)
                    trackSourceOpening(it)
                    showOriginal = !shouldAutoTranslate(it, preferences)
                    if (!showOriginal) {
                        // The toast is launched on the main scope since it cannot be shown from
                        // the io coroutine.
                        coroutineScopeProvider.main.launch {
                            Toast.makeText(getApplication(), R.string.translating_page, Toast.LENGTH_LONG).show()
                        }
                    }
                    translationData.postValue(needsTranslation(it, language))
                    webUrlData.postValue(buildTranslateUrl(it, showOriginal))
                }
            }
        }
    }

    fun share(context: Context) {
        // Does nothing until a fetch has succeeded and set event.
        event?.let { it.shareEvent(context) }
    }

    fun trackSourceOpening(source: Source) {
        // Fire-and-forget: a failure is only logged and does not affect the page being shown.
        coroutineScopeProvider.io.launch {
            runCatching {
                api.trackEventSourceOpened(source.refId)
            }.onFailure { error ->
                multiplatformLogger.logError(error, "trackSourceOpening() failed")
            }.onSuccess {
                multiplatformLogger.logEvent("Source opening tracked $source")
            }
        }
    }

    fun translate() {
        selectedSource?.let {
            val before = showOriginal
            showOriginal = !showOriginal
            // Tracked only when switching from original to translated, not when switching back. A
            // null lang is sent as "".
            if (before) {
                logger.trackArticleTranslate(it.lang ?: "", language)
            }
            // Read after the toggle, so true here means the user is returning to the original
            // page.
            val textResId = if (showOriginal) R.string.original_page else R.string.translating_page
            Toast.makeText(getApplication(), textResId, Toast.LENGTH_LONG).show()
            webUrlData.postValue(buildTranslateUrl(it, showOriginal))
        }
    }
}
