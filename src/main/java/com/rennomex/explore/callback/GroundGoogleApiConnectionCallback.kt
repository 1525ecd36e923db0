/*
 * Bridges Google API client connection events to a MapConnectionCallback: once the client connects
 * it asks for a location update, and suspension does nothing.
 */
package com.rennomex.explore.callback

import android.os.Bundle
import com.google.android.gms.common.api.GoogleApiClient

class GroundGoogleApiConnectionCallback(private val callback: MapConnectionCallback) :
  GoogleApiClient.ConnectionCallbacks {
  override fun onConnectionSuspended(cause: Int) {

  }

  // Api connected.
  override fun onConnected(connectionHint: Bundle?) {
    callback.updateLocation()
  }
}
