/*
 * Private composable pieces for the fourth trial step: a top app bar with nothing in its title or
 * navigation slots, a call to TrialScreenStepFour with a click handler that does nothing, and a
 * centered row with the localized continue label. The pieces share no state, so they can be called
 * in any order. Each one reads the theme or its resources only when it is composed.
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
private fun topAppBarContent(): Unit {
    // Both the container color and the scrolled container color are the theme background, so the
    // bar keeps one color when content scrolls under it; the two empty slots leave the bar blank.
    TopAppBar( title = {
            emptyTitleContent()
        }, navigationIcon = {
            emptyActionContent()
        }, colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background, scrolledContainerColor = MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground))    
}

@Composable
private fun emptyTitleContent(): Unit {
}

@Composable
private fun emptyActionContent(): Unit {
}

@Composable
private fun trialScreenContent(): Unit {
    // The lambda only calls noOp, so a click handled through this call has no effect.
    TrialScreenStepFour(onClick = {
        noOp()
    })
}

@Composable
private fun RowScope.continueRowContent(): Unit {
    // The RowScope receiver means this can only be called inside another Row's content;
    // fillMaxWidth with Center arrangement centers the label across that row's whole width.
    Row( modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The label is centered together with its 8.dp start padding, so the text sits about 4dp
        // right of true center; its color comes from md_theme_ground_universal_black, not
        // MaterialTheme.colorScheme.
        Text(stringResource(Res.string.continue_word), modifier = Modifier.padding(start = 8.dp), color = md_theme_ground_universal_black, fontFamily = FontFamily(Font(Res.font.sohne_kraftig)), fontSize = 18.sp)    }
}

/**
 * Empty body; calling it does nothing.
 */
private fun noOp() {
}
