/*
 * Turns a Gson-parsed user-interest payload into repository and domain objects. The data class
 * holds the raw fields. The `bias` extension builds a domain `BiasList` from the source's ratings,
 * and `location` picks a display name. `toInterestObject` combines the DTO, its source, the
 * person's election data and a bounded place into one `InterestObject`. Missing nested data
 * becomes empty strings, empty lists, false or zero, while `candidate`, `website` and
 * `locationObject` may stay null.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName
import com.rennomex.repository.objects.CandidateObject
import com.rennomex.repository.objects.InterestBiasObject
import com.rennomex.repository.objects.InterestFactualityObject
import com.rennomex.repository.objects.InterestObject
import com.rennomex.repository.objects.InterestOwnershipObject
import com.rennomex.repository.objects.LocationObject
import com.rennomex.repository.objects.SourceObject
import com.rennomex.repository.objects.SubcandidateObject
import vc.ucic.domain.BiasList
import vc.ucic.domain.InterestBias
import vc.ucic.domain.getBiasFromCode

/**
 * Gson fills each field from its `SerializedName` key, so `enablePush` comes from "youSubToPns"
 * and `requiresSetup` from "requiresLocalSetup", and the nullable fields may be absent from the
 * payload.
 */
data class UserInterestDTO(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("twitter")
    val twitter: String?,

    @SerializedName("wikipedia")
    val wikipedia: String?,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("youFollow")
    val youFollow: Boolean,

    @SerializedName("youSubToPns")
    val enablePush: Boolean?,

    @SerializedName("requiresLocalSetup")
    val requiresSetup: Boolean?,

    @SerializedName("source")
    val source: Source?,

    @SerializedName("place")
    val place: Place?,

    @SerializedName("topic")
    val topic: Topic?,

    @SerializedName("person")
    val person: Person?,

    @SerializedName("shareUrl")
    val shareUrl: String?,

    @SerializedName("pinned")
    val pinned: Boolean?
)

/**
 * Each rating keeps its raw `politicalBias` code and also the value `getBiasFromCode` gives for
 * it. The second `BiasList` argument is always an empty string. With no source, every id and bias
 * becomes "" and the list is empty.
 */
val UserInterestDTO.bias: BiasList
    get() {

        val id = source?.sourceId ?: ""
        val averageBias = source?.averageBias ?: ""
        val originalBias = source?.originalBias ?: ""
        val yourBias = source?.yourBias ?: ""
        val list = source?.biasRatings?.map {
            InterestBias(
                it.reviewer.id,
                it.politicalBias,
                getBiasFromCode(it.politicalBias),
                it.reviewer.name,
                it.reviewer.icon,
                it.referenceUrl)
        } ?: emptyList()

        return BiasList(id, "", averageBias, originalBias, yourBias, list)
    }

val UserInterestDTO.location: String
    get() {

        // Reads the first place of the source, not the DTO's own `place` field. The result is ""
        // when the source or its place list is missing or empty.
        return source?.place?.firstOrNull()?.name ?: ""
    }

fun FactualityRating.toFactualityObject(): InterestFactualityObject? {
    // A rating without a reviewer yields null, and the `mapNotNull` in `toInterestObject` then
    // drops it from `factualityRatings`.
    this.reviewer ?: return null
    return InterestFactualityObject(
        this.reviewer.id,
        this.normalizedScore,
        this.reviewer.name,
        this.reviewer.icon,
        this.referenceUrl
    )
}

/**
 * Copies id, name, category and colour in that order; the expression always builds an object.
 */
fun Ownership.toOwnershipObject(): InterestOwnershipObject? =
    InterestOwnershipObject(
        this.id,
        this.name,
        this.category,
        this.colour
    )



/**
 * Uses position 0 for callers that have no list position.
 */
fun UserInterestDTO.toInterestObject(): InterestObject = toInterestObject(0)

/**
 * `position` is passed unchanged into the resulting `InterestObject`.
 */
fun UserInterestDTO.toInterestObject(position: Int): InterestObject {

    val location = this.location

    val id = source?.sourceId ?: ""
    val averageBias = source?.averageBias ?: ""
    val originalBias = source?.originalBias ?: ""
    val yourBias = source?.yourBias ?: ""
    val list = source?.biasRatings?.map {
        InterestBiasObject(
            it.reviewer.id,
            it.politicalBias,
            getBiasFromCode(it.politicalBias),
            it.reviewer.name,
            it.reviewer.icon,
            it.referenceUrl)
    } ?: emptyList()

    val factuality = source?.factuality ?: ""
    val factualityRatings = source?.factualityRatings?.mapNotNull { it.toFactualityObject() } ?: emptyList()
    val factualityDataAvailableButLocked = source?.factualityDataAvailableButLocked ?: false

    // A missing source or paywall value defaults to "no".
    val paywall = source?.paywall ?: "no"

    val ownershipDataAvailableButLocked = source?.ownershipDataAvailableButLocked ?: false
    val ownership = source?.ownership?.mapNotNull { it.toOwnershipObject() } ?: emptyList()



    val sourceObject = SourceObject(id, averageBias, originalBias, yourBias, list,
        factuality, factualityRatings, factualityDataAvailableButLocked,
        paywall,
        ownershipDataAvailableButLocked, ownership)

    // Null when there is no person or no election data. Missing Twitter counts become 0, and
    // missing text fields become "".
    val candidate = person?.electionData?.let {
        CandidateObject(it.id,
            it.name ?: "",
            it.party ?: "",
            it.race ?: "",
            it.state ?: "",
            it.twitterData?.left ?: 0,
            it.twitterData?.center ?: 0,
            it.twitterData?.right ?: 0,
            it.twitterData?.handle ?: "",
            it.twitterData?.verified ?: "",
            it.candidates?.map {
                SubcandidateObject(it.interestId, it.name ?: "", it.icon, it.party ?: "")
            } ?: emptyList()
        )
    }

    val website = source?.website

    // Takes the first place with a non-null north bound, so places [A(north null), B(north 10)]
    // give B. B's other missing bounds then become 0f.
    val locationObject = place?.place?.firstOrNull {
        it.boundsNorth != null
    }?.let {
        LocationObject(
            it.id,
            it.name,
            it.type,
            it.boundsNorth ?: 0f,
            it.boundsSouth ?: 0f,
            it.boundsEast ?: 0f,
            it.boundsWest ?: 0f)
    }

    // When the server omits them, `pinned` becomes false, `enablePush` becomes true,
    // `requiresSetup` becomes false and `shareUrl` becomes "".
    return InterestObject(
        this.id,
        this.name,
        this.type,
        this.icon,
        this.youFollow,
        this.pinned?: false,
        this.enablePush ?: true,
        position,
        location,
        sourceObject,
        this.requiresSetup ?: false,
        this.twitter,
        this.wikipedia,
        candidate,
        this.shareUrl ?: "",
        website,
        locationObject
    )
}
