/*
 * Groups a source's ratings, factuality and ownership details; nearly every field is nullable, so
 * any reader must handle absent values.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class SourceObject(
    val sourceId: String,
    val serverRating: String?,
    val originalRating: String?,
    val yourRating: String?,
    val biasItems: List<InterestBiasObject>?,
    val factuality: String?,
    val factualityItems: List<InterestFactualityObject>?,
    val factualityLocked: Boolean?,
    val paywall: String?,
    val ownershipLocked: Boolean?,
    val ownershipItems: List<InterestOwnershipObject>?
)
