/*
 * Builds a suspend block that replaces the whole feed with one location-permission item. The item
 * is built from a placeholder drawable and two strings resolved through the view model's string
 * provider, so any feed items already present are dropped.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.LocationPermissionItem

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.get_started
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_location_placeholder
import obdebex.ground_multiplatform.generated.resources.location_title_places

fun NewsFragmentViewModel.loadFeedLocationCoroutine(): suspend ()->Unit = {
  feedItems.value = listOf(
    LocationPermissionItem(
      Res.drawable.ic_m_empty_location_placeholder,
      stringProvider.getString(Res.string.location_title_places),
      stringProvider.getString(Res.string.get_started)
    )
  )
}
