/*
 * Holds paywall screen details; every field but screen defaults to null.
 */
package com.rennomex.multiplatform.ui.dornetia

data class DornetiaPageInfo(
    val screen: String?,
    val offerId: String? = null,
    val price: Double? = null,
    val isTrial: Boolean? = null,
)
