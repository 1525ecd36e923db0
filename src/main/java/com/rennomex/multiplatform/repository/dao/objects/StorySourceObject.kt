/*
 * Carries one story source's values as an immutable data class, keeping date, bias and paywall
 * values as strings without parsing them.
 */
package com.rennomex.multiplatform.repository.dao.objects

/**
 * Only detailedBias and suggestedScore may be null; equals and copy compare every property,
 * including the ownership list.
 */
data class StorySourceObject(
    val refId: String,
    val sourceId: String,
    val interestId: String,
    val title: String,
    val description: String,
    val thumb: String,
    val location: String,
    val date: String,
    val icon: String,
    val flag: String,
    val name: String,
    val url: String,
    val lang: String,
    val payWall: String,
    val biasAvarage: String,
    val biasOriginal: String,
    val biasYourRating: String,
    val detailedBias: Float?,
    val biasSortLabel: String,
    val locationSortLabel: String,
    val factualitySortLabel: String,
    val factualityLocked: Boolean,
    val suggestedScore: Int?,
    val ownership: List<DetailedOwnershipObject>,
    val ownershipLocked: Boolean,
)
