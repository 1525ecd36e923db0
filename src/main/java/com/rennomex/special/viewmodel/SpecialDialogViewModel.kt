/*
 * Loads special feed options on the IO scope and publishes them through LiveData, and forwards
 * selection and marking all feeds seen to the repository. The published list is the same one that
 * is changed in place on selection.
 */
package com.rennomex.special.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.config.repository.ConfigRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.special.domain.SpecialFeedOptions
import com.rennomex.special.repository.SpecialFeedRepository
import kotlinx.coroutines.launch

class SpecialDialogViewModel(
    val preferences: Preferences,
    val configRepository: ConfigRepository,
    val specialFeedRepository: SpecialFeedRepository,
    val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

    private val mutableAvailableFeedsLiveData = MutableLiveData<List<SpecialFeedOptions>>()
    val availableFeedsLiveData: LiveData<List<SpecialFeedOptions>>
            get() = mutableAvailableFeedsLiveData

    val selected: SpecialFeedOptions?
        get() = feeds.firstOrNull { it.isSelected }
    private var feeds = listOf<SpecialFeedOptions>()

    fun loadSpecialFeeds() {
        coroutineScopeProvider.io.launch {
            // Without a stored value, the current time becomes the comparison date for feeds not
            // stored before.
            val lastAccessTime = preferences.getLongValue("specialFeedSelectionSeen", System.currentTimeMillis())
            feeds = specialFeedRepository.getSpecialFeeds(lastAccessTime, false)
            mutableAvailableFeedsLiveData.postValue(feeds)
        }
    }

    fun selectFeed(selectedId: String) {
        specialFeedRepository.setSelected(selectedId)
        // Items are changed in place, so the previously posted list also sees the new selection.
        feeds.forEach {
            it.isSelected = it.id == selectedId
        }
        mutableAvailableFeedsLiveData.postValue(feeds)
    }

    fun updateSpecialFeeds() {
        coroutineScopeProvider.io.launch {
            // Affects only feeds the repository still caches, and a selection clears that cache.
            specialFeedRepository.makeAllFeedsAsOld()
        }
    }

}
