/*
 * Parcelable record pairing an id, name and url with a factuality value and an optional icon.
 */
package vc.ucic.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InterestFactuality (
    val id: String,
    val factuality: String,
    val name: String,
    val icon: String?,
    val url: String,
) : Parcelable
