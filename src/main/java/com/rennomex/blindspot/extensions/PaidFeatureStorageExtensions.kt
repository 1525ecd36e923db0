/*
 * True when the lrBlindspotFeeds paid feature is marked enabled in storage.
 */
package com.rennomex.blindspot.extensions

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage

fun PaidFeatureStorage.isBlindspotLeftAndRightEnabled(): Boolean {
  return getFeature("lrBlindspotFeeds").enabled
}
