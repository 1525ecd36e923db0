/*
 * Converts a story's alternative media DTOs into stored objects through a chain of calls: the list
 * is wrapped with the story id, each item is copied field by field, its creator is converted, and
 * each of the creator's owners is converted in turn. Only the owner's direct and root flags get
 * defaults, and every other field is copied as it stands.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.CreatorOwnerObject
import com.rennomex.multiplatform.repository.dao.objects.StoryAltMediaCreatorObject
import com.rennomex.multiplatform.repository.dao.objects.StoryAltMediaItemObject
import com.rennomex.multiplatform.repository.dao.objects.StoryAltMediaObject
import com.rennomex.multiplatform.repository.dto.CreatorDTO
import com.rennomex.multiplatform.repository.dto.OwnerDTO
import com.rennomex.multiplatform.repository.dto.StoryAltMediaDTO

fun CreatorDTO.toCreatorObject(): StoryAltMediaCreatorObject {
    return StoryAltMediaCreatorObject(
       id = this.id,
       name =  this.name,
       dek =  this.dek,
       thumbnail =  this.thumbnail,
       factuality =  this.factuality,
       bias =  this.bias,
       owners = this.owners.map { it. toOwnersObject()}
    )
}

/**
 * A null direct or root flag is stored as false.
 */
fun OwnerDTO.toOwnersObject(): CreatorOwnerObject{
    return CreatorOwnerObject(
        id = this.id,
        name = this.name,
        category = this.category,
        colour = this.colour,
        direct = this.direct ?: false,
        root = this.root ?: false
    )
}

/**
 * The storyId comes from the argument rather than from the items, and an empty list gives an
 * object with an empty altMedia list.
 */
fun List<StoryAltMediaDTO>.toStoryAltMedia(id: String): StoryAltMediaObject {
    return StoryAltMediaObject(
        storyId = id,
        altMedia = this.map { it.toStoryAltMediaObject() }
    )
}

fun StoryAltMediaDTO.toStoryAltMediaObject(): StoryAltMediaItemObject {
    return  StoryAltMediaItemObject(
        itemType = this.itemType,
        id = this.id,
        name = this.name,
        dek = this.dek,
        date = this.date,
        fullMediaLink = this.fullMediaLink,
        mentionTimestamp = this.mentionTimestamp,
        timestampLink = this.timestampLink,
        place = this.place,
        creator = this.creator.toCreatorObject()
    )
}
