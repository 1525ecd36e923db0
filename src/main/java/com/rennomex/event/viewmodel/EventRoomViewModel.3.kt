package com.rennomex.event.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.MentionAndOpinion
import com.rennomex.multiplatform.ui.domain.story.MentionAndOptionLocked
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.alt_media_locked_title
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import vc.ucic.navigation.Navigation

class EventRoomViewModel(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val storyActionsApi: StoryActionsApi,
    private val logger: MultiplatformLogger,
    private val navigation: Navigation,
    private val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val followingRepository: FollowingRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val stringProvider: StringProvider,
    private val localPreferences: LocalPreferencesRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

    private var selectedSource: Source? = null
    private var selectedSourceId: String? = null
    private var storyProperties: StoryProperties? = null
    private var sortOrder: SortOder? = null
    private var filterOrders: List<FilterOder>? = null
    private var filteringOptions: List<FilteringOptions>? = null
    private var altMedia: StoryAltMedia? = null

    private var feedJob: Job? = null
    private var extrasJob: Job? = null
    private var loadJob: Job? = null
    private var followJob: Job? = null
    private var mentionJob: Job? = null
    private var followJob2: Job? = null
    private var followJob3: Job? = null
    private var biasJob: Job? = null

    var storyContent2: StoryContent? = null
    var breakdown: String = ""
    var subtitle: String = ""
    var sources: List<Source> = emptyList()
    var items: List<Any> = emptyList()

    var declaredInterests: List<Interest> = emptyList()

    val storyContent: MutableLiveData<StoryContent?> = MutableLiveData()
    val storyPropertiesLiveData: MutableLiveData<StoryProperties?> = MutableLiveData()
    val errorLiveData: MutableLiveData<Throwable?> = MutableLiveData()
    val showSnackBar: MutableLiveData<Int?> = MutableLiveData()
    val hideSnackBar: MutableLiveData<Int?> = MutableLiveData()
    /**
     * The buffer holds messages sent while no one is collecting; with receiveAsFlow each message
     * goes to only one collector.
     */
    private val snackbarChannel = Channel<SnackBarMessage>(Channel.BUFFERED)
    val snackBarFlow: Flow<SnackBarMessage> = snackbarChannel.receiveAsFlow()
    var title: MutableLiveData<String?> = MutableLiveData()
    /**
     * Starts in Loading so the screen shows progress before the first fetch completes.
     */
    val uiState: MutableStateFlow<UiStateEventContent> =
        MutableStateFlow(UiStateEventContent.Loading)
    val storyProperties2 = MutableStateFlow<StoryProperties?>(null)

    init {
        // Reload the current event room when the feature list setting changes
        localPreferences.changeEventFlow.onEach { storage ->
            if (storage?.key == "featureList") {
                // Nothing is reloaded until a story has been shown, since the id comes from the
                // last loaded content.
                storyContent2?.id?.let {
                    // State is cleared before refetching so the reload does not mix with data from
                    // the previous load.
                    clean()
                    fetchEventRoom(it, "")
                }
            }
        }.launchIn(scope = viewModelScope)
    }

    // When disabled, keeps only the first item and replaces the following mentions
    // with a single locked entry naming their creators
    private suspend fun buildLockedAltMedia(
        disabled: Boolean,
        storyAltMedia: StoryAltMedia?,
    ) = if (storyAltMedia?.items?.isEmpty() == true) {
        // Empty items win over the disabled flag, so an empty list yields null whether or not the
        // feature is locked.
        null
    } else if (!disabled) {
        storyAltMedia
    } else {
        val items = ArrayList<Any>()
        if (storyAltMedia == null) {
            // A disabled feature with no alt media still returns an empty container rather than
            // null.
            StoryAltMedia(items)
        } else {
            // When items is null the let is skipped and an empty StoryAltMedia is returned; a
            // non-null list is non-empty here because the first branch caught the empty case, so
            // first() cannot throw.
            storyAltMedia.items?.let { ai ->
                items.add(ai.first())
                var creatorNames: String
                // Only the second and third items can name creators, and each is used only if it
                // is a MentionAndOpinion.
                val m1 = ai.getOrNull(index = 1) as? MentionAndOpinion
                val m2 = ai.getOrNull(index = 2) as? MentionAndOpinion
                // Names "Ann" at index 1 and "Bo" at index 2 give "Ann, Bo"; with only index 2
                // named, just "Bo" is used.
                creatorNames = if (m2?.creatorName != null) {
                    val secondName = m2.creatorName ?: ""
                    val firstName = m1?.creatorName
                    if (firstName != null) "$firstName, $secondName" else secondName
                } else if (m1 != null) {
                    m1.creatorName ?: ""
                } else ""
                // The locked entry is added only when some creator name was found; otherwise the
                // result holds just the first item.
                if (creatorNames.isNotEmpty()) {
                    val title = stringProvider.getString(Res.string.alt_media_locked_title, creatorNames)
                    // Images are taken from both mentions even when only one of them supplied a
                    // name.
                    val locked = MentionAndOptionLocked(title, m1?.creatorImage, m2?.creatorImage)
                    items.add(locked)
                }
            }
            StoryAltMedia(items)
        }
    }

    companion object {
        private const val SIMILAR = "moreLike"
        /**
         * Ten seconds, in milliseconds.
         */
        private const val STORY_EXTRAS_TIMEOUT_MS = 10000L
        /**
         * Thirty seconds, in milliseconds.
         */
        private const val STORY_LOAD_TIMEOUT_MS = 30000L

        /**
         * Values ["a", "b"] become "a,b", with no spaces.
         */
        private fun joinFilterValues(options: FilteringOptions): CharSequence =
            options.values.joinToString(",")
    }
}
