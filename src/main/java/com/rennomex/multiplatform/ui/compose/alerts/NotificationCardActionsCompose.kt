package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_delete
import obdebex.ground_multiplatform.generated.resources.ic_m_share
import org.jetbrains.compose.resources.painterResource

/**
 * Stored as a composable lambda so a card can take it as an icon slot. The tint follows
 * onBackground, so it stays readable when the theme switches between light and dark.
 */
val shareActionIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(Res.drawable.ic_m_share),
        contentDescription = "Share action",
        tint = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * Same shape as the share icon. The content description is the label screen readers announce for
 * the delete action.
 */
val deleteActionIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(Res.drawable.ic_m_delete),
        contentDescription = "Delete action",
        tint = MaterialTheme.colorScheme.onBackground
    )
}
