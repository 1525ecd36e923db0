/*
 * Groups one source's ratings, factuality, paywall and ownership data, with bias, factuality and
 * ownership detail kept as lists of interest objects.
 */
package com.rennomex.repository.objects

data class SourceObject(
    val sourceId: String,
    val serverRating: String,
    val originalRating: String,
    val yourRating: String,
    val biasItems: List<InterestBiasObject>,
    val factuality: String,
    val factualityItems: List<InterestFactualityObject>,
    val factualityLocked: Boolean,
    val paywall: String,
    val ownershipLocked: Boolean,
    val ownershipItems: List<InterestOwnershipObject>
)
