package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscoverViewModel(
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val collectionRepository: CollectionRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val stringProvider: StringProvider,
    private val betaMembership: BetaMembership,
) : ViewModel() {

    /**
     * Starts hidden and holds one dialog at a time, so a new dialog replaces whatever is currently
     * shown.
     */
    private val dialogState: MutableStateFlow<FeedStoryMenuDialogState> =
        MutableStateFlow(FeedStoryMenuDialogState.Hidden)

    /**
     * Only the Analysis and ShowLess sources open a dialog. Any other source does nothing at all,
     * including no tracking, so a new source type stays silent until it gets its own branch here.
     */
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        when (source) {
            is SubscriptionRequiredSource.Analysis -> {
                // Tracking is called before the coroutine is launched, so the alert is recorded
                // even if the scope is cancelled before the dialog state changes.
                trackSubscriptionAlert(source.trackingAction)
                // The string lookups and the state change run inside viewModelScope, so they stop
                // if the view model is cleared.
                viewModelScope.launch {
                    // The previous state is ignored and overwritten, even if another subscription
                    // dialog is already showing.
                    dialogState.update {
                        // The tier comes from the source, and withSource runs after the base texts
                        // are set, so it sees and can adjust them.
                        FeedStoryMenuDialogState.SubscriptionRequiredDialog(
                            SubscriptionRequired(
                                title = stringProvider.getString(Res.string.dialog_analysis_limit_title),
                                subtitle = stringProvider.getString(Res.string.dialog_analysis_limit_text),
                                upgradeButtonText = stringProvider.getString(Res.string.upgrade),
                                backButtonText = stringProvider.getString(Res.string.not_now),
                                tier = source.tier,
                            ).withSource(source, stringProvider),
                        )
                    }
                }
            }

            is SubscriptionRequiredSource.ShowLess -> {
                // Same order as the Analysis branch: track first, then build the dialog in the
                // coroutine. Only the title and subtitle texts differ.
                trackSubscriptionAlert(source.trackingAction)
                viewModelScope.launch {
                    dialogState.update {
                        FeedStoryMenuDialogState.SubscriptionRequiredDialog(
                            SubscriptionRequired(
                                title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                                subtitle = stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                                upgradeButtonText = stringProvider.getString(Res.string.upgrade),
                                backButtonText = stringProvider.getString(Res.string.not_now),
                                tier = source.tier,
                            ).withSource(source, stringProvider),
                        )
                    }
                }
            }

            else -> Unit
        }
    }

}
