/*
 * Holds a stored composable lambda that stacks GroundSwitch in four states 12dp apart,
 * left-aligned: unchecked and checked with enabled at its default, then both again with enabled
 * false.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

val groundSwitchesLambda: @Composable () -> Unit = { renderGroundSwitches() }

@Composable
private fun renderGroundSwitches() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each onCheckedChange here is a no-op, so tapping never changes checked and each switch
        // keeps its state.
        GroundSwitch(
            checked = false,
            onCheckedChange = {}
        )
        GroundSwitch(
            checked = true,
            onCheckedChange = {}
        )
        GroundSwitch(
            checked = false,
            onCheckedChange = {},
            enabled = false
        )
        GroundSwitch(
            checked = true,
            onCheckedChange = {},
            enabled = false
        )
    }
}
