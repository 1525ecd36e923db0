/*
 * Holds one home tab's name, section type, feed and highlight flag, and writes it to a Parcel and
 * reads it back.
 */
package com.rennomex.home.domain

import android.os.Parcel
import android.os.Parcelable
import vc.ucic.data.structures.SectionType

data class HomeTab(
    val name: String,
    val type: SectionType,
    val feed: String,
    val highlight: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; the type goes as its enum
     * name and highlight as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type.name)
        dest.writeString(feed)
        dest.writeInt(if (highlight) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HomeTab> {
        /**
         * A null string or an unknown type name throws here.
         */
        override fun createFromParcel(parcel: Parcel): HomeTab {
            return HomeTab(
                name = parcel.readString()!!,
                type = SectionType.valueOf(parcel.readString()!!),
                feed = parcel.readString()!!,
                highlight = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HomeTab?> {
            return arrayOfNulls(size)
        }
    }
}
