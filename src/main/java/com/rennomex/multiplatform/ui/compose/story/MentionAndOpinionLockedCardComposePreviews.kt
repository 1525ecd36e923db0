package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.domain.story.MentionAndOptionLocked

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.upgrade

import org.jetbrains.compose.resources.stringResource

/** "Upgrade" label shown inside a row. */
internal val upgradeLabelPreview: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Res.string.upgrade),
        color = MaterialTheme.colorScheme.inverseOnSurface,
        fontSize = 16.sp,
    )
}

/** Sample locked mention card. */
internal val lockedCardPreviewContent: @Composable () -> Unit = {
    val locked = MentionAndOptionLocked(
        creatorName = "Creators name",
        creatorImage1 = "",
        creatorImage2 = ""
    )
    MentionAndOpinionsLockedCardCompose(
        locked,
        null,
        null,
        onSubscriptionRequired = {},
    )
}
