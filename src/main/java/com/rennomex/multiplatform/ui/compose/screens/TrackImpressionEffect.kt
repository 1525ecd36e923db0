/*
 * Records a paywall impression once, when this composable enters composition; the Unit key stops
 * recompositions from repeating it.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.rennomex.multiplatform.ui.viewmodel.FreeTrialViewModel

@Composable
private fun TrackImpressionEffect(model: FreeTrialViewModel) {
    LaunchedEffect(Unit) {
        model.trackGroundPaywallImpression()
    }
}
