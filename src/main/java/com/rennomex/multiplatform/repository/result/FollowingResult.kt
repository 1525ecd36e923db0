/*
 * Holds a page of followed interests and whether more pages remain.
 */
package com.rennomex.multiplatform.repository.result

import com.rennomex.multiplatform.repository.dao.objects.InterestObject

data class FollowingResult(val interests: List<InterestObject>, val hasMore: Boolean)
