/*
 * Renders the user help option row from a UserHelpOption with fixed help text and an AuthUser
 * whose fields are all blank. Both functions carry @Preview, so the same content appears once
 * without a theme and once inside GroundKmpAppTheme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.profile.UserHelpOptionCompose
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.UserHelpOption
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun userHelpOptionPreviewContent() {
    val item = UserHelpOption(
        title = "Need help?",
        description = "Contact us",
        help = "Email",
        option = "",
        user = AuthUser(
            email = "",
            name = "",
            imgUrl = "",
            custId = ""
        )
    )
    // onAction receives the option and the user but does nothing here, so tapping the row in
    // preview has no effect.
    UserHelpOptionCompose(
        userHelpOption = item,
        onAction = { option, user ->  }
    )
}

@Preview
@Composable
fun UserHelpOptionComposePreview() {
    GroundKmpAppTheme {
        userHelpOptionPreviewContent()
    }
}
