/*
 * Renders a preview of SelectionOptionWithSwitchCompose by stacking two rows built from the same
 * option data in a column on the theme's background color. Each row is wired to its own switch
 * handler. lambda1395333946 wraps the private previewContent so it can be passed around as a
 * composable value.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.domain.SelectionOption

object ComposableSingletonsSelectionOptionWithSwitchComposeKt {
    /**
     * Ignores the new checked value, so what each row shows comes only from the SelectionOption it
     * was built with.
     */
    fun onFirstSwitchChanged(checked: Boolean) {
    }

    fun onSecondSwitchChanged(checked: Boolean) {
    }

    // Shows the same option once unchecked and once checked.
    @Composable
    private fun previewContent() {
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SelectionOptionWithSwitchCompose(
                SelectionOption("id", "name", false),
                ComposableSingletonsSelectionOptionWithSwitchComposeKt::onFirstSwitchChanged,
            )
            SelectionOptionWithSwitchCompose(
                SelectionOption("id", "name", true),
                ComposableSingletonsSelectionOptionWithSwitchComposeKt::onSecondSwitchChanged,
            )
        }
    }

    /**
     * Holds previewContent as a composable function value, giving outside code a way to show the
     * private preview content.
     */
    val lambda1395333946: @Composable () -> Unit = { previewContent() }

}
