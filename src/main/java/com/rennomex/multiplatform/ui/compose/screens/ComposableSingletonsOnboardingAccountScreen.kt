/*
 * Holds fixed composable lambdas for the onboarding account screen: an email field label, four
 * sign-in button bodies, a back-arrow icon and a preview. Each sign-in body places a 32dp icon
 * beside a centered, weighted label in one Row. All four use the same text style and spacing, so
 * the buttons line up. The lambdas take no parameters and read only resources and the
 * MaterialTheme colors, so they can be top-level values passed into slots by reference.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.email
import obdebex.ground_multiplatform.generated.resources.ic_m_apple_bw
import obdebex.ground_multiplatform.generated.resources.ic_m_facebook_bw
import obdebex.ground_multiplatform.generated.resources.ic_m_google_bw
import obdebex.ground_multiplatform.generated.resources.ic_m_institutional_bw
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_apple
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_facebook
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_google
import obdebex.ground_multiplatform.generated.resources.onboarding_continue_with_institution
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import kotlinx.coroutines.flow.MutableStateFlow
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// The empty slot filler, emptyContent, is the one in ComposableSingletonsFreeTrialScreenWithoutSkip.kt.

internal val emailLabel: @Composable () -> Unit = @Composable {
	  // The label text is read from the string resources, so it follows the current locale on
	  // every recomposition.
	  Text(
	    text = stringResource(Res.string.email),
	  )
	}

/**
 * The RowScope receiver goes unused; the inner Row supplies the scope in which the Text's
 * weight(1f) is resolved.
 */
internal val continueWithGoogleContent: @Composable (RowScope.() -> Unit) = @Composable { Row(
	    verticalAlignment = Alignment.CenterVertically,
	  ) {
	    // Start padding 16dp plus size 32dp makes the icon column 48dp wide. ContentScale.None
	    // draws the drawable at its own size inside that box rather than scaling it. The tint
	    // recolors the icon to onBackground, so it matches the label in light and dark schemes.
	    Image(
	      painter = painterResource(Res.drawable.ic_m_google_bw),
	      contentDescription = "image description",
	      modifier = Modifier.padding(start = 16.dp).size(32.dp),
	      contentScale = ContentScale.None,
	      colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onBackground),
	    )

	    // The end padding of 48dp mirrors the 48dp taken by the icon. For example, on a 360dp row
	    // the Text gets 360 - 48 = 312dp, minus 48dp of padding, so its centered content sits at
	    // 48 + 132 = 180dp, the row's midpoint.
	    Text(
	      text = stringResource(Res.string.onboarding_continue_with_google),
	      modifier = Modifier.padding(end = 48.dp).weight(1f),
	      style = TextStyle(
	        color = MaterialTheme.colorScheme.onBackground,
	        fontSize = 16.sp,
	        fontWeight = FontWeight(weight = 680),
	        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
	        textAlign = TextAlign.Center,
	        lineHeight = 24.sp,
	      ),
	    )
	  }
	}

/**
 * Same layout as the Google body. It differs only in its icon and string.
 */
internal val continueWithFacebookContent: @Composable (RowScope.() -> Unit) = @Composable { Row(
	    verticalAlignment = Alignment.CenterVertically,
	  ) {
	    // Unlike the other three icons, this one has no colorFilter, so it is drawn in its own
	    // colors.
	    Image(
	      painter = painterResource(Res.drawable.ic_m_facebook_bw),
	      contentDescription = "image description",
	      modifier = Modifier.padding(start = 16.dp).size(32.dp),
	      contentScale = ContentScale.None,
	    )

	    Text(
	      text = stringResource(Res.string.onboarding_continue_with_facebook),
	      modifier = Modifier.padding(end = 48.dp).weight(1f),
	      style = TextStyle(
	        color = MaterialTheme.colorScheme.onBackground,
	        fontSize = 16.sp,
	        fontWeight = FontWeight(weight = 680),
	        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
	        textAlign = TextAlign.Center,
	        lineHeight = 24.sp,
	      ),
	    )
	  }
	}

/**
 * Same layout as the Google body, with the Apple icon and string.
 */
internal val continueWithAppleContent: @Composable (RowScope.() -> Unit) = @Composable { Row(
	    verticalAlignment = Alignment.CenterVertically,
	  ) {
	    Image(
	      painter = painterResource(Res.drawable.ic_m_apple_bw),
	      contentDescription = "image description",
	      modifier = Modifier.padding(start = 16.dp).size(32.dp),
	      contentScale = ContentScale.None,
	      colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onBackground),
	    )

	    Text(
	      text = stringResource(Res.string.onboarding_continue_with_apple),
	      modifier = Modifier.padding(end = 48.dp).weight(1f),
	      style = TextStyle(
	        color = MaterialTheme.colorScheme.onBackground,
	        fontSize = 16.sp,
	        fontWeight = FontWeight(weight = 680),
	        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
	        textAlign = TextAlign.Center,
	        lineHeight = 24.sp,
	      ),
	    )
	  }
	}

/**
 * Same layout as the Google body, with the institutional icon and string.
 */
internal val continueWithInstitutionContent: @Composable (RowScope.() -> Unit) = @Composable { Row(
	    verticalAlignment = Alignment.CenterVertically,
	  ) {
	    Image(
	      painter = painterResource(Res.drawable.ic_m_institutional_bw),
	      contentDescription = "image description",
	      modifier = Modifier.padding(start = 16.dp).size(32.dp),
	      contentScale = ContentScale.None,
	      colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onBackground),
	    )

	    Text(
	      text = stringResource(Res.string.onboarding_continue_with_institution),
	      modifier = Modifier.padding(end = 48.dp).weight(1f),
	      style = TextStyle(
	        color = MaterialTheme.colorScheme.onBackground,
	        fontSize = 16.sp,
	        fontWeight = FontWeight(weight = 680),
	        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
	        textAlign = TextAlign.Center,
	        lineHeight = 24.sp,
	      ),
	    )
	  }
	}

/**
 * The back-arrow icon for the screen's navigation slot.
 */
internal val backArrowIcon: @Composable () -> Unit = @Composable {
	  // The AutoMirrored variant flips horizontally in right-to-left layouts, so the arrow still
	  // points toward "back".
	  Icon(
	    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
	    contentDescription = "Localized description",
	    tint = MaterialTheme.colorScheme.onBackground,
	  )
	}

/**
 * Preview entry that renders the screen with inert inputs.
 */
internal val onboardingAccountScreenPreview: @Composable () -> Unit = @Composable {
	  // The flow starts at null and nothing ever emits into it, so the screen shows its null-state
	  // content. Every callback is a no-op, so clicks and email checks in the preview have no
	  // effect. onLoginResult ignores both of its arguments.
	  OnboardingAccountScreen(
	    flow = MutableStateFlow(value = null),
	    onBackClick = {},
	    onLoginResult = { _, _ ->
	    },
	    onEmailValid = {},
	    onEmailNotValid = {},
	    onSignUpClick = {},
	    onTermsClick = {},
	  )
	}
