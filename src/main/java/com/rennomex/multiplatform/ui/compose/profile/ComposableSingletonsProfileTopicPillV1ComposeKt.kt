/*
 * Shows one topic pill built from a fixed sample topic, with a no-op callback and 16dp padding.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Topic

@Composable
fun topicPillPreview() {
    ProfileTopicPillV1Compose(ProfileV1Topic("technology", "Technology", null), { }, Modifier.padding(16.dp), null)
}
