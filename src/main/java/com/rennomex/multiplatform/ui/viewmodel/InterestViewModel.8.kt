package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_ownership_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_ownership_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.jetbrains.compose.resources.StringResource

/**
 * Holds the shared dialog state passed in by the caller. Writing a non-null value to dialogState
 * is how this class asks for a dialog to be shown.
 */
class InterestViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val permissionService: PermissionService,
    private val logger: MultiplatformLogger,
    private val dialogState: MutableStateFlow<Any?>,
) : ViewModel(), ContentExpiration {

    /**
     * Empty companion object that other code can attach extensions to.
     */
    companion object

    // Logs the alert and shows the subscription dialog matching the given source.
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        // Suspend helper, so it can only be called from inside the coroutines launched below. All
        // four labels go through stringProvider, and source.tier is passed along unchanged.
        suspend fun create(titleRes: StringResource, descriptionRes: StringResource) = SubscriptionRequired(
            stringProvider.getString(titleRes),
            stringProvider.getString(descriptionRes),
            stringProvider.getString(Res.string.upgrade),
            stringProvider.getString(Res.string.not_now),
            source.tier,
        )
        // Each known source logs the same event with its own tracking action, then picks its own
        // title and description. Any other source falls to else and neither logs nor shows a
        // dialog.
        when (source) {
            is SubscriptionRequiredSource.Analysis -> {
                // Logged right away, before the coroutine runs, so the event is recorded even if
                // viewModelScope is cancelled before the dialog is set.
                logger.logAmplitudeEvent("SubscriptionAlert", persistentMapOf("Section" to "Interest", "Action" to source.trackingAction))
                // The dialog is built in viewModelScope because string lookup suspends. It is
                // dropped if the ViewModel is cleared first.
                viewModelScope.launch {
                    // update may run this lambda more than once if another writer changes the
                    // state at the same time, so the strings can be fetched again. oldState is
                    // ignored, so any dialog already showing is replaced.
                    dialogState.update { oldState ->
                        create(Res.string.dialog_analysis_limit_title, Res.string.dialog_analysis_limit_text).withSource(source, stringProvider)
                    }
                }
            }
            is SubscriptionRequiredSource.Factuality -> {
                // Same event and Section as the Analysis branch. Only the Action value differs.
                logger.logAmplitudeEvent("SubscriptionAlert", persistentMapOf("Section" to "Interest", "Action" to source.trackingAction))
                viewModelScope.launch {
                    dialogState.update { oldState ->
                        create(Res.string.dialog_factuality_edit_subscribe_title, Res.string.dialog_factuality_edit_subscribe_description).withSource(source, stringProvider)
                    }
                }
            }
            is SubscriptionRequiredSource.ShowLess -> {
                logger.logAmplitudeEvent("SubscriptionAlert", persistentMapOf("Section" to "Interest", "Action" to source.trackingAction))
                viewModelScope.launch {
                    dialogState.update { oldState ->
                        create(Res.string.dialog_show_less_subscribe_title, Res.string.dialog_show_less_subscribe_description).withSource(source, stringProvider)
                    }
                }
            }
            is SubscriptionRequiredSource.Ownership -> {
                // Ownership follows the same pattern, with its own title and description strings.
                logger.logAmplitudeEvent("SubscriptionAlert", persistentMapOf("Section" to "Interest", "Action" to source.trackingAction))
                viewModelScope.launch {
                    dialogState.update { oldState ->
                        create(Res.string.dialog_ownership_subscribe_title, Res.string.dialog_ownership_subscribe_description).withSource(source, stringProvider)
                    }
                }
            }
            else -> Unit
        }
    }

}
