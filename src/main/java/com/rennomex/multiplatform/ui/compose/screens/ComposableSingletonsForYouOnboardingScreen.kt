/*
 * Holds reusable composable content for the For You onboarding screen, each piece exposed as a
 * read-only property whose getter returns a lambda calling one private composable. Each getter is
 * itself composable and builds a fresh lambda on every read, so these properties can only be read
 * during composition. Receivers (none, LazyItemScope, RowScope) match the slot each lambda fills.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.continue_word
import obdebex.ground_multiplatform.generated.resources.following
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsForYouOnboardingScreenKt {

  val followingHeaderLambda: @Composable () -> Unit
    @Composable get() = { composeFollowingHeader() }

  @Composable
  private fun composeFollowingHeader() {
    // Ellipsis with maxLines 1 keeps a long localized label from wrapping the header onto a second
    // line.
    Text(text = stringResource(Res.string.following), color = MaterialTheme.colorScheme.onBackground, fontSize = 22.sp, fontWeight = FontWeight(800), fontFamily = FontFamily(Font(Res.font.sohne)), overflow = TextOverflow.Ellipsis, maxLines = 1)
  }

  val closeIconLambda: @Composable () -> Unit
    @Composable get() = { composeCloseIcon() }

  @Composable
  private fun composeCloseIcon() {
    // Tinted with onBackground so the close glyph matches the header text color.
    Icon(imageVector = Icons.Outlined.Close, contentDescription = "Localized description", tint = MaterialTheme.colorScheme.onBackground)
  }

  val dividerLambda: @Composable LazyItemScope.() -> Unit
    @Composable get() = { composeDivider() }

  @Composable
  private fun LazyItemScope.composeDivider() {
    // The 8 dp thickness plus 8 dp top and bottom padding makes the divider take 24 dp of height,
    // inset 14 dp from each side.
    HorizontalDivider(modifier = Modifier.padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp), thickness = 8.dp, color = MaterialTheme.colorScheme.primaryContainer)
  }

  /**
   * The RowScope receiver lets this lambda fill a row-scoped content slot, though the composable
   * it calls never uses that scope.
   */
  val continueButtonLambda: @Composable RowScope.() -> Unit
    @Composable get() = { composeContinueButton() }

  @Composable
  private fun composeContinueButton() {
    Text(text = stringResource(Res.string.continue_word), color = MaterialTheme.colorScheme.inverseOnSurface, fontSize = 16.sp)
  }

  val contentPreviewLambda: @Composable () -> Unit
    @Composable get() = { composeContentPreview() }

  /**
   * Renders the onboarding content with an empty map of items.
   */
  @Composable
  private fun composeContentPreview() {
    // Only the second parameter is passed; all others keep their defaults
    ForYouOnboardingContent(items = emptyMap())
  }
}
