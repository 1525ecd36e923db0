/*
 * Carries the follow state plus an error message and numeric code, all required.
 */
package com.rennomex.multiplatform.repository.result

data class FollowResult(val follow: Boolean, val error: String, val errorCode: Int)
