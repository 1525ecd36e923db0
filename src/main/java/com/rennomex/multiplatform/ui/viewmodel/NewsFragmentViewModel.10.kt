package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class NewsFragmentViewModel(
    val appPreferences: AppPreferences,
    val logger: MultiplatformLogger,
    val feedSettingsManager: FeedSettingsManager,
    val storyRepository: StoryRepository,
    val interestRepository: InterestRepository,
    val followingRepository: FollowingRepository,
    val userRemoteRepository: UserRemoteRepository,
    val localPreferences: LocalPreferencesRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val stringProvider: StringProvider,
    val coroutines: MultiplatformCoroutines
) : ViewModel(), ContentExpiration {

    var subscriptionStatus: SubscriptionStatus? = null

    val snackBarMessage = MutableStateFlow(SnackBarMessage(null))

    fun followInterest(interest: Interest, follow: Boolean) {
        // Runs on the io scope, so network and preference writes never block the caller; the job
        // is not tied to viewModelScope.
        coroutines.io.launch {
            // runCatching also catches coroutine cancellation, which is why the failure path below
            // rethrows it.
            val result = runCatching {
                if (follow)
                    interestRepository.followInterest(interest.id)
                else
                    interestRepository.unfollowInterest(interest.id)
            }

            // The follow state is updated before the outcome is inspected, so it changes even when
            // the call threw; the failure is passed along with the previous flag.
            updateInterestFollow(interest.id, resolvedInterestFollowState(result, interest.follow))

            val followResult = result.getOrElse { t ->
                if (t is CancellationException) throw t
                logger.logError(t, "followClicked() failed with exception")
                // After a thrown failure no snackbar or preference flag is written.
                return@launch
            }

            try {
                // An empty error string means the server accepted the change; any non-empty text
                // is shown to the user verbatim.
                if (followResult.error.isEmpty()) {
                    snackBarMessage.update {
                        SnackBarMessage(
                            message = stringProvider.getString(
                                if (follow) Res.string.follow_feedback else Res.string.unfollow_feedback,
                                interest.name
                            )
                        )
                    }

                    localPreferences.setBoolean("sections_modified", true)
                } else {
                    // The follow was rejected: report it on the main thread
                    withContext(coroutines.mainContext) {
                        snackBarMessage.value = SnackBarMessage(message = followResult.error)
                    }
                    localPreferences.setBoolean("interestLimit", true)
                }

                // The cache refresh and the "following_changed" flag run for both accepted and
                // rejected changes.
                storyRepository.updateCache()

                localPreferences.setBoolean("following_changed", true)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                logger.logError(t, "followClicked() failed with exception")
            }
        }
    }

    companion object
}
