package com.rennomex.profile.repository

import com.rennomex.profile.UserPostAndRecentObject
import com.rennomex.profile.domain.UserProfileObject

/**
 * Implementations decide how failures surface. ProfileRepositoryImpl never throws from
 * getUserProfile.
 */
interface ProfileRepository {
    suspend fun getUserProfile(userId: String): UserProfileObject

    suspend fun getUserAdditionalInfo(userId: String): UserPostAndRecentObject
}
