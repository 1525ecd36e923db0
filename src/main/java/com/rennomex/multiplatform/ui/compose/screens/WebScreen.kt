package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon

/**
 * Reads the theme's onBackground colour at composition time, so the tint follows light or dark
 * theme; only call it inside a MaterialTheme.
 */
val backIconComposable: @Composable () -> Unit = {
  Icon(
        painter = painterResource(Res.drawable.ic_m_back_icon),
        contentDescription = "Back",
        tint = MaterialTheme.colorScheme.onBackground
    )
}
