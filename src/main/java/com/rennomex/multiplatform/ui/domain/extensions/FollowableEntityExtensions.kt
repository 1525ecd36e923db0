/*
 * Builds the local-news location list from followable entity groups. Groups without a usable id or
 * name are dropped, and duplicate ids are removed, keeping the first. An optional synthetic
 * "Nearby" entry is then placed at the front.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsLocation

fun List<FollowableEntityDTO>.toLocalNewsLocations(nearbyGroupIds: Set<String>, nearbyEntityId: String?, includeNearby: Boolean): List<LocalNewsLocation> =
    this
        .mapNotNull { group ->
            val id = group.reference.entityId
                ?.takeIf { it.isNotBlank() }
                ?.takeUnless { it == "DEFAULT" }
            val name = group.name?.takeIf { it.isNotBlank() }
            if (id == null || name == null) null else LocalNewsLocation(id = id, label = name, isNearby = false)
        }
        .distinctBy { it.id }
        .let { locations ->
            val nearbyLocation =
                nearbyEntityId
                    ?.takeIf { includeNearby }
                    ?.let { LocalNewsLocation(id = it, label = "Nearby", isNearby = true) }
            // Groups listed in nearbyGroupIds are dropped only when the Nearby entry exists, so
            // they do not appear twice; without it, nearbyGroupIds has no effect.
            buildList {
                nearbyLocation?.let(::add)
                locations
                    .filterNot { nearbyLocation != null && it.id in nearbyGroupIds }
                    .forEach(::add)
            }
        }
