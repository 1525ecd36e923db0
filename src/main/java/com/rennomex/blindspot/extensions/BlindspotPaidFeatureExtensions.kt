/*
 * Scrolling counts as restricted whenever the blindspotFeedLimit feature has any limit other than
 * -1.
 */
package com.rennomex.blindspot.extensions

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage

fun PaidFeatureStorage.isBlindspotScrollRestricted(): Boolean {
  return getFeature("blindspotFeedLimit").limit != -1
}
