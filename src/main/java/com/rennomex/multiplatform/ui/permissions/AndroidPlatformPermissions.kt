/*
 * Builds the Android permission strings for each app permission, choosing entries by the running
 * SDK level; each getter builds a new list on every read.
 */
package com.rennomex.multiplatform.ui.permissions

import android.Manifest
import android.os.Build

object AndroidPlatformPermissions {
  val fineLocation: List<String>
    get() {
      val permissions: MutableList<String> = mutableListOf()
      permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
      // From SDK S on, coarse location is added so both are requested together.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
      }
      return permissions
    }

  val coarseLocation: List<String>
    get() {
      return listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

  val storage: List<String>
    get() {
      val permissions: MutableList<String> = mutableListOf()
      // SDK 33 and up splits storage reads into audio, image and video media permissions.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        return permissions
      } else {
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        return permissions
      }
    }

  val writeStorage: List<String>
    get() {
      return listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

  val notifications: List<String>
    get() {
      val permissions = mutableListOf<String>()
      val isAndroid13OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
      if (isAndroid13OrHigher) {
        permissions.add(Manifest.permission.POST_NOTIFICATIONS)
      }
      // Below SDK 33 the list stays empty, so requestPermission in the helper finds nothing
      // ungranted and succeeds at once.
      return permissions
    }
}
