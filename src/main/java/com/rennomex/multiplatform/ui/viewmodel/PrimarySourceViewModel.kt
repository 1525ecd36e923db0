/*
 * Drives a screen that shows a story's primary source page, either as the original URL or through
 * a Google Translate proxy URL. The request is read once from the SavedStateHandle; the app
 * language from preferences, the translatability flag and the display name are all derived from it
 * at construction. buildUiState turns these fixed values plus the showingOriginal flag into a
 * PrimarySourceUiState, and toggleTranslation is the only path that changes that flag, persisting
 * it in saved state. The track methods only forward events to the logger.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.locale.fallbackLanguage
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.tracking.trackArticleExternal
import com.rennomex.multiplatform.ui.tracking.trackArticleShare
import com.rennomex.multiplatform.ui.tracking.trackArticleTranslate
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import io.ktor.http.Url
import io.ktor.http.URLProtocol
import io.ktor.http.encodeURLParameter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.ErrorLog

class PrimarySourceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val appPreferences: AppPreferences,
    private val logger: MultiplatformLogger,
) : ViewModel() {
    /**
     * Throws or reports through requestFromSavedState if storyId, primarySourceId or url is
     * missing or blank.
     */
    private val request: PrimarySourceRequest = savedStateHandle.requestFromSavedState()
    private val url = Url(request.url)

    init {
        // A non-HTTP(S) scheme is only logged; construction continues with that URL.
        if (url.protocol != URLProtocol.HTTP && url.protocol != URLProtocol.HTTPS) {
            ErrorLog.log("Primary source requires an HTTP or HTTPS URL")
        }
    }

    private val language = appPreferences.getString("language", fallbackLanguage)
    /**
     * Example: source "de" and app "en" gives true; "EN" against "en" gives false because the
     * comparison ignores case; a null or blank source language gives false.
     */
    private val canTranslate =
        !request.language.isNullOrBlank() &&
            language.isNotBlank() &&
            !request.language.equals(language, ignoreCase = true)
    private val displayName =
        request.sourceName
            ?.takeIf(String::isNotBlank)
            ?: url.host.removePrefix("www.")
    /**
     * Declared after language, canTranslate and displayName because buildUiState reads them during
     * initialization. A saved flag wins so the choice survives recreation; otherwise
     * auto-translate on means starting translated. Untranslatable sources always start on the
     * original.
     */
    private val mutableUiState =
        MutableStateFlow(buildUiState(if (canTranslate) {
            savedStateHandle[
                SHOWING_ORIGINAL
            ] ?: !appPreferences.isAutoTranslateEnabled()
        } else {
            true
        }))

    val uiState: StateFlow<PrimarySourceUiState> = mutableUiState.asStateFlow()

    /**
     * Flips the current flag and stores it under SHOWING_ORIGINAL, so the initializer restores the
     * same view after recreation.
     */
    fun toggleTranslation() {
        if (!canTranslate) return

        val showingOriginal = mutableUiState.value.showingOriginal.not()
        savedStateHandle[
            SHOWING_ORIGINAL
        ] = showingOriginal

        // Tracked only when switching from the original to the translated page
        if (!showingOriginal) {
            logger.trackArticleTranslate(
                language = request.language.orEmpty(),
                targetLanguage = language,
            )
        }

        mutableUiState.update { buildUiState(showingOriginal) }
    }

    /**
     * Sends nothing when the request has no publisherId.
     */
    fun trackOpenProfile() {
        if (!request.publisherId.isNullOrBlank()) {
            logger.trackOpenInterest(
                name = displayName,
                source = "Source",
            )
        }
    }

    fun trackReader() = logger.trackArticleExternal(request.storyId)

    fun trackShare() =
        logger.trackArticleShare(
            source = displayName,
            id = request.storyId,
        )

    private fun buildUiState(showingOriginal: Boolean): PrimarySourceUiState {
        val currentUrl =
            if (showingOriginal) {
                request.url
            } else {
                "https://translate.google.com/translate?" +
                    "sl=${request.language.orEmpty().encodeURLParameter()}&" +
                    "tl=${language.encodeURLParameter()}&" +
                    "js=y&u=${request.url.encodeURLParameter()}"
            }

        // Sharing always uses the original URL, even while the translated page is shown; a blank
        // title falls back to the publisher display name.
        val shareDetails =
            SourceShareDetails(
                storyId = request.storyId,
                title = request.title.ifBlank { displayName },
                shareUrl = request.url,
                imageUrl = "",
            )

        return PrimarySourceUiState(
            request = request,
            publisherName = displayName,
            currentUrl = currentUrl,
            canTranslate = canTranslate,
            showingOriginal = showingOriginal,
            shareDetails = shareDetails,
        )
    }


    companion object {
        /**
         * Saved-state key for the showingOriginal flag, separate from the request keys.
         */
        const val SHOWING_ORIGINAL = "showingOriginal"
    }
}
