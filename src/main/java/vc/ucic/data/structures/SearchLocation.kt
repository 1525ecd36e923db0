package vc.ucic.data.structures

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place from search: its id, its name, and where it is (e.g. the country). Parcelable, since
 * it travels as an intent extra.
 */
@Parcelize
data class SearchLocation(
    val id: String?,
    val title: String?,
    val location: String?,
) : Parcelable
