/*
 * Holds the onboarding screen's interest choices: a popular-interest carousel plus the user's
 * chosen follows, exposed as one UI state. getOnboardingItems loads the carousel and the server's
 * followings on the IO scope, then merges them on the main context into followedInterests. That
 * list is the shared selection that followInterest, unfollowInterest and the Content state all
 * read. followInterests later sends every selected id to the server and then runs the caller's
 * callback.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_topics

class ForYouOnboardingViewModel(
    private val interestRepository: InterestRepository,
    private val followRepository: FollowingRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    val coroutineScopeProvider: MultiplatformCoroutines,
    private val configRepository: ConfigRepository,
) : ViewModel() {

    /**
     * Starts as Loading, and followInterests sets it back to Loading. The error branch of
     * getOnboardingItems only replaces Loading, so this initial value decides whether a first
     * failure shows the error.
     */
    private val _uiState =
        MutableStateFlow<ForYouOnboardingUiState>(ForYouOnboardingUiState.Loading)
    val uiState: StateFlow<ForYouOnboardingUiState>
        get() = _uiState
    private val refreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = refreshing.asStateFlow()
    private val saving = MutableStateFlow(false)
    /**
     * True while followInterests sends the chosen follows.
     */
    val savingState: StateFlow<Boolean>
        get() = saving.asStateFlow()

    /**
     * Local selection with at most one entry per id. Entries added by followInterest carry follow
     * = true; entries merged from the server are kept as mapped.
     */
    private val followedInterests = mutableListOf<Interest>()

    /**
     * Matches by id only, so two interests with different other fields still count as the same.
     */
    private fun isNotIn(interestToFind: Interest, interests: List<Interest>): Boolean {
        return interests.none { it.id == interestToFind.id }
    }

    fun followInterest(interest: Interest) {
        // The refresh is chained on add, so it runs only when no entry with this id exists yet; a
        // duplicate follow changes nothing and triggers no reload.
        followedInterests.find { interest.id == it.id } ?: followedInterests.add(
            interest.copy(follow = true)
        ).also {
            getOnboardingItems(refresh = true)
        }
    }

    fun followInterests(callback: () -> Unit) {
        coroutineScopeProvider.io.launch {
            saving.value = true
            _uiState.value = ForYouOnboardingUiState.Loading
            // Any thrown follow stops the remaining calls and marks the whole save as failed. Ids
            // already sent stay followed.
            val followSuccess = runCatching {
                followedInterests.map {
                    followRepository.followInterest(it.id)
                }
            }.isSuccess
            // The preference flag is written only when every follow call succeeded.
            if (followSuccess) localPreferencesRepository.setBoolean("following_changed", true)
            saving.value = false
            // The callback is switched onto the main context so it can touch the UI after the IO
            // work finishes.
            withContext(coroutineScopeProvider.mainContext) {
                callback.invoke()
            }
        }
    }

    /**
     * With refresh false the followings may come from the cache.
     */
    fun getOnboardingItems(refresh: Boolean) {
        coroutineScopeProvider.io.launch {
            // A failure in either request shows the error only while the state is still Loading;
            // a failed refresh keeps the list already shown.
            runCatching {
                // Requests up to 26 items of the "popular" carousel. Items that are not
                // InterestObject are dropped below.
                val carousel = interestRepository.getCarousel("popular", 26)
                // A refresh bypasses the cache, so follows just made show up.
                val followingResult = followRepository.getFollowing(useCache = !refresh)
                Pair(carousel, followingResult)
            }.onSuccess { (carousel, followingResult) ->
                val interests = carousel.items.mapNotNull { it as? InterestObject }.map {
                    it.toInterest()
                }
                val following =
                    followingResult.interests.map { it.toInterest() }
                withContext(coroutineScopeProvider.mainContext) {
                    // Server followings are added only if their id is not already selected,
                    // keeping one entry per id.
                    following.forEach { followingInterest ->
                        if (isNotIn(followingInterest, followedInterests)) {
                            followedInterests.add(
                                followingInterest
                            )
                        }
                    }
                    // Example: carousel A, B, C and following B with an empty selection give
                    // followed [B] and suggestions [A, C], each with follow = false.
                    val interestsData = interests.filter { isNotIn(it, followedInterests) }
                        .map { interest -> interest.copy(follow = false) }
                    _uiState.value = ForYouOnboardingUiState.Content(
                        interestsData,
                        followedInterests.toMutableList()
                    )
                }
            }.onFailure {
                val configuration = configRepository.getConfig()
                withContext(coroutineScopeProvider.mainContext) {
                    // Once Content is shown, a failed refresh leaves it in place.
                    if (_uiState.value == ForYouOnboardingUiState.Loading) {
                        _uiState.value = ForYouOnboardingUiState.Error(
                            Res.drawable.ic_m_empty_placeholder,
                            Res.string.something_went_wrong_topics,
                            Res.string.please_restart_try_later,
                            configuration
                        )
                    }
                }
            }
        }
    }

    fun unfollowInterest(interest: Interest) {
        // Removal depends on data-class equality, so it only matches an entry whose fields, with
        // follow forced to true, are all equal; an entry that differs in any other field stays
        // in the list.
        followedInterests.remove(interest.copy(follow = true))
        coroutineScopeProvider.io.launch {
            // A failed unfollow is ignored. The interest is already removed locally, and the
            // refresh may bring it back from the server's followings.
            runCatching {
                followRepository.unfollowInterest(interest.id)
            }
            getOnboardingItems(refresh = true)
        }
    }
}
