/*
 * Two Compose entry screens for onboarding: a phone layout and a tablet layout. Both draw the same
 * pieces: a tinted logo, a primary Continue button, guest and offer-code text links, and a
 * wrapping row of terms and privacy links. Every tap goes to one of five optional callbacks that
 * the caller supplies. A null callback leaves its element clickable, but tapping it does nothing.
 * The two layouts differ only in how they arrange these pieces vertically, and each has a
 * dark-theme preview.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.continue_as_guest
import obdebex.ground_multiplatform.generated.resources.continue_word
import obdebex.ground_multiplatform.generated.resources.ic_m_splash_logo
import obdebex.ground_multiplatform.generated.resources.privacy_policy
import obdebex.ground_multiplatform.generated.resources.privacy_policy_highlight
import obdebex.ground_multiplatform.generated.resources.redeem_offer_code
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_amp
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_highlight

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Phone layout: the logo takes all free height and the controls stack at the bottom. Callbacks are
 * read when a tap happens, not when the screen is composed.
 */
@Composable
fun OnboardingLandingScreen(
  onContinue: (() -> Unit)? = null,
  onContinueAsGuest: (() -> Unit)? = null,
  onRedeemOfferCode: (() -> Unit)? = null,
  onTermsClick: (() -> Unit)? = null,
  onPrivacyClick: (() -> Unit)? = null,
) {
  // The Scaffold applies safeDrawingPadding, and its innerPadding is applied again to the Column
  // below. Content therefore clears both the system bars and any Scaffold slots.
  Scaffold(modifier = Modifier.safeDrawingPadding()) { innerPadding ->
    val colors = MaterialTheme.colorScheme

    // Padding comes before background, so the innerPadding area stays outside the themed
    // background. The 16dp padding after background insets the content inside the painted area.
    Column(
      modifier =
        Modifier
          .padding(innerPadding)
          .background(colors.background)
          .padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Logo
      Box(
        modifier = Modifier.fillMaxWidth().weight(1.0f),
        contentAlignment = Alignment.Center,
      ) {
        // The tint uses onBackground, so the logo follows the theme's foreground colour and
        // contrasts with the background in both light and dark schemes.
        Image(
          painter = painterResource(Res.drawable.ic_m_splash_logo),
          contentDescription = "Acme Logo",
          modifier = Modifier,
          colorFilter = ColorFilter.tint(color = colors.onBackground),
        )
      }

      // Continue button
      Button(
        onClick = { onContinue?.invoke() },
        modifier =
          Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(40.dp),
        colors =
          ButtonDefaults.buttonColors(
            containerColor = colors.onBackground,
          ),
        contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
      ) {
        // The Button content lambda has a RowScope receiver, which is why the shared label is
        // declared as a RowScope extension.
        ContinueButtonLabel()
      }

      // Continue as Guest, Redeem Offer Code Row
      Row(
        modifier =
          Modifier
            .padding(top = 25.dp, bottom = 30.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // This link and the offer-code link each have weight 1f, so they split the Row's remaining
        // width equally. TextAlign.Start and TextAlign.End pin them to opposite edges.
        Text(
          text = stringResource(Res.string.continue_as_guest),
          modifier =
            Modifier
              .weight(1.0f)
              .clickable(onClick = { onContinueAsGuest?.invoke() }),
          textAlign = TextAlign.Start,
          style =
            TextStyle(
              color = colors.onBackground,
              fontSize = 16.sp,
              fontWeight = FontWeight(680),
              fontFamily = FontFamily(Font(resource = Res.font.sohne_kraftig)),
              lineHeight = 24.sp,
            ),
        )
        // The Row's spacedBy(8dp) also puts 8dp on each side of this 8dp spacer. The gap between
        // the two links is therefore 8 + 8 + 8 = 24dp.
        Spacer(
          modifier = Modifier.size(8.dp)
        )
        Text(
          text = stringResource(Res.string.redeem_offer_code),
          modifier =
            Modifier
              .weight(1.0f)
              .clickable(onClick = { onRedeemOfferCode?.invoke() }),
          textAlign = TextAlign.End,
          style =
            TextStyle(
              color = colors.onBackground,
              fontSize = 16.sp,
              fontWeight = FontWeight(680),
              fontFamily = FontFamily(Font(resource = Res.font.sohne_kraftig)),
              lineHeight = 24.sp,
            ),
        )
      }

      // Terms and Conditions, Privacy Policy
      FlowRow(
        modifier =
          Modifier
            .align(alignment = Alignment.CenterHorizontally)
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(4.dp),
      ) {
        // This is the shared style for the non-underlined legal fragments. The line height equals
        // the 12sp font size, so wrapped FlowRow lines stay tight, and the 4dp vertical spacing
        // separates them.
        val textStyle =
          TextStyle(
            color = colors.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
          )
        // The plain terms text and its underlined highlight both call onTermsClick. The two
        // fragments act as one link even if FlowRow wraps them onto separate lines.
        Text(
          text = stringResource(Res.string.terms_and_conditions),
          modifier =
            Modifier
              .wrapContentSize()
              .clickable(onClick = { onTermsClick?.invoke() }),
          style = textStyle,
        )
        // This style repeats the shared one but adds an underline and omits textAlign. An
        // underlined fragment marks the tappable part of each legal phrase.
        Text(
          text = stringResource(Res.string.terms_and_conditions_highlight),
          modifier =
            Modifier
              .wrapContentSize()
              .clickable(onClick = { onTermsClick?.invoke() }),
          style =
            TextStyle(
              color = colors.onBackground,
              fontSize = 12.sp,
              fontWeight = FontWeight(480),
              fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
              textDecoration = TextDecoration.Underline,
              lineHeight = 12.sp,
            ),
        )
        // The joining fragment has no click handler, so tapping it triggers neither legal
        // callback.
        Text(
          text = stringResource(Res.string.terms_and_conditions_amp),
          modifier = Modifier.wrapContentSize(),
          style = textStyle
        )
        // The privacy fragments have no wrapContentSize, unlike the terms fragments. Both of them
        // route to onPrivacyClick.
        Text(
          text = stringResource(Res.string.privacy_policy),
          modifier =
            Modifier
              .clickable(onClick = { onPrivacyClick?.invoke() }),
          style = textStyle
        )
        Text(
          text = stringResource(Res.string.privacy_policy_highlight),
          modifier =
            Modifier
              .clickable(onClick = { onPrivacyClick?.invoke() }),
          style =
            TextStyle(
              color = colors.onBackground,
              fontSize = 12.sp,
              fontWeight = FontWeight(480),
              fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
              textDecoration = TextDecoration.Underline,
              lineHeight = 12.sp,
            ),
        )
      }
    }
  }
}

/**
 * Preview with the dark theme and no callbacks, so every tap in the preview does nothing.
 */
@Preview
@Composable
internal fun OnboardingLandingScreenPreview() {
  GroundKmpAppTheme(darkMode = true) {
    OnboardingLandingScreen()
  }
}

/**
 * Tablet layout: everything is centred horizontally. The logo, button and two links form one group
 * that sits vertically centred, and the legal links sit at the bottom.
 */
@Composable
fun OnboardingLandingScreenTablet(
  onContinue: (() -> Unit)? = null,
  onContinueAsGuest: (() -> Unit)? = null,
  onRedeemOfferCode: (() -> Unit)? = null,
  onTermsClick: (() -> Unit)? = null,
  onPrivacyClick: (() -> Unit)? = null,
) {
  Scaffold(modifier = Modifier.safeDrawingPadding()) { innerPadding ->
    val colors = MaterialTheme.colorScheme

    // The background and padding order is the same as in the phone layout. Horizontal centring
    // replaces the phone layout's start alignment and no vertical arrangement is given, so the
    // vertical position comes from the weighted spacers.
    Column(
      modifier =
        Modifier
          .padding(innerPadding)
          .background(colors.background)
          .padding(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // This spacer and the one below the offer-code link both have weight 1f, so they split the
      // free height equally. For example, 400dp of free height puts 200dp above the logo and 200dp
      // below the offer-code link.
      Spacer(
        modifier = Modifier.fillMaxWidth().weight(1.0f)
      )
      // This Box has no weight, unlike the phone layout, so it is only as tall as the logo.
      Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
      ) {
        Image(
          painter = painterResource(Res.drawable.ic_m_splash_logo),
          contentDescription = "Acme Logo",
          modifier = Modifier,
          colorFilter = ColorFilter.tint(color = colors.onBackground),
        )
      }
      Spacer(
        modifier = Modifier.size(16.dp)
      )
      // The button is at least 320dp wide and grows beyond that only if its content needs more
      // room. The column centres it, so it does not stretch edge to edge as on the phone.
      Button(
        onClick = { onContinue?.invoke() },
        modifier =
          Modifier
            .widthIn(min = 320.dp)
            .padding(bottom = 12.dp),
        shape = RoundedCornerShape(40.dp),
        colors =
          ButtonDefaults.buttonColors(
            containerColor = colors.onBackground,
          ),
        contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
      ) {
        ContinueButtonLabel()
      }
      Spacer(
        modifier = Modifier.size(16.dp)
      )
      // The guest and offer-code links are stacked with 16dp spacers instead of sharing a row.
      // Without a width modifier, each is only as wide as its text and is centred by the column.
      Text(
        text = stringResource(Res.string.continue_as_guest),
        modifier =
          Modifier
            .clickable(onClick = { onContinueAsGuest?.invoke() }),
        textAlign = TextAlign.Start,
        style =
          TextStyle(
            color = colors.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(resource = Res.font.sohne_kraftig)),
            lineHeight = 24.sp,
          ),
      )
      Spacer(
        modifier = Modifier.size(16.dp)
      )
      Text(
        text = stringResource(Res.string.redeem_offer_code),
        modifier =
          Modifier
            .clickable(onClick = { onRedeemOfferCode?.invoke() }),
        textAlign = TextAlign.End,
        style =
          TextStyle(
            color = colors.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(resource = Res.font.sohne_kraftig)),
            lineHeight = 24.sp,
          ),
      )
      // This spacer matches the weighted spacer above the logo. Together they keep the middle
      // group centred and push the legal links to the bottom edge.
      Spacer(
        modifier = Modifier.fillMaxWidth().weight(1.0f)
      )
      // The FlowRow wraps its fragments onto extra lines when the width is too small. It keeps 4dp
      // between items and between lines, and centres each line.
      FlowRow(
        modifier =
          Modifier
            .align(alignment = Alignment.CenterHorizontally)
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(4.dp),
      ) {
        // This style is the same as the phone layout's shared legal style. If one copy changes,
        // the other must be changed too for the two layouts to look alike.
        val textStyle =
          TextStyle(
            color = colors.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
          )
        Text(
          text = stringResource(Res.string.terms_and_conditions),
          modifier =
            Modifier
              .wrapContentSize()
              .clickable(onClick = { onTermsClick?.invoke() }),
          style = textStyle,
        )
        Text(
          text = stringResource(Res.string.terms_and_conditions_highlight),
          modifier =
            Modifier
              .wrapContentSize()
              .clickable(onClick = { onTermsClick?.invoke() }),
          style =
            TextStyle(
              color = colors.onBackground,
              fontSize = 12.sp,
              fontWeight = FontWeight(480),
              fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
              textDecoration = TextDecoration.Underline,
              lineHeight = 12.sp,
            ),
        )
        Text(
          text = stringResource(Res.string.terms_and_conditions_amp),
          modifier = Modifier.wrapContentSize(),
          style = textStyle
        )
        Text(
          text = stringResource(Res.string.privacy_policy),
          modifier =
            Modifier
              .clickable(onClick = { onPrivacyClick?.invoke() }),
          style = textStyle
        )
        Text(
          text = stringResource(Res.string.privacy_policy_highlight),
          modifier =
            Modifier
              .clickable(onClick = { onPrivacyClick?.invoke() }),
          style =
            TextStyle(
              color = colors.onBackground,
              fontSize = 12.sp,
              fontWeight = FontWeight(480),
              fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
              textDecoration = TextDecoration.Underline,
              lineHeight = 12.sp,
            ),
        )
      }
    }
  }
}

/**
 * Dark-theme preview of the tablet layout with all callbacks left null.
 */
@Preview
@Composable
internal fun OnboardingLandingScreenTabletPreview() {
  GroundKmpAppTheme(darkMode = true) {
    OnboardingLandingScreenTablet()
  }
}

// Label of the landing screen's primary button.
@Composable
private fun RowScope.ContinueButtonLabel() {
  // Both layouts use this label, so the Continue text comes from a single string resource.
  Text(text = stringResource(Res.string.continue_word))
}
