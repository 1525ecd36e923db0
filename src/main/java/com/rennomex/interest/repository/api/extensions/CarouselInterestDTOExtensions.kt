package com.rennomex.interest.repository.api.extensions

import com.rennomex.interest.repository.api.dto.CarouselInterestDTO
import com.rennomex.repository.objects.InterestObject
import com.rennomex.repository.objects.SourceObject

/**
 * Maps a carousel entry to an InterestObject; fields absent from the DTO get fixed values: not
 * secret, zero events, empty strings and an empty SourceObject. A null enablePush counts as
 * enabled.
 */
fun CarouselInterestDTO.toInterestObject() =
        InterestObject(
                interestId = this.id,
                interestName = this.name,
                interestType = this.type,
                interestIcon = this.icon,
                youFollow = this.youFollow,
                secretInterest = false,
                enablePush = this.enablePush ?: true,
                eventCount = 0,
                pushAllDay = "",
                sourceObject = SourceObject("", "", "", "", emptyList(), "", emptyList(), false, "no", false, emptyList()),
                false,
                "",
                "",
                null,
                "",
                ""
        )
