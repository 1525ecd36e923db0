/*
 * Maps a search result onto the domain Interest and Story types. Every field the search result
 * does not carry gets a fixed default.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.persistentListOf

fun SearchObject.toInterest(): Interest {
    // Only the id, name, type, icon, location and follow flag come from the search result. Push is
    // on, pin and showLess are off, and all profile details are null.
    return Interest(
        id = this.id,
        name = this.name,
        interestType = this.type,
        icon = this.icon,
        follow = this.youFollow,
        showLess = false,
        location = this.location,
        push = true,
        pin = false,
        twitter = null,
        wikipedia = null,
        website = null,
        bias = null,
        factuality = null,
        candidate = null,
        issues = null,
        ownership = null,
    )
}

fun SearchObject.toStory(): Story {
    // The arguments are positional. The id, name, location, time, source count and icon come from
    // the result; the icon becomes 120 by 120 media with both flags off. Everything else is an
    // empty string, a zero, an empty list or a place at 0,0.
    return Story(
        ItemType.EVENT_DEFAULT,
        id,
        name,
        "",
        location,
        time,
        0,
        sourceCount,
        0,
        StoryMedia(icon, false, false, 120, 120),
        "",
        persistentListOf(),
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        0.0f,
        0.0f,
        0.0f,
        false,
        PlaceLocation(0.0, 0.0),
        "",
        "",
        0
    )
}
