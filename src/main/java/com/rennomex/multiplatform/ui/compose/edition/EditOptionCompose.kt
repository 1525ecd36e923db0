/*
 * Declares an edit-option composable and its preview; both apply the app theme to empty content.
 */
package com.rennomex.multiplatform.ui.compose.edition

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun EditOptionCompose() {
    GroundKmpAppTheme { }
}

@Preview
@Composable
fun EditOptionComposePreview() {
    GroundKmpAppTheme { }
}
