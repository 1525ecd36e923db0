/*
 * Shows the referral screen with a fixed code "FRIEND25" and two empty click handlers. It also
 * supplies the share label, which can only be called inside a RowScope.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.referral_code_share

import org.jetbrains.compose.resources.stringResource

/**
 * The lambda's receiver is RowScope because renderReferralShareLabel is a RowScope extension and
 * cannot be called without one.
 */
private val referralShareLabelLambda: @Composable RowScope.() -> Unit = { renderReferralShareLabel() }

private val recommendPreviewLambda: @Composable () -> Unit = { renderRecommendPreview() }

@Composable
internal fun RowScope.renderReferralShareLabel() {
    // Uses the inverted primary label colour.
    Text(
        text = stringResource(Res.string.referral_code_share),
        color = MaterialTheme.groundColors.typography_labels_label_primary_invert,
        style = MaterialTheme.groundTypography.utilityMd,
    )
}

@Composable
private fun renderRecommendPreview() {
    RecommendScreenV1Content(
        code = "FRIEND25",
        onCopyClick = ::onFriendDismiss,
        onReferralClick = ::onFriendAccept,
    )
}

/**
 * Both are empty. They only fill the copy and referral click parameters.
 */
private fun onFriendDismiss() {}

private fun onFriendAccept() {}
