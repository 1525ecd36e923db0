/*
 * Two design-time previews, one for the light and one for the dark night mode, render only
 * GroundKmpAppTheme with empty content and a shown background.
 */
package com.rennomex.multiplatform.ui.preview

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun InterestTitlePreview() {
    GroundKmpAppTheme {
    }
}
