/*
 * Holds one source entry for an interest as a serializable data record, carrying its identifiers,
 * display assets, publication text, dates kept as plain strings, and bias, factuality and
 * ownership ratings.
 */
package com.rennomex.multiplatform.ui.domain.source

import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Ownership
import kotlinx.serialization.Serializable

/**
 * Only location, suggestedScore and ownership have defaults, so decoding tolerates their absence;
 * every other property, nullable ones included, must be present under default
 * kotlinx.serialization settings.
 */
@Serializable
data class Source(
    val id: String,
    val interestId: String,
    val articleId: String?,
    val icon: String,
    val iconRounded: String,
    val flag: String,
    val name: String,
    val refId: String,
    val url: String,
    val lang: String?,
    val media: String,
    val title: String,
    val description: String?,
    val createdAt: String,
    val date: String,
    val payWall: String,
    val location: String? = null,
    val biasList: BiasList,
    val detailedBias: Float?,
    val factuality: String,
    val biasLabel: String,
    val locationLabel: String,
    val factualityLabel: String,
    val factualityLocked: Boolean,
    val suggestedScore: Int? = null,
    val ownership: List<Ownership> = emptyList(),
    val ownershipLocked: Boolean
)
