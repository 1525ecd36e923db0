/*
 * Renders the onboarding terms-and-privacy disclaimer as five separate text pieces inside a
 * centred, wrapping flow row. OnboardingLegal builds one shared text style from the theme and
 * passes it, with both optional callbacks, to LegalLinks. LegalLinks emits the pieces in reading
 * order: terms prefix, underlined terms link, conjunction, privacy prefix and underlined privacy
 * link. Each terms piece invokes the terms callback, each privacy piece invokes the privacy
 * callback, and the conjunction has no click handler.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.privacy_policy
import obdebex.ground_multiplatform.generated.resources.privacy_policy_highlight
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_amp
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_highlight

import org.jetbrains.compose.resources.stringResource

/**
 * Terms & Privacy disclaimer for the onboarding screen.
 *
 * Each part is rendered as its own [Text], with its own click handler and test tag, and laid
 * out with a [FlowRow] so the line wraps on narrow screens.
 */
@Composable
fun OnboardingLegal(
    onTermsClick: (() -> Unit)?,
    onPrivacyClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Every piece copies this style, so all pieces share the disclaimer font and the
    // groundColors.typography_normal_text_normal_medium colour and differ only in alignment or
    // underline.
    val baseStyle = MaterialTheme.groundTypography.landingDisclaimer.copy(
        color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    )
    // Pieces run left to right and wrap to a new line when the width runs out, with 4 dp gaps
    // between pieces and between lines and each line centred.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        LegalLinks(onTermsClick, baseStyle, onPrivacyClick)
    }
}

@Composable
private fun LegalLinks(
    onTermsClick: (() -> Unit)?,
    baseStyle: androidx.compose.ui.text.TextStyle,
    onPrivacyClick: (() -> Unit)?,
) {
    // The prefix also invokes the terms callback, so the whole phrase is one tap target; with a
    // null callback the text still takes clicks but nothing happens.
    Text(
        text = stringResource(Res.string.terms_and_conditions),
        modifier = Modifier
            .wrapContentSize()
            .clickable { onTermsClick?.invoke() }
            .testTag("onboarding_legal_terms_prefix"),
        style = baseStyle.copy(textAlign = TextAlign.Center),
    )
    // The underline marks the linked words, and the separate test tag lets tests tell this piece
    // from the prefix.
    Text(
        text = stringResource(Res.string.terms_and_conditions_highlight),
        modifier = Modifier
            .wrapContentSize()
            .clickable { onTermsClick?.invoke() }
            .testTag("onboarding_legal_terms"),
        style = baseStyle.copy(textDecoration = TextDecoration.Underline),
    )
    // Joins the two links and takes no clicks.
    Text(
        text = stringResource(Res.string.terms_and_conditions_amp),
        modifier = Modifier
            .wrapContentSize()
            .testTag("onboarding_legal_conjunction"),
        style = baseStyle.copy(textAlign = TextAlign.Center),
    )
    // The privacy prefix and link mirror the terms pair, and both invoke onPrivacyClick.
    Text(
        text = stringResource(Res.string.privacy_policy),
        modifier = Modifier
            .clickable { onPrivacyClick?.invoke() }
            .testTag("onboarding_legal_privacy_prefix"),
        style = baseStyle.copy(textAlign = TextAlign.Center),
    )
    Text(
        text = stringResource(Res.string.privacy_policy_highlight),
        modifier = Modifier
            .clickable { onPrivacyClick?.invoke() }
            .testTag("onboarding_legal_privacy"),
        style = baseStyle.copy(textDecoration = TextDecoration.Underline),
    )
}
