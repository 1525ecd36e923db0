/*
 * Describes one source record: identity and links, icons, bias, factuality and ownership data,
 * display labels and lock flags. It is Serializable so instances can go through Java
 * serialization.
 */
package vc.ucic.domain

import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Ownership
import java.io.Serializable

/**
 * Serializing succeeds at runtime only if the BiasList and Ownership values held are serializable
 * too; location, suggestedScore and ownership have defaults so callers may omit them.
 */
data class  Source (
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
    val date: Long,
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
): Serializable
