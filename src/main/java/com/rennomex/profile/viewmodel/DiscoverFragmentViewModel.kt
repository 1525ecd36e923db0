/*
 * Keeps the discover screen's interest carousels and its follow and unfollow actions. getDiscovery
 * loads groups from DiscoveryRepository on the IO scope, turns each into an InterestCarousel and
 * posts the list, the empty-state texts and the follow flag to LiveData. followInterest and
 * unfollowInterest call the repository, show a toast on the main scope, update two preference
 * flags and then call getDiscovery again, so each follow or unfollow ends in a reload. A new load
 * cancels the one before it, and onCleared cancels the current load.
 */
package com.rennomex.profile.viewmodel

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.ui.domain.extensions.toInterestWithCarouselType
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.profile.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation
import vc.ucic.navigation.SearchType
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage

class DiscoverFragmentViewModel(
    application: Application,
    private val navigation: Navigation,
    private val discoveryRepository: DiscoveryRepository,
    private val preferences: Preferences,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    private val discoveryData = MutableLiveData<List<InterestCarousel>>()
    private val followEnableData = MutableLiveData<Boolean>()
    /**
     * These three hold string or drawable resource ids, not text, and the fragment reads them
     * through the getters below.
     */
    private var emptyTextData = MutableLiveData<Int>()
    private var emptySubTextData = MutableLiveData<Int>()
    private var emptyImageData = MutableLiveData<Int>()
    /**
     * Only the latest discovery load is kept here, so the next getDiscovery call or onCleared can
     * cancel it.
     */
    private var discoveryJob: Job? = null
    private var interestJob: Job? = null
    private var currentSearchType: SearchType? = null

    /**
     * True only when the paid "interestLimit" feature is on and the stored flag under the same key
     * is still false, e.g. feature on and flag false gives true, but once a failed follow sets the
     * flag this is false.
     */
    private fun isInterestLimitActive(): Boolean {
        return paidFeatureStorage.getFeature("interestLimit").enabled
                && !preferences.getBooleanValue(FOLLOW_FIRST_INTEREST_FEATURE, false)
    }

    fun followInterest(
        carouselType: String,
        interest: Interest,
        type: SearchType,
        followListener: InterestFollowListener
    ) {
        // Each call replaces interestJob without cancelling an earlier follow or unfollow, so two
        // quick taps run side by side.
        interestJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    val modifiedInterest = discoveryRepository.followInterest(
                        carouselType,
                        interest.id
                    )

                    // A null or empty error string counts as a successful follow.
                    if (modifiedInterest.error.isNullOrEmpty()) {
                        // Toasts and listener calls must run on the main thread, so they switch
                        // context while the repository work stays on IO.
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            Toast.makeText(
                                getApplication(),
                                getApplication<Application>().getString(
                                    R.string.follow_feedback, interest.name
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        preferences.setBooleanValue(SECTIONS_MODIFIED, true)
                    } else {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            // 0 asks for the interest dialog, 88 shows nothing
                            if (modifiedInterest.errorCode == 0) {
                                followListener.showInterestDialog(modifiedInterest.error)
                            } else if (modifiedInterest.errorCode != 88) {
                                followListener.showFollowError(modifiedInterest.error)
                            }
                        }
                        // After any follow error, this flag makes isInterestLimitActive return
                        // false, so the reload below posts false to followEnableData.
                        preferences.setBooleanValue(FOLLOW_FIRST_INTEREST_FEATURE, true)
                    }
                    // The reload passes false for page instead of the default true, and since it
                    // runs inside this coroutine it cancels any discovery load that is still
                    // running.
                    getDiscovery(type, false)
                }.onFailure {
                    Timber.e(it, "followClicked() failed with exception")
                }
            }
    }

    /**
     * Unlike followInterest, there is no error field to check here, and any exception from the
     * repository skips the toast, the flag resets and the reload.
     */
    fun unfollowInterest(interest: Interest, type: SearchType) {
        interestJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    discoveryRepository.unfollowInterest(
                        interest.id
                    )

                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        Toast.makeText(
                            getApplication(),
                            getApplication<Application>().getString(
                                R.string.unfollow_feedback, interest.name
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Both flags are cleared on every successful unfollow, which lets
                    // isInterestLimitActive return true again if the paid feature is on.
                    preferences.setBooleanValue(FOLLOW_FIRST_INTEREST_FEATURE, false)
                    preferences.setBooleanValue(SECTIONS_MODIFIED, false)
                    getDiscovery(type, false)
                }.onFailure {
                    Timber.e(it, "followClicked() failed with exception")
                }
            }
    }

    fun getDiscovery(type: SearchType, page: Boolean = true) {
        currentSearchType = type
        // Cancelling first means that normally only the most recent request posts its carousels.
        discoveryJob?.cancel()
        discoveryJob =
            coroutineScopeProvider.io.launch {
                // runCatching also catches the CancellationException thrown when this job is
                // cancelled, which is why onFailure checks for it.
                runCatching {
                    // The discovery groups, each as a carousel of its interests.
                    discoveryRepository.getDiscoveryResults(page).list.map { carousel ->
                        InterestCarousel(
                            carousel.id, ItemType.INTERESTS_CAROUSEL, carousel.name,
                            carousel.items.filterIsInstance<InterestObject>()
                                .map { it.toInterestWithCarouselType(carousel.carouselType) },
                            carousel.carouselType
                        )
                    }
                }.onFailure {
                    Timber.e(it, "getDiscovery() failed with exception")
                    // A cancelled load is still logged but posts nothing, so a newer load is not
                    // overwritten by the error state.
                    if (it is CancellationException) return@onFailure
                    emptyTextData.postValue(R.string.something_went_wrong_topics)
                    emptySubTextData.postValue(R.string.please_restart_try_later)
                    // The empty list, together with the error texts, lets the fragment show its
                    // empty-state screen.
                    discoveryData.postValue(emptyList())
                }.onSuccess { result ->
                    emptyTextData.postValue(R.string.search_empty_title)
                    // On success the empty texts are reset to the normal no-results wording, in
                    // case an earlier failure had set the error wording.
                    emptySubTextData.postValue(R.string.search_empty_description)
                    discoveryData.postValue(result)
                    // The follow flag is only refreshed after a successful load.
                    followEnableData.postValue(isInterestLimitActive())
                }
            }
    }

    fun getDiscoveryLiveData(): LiveData<List<InterestCarousel>> = discoveryData

    fun getFollowEnableLiveData(): LiveData<Boolean> = followEnableData

    fun getEmptyTextLiveData(): LiveData<Int> = emptyTextData

    fun getEmptySubTextLiveData(): LiveData<Int> = emptySubTextData

    fun getEmptyImageLiveData(): LiveData<Int> = emptyImageData

    override fun onCleared() {
        super.onCleared()
        // Only the discovery load is cancelled here, and interestJob is left running.
        discoveryJob?.cancel()
    }

    companion object {
        /**
         * This preference key has the same value as the paid feature name used in
         * isInterestLimitActive.
         */
        private const val FOLLOW_FIRST_INTEREST_FEATURE = "interestLimit"
        private const val SECTIONS_MODIFIED = "sections_modified"
    }
}
