/*
 * Converts repository interest and candidate objects into domain Interest and CandidateItem
 * values. Both interest converters build the same bias, factuality and ownership lists from the
 * nested source, then pass them into Interest together with the object's own fields. They differ
 * only in the pinned flag and the carousel type. The candidate is converted only when the interest
 * has one; otherwise Interest gets null.
 */
package com.rennomex.repository.extensions

import com.rennomex.repository.objects.CandidateObject
import com.rennomex.repository.objects.InterestObject
import vc.ucic.domain.BiasList
import vc.ucic.domain.CandidateItem
import vc.ucic.domain.FactualityList
import vc.ucic.domain.Interest
import vc.ucic.domain.InterestBias
import vc.ucic.domain.InterestFactuality
import vc.ucic.domain.Ownership
import vc.ucic.domain.OwnershipList
import vc.ucic.domain.SubCandidate

/**
 * Fields are copied in order. Each entry in otherCandidates keeps only its id, name, icon and
 * party as a SubCandidate.
 */
fun CandidateObject.toCandidate(): CandidateItem = CandidateItem(
    this.id,
    this.name,
    this.party,
    this.race,
    this.state,
    this.left,
    this.center,
    this.right,
    this.handle,
    this.verified,
    this.otherCandidates
        .map { SubCandidate(it.id, it.name, it.icon, it.party) }
)

/**
 * Keeps the object's pinned value and passes false as the seventh argument.
 */
fun InterestObject.toInterest() : Interest{
    // The bias, factuality and ownership lists all share the source's sourceId and the interest's
    // name.
    val biasList = BiasList(this.source.sourceId,
        this.name,
        this.source.serverRating,
        this.source.originalRating,
        this.source.yourRating,
    this.source.biasItems.map { InterestBias(it.id, it.biasCode, it.bias, it.name, it.icon, it.url) })

    val factualityList = FactualityList(this.source.sourceId, this.name, this.source.factuality, this.source.factualityItems.map {
        InterestFactuality(it.id, it.factuality, it.name, it.icon, it.url)
    }, this.source.factualityLocked)

    // Every ownership item is passed. The final flag is true only above ten items: 11 items gives
    // true, 10 gives false.
    val ownershipList = OwnershipList(this.source.sourceId, this.name,
        this.source.ownershipItems
            .map { Ownership(it.name, it.category, it.colour) }, this.source.ownershipLocked,
        this.source.ownershipItems.size > 10)
    // A null candidate stays null rather than failing. shareUrl and paywall go by name, and
    // paywall comes from the source.
    return Interest(this.id, this.name, this.type, this.icon, this.youFollow, this.enablePush, false, this.pinned,
    this.location, this.twitter, this.wikipedia, this.website, biasList, factualityList,
    this.candidate?.toCandidate(), ownershipList,
        shareUrl = this.shareUrl, paywall = this.source.paywall)

}

/**
 * Builds the same lists as toInterest, but forces pinned to false and sets the given carouselType.
 */
fun InterestObject.toInterestWithCarouselType(carouselType : String) : Interest{
    val biasList = BiasList(this.source.sourceId,
        this.name,
        this.source.serverRating,
        this.source.originalRating,
        this.source.yourRating,
        this.source.biasItems.map { InterestBias(it.id, it.biasCode, it.bias, it.name, it.icon, it.url) })

    val factualityList = FactualityList(this.source.sourceId, this.name, this.source.factuality, this.source.factualityItems.map {
        InterestFactuality(it.id, it.factuality, it.name, it.icon, it.url)
    }, this.source.factualityLocked)

    val ownershipList = OwnershipList(this.source.sourceId, this.name,
        this.source.ownershipItems
            .map { Ownership(it.name, it.category, it.colour) }, this.source.ownershipLocked,
        this.source.ownershipItems.size > 10)
    // The eighth argument is false whatever this.pinned holds, unlike toInterest.
    return Interest(this.id, this.name, this.type, this.icon, this.youFollow, this.enablePush, false, false,
        this.location, this.twitter, this.wikipedia, this.website, biasList, factualityList,
        this.candidate?.toCandidate(), ownershipList, carouselType = carouselType,
        shareUrl = this.shareUrl, paywall = this.source.paywall)

}
