/*
 * Backs a screen that loads an event, picks one of its sources and exposes, through LiveData,
 * either the source page or a Google Translate URL for it. fetchEventForSource loads the event on
 * the IO scope, sorts its sources, selects the requested one and posts the source, a
 * translation-needed flag and the page URL. translate later flips between the original and
 * translated views of that same source. The fields event, selectedSource and showOriginal carry
 * state from the fetch to share and translate, so both do nothing until a fetch has found a
 * matching source. Opening a source also fires a separate tracking call.
 */
package vc.ucic.model

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.logger.Logger
import com.rennomex.core.preferences.Preferences
import com.rennomex.event.repository.EventRepository
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.extensions.toEvent
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.source.R
import com.rennomex.source.api.EventSourceApi
import com.rennomex.source.tracking.trackArticleTranslate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.domain.Source
import vc.ucic.navigation.Navigation
import com.rennomex.multiplatform.repository.type.SortOder
import vc.ucic.source.sortSources
import java.util.Locale
import java.util.MissingResourceException

class FreeEventSourceModel(
    application: Application,
    val api: EventSourceApi,
    val logger: Logger,
    val preferences: Preferences,
    val navigation: Navigation,
    val eventRepository: EventRepository,
    val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * The target language is read once at construction; a null or empty value makes buildPageUrl
     * omit the tl parameter and makes any non-empty source language count as different.
     */
    private val language: String? = preferences.getStringValue("language", "")
    /**
     * Held so that a newer fetch can cancel an older one still running.
     */
    private var fetchJob: Job? = null
    private var selectedSource: Source? = null
    private var event: Event? = null
    /**
     * True while the original page is shown; each fetch sets it and translate toggles it.
     */
    private var showOriginal = true
    private val _selectedSourceLiveData = MutableLiveData<Source>()
    val selectedSourceLiveData: LiveData<Source> get() = _selectedSourceLiveData
    private val _webLiveData = MutableLiveData<String>()
    val webLiveData: LiveData<String> get() = _webLiveData
    private val _translationLiveData = MutableLiveData<Boolean>()
    val translationLiveData: LiveData<Boolean> get() = _translationLiveData
    /**
     * A reused list that is cleared and refilled on each successful fetch, with sources in the
     * requested sort order.
     */
    private val sources = mutableListOf<Source>()
    private val deviceLanguage = getDeviceLanguage2()

    /**
     * Logs and falls back to "en" when the default locale lookup throws MissingResourceException.
     */
    private fun getDeviceLanguage2(): String {
        return try {
            Locale.getDefault().language
        } catch (e: MissingResourceException) {
            Timber.e(e, "getDeviceLanguage()")
            "en"
        }
    }

    private fun buildPageUrl(source: Source, showOriginal: Boolean) =
        if (showOriginal) {
            source.url
        } else {
            StringBuilder("https://translate.google.com/translate?").apply {
                // The source url is appended encoded, so its own query and fragment stay intact.
                if (!TextUtils.isEmpty(source.lang)) {
                    append("sl=").append(source.lang).append("&")
                }
                if (!TextUtils.isEmpty(language)) {
                    append("tl=").append(language).append("&")
                }
                append("js=y").append("&")
                append("u=").append(Uri.encode(source.url))
            }.toString()
        }

    /**
     * Needs the preference on, a non-empty source language and a mismatch with the target; lang
     * "de" with language "en" gives true, while an empty lang gives false.
     */
    private fun shouldAutoTranslate(source: Source, preferences: Preferences) =
        preferences.isAutoTranslateEnabled &&
                !TextUtils.isEmpty(source.lang) &&
                !TextUtils.equals(source.lang, language)

    /**
     * Unlike shouldAutoTranslate, this ignores the preference and an empty source language, so a
     * null lang with target "en" still gives true.
     */
    private fun needsTranslation(source: Source, language: String?) =
        !TextUtils.equals(source.lang, language)

    fun fetchEventForSource(eventId: String, sourceId: String, sort: SortOder) {
        // Cancelling the previous job keeps an older request from posting its results after a
        // newer one.
        fetchJob?.cancel()
        fetchJob = coroutineScopeProvider.io
            .launch {
                runCatching({ eventRepository.getEvent("", eventId, true) })
                    .onFailure { t ->
                        if (t is CancellationException) throw t
                        Timber.e(t, "loadEventUpdate(eventId=$eventId) failed")
                    }
                    .onSuccess { eventObject ->

                        event = eventObject.toEvent(preferences.isTablet)

                        sources.clear()
                        sources.addAll(sortSources(eventObject.sources, sort))

                        // If no source has the given id, selectedSource becomes null and nothing
                        // is posted, so earlier LiveData values stay in place.
                        selectedSource = sources.find { it.id == sourceId }
                        selectedSource?.let { source ->
                            _selectedSourceLiveData.postValue(source)
                            trackSourceOpening(source)
                            showOriginal = !shouldAutoTranslate(source, preferences)
                            if (!showOriginal) {
                                // Toasts must be shown from the main thread, so this hops to the
                                // main scope while the IO work goes on.
                                coroutineScopeProvider.main.launch {
                                    Toast.makeText(
                                        getApplication(),
                                        R.string.translating_page,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            // This flag is computed apart from showOriginal, so it can be true
                            // while the original page is shown.
                            _translationLiveData.postValue(needsTranslation(source, language))
                            _webLiveData.postValue(buildPageUrl(source, showOriginal))
                        }
                    }
            }
    }

    fun share(context: Context) {
        // Does nothing until a fetch has succeeded.
        event?.let {
            shareEvent(it, context)
        }
    }

    fun trackSourceOpening(source: Source) {
        // The tracking call runs on its own; its result is only logged and does not change what
        // the screen shows.
        coroutineScopeProvider.io.launch {
            runCatching({
                api.trackEventSourceOpened(source.refId)
            }).onFailure { t ->
                Timber.e(t, "trackSourceOpening() failed")
            }
                .onSuccess { response ->
                    Timber.d("Source opening tracked $source")
                }
        }
    }

    fun translate() {
        // Acts only once a fetch has selected a source; each call flips between the original URL
        // and the translate URL.
        selectedSource?.let { source ->
            showOriginal = !showOriginal
            // Only the switch to the translated view is tracked, with a null source or target
            // language passed as an empty string.
            if (!showOriginal) {
                trackArticleTranslate(logger, source.lang ?: "", language ?: "")
            }
            Toast.makeText(
                getApplication(),
                if (showOriginal) R.string.original_page else R.string.translating_page,
                Toast.LENGTH_LONG
            ).show()
            // The URL is rebuilt from the toggled flag, so repeated calls alternate between the
            // two URLs.
            _webLiveData.postValue(buildPageUrl(source, showOriginal))
        }
    }
}
