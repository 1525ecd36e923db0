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
 * Name of the source's first place, or an empty string when there is no source or no place.
 */
fun InterestDTO.getLocation(): String {
    return source?.let { source ->
        source.place.firstOrNull()?.name
    } ?: ""
}

/**
 * Returns null when there is no reviewer, since the object needs the reviewer's id, name and icon.
 */
fun FactualityRating.toFactualityObject(): InterestFactualityObject? =
    reviewer?.let { reviewer ->
        InterestFactualityObject(
            reviewerId = reviewer.id,
            normalizedScore = normalizedScore,
            reviewerName = reviewer.name,
            reviewerIcon = reviewer.icon,
            referenceUrl = referenceUrl
        )
    }

/**
 * position is passed in by the caller, so ordering is decided by the list being mapped, not by the
 * DTO.
 */
fun InterestDTO.toInterestObject(position: Int) = InterestObject(
    id = id,
    name = name,
    type = type,
    icon = icon,
    youFollow = youFollow,
    isPinned = pinned ?: false,
    enablePush = enablePush ?: true,
    position = position,
    location = getLocation(),
    // A source object is always built; missing source data falls back to defaults.
    source = source.let {
        val sourceObject = it?.sourceId ?: ""
        val averageBias = it?.averageBias ?: ""
        val originalBias = it?.originalBias ?: ""
        val yourBias = it?.yourBias ?: ""
        val biasRatings = it?.biasRatings?.map {
            InterestBiasObject(
                reviewerId = it.reviewer.id,
                bias = it.politicalBias,
                biasName = it.politicalBias.getBiasFromCode(),
                reviewerName = it.reviewer.name,
                reviewerIcon = it.reviewer.icon,
                referenceUrl = it.referenceUrl
            )
        } ?: emptyList()

        val factuality = it?.factuality ?: ""
        // Ratings without a reviewer map to null and are dropped, so the list may be shorter than
        // the input or empty.
        val factualityRatings = it?.factualityRatings?.map {
            it.toFactualityObject()
        }?.filterNotNull() ?: emptyList()

        val factualityDataAvailableButLocked = it?.factualityDataAvailableButLocked ?: false
        // A missing paywall value is treated as "no" rather than an empty string.
        val paywall = it?.paywall ?: "no"
        val ownershipDataAvailableButLocked = it?.ownershipDataAvailableButLocked ?: false
        val ownership = it?.ownership?.map {
            it.toOwnershipObject()
        }?.filterNotNull() ?: emptyList()

        SourceObject(
            sourceId = sourceObject,
            averageBias = averageBias,
            originalBias = originalBias,
            yourBias = yourBias,
            biasRatings = biasRatings,
            factuality = factuality,
            factualityRatings = factualityRatings,
            factualityDataAvailableButLocked = factualityDataAvailableButLocked,
            paywall = paywall,
            ownershipDataAvailableButLocked = ownershipDataAvailableButLocked,
            ownership = ownership
        )
    },
    requiresSetup = requiresSetup ?: false,
    twitter = twitter,
    wikipedia = wikipedia,
    candidate = person?.electionData?.let {
        // endorsements and controversies are both read from twitterData.left, so they always hold
        // the same value; a missing twitterData gives 0 for both.
        CandidateObject(
            id = it.id,
            name = it.name ?: "",
            party = it.party ?: "",
            race = it.race ?: "",
            state = it.state ?: "",
            endorsements = it.twitterData?.left ?: 0,
            controversies = it.twitterData?.left ?: 0,
            twitterMetrics = it.twitterData?.right ?: 0,
            twitterHandle = it.twitterData?.handle ?: "",
            twitterName = it.twitterData?.verified ?: "",
            subcandidates = it.candidates?.map {
                SubcandidateObject(
                    interestId = it.interestId,
                    name = it.name ?: "",
                    icon = it.icon,
                    party = it.party ?: ""
                )
            } ?: listOf()
        )
    },
    shareUrl = shareUrl ?: "",
    website = source?.website,
    locationObject = place?.place?.firstOrNull { it.boundsNorth != null }?.let {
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
 * Declared nullable but always returns an object, so filterNotNull on ownership drops nothing.
 */
fun Ownership.toOwnershipObject(): InterestOwnershipObject? =
    InterestOwnershipObject(
        id = id,
        name = name,
        category = category,
        colour = colour
    )
