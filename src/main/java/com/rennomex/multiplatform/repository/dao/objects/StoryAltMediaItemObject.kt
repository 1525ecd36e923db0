/*
 * Alternate media item record; equality compares the nested creator by value, while copy() reuses
 * the same creator instance.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class StoryAltMediaItemObject(
    val id: String,
    val itemType: String,
    val name: String,
    val dek: String,
    val date: String?,
    val fullMediaLink: String,
    val mentionTimestamp: Int,
    val timestampLink: String,
    val place: String?,
    val creator: StoryAltMediaCreatorObject
)
