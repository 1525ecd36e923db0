/*
 * Draws the close icon from a drawable, tinted with the theme's onBackground color. The companion
 * holds one shared instance that callers can reuse instead of constructing their own.
 */
package com.rennomex.subscription.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.rennomex.subscription.R

internal class CloseIconLambda {
    @Composable
    internal fun Content() {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Localized description",
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    companion object {

        val instance = CloseIconLambda()
    }
}
