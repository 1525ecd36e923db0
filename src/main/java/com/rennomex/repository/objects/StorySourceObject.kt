/*
 * Immutable record joining a story entry's text and media with its source's bias, factuality and
 * ownership details; as a data class it compares by value and changes only via copy.
 */
package com.rennomex.repository.objects

/**
 * Only detailedBias and suggestedScore accept null.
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
    val ownershipLocked: Boolean
)
