/*
 * Implements ProfileRepository over the profile REST API, a per-component post cache, the user
 * remote repository and the following and story repositories. Posts and followings are requested
 * in pages of PAGE_SIZE addressed by offset. Posts accumulate in the cache and each call returns
 * the whole cached list, while followings return just the fetched page. Non-successful HTTP
 * responses throw, whereas getUserProfile logs any failure and returns a bare profile.
 */
package com.rennomex.profile.repository

import com.rennomex.following.repository.FollowingRepository
import com.rennomex.following.repository.domain.FollowResult
import com.rennomex.following.repository.domain.FollowingResult
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.profile.UserPostAndRecentObject
import com.rennomex.profile.api.ProfileApi
import com.rennomex.profile.domain.PostsResult
import com.rennomex.profile.domain.UserProfileObject
import com.rennomex.profile.domain.toUserProfileObject
import com.rennomex.repository.dao.PostObjectDAO
import com.rennomex.repository.extensions.toInterest
import vc.ucic.data.dto.toInterestObject
import vc.ucic.data.structures.body.ReportEventBody

internal class ProfileRepositoryImpl(
    private val userRemoteRepository: UserRemoteRepository,
    private val preferences: Preferences,
    private val multiplatformLogger: MultiplatformLogger,
    private val profileApi: ProfileApi,
    private val postObjectDAO: PostObjectDAO,
    private val followingRepository: FollowingRepository,
    private val storyRepository: StoryRepository,
) : ProfileRepository {
    override suspend fun getUserProfile(userId: String): UserProfileObject {
        return try {
            // isOwnProfile is true only when userId equals the stored user's id; with no stored
            // user the comparison is against null and gives false.
            userRemoteRepository.getUser(userId).toUserProfileObject(userId == preferences.user?.userId)
        } catch (t: Throwable) {
            multiplatformLogger.logError(t, "getUserProfile($userId) failed")
            // On failure, fall back to a profile that only carries the id
            UserProfileObject(id = userId)
        }
    }

    /**
     * Makes no request: the own-profile flag comes from preferences and the last two arguments are
     * always true.
     */
    override suspend fun getUserAdditionalInfo(userId: String): UserPostAndRecentObject {
        return UserPostAndRecentObject(
            userId,
            userId == preferences.user?.userId,
            true,
            true
        )
    }

    /**
     * Example: page 0 clears the cache and adds 20 posts, and hasMore is true since 20 >= 20. The
     * caller then asks for offset 20 and gets 7, so the cache holds 27 and hasMore is false.
     */
    override suspend fun getPosts(userId: String, page: Int): PostsResult {
        val response = profileApi.getUserPosts(userId, PAGE_SIZE, page)
        if (!response.isSuccessful) throw Exception("getPosts($userId, $page) failed with ${response.code()}")
        val posts = response.body().orEmpty()
        if (page == 0) postObjectDAO.clearPosts(userId)
        postObjectDAO.addToPosts(userId, posts)
        return PostsResult(postObjectDAO.getPosts(userId).orEmpty(), posts.size >= PAGE_SIZE)
    }

    override suspend fun deletePost(userId: String, itemId: String, type: String): PostsResult {
        val response = profileApi.deleteEventItem(ReportEventBody(itemId, type))
        if (!response.isSuccessful) throw Exception("deletePost($itemId) failed with ${response.code()}")
        postObjectDAO.deleteComment(userId, itemId)
        val posts = postObjectDAO.getPosts(userId).orEmpty()
        // With no paging info in the response, hasMore is inferred from the cached count: 40 left
        // gives true, 39 gives false, and an empty list gives false.
        return PostsResult(posts, posts.isNotEmpty() && posts.size % PAGE_SIZE == 0)
    }

    override suspend fun loadEvent(eventId: String): StoryOverviewObject? =
        storyRepository.getStoryOverview(eventId)

    override suspend fun getFollowings(userId: String, page: Int): FollowingResult {
        val response = profileApi.getUserInterests(userId, PAGE_SIZE, page)
        if (!response.isSuccessful) throw Exception("getFollowings($userId, $page) failed with ${response.code()}")
        // Each interest gets page + i as its toInterestObject argument, so offset 20 yields 20 to
        // 39; unlike posts, nothing is cached.
        val interests = response.body().orEmpty().mapIndexed { i, dto -> dto.toInterestObject(page + i).toInterest() }
        return FollowingResult(interests, interests.size >= PAGE_SIZE)
    }

    override suspend fun followInterest(interestId: String): FollowResult =
        followingRepository.followInterest(interestId)

    override suspend fun unfollowInterest(interestId: String): FollowResult =
        followingRepository.unfollowInterest(interestId)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
