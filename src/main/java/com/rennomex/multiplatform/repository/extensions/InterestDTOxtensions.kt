/*
 * Converts interest data from three different response shapes into the shared InterestObject
 * model, with small helpers for bias labels, location, factuality and ownership. The InterestDTO
 * mapping builds nested SourceObject, CandidateObject and IssuesObject values first and then
 * combines them, filling missing fields with defaults. The RankedInterestV7DTO and
 * FollowableEntityDTO mappings have no source, candidate or place data, so they emit a placeholder
 * SourceObject and an empty issue list. Callers supply the list position, which is copied into the
 * result unchanged.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.CandidateObject
import com.rennomex.multiplatform.repository.dao.objects.InterestBiasObject
import com.rennomex.multiplatform.repository.dao.objects.InterestFactualityObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.InterestOwnershipObject
import com.rennomex.multiplatform.repository.dao.objects.IssueObject
import com.rennomex.multiplatform.repository.dao.objects.IssuesObject
import com.rennomex.multiplatform.repository.dao.objects.LocationObject
import com.rennomex.multiplatform.repository.dao.objects.SourceObject
import com.rennomex.multiplatform.repository.dao.objects.SubcandidateObject
import com.rennomex.multiplatform.repository.dto.FactualityRating
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.InterestDTO
import com.rennomex.multiplatform.repository.dto.Ownership
import com.rennomex.multiplatform.repository.dto.RankedInterestV7DTO

/**
 * Maps a bias code to its display label. Matching is exact, so unknown codes and case variants
 * such as "Center" give an empty string rather than failing. "reset" maps to a label for restoring
 * the original rating rather than to a bias.
 */
fun getBiasFromCode(code: String): String {
    return when (code) {
        "center" -> "Center"
        "farLeft" -> "Far Left"
        "left" -> "Left"
        "reset" -> "Reset Original Rating"
        "right" -> "Right"
        "farRight" -> "Far Right"
        "leanRight" -> "Lean Right"
        "leanLeft" -> "Lean Left"
        else -> ""
    }
}

/**
 * Only the first place of the source is used, and a missing source, a missing place list or an
 * empty list all give "".
 */
fun InterestDTO.getLocation(): String {
    return source?.place?.firstOrNull()?.name ?: ""
}

/**
 * A rating with no reviewer returns null, so callers that use mapNotNull, as toInterestObject
 * does, drop it. The reviewer's id, name and icon become the object's identity, and
 * normalizedScore becomes its factuality.
 */
fun FactualityRating.toFactualityObject(): InterestFactualityObject? {

    val reviewer = reviewer ?: return null

    return InterestFactualityObject(
        id = reviewer.id,
        factuality = normalizedScore,
        name = reviewer.name,
        icon = reviewer.icon,
        url = referenceUrl
    )
}

/**
 * With a null source, the SourceObject still gets sourceId "", paywall "no" and both locked flags
 * false, while its bias, factuality and ownership lists stay null rather than empty. The candidate
 * is null unless the person has election data. Missing counts default to 0 and missing strings to
 * "". The place is the first one whose boundsNorth is set, and its other bounds default to 0f.
 * Missing pinned and showLess become false, but a missing enablePush becomes true.
 */
fun InterestDTO.toInterestObject(position: Int): InterestObject {
    // Mapping Source to SourceObject
    val sourceObject = SourceObject(
        // Source
        sourceId = source?.sourceId ?: "",
        serverRating = source?.averageBias,
        originalRating = source?.originalBias,
        yourRating = source?.yourBias,
        biasItems = source?.biasRatings?.map { bias ->
            InterestBiasObject(
                id = bias.reviewer.id,
                biasCode = bias.politicalBias,
                bias = getBiasFromCode(bias.politicalBias),
                name = bias.reviewer.name,
                icon = bias.reviewer.icon,
                url = bias.referenceUrl
            )
        },
        factuality = source?.factuality,
        factualityItems = source?.factualityRatings?.mapNotNull { it.toFactualityObject() },
        factualityLocked = source?.factualityDataAvailableButLocked ?: false,
        paywall = source?.paywall ?: "no",
        ownershipLocked = source?.ownershipDataAvailableButLocked ?: false,
        ownershipItems = source?.ownership?.map { ownership ->
            InterestOwnershipObject(
                id = ownership.id,
                name = ownership.name,
                category = ownership.category,
                colour = ownership.colour
            )
        }
    )

    // Mapping ElectionData to CandidateObject
    val candidateObject = person?.electionData?.let { candidate ->
        CandidateObject(
            // Candidate
            id = candidate.id ?: "",
            name = candidate.selectedCandidate?.name ?: "",
            party = candidate.selectedCandidate?.party ?: "",
            icon = candidate.selectedCandidate?.image ?: "",
            race = "",
            state = "",
            left = candidate.twitterData?.left ?: 0,
            center = candidate.twitterData?.center ?: 0,
            right = candidate.twitterData?.right ?: 0,
            handle = candidate.twitterData?.handle ?: "",
            verified = candidate.twitterData?.verified ?: "",
            founds = candidate.selectedCandidate?.funding?.raised ?: "",
            dob = candidate.selectedCandidate?.dob ?: "",
            campaignWeb = candidate.selectedCandidate?.website ?: "",
            color = "#00FFFFFF",
            textColor = "#FF000000",
            otherCandidates = candidate.candidates?.map { responseSubcandidates ->
                SubcandidateObject(
                    id = responseSubcandidates.interestId,
                    name = responseSubcandidates.name ?: "",
                    icon = responseSubcandidates.icon,
                    party = responseSubcandidates.party ?: "",
                    active = responseSubcandidates.active ?: false
                )
            } ?: emptyList()
        )
    }

    // Mapping the selected candidate's trending issues to IssuesObject
    val issueObject = person?.electionData?.selectedCandidate?.trendingIssues?.map { issue ->
        IssueObject(
            name = issue.name ?: "",
            icon = issue.icon ?: "",
            feedId = issue.feedId ?: "",
            feedType = issue.feedType ?: "",
            interestName = issue.interestProfileName ?: "",
            feedEndpoint = issue.endpoint ?: ""
        )
    } ?: emptyList()

    // The issue list is empty, never null, when the person, election data, selected candidate or
    // trending issues are missing, so IssuesObject always wraps a list.
    val issuesObject = IssuesObject(issues = issueObject)

    // Return InterestObject
    return InterestObject(
        //Interest
        id = id,
        name = name,
        type = type,
        icon = icon,
        youFollow = youFollow,
        pinned = pinned ?: false,
        enablePush = enablePush ?: true,
        showLess = showLess ?: false,
        position = position,
        location = getLocation(),
        source = sourceObject,
        needSetup = requiresSetup ?: false,
        twitter = twitter,
        wikipedia = wikipedia,
        candidate = candidateObject,
        issues = issuesObject,
        shareUrl = shareUrl ?: "",
        website = source?.website,
        place = interestPlace?.place?.firstOrNull { it.boundsNorth != null }?.let { place ->
            LocationObject(
                id = place.id,
                name = place.name,
                type = place.type,
                boundsNorth = place.boundsNorth ?: 0f,
                boundsSouth = place.boundsSouth ?: 0f,
                boundsEast = place.boundsEast ?: 0f,
                boundsWest = place.boundsWest ?: 0f
            )
        }
    )
}

/**
 * Uses the same field mapping as the inline ownership list in InterestDTO.toInterestObject,
 * copying each field unchanged.
 */
fun Ownership.toOwnershipObject(): InterestOwnershipObject {
    return InterestOwnershipObject(
        id = id,
        name = name,
        category = category,
        colour = colour
    )
}

/**
 * Ranked interests carry no source, candidate, place or social data, so those fields become null
 * or placeholders. pinned, showLess and needSetup are always false, youFollow defaults to false
 * and enablePush to true when absent, and uri is used directly as the share URL.
 */
fun RankedInterestV7DTO.toInterestObject(position: Int): InterestObject {
    // Empty SourceObject
    val sourceObject = SourceObject(
        // Source
        sourceId = "",
        serverRating = null,
        originalRating = null,
        yourRating = null,
        biasItems = null,
        factuality = null,
        factualityItems = null,
        factualityLocked = false,
        paywall = "no",
        ownershipLocked = false,
        ownershipItems = null
    )

    val issuesObject = IssuesObject(issues = emptyList())

    // Return InterestObject
    return InterestObject(
        //Interest
        id = id,
        name = name,
        type = type,
        icon = icon,
        youFollow = youFollow ?: false,
        pinned = false,
        enablePush = enablePush ?: true,
        showLess = false,
        position = position,
        location = "",
        source = sourceObject,
        needSetup = false,
        twitter = null,
        wikipedia = null,
        candidate = null,
        issues = issuesObject,
        shareUrl = uri,
        website = null,
        place = null

    )
}

/**
 * The id and type come from the entity reference, and the type is stored as the enum's apiValue
 * string.
 */
fun FollowableEntityDTO.toInterestObject(position: Int): InterestObject {
    // sourceId is filled only for SOURCE references. For example, a SOURCE reference with entityId
    // "abc" gives sourceId "abc", while any other entity type gives "".
    val sourceObject = SourceObject(
        // Source
        sourceId = reference.entityId.takeIf { reference.entityType == FollowableEntityType.SOURCE } ?: "",
        serverRating = null,
        originalRating = null,
        yourRating = null,
        biasItems = null,
        factuality = null,
        factualityItems = null,
        factualityLocked = false,
        paywall = "no",
        ownershipLocked = false,
        ownershipItems = null
    )

    val issuesObject = IssuesObject(issues = emptyList())

    // The follow, push and show-less flags come straight from state with no defaults, while a
    // missing name or uri falls back to "".
    return InterestObject(
        //Interest
        id = reference.entityId,
        name = name ?: "",
        type = reference.entityType.apiValue,
        icon = icon,
        youFollow = state.isFollowing,
        pinned = false,
        enablePush = state.isSubscribedToPushNotifications,
        showLess = state.isShowingLess,
        position = position,
        location = "",
        source = sourceObject,
        needSetup = false,
        twitter = null,
        wikipedia = null,
        candidate = null,
        issues = issuesObject,
        shareUrl = uri ?: "",
        website = null,
        place = null,
    )
}
