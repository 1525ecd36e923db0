/*
 * Shows a settings item's text as a single centered label, followed by a fixed 24 dp gap, inside a
 * full-width column. The text style and color come from the ground theme lookups called with
 * MaterialTheme, so the label follows the current theme.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

/**
 * Only item.text is read from the item, and it is drawn with the low-emphasis normal text color.
 */
@Composable
fun SettingsVersionV1Compose(item: SettingsItem) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The full-width Box centers the Text's bounds when the text is short, and textAlign
        // centers each wrapped line when it is long.
        Box(
            contentAlignment = Alignment.Center,
            modifier =
                Modifier.fillMaxWidth()
        ){
            Text(
                text = item.text,
                style = getGroundTypography(MaterialTheme).labelLg,
                color = getGroundColors(MaterialTheme).typography_normal_text_normal_low,
                textAlign = TextAlign.Center
            )
        }
        // This trailing 24 dp gap sits below the label, so anything placed after this composable
        // starts 24 dp lower.
        Spacer(
            modifier = Modifier.height(24.dp),
        )
    }
}
