/*
 * Parcelable record of one source's nullable bias ratings, its InterestBias items and a collapsed
 * flag that defaults to false.
 */
package vc.ucic.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BiasList(
    val sourceId: String,
    val sourceName: String,
    val biasRating: String?,
    val originalRating: String?,
    val yourRating: String?,
    val items: List<InterestBias>,
    val collapsed: Boolean = false
) : Parcelable
