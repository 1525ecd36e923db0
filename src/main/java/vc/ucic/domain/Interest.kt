/*
 * Holds one followable interest with its profile links and its bias, factuality, candidate and
 * ownership data.
 */
package vc.ucic.domain

/**
 * The four var flags can change in place, and as data-class properties they also change equals and
 * hashCode.
 */
data class Interest(
    val id: String,
    val name: String,
    val type: String,
    val icon: String?,
    var follow: Boolean,
    var push: Boolean,
    var showLess: Boolean,
    var pin: Boolean,
    val location: String,
    val twitter: String?,
    val wikipedia: String?,
    val website: String?,
    val bias: BiasList,
    val factuality: FactualityList?,
    val candidate: CandidateItem?,
    val ownership: OwnershipList?,
    val needSetup:Boolean = false,
    val carouselType:String = "",
    val shareUrl:String = "",
    val paywall:String = "no"
)
