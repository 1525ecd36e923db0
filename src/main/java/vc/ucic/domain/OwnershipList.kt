/*
 * Parcelable group of ownership entries for one source; locked and collapsed default to false when
 * omitted.
 */
package vc.ucic.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OwnershipList (
    val sourceId: String,
    val sourceName: String,
    val items: List<Ownership>,
    val locked: Boolean = false,
    val collapsed: Boolean = false
) : Parcelable
