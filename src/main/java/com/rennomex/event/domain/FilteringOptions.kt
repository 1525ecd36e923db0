/*
 * Holds a named filter over one field and its values, storable as Parcelable or Serializable.
 */
package com.rennomex.event.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class FilteringOptions(
    val name: String,
    val field: String,
    val values: List<String>,
) : Parcelable, Serializable
