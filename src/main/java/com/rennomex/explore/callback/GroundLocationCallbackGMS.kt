/*
 * Receives location results from Play services location updates and uploads each reported latitude
 * and longitude pair to the view model, tagged with a country looked up through LocationHelper.
 */
package com.rennomex.explore.callback

import android.content.Context
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.rennomex.explore.model.GMSWorldViewModel
import vc.ucic.helper.LocationHelper

class GroundLocationCallbackGMS constructor(
  context: Context,
  val viewModel: GMSWorldViewModel
) :

  LocationCallback() {

  /**
   * Evaluated once when the callback is constructed, so every upload from this instance reuses
   * this same value.
   */
  val country = LocationHelper.getCountry(context)
  // A location is changed.
  override fun onLocationResult(locationResult: LocationResult) {

    val locationList = locationResult.locations
    // upload every reported location
    locationList.forEach { loc ->

      viewModel.uploadLocation(loc.latitude, loc.longitude, country)
    }
  }
}
