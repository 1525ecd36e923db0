/*
 * Converts search response DTOs into SearchObject lists, one object per result, in the same order.
 * Both response types share the item mapper, and interest DTOs use their own mapper. Missing
 * location, date and location names become empty strings, a missing sourceCount becomes 0 and a
 * missing youFollow becomes false, while followerCount is copied unchanged.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import com.rennomex.multiplatform.repository.dto.SearchInterestDTO
import com.rennomex.multiplatform.repository.dto.SearchItemDTO
import com.rennomex.multiplatform.repository.dto.SearchResponseDTO
import com.rennomex.multiplatform.repository.dto.SearchTrendingResponseDTO

/**
 * The title becomes name, placeString becomes location and date becomes time.
 */
fun SearchItemDTO.toSearchObject(): SearchObject {
  return SearchObject(
    id = this.id,
    name = this.title,
    icon = this.icon,
    type = this.type,
    subType = this.subType,
    location = this.placeString ?: "",
    time = this.date ?: "",
    followers = this.followerCount,
    sourceCount = this.sourceCount ?: 0,
    youFollow = this.youFollow ?: false,
    locationName1 = this.locationName1 ?: "",
    locationName2 = this.locationName2 ?: ""
  )
}

fun SearchResponseDTO.toSearchResult(): List<SearchObject> = searchResults.map { it.toSearchObject() }


fun SearchTrendingResponseDTO.toSearchResult(): List<SearchObject> = searchResults.map { it.toSearchObject() }


/**
 * This differs from the item mapper only in time, which is always empty.
 */
fun SearchInterestDTO.toSearchObject(): SearchObject {
  return SearchObject(
    id = this.id,
    name = this.title,
    icon = this.icon,
    type = this.type,
    subType = this.subType,
    location = this.placeString ?: "",
    time = "",
    followers = this.followerCount,
    sourceCount = this.sourceCount ?: 0,
    youFollow = this.youFollow ?: false,
    locationName1 = this.locationName1 ?: "",
    locationName2 = this.locationName2 ?: ""
  )
}
