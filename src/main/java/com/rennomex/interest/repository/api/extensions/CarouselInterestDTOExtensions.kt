package com.rennomex.interest.repository.api.extensions

import com.rennomex.interest.repository.api.dto.CarouselInterestDTO
import com.rennomex.repository.objects.InterestObject
import com.rennomex.repository.objects.SourceObject

/**
 * Maps a carousel entry to an InterestObject; fields absent from the DTO get fixed values: not
 * pinned, position 0, empty strings and an empty SourceObject. A null enablePush counts as
 * enabled.
 */
fun CarouselInterestDTO.toInterestObject() =
        InterestObject(
                id = this.id,
                name = this.name,
                type = this.type,
                icon = this.icon,
                youFollow = this.youFollow,
                pinned = false,
                enablePush = this.enablePush ?: true,
                position = 0,
                location = "",
                source = SourceObject("", "", "", "", emptyList(), "", emptyList(), false, "no", false, emptyList()),
                needSetup = false,
                twitter = "",
                wikipedia = "",
                candidate = null,
                shareUrl = "",
                website = ""
        )
