/*
 * Shows an onboarding screen where the user types an offer code and submits it, picking one of two
 * layouts from a beta membership flag. OnboardingRedeemScreen builds the Scaffold, chooses the top
 * bar and content for the flag, and owns one SnackbarHostState. Two sources feed that host: the
 * incoming message flow and the content's onSnackbar callback. RedeemScreenContentCompose keeps
 * the typed code in local state and focuses the field, then raises the keyboard when it appears.
 * On a button press it either reports a blank code through onSnackbar or hands the text to
 * onSubmit, so the caller never sees intermediate edits.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.limitFontScale
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.md_theme_dark_onBackground
import com.rennomex.multiplatform.ui.md_theme_dark_outlineVariant
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blank_offer_code
import obdebex.ground_multiplatform.generated.resources.enter_offer_code
import obdebex.ground_multiplatform.generated.resources.redeem
import obdebex.ground_multiplatform.generated.resources.redeem_offer_code
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject

/**
 * Onboarding screen for redeeming an offer code.
 *
 * When the settings V2 beta is enabled, renders the collapsing settings top bar and [RedeemScreenContentV1Compose].
 * Otherwise falls back to a plain [TopAppBar] and [RedeemScreenContentCompose].
 */
@Composable
public fun OnboardingRedeemScreen(
  flow: StateFlow<SnackBarMessage?>,
  onNavigationClick: () -> Unit,
  onOfferCodeSubmitted: (String) -> Unit,
  onTermsClick: () -> Unit,
  onPrivacyClick: () -> Unit,
  membership: BetaMembership = koinInject(),
) {
  // Content callbacks run outside composition, so snackbar calls from them are launched in this
  // scope. The scope is cancelled when the screen leaves composition, which also cancels any
  // snackbar coroutine still running.
  val coroutineScope = rememberCoroutineScope()
  // Remembered so GroundSnackbarHost, the flow collector and both content callbacks share one host
  // across recompositions.
  val snackbarHostState = remember { SnackbarHostState() }
  // Read on every composition and used three times below, for the Scaffold modifier, the top bar
  // and the content, so all three agree on one layout within a pass.
  val settingsV2Enabled = membership.settingsV2Enabled()

  // Created on both paths, but it only has an effect when the flag is on and both the nested
  // scroll connection and the collapsing bar are wired to it.
  val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
  Scaffold(
    modifier =
      if (settingsV2Enabled) {
        // Forwards scrolls from the content to the scroll behavior so the collapsing bar can
        // shrink and expand. This branch adds no safe drawing padding of its own.
        Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
      } else {
        // The legacy branch instead insets the whole Scaffold away from system bars and cutouts.
        Modifier.safeDrawingPadding()
      },
    topBar = {
      if (settingsV2Enabled) {
        SettingsCollapsingTopBarV1Compose(
          title = stringResource(Res.string.redeem_offer_code),
          scrollBehavior = scrollBehavior,
          onNavigateBack = onNavigationClick,
        )
      } else {
        // Has an empty title and only a back icon that calls onNavigationClick. The container
        // colour equals the background whether scrolled or not, so the bar never changes tint.
        TopAppBar(
          title = {},
          navigationIcon = {
            IconButton(
              onClick = { onNavigationClick() },
            ) {
              Icon(
                painter = painterResource(Res.drawable.ic_m_back_icon),
                contentDescription = stringResource(Res.string.back),
                tint = MaterialTheme.colorScheme.onBackground,
              )
            }
          },
          colors =
            TopAppBarDefaults.topAppBarColors(
              containerColor = MaterialTheme.colorScheme.background,
              scrolledContainerColor = MaterialTheme.colorScheme.background,
              titleContentColor = MaterialTheme.colorScheme.onBackground,
            ),
        )
      }
    },
    snackbarHost = { GroundSnackbarHost(snackbarHostState) },
  ) { contentPadding ->
    LaunchedEffect(flow) {
      // Keyed on flow, so collection restarts only when a different flow instance is passed, and
      // launchIn ties the collector to the effect's scope. StateFlow hands its current value to a
      // new collector, so a message already present when the screen appears is shown at once.
      flow
        .onEach {
          // A null value means no message and is skipped; it does not dismiss a snackbar already
          // on screen.
          if (it != null) {
            showSnackBar(snackbarHostState, it.message, it.action)
          }
        }.launchIn(this)
    }
    // imePadding lifts the content above the software keyboard, and fillMaxSize bounds the height
    // that the weighted spacers in the content column share out.
    Box(
      modifier = Modifier.padding(contentPadding).imePadding().fillMaxSize(),
      contentAlignment = Alignment.TopStart,
    ) {
      if (settingsV2Enabled) {
        // Takes positional arguments in the same order as the legacy branch: an empty initial
        // code, a submit wrapper, the two legal links and a snackbar callback that launches on the
        // screen scope.
        RedeemScreenContentV1Compose(
          "",
          { code -> onOfferCodeSubmitted(code) },
          onTermsClick,
          onPrivacyClick,
          { message, action ->
            coroutineScope.launch { showSnackBar(snackbarHostState, message, action) }
          },
        )
      } else {
        RedeemScreenContentCompose(
          initialOfferCode = "",
          onSubmit = { code -> onOfferCodeSubmitted(code) },
          onTermsClick = onTermsClick,
          onPrivacyClick = onPrivacyClick,
          onSnackbar = { message, action ->
            coroutineScope.launch { showSnackBar(snackbarHostState, message, action) }
          },
        )
      }
    }
  }
}


/**
 * Renders only the legacy content inside the theme, with no Scaffold, flag or injected membership,
 * so the preview needs no dependency setup.
 */
@Preview
@Composable
public fun OnboardingRedeemScreenPreview() {
  GroundKmpAppTheme {
    RedeemScreenContentCompose("", {}, {}, {}, { _, _ -> })
  }
}


/**
 * Keeps the typed code locally and reports it only through onSubmit when the button is pressed.
 * offerCodeValue carries the text plus the cursor for the field, while offerCode mirrors its text
 * and drives both validation and the button colours. Both are remembered without a key, so a new
 * initialOfferCode passed after first composition is ignored.
 */
@Composable
public fun RedeemScreenContentCompose(
  initialOfferCode: String,
  onSubmit: (String) -> Unit,
  onTermsClick: () -> Unit,
  onPrivacyClick: () -> Unit,
  onSnackbar: (String, String?) -> Unit,
) {
  var offerCode by remember { mutableStateOf(initialOfferCode) }
  var offerCodeValue by remember {
    // The selection is collapsed at the end of the text: for "ABC", TextRange(3) puts the cursor
    // after C, so typing appends.
    mutableStateOf(TextFieldValue(initialOfferCode, TextRange(initialOfferCode.length)))
  }
  val coroutineScope = rememberCoroutineScope()
  val softwareKeyboardController = LocalSoftwareKeyboardController.current
  val textFieldFocusRequester = remember { FocusRequester() }
  // The two weight(1F) spacers split the leftover height equally. This places the title, field and
  // button block mid-screen and pushes the legal links to the bottom.
  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(modifier = Modifier.weight(1F))
    // Only the title and field scroll. When the keyboard leaves little room they can still be
    // reached, while the button stays outside the scroll.
    Column(
      verticalArrangement = Arrangement.Top,
      modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
      horizontalAlignment = Alignment.Start,
    ) {
      // Font size and line height go through the same limitFontScale call, so the two change
      // together.
      Text(
        text = stringResource(Res.string.enter_offer_code),
        modifier =
          Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .align(Alignment.Start),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = limitFontScale(42.sp, 100),
            fontWeight = FontWeight(800),
            fontFamily = FontFamily(Font(Res.font.sohne)),
            textAlign = TextAlign.Start,
            lineHeight = limitFontScale(42.sp, 100),
          ),
      )
      Spacer(modifier = Modifier.height(8.dp))
      // Each edit updates both states in one step, keeping offerCode equal to offerCodeValue.text.
      // The button reads offerCode on the next recomposition.
      OutlinedTextField(
        value = offerCodeValue,
        onValueChange = {
          offerCodeValue = it
          offerCode = it.text
        },
        modifier = Modifier.fillMaxWidth().focusRequester(textFieldFocusRequester),
        textStyle = TextStyle(fontSize = limitFontScale(18.sp, 110)),
        label = {},
        keyboardOptions =
          KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
          ),
        colors = OutlinedTextFieldDefaults.colors()
      )
    }
    // Focus the field, then give it a moment before raising the keyboard.
    LaunchedEffect(textFieldFocusRequester) {
      // The effect is keyed on a remembered requester, so it runs once when the content enters
      // composition, not on each keystroke. requestFocus relies on the focusRequester modifier
      // attached to the field above.
      textFieldFocusRequester.requestFocus()
      delay(100)
      softwareKeyboardController?.show()
    }
    Spacer(modifier = Modifier.height(14.dp))
    val buttonShape = RoundedCornerShape(CornerSize(40.dp))
    // The button stays enabled even when the code is empty, because the check happens in onClick.
    // isEmpty only rejects "", so " " passes and goes to onSubmit unchanged.
    Button(
      onClick =
        {
          softwareKeyboardController?.hide()
          if (offerCode.isEmpty()) {
            // Blank code: report it through the snackbar
            coroutineScope.launch {
              // getString is a suspend call, which is why the blank-code message is built inside a
              // launched coroutine. No action is passed with it.
              onSnackbar(
                getString(Res.string.blank_offer_code),
                null
              )
            }
          } else {
            // The keyboard is hidden first and then the raw text is passed on. No trimming or
            // format check happens here.
            coroutineScope.launch {
              softwareKeyboardController?.hide()
              onSubmit(offerCode)
            }
          }
        },
      modifier =
        Modifier
          .fillMaxWidth()
          .height(44.dp),
      shape = buttonShape,
      colors =
        ButtonDefaults.buttonColors(
          containerColor =
            if (offerCode.isEmpty()) {
              // An empty code gives the button an outlineVariant container with white text, and
              // any text switches it to onBackground with black text. The look therefore tracks
              // offerCode on every keystroke.
              md_theme_dark_outlineVariant
            } else {
              md_theme_dark_onBackground
            },
        ),
      contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
    ) {
      Text(
        text = stringResource(Res.string.redeem),
        style =
          TextStyle(
            color =
              if (offerCode.isEmpty()) {
                md_theme_ground_universal_white
              } else {
                md_theme_ground_universal_black
              },
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            lineHeight = 16.sp,
          ),
      )
    }
    // Has the same weight as the spacer above, so free space is split evenly and the legal links
    // sit at the bottom.
    Spacer(Modifier.weight(1F))
    // Centered on its own, overriding the column's Start alignment, with 4 dp of bottom padding to
    // keep it off the edge.
    OnboardingLegal(
      onTermsClick = onTermsClick,
      onPrivacyClick = onPrivacyClick,
      modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 4.dp),
    )
  }
}
