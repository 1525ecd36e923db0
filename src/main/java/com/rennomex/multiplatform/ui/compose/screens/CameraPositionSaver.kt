/*
 * Wraps a MapViewModel as a plain (CameraPosition) -> Unit function, so each call hands the
 * position to saveCameraPosition.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.map.CameraPosition
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel

class CameraPositionSaver(val mapViewModel: MapViewModel) : (CameraPosition) -> Unit {
  override fun invoke(cameraPosition: CameraPosition) =
      mapViewModel::saveCameraPosition.invoke(cameraPosition)
}
