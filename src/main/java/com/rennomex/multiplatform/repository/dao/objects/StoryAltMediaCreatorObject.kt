/*
 * Creator record whose value equality also compares its owners list element by element.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class StoryAltMediaCreatorObject(
    val id: String,
    val name: String,
    val dek: String,
    val thumbnail: String,
    val factuality: String?,
    val bias: String?,
    val owners: List<CreatorOwnerObject>
)
