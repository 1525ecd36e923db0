/*
 * Provides two chained composables. `lambda$_1269752939` paints a Surface in the primary page
 * background and passes `lambda$_1822720614` as its content. That second lambda draws the
 * invite-friends banner with fixed text and a click handler that does nothing.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.SettingsInviteFriendsBannerItem
import com.rennomex.multiplatform.ui.groundColors

public object `ComposableSingletons$SettingsInviteFriendsBannerV1ComposeKt` {
  internal val `lambda$_1269752939`: @Composable () -> Unit = {
      Surface(
          color = MaterialTheme.groundColors.backgrounds_page_primary,
          content = `ComposableSingletons$SettingsInviteFriendsBannerV1ComposeKt`.`lambda$_1822720614`,
      )
  }

  internal val `lambda$_1822720614`: @Composable () -> Unit = {
      val previewItem = SettingsInviteFriendsBannerItem(
          title = "Invite friends\nto Pressline",
          description = "Get 1 month of Pressline Premium for every friend that signs up.",
          actionText = "Invite Friends",
      )

      SettingsInviteFriendsBannerV1Compose(
          item = previewItem,
          onClick = {},
      )
  }
}
