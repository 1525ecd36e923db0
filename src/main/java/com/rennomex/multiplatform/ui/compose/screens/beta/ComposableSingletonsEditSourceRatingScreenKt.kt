/*
 * Holds reusable composable lambdas for the source-rating editing screen: two button labels that
 * draw localized text in a RowScope, and two preview bodies that render EditSourceRatingPage from
 * fixed view states. Being top-level values, each lambda is one shared instance that callers can
 * pass as a content slot. The two previews differ only in whether the state holds an editor.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingEditor
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingViewState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sources_settings_finish
import obdebex.ground_multiplatform.generated.resources.sources_settings_retry
import org.jetbrains.compose.resources.stringResource

/**
 * The RowScope receiver lets this slot into row content such as a button's; the retry text keeps
 * Text's default style.
 */
internal val retryButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(Res.string.sources_settings_retry)
    )
}

/**
 * Unlike the retry label, this text is explicitly styled with labelMd from
 * MaterialTheme.groundTypography.
 */
internal val finishButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(Res.string.sources_settings_finish),
        style = MaterialTheme.groundTypography.labelMd
    )
}

// Page with every rating of the "bbc" source set to "center"; all callbacks do nothing.
internal val editSourceRatingPreview: @Composable () -> Unit = {
    EditSourceRatingPage(
        EditSourceRatingViewState(
            false,
            EditSourceRatingEditor(
                "bbc",
                "center",
                "center",
                "center"
            )
        ),
        {},
        {},
        {},
        {},
        {}
    )
}

// Page without an editor; all callbacks do nothing.
internal val editSourceRatingNoEditorPreview: @Composable () -> Unit = {
    EditSourceRatingPage(
        EditSourceRatingViewState(
            false,
            null,
            true
        ),
        {},
        {},
        {},
        {},
        {}
    )
}
