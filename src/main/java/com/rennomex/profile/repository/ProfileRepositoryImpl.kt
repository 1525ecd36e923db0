package com.rennomex.profile.repository

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.profile.UserPostAndRecentObject
import com.rennomex.profile.domain.UserProfileObject
import com.rennomex.profile.domain.toUserProfileObject

internal class ProfileRepositoryImpl(
    private val userRemoteRepository: UserRemoteRepository,
    private val preferences: Preferences,
    private val multiplatformLogger: MultiplatformLogger
) : ProfileRepository {
    override suspend fun getUserProfile(userId: String): UserProfileObject {
        return try {
            // The profile counts as own only when the stored user's id equals userId. If no user
            // is stored, it is false.
            userRemoteRepository.getUser(userId).toUserProfileObject(userId == preferences.user?.userId)
        } catch (t: Throwable) {
            multiplatformLogger.logError(t, "getUserProfile($userId) failed")
            // On failure, fall back to a profile that only carries the id
            UserProfileObject(id = userId)
        }
    }

    /**
     * No remote call is made here. The own-profile flag uses the same comparison as
     * getUserProfile.
     */
    override suspend fun getUserAdditionalInfo(userId: String): UserPostAndRecentObject {
        return UserPostAndRecentObject(
            userId,
            userId == preferences.user?.userId,
            true,
            true
        )
    }
}
