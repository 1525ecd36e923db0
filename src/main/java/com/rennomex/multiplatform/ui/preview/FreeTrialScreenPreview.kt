/*
 * Renders the shared preview content on the brand background in two previews: a day-mode preview
 * on one device profile and a night-mode preview on another, each showing the system UI and the
 * background.
 */
package com.rennomex.multiplatform.ui.preview

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.md_theme_ground_brand

@Preview(
    device = "id:pixel",
    showBackground = true,
    showSystemUi = true,
    uiMode = UI_MODE_NIGHT_NO,
)
@Preview(
    device = "id:pixel_5",
    showBackground = true,
    showSystemUi = true,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
fun PreviewTrialScreen() {
    Surface(color = md_theme_ground_brand) { previewContent() }
}
