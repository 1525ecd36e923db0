/*
 * Supplies a composable, callable only inside a Row, that shows the close-dialog label centered in
 * a full-width row, in universalBlack at 16sp with the universal_sans_680 font.
 */
package com.rennomex.subscription

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object CloseDialogLambda {
    @Composable
    fun RowScope.Content() {
        // Filling the available width and centering both ways keeps the label in the middle of
        // whatever width the enclosing row offers.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The 10dp top and bottom padding sets the row's height around the text, and the 8dp
            // start padding nudges the label slightly right of true center.
            Text(
                stringResource(id = R.string.close_dialog),
                modifier = Modifier.padding(start = 8.dp, top = 10.dp, bottom = 10.dp),
                color = colorResource(id = R.color.universalBlack),
                fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.universal_sans_680))
            )

        }
    }
}
