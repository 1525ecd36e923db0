/*
 * Maps search DTOs into SearchObject values, swapping nulls for defaults: empty strings for text,
 * 0 for sourceCount and false for youFollow. Both response types turn their searchResults into a
 * list item by item, keeping their order. An empty result gives an empty list.
 */
package com.rennomex.repository.extensions

import com.rennomex.core.preferences.dto.SearchInterestDTO
import com.rennomex.core.preferences.dto.SearchItemDTO
import com.rennomex.core.preferences.dto.SearchResponseDTO
import com.rennomex.core.preferences.dto.SearchTrendingResponseDTO
import com.rennomex.repository.objects.SearchObject

/**
 * A missing date becomes "". followerCount is passed without a default.
 */
fun SearchItemDTO.toSearchObject() : SearchObject{
    return SearchObject(this.id, this.title, this.icon, this.type, this.subType,
         this.placeString ?: "", this.date ?: "", this.followerCount, this.sourceCount ?: 0,
            this.youFollow ?: false, this.locationName1 ?: "", this.locationName2 ?: "")
}
fun SearchResponseDTO.toSearchResult() : List<SearchObject>{
    return this.searchResults.map {
        it.toSearchObject()
    }
}
fun SearchTrendingResponseDTO.toSearchResult() : List<SearchObject>{
    return this.searchResults.map {
        it.toSearchObject()
    }
}
/**
 * This DTO's conversion has no date source, so the date is always "".
 */
fun SearchInterestDTO.toSearchObject() : SearchObject{
    return SearchObject(this.id, this.title, this.icon, this.type, this.subType,
        this.placeString ?: "", "", this.followerCount, this.sourceCount ?: 0,
        this.youFollow ?: false, this.locationName1 ?: "", this.locationName2 ?: "")
}
