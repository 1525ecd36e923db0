/*
 * Previews a plain greeting text wrapped in the app theme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * The two annotations differ only in uiMode, rendering one function twice.
 */
@Preview(showBackground = true, showSystemUi = true, uiMode = 16)
@Preview(showBackground = true, showSystemUi = true, uiMode = 32)
@Composable
fun PreviewScreen() {
    GroundKmpAppTheme(){
        Text("Hello")
    }
}
