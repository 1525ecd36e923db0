/*
 * Carries an event's fields and flattens them into a Parcel and back, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.rennomex.eventlist.domain.menu

import android.os.Parcel
import android.os.Parcelable

data class SimpleEvent(
  val id: String,
  val title: String,
  val postCount: Int,
  val imageUrl: String?,
  val shareUrl: String,
  val biasSourceCount: Int,
  val trackingModule: String = "EvRoom",
  val position: Int? = null
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(id)
    writeString(title)
    writeInt(postCount)
    writeString(imageUrl)
    writeString(shareUrl)
    writeInt(biasSourceCount)
    writeString(trackingModule)
    // Position is nullable, so a 0 or 1 flag comes first; e.g. position 5 writes 1 then 5, while
    // null writes only 0.
    if (position == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(position)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<SimpleEvent> {
    /**
     * Reads fields in the order they were written; if a required string comes back null, the !!
     * throws.
     */
    override fun createFromParcel(parcel: Parcel): SimpleEvent = with(parcel) {
      SimpleEvent(
        readString()!!,
        readString()!!,
        readInt(),
        readString(),
        readString()!!,
        readInt(),
        readString()!!,
        if (0 == readInt()) null else readInt()
      )
    }

    override fun newArray(size: Int): Array<SimpleEvent?> = arrayOfNulls(size)
  }
}
