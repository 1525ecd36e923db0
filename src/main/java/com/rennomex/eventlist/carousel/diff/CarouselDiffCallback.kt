/*
 * Drives DiffUtil over two snapshot lists of carousel buckets. areItemsTheSame treats two entries
 * as the same item only when both are the same bucket type and share eventId and sourceId.
 * DiffUtil calls areContentsTheSame only for such pairs, and it compares them with equals. Any
 * other pairing, including mixed or unlisted types, counts as different, so DiffUtil removes one
 * entry and inserts the other.
 */
package com.rennomex.eventlist.carousel.diff

import androidx.recyclerview.widget.DiffUtil
import com.rennomex.eventlist.domain.bucket.BiasBucket
import com.rennomex.eventlist.domain.bucket.LocationBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket

class CarouselDiffCallback<T>(
   private val oldList: List<T>,
   private val newList: List<T>
) : DiffUtil.Callback() {

   override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
      oldList[oldItemPosition] == newList[newItemPosition]

   override fun getOldListSize() = oldList.size

   override fun getNewListSize() = newList.size

   /**
    * Each branch needs both items to be of one type. A bucket whose type is not listed here never
    * matches, not even against itself.
    */
   override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldItem = oldList[oldItemPosition]
      val newItem = newList[newItemPosition]
      return when {
         oldItem is BiasBucket && newItem is BiasBucket -> areBiasBucketsSame(oldItem, newItem)
         oldItem is LocationBucket && newItem is LocationBucket -> areLocationBucketsSame(oldItem, newItem)
         oldItem is LeanBiasBucket && newItem is LeanBiasBucket -> areLeanBiasBucketsSame(oldItem, newItem)
         oldItem is LeanLocationBucket && newItem is LeanLocationBucket -> areLeanLocationBucketsSame(oldItem, newItem)
         else -> false
      }
   }

   /**
    * Returns the default from DiffUtil.Callback, so changed items are rebound without a payload.
    */
   override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
      super.getChangePayload(oldItemPosition, newItemPosition)
}

fun areBiasBucketsSame(oldItem: BiasBucket, newItem: BiasBucket) =
   oldItem.eventId == newItem.eventId && oldItem.sourceId == newItem.sourceId

fun areLocationBucketsSame(oldItem: LocationBucket, newItem: LocationBucket) =
   oldItem.eventId == newItem.eventId && oldItem.sourceId == newItem.sourceId

fun areLeanBiasBucketsSame(oldItem: LeanBiasBucket, newItem: LeanBiasBucket) =
   oldItem.eventId == newItem.eventId && oldItem.sourceId == newItem.sourceId

fun areLeanLocationBucketsSame(oldItem: LeanLocationBucket, newItem: LeanLocationBucket) =
   oldItem.eventId == newItem.eventId && oldItem.sourceId == newItem.sourceId
