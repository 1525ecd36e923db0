/*
 * Single-method hook that GroundGoogleApiConnectionCallback calls once the Google API client has
 * connected.
 */
package com.rennomex.explore.callback

interface MapConnectionCallback {
  fun updateLocation()
}
