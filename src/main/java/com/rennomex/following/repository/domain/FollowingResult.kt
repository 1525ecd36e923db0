/*
 * One page of interests, with hasMore telling whether more remain.
 */
package com.rennomex.following.repository.domain

import vc.ucic.domain.Interest

data class FollowingResult(
    val interests: List<Interest>,
    val hasMore: Boolean
)
