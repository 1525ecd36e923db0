/*
 * Holds two ready-made composable lambdas, and each one renders LocationPermissionDialogV1 with
 * callbacks stored as vals on the nested object.
 */
package com.rennomex.multiplatform.ui.compose.location

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  internal object LocationPermissionDialogV1Kt{

    val permissionDialogLambda: @Composable () -> Unit = @Composable {
     permissionDialogContent()
    }

    val permissionDialogLambdaAlt: @Composable () -> Unit = @Composable {
      permissionDialogAltContent()
    }

    @Composable
    private fun permissionDialogAltContent(){
      LocationPermissionDialogV1(
        onProvideLocationAlt,onNotNowAlt
        )
    }

    @Composable
    private fun permissionDialogContent(){
      // This variant wraps the stored callbacks in fresh lambdas, while the Alt variant passes the
      // stored vals as they are.
      LocationPermissionDialogV1({onProvideLocation()},{onNotNow()})
    }

    /**
     * These vals are read only when a lambda composes, which is after the object is initialized,
     * so they can be declared after their users.
     */
    val onProvideLocationAlt: ()-> Unit  ={}
    val onNotNowAlt: ()-> Unit = {}

    val onProvideLocation: ()-> Unit  ={}
    val onNotNow: ()-> Unit = {}



  }
}
