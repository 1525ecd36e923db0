/*
 * Loads one story's overview in the background and publishes the source filters and sort options
 * it carries as LiveData. Neither LiveData holds a value until fetchFiltersAndSorts has succeeded,
 * and each call launches its own coroutine that overwrites the cached content.
 */
package com.rennomex.event.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort
import com.rennomex.multiplatform.ui.extensions.toStory
import kotlinx.coroutines.launch

class SourceFilteringViewModel(
    private val storyRepository: StoryRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

    private val _availableFilters: MutableLiveData<List<StorySourceFilter>> = MutableLiveData()
    val availableFiltersLiveData: LiveData<List<StorySourceFilter>> get() = _availableFilters

    private val _availableSorts: MutableLiveData<List<StorySourceSort>> = MutableLiveData()
    val availableSortsLiveData: LiveData<List<StorySourceSort>> get() = _availableSorts

    /**
     * Becomes null when the repository returns no overview; nothing is posted then, so observers
     * keep earlier values.
     */
    private var _content: StoryContent? = null

    fun fetchFiltersAndSorts(storyId: String) {
        coroutineScopeProvider.io.launch {
            // Exceptions from the repository or toStory are caught and dropped, so a failed fetch
            // posts nothing.
            kotlin.runCatching {
                _content = storyRepository.getStoryOverview(storyId)?.toStory()
                _content?.let {
                    // postValue can be called from a background coroutine, unlike setValue.
                    _availableFilters.postValue(it.availableFilters)
                    _availableSorts.postValue(it.availableSorts)
                }
            }
        }
    }
}
