package com.rennomex.profile.repository

import com.rennomex.following.repository.domain.FollowResult
import com.rennomex.following.repository.domain.FollowingResult
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.profile.UserPostAndRecentObject
import com.rennomex.profile.domain.PostsResult
import com.rennomex.profile.domain.UserProfileObject

/**
 * Implementations decide how failures surface. ProfileRepositoryImpl never throws from
 * getUserProfile.
 */
interface ProfileRepository {
    suspend fun getUserProfile(userId: String): UserProfileObject

    suspend fun getUserAdditionalInfo(userId: String): UserPostAndRecentObject

    /** The user's posts from the first one up to [page] (an offset) and one page more. */
    suspend fun getPosts(userId: String, page: Int = 0): PostsResult

    /** Hides the post on the server and returns the posts left. */
    suspend fun deletePost(userId: String, itemId: String, type: String): PostsResult

    /** The story a post belongs to, for its share link. */
    suspend fun loadEvent(eventId: String): StoryOverviewObject?

    /** One page, from offset [page], of the topics the user follows. */
    suspend fun getFollowings(userId: String, page: Int = 0): FollowingResult

    suspend fun followInterest(interestId: String): FollowResult

    suspend fun unfollowInterest(interestId: String): FollowResult
}
