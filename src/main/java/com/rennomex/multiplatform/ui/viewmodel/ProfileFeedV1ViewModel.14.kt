package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ProfileFeedV1ViewModel(
    val savedStateHandle: SavedStateHandle,
    val interestRemoteRepository: InterestRemoteRepository,
    val sourceRemoteRepository: SourceRemoteRepository,
    val collectionRepository: CollectionRepository,
    val followableRemoteRepository: FollowableRemoteRepository,
    val interestRepository: InterestRepository,
    val logger: MultiplatformLogger,
    val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    val mutex: Mutex = Mutex()

    data class InitialRoute(val kind: ProfileFeedV1Kind, val id: String)

    // Entity lookups run one at a time under the mutex, on the IO context.
    suspend fun fetchEntity(entityType: FollowableEntityType, entityId: String): FollowableEntityDTO {
        mutex.withLock {
            // The IO switch happens inside the lock, so a second caller waits until the first
            // remote lookup has returned, not just until it was dispatched.
            return withContext(coroutines.ioContext) {
                followableRemoteRepository.getEntity(entityType = entityType, entityId = entityId)
            }
        }
    }

    fun unsaveForLater(eventId: String) {
        updateStorySavedState4(eventId, false)
    }

    suspend fun loadFeedItem(route: InitialRoute): FeedSourceData {
        return when (route.kind) {
            ProfileFeedV1Kind.INTEREST -> {
                // A failed V7 interest lookup is logged and swallowed so the screen can still be
                // built from the locally stored interest object below.
                val loadedV7 = try {
                    interestRemoteRepository.getInterestProfileV7(route.id)
                } catch (t: Throwable) {
                    logger.logError(t, "getInterestProfileV7(${route.id}) failed")
                    null
                }
                if (loadedV7 != null) {
                    val entityType = parseEntityType(loadedV7.type)
                    // Both interest branches build the follow target from the fetched entity's
                    // reference rather than the route id, so follow actions use the server's key.
                    val entity = fetchEntity(entityType = entityType, entityId = loadedV7.id)
                    FeedSourceData(
                        profile = interestV7Profile(loadedV7, entity.state),
                        followTarget = ProfileFeedV1FollowableTarget.Entity(entity.reference),
                    )
                } else {
                    // doRemoteCall = false keeps this fallback local, avoiding a second remote
                    // request right after the remote path has just failed.
                    val object_ = interestRepository.getInterestObject(route.id, doRemoteCall = false)
                    val entityType = parseEntityType(object_.type)
                    // Sources are followed by their source id when it is set.
                    val followEntityId = when (entityType) {
                        // A blank source id falls back to the object id, so a SOURCE interest
                        // always has a non-blank follow id as long as the object id is set.
                        FollowableEntityType.SOURCE -> object_.source.sourceId.ifBlank { object_.id }
                        else -> object_.id
                    }
                    val entity = fetchEntity(entityType = entityType, entityId = followEntityId)
                    FeedSourceData(
                        profile = interestProfile(object_, entity.state),
                        followTarget = ProfileFeedV1FollowableTarget.Entity(entity.reference),
                    )
                }
            }

            ProfileFeedV1Kind.PUBLISHER -> {
                // Unlike the interest path, a publisher lookup failure is not caught and
                // propagates to the caller.
                val publisherV7 = sourceRemoteRepository.getPublisherProfileV7(route.id)
                val entity = fetchEntity(entityType = FollowableEntityType.SOURCE, entityId = publisherV7.id)
                FeedSourceData(
                    profile = publisherProfile(publisherV7, entity.state),
                    followTarget = ProfileFeedV1FollowableTarget.Entity(entity.reference),
                    sourceForAtlas = publisherV7,
                )
            }

            ProfileFeedV1Kind.COLLECTION -> {
                val localCollection = collectionRepository.getCollection(route.id)
                // The collection is looked up again by the id the local repository returns, which
                // may differ from the route id.
                val collection = fetchCollection(localCollection.id)
                FeedSourceData(
                    profile = collectionProfile(localCollection, collection.state),
                    followTarget = ProfileFeedV1FollowableTarget.Collection(collection.reference.key),
                )
            }
        }
    }
}
