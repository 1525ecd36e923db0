/*
 * Lazy-list key lookup for location rows: returns keyOf(index, items[index]); an out-of-range
 * index throws before keyOf runs.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsLocation

internal class LocationItemKeys(
  private val keyOf: (Int, LocationsSettingsLocation) -> Any,
  private val items: List<LocationsSettingsLocation>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = keyOf(index, items[index])
}
