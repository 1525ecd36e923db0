/*
 * Suspending contract to pin or unpin interests by id and read the pinned set.
 */
package com.rennomex.following.repository

interface PinRepository {

    suspend fun pinInterest(id: String)

    suspend fun unpinInterest(id: String)

    suspend fun getPinnedInterest(): Map<String, Boolean>

}
