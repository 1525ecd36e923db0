/*
 * Keeps local caches of interests, the "my_following_carousel" carousel, search entries and "my"
 * events in step with the remote following API. getFollowing, getAllFollowings and getMyFollowings
 * fetch from the API only when the cache can't be used, store the rows, then build their result
 * from what the DAOs hold. Follow, unfollow, pin and push calls change local rows before calling
 * updateInterests. A single follow or unfollow is reverted locally when the server rejects it.
 * Page size comes from a paid feature limit that is read once, when the object is built.
 */
package com.rennomex.following.repository

import com.rennomex.following.repository.api.FollowingApi
import com.rennomex.following.repository.api.body.FollowErrorBody
import com.rennomex.following.repository.api.body.UserBulkInterests
import com.rennomex.following.repository.api.body.UserInterests
import com.rennomex.following.repository.domain.FollowResult
import com.rennomex.following.repository.domain.FollowingResult
import com.rennomex.following.repository.domain.PinResult
import com.rennomex.following.repository.domain.PushResult
import com.rennomex.following.repository.extensions.toInterestObject
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.repository.dao.CarouselObjectDAO
import com.rennomex.repository.dao.EventObjectDAO
import com.rennomex.repository.dao.InterestObjectDAO
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.dao.SearchObjectDAO
import com.rennomex.repository.extensions.toInterest
import com.rennomex.repository.objects.CarouselObject
import vc.ucic.data.dto.toInterestObject
import vc.ucic.domain.Interest
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import vc.ucic.utils.FeedUtils
import timber.log.Timber

class FollowingRepositoryImpl(
  private val interestApi: FollowingApi,
  private val interestRemoteRepository: InterestRemoteRepository,
  private val interestObjectDAO: InterestObjectDAO,
  private val carouselObjectDAO: CarouselObjectDAO,
  private val searchObjectDAO: SearchObjectDAO,
  private val eventObjectDAO: EventObjectDAO,
  private val leanEventObjectDAO: LeanEventDAO,
  paidFeatureStorage: PaidFeatureStorage,
): FollowingRepository {

  /**
   * Read once here, so later changes in PaidFeatureStorage don't reach pageSize for this instance.
   */
  private val pinLimit = paidFeatureStorage.getFeature("maxPinnedInterests").limit

  // Falls back to 30 when the feature has no positive limit.
  private val pageSize: Int
    get() = if (pinLimit <= 0) 30 else pinLimit

  override suspend fun getFollowing(
    useCache: Boolean,
    position: Int,
    extend: Boolean
  ): FollowingResult {
    // An empty cache always forces a request, even when useCache is true.
    if (!(useCache && interestObjectDAO.getAll().isNotEmpty())) {
      // Counted before the deleteAll below, so with extend at position 0 the request asks for as
      // many rows as were cached. For example, 12 cached rows give requestSize 12, and an empty
      // cache gives 0.
      val items = interestObjectDAO.getAll().size
      if (position == 0) interestObjectDAO.deleteAll()
      val requestSize = if (!extend) pageSize else items
      val request = interestApi.getMyFollowingInterests(requestSize, position)
      when (request.isSuccessful) {
        // A null body stores nothing and throws nothing. Indices restart at 0 for every page,
        // whatever the position.
        true -> request.body()?.let { dtos ->
          interestObjectDAO.insertAll(dtos.mapIndexed { i, dto ->
            dto.toInterestObject(i)
          })
        }
        else -> throw Exception("Request to get my followings failed")
      }
    }
    // Ordered by first letter only; sortedBy is stable, so names with the same first letter keep
    // DAO order.
    val result = interestObjectDAO.getAll()
      .map { it.toInterest() }
      .filter { it.follow }
      .sortedBy { it.name[0] }
    // The flag is true when the count is a multiple of pageSize. With pageSize 30, 30 rows give
    // true, 29 give false, and 0 rows also give true.
    return FollowingResult(result, result.size % pageSize == 0)
  }

  /**
   * Without the cache, drops every row and pages through the whole list. The result is not
   * filtered by follow, and the flag is always false.
   */
  override suspend fun getAllFollowings(useCache: Boolean): FollowingResult {
    if (!useCache) {
      interestObjectDAO.deleteAll()
      loadFollowingsFrom(0)
    }
    return FollowingResult(interestObjectDAO.getAll().map { it.toInterest() }, false)
  }

  override suspend fun getMyFollowings(
    useCache: Boolean,
    position: Int
  ): FollowingResult {
    // The cache counts as usable only if the carousel row exists. The follow, unfollow and push
    // methods delete that row, which forces the next call to refetch.
    if (!(useCache && carouselObjectDAO.getCarouselById("my_following_carousel") != null)) {
      if (position == 0) {
        carouselObjectDAO.deleteAll()
        interestObjectDAO.deleteAll()
      }
      val request = interestApi.getMyInterests(pageSize, position)
      when (request.isSuccessful) {
        true -> request.body()?.let { dtos ->
          val interests = dtos.mapIndexed { i, dto ->
            dto.toInterestObject(i + position)
          }.also { interestObjectDAO.insertAll(it) }
          // Builds on the stored carousel, or on a new empty one, and appends only ids it doesn't
          // already hold, in their existing order. Stored [a, b] plus page [b, c] gives [a, b, c].
          val carousel =
            (carouselObjectDAO.getCarouselById("my_following_carousel")
              ?: CarouselObject("my_following_carousel", "", "Following", 0, emptyList(), "")).let { carousel ->
              carousel.interests.toMutableList().let { updated ->
                updated.map { it.id }.let { ids ->
                  interests.filter { !ids.contains(it.id) }
                    .also { updated.addAll(it) }
                }
                carousel.copy(interests = updated)
              }
            }
          carouselObjectDAO.insert(carousel)
        }
        else -> throw Exception("Request to get my followings failed")
      }
    }
    // Higher pin values come first, and the stable sort keeps carousel order among equal values.
    val result = carouselObjectDAO.getCarouselById("my_following_carousel")
      ?.interests
      ?.map { it.toInterest() }
      ?.filter { it.follow }
      ?.sortedByDescending { it.pin }
      ?: emptyList()
    return FollowingResult(result, result.size % pageSize == 0)
  }

  override suspend fun getDefaultInterests(): FollowingResult {
    try {
      // Rows are written to the DAO, but the result is built from the freshly mapped list.
      interestRemoteRepository.getDefaultInterests().interests.mapIndexed { i, dto ->
        dto.toInterestObject(i)
      }.also { interests ->
        interestObjectDAO.insertAll(interests)
        return FollowingResult(interests.map { it.toInterest() }, false)
      }
    } catch (t: Throwable) {
      // Any failure, including a failed DAO insert, ends with an empty result and no exception.
      Timber.e(t, "getDefaultInterests() failed")
    }
    return FollowingResult(emptyList(), false)
  }

  override suspend fun followInterest(interestId: String, sendRequest: Boolean): FollowResult {
    try {
      // The local row changes before any request, so readers see the new state at once.
      interestObjectDAO.loadById(interestId)?.let {
        interestObjectDAO.insert(it.copy(youFollow = true))
      }
      // When sendRequest is false, only the local row changes, and the call still falls through to
      // the generic failure result at the end.
      if (sendRequest) {
        // Clears the "my" event caches and the carousel so the next read rebuilds them with this
        // follow included.
        eventObjectDAO.clear("my")
        leanEventObjectDAO.clear("my")
        carouselObjectDAO.deleteCarouselById("my_following_carousel")
        carouselObjectDAO.followInterest(interestId, true)
        searchObjectDAO.updateInterest(interestId, true)
        val response = interestApi.updateInterests(UserInterests(interestId, "follow"))
        if (response.isSuccessful) {
          // The interest sent back by the server replaces the local row.
          response.body()?.let { interestObjectDAO.insert(it.toInterestObject()) }
          return FollowResult(true, "", -1)
        } else {
          // Undoes the optimistic flag so local state matches the server again.
          interestObjectDAO.loadById(interestId)?.let {
            interestObjectDAO.insert(it.copy(youFollow = false))
          }
          // If the error body can't be read into FollowErrorBody, the generic result with code 88
          // is returned.
          FeedUtils.loadFeedObject(
            response.errorBody()?.byteStream(), FollowErrorBody::class.java)?.let { error ->
            return FollowResult(false, error.error, error.errorCode)
          }
        }
      }
    } catch (t: Throwable) {
      Timber.e(t, "followInterest($interestId)")
    }
    return FollowResult(false, "Unknown error", 88)
  }

  /**
   * Mirrors followInterest with the flags reversed. The first value is false on success and true
   * when the server rejected the call.
   */
  override suspend fun unfollowInterest(interestId: String, sendRequest: Boolean): FollowResult {
    try {
      interestObjectDAO.loadById(interestId)?.let {
        interestObjectDAO.insert(it.copy(youFollow = false))
      }
      if (sendRequest) {
        eventObjectDAO.clear("my")
        leanEventObjectDAO.clear("my")
        carouselObjectDAO.deleteCarouselById("my_following_carousel")
        carouselObjectDAO.followInterest(interestId, false)
        searchObjectDAO.updateInterest(interestId, false)
        val response = interestApi.updateInterests(UserInterests(interestId, "unfollow"))
        if (response.isSuccessful) {
          response.body()?.let { interestObjectDAO.insert(it.toInterestObject()) }
          return FollowResult(false, "", -1)
        } else {
          interestObjectDAO.loadById(interestId)?.let {
            interestObjectDAO.insert(it.copy(youFollow = true))
          }
          FeedUtils.loadFeedObject(
            response.errorBody()?.byteStream(), FollowErrorBody::class.java)?.let { error ->
            return FollowResult(true, error.error, error.errorCode)
          }
        }
      }
    } catch (t: Throwable) {
      Timber.e(t, "unfollowInterest($interestId)")
    }
    return FollowResult(false, "Unknown error", 88)
  }

  /**
   * Clears the shared caches once for the whole list. Local flags stay false even when the bulk
   * request fails, and every failure returns code 99.
   */
  override suspend fun unfollowInterests(interests: List<String>): FollowResult {
    try {
      interests.forEach { id ->
        interestObjectDAO.loadById(id)?.let {
          interestObjectDAO.insert(it.copy(youFollow = false))
        }
      }
      eventObjectDAO.clear("my")
      leanEventObjectDAO.clear("my")
      carouselObjectDAO.deleteCarouselById("my_following_carousel")
      interests.forEach {
        carouselObjectDAO.followInterest(it, false)
        searchObjectDAO.updateInterest(it, false)
      }
      val response = interestApi.updateBulkInterests(UserBulkInterests(interests, "unfollow"))
      if (response.isSuccessful) {
        return FollowResult(true, "", -1)
      }
    } catch (t: Throwable) {
      Timber.e(t, "unfollowInterests() failed")
    }
    return FollowResult(false, "Unknown error", 99)
  }

  /**
   * The pinned flag is set locally and stays set even when the request fails; only the returned
   * PinResult reports the failure.
   */
  override suspend fun pinInterest(interestId: String): PinResult {
    interestObjectDAO.loadById(interestId)?.let {
      interestObjectDAO.insert(it.copy(pinned = true))
    }
    val response = interestApi.updateInterests(UserInterests(interestId, "pin"))
    return when {
      response.isSuccessful -> PinResult()
      else -> PinResult(false)
    }
  }

  /**
   * The response is ignored, so the result never reports a failure.
   */
  override suspend fun unpinInterest(interestId: String): PinResult {
    interestObjectDAO.loadById(interestId)?.let {
      interestObjectDAO.insert(it.copy(pinned = false))
    }
    interestApi.updateInterests(UserInterests(interestId, "unpin"))
    return PinResult()
  }

  override suspend fun enablePush(interest: Interest): PushResult {
    // runCatching hides any error, so PushResult() comes back whether or not the server accepted
    // the change.
    runCatching {
      carouselObjectDAO.deleteCarouselById("my_following_carousel")
      carouselObjectDAO.setPushSettingsForInterest(interest.id, true)
      val response = interestApi.updateInterests(UserInterests(interest.id, "pnSubscribe"))
      if (response.isSuccessful) {
        response.body()?.let { interestObjectDAO.insert(it.toInterestObject()) }
      }
    }
    return PushResult()
  }

  override suspend fun disablePush(interest: Interest): PushResult {
    runCatching {
      carouselObjectDAO.deleteCarouselById("my_following_carousel")
      carouselObjectDAO.setPushSettingsForInterest(interest.id, false)
      val response = interestApi.updateInterests(UserInterests(interest.id, "pnUnsubscribe"))
      if (response.isSuccessful) {
        response.body()?.let { interestObjectDAO.insert(it.toInterestObject()) }
      }
    }
    return PushResult()
  }

  // Keeps loading pages until a page shorter than pageSize comes back.
  private suspend fun loadFollowingsFrom(offset: Int) {
    var current = offset
    interestApi.getMyFollowingInterests(pageSize, current).also { response ->
      if (!response.isSuccessful) return
      response.body()?.let { body ->
        body.mapIndexed { i, dto -> dto.toInterestObject(i + current) }.also { interests ->
          interestObjectDAO.insertAll(interests)
          if (interests.size != pageSize) return
          current += pageSize
        }
      } ?: return
    }
    // Recursion runs only after a full page; every shorter or failed page returns before this
    // line.
    loadFollowingsFrom(current)
  }

  companion object
}
