/*
 * Light and dark design-time previews wrap empty content in GroundKmpAppTheme; the dark variant
 * also sets an explicit preview backgroundColor.
 */
package com.rennomex.multiplatform.ui.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0)
@Composable
fun SourceCardComposePreview() {
    GroundKmpAppTheme {
    }
}
