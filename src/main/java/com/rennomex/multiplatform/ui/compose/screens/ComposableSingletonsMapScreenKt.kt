package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.getGroundColors
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.map_screen
import org.jetbrains.compose.resources.stringResource

/** Map top bar with the map title and no-op callbacks. */
@Composable
fun mapTitleLambda() {
    // The title comes from a resource so it is localized; both click callbacks are empty, so the
    // bar's buttons do nothing here.
    val title = stringResource(Res.string.map_screen)
    MapTopBar(title, true, {}, {})
}

/** Full-size loading screen in the theme's normal text color. */
@Composable
fun loadingScreenLambda() {
    // The background uses the theme's normal text color, not a background color, so it follows
    // whatever that token resolves to in the current theme.
    LoadingScreen(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
    )
}
