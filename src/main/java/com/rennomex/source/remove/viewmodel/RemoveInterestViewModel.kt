/*
 * Backs a dialog where the user marks interests to see less of or restores them. Either load
 * overload resets the shared state flow: one reads a story's interests on the I/O context, the
 * other shows a single interest the caller passes in. The toggles edit the selection in that
 * state. save sends the selection's changes to the removal repository, clears stories and cache
 * when a call succeeds, and emits a RemoveResult through saved. While isSaving is set, toggles and
 * repeat saves do nothing.
 */
package com.rennomex.source.remove.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.core.ui.RemoveResult
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.extensions.toRemovableInterest
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.removal.InterestState
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class RemoveInterestViewModel(
    private val removalRepository: RemovalRepository,
    private val storyRepository: StoryRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val cacheManager: CacheManager,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val betaMembership: BetaMembership,
    private val coroutines: MultiplatformCoroutines
) : ViewModel() {
    private val mutableState = MutableStateFlow(InterestRemovalDialogState(emptyList()))
    val state: StateFlow<InterestRemovalDialogState> = this.mutableState.asStateFlow()

    /**
     * The buffered channel keeps a result sent before the UI collects it, and receiveAsFlow hands
     * each result to one collector only.
     */
    private val saveChannel = Channel<RemoveResult>(Channel.BUFFERED)
    val saved = saveChannel.receiveAsFlow()

    /**
     * Holds the last story context, so calling load again with an equal context neither refetches
     * nor wipes the selections.
     */
    private var currentContext: TopicVisibilityContext? = null

    fun load(context: TopicVisibilityContext) {
        // The storyId check runs before the duplicate test, so a context without a story id throws
        // even when it is already loaded.
        val storyId = requireNotNull(context.storyId)
        if (currentContext == context) return
        currentContext = context
        mutableState.value = InterestRemovalDialogState(emptyList(), topicVisibilityContext = context)
        // When showTopicVisibility is true, the dialog keeps the context but its list stays empty.
        if (!betaMembership.showTopicVisibility())
            viewModelScope.launch(coroutines.ioContext) {
                runCatching { loadRemovableInterests(storyId) }
                    .onSuccess { interests ->
                        mutableState.update { if (it.topicVisibilityContext == context) it.copy(interests) else it }
                    }.onFailure {
                        Timber.e(it, "Failed to load removable interests for story $storyId")
                    }
            }
    }

    /**
     * Shows the one interest that the caller hands in (its profile), with no story to load from;
     * an interest already marked show-less starts ADDED. The same interest again keeps selections.
     */
    fun load(interest: Interest) {
        // This matches only when the list holds exactly one interest, so a loaded story list of
        // two never counts as the same.
        if (mutableState.value.interests.singleOrNull()?.id == interest.id) return
        // Clearing the context makes a later load with the previous story context fetch it again.
        currentContext = null
        val state = if (interest.showLess) InterestRemovalState.ADDED else InterestRemovalState.DEFAULT
        mutableState.value = InterestRemovalDialogState(
            listOf(RemovableInterest(interest.id, interest.name, interest.icon, interest.follow, state)),
        )
    }

    fun toggleInterest(interestId: String) = mutableState.update {
        if (it.isSaving) it else it.toggleInterestSelection(interestId)
    }

    fun toggleAllInterests() = mutableState.update {
        if (it.isSaving) it else it.toggleAllInterestSelections()
    }

    fun save() {
        val currentState = mutableState.value
        // The changes come from this snapshot; toggles are ignored once isSaving is set, so the
        // snapshot stays current.
        if (currentState.isSaving || !currentState.hasChanges) return
        mutableState.update { it.copy(isSaving = true) }
        viewModelScope.launch(coroutines.ioContext) {
            val changes = currentState.changes
            runCatching { applyChanges(changes) }.onSuccess { result ->
                saveChannel.send(result)
            }.onFailure {
                Timber.e(it, "Failed to save interest removal changes $changes")
            }
            // This runs after success and after failure, so the dialog is usable again; after a
            // failure nothing is sent to saved.
            mutableState.update { it.copy(isSaving = false) }
        }
    }

    private suspend fun loadRemovableInterests(storyId: String): List<RemovableInterest> {
        val hiddenSources = removalRepository.getHiddenSources()
        val storyProperties = storyPropertiesManager.getStoryProperties(storyId).first()
        // Interests of the source type are left out of the list.
        return storyProperties.interests
            .filter { interest -> interest.type != TYPE_SOURCE }
            .map { interest ->
                // The last hidden source entry with a matching id wins
                val hiddenSource = hiddenSources.lastOrNull { it.id == interest.id }
                interest
                    .toRemovableInterest(hiddenSource)
                    .toUiInterest()
            }
    }

    private suspend fun applyChanges(changes: InterestRemovalChanges): RemoveResult {
        // Each repository call happens only for a non-empty list; an empty list counts as false
        // without a call.
        val showLess = changes.interestsToShowLess
            .takeIf { it.isNotEmpty() }
            ?.let { removalRepository.showLessInterests(it).result } ?: false
        val restore = changes.interestsToRestore
            .takeIf { it.isNotEmpty() }
            ?.let { removalRepository.restoreLessInterests(it).result } ?: false
        // Caches are cleared if either call succeeded. For example, if show-less succeeds and
        // restore fails, stories are cleared and the flag set, then the error below throws and
        // save sends no result.
        if (showLess || restore) {
            storyRepository.clearAll()
            cacheManager.updateCache()
            localPreferencesRepository.setBoolean(PREFERENCES_FOLLOWING_CHANGED, true)
        }
        if (changes.interestsToShowLess.isNotEmpty() && !showLess) {
            error("showLessInterests returned an unsuccessful result")
        }
        if (changes.interestsToRestore.isNotEmpty() && !restore) {
            error("restoreLessInterests returned an unsuccessful result")
        }
        // The restore outcome comes first, then the show-less outcome.
        return RemoveResult(restore, showLess)
    }

    /**
     * Maps the repository's interest and its InterestState onto the UI type, one state for each
     * state.
     */
    private fun com.rennomex.multiplatform.repository.removal.RemovableInterest.toUiInterest() = RemovableInterest(
        id,
        name,
        image,
        youFollow,
        when (state) {
            InterestState.ADDED -> InterestRemovalState.ADDED
            InterestState.REMOVED -> InterestRemovalState.REMOVED
            InterestState.DEFAULT -> InterestRemovalState.DEFAULT
        }
    )

    private companion object {
        const val TYPE_SOURCE = "source"
        // This preference is set to true after any successful show-less or restore call.
        const val PREFERENCES_FOLLOWING_CHANGED = "following_changed"
    }
}
