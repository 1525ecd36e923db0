/*
 * Parcelable record of one entry's bias code and label, name, optional icon and url.
 */
package vc.ucic.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InterestBias(
    val id: String,
    val biasCode: String,
    val bias: String,
    val name: String,
    val icon: String?,
    val url: String
): Parcelable
