/*
 * Private composable pieces for the first trial step: a call to TrialScreenStepOne with a click
 * handler that does nothing, a top app bar with empty title and navigation slots, and a centered
 * continue label for use inside a Row. None of the pieces keep state or depend on each other's
 * call order. Only the app bar reads MaterialTheme colors; the label uses a fixed color and
 * bundled resources.
 */
package com.rennomex.multiplatform.ui.compose.screens.trial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.continue_word
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

@Composable
private fun trialScreenContent(): Unit {
    // The handler delegates to noOp, so clicks passed through here do nothing.
    TrialScreenStepOne(onClick = {
        noOp()
    })
}

@Composable
private fun topAppBarContent(): Unit {
    // The background color is used both at rest and when scrolled, so the bar does not change tint
    // on scroll; the title color applies to a title slot that is empty here.
    TopAppBar( title = {
            emptyTitleContent()
        }, navigationIcon = {
            emptyActionContent()
        }, colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background, scrolledContainerColor = MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground))    
}

@Composable
private fun emptyActionContent(): Unit {
}

@Composable
private fun emptyTitleContent(): Unit {
}

@Composable
private fun RowScope.continueRowContent(): Unit {
    // It must be composed in a RowScope; the inner Row fills that width and centers its content
    // both ways.
    Row( modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // Because the 8.dp padding is on the start side only and the padded block is centered, the
        // visible text shifts about 4dp toward the end; the font is loaded from the sohne_kraftig
        // resource at 18.sp.
        Text(stringResource(Res.string.continue_word), modifier = Modifier.padding(start = 8.dp), color = md_theme_ground_universal_black, fontFamily = FontFamily(Font(Res.font.sohne_kraftig)), fontSize = 18.sp)    }
}

/**
 * No body; it is the click target above.
 */
private fun noOp() {
}
