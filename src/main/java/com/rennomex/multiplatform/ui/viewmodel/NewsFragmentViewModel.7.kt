package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Only the logger, string provider and dialog state are used in the code shown; the other
 * constructor dependencies are held but not read here.
 */
class NewsFragmentViewModel(
    private val appPreferences: AppPreferences,
    private val logger: MultiplatformLogger,
    private val feedSettingsManager: FeedSettingsManager,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val localPreferences: LocalPreferencesRepository,
    private val stringProvider: StringProvider
) : ViewModel(), ContentExpiration {

    /**
     * Holds the subscription dialog to show, or null when none is set. Only this class can write
     * it, and nothing in it resets it to null.
     */
    private val dialog = MutableStateFlow<SubscriptionRequired?>(null)

    // Logs the alert and publishes the matching subscription dialog for the given source.
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        // Sources other than these three fall through to the empty branch, so they log nothing and
        // leave the dialog as it is.
        when (source) {
            is SubscriptionRequiredSource.Blindspot -> {
                // Every branch logs the same event name and "EvRoom" section; only the action
                // taken from the source tells the alerts apart in analytics.
                logger.logAmplitudeEvent(
                    "SubscriptionAlert",
                    persistentMapOf(
                        "Section" to "EvRoom",
                        "Action" to source.trackingAction
                    )
                )
                // Resource strings are loaded inside the coroutine, so the dialog is published
                // after the event is logged, not at the same instant. If the view model is cleared
                // first, the launch is cancelled and no dialog appears, but the event has already
                // been logged.
                viewModelScope.launch {
                    // The whole value is replaced whatever it held before, so a second call
                    // overrides a dialog that is still showing rather than queueing behind it.
                    dialog.update {
                        // withSource runs last on the built dialog, so whatever it sets from the
                        // source and string provider takes precedence over the fields set here.
                        SubscriptionRequired(
                            title = stringProvider.getString(Res.string.dialog_analysis_limit_title),
                            description = stringProvider.getString(Res.string.dialog_analysis_limit_text),
                            upgradeText = stringProvider.getString(Res.string.upgrade),
                            notNowText = stringProvider.getString(Res.string.not_now),
                            tier = source.tier
                        ).withSource(source, stringProvider)
                    }
                }
            }

            is SubscriptionRequiredSource.Analysis -> {
                logger.logAmplitudeEvent(
                    "SubscriptionAlert",
                    persistentMapOf(
                        "Section" to "EvRoom",
                        "Action" to source.trackingAction
                    )
                )
                // Analysis gets the same limit title and text as Blindspot; only the tracking
                // action and tier come from the source, so the two branches differ only in the
                // source passed on.
                viewModelScope.launch {
                    dialog.update {
                        SubscriptionRequired(
                            title = stringProvider.getString(Res.string.dialog_analysis_limit_title),
                            description = stringProvider.getString(Res.string.dialog_analysis_limit_text),
                            upgradeText = stringProvider.getString(Res.string.upgrade),
                            notNowText = stringProvider.getString(Res.string.not_now),
                            tier = source.tier
                        ).withSource(source, stringProvider)
                    }
                }
            }

            is SubscriptionRequiredSource.ShowLess -> {
                logger.logAmplitudeEvent(
                    "SubscriptionAlert",
                    persistentMapOf(
                        "Section" to "EvRoom",
                        "Action" to source.trackingAction
                    )
                )
                viewModelScope.launch {
                    dialog.update {
                        SubscriptionRequired(
                            title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                            description = stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                            upgradeText = stringProvider.getString(Res.string.upgrade),
                            notNowText = stringProvider.getString(Res.string.not_now),
                            tier = source.tier
                        ).withSource(source, stringProvider)
                    }
                }
            }

            else -> {}
        }
    }
}
