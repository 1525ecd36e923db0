/*
 * Renders GeneralOptionCompose with a fixed GeneralItem (not loading, notifications off, not
 * logged out) in two previews that differ only in uiMode, passing null for the three remaining
 * positional arguments.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.profile.GeneralOptionCompose
import com.rennomex.multiplatform.ui.domain.profile.GeneralItem

@Preview(
    showBackground = true,
    uiMode = 16
)
@Preview(
    showBackground = true,
    uiMode = 32
)
@Composable
fun GeneralOptionPreview() {
    GeneralOptionCompose(
        generalItem = GeneralItem(
            isLoading = false,
            enableNotification = false,
            isLogout = false
        ),
        null,
        null,
        null
    )

}
