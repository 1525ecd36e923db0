/*
 * Renders the story summary preview content inside the app theme so it can be inspected in the IDE
 * preview pane.
 */
package com.rennomex.multiplatform.ui.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Two annotations render the same content once in light and once in dark mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun StorySummaryComposePreview() {
    GroundKmpAppTheme {
        StorySummaryPreviewContent()
    }
}
