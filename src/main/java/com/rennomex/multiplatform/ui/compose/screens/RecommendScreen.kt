/*
 * Builds a referral screen that shows the user's invite code, lets them copy or share it, and
 * shows terms and privacy links at the bottom. RecommendScreen sets up a Scaffold with a top bar
 * and a snackbar host, and bodyContent watches the view model's UI state and its snackbar message.
 * While loading it shows a spinner screen, and once content arrives it hands the code and click
 * lambdas to RecommendScreenContent. That composable is stateless, so the previews reuse it with a
 * sample code. The link row is filled by termsLinksContent, and each piece of it forwards to the
 * terms or privacy callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.viewmodel.RecommendUiState
import com.rennomex.multiplatform.ui.viewmodel.RecommendViewModel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.privacy_policy
import obdebex.ground_multiplatform.generated.resources.privacy_policy_highlight
import obdebex.ground_multiplatform.generated.resources.referral_code_copy
import obdebex.ground_multiplatform.generated.resources.referral_code_note
import obdebex.ground_multiplatform.generated.resources.share_code_app
import obdebex.ground_multiplatform.generated.resources.share_code_description
import obdebex.ground_multiplatform.generated.resources.share_code_title
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_amp
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_highlight
import obdebex.ground_multiplatform.generated.resources.your_code_title

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Entry composable that wires the view model to the host app's actions. codeCopy and codeShare
 * receive the current code string. termsLinkClick and privacyLinkClick receive a value from the
 * content state's config plus the localized highlight label. Any nullable callback left as null
 * makes its control do nothing when tapped.
 */
@Composable
fun RecommendScreen(
    model: RecommendViewModel,
    backClick: (() -> Unit)? = null,
    codeCopy: (String) -> Unit,
    codeShare: (String) -> Unit,
    termsLinkClick: ((String, String) -> Unit)? = null,
    privacyLinkClick: ((String, String) -> Unit)? = null,
) {
    // Remembered so the same host state survives recomposition, and shared by the snackbar host
    // and the body so messages raised in the body appear in the host.
    val state = remember { SnackbarHostState() }

    // The content lambda's padding reflects the top bar's height and is forwarded to the body as
    // `it`.
    Scaffold(
        topBar = {
            topBarContent(backClick = backClick)
        },
        snackbarHost = {
            snackbarHostContent(state)
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        bodyContent(
            model,
            codeCopy,
            codeShare,
            termsLinkClick,
            privacyLinkClick,
            state,
            it
        )
    }
}

/**
 * Collects the view model's UI state and snackbar message, shows the snackbar, and picks the
 * loading or content layout.
 */
@Composable
private fun bodyContent(
    model: RecommendViewModel,
    codeCopy: (String) -> Unit,
    codeShare: (String) -> Unit,
    termsLinkClick: ((String, String) -> Unit)?,
    privacyLinkClick: ((String, String) -> Unit)?,
    state: SnackbarHostState,
    it: PaddingValues
) {
    // padding(it) keeps the body below the top bar instead of drawing under it.
    Column(
        modifier = Modifier.fillMaxSize().padding(it),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Collected without the `by` delegate, so the `when` below reads `.value` into the local
        // `current`, which lets Kotlin smart-cast it to Content.
        val uiState = model.uiState.collectAsState()
        val snackBarMessage by model.snackBarMessage.collectAsState()
        // A null message adds no effect, so the snackbar is launched only while the view model
        // holds a message.
        snackBarMessage?.let { message ->
            LaunchedEffect(message.time) {
                // The trailing lambda is empty, so nothing extra runs from it after the snackbar
                // call.
                showSnackBar(state, 
                    message.message,
                    message.action,
                ) {}
                // Cleared only after showing. Clearing sets the message to null, which removes
                // this LaunchedEffect from composition and cancels its coroutine, so clearing
                // earlier could cut the snackbar short. The effect is keyed on message.time, so a
                // new message with the same time as the previous one would not restart it.
                model.clearSnackMessages()
            }
        }
        when (val current = uiState.value) {
            is RecommendUiState.Loading -> LoadingScreen()
            is RecommendUiState.Content -> {
                // Resolved here in composable scope because stringResource is composable and
                // cannot be called inside the click lambdas below, which only capture the
                // resulting strings.
                val privacyHighlight = stringResource(Res.string.privacy_policy_highlight)
                val termsHighlight = stringResource(Res.string.terms_and_conditions_highlight)
                // Each lambda captures `current` from this composition, so copy and share use the
                // code shown on screen, and the link callbacks pair each config value with its
                // matching highlight label.
                RecommendScreenContent(
                    copyClick = { codeCopy(current.code) },
                    code = current.code,
                    shareClick = { codeShare(current.code) },
                    termsClick = { termsLinkClick?.invoke(current.config.terms, termsHighlight) },
                    privacyClick = {
                        privacyLinkClick?.invoke(
                            current.config.privacy,
                            privacyHighlight
                        )
                    },
                )
            }
        }
    }
}

/**
 * Thin wrapper so the Scaffold slot reads like the other slot builders.
 */
@Composable
private fun snackbarHostContent(state: SnackbarHostState) {
    GroundSnackbarHost(state)
}

/**
 * Opt-in is needed because CenterAlignedTopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun topBarContent(
    backClick: (() -> Unit)?
) {
    Box {
        // Container and scrolled colors are both the background color, so the bar does not change
        // tint when content scrolls under it.
        CenterAlignedTopAppBar(
            title = { inviteFriendTitle() },
            navigationIcon = { navIconContent(backClick = backClick) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
                scrolledContainerColor = MaterialTheme.colorScheme.background,
                titleContentColor = MaterialTheme.colorScheme.onBackground,
            )
        )
    }
}

@Composable
private fun navIconContent(backClick: (() -> Unit)?) {
    // The button is always shown and enabled; with a null backClick a tap simply invokes nothing.
    IconButton(
        content = { backIcon() },
        onClick = { backClick?.invoke() },
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = Color.Transparent,
        )
    )
}

/**
 * Stateless layout: all data comes in as parameters, so the previews can render it without a view
 * model. The opt-in covers FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendScreenContent(
    code: String,
    copyClick: () -> Unit,
    shareClick: () -> Unit,
    termsClick: (() -> Unit)? = null,
    privacyClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this scrolling column all the height left over after the FlowRow, which
        // keeps the links pinned to the bottom while the upper part scrolls.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 25.dp,
                        vertical = 35.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is built from two resources joined by one space, for example title
                // "Share" and app "Ground" become "Share Ground".
                Text(
                    buildAnnotatedString {
                        append(stringResource(Res.string.share_code_title))
                        append(" ")
                        append(stringResource(Res.string.share_code_app))
                    },
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight(600),
                        fontSize = 30.sp,
                        lineHeight = 40.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                    )
                )
                Spacer(modifier = Modifier.height(25.dp))
                Text(
                    text = stringResource(Res.string.share_code_description),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight(400),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                    ),
                    modifier = Modifier.padding(
                        bottom = 25.dp
                    )
                )
            }
            // textAlign only centers lines inside the text's own width; the modifier does not
            // stretch it, so a one-line label still sits at the start.
            Text(
                text = stringResource(Res.string.your_code_title),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight(500),
                    fontSize = 12.sp,
                    lineHeight = 14.4.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                ),
                modifier = Modifier.padding(horizontal = 25.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A pill-shaped field 45dp tall with a 25dp corner radius. Because 25 is more than
            // half of 45 (22.5), the ends are fully rounded. Its border uses the on-background
            // color, and its background is transparent.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp)
                    .height(45.dp)
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.onBackground,
                        shape = RoundedCornerShape(25.dp)
                    )
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(25.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // SpaceBetween puts the code at the start and the copy label at the end, with any
                // spare width between them.
                Text(
                    text = code,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight(400),
                        fontSize = 18.sp,
                        lineHeight = 21.6.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                    ),
                    modifier = Modifier.padding(start = 15.dp)
                )
                // Only this label is tappable. clickable comes before padding, so the 15dp end
                // padding lies inside the touch area.
                Text(
                    text = stringResource(Res.string.referral_code_copy),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight(600),
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                    ),
                    modifier = Modifier
                        .clickable(onClick = copyClick)
                        .padding(end = 15.dp)
                )
            }
            Spacer(
                modifier = Modifier.height(15.dp)
            )
            // Elevation is set to zero for the default, disabled, hovered and focused states, so
            // the button stays flat in those states. Pressed elevation is not set and keeps its
            // default. The label comes from referralCodeText.
            Button(
                onClick = shareClick,
                shape = RoundedCornerShape(CornerSize(25.dp)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp)
                    .height(48.dp),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    disabledElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                ),
            ) { referralCodeText() }
            // Small centered footnote under the share button, padded 25dp on the sides and 12dp
            // above and below.
            Text(
                text = stringResource(Res.string.referral_code_note),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight(400),
                    fontSize = 10.sp,
                    lineHeight = 12.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                ),
                modifier = Modifier.padding(horizontal = 25.dp, vertical = 12.dp)
            )
            // Bottom gap so the last scrolled item does not sit against the link row.
            Spacer(
                modifier = Modifier.height(20.dp)
            )
        }
        // FlowRow lets the five link pieces wrap onto more lines on narrow widths, with 4dp
        // between items and between lines. align centers the row within the outer Column.
        FlowRow(
            modifier = Modifier
                .digestAudioPlayerBottomAnchor()
                .align(Alignment.CenterHorizontally)
                .padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) { termsLinksContent(termsClick = termsClick, privacyClick = privacyClick) }
    }
}

/**
 * Light preview: it passes false where the dark preview passes true. It gives a sample code and no
 * link callbacks, so the links do nothing here.
 */
@Composable
fun RecommendScreenPreview() {
    GroundKmpAppTheme(false) {
        RecommendScreenContent(
            code = "DSKFC234",
            copyClick = {},
            shareClick = {}
        )
    }
}

/**
 * Same as the light preview except that it passes true to the theme.
 */
@Composable
fun RecommendScreenDarkPreview() {
    GroundKmpAppTheme(true) {
        RecommendScreenContent(
            code = "DSKFC234",
            copyClick = {},
            shareClick = {}
        )
    }
}

/**
 * Emits five text pieces in order: terms, terms highlight, ampersand, privacy and privacy
 * highlight. Both terms pieces call termsClick, both privacy pieces call privacyClick, and the
 * ampersand has no click handler. FlowRowScope as receiver ties this helper to the FlowRow above.
 */
@Composable
private fun FlowRowScope.termsLinksContent(
    termsClick: (() -> Unit)?,
    privacyClick: (() -> Unit)?
) {
    // Plain part of the terms link. Tapping it does the same as tapping the underlined part.
    Text(
        text = stringResource(Res.string.terms_and_conditions),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight(480),
            fontSize = 12.sp,
            lineHeight = 12.sp,
            textAlign = TextAlign.Center,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
        ),
        modifier = Modifier
            .wrapContentSize()
            .clickable { termsClick?.invoke() }
    )
    // Underlined highlight of the terms link. Its text matches the string passed as the label to
    // termsLinkClick in bodyContent.
    Text(
        text = stringResource(Res.string.terms_and_conditions_highlight),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight(480),
            fontSize = 12.sp,
            lineHeight = 12.sp,
            textDecoration = TextDecoration.Underline,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
        ),
        modifier = Modifier
            .wrapContentSize()
            .clickable { termsClick?.invoke() }
    )
    // Connector between the two links. It has no click modifier, so taps on it are ignored.
    Text(
        text = stringResource(Res.string.terms_and_conditions_amp),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight(480),
            fontSize = 12.sp,
            lineHeight = 12.sp,
            textAlign = TextAlign.Center,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
        ),
        modifier = Modifier
            .wrapContentSize()
    )
    // Plain part of the privacy link. Unlike the terms pieces it has no wrapContentSize, only the
    // click modifier.
    Text(
        text = stringResource(Res.string.privacy_policy),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight(480),
            fontSize = 12.sp,
            lineHeight = 12.sp,
            textAlign = TextAlign.Center,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
        ),
        modifier = Modifier.clickable { privacyClick?.invoke() }
    )
    // Underlined highlight of the privacy link. Its text matches the label passed to
    // privacyLinkClick in bodyContent.
    Text(
        text = stringResource(Res.string.privacy_policy_highlight),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight(480),
            fontSize = 12.sp,
            lineHeight = 12.sp,
            textDecoration = TextDecoration.Underline,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
        ),
        modifier = Modifier.clickable { privacyClick?.invoke() }
    )
}
