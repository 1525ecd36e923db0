package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.result.DiscoveryResult
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.GroundCollectionsCarousel
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.discover.DiscoverText
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.extensions.toInterestWithCarouselType
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.brimelio.ExploreCollectionCardBrimeLioProperties
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.ground_collections
import obdebex.ground_multiplatform.generated.resources.search_empty_text
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscoverViewModel : ViewModel() {
    private lateinit var searchRepository: SearchRepository
    private lateinit var followingRepository: FollowingRepository
    private lateinit var storyRepository: StoryRepository
    private lateinit var interestRepository: InterestRepository
    private lateinit var storyPropertiesManager: StoryPropertiesManager
    private lateinit var discoveryRepository: DiscoveryRepository
    private lateinit var collectionRepository: CollectionRepository
    private lateinit var localPreferencesRepository: LocalPreferencesRepository
    private lateinit var stringProvider: StringProvider
    private lateinit var logger: MultiplatformLogger
    private lateinit var betaMembership: BetaMembership
    private lateinit var coroutines: MultiplatformCoroutines
    private lateinit var pendingInterestIds: MutableList<String>
    private var discoveryJob: Job? = null
    private var searchQuery: String? = null
    private lateinit var snackBarMessage: MutableStateFlow<SnackBarMessage?>
    private lateinit var dialogState: MutableStateFlow<Any?>

    private fun shouldUpdateTopNavigation() = betaMembership.updateTopNavigation()

    suspend fun buildDiscoverItems(
        discoveryResult: DiscoveryResult,
        localNewsModule: LocalNewsModule?,
    ): List<Any> =
        buildList {
            // The intro text shows until dismissTopBanner stores false under "showLess", and shows
            // by default when the key is missing.
            if (localPreferencesRepository.getBoolean("showLess", true)) {
                val text = stringProvider.getString(Res.string.search_empty_text)
                add(DiscoverText(text))
            }
            discoveryResult.mostWrittenAbout?.toMostWrittenAbout()?.let { add(it) }

            // The collections carousel is built here but added near the end, so it always follows
            // the topic or interest modules.
            val groundCollections =
                discoveryResult.collections.map { it.toGroundCollection() }
            val groundCollectionsModule =
                if (groundCollections.isEmpty()) {
                    null
                } else {
                    GroundCollectionsCarousel(
                        type = ItemType.GROUND_COLLECTIONS_CAROUSEL,
                        title = stringProvider.getString(Res.string.ground_collections),
                        list = groundCollections,
                        showSeeMore = discoveryResult.collectionsHasMore,
                    )
                }
            // The newer layout may return null, which adds no topics module.
            if (shouldUpdateDiscoverTab()) {
                toDiscoverTopics(discoveryResult.list)?.let { add(it) }
            } else {
                // Each discovery group becomes one InterestCarousel, even when none of its items
                // convert, so an empty carousel can appear.
                discoveryResult.list.forEachIndexed { _, item ->

                    val interests: MutableList<Interest> = mutableListOf()
                    item.items.forEach { interestObject ->
                        (interestObject as? InterestObject)?.let {
                            it.toInterestWithCarouselType(item.carouselType)
                                ?.run { interests.add(this) }
                        }
                    }
                    add(
                        InterestCarousel(
                            item.id,
                            ItemType.INTERESTS_CAROUSEL,
                            item.name,
                            interests,
                            carouselType = item.carouselType,
                        ),
                    )
                }
            }

            groundCollectionsModule?.let { add(it) }
            // Local news is optional and always placed last.
            localNewsModule?.let { add(it) }
        }

    /**
     * This is null unless the open dialog is an interest removal.
     */
    fun getInterestRemovalState(): InterestRemovalDialogState? =
        (dialogState.value as? FeedStoryMenuDialogState.InterestRemoval)?.state

    fun buildCollectionBrimeLioProperties(
        collectionId: String,
    ) = ExploreCollectionCardBrimeLioProperties(
        type = "collection",
        id = collectionId,
        action = "explore",
        title = "ground_collections",
        typeProps = "collection",
        typePostProps = "collection",
        postContentId = collectionId,
    )

    fun clearDialogs() =
        dialogState.update { null }

    fun clearSnackMessages() =
        snackBarMessage.update { null }

    /**
     * Only story menu dialogs are closed; any other open dialog stays as it is.
     */
    fun clearStoryMenu() =
        dialogState.update {
            when (it) {
                is FeedStoryMenuDialogState.StoryMenuV1, is FeedStoryMenuDialogState.StoryMenu -> null
                else -> it
            }
        }

    fun shouldUpdateDiscoverInfoBanner() = betaMembership.updateDiscoverInfoBanner()
    fun dismissTopBanner() {
        // This write stays stored, so the banner stays hidden in later builds of the list.
        localPreferencesRepository.setBoolean("showLess", false)
        logger.logSimpleAmplitudeEvent("Discover-DismissInfoBanner")
    }

    fun shouldUpdateFeedCards() = betaMembership.updateFeedCards()

    fun shouldShowGroundCollections() = betaMembership.showGroundCollections()

    fun followCollection(
        collection: GroundCollection,
        follow: Boolean,
    ) {
        // The "collection:" prefix keeps collection ids apart from other entries that share
        // pendingInterestIds.
        val trackingId = "collection:${collection.id}"
        // A collection already being followed or unfollowed is ignored, so repeated taps cannot
        // start overlapping requests for the same collection.
        if (pendingInterestIds.contains(trackingId)) return

        // discoveryJob keeps only the latest launch; earlier follow jobs still run but are no
        // longer referenced here.
        discoveryJob =
            coroutines.io.launch {
                // The id is marked pending inside the coroutine, so two calls made before it
                // starts can both pass the check above.
                pendingInterestIds.add(trackingId)
                runCatching {
                    val result =
                        if (follow) {
                            discoveryRepository.followCollection(collection.id)
                        } else {
                            discoveryRepository.unfollowCollection(collection.id)
                        }
                    when {
                        // A non-empty error string means failure even though no exception was
                        // thrown.
                        result.error.isNotEmpty() -> {
                            // Error code 88 is not shown in a snack bar
                            if (result.errorCode != 88) {
                                snackBarMessage.update { SnackBarMessage(message = result.error) }
                            }
                        }

                        else -> {
                            // SetFollow runs on the main context, while the preference writes and
                            // snack bar updates stay on the io dispatcher.
                            withContext(coroutines.mainContext) {
                                com.rennomex.multiplatform.ui.viewmodel.SetFollow(this@DiscoverViewModel, result)
                            }
                            val feedback = stringProvider.getString(
                                if (result.follow) Res.string.follow_feedback
                                else Res.string.unfollow_feedback,
                                collection.title,
                            )
                            snackBarMessage.update { SnackBarMessage(message = feedback) }
                            // Both flags are raised only after a successful change; a failed or
                            // thrown request leaves them untouched.
                            localPreferencesRepository.setBoolean("sections_modified", true)
                            localPreferencesRepository.setBoolean("following_changed", true)
                        }
                    }
                }.onFailure { error ->
                    logger.logError(error, "followCollection(${collection.id}, follow=$follow) failed")
                }
                // This runs after runCatching, so the id is released whether the request
                // succeeded, returned an error or threw; otherwise the collection could never be
                // toggled again.
                pendingInterestIds.remove(trackingId)
            }
    }

    companion object
}
