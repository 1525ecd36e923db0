/*
 * Renders the referral screen: a collapsing top bar, a scrollable body with the user's code and
 * copy and share actions, a terms and privacy footer, and a snackbar host. RecommendScreenV1 turns
 * the view model's UI state and snackbar streams into Compose State and shows a loading view until
 * the state becomes Content. It then passes the code down to the stateless body. Private helpers
 * read either the code or the config's terms and privacy strings from the current Content state
 * and pass them to callbacks supplied by the caller. The footer keeps the State holder and reads
 * it only when tapped, so a tap during Loading does nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.RecommendUiState
import com.rennomex.multiplatform.ui.viewmodel.RecommendViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.invite_friend
import obdebex.ground_multiplatform.generated.resources.privacy_policy
import obdebex.ground_multiplatform.generated.resources.privacy_policy_highlight
import obdebex.ground_multiplatform.generated.resources.referral_code_copy
import obdebex.ground_multiplatform.generated.resources.referral_code_note_v1
import obdebex.ground_multiplatform.generated.resources.share_code_description_v1
import obdebex.ground_multiplatform.generated.resources.share_code_title_v1
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_amp
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_highlight
import obdebex.ground_multiplatform.generated.resources.terms_and_privacy_period_v1
import obdebex.ground_multiplatform.generated.resources.your_code_title_v1
import org.jetbrains.compose.resources.stringResource

/**
 * Entry composable for the screen. onInviteClick is wired to the top bar's back navigation.
 * onShareClick and onReferralClick receive the current code. onTermsClick and onPrivacyClick
 * receive a config string together with the matching highlighted label text. The nullable
 * callbacks are skipped when they are absent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecommendScreenV1(
    model: RecommendViewModel,
    onInviteClick: (() -> Unit)? = null,
    onShareClick: (String) -> Unit,
    onReferralClick: (String) -> Unit,
    onTermsClick: ((String, String) -> Unit)? = null,
    onPrivacyClick: ((String, String) -> Unit)? = null,
) {
    // With enterAlways, the top bar collapses while the content scrolls up and comes back on any
    // downward scroll. This works only because its nestedScrollConnection is attached to the
    // Scaffold below.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // The host is remembered so the same instance survives recomposition; a new host on every pass
    // would lose a snackbar that is already showing.
    val snackBarHostState = remember { SnackbarHostState() }
    // Reading this State during composition subscribes the screen to new states. The footer gets
    // the holder itself, not its value, so its click handlers see the latest state.
    val uiState =
        model.uiState.collectAsState()

    val snackBar =
        model.snackBarMessage.collectAsState()
    // Both labels are resolved here because stringResource only works in composition, while the
    // footer click handlers that pass them on run outside it.
    val privacyHighlight = stringResource(Res.string.privacy_policy_highlight)
    val termsHighlight = stringResource(Res.string.terms_and_conditions_highlight)

    // Shows each pending message once per message time, then clears it from the model.
    snackBar.currentValue()?.let {
        // Keyed by the message time, so a new time cancels the running effect and starts over,
        // while a recomposition with the same time does not show the message again. The empty
        // trailing lambda ignores the snackbar's action result.
        LaunchedEffect(it.time) {
            showSnackBar(snackBarHostState, it.message, it.action) {}
            // The clear runs only after showSnackBar returns. Once the message is null, this
            // LaunchedEffect leaves composition and its coroutine is cancelled.
            model.clearSnackMessages()
        }
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RecommendTopBar(scrollBehavior, onInviteClick)
        },
        bottomBar = {
            RecommendFooter(
                uiState = uiState,
                termsAction = onTermsClick,
                termsHighlight = termsHighlight,
                privacyAction = onPrivacyClick,
                privacyHighlight = privacyHighlight
            )
        },
        snackbarHost = {
            RecommendSnackbarHost(snackBarHostState)
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        val s = uiState.currentValue()

        // Only Loading and Content are handled. LoadingScreen is drawn without the Scaffold
        // padding, while the content view gets that padding.
        when (s) {
            is RecommendUiState.Loading -> {
                LoadingScreen()
            }

            is RecommendUiState.Content -> {
                // The Scaffold padding keeps the body clear of the top bar and the footer. The
                // copy label sends s.code to onShareClick, and the main button sends it to
                // onReferralClick.
                RecommendScreenV1Content(
                    modifier = Modifier.padding(paddingValues),
                    code = s.code,
                    onCopyClick = { onShareCodeClick(onShareClick, s) },
                    onReferralClick = { onReferralCodeClick(onReferralClick, s) },
                )
            }
        }
    }
}

/**
 * Stateless body: it takes the code as text and two click handlers with no arguments, so it does
 * not depend on the view model or the UI state type.
 */
@Composable
internal fun RecommendScreenV1Content(
    modifier: Modifier = Modifier,
    code: String,
    onCopyClick: () -> Unit,
    onReferralClick: () -> Unit,
) {
    // The column fills the space it is given and scrolls once its content is taller than that
    // space. This scroll also feeds the nested scroll connection that collapses the top bar.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(Res.string.share_code_title_v1),
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            style = MaterialTheme.groundTypography.sectionTitleLg,
        )
        Text(
            text = stringResource(Res.string.share_code_description_v1),
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.groundColors.typography_normal_text_normal_low,
            style = MaterialTheme.groundTypography.bodySubtext,
        )
        Spacer(
            modifier = Modifier.height(96.dp)
        )
        Text(
            text = stringResource(Res.string.your_code_title_v1),
            color = MaterialTheme.groundColors.typography_normal_text_normal_high,
            style = MaterialTheme.groundTypography.bodySubtext,
        )
        Spacer(
            modifier = Modifier.height(12.dp),
        )
        // Border and background use the same 12dp shape so their corners match. Padding comes
        // after both in the chain, so the outline is drawn at full size and only the texts are
        // inset by 16dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.groundColors.strokes_opaque_stroke_high,
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    color = Color.Transparent,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = code,
                color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                style = MaterialTheme.groundTypography.utilityLg,
            )
            // Only this label is clickable, not the whole code box; a tap calls onCopyClick.
            Text(
                text = stringResource(Res.string.referral_code_copy),
                modifier = Modifier.clickable { onCopyClick() },
                color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                style = MaterialTheme.groundTypography.utilitySm,
            )
        }
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        Button(
            onClick = onReferralClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
                contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
            ),
        ) {
            renderReferralShareLabel()
        }
        Text(
            text = stringResource(Res.string.referral_code_note_v1),
            modifier = Modifier.padding(top = 14.dp),
            color = MaterialTheme.groundColors.typography_normal_text_normal_low,
            style = MaterialTheme.groundTypography.bodyCaption,
        )
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }
}

/**
 * The back action calls onInviteClick when one is given and does nothing when it is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RecommendTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    onInviteClick: (() -> Unit)?,
) {
    SettingsCollapsingTopBarV1Compose(
        title = stringResource(Res.string.invite_friend),
        scrollBehavior = scrollBehavior,
        onNavigateBack = { onInviteClick?.invoke() },
    )
}

/**
 * Wraps GroundSnackbarHost so the Scaffold slot stays a single call bound to the screen's
 * remembered host.
 */
@Composable
private fun RecommendSnackbarHost(snackBarHostState: SnackbarHostState) {
    GroundSnackbarHost(
        snackBarHostState,
    )
}

/**
 * The State holder is captured in the click lambdas rather than its value. Each tap therefore
 * reads the state at that moment, not the state from the last composition.
 */
@Composable
private fun RecommendFooter(
    uiState: State<RecommendUiState>,
    termsAction: ((String, String) -> Unit)?,
    termsHighlight: String,
    privacyAction: ((String, String) -> Unit)?,
    privacyHighlight: String,
) {
    TermsFooterV1(
        onTermsClick = { onTermsClick(termsAction, termsHighlight, uiState) },
        onPrivacyClick = { onPrivacyClick(privacyAction, privacyHighlight, uiState) },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TermsFooterV1(
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    // Each part of the sentence is a separate Text so that only the two highlighted parts can take
    // clicks. FlowRow wraps the parts onto new lines when space is short and centres each line.
    // The leading spaces inside the strings provide the only gaps between parts.
    FlowRow(
        modifier = Modifier
            .digestAudioPlayerBottomAnchor()
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(Res.string.terms_and_conditions),
            style = bottomTermsStyle(),
        )
        // The highlighted parts are underlined and clickable; the connecting words around them are
        // neither.
        Text(
            text = " ${stringResource(Res.string.terms_and_conditions_highlight)}",
            modifier = Modifier.clickable { runTermsAction(onTermsClick) },
            style = bottomTermsStyle().copy(textDecoration = TextDecoration.Underline),
        )
        Text(
            text = " ${stringResource(Res.string.terms_and_conditions_amp)}",
            style = bottomTermsStyle(),
        )
        Text(
            text = " ${stringResource(Res.string.privacy_policy)}",
            style = bottomTermsStyle(),
        )
        Text(
            text = " ${stringResource(Res.string.privacy_policy_highlight)}",
            modifier = Modifier.clickable { runPrivacyAction(onPrivacyClick) },
            style = bottomTermsStyle().copy(textDecoration = TextDecoration.Underline),
        )
        Text(
            text = stringResource(Res.string.terms_and_privacy_period_v1),
            style = bottomTermsStyle(),
        )
    }
}

/**
 * Base caption style for the footer, centred and in the low-emphasis text colour. It is composable
 * because it reads MaterialTheme, and it is rebuilt for each Text that calls it.
 */
@Composable
private fun bottomTermsStyle(): TextStyle =
    MaterialTheme.groundTypography.bodyCaption.copy(
        color = MaterialTheme.groundColors.typography_normal_text_normal_low,
        textAlign = TextAlign.Center,
    )

/**
 * Passes the code from the given Content state to the callback; the state is captured when the
 * body is composed.
 */
private fun onReferralCodeClick(
    onReferralClick: (String) -> Unit,
    state: RecommendUiState.Content
) {
    onReferralClick(state.code)
}

private fun onShareCodeClick(
    onShareClick: (String) -> Unit,
    state: RecommendUiState.Content
) {
    onShareClick(state.code)
}

/**
 * Runs when the terms link is tapped. It reads the state at that moment rather than at
 * composition.
 */
private fun onTermsClick(
    termsAction: ((String, String) -> Unit)?,
    termsHighlight: String,
    uiState: State<RecommendUiState>
) {
    // During Loading the cast yields null and the tap is ignored, so the config is read only from
    // a Content state.
    val state = uiState.currentValue() as? RecommendUiState.Content ?: return
    // The first argument is the config's terms string and the second is the highlighted label
    // resolved earlier. Nothing happens if no callback was supplied.
    termsAction?.invoke(state.config.terms, termsHighlight)
}

private fun onPrivacyClick(
    privacyAction: ((String, String) -> Unit)?,
    privacyHighlight: String,
    uiState: State<RecommendUiState>
) {
    // Same guard as for terms: a tap before Content arrives returns without calling anything.
    val state = uiState.currentValue() as? RecommendUiState.Content ?: return
    privacyAction?.invoke(state.config.privacy, privacyHighlight)
}

/**
 * Calls the footer's terms handler; it is kept separate from the clickable lambda it is invoked
 * from.
 */
private fun runTermsAction(onTermsClick: () -> Unit) {
    onTermsClick()
}

private fun runPrivacyAction(onPrivacyClick: () -> Unit) {
    onPrivacyClick()
}

/**
 * Both overloads just return value. Reading it in composition subscribes the caller to changes,
 * while reading it in a click handler only takes the latest value.
 */
private fun State<RecommendUiState>.currentValue(): RecommendUiState = value

private fun State<com.rennomex.multiplatform.ui.domain.SnackBarMessage?>.currentValue():
    com.rennomex.multiplatform.ui.domain.SnackBarMessage? = value
