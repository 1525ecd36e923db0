/*
 * Converts an InterestDTO into an InterestObject, and builds the nested source, bias, factuality,
 * ownership, candidate and location objects along the way. Every nullable DTO field is swapped for
 * a fixed default: an empty string, false, 0, 0f or an empty list. A missing candidate or place
 * stays null. Factuality ratings that have no reviewer are dropped. The caller supplies the
 * position, and it is stored unchanged.
 */
package com.rennomex.following.repository.extensions

import com.rennomex.multiplatform.repository.dto.FactualityRating
import com.rennomex.multiplatform.repository.dto.InterestDTO
import com.rennomex.multiplatform.repository.dto.Ownership
import com.rennomex.repository.objects.CandidateObject
import com.rennomex.repository.objects.InterestBiasObject
import com.rennomex.repository.objects.InterestFactualityObject
import com.rennomex.repository.objects.InterestObject
import com.rennomex.repository.objects.InterestOwnershipObject
import com.rennomex.repository.objects.LocationObject
import com.rennomex.repository.objects.SourceObject
import com.rennomex.repository.objects.SubcandidateObject
import vc.ucic.domain.getBiasFromCode

/**
 * Gives the name of the source's first place. If the source is null, or its place list is null or
 * empty, the result is an empty string.
 */
fun InterestDTO.getLocation(): String {
    return source?.let { source ->
        source.place?.firstOrNull()?.name
    } ?: ""
}

/**
 * Returns null when the rating has no reviewer, so callers can drop such ratings with
 * filterNotNull.
 */
fun FactualityRating.toFactualityObject(): InterestFactualityObject? =
    reviewer?.let { reviewer ->
        InterestFactualityObject(
            id = reviewer.id,
            factuality = normalizedScore,
            name = reviewer.name,
            icon = reviewer.icon,
            url = referenceUrl
        )
    }

/**
 * A missing pinned flag becomes false, and a missing enablePush flag becomes true, so a new
 * interest gets push on by default.
 */
fun InterestDTO.toInterestObject(position: Int) = InterestObject(
    id = id,
    name = name,
    type = type,
    icon = icon,
    youFollow = youFollow,
    pinned = pinned ?: false,
    enablePush = enablePush ?: true,
    position = position,
    location = getLocation(),
    // A source object is always built; missing source data falls back to defaults.
    source = source.let {
        // Each missing source scalar becomes an empty string, so a null source still gives a
        // SourceObject with every string field empty.
        val sourceObject = it?.sourceId ?: ""
        val averageBias = it?.averageBias ?: ""
        val originalBias = it?.originalBias ?: ""
        val yourBias = it?.yourBias ?: ""
        // Each bias rating maps to exactly one item. The display bias comes from the political
        // bias code through getBiasFromCode.
        val biasRatings = it?.biasRatings?.map {
            InterestBiasObject(
                id = it.reviewer.id,
                biasCode = it.politicalBias,
                bias = getBiasFromCode(it.politicalBias),
                name = it.reviewer.name,
                icon = it.reviewer.icon,
                url = it.referenceUrl
            )
        } ?: emptyList()

        val factuality = it?.factuality ?: ""
        // For example, three ratings where one has no reviewer give two factuality items.
        val factualityRatings = it?.factualityRatings?.map {
            it.toFactualityObject()
        }?.filterNotNull() ?: emptyList()

        val factualityDataAvailableButLocked = it?.factualityDataAvailableButLocked ?: false
        // A missing paywall value becomes "no", not an empty string.
        val paywall = it?.paywall ?: "no"
        val ownershipDataAvailableButLocked = it?.ownershipDataAvailableButLocked ?: false
        // A null ownership list gives an empty list of ownership items.
        val ownership = it?.ownership?.map {
            it.toOwnershipObject()
        }?.filterNotNull() ?: emptyList()

        SourceObject(
            sourceId = sourceObject,
            serverRating = averageBias,
            originalRating = originalBias,
            yourRating = yourBias,
            biasItems = biasRatings,
            factuality = factuality,
            factualityItems = factualityRatings,
            factualityLocked = factualityDataAvailableButLocked,
            paywall = paywall,
            ownershipLocked = ownershipDataAvailableButLocked,
            ownershipItems = ownership
        )
    },
    needSetup = requiresSetup ?: false,
    twitter = twitter,
    wikipedia = wikipedia,
    candidate = person?.electionData?.let {
        // A candidate is built only when both person and electionData are present. Race and state
        // are always empty strings, and missing Twitter counts become 0.
        CandidateObject(
            id = it.id ?: "",
            name = it.selectedCandidate?.name ?: "",
            party = it.selectedCandidate?.party ?: "",
            race = "",
            state = "",
            left = it.twitterData?.left ?: 0,
            center = it.twitterData?.center ?: 0,
            right = it.twitterData?.right ?: 0,
            handle = it.twitterData?.handle ?: "",
            verified = it.twitterData?.verified ?: "",
            otherCandidates = it.candidates?.map {
                // Each listed candidate becomes one sub-candidate, and a missing name or party
                // becomes an empty string.
                SubcandidateObject(
                    id = it.interestId,
                    name = it.name ?: "",
                    icon = it.icon,
                    party = it.party ?: ""
                )
            } ?: listOf()
        )
    },
    shareUrl = shareUrl ?: "",
    website = source?.website,
    place = interestPlace?.place?.firstOrNull { it.boundsNorth != null }?.let {
        // Uses the first place whose boundsNorth is set, and any other missing bound becomes 0f.
        // If no place has boundsNorth, place is null.
        LocationObject(
            id = it.id,
            name = it.name,
            type = it.type,
            boundsNorth = it.boundsNorth ?: 0f,
            boundsSouth = it.boundsSouth ?: 0f,
            boundsEast = it.boundsEast ?: 0f,
            boundsWest = it.boundsWest ?: 0f
        )
    }
)

/**
 * Copies id, name, category and colour directly into the repository object.
 */
fun Ownership.toOwnershipObject(): InterestOwnershipObject? =
    InterestOwnershipObject(
        id = id,
        name = name,
        category = category,
        colour = colour
    )
