/*
 * Feeds the editions screen by loading the remote edition list, checking each edition against the
 * profiles stored in preferences, picking the user's top-feed edition and posting the result. It
 * also records that the edition dots were seen and posts a fixed list of feed settings. Loading
 * and dot updates run on the provider's io scope, and every result reaches observers through
 * postValue.
 */
package com.rennomex.more.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.core.coroutine.CoroutineScopeProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rennomex.more.domain.Editions
import com.rennomex.more.domain.LeftSideMenuItem
import com.rennomex.config.repository.ConfigRepositoryImpl
import com.rennomex.more.R
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import vc.ucic.data.structures.OnboardingProfile
import vc.ucic.model.BaseViewModel

class EditionViewModel(
    application: Application,
    private val preferences: Preferences,
    private val configRepository: ConfigRepositoryImpl,
    private val editionFeedsRemoteRepository: EditionFeedsRemoteRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {

    private val editions = MutableLiveData<Editions>()
    val editionsLiveData: LiveData<Editions>
        get() = editions

    private val items = MutableLiveData<List<LeftSideMenuItem>>()
    val itemsLiveData: LiveData<List<LeftSideMenuItem>>
        get() = items

    private var currentJob: Job? = null

    fun checkEditions() {
        // A repeated call cancels the previous load, so only the latest request normally posts
        // editions; cancellation takes effect at the next suspension point.
        currentJob?.cancel()
        currentJob =
            coroutineScopeProvider.io.launch {
                val selectedEditions = preferences.profiles
                val user = preferences.user
                val topFeedEdition = user?.topFeedEdition ?: ""
                val localProfiles: List<OnboardingProfile> =
                    when (selectedEditions.length > 0) {
                        true -> Gson().fromJson(selectedEditions, object : TypeToken<List<OnboardingProfile>>() {}.type)
                        false -> emptyList()
                    }

                val response = editionFeedsRemoteRepository.getEditions()
                val local =
                    response.editions.map { dto ->
                        val match = localProfiles.firstOrNull { it.id == dto.id }
                        // The last argument is true only when the remote id is not among the
                        // stored profiles; for example, stored ids [a] and remote ids [a, b] give
                        // false for a and true for b.
                        OnboardingProfile(
                            dto.id,
                            dto.icon,
                            dto.name,
                            dto.description,
                            match == null,
                        )
                    }
                // This is null when no remote edition has the top-feed id, which is empty when
                // there is no user or no top-feed edition.
                val topFeedEditionItem = local.firstOrNull { it.id == topFeedEdition }
                editions.postValue(Editions(local, topFeedEditionItem))
            }
    }

    fun modifyEditionsAccessTime() {
        // This job is not kept in currentJob, so checkEditions never cancels it.
        coroutineScopeProvider.io.launch {
            configRepository.modifyDot("topFeedEditionOptsDotDate")
        }
    }

    /**
     * The settings that the dialog explains under the editions: the feed switches that it reports to its
     * listener (compact cards, hide read stories, hide paywalls).
     */
    fun getSettings() {
        // The list is rebuilt on each call; postValue hands it to the main thread, so observers
        // receive it after the current main-thread work.
        items.postValue(
            listOf(
                LeftSideMenuItem(MenuType.COMPACT_CARDS, 0, R.string.settings_compact_cards),
                LeftSideMenuItem(MenuType.HIDE_READ_STORIES, 0, R.string.settings_hide_read_stories),
                LeftSideMenuItem(MenuType.HIDE_PAYWALLS, 0, R.string.settings_hide_paywalls),
            )
        )
    }
}
