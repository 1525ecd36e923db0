/*
 * Holds reusable composable lambdas for the institution login flow. Each RowScope lambda calls a
 * text function that draws one localized label at 16 sp in the sohne_kraftig font. Each
 * no-argument lambda calls a preview that builds an InstitutionState named "Test" with one
 * AccountState and draws the matching institution screen with a null model. Preview callbacks go
 * to private functions with empty bodies, so taps in a preview change nothing. Keeping each lambda
 * in a val lets callers pass one shared instance as a content slot.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.onboarding.oidc.AccountState
import com.rennomex.multiplatform.ui.domain.onboarding.oidc.InstitutionState
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.get_started
import obdebex.ground_multiplatform.generated.resources.settings_support
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.switch_account
import obdebex.ground_multiplatform.generated.resources.switch_later
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

// Button labels shared by the institution login screens.
internal val introGetStartedContent: @Composable RowScope.() -> Unit =
  { introGetStartedText() }

/**
 * Takes the fixed md_theme_ground_universal_black color, not a MaterialTheme.colorScheme value, so
 * the color does not change with the active scheme.
 */
@Composable
internal fun RowScope.introGetStartedText() {
  Text(
    text = stringResource(Res.string.get_started),
    color = md_theme_ground_universal_black,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
  )
}

internal val switchAccountContent: @Composable RowScope.() -> Unit =
  { switchAccountText() }

/**
 * Styled like the other black labels, so only the string resource is different.
 */
@Composable
internal fun RowScope.switchAccountText() {
  Text(
    text = stringResource(Res.string.switch_account),
    color = md_theme_ground_universal_black,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
  )
}

internal val switchLaterContent: @Composable RowScope.() -> Unit =
  { switchLaterText() }

/**
 * Unlike the black labels, reads onBackground from the current MaterialTheme, so the color follows
 * the active scheme.
 */
@Composable
internal fun RowScope.switchLaterText() {
  Text(
    text = stringResource(Res.string.switch_later),
    color = MaterialTheme.colorScheme.onBackground,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
  )
}

/**
 * Separate slot from introGetStartedContent, though both draw the get_started string with the same
 * styling.
 */
internal val getStartedContent: @Composable RowScope.() -> Unit =
  { getStartedText() }

@Composable
internal fun RowScope.getStartedText() {
  Text(
    text = stringResource(Res.string.get_started),
    color = md_theme_ground_universal_black,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
  )
}

internal val closeContent: @Composable RowScope.() -> Unit =
  { closeText() }

@Composable
internal fun RowScope.closeText() {
  Text(
    text = stringResource(Res.string.close),
    color = md_theme_ground_universal_black,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
  )
}

internal val settingsSupportContent: @Composable RowScope.() -> Unit =
  { settingsSupportText() }

/**
 * Reads onBackground from the theme, as switchLaterText does.
 */
@Composable
internal fun RowScope.settingsSupportText() {
  Text(
    text = stringResource(Res.string.settings_support),
    color = MaterialTheme.colorScheme.onBackground,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
  )
}

internal val successScreenPreviewContent: @Composable () -> Unit = {
  successScreenPreview()
}

@Composable
internal fun successScreenPreview() {
  val attemptedInstitutionId = "Test"
  // The named state and name sit in their own positions, which is what lets Kotlin accept the two
  // trailing positional nulls; those nulls fill the third and fourth parameters.
  val state =
    InstitutionState(
      state = AccountState.SUCCESS,
      name = attemptedInstitutionId,
      null,
      null,
    )
  InstitutionSuccessScreen(
    model = null,
    state = state,
    onContinue = { onSuccessClick() },
  )
}

internal val errorScreenPreviewContent: @Composable () -> Unit = {
  errorScreenPreview()
}

/**
 * Previews the RETRY state. Its contact-support callback receives an account-type string and a
 * nullable AuthUser.
 */
@Composable
internal fun errorScreenPreview() {
  val attemptedInstitutionId = "Test"
  val state =
    InstitutionState(
      state = AccountState.RETRY,
      name = attemptedInstitutionId,
      null,
      null,
    )
  InstitutionErrorScreen(
    model = null,
    state = state,
    onContinue = { onErrorRetry() },
    onContactSupport = { accountType, user -> onErrorAccountSelected(accountType, user) },
  )
}

internal val existingAccountScreenPreviewContent: @Composable () -> Unit = {
  existingAccountScreenPreview()
}

/**
 * Previews the EXISTING_USER_SUCCESS state, with one continue action.
 */
@Composable
internal fun existingAccountScreenPreview() {
  val attemptedInstitutionId = "Test"
  val state =
    InstitutionState(
      state = AccountState.EXISTING_USER_SUCCESS,
      name = attemptedInstitutionId,
      null,
      null,
    )
  InstitutionExistingAccountScreen(
    model = null,
    state = state,
    onContinue = { onExistingAccountContinue() },
  )
}

internal val wrongAccountScreenPreviewContent: @Composable () -> Unit = {
  wrongAccountScreenPreview()
}

/**
 * Previews the CREDENTIALS_IN_USE state, the only one here that takes both a back action and a
 * continue action.
 */
@Composable
internal fun wrongAccountScreenPreview() {
  val attemptedInstitutionId = "Test"
  val state =
    InstitutionState(
      state = AccountState.CREDENTIALS_IN_USE,
      name = attemptedInstitutionId,
      null,
      null,
    )
  InstitutionWrongAccountScreen(
    model = null,
    state = state,
    onBack = { onWrongAccountBack() },
    onContinue = { onWrongAccountRetry() },
  )
}

/**
 * No-op handlers so the previews can supply every required callback without navigating or changing
 * any state.
 */
private fun onSuccessClick() {
}

private fun onErrorRetry() {
}

/**
 * Both arguments are ignored.
 */
private fun onErrorAccountSelected(s: String, user: AuthUser?) {
}

private fun onExistingAccountContinue() {
}

private fun onWrongAccountBack() {
}

private fun onWrongAccountRetry() {
}
