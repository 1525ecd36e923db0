/*
 * Holds one fixed composable that draws a settings group titled "About" with an info section icon
 * and three items. The list is built anew on each run, so the group always shows the same sample
 * content.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_info

internal object `ComposableSingletons$SettingsGroupOptionV1ComposeKt` {
    /**
     * Items render in list order: ABOUT, then BIAS, then VERSION. The version text is a literal
     * string, not a value read at runtime.
     */
    internal val `lambda$849348648`: @Composable () -> Unit = {
        SettingsGroupOptionV1Compose(
            title = "About",
            items = listOf(
                SettingsItem(
                    menuType = MenuType.ABOUT,
                    text = "About Pressline"
                ),
                SettingsItem(
                    menuType = MenuType.BIAS,
                    text = "Methodology"
                ),
                SettingsItem(
                    menuType = MenuType.VERSION,
                    text = "App Version 5.0"
                )
            ),
            sectionIcon = Res.drawable.ic_m_info
        )
    }
}
