/*
 * Renders an onboarding landing screen: a centred image, a title and a subtitle, then a primary
 * button, a row of optional secondary actions, and the legal links at the bottom.
 * OnboardingLandingExperimentContent unpacks a LandingScreenContent into a painter and an aspect
 * ratio and passes them to OnboardingLandingExperimentLayout. The layout builds a scrollable
 * column that is at least as tall as the viewport. LandingExperimentActions picks which buttons to
 * show from which callbacks are non-null and whether a referral code is present.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil3.compose.ImagePainter

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContent
import com.rennomex.multiplatform.ui.withoutFontPadding

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.continue_as_guest
import obdebex.ground_multiplatform.generated.resources.continue_word
import obdebex.ground_multiplatform.generated.resources.onboarding_referral_code_entered
import obdebex.ground_multiplatform.generated.resources.redeem_offer_code

import org.jetbrains.compose.resources.stringResource

/**
 * Caps the column width; on wider screens the Box's TopCenter alignment centres the capped column
 * horizontally.
 */
private val maxContentWidth = 402.dp

@Composable
fun OnboardingLandingExperimentContent(
  content: LandingScreenContent,
  onPrimaryClick: () -> Unit,
  onSecondaryClick: (() -> Unit)?,
  onTertiaryClick: (() -> Unit)?,
  onTermsClick: () -> Unit,
  onPrivacyClick: () -> Unit,
  modifier: Modifier = Modifier,
  referralCode: String? = null,
) {
  // Converting the width to Float before dividing avoids integer division, so an 800×400 image
  // gives a ratio of 2.0 rather than a truncated whole number.
  OnboardingLandingExperimentLayout(
    title = content.title,
    subtitle = content.subtitle,
    painter = ImagePainter(content.image),
    aspectRatio = content.image.width.toFloat() / content.image.height,
    onPrimaryClick = onPrimaryClick,
    onSecondaryClick = onSecondaryClick,
    onTertiaryClick = onTertiaryClick,
    onTermsClick = onTermsClick,
    onPrivacyClick = onPrivacyClick,
    modifier = modifier,
    referralCode = referralCode,
  )
}

/**
 * Takes a ready painter and ratio instead of a LandingScreenContent, so it can be driven without
 * loaded content, as the preview does.
 */
@Composable
fun OnboardingLandingExperimentLayout(
  title: String,
  subtitle: String,
  painter: Painter,
  aspectRatio: Float,
  onPrimaryClick: () -> Unit,
  onSecondaryClick: (() -> Unit)?,
  onTertiaryClick: (() -> Unit)?,
  onTermsClick: () -> Unit,
  onPrivacyClick: () -> Unit,
  modifier: Modifier = Modifier,
  referralCode: String? = null,
) {
  // BoxWithConstraints exposes maxHeight, which the column uses as its minimum height. Modifier
  // order matters: widthIn comes before fillMaxWidth, so the fill stops at 402dp, and heightIn
  // comes after verticalScroll, so the minimum applies to the scrolled content rather than the
  // viewport.
  BoxWithConstraints(
    modifier = modifier.fillMaxSize().background(MaterialTheme.groundColors.backgrounds_page_primary),
    contentAlignment = Alignment.TopCenter,
  ) {
    // The content is at least as tall as the viewport so the weighted spacer can push it down.
    Column(
      modifier =
        Modifier.widthIn(max = maxContentWidth)
          .fillMaxWidth()
          .verticalScroll(rememberScrollState())
          .heightIn(min = maxHeight)
          .padding(horizontal = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // When the content is shorter than the viewport, this weighted spacer takes all the spare
      // height and pushes everything below it towards the bottom. When there is no spare height,
      // it still keeps at least 32dp above the image.
      Spacer(modifier = Modifier.weight(1f).heightIn(min = 32.dp))
      // The image width is a fixed fraction of the column width, and its height follows from
      // aspectRatio; ContentScale.Fit keeps the whole painter visible inside that box.
      Image(
        painter = painter,
        contentDescription = null,
        modifier =
          Modifier.fillMaxWidth(fraction = 0.9113514f)
            .aspectRatio(aspectRatio)
            .testTag("landing_experiment_image"),
        contentScale = ContentScale.Fit,
      )

      Spacer(modifier = Modifier.height(height = 32.dp))
      Text(
        text = title,
        modifier = Modifier.fillMaxWidth().testTag("landing_experiment_title"),
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        textAlign = TextAlign.Center,
        style = withoutFontPadding(MaterialTheme.groundTypography.headlineLg),
      )
      Spacer(modifier = Modifier.height(height = 8.dp))
      Text(
        text = subtitle,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.groundColors.typography_normal_text_normal_high,
        textAlign = TextAlign.Center,
        style = withoutFontPadding(MaterialTheme.groundTypography.landingSubtitle),
      )
      Spacer(modifier = Modifier.height(height = 96.dp))
      LandingExperimentActions(
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
        onTertiaryClick = onTertiaryClick,
        referralCode = referralCode,
      )

      Spacer(modifier = Modifier.height(height = 64.dp))
      // The callbacks are passed by position, so the terms callback must stay first and the
      // privacy callback second.
      OnboardingLegal(onTermsClick, onPrivacyClick)
    }
  }
}

@Composable
private fun LandingExperimentActions(
  onPrimaryClick: () -> Unit,
  onSecondaryClick: (() -> Unit)?,
  onTertiaryClick: (() -> Unit)?,
  referralCode: String?,
) {
  // The shape and colours apply only to the primary button; the secondary and tertiary actions are
  // plain TextButtons.
  val shape = RoundedCornerShape(12.dp)
  val colors =
    ButtonDefaults.buttonColors(
      containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
      contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
    )

  // The primary action is always shown, because its callback is not nullable; its height is at
  // least 48dp but may grow with the label.
  Button(
    onClick = onPrimaryClick,
    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
    shape = shape,
    colors = colors,
  ) {
    primaryButtonLabel()
  }
  // Every child of this row has weight(1f), so two children split the width evenly and a lone
  // child fills it. SpaceBetween only matters if no child is present.
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    if (onSecondaryClick != null) {
      TextButton(
        onClick = onSecondaryClick,
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(0.dp),
      ) {
        secondaryButtonLabel()
      }
    }
    when {
      // A referral code replaces the tertiary button even when onTertiaryClick is set. A null or
      // blank code, such as "  ", fails this check and falls through to the tertiary branch.
      referralCode != null && referralCode.isNotBlank() -> {
        Text(
          text = stringResource(Res.string.onboarding_referral_code_entered, referralCode),
          modifier = Modifier.weight(1f),
          color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
          textAlign = TextAlign.End,
          style = MaterialTheme.groundTypography.bodyCaption,
        )
      }
      // If there is no usable referral code and onTertiaryClick is null, the row shows only the
      // secondary button, or nothing at all.
      onTertiaryClick != null -> {
        TextButton(
          onClick = onTertiaryClick,
          modifier = Modifier.weight(1f),
          contentPadding = PaddingValues(0.dp),
        ) {
          tertiaryButtonLabel()
        }
      }
    }
  }
}

/**
 * All callbacks are non-null and referralCode keeps its default of null, so the preview shows both
 * the guest button and the redeem button.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun LandingExperimentPreviewContent() {
  // A solid colour painter lets the preview render without loading an image.
  val painter =
    ColorPainter(MaterialTheme.groundColors.backgrounds_cards_card_normal_bg)

  OnboardingLandingExperimentLayout(
    title = "Same story. Very different headlines.",
    subtitle = "See how the left, center and right cover every story. Free to use.",
    painter = painter,
    aspectRatio = 1.9547827f,
    onPrimaryClick = {},
    onSecondaryClick = {},
    onTertiaryClick = {},
    onTermsClick = {},
    onPrivacyClick = {},
  )
}

// Labels of the experiment's primary (continue), secondary (guest) and tertiary (redeem) actions.
@Composable
private fun RowScope.primaryButtonLabel() {
  // Declared on RowScope because Button and TextButton content lambdas provide that scope, so
  // these labels can only be called inside a button slot.
  Text(text = stringResource(Res.string.continue_word))
}

@Composable
private fun RowScope.secondaryButtonLabel() {
  Text(text = stringResource(Res.string.continue_as_guest))
}

@Composable
private fun RowScope.tertiaryButtonLabel() {
  Text(text = stringResource(Res.string.redeem_offer_code))
}
