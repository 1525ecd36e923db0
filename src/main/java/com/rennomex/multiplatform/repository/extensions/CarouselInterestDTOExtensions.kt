/*
 * Maps the carousel, inset and daily brief DTOs into InterestObject and StoryFeedObject values,
 * passing arguments by position. Fields the DTOs do not carry get empty strings, zeros, false,
 * empty lists or a blank SourceObject, and nullable DTO values are replaced with defaults so the
 * resulting objects hold non-null ids and names.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.CandidateObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.LeanSourceObject
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.repository.dao.objects.SourceObject
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dto.CarouselInterestDTO
import com.rennomex.multiplatform.repository.dto.DailyBriefStoryDTO
import com.rennomex.multiplatform.repository.dto.InsetCandidateDTO
import com.rennomex.multiplatform.repository.dto.InsetInterestDTO
import com.rennomex.multiplatform.repository.dto.InsetIssueDTO

/**
 * Wraps a candidate as an interest of type "interest", nesting a CandidateObject built from the
 * same id, name and image; a null party, funding, dob, website or colour falls back to an empty
 * string or a fixed colour string.
 */
internal fun InsetCandidateDTO.toInterestObject() = InterestObject(
    id ?: "",
    name ?: "",
    "interest",
    image?.imageUrl,
    false,
    false,
    true,
    false,
    0,
    "",
    SourceObject(
        "",
        "",
        "",
        "",
        emptyList(),
        "",
        emptyList(),
        false,
        "no",
        false,
        emptyList()
    ),
    false,
    "",
    "",
    CandidateObject(
        id ?: "",
        name ?: "",
        party ?: "",
        image?.imageUrl ?: "",
        "",
        "",
        0,
        0,
        0,
        "",
        "",
        funding?.raised ?: "",
        dob ?: "",
        website ?: "",
        color ?: "#00FFFFFF",
        textColor ?: "#FF000000",
        listOf()
    ),
    null,
    "",
    "",
)

/**
 * Only id is defaulted here; name, type, icon and youFollow pass straight through.
 */
internal fun InsetInterestDTO.toInterestObject() = InterestObject(
    id ?: "",
    name,
    type,
    icon,
    youFollow,
    false,
    true,
    false,
    0,
    "",
    SourceObject(
        "",
        "",
        "",
        "",
        emptyList(),
        "",
        emptyList(),
        false,
        "no",
        false,
        emptyList()
    ),
    false,
    "",
    "",
    null,
    null,
    "",
    "",
)

/**
 * A missing enablePush becomes true and a missing showLess becomes false.
 */
internal fun CarouselInterestDTO.toInterestObject() = InterestObject(
    id,
    name,
    type,
    icon,
    youFollow,
    false,
    enablePush ?: true,
    showLess ?: false,
    0,
    "",
    SourceObject(
        "",
        "",
        "",
        "",
        emptyList(),
        "",
        emptyList(),
        false,
        "no",
        false,
        emptyList()
    ),
    false,
    "",
    "",
    null,
    null,
    "",
    "",
)

/**
 * Every daily brief story is marked unviewed and carries the same "Breaking News" label as
 * breaking events, but its bias bar is converted from the DTO rather than zeroed.
 */
internal fun DailyBriefStoryDTO.toStoryObject() = StoryFeedObject(
    storyId,
    start,
    title,
    dek,
    "",
    sourceCount,
    0,
    "",
    0,
    PlaceLocation(latitude = 0.0, longitude = 0.0),
    null,
    latestMedia?.toObject(),
    emptyList(),
    LeanSourceObject("", "", "", "", "", "", "", "", ""),
    null,
    null,
    emptyList(),
    false,
    false,
    biasBarData.toObject(),
    false,
    "Breaking News",
    null,
    0
)

/**
 * The issue title takes the name position, and a null feedType falls back to "interest".
 */
internal fun InsetIssueDTO.toInterestObject() = InterestObject(
    id ?: "",
    title,
    feedType ?: "interest",
    image?.imageUrl,
    false,
    false,
    true,
    false,
    0,
    "",
    SourceObject(
        "",
        "",
        "",
        "",
        emptyList(),
        "",
        emptyList(),
        false,
        "no",
        false,
        emptyList()
    ),
    false,
    "",
    "",
    null,
    null,
    "",
    "",
)
