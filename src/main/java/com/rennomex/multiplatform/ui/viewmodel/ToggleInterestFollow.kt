package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.toDomainItems
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import obdebex.ground_multiplatform.generated.resources.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Suspend operation: follow/unfollow an interest from the search screen
class ToggleInterestFollow(
    private val follow: Boolean,
    private val model: SuggestNewsSourceViewModel,
    private val interest: Interest,
) {
    /**
     * scope is not used in this body; all work runs in the caller's coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val result =
                if (follow) {
                    model.logger.followInterest(interest.name, "Search")
                    model.followingRepository.followInterest(interest.id)
                } else {
                    model.logger.unfollowInterest(interest.name, "Search")
                    model.followingRepository.unfollowInterest(interest.id)
                }
            // Set whether the call succeeded or failed, so any listener rereads following state
            // even when an error comes back.
            model.localPreferencesRepository.setBoolean("following_changed", true)
            // A non-empty error string marks failure; errorCode then picks how it is shown.
            if (result.error.isNotEmpty()) {
                when (result.errorCode) {
                    // Code 88 shows nothing to the user, though interestLimit is still set below.
                    88 -> {}
                    // Code 0 opens the upgrade dialog instead of a snackbar.
                    0 ->
                        model.dialogFlow.update {
                            SubscriptionRequired(
                                model.stringProvider.getString(Res.string.dialog_interest_limit_title),
                                model.stringProvider.getString(Res.string.dialog_interest_limit_text),
                                model.stringProvider.getString(Res.string.upgrade),
                                model.stringProvider.getString(Res.string.not_now),
                                "pro",
                            )
                        }
                    else ->
                        model.snackBarFlow.update {
                            SnackBarMessage(
                                message = result.error,
                            )
                        }
                }
                // Set for every error code, including 88 and other non-limit errors.
                model.localPreferencesRepository.setBoolean("interestLimit", true)
            } else {
                model.snackBarFlow.update {
                    SnackBarMessage(
                        message =
                            model.stringProvider.getString(
                                if (follow) {
                                    Res.string.follow_feedback
                                } else {
                                    Res.string.unfollow_feedback
                                },
                                arrayOf(interest.name),
                            ),
                    )
                }
                model.localPreferencesRepository.setBoolean("sections_modified", true)
                // A success clears the limit flag that any earlier failure set.
                model.localPreferencesRepository.setBoolean("interestLimit", false)
                // Update UI after follow/unfollow
                val data =
                    model.searchRepository.followInterest(
                        interest.id,
                        follow,
                    )

                // The list is rebuilt only on success, from the search repository, so error paths
                // leave the current items on screen.
                model.uiStateFlow.update {
                    UiStateSuggest.Content(
                        searchResults = data.searchItems.distinctBy { it.id }.toDomainItems(),
                        hasMore = data.hasMore,
                    )
                }
            }
        } catch (e: Throwable) {
            // Any throwable, from tracking, either repository or settings, replaces the screen
            // with an error state; settings written before the throw stay written.
            model.uiStateFlow.update {
                UiStateSuggest.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = model.stringProvider.getString(Res.string.something_went_wrong_topics),
                    subtext = model.stringProvider.getString(Res.string.please_restart_try_later),
                    configuration = model.getConfig()
                )
            }
        }
    }
}
