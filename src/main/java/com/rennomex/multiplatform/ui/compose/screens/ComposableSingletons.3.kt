/*
 * Holds reusable composable lambdas for an onboarding sign-in screen in one object, so each lambda
 * is created once and shared by every caller. Five row lambdas draw an icon plus a centered label
 * and are meant to fill a button's content slot. continueButton wraps facebookButtonContent in a
 * full-width brand-colored button and sends clicks to onContinueClick. registerScreenContent shows
 * OnboardingRegisterScreen wired to onLoginResult. No lambda here keeps any state between
 * compositions.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.login.LoginMethod
import com.rennomex.multiplatform.ui.login.UiContainerScope
import com.rennomex.multiplatform.ui.md_theme_ground_brand
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_apple_bw
import obdebex.ground_multiplatform.generated.resources.ic_m_email_bw
import obdebex.ground_multiplatform.generated.resources.ic_m_facebook_bw
import obdebex.ground_multiplatform.generated.resources.ic_m_google_bw
import obdebex.ground_multiplatform.generated.resources.ic_m_institutional_bw
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_apple
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_email
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_facebook
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_google
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_institution
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import kotlin.Result
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Only the lambdas and the two private handlers live here, so callers reach them as
 * ComposableSingletons.name.
 */
internal object ComposableSingletons {

  /**
   * Renders nothing, for a slot that must receive a composable but should stay empty.
   */
  val emptyContent: @Composable () -> Unit = { }

  /**
   * The RowScope receiver lets a Button's content parameter take this lambda directly. The nested
   * Row then sets its own vertical centering.
   */
  val googleButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The icon takes 16 dp of start padding plus a 32 dp box, which is 48 dp from the start
      // edge. ContentScale.None draws the painter at its own size rather than fitting it to that
      // box.
      Image(
        painter = painterResource(Res.drawable.ic_m_google_bw),
        contentDescription = "image description",
        modifier = Modifier.padding(start = 16.dp).size(32.dp),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
      )
      // The 48 dp end padding matches the icon's 48 dp at the start. weight(1f) gives the label
      // all remaining width, so centered text sits at the middle of the row and not the middle of
      // the space after the icon.
      Text(
        text = stringResource(Res.string.onboarding_continue_with_google),
        modifier = Modifier.padding(end = 48.dp).weight(1f),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
          ),
      )
    }
  }

  /**
   * Same layout as googleButtonContent; only the drawable and string resource differ.
   */
  val appleButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The tint recolors the icon with onBackground, so it follows the active light or dark color
      // scheme.
      Image(
        painter = painterResource(Res.drawable.ic_m_apple_bw),
        contentDescription = "image description",
        modifier = Modifier.padding(start = 16.dp).size(32.dp),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
      )
      // Same text style as the other rows; a change to one label's style must be made in each row
      // to keep them alike.
      Text(
        text = stringResource(Res.string.onboarding_continue_with_apple),
        modifier = Modifier.padding(end = 48.dp).weight(1f),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
          ),
      )
    }
  }

  /**
   * Same icon-and-label layout as the other tinted rows, with the email drawable and string.
   */
  val emailButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // Same 16 dp plus 32 dp icon footprint, which the label's 48 dp end padding offsets.
      Image(
        painter = painterResource(Res.drawable.ic_m_email_bw),
        contentDescription = "image description",
        modifier = Modifier.padding(start = 16.dp).size(32.dp),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
      )
      // Label color uses onBackground, the same color as the icon tint, so icon and text match in
      // both themes.
      Text(
        text = stringResource(Res.string.onboarding_continue_with_email),
        modifier = Modifier.padding(end = 48.dp).weight(1f),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
          ),
      )
    }
  }

  /**
   * This row sets no colorFilter on its icon, unlike the others. Its drawable therefore renders in
   * its own colors, not onBackground.
   */
  val facebookButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The untinted icon is the only visual difference from the other rows; the size and padding
      // are the same.
      Image(
        painter = painterResource(Res.drawable.ic_m_facebook_bw),
        contentDescription = "image description",
        modifier = Modifier.padding(start = 16.dp).size(32.dp),
        contentScale = ContentScale.None,
      )
      // Label layout matches the other rows, so the text stays centered within continueButton.
      Text(
        text = stringResource(Res.string.onboarding_continue_with_facebook),
        modifier = Modifier.padding(end = 48.dp).weight(1f),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
          ),
      )
    }
  }

  /**
   * Same layout as the other tinted rows, using the institutional drawable and string.
   */
  val institutionButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The tint follows onBackground as in the other rows.
      Image(
        painter = painterResource(Res.drawable.ic_m_institutional_bw),
        contentDescription = "image description",
        modifier = Modifier.padding(start = 16.dp).size(32.dp),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
      )
      // Label text comes from a string resource, so it follows the current locale.
      Text(
        text = stringResource(Res.string.onboarding_continue_with_institution),
        modifier = Modifier.padding(end = 48.dp).weight(1f),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
          ),
      )
    }
  }

  /**
   * Passes onLoginResult as a function reference. Any method and result the screen reports reach
   * that handler and stop there.
   */
  val registerScreenContent: @Composable () -> Unit = {
    OnboardingRegisterScreen(
      onLoginResult = ::onLoginResult
    )
  }

  // Brand-colored button that shows the Facebook row and forwards clicks to the container scope.
  val continueButton: @Composable (UiContainerScope) -> Unit = { scope ->
    Button(
      onClick = {
        onContinueClick(scope)
      },
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(CornerSize(40.dp)),
      colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand),
      border = BorderStroke(1.dp, md_theme_ground_universal_white),
      contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
      content = facebookButtonContent,
    )
  }

  /**
   * Called from continueButton's onClick on every press. It delegates straight to scope.onClick(),
   * so the UiContainerScope passed into continueButton decides what a click does.
   */
  private fun onContinueClick(scope: UiContainerScope) {
    scope.onClick()
  }

  /**
   * The auto-mirrored arrow flips in right-to-left layouts. The description comes from a string
   * resource, so screen readers get a localized label.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(Res.string.back),
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  /**
   * Its signature fits the onLoginResult parameter so it can be passed as a reference. Result<*>
   * accepts a result of any value type. Neither parameter is read.
   */
  private fun onLoginResult(method: LoginMethod, result: Result<*>) {
    // The result is ignored here.
  }
}
