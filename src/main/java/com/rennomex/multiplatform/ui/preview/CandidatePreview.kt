/*
 * Declares a design-time preview whose content is wrapped in GroundKmpAppTheme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
@Preview
fun CandidateComposePreview() {
    GroundKmpAppTheme {
        "TESTING"
    }
}
