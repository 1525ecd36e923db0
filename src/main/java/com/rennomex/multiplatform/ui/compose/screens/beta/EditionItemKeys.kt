/*
 * Lazy-list key lookup for edition rows: returns keyOf(index, items[index]); an out-of-range index
 * throws before keyOf runs.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsEdition

internal class EditionItemKeys(
  private val keyOf: (Int, LocationsSettingsEdition) -> Any,
  private val items: List<LocationsSettingsEdition>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = keyOf(index, items[index])
}
