/*
 * Turns a place search response into SearchObjects, one per place in the original order. Fields
 * that places do not carry get fixed defaults: empty location and time, null subType and
 * followers, and a source count of zero.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import com.rennomex.multiplatform.repository.dto.SearchPlaceV7ResponseDTO

fun SearchPlaceV7ResponseDTO.toSearchResult(): List<SearchObject> {
    return data.places.map { place ->
        val uriId = place.uri.takeIf { it.startsWith("topic:") }?.removePrefix("topic:")
        // A uri of exactly "topic:", or one whose remainder is blank, falls back to place.id.
        val entityId = when {
            uriId.isNullOrBlank() -> place.id
            else -> uriId
        }
        SearchObject(
            id = entityId,
            name = place.name,
            icon = place.icon ?: "",
            type = place.type,
            subType = null,
            location = "",
            time = "",
            followers = null,
            sourceCount = 0,
            youFollow = place.youFollow,
            locationName1 = place.locationName1,
            locationName2 = place.locationName2
        )
    }
}
