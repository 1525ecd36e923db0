/*
 * Maps stored interest, candidate, issues and source objects into the UI Interest model.
 * toInterest and toInterestWithCarouselType follow the same steps: the source becomes optional
 * bias, factuality and ownership sections, and candidate and issues are converted only when
 * present. The carousel variant differs only in forcing showLess and pin to false and in setting
 * carouselType. Each section builder returns null when its item list is null or empty, except that
 * a locked factuality or ownership section is returned, empty.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dao.objects.CandidateObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.IssuesObject
import com.rennomex.multiplatform.repository.dao.objects.SourceObject
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.CandidateItem
import com.rennomex.multiplatform.ui.domain.FactualityList
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.InterestFactuality
import com.rennomex.multiplatform.ui.domain.InterestIssue
import com.rennomex.multiplatform.ui.domain.IssuesItem
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.OwnershipList
import com.rennomex.multiplatform.ui.domain.SubCandidate
import com.rennomex.multiplatform.ui.extensions.getSafeColor
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Always tags the item as CANDIDATES_CAROUSEL with segmentedController on, passes both colours
 * through getSafeColor, and maps otherCandidates one to one in their order.
 */
internal fun CandidateObject.toCandidate(): CandidateItem {
    return CandidateItem(
        id = this.id,
        type = ItemType.CANDIDATES_CAROUSEL,
        name = this.name,
        icon = this.icon,
        party = this.party,
        race = this.race,
        founds = this.founds,
        dob = this.dob,
        web = this.campaignWeb,
        color = getSafeColor(this.color),
        textColor = getSafeColor(this.textColor),
        otherCandidates =
            this.otherCandidates.map { candidateObj ->
                SubCandidate(
                    id = candidateObj.id,
                    name = candidateObj.name,
                    icon = candidateObj.icon,
                    party = candidateObj.party,
                    active = candidateObj.active,
                )
            },
        segmentedController = true,
    )
}

/**
 * interestId and interestName come from the owning interest, while each issue keeps its own
 * interestName field.
 */
internal fun IssuesObject.toIssues(interestId: String, interestName: String): IssuesItem = IssuesItem(
    interestId = interestId,
    interestName = interestName,
    issues = this.issues.map { issue ->
        InterestIssue(
            interestName = issue.interestName,
            name = issue.name,
            icon = issue.icon,
            feedType = issue.feedType,
            feedId = issue.feedId,
            feedEndpoint = issue.feedEndpoint,
        )
    },
)

/**
 * Returns null when biasItems is null or empty. Otherwise the server, original and user ratings
 * are copied unchanged, and the interest id is used as interestId.
 */
private fun SourceObject.toBiasList(id: String, name: String): BiasList? = this.biasItems?.takeIf { it.isNotEmpty() }
    ?.let { biasItems ->
        BiasList(
            sourceId = this.sourceId,
            interestId = id,
            sourceName = name,
            biasRating = this.serverRating,
            originalRating = this.originalRating,
            yourRating = this.yourRating,
            items =
                biasItems.map { item ->
                    InterestBias(
                        id = item.id,
                        biasCode = item.biasCode,
                        bias = item.bias,
                        name = item.name,
                        icon = item.icon,
                        url = item.url,
                    )
                },
        )
    }

/**
 * The locked check runs before the items check, so a locked source gets an empty item list even
 * when factualityItems holds entries.
 */
private fun SourceObject.toFactualityList(name: String): FactualityList? {
    val factualityItems = this.factualityItems
    if (this.factualityLocked == true) {
        return FactualityList(
            sourceId = this.sourceId,
            sourceName = name,
            factualityRating = this.factuality,
            items = emptyList(),
            locked = this.factualityLocked ?: true,
        )
    }
    // For an unlocked source, null or empty items give null; with items present, a null
    // factualityLocked becomes false.
    return factualityItems?.takeIf { it.isNotEmpty() }
        ?.let { items ->
            FactualityList(
                sourceId = this.sourceId,
                sourceName = name,
                factualityRating = this.factuality,
                items =
                    items.map { item ->
                        InterestFactuality(
                            id = item.id,
                            factuality = item.factuality,
                            name = item.name,
                            icon = item.icon,
                            url = item.url,
                        )
                    },
                locked = this.factualityLocked ?: false,
            )
        }
}

/**
 * Follows the same locked-then-items order as toFactualityList, but there is no rating and the
 * section adds a collapsed flag.
 */
private fun SourceObject.toOwnershipList(name: String): OwnershipList? {
    val ownershipItems = this.ownershipItems
    // A locked source returns an empty, collapsed list whatever ownershipItems holds.
    if (this.ownershipLocked == true) {
        return OwnershipList(
            sourceId = this.sourceId,
            sourceName = name,
            items = emptyList(),
            locked = this.ownershipLocked ?: true,
            collapsed = true,
        )
    }
    // A list starts collapsed only when it has more than 10 owners, so 11 items are collapsed and
    // 10 are expanded.
    return ownershipItems?.takeIf { it.isNotEmpty() }
        ?.let { items ->
            OwnershipList(
                sourceId = this.sourceId,
                sourceName = name,
                items =
                    items.map { item ->
                        Ownership(
                            text = item.name,
                            category = item.category,
                            color = item.colour,
                        )
                    },
                locked = this.ownershipLocked ?: false,
                collapsed = ownershipItems.size > 10,
            )
        }
}

internal fun InterestObject.toInterest(): Interest {
    // All three sections are built from the same source; bias gets the interest id, while
    // factuality and ownership get only the name.
    val bias = this.source.toBiasList(this.id, this.name)
    val factuality = this.source.toFactualityList(this.name)
    val ownershipList = this.source.toOwnershipList(this.name)
    val candidate = this.candidate?.toCandidate()
    val issues = this.issues?.toIssues(this.id, this.name)

    // paywall falls back to "no" when the source has no value.
    return Interest(
        id = this.id,
        name = this.name,
        interestType = this.type,
        icon = this.icon,
        follow = this.youFollow,
        push = this.enablePush,
        showLess = this.showLess,
        pin = this.pinned,
        location = this.location,
        twitter = this.twitter,
        wikipedia = this.wikipedia,
        website = this.website,
        bias = bias,
        factuality = factuality,
        candidate = candidate,
        issues = issues,
        ownership = ownershipList,
        shareUrl = this.shareUrl,
        paywall = this.source.paywall ?: "no",
    )
}

internal fun InterestObject.toInterestWithCarouselType(carouselType: String): Interest {
    val bias = this.source.toBiasList(this.id, this.name)
    val factuality = this.source.toFactualityList(this.name)
    val ownershipList = this.source.toOwnershipList(this.name)
    val candidate = this.candidate?.toCandidate()
    val issues = this.issues?.toIssues(this.id, this.name)

    return Interest(
        id = this.id,
        name = this.name,
        interestType = this.type,
        icon = this.icon,
        follow = this.youFollow,
        push = this.enablePush,
        showLess = false,
        pin = false,
        location = this.location,
        twitter = this.twitter,
        wikipedia = this.wikipedia,
        website = this.website,
        bias = bias,
        factuality = factuality,
        candidate = candidate,
        issues = issues,
        ownership = ownershipList,
        carouselType = carouselType,
        shareUrl = this.shareUrl,
        paywall = this.source.paywall ?: "no",
    )
}
