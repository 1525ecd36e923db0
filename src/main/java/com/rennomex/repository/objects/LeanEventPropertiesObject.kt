/*
 * Holds an event's follow flag, interests and post count, which defaults to zero.
 */
package com.rennomex.repository.objects

data class LeanEventPropertiesObject(
    val youFollow: Boolean,
    var postCount: Int = 0,
    val interests: List<LeanInterestObject>,
)
