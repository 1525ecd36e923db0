package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * How many entities the user follows and how many are shown less.
 */
@Serializable
data class FollowableEntityCountsDTO(
    val isFollowing: Long = 0,
    val isShowingLess: Long = 0,
)
