/*
 * Calls registerOptionLambda inside GroundKmpAppTheme, so the IDE preview shows its content under
 * the app theme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun UserRegisterAccountOptionComposePreview() {
    GroundKmpAppTheme {
        registerOptionLambda()
    }
}
