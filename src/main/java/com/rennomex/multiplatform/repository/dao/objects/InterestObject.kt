/*
 * Immutable value record that nests one required SourceObject and optional CandidateObject,
 * IssuesObject and LocationObject values.
 */
package com.rennomex.multiplatform.repository.dao.objects

/**
 * Only needSetup and place may be omitted, defaulting to false and null; the other nullable fields
 * still need explicit arguments.
 */
data class InterestObject(
    val id: String,
    val name: String,
    val type: String,
    val icon: String?,
    val youFollow: Boolean,
    val pinned: Boolean,
    val enablePush: Boolean,
    val showLess: Boolean,
    val position: Int,
    val location: String,
    val source: SourceObject,
    val needSetup: Boolean = false,
    val twitter: String?,
    val wikipedia: String?,
    val candidate: CandidateObject?,
    val issues: IssuesObject?,
    val shareUrl: String,
    val website: String?,
    val place: LocationObject? = null
)
