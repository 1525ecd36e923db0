/*
 * Drives a screen that shows one news source out of a list of sources for a story, with an
 * optional translated view of the source page. initialize loads the story and its sources on the
 * io dispatcher, narrows the list by the request's source type, picks the requested source and
 * publishes a Content or Error state through uiState. selectSource and toggleTranslation then
 * rebuild that Content from the already loaded list, and the tracking methods read the current
 * Content to send analytics events. The translation URL and whether translation is offered both
 * depend on the stored language preference and the auto-translate setting.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.locale.getFallbackLanguage
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.extensions.filterSourcesByFilters
import com.rennomex.multiplatform.ui.extensions.filterSourcesBySort
import com.rennomex.multiplatform.ui.extensions.getFilterOder
import com.rennomex.multiplatform.ui.extensions.sortSources
import com.rennomex.multiplatform.ui.extensions.toStorySource
import com.rennomex.multiplatform.ui.tracking.trackArcticleSourceInCarousel
import com.rennomex.multiplatform.ui.tracking.trackArticleExternal
import com.rennomex.multiplatform.ui.tracking.trackArticleShare
import com.rennomex.multiplatform.ui.tracking.trackArticleSourceMore
import com.rennomex.multiplatform.ui.tracking.trackArticleSwipe
import com.rennomex.multiplatform.ui.tracking.trackArticleTranslate
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.try_again_later
import io.ktor.http.encodeURLParameter
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Owns the Source screen state.
 */
class SourceViewModel(
    private val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    /**
     * Starts as Loading and is written only inside this class; callers observe the read-only
     * uiState view.
     */
    private val mutableUiState = MutableStateFlow<UiStateSourceContent>(UiStateSourceContent.Loading)
    val uiState: StateFlow<UiStateSourceContent> = mutableUiState.asStateFlow()

    /**
     * Last request accepted by initialize; it is stored before loading starts, so an equal request
     * is ignored even when the earlier load ended in Error.
     */
    private var currentRequest: SourceScreenRequest? = null
    /**
     * The running load, kept so a newer request or onCleared can cancel it.
     */
    private var loadJob: Job? = null

    /**
     * Loads the source list for [request] once per distinct request; a matching request is ignored.
     */
    fun initialize(request: SourceScreenRequest) {
        if (request == currentRequest) return
        currentRequest = request
        // Cancelling the previous load keeps a slower, older result from overwriting the state of
        // the new request.
        loadJob?.cancel()
        mutableUiState.value = UiStateSourceContent.Loading

        loadJob =
            coroutines.io.launch {
                try {
                    // A null story ends the load with the Error state instead of an empty list.
                    val story = storyRepository.getStoryOverview(request.articleId, true)
                    if (story == null) {
                        showLoadError(
                            IllegalStateException(
                                "Story ${request.articleId} was not found",
                            ),
                        )
                        return@launch
                    }

                    /**
                     * Recommendation sources come from the story itself, so the full source list
                     * is not loaded for them.
                     */
                    val items =
                        when (request.sourceType) {
                            RECOMMENDED -> emptyList()
                            else ->
                                sourceRepository
                                    .loadSources(request.articleId, true)
                                    .map { it.toStorySource() }
                        }

                    // For RECOMMENDED the empty items list is not used, because
                    // filterSourcesForStory takes the sources from the story instead.
                    val filtered = filterSourcesForStory(request, story, items)
                    val selectedIndex =
                        filtered.indexOfFirst {
                            // A source matches when either its id or its interestId equals the
                            // requested sourceId; the first match in the filtered order wins.
                            it.id == request.sourceId || it.interestId == request.sourceId
                        }
                    // indexOfFirst gives -1 when nothing matches, for example when filtering
                    // removed the requested source, and that case becomes an Error.
                    if (selectedIndex >= 0) {
                        mutableUiState.value =
                            buildContent(
                                request = request,
                                items = filtered,
                                selectedIndex = selectedIndex,
                                shareDetails = story.toShareDetails(),
                            )
                    } else {
                        showLoadError(
                            IllegalStateException(
                                "Source ${request.sourceId} was not found for story ${request.articleId}",
                            ),
                        )
                    }
                } catch (throwable: CancellationException) {
                    // Cancellation is rethrown so a cancelled load stops quietly instead of being
                    // caught below and shown as an Error.
                    throw throwable
                } catch (throwable: Throwable) {
                    showLoadError(throwable)
                }
            }
    }

    /** Selects the source at [index] and keeps the loaded list unchanged. */
    fun selectSource(index: Int) {
        // Does nothing until a Content state exists, so calls during Loading or Error are dropped.
        val content = mutableUiState.value as? UiStateSourceContent.Content ?: return
        // An out-of-range index or the already selected index leaves the state and tracking
        // untouched.
        if (index !in content.items.indices || index == content.selectedIndex) return

        val nextContent =
            buildContent(
                request = content.request,
                items = content.items,
                selectedIndex = index,
                shareDetails = content.shareDetails,
            )
        mutableUiState.value = nextContent
        // Tracking uses the name of the newly selected source, read from the rebuilt content.
        logger.trackArticleSwipe(content.request.articleId, "", nextContent.source.name, "Summary")
    }

    /** Toggles Google-translate mode for the selected source. */
    fun toggleTranslation() {
        // update replaces the state atomically with the lambda's result; non-Content states and
        // sources that cannot be translated are returned unchanged.
        mutableUiState.update { current ->
            if (current !is UiStateSourceContent.Content || !current.canTranslate) return@update current
            val showOriginal = !current.showingOriginal
            // The translate event is sent only when switching from the original to the translated
            // view, not on the way back.
            if (current.showingOriginal) logger.trackArticleTranslate(current.source.lang.orEmpty(), preferredLanguage())
            current.copy(
                showingOriginal = showOriginal,
                currentUrl = resolveSourceUrl(current.source, showOriginal),
            )
        }
    }

    // region tracking

    /** Tracks a profile open for the selected source. */
    fun trackOpenProfile() {
        // Reuses the carousel variant, so it sends the same two events for the selected source.
        val content = mutableUiState.value as? UiStateSourceContent.Content ?: return
        trackOpenProfile(content.source)
    }

    /** Tracks a profile open from the toolbar for [source]. */
    fun trackOpenToolbarProfile(source: Source) {
        // Unlike the carousel variant, this also sends the source's interestId, with an empty
        // article id when none is set.
        logger.trackOpenInterest(source.name, "Source")
        logger.trackArticleSourceMore(source.interestId, source.articleId.orEmpty())
    }

    /** Tracks a profile open from the carousel for [source]. */
    fun trackOpenProfile(source: Source) {
        logger.trackOpenInterest(source.name, "Source")
        logger.trackArcticleSourceInCarousel(source.name)
    }

    /**
     * Sends the external-article event only when the current request carries an article id.
     */
    fun trackReader() {
        val content = mutableUiState.value as? UiStateSourceContent.Content ?: return
        content.request.articleId?.let { logger.trackArticleExternal(it) }
    }

    /**
     * The story id comes from the share details captured when the content was first built.
     */
    fun trackShare() {
        val content = mutableUiState.value as? UiStateSourceContent.Content ?: return
        logger.trackArticleShare(content.source.name, content.shareDetails.storyId)
    }

    /** Records the "source opened" view event for [articleId]. */
    fun trackSourceOpened(articleId: String) {
        // Launched on its own and not stored in loadJob, so onCleared does not cancel it.
        coroutines.io.launch {
            storyRepository.viewEvent(articleId)
        }
    }

    /** Records the "source opened" view event for the current content article. */
    fun trackSourceOpened() {
        // Ignored when no Content is shown or the request has no article id.
        val content = mutableUiState.value as? UiStateSourceContent.Content ?: return
        content.request.articleId?.let { trackSourceOpened(it) }
    }

    // endregion

    override fun onCleared() {
        // Stops an unfinished load so it no longer writes to the state after the ViewModel is
        // cleared.
        loadJob?.cancel()
        super.onCleared()
    }

    /**
     * Shared by initialize and selectSource, so both compute translation and URL the same way;
     * selectedIndex must be a valid index of items or the lookup below throws.
     */
    private fun buildContent(
        request: SourceScreenRequest,
        items: List<Source>,
        selectedIndex: Int,
        shareDetails: SourceShareDetails,
    ): UiStateSourceContent.Content {
        val source = items[selectedIndex]
        val canTranslate = needsTranslation(source)
        // Example: auto-translate on and a source in another language gives showingOriginal false
        // and a translated URL; if either is false the original page is shown.
        val showingOriginal = !appPreferences.isAutoTranslateEnabled() || !canTranslate
        return UiStateSourceContent.Content(
            source = source,
            selectedIndex = selectedIndex,
            request = request,
            items = items.toPersistentList(),
            currentUrl = resolveSourceUrl(source, showingOriginal),
            canTranslate = canTranslate,
            showingOriginal = showingOriginal,
            shareDetails = shareDetails,
        )
    }

    /**
     * Narrows [items] to the sources shown for the request's source type: `spectrum`/`global`/
     * `factuality` keep the sources whose biasLabel / locationLabel / factualityLabel matches the
     * label of the requested source in the story's matching section, `recommendation` uses the
     * story's recommended sources, and everything else applies `filterSourcesBySort` +
     * `filterSourcesByFilters` + `sortSources` from the request.
     */
    private fun filterSourcesForStory(
        request: SourceScreenRequest,
        story: StoryOverviewObject,
        items: List<Source>,
    ): List<Source> =
        when (request.sourceType) {
            // The requested source's label is looked up again for every item; if the section or
            // the source is missing, each item is compared with null.
            SPECTRUM ->
                items.filter { source ->
                    source.biasLabel ==
                        story.biasSpectrum
                            ?.sources
                            ?.firstOrNull { it.sourceId == request.sourceId }
                            ?.toStorySource()
                            ?.biasLabel
                }
            // Same matching as the spectrum case, using the across-globe section and
            // locationLabel.
            GLOBAL ->
                items.filter { source ->
                    source.locationLabel ==
                        story.acrossGlobe
                            ?.sources
                            ?.firstOrNull { it.sourceId == request.sourceId }
                            ?.toStorySource()
                            ?.locationLabel
                }
            // Same matching as the spectrum case, using the factuality section and
            // factualityLabel.
            FACTUALITY ->
                items.filter { source ->
                    source.factualityLabel ==
                        story.factuality
                            ?.sources
                            ?.firstOrNull { it.sourceId == request.sourceId }
                            ?.toStorySource()
                            ?.factualityLabel
                }
            RECOMMENDED ->
                /**
                 * Uses the recommended section's own `sources` (each carrying an embedded
                 * `sourceObject`) without sort or filter. Entries without a `sourceObject` are
                 * dropped, and a missing section gives an empty list.
                 */
                story.recommended?.sources
                    ?.mapNotNull { it.sourceObject?.toStorySource() }
                    .orEmpty()
            // ALL and any unrecognised source type both go through the request's sort and filters.
            ALL -> sortAndFilterSources(items, request)
            else -> sortAndFilterSources(items, request)
        }

    private fun sortAndFilterSources(
        items: List<Source>,
        request: SourceScreenRequest,
    ): List<Source> {
        // Runs in three steps: the sort order first selects sources through filterSourcesBySort,
        // the named filters then narrow that list, and the final list is ordered by
        // request.sortOder.
        val sortOrder = getFilterOder(request.sortOder)
        val filtered = items.filterSourcesBySort(sortOrder)
        val filter = filtered.filterSourcesByFilters(request.filterNames.toFilterOrders())
        return filter.sortSources(request.sortOder)
    }

    /** Maps filter names, ignoring case, to [FilterOder] values. */
    private fun List<String>.toFilterOrders(): List<FilterOder> =
        map { name ->
            when (name.lowercase()) {
                "bias_left" -> FilterOder.BIAS_LEFT
                "bias_center" -> FilterOder.BIAS_CENTER
                "bias_right" -> FilterOder.BIAS_RIGHT
                "bias_unknown" -> FilterOder.BIAS_UNKNOWN
                "factuality_high" -> FilterOder.FACTUALITY_HIGH
                "factuality_mixed" -> FilterOder.FACTUALITY_MIXED
                "factuality_low" -> FilterOder.FACTUALITY_LOW
                "factuality_very high" -> FilterOder.FACTUALITY_VERY_HIGH
                "factuality_very low" -> FilterOder.FACTUALITY_VERY_LOW
                "factuality_unknown" -> FilterOder.FACTUALITY_UNKNOWN
                "placetier_local" -> FilterOder.LOCATION_LOCAL
                "placetier_national" -> FilterOder.LOCATION_NATIONAL
                "placetier_international" -> FilterOder.LOCATION_INTERNATIONAL
                "paywall_hide paywalls" -> FilterOder.PAYWALL_NO
                else -> FilterOder.UNKNOWN
            }
        }

    /**
     * A story without media gets an empty image URL instead of null.
     */
    private fun StoryOverviewObject.toShareDetails(): SourceShareDetails =
        SourceShareDetails(
            storyId = id,
            title = title,
            shareUrl = shareUrl,
            imageUrl = media?.imageUrl.orEmpty(),
        )

    /**
     * Example: lang "de" with preference "en" gives true; lang "EN" with preference "en" gives
     * false because the comparison ignores case; a null or blank lang, or a blank preference, also
     * gives false.
     */
    private fun needsTranslation(source: Source): Boolean {
        val sourceLanguage = source.lang?.takeIf(String::isNotBlank)
        val preferred = preferredLanguage()
        return sourceLanguage != null && preferred.isNotBlank() && !sourceLanguage.equals(preferred, true)
    }

    /**
     * Read on every call, so a language change takes effect the next time content is built or
     * translation is toggled.
     */
    private fun preferredLanguage(): String =
        appPreferences.getString("language", getFallbackLanguage())

    /**
     * Example: a "de" source with preference "en" in translated mode gives the translate endpoint
     * with sl=de, tl=en, js=y and the source URL encoded in u; every parameter is URL-encoded.
     */
    private fun resolveSourceUrl(
        source: Source,
        showingOriginal: Boolean,
    ): String =
        if (showingOriginal || !needsTranslation(source)) {
            // Also used when translation is requested but the languages already match, so the
            // translated mode can still return the original URL.
            source.url
        } else {
            "$GOOGLE_TRANSLATE_URL?sl=${source.lang.orEmpty().encodeURLParameter()}" +
                "&tl=${preferredLanguage().encodeURLParameter()}&js=y&u=${source.url.encodeURLParameter()}"
        }

    /**
     * Logs the cause, then replaces whatever state was shown with one generic Error, whatever the
     * failure was.
     */
    private suspend fun showLoadError(error: Throwable) {
        logger.logError(error, message = "Source screen load failed")
        mutableUiState.value =
            UiStateSourceContent.Error(
                placeholder = Res.drawable.ic_m_empty_placeholder,
                text = stringProvider.getString(Res.string.something_went_wrong),
                subtext = stringProvider.getString(Res.string.try_again_later),
            )
    }

    /**
     * The string values are compared with request.sourceType in the when branches, so the case
     * must match exactly.
     */
    private companion object {
        const val ALL = "all"
        const val FACTUALITY = "factuality"
        const val GLOBAL = "global"
        const val SPECTRUM = "spectrum"
        const val RECOMMENDED = "recommendation"
        const val GOOGLE_TRANSLATE_URL = "https://translate.google.com/translate"
    }
}
