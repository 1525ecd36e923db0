/*
 * Parcelable factuality rating for one source with its InterestFactuality items; locked and
 * collapsed default to false.
 */
package vc.ucic.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FactualityList(
    val sourceId: String,
    val sourceName: String,
    val factualityRating: String?,
    val items: List<InterestFactuality>,
    val locked: Boolean = false,
    val collapsed: Boolean = false,
) : Parcelable
