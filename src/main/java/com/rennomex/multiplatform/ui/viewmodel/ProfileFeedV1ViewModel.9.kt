package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.utils.StringProvider
import unnamed.ErrorLog
import unnamed.ValueErrorLog

/**
 * Holds state for a profile feed screen and applies follow, subscribe and related commands to
 * entity or collection targets through the remote repository.
 */
class ProfileFeedV1ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val stringProvider: StringProvider,
    private val appPreferences: AppPreferences,
    private val configRepository: ConfigRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val interestRepository: InterestRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
) : ViewModel() {
    companion object

    /**
     * The kind and id the screen was opened with.
     */
    data class InitialRoute(
        val kind: ProfileFeedV1Kind,
        val id: String,
    )

    /**
     * A label paired with the color used to show it.
     */
    data class OwnershipCategory(
        val label: String,
        val color: String,
    )

    /**
     * Set once data has loaded so that loading is not repeated.
     */
    private var dataLoaded = false

    lateinit var analysisModule: PublisherAnalysisModule

    // Applies the commands in order, each one to the target returned by the previous one,
    // and reports every result through onCommandSuccess.
    suspend fun applyFollowableCommands(
        initialTarget: ProfileFeedV1FollowableTarget,
        commands: List<ProfileFeedV1FollowableCommand>,
        onCommandSuccess: (FollowResult) -> Unit,
    ): FollowResult? {
        // An empty list would make no remote call, so it is reported and null is returned rather
        // than a result for the unchanged target.
        if (commands.isEmpty()) {
            ErrorLog.report("A Followable mutation requires at least one command")
            return null
        }

        // Tracks the target between iterations, since each command's result supplies the target
        // for the next.
        var currentTarget = initialTarget
        var lastResult: FollowResult? = null

        for (command in commands) {
            val updatedSourceIds =
                when (val target = currentTarget) {
                    is ProfileFeedV1FollowableTarget.Entity -> {
                        val reference = target.reference
                        when (command) {
                            ProfileFeedV1FollowableCommand.FOLLOW -> {
                                followableRemoteRepository.followEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.UNFOLLOW -> {
                                followableRemoteRepository.unfollowEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.SUBSCRIBE -> {
                                followableRemoteRepository.subscribeEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.UNSUBSCRIBE -> {
                                followableRemoteRepository.unsubscribeEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.SHOW_LESS -> {
                                followableRemoteRepository.showLessEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.RESET -> {
                                followableRemoteRepository.resetEntity(reference).toEntityTarget()
                            }
                        }
                    }

                    is ProfileFeedV1FollowableTarget.Collection -> {
                        val collectionKey = target.key
                        when (command) {
                            ProfileFeedV1FollowableCommand.FOLLOW -> {
                                followableRemoteRepository.followCollection(collectionKey).toCollectionTarget()
                            }

                            ProfileFeedV1FollowableCommand.UNFOLLOW -> {
                                followableRemoteRepository.unfollowCollection(collectionKey).toCollectionTarget()
                            }

                            ProfileFeedV1FollowableCommand.SUBSCRIBE -> {
                                followableRemoteRepository.subscribeCollection(collectionKey).toCollectionTarget()
                            }

                            ProfileFeedV1FollowableCommand.UNSUBSCRIBE -> {
                                followableRemoteRepository.unsubscribeCollection(collectionKey).toCollectionTarget()
                            }

                            // SHOW_LESS and RESET stop the whole sequence for a collection target;
                            // results of earlier commands stay applied and were already reported,
                            // but null is returned instead of the last result.
                            ProfileFeedV1FollowableCommand.SHOW_LESS, ProfileFeedV1FollowableCommand.RESET -> {
                                ValueErrorLog.report("Collections do not support ", command)
                                return null
                            }
                        }
                    }
                }

            val result = updatedSourceIds
            lastResult = result
            // The callback runs after each remote call succeeds, before the next one starts; if a
            // later call throws, the earlier callbacks have already fired.
            onCommandSuccess(result)
            // Later commands act on the target returned by the previous call, so a command can
            // land on a different entity or collection than initialTarget.
            currentTarget = result.target
        }

        // With at least one command and no early return, lastResult is always set here, so this
        // fallback is only reached if that loop logic changes.
        return lastResult ?: run {
            ErrorLog.report(
                "Required value was null.",
            )
            null
        }
    }
}
