/*
 * Lets Parcelize store a kotlinx LocalDateTime in a Parcel by writing its toString text and
 * parsing that text back.
 */
package com.rennomex.multiplatform.ui

import android.os.Parcel
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlinx.parcelize.Parceler

object LocalDateTimeParceler : Parceler<LocalDateTime> {
    override fun create(parcel: Parcel): LocalDateTime =
        parcel.readString()?.toLocalDateTime() ?: LocalDateTime(0, 0, 0, 0, 0)

    override fun LocalDateTime.write(parcel: Parcel, flags: Int) = parcel.writeString(toString())
}
