/*
 * Parcelable entry holding a text with its category and color, all as plain strings.
 */
package vc.ucic.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Ownership (
    val text: String,
    val category: String,
    val color: String
) : Parcelable
