package com.rennomex.eventlist.carousel.diff

import com.rennomex.eventlist.domain.bucket.BiasBucket
import com.rennomex.eventlist.domain.bucket.LocationBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket

/**
 * Two buckets are the same item when both the event and the source match. The same source under a
 * different event counts as a distinct item.
 */
fun areBiasBucketsSame(oldItem: BiasBucket, newItem: BiasBucket) =
   oldItem.eventId == newItem.eventId && oldItem.sourceId == newItem.sourceId

fun areLocationBucketsSame(oldItem: LocationBucket, newItem: LocationBucket) =
   oldItem.eventId == newItem.eventId && oldItem.sourceId == newItem.sourceId

fun areLeanBiasBucketsSame(oldItem: LeanBiasBucket, newItem: LeanBiasBucket) =
   oldItem.eventId == newItem.eventId && oldItem.sourceId == newItem.sourceId

/**
 * Uses the same eventId plus sourceId key as the other bucket kinds.
 */
fun areLeanLocationBucketsSame(oldItem: LeanLocationBucket, newItem: LeanLocationBucket) =
   oldItem.eventId == newItem.eventId && oldItem.sourceId == newItem.sourceId
