/*
 * Builds the pre-authentication landing screen, choosing between experiment content supplied by
 * the caller and a built-in control layout. The control path puts everything in a scrollable area
 * at least one viewport tall. Tablets stack the logo, actions and legal links in a centered column
 * with flexible gaps. Phones hand four children, in a fixed order, to LandingControlMeasurePolicy.
 * The referral code feeds both the confirmation text and the actions: a non-blank code shows the
 * confirmation and hides the offer code action, and null guest or offer callbacks hide those
 * buttons.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContent
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_m_name
import obdebex.ground_multiplatform.generated.resources.continue_as_guest
import obdebex.ground_multiplatform.generated.resources.ic_m_splash_logo
import obdebex.ground_multiplatform.generated.resources.log_in
import obdebex.ground_multiplatform.generated.resources.onboarding_referral_code_entered
import obdebex.ground_multiplatform.generated.resources.redeem_offer_code
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Pre-authentication landing step. Shows [experimentContent] when it is set, otherwise the
 * control layout with the logo, the primary action, the secondary actions and the legal links.
 */
@Composable
fun OnboardingLandingContent(
  experimentContent: LandingScreenContent? = null,
  referralCode: String? = null,
  onPrimaryClick: () -> Unit,
  onGuestClick: (() -> Unit)?,
  onRedeemOfferClick: (() -> Unit)?,
  onTermsClick: () -> Unit,
  onPrivacyClick: () -> Unit,
  modifier: Modifier = Modifier,
  isTablet: Boolean = isDeviceTablet(),
) {
  // Any non-null experiment content takes over the whole screen; isTablet is not passed on in that
  // branch, so only the control layout reacts to it.
  if (experimentContent != null) {
    OnboardingLandingExperimentContent(
      experimentContent,
      onPrimaryClick,
      onGuestClick,
      onRedeemOfferClick,
      onTermsClick,
      onPrivacyClick,
      modifier,
      referralCode,
    )
  } else {
    OnboardingLandingControlContent(
      referralCode = referralCode,
      onPrimaryClick = onPrimaryClick,
      onGuestClick = onGuestClick,
      onRedeemOfferClick = onRedeemOfferClick,
      onTermsClick = onTermsClick,
      onPrivacyClick = onPrivacyClick,
      modifier = modifier,
      isTablet = isTablet,
    )
  }
}

/**
 * The control variant lets the tablet flag pick either a centered column or the custom phone
 * layout, both using one shared scrollable modifier.
 */
@Composable
private fun OnboardingLandingControlContent(
  referralCode: String?,
  onPrimaryClick: () -> Unit,
  onGuestClick: (() -> Unit)?,
  onRedeemOfferClick: (() -> Unit)?,
  onTermsClick: () -> Unit,
  onPrivacyClick: () -> Unit,
  modifier: Modifier,
  isTablet: Boolean,
) {
  // BoxWithConstraints exposes maxHeight, the viewport height that the content's minimum height is
  // tied to below.
  BoxWithConstraints(
    modifier =
      modifier
        .fillMaxSize()
        .background(color = MaterialTheme.groundColors.backgrounds_page_primary)
  ) {
    val scrollState = rememberScrollState()
    // heightIn comes after verticalScroll, so it sizes the scrolled content and makes it at least
    // one viewport tall. Short content can then anchor its bottom parts to the screen bottom,
    // while taller content scrolls. Horizontal padding sits innermost, so children get the width
    // minus 32dp.
    val responsiveContent =
      Modifier
        .fillMaxWidth()
        .verticalScroll(scrollState)
        .heightIn(min = maxHeight)
        .padding(horizontal = 16.dp)

    if (isTablet) {
      Column(
        modifier = responsiveContent,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
      ) {
        // This spacer and the one after the actions share the leftover height equally, which
        // centers the logo and actions group vertically; each keeps at least 16dp when space runs
        // short.
        Spacer(modifier = Modifier.weight(1f).heightIn(min = 16.dp))
        LandingControlLogo()
        Spacer(modifier = Modifier.height(16.dp))
        // Tablet actions are capped at 320dp wide, and with isTablet true they also draw the
        // confirmation above the primary button.
        LandingControlActions(
          referralCode = referralCode,
          onPrimaryClick = onPrimaryClick,
          onGuestClick = onGuestClick,
          onRedeemOfferClick = onRedeemOfferClick,
          isTablet = true,
          modifier = Modifier.widthIn(max = 320.dp).fillMaxWidth(),
        )
        Spacer(modifier = Modifier.weight(1f).heightIn(min = 16.dp))
        OnboardingLegal(onTermsClick, onPrivacyClick)
      }
    } else {
      LandingControlPhoneLayout(
        referralCode = referralCode,
        onPrimaryClick = onPrimaryClick,
        onGuestClick = onGuestClick,
        onRedeemOfferClick = onRedeemOfferClick,
        onTermsClick = onTermsClick,
        onPrivacyClick = onPrivacyClick,
        modifier = responsiveContent,
      )
    }
  }
}

/**
 * The logo is a fixed 200dp image tinted with the title color; the test tag lets UI tests find it.
 */
@Composable
private fun LandingControlLogo() {
  Image(
    painter = painterResource(resource = Res.drawable.ic_m_splash_logo),
    contentDescription = stringResource(resource = Res.string.app_m_name),
    modifier = Modifier.size(200.dp).testTag("landing_control_logo"),
    colorFilter =
      ColorFilter.tint(
        color = MaterialTheme.groundColors.typography_titles_titles_normal
      ),
  )
}

@Composable
private fun LandingControlPhoneLayout(
  referralCode: String?,
  onPrimaryClick: () -> Unit,
  onGuestClick: (() -> Unit)?,
  onRedeemOfferClick: (() -> Unit)?,
  onTermsClick: () -> Unit,
  onPrivacyClick: () -> Unit,
  modifier: Modifier,
) {
  // The child order is the contract with LandingControlMeasurePolicy, which reads children by
  // index: logo, confirmation, actions, legal. It anchors actions and legal to the bottom, puts
  // the confirmation right above the actions and centers the logo in the space above the actions.
  // In pixels, logo 200, confirmation 68, actions 180 and legal 40 at minimum height 800 place
  // actions at 580, confirmation at 512 and logo at 190. At minimum height 400 the layout grows to
  // 556 and the logo ends at 268, exactly where the confirmation starts.
  Layout(
    modifier = modifier,
    measurePolicy = LandingControlMeasurePolicy,
    content = {
      LandingControlLogo()
      LandingControlConfirmation(referralCode = referralCode)
      LandingControlActions(
        referralCode = referralCode,
        onPrimaryClick = onPrimaryClick,
        onGuestClick = onGuestClick,
        onRedeemOfferClick = onRedeemOfferClick,
        isTablet = false,
        modifier = Modifier.fillMaxWidth(),
      )
      OnboardingLegal(onTermsClick, onPrivacyClick)
    },
  )
}

@Composable
private fun LandingControlActions(
  referralCode: String?,
  onPrimaryClick: () -> Unit,
  onGuestClick: (() -> Unit)?,
  onRedeemOfferClick: (() -> Unit)?,
  isTablet: Boolean,
  modifier: Modifier,
) {
  // The offer code action is hidden once a referral code has been entered.
  val showRedeemOffer = referralCode.isNullOrBlank()

  // Tablets show the confirmation here because their column has no separate slot for it; phones
  // place it through the measure policy instead.
  Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
    if (isTablet) {
      LandingControlConfirmation(referralCode = referralCode)
    }

    Button(
      modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).testTag("landing_control_primary"),
      onClick = onPrimaryClick,
      shape = RoundedCornerShape(40.dp),
      colors =
        ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
        ),
    ) { Text(stringResource(Res.string.log_in)) }

    Spacer(modifier = Modifier.height(12.dp))
    if (isTablet) {
      if (onGuestClick != null) {
        LandingControlSecondaryAction(
          textResource = Res.string.continue_as_guest,
          onClick = onGuestClick,
        )
      }
      if (showRedeemOffer && onRedeemOfferClick != null) {
        LandingControlSecondaryAction(
          textResource = Res.string.redeem_offer_code,
          onClick = onRedeemOfferClick,
        )
      }
    } else {
      // Both secondary actions take weight 1, so together they split the row with 10dp between
      // them. Guest text hugs the start and offer text the end, and if only one is shown it takes
      // the full width.
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        if (onGuestClick != null) {
          LandingControlSecondaryAction(
            textResource = Res.string.continue_as_guest,
            onClick = onGuestClick,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
          )
        }
        if (showRedeemOffer && onRedeemOfferClick != null) {
          LandingControlSecondaryAction(
            textResource = Res.string.redeem_offer_code,
            onClick = onRedeemOfferClick,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End,
          )
        }
      }
    }

    // This bottom gap is part of the actions' measured height, so it adds to the space before the
    // legal links in both layouts.
    Spacer(modifier = Modifier.height(24.dp))
  }
}

@Composable
private fun LandingControlSecondaryAction(
  textResource: StringResource,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  textAlign: TextAlign = TextAlign.Center,
) {
  // Zero content padding lets the text reach the button edges, so its start or end alignment lines
  // up with the row edges; 48dp keeps a minimum touch height.
  TextButton(
    modifier = modifier.heightIn(min = 48.dp),
    onClick = onClick,
    contentPadding = PaddingValues(0.dp),
  ) {
    // The text fills the button width, since otherwise textAlign would have no room to act.
    Text(
      text = stringResource(resource = textResource),
      modifier = Modifier.fillMaxWidth(),
      style = MaterialTheme.groundTypography.landingSecondaryAction,
      color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
      textAlign = textAlign,
    )
  }
}

@Composable
private fun LandingControlConfirmation(referralCode: String?) {
  // A null or blank code leaves the Box empty with no minimum height, so it measures 0 tall and
  // the phone measure policy reserves nothing for it. A non-blank code gives at least 68dp: a 44dp
  // minimum content area plus 24dp of padding outside it.
  val shouldReserveSpace = !referralCode.isNullOrBlank()

  Box(
    modifier =
      Modifier.fillMaxWidth()
        .then(
          if (shouldReserveSpace) {
            Modifier.padding(bottom = 24.dp).heightIn(min = 44.dp)
          } else {
            Modifier
          }
        ),
    contentAlignment = Alignment.Center,
  ) {
    if (!referralCode.isNullOrBlank()) {
      // The code is passed as the format argument of the string resource.
      Text(
        text = stringResource(Res.string.onboarding_referral_code_entered, referralCode),
        style = MaterialTheme.groundTypography.landingSecondaryAction,
        color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
        textAlign = TextAlign.Center,
      )
    }
  }
}

/**
 * Renders the control layout, since no experiment content is passed. Its callbacks are all
 * non-null, so both secondary actions show unless a referral code hides the offer one.
 */
@Composable
private fun LandingControlPreviewContent(isTablet: Boolean = false, referralCode: String? = null) {
  OnboardingLandingContent(
    referralCode = referralCode,
    onPrimaryClick = {},
    onGuestClick = {},
    onRedeemOfferClick = {},
    onTermsClick = {},
    onPrivacyClick = {},
    isTablet = isTablet,
  )
}
