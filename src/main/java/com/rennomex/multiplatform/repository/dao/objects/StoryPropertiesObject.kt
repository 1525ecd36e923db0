/*
 * Holds a story's follow flag and interests, plus a post count that defaults to 0 and can be
 * changed after creation.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class StoryPropertiesObject(
    val youFollow: Boolean,
    var postCount: Int = 0,
    val interests: List<LeanInterestObject>,
)
