/*
 * Content-type lookup for edition rows: reads items[index], which throws on an out-of-range index,
 * then always returns null.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsEdition

internal class EditionItemContentType(
  private val items: List<LocationsSettingsEdition>
) : (Int) -> Any? {
  override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int): Any? {
    items[index]
    return null
  }
}
