/*
 * Draws a check icon at the switch thumb icon size, tinted with the theme's onBackground colour.
 * Its null content description makes accessibility services treat it as decorative.
 */
package com.rennomex.multiplatform.ui.compose.edition

import obdebex.ground_multiplatform.generated.resources.ic_m_check

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import obdebex.ground_multiplatform.generated.resources.Res
import org.jetbrains.compose.resources.painterResource

@Composable
fun feedCheckContent() {
    // Modifier.Companion is the same object as Modifier. The icon is therefore sized exactly like
    // the other check icons in this package.
    Icon(
        painter = painterResource(Res.drawable.ic_m_check),
        contentDescription = null,
        modifier = Modifier.Companion.size(SwitchDefaults.IconSize),
        tint = MaterialTheme.colorScheme.onBackground,
    )
}
