package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Dialog
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherBiasInputDialogState
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_ownership_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_ownership_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.publisher_edit_bias_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileFeedV1ViewModel(
    val savedStateHandle: SavedStateHandle,
    val interestRemoteRepository: InterestRemoteRepository,
    val sourceRemoteRepository: SourceRemoteRepository,
    val followableRemoteRepository: FollowableRemoteRepository,
    val interestRepository: InterestRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val stringProvider: StringProvider,
    val logger: MultiplatformLogger,
) : ViewModel() {
    /**
     * Holds whichever dialog is showing, or null for none. The value can be a StoryCardV1, a
     * ProfileFeedV1Dialog or a SubscriptionRequired, so readers must check its type.
     */
    val _dialogState = MutableStateFlow<Any?>(null)
    var dataLoaded = false

    var followableTarget: ProfileFeedV1FollowableTarget? = null

    var job: Job? = null

    var pendingAction: PendingPushState? = null

    var analysisModule: PublisherAnalysisModule? = null

    var stories: List<StoryCardV1> = emptyList()

    data class InitialRoute(
        val kind: ProfileFeedV1Kind,
        val id: String,
    )

    data class OwnershipCategory(
        val label: String,
        val color: String,
    )

    /**
     * Opens the story menu for the given id and always clears followableTarget, even when no story
     * has that id. With an unknown id the dialog state is left as it was.
     */
    fun showStoryMenu(storyId: String) {
        followableTarget = null
        // If two stories share an id, the last one in the list is the one shown.
        stories.lastOrNull { it.id == storyId }?.let { story ->
            _dialogState.update { story }
        }
    }

    /**
     * Returns the publisher's interest id only when bias editing is enabled and dataLoaded is
     * true. In every other case it returns null and may open a dialog instead. With no analysis
     * module or no bias, nothing happens and it returns null.
     */
    fun showPublisherBiasInput(): String? {
        analysisModule?.bias?.let { bias ->
            if (!isEditBiasEnabled(paidFeatureStorage)) {
                // The dataLoaded flag decides which upsell appears: the premium-feature dialog
                // when true, the "pro" subscription prompt when false.
                if (dataLoaded) {
                    showPremiumFeatureDialog(Res.string.publisher_edit_bias_premium_feature_title)
                } else {
                    showSubscriptionPrompt(
                        titleRes = Res.string.dialog_bias_edit_subscribe_title,
                        descriptionRes = Res.string.dialog_bias_edit_subscribe_description,
                        tier = "pro",
                    )
                }
                // Returning here keeps the rating dialog from opening when editing is not enabled.
                return null
            }
            if (dataLoaded) {
                return bias.interestId
            }

            // Normalized once and reused for both the current-rating field and the preselected
            // value, so the two always agree.
            val yourRating = bias.yourRating.nullIfBlankOrUnknown()
            _dialogState.update {
                ProfileFeedV1Dialog.BiasRatingInput(
                    PublisherBiasInputDialogState(
                        bias.interestId,
                        bias.sourceName,
                        bias.originalRating.nullIfBlankOrUnknown(),
                        yourRating,
                        // The user's own rating wins, then the publisher's rating, then the middle.
                        yourRating
                            ?: bias
                                .biasRating
                                .nullIfBlankOrUnknown()
                            ?: "center",
                    )
                )
            }
        }
        return null
    }

    /**
     * Picks the upsell copy for the given source. Any source not listed here is ignored and leaves
     * the dialog state unchanged.
     */
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        when (source) {
            is SubscriptionRequiredSource.Analysis ->
                viewModelScope.launch {
                    // The strings are resolved inside a coroutine, so the dialog appears only
                    // after they load. It never appears if viewModelScope is cancelled first.
                    _dialogState.update {
                        SubscriptionRequired(
                            stringProvider.getString(Res.string.dialog_analysis_limit_title),
                            stringProvider.getString(Res.string.dialog_analysis_limit_text),
                            stringProvider.getString(Res.string.upgrade),
                            stringProvider.getString(Res.string.not_now),
                            source.tier,
                        ).withSource(source, stringProvider)
                    }
                }

            is SubscriptionRequiredSource.ShowLess ->
                viewModelScope.launch {
                    // The dialog is built before the update, so the update lambda does nothing but
                    // assign. The effect is the same as the Analysis branch.
                    val required = SubscriptionRequired(
                        stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                        stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                        stringProvider.getString(Res.string.upgrade),
                        stringProvider.getString(Res.string.not_now),
                        source.tier,
                    ).withSource(source, stringProvider)
                    // This replaces whatever dialog was showing, including a story menu.
                    _dialogState.update { required }
                }

            is SubscriptionRequiredSource.Factuality ->
                showSubscriptionPrompt(
                    titleRes = Res.string.dialog_factuality_edit_subscribe_title,
                    descriptionRes = Res.string.dialog_factuality_edit_subscribe_description,
                    tier = source.tier,
                )

            is SubscriptionRequiredSource.Ownership ->
                showSubscriptionPrompt(
                    titleRes = Res.string.dialog_ownership_subscribe_title,
                    descriptionRes = Res.string.dialog_ownership_subscribe_description,
                    tier = source.tier,
                )

            else -> Unit
        }
    }

    companion object
}
