package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.DividerItem
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.domain.interest.InterestProperties
import com.rennomex.multiplatform.ui.extensions.addBottomItem
import com.rennomex.multiplatform.ui.extensions.addTopItem
import com.rennomex.multiplatform.ui.extensions.combineItems
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.grant_notifications_from_phone
import obdebex.ground_multiplatform.generated.resources.open
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class InterestViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val permissionService: PermissionService,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
) : ViewModel(),
    ContentExpiration {

    private var carouselsJob: Job? = null
    private var followJob: Job? = null
    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null
    private var loadedInterest: Interest? = null
    private var currentInterestId: String? = null
    /**
     * Only read through the isInitialized guard in buildInterestCacheKey, so reading the key
     * before an interest loads does not throw.
     */
    private lateinit var interest: Interest
    private var interestObject: InterestObject? = null
    private var eventsJob: Job? = null
    private var interestJob: Job? = null
    private val uiState: MutableStateFlow<UiStateInterestContent> =
        MutableStateFlow(UiStateInterestContent.Loading)
    /**
     * Public and mutable, so callers outside the view model can both read and write the
     * properties.
     */
    val interestProperties = MutableStateFlow<InterestProperties?>(null)
    private val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    private val dialogState = MutableStateFlow<Any?>(null)
    private val eventItems = MutableStateFlow<List<Any>?>(null)
    private val carousels = MutableStateFlow<List<Any>?>(null)
    private val interestState = MutableStateFlow<Interest?>(null)
    /**
     * -1 means no page has been loaded yet.
     */
    private var currentPage: Int = -1
    private var awaitPendingLoad = false

    init {
        // Records the setting at construction so the GrowthBook collector below can detect a later
        // change against it.
        awaitPendingLoad = shouldUpdateFeedCards()
        resolveInterestId()?.let {
            initialize(it)
        }
        // Rebuilds the feed list whenever events, carousels or the interest change.
        combine(
            eventItems,
            carousels,
            interestState,
        ) { itemsList, carousels, interestValue ->
            val biasList: InterestBiasList? =
                interestValue?.bias?.let {
                    toInterestBiasList(it, isEditBiasEnabled(paidFeatureStorage = paidFeatureStorage))
                }
            val factualityList: InterestFactualityList? =
                interestValue?.factuality?.let { factuality ->
                    InterestFactualityList(
                        type = ItemType.INTEREST_FACTUALITY_LIST,
                        sourceId = factuality.sourceId,
                        sourceName = factuality.sourceName,
                        factuality = factuality.factualityRating,
                        items = factuality.items,
                        editable = factuality.locked,
                        collapsed = factuality.collapsed || factuality.locked,
                    )
                }
            val ownershipList: InterestOwnershipList? =
                interestValue?.ownership?.let { ownership ->
                    InterestOwnershipList(
                        type = ItemType.INTEREST_OWNERSHIP_LIST,
                        sourceId = ownership.sourceId,
                        sourceName = ownership.sourceName,
                        items = ownership.items,
                        editable = ownership.locked,
                        collapsed = ownership.collapsed || ownership.locked,
                    )
                }

            // Kept null so that, with no bias list, the last addTopItem adds nothing.
            val spacer: DividerItem? = null
            // addTopItem prepends, so the calls run bottom-up. The final order is: optional bias
            // divider, bias list, divider, factuality list, divider, ownership list, optional
            // divider, then events and carousels, then the loading row.
            val items: Collection<Any> =
                itemsList.orEmpty().combineItems(
                    carousels.orEmpty(),
                    appPreferences.isTablet(),
                    false,
                ).addBottomItem(
                    if (hasMoreEvents() && interestValue != null) {
                        LoadingIndicator(
                            type = ItemType.LOADING,
                            id = "interest${interestValue.id}",
                        )
                    } else {
                        null
                    },
                ).addTopItem(
                    if (ownershipList != null) {
                        DividerItem(ItemType.INTEREST_DIVIDER)
                    } else {
                        null
                    },
                ).addTopItem(ownershipList).addTopItem(
                    if (biasList == null && factualityList == null) {
                        DividerItem(ItemType.INTEREST_DIVIDER)
                    } else {
                        DividerItem(ItemType.INTEREST_DIVIDER_P)
                    },
                ).addTopItem(factualityList).addTopItem(
                    if (factualityList == null && ownershipList == null) {
                        DividerItem(ItemType.INTEREST_DIVIDER)
                    } else {
                        DividerItem(ItemType.INTEREST_DIVIDER_P)
                    },
                ).addTopItem(biasList).addTopItem(if (biasList != null) DividerItem(ItemType.INTEREST_DIVIDER) else spacer)
            // uiState stays Loading until an interest arrives, even if events or carousels emit
            // first.
            interestValue?.let {
                uiState.value =
                    UiStateInterestContent.Content(
                        interestValue,
                        "",
                        items.toImmutableList(),
                        hasAnyEvent = items.isNotEmpty() && hasMoreStories(),
                    )
            }
        }.launchIn(viewModelScope)

        // Cleared before collecting so a permission result left over from another screen is not
        // replayed here.
        permissionService.resetChangeFlow()

        permissionService.changeEventFlow
            .filterNotNull()
            .onEach {
                if (it.permission == Permission.NOTIFICATIONS) {
                    when (it.state) {
                        PermissionState.GRANTED -> {
                            proceedWithPush()
                        }

                        else -> {
                            // The count goes up on every non-granted result, DENIED_ALWAYS
                            // included, and a missing value counts as 0.
                            val pushDeniedCount =
                                localPreferencesRepository.getInt(
                                    key = "notifications_dialog_count",
                                    defaultValue = 0,
                                ) + 1
                            localPreferencesRepository.setInt(
                                key = "notifications_dialog_count",
                                value = pushDeniedCount,
                            )
                            when (it.state) {
                                // Only a permanent denial shows the snackbar, since the system
                                // prompt can no longer be shown and the user must go to settings.
                                PermissionState.DENIED_ALWAYS -> {
                                    snackBarMessage.update {
                                        SnackBarMessage(
                                            message = stringProvider.getString(Res.string.grant_notifications_from_phone),
                                            action = stringProvider.getString(Res.string.open),
                                            actionId = "notification_permission_settings",
                                        )
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            .launchIn(viewModelScope)

        growthBook.growthBookStatusFlow
            .onEach {
                val shouldUpdateFeedCards = shouldUpdateFeedCards()
                // Reloads only when the feed-card setting actually flips, so repeated status
                // emissions with the same result do not trigger extra loads.
                if (awaitPendingLoad != shouldUpdateFeedCards) {
                    awaitPendingLoad = shouldUpdateFeedCards
                    currentInterestId?.let {
                        // Page 0 with the force flag restarts the list from the top, because the
                        // card format changed under the already loaded pages.
                        loadEvents(it, 0, true)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * Two argument keys exist for the interest id, and resolveInterestId decides which one is
         * read.
         */
        const val LEGACY_INTEREST_ID = "interest_id"
        const val ROUTE_INTEREST_ID = "interestId"
        const val INTEREST = "interest"
        const val INTEREST_FEED = "pinnedInterest"
    }

    /**
     * hasMoreEvents and hasMoreStories read the same cache key, so they always agree.
     */
    private fun hasMoreEvents() = storyRepository.hasMore(buildInterestCacheKey())

    private fun hasMoreStories() = storyRepository.hasMore(buildInterestCacheKey())

    /**
     * Key is "interest" followed by the interest id, e.g. "interest42"; before `interest` is set
     * it is just "interest", so hasMore checks a key shared by no single interest.
     */
    private fun buildInterestCacheKey() = "$INTEREST${if (::interest.isInitialized) interest.id else ""}"
}
