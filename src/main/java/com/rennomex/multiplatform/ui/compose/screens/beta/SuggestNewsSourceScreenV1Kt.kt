package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.search_source_hint
import obdebex.ground_multiplatform.generated.resources.send_suggestion
import org.jetbrains.compose.resources.stringResource

// Row content showing the "send suggestion" label in bold body text.
internal val sendSuggestionLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Res.string.send_suggestion),
        style = MaterialTheme.groundTypography.bodyNormalBold,
    )
}

// Hint text for the source search input, in the medium text color.
internal val searchSourceHintLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.search_source_hint),
        style = MaterialTheme.groundTypography.bodyNormal,
        color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    )
}
