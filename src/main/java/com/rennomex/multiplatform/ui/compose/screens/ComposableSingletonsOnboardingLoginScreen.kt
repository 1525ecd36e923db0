/*
 * Supplies ready-made composable lambdas for the onboarding login screen: a no-op slot, five
 * sign-in rows that each pair a 32dp icon with a centered label, a pill-shaped brand button, a
 * back-arrow icon and a preview entry point. Each value is a top-level property with a @Composable
 * getter, so it must be read inside composition, and the lambda it returns draws nothing until a
 * caller invokes it in a slot such as a Button's content. The sign-in rows take RowScope as
 * receiver to fit that slot. They read MaterialTheme colors and resources only when invoked, so
 * they pick up the theme that surrounds the caller.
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
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Intentionally empty slot content.
val loginEmptyContent: @Composable () -> Unit
    /**
     * The getter builds a fresh lambda on each read, and invoking that lambda emits no layout
     * nodes.
     */
    @Composable get() {
        return {
        }
    }

/**
 * Google sign-in row, the layout template that the email, Facebook, Apple and institution rows
 * repeat with their own icon and label. The lambda's RowScope receiver comes from the caller's
 * slot, but the inner Row opens its own scope, and the weight modifier below binds to that nearest
 * scope.
 */
val googleSignInRow: @Composable RowScope.() -> Unit
    @Composable get() {
        return {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // ContentScale.None draws the drawable at its intrinsic size inside the 32dp box
                // without scaling it. The onBackground tint recolors the icon to match the label
                // under both light and dark color schemes.
                Image(
                    painter = painterResource(Res.drawable.ic_m_google_bw),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(32.dp),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(
                        color = MaterialTheme.colorScheme.onBackground
                    )
                )
                // On the left the row holds 16dp of padding plus the 32dp icon, 48dp in all, and
                // the 48dp end padding mirrors that. Text centered inside the weighted remainder
                // therefore lands at the center of the whole row. Weight 1f gives the label all
                // the width the icon leaves; without it the label would wrap its content and sit
                // off-center. FontWeight(680) falls between the 600 and 700 presets and is applied
                // to the sohne_kraftig font.
                Text(
                    modifier = Modifier
                        .padding(end = 48.dp)
                        .weight(weight = 1f),
                    text = stringResource(Res.string.onboarding_continue_with_google),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        fontWeight = FontWeight(680),
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }

/**
 * Email row, with the same measurements and tint as the Google row; only the icon and label
 * resources differ.
 */
val emailButtonRow: @Composable RowScope.() -> Unit
    @Composable get() {
        return {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(Res.drawable.ic_m_email_bw),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(32.dp),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(
                        color = MaterialTheme.colorScheme.onBackground
                    )
                )
                Text(
                    modifier = Modifier
                        .padding(end = 48.dp)
                        .weight(weight = 1f),
                    text = stringResource(Res.string.onboarding_continue_with_email),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        fontWeight = FontWeight(680),
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }

/**
 * Unlike the other rows, this Image has no colorFilter, so the icon keeps its drawable's own
 * colors instead of following onBackground.
 */
val facebookButtonRow: @Composable RowScope.() -> Unit
    @Composable get() {
        return {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(Res.drawable.ic_m_facebook_bw),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(32.dp),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                )
                Text(
                    modifier = Modifier
                        .padding(end = 48.dp)
                        .weight(weight = 1f),
                    text = stringResource(Res.string.onboarding_continue_with_facebook),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        fontWeight = FontWeight(680),
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }

/**
 * Apple row, identical in layout and tint to the Google row.
 */
val appleButtonRow: @Composable RowScope.() -> Unit
    @Composable get() {
        return {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(Res.drawable.ic_m_apple_bw),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(32.dp),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(
                        color = MaterialTheme.colorScheme.onBackground
                    )
                )
                Text(
                    modifier = Modifier
                        .padding(end = 48.dp)
                        .weight(weight = 1f),
                    text = stringResource(Res.string.onboarding_continue_with_apple),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        fontWeight = FontWeight(680),
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }

/**
 * Institution row, with the same 48dp balance between the icon side and the end padding as the
 * other rows.
 */
val institutionButtonRow: @Composable RowScope.() -> Unit
    @Composable get() {
        return {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(Res.drawable.ic_m_institutional_bw),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(32.dp),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(
                        color = MaterialTheme.colorScheme.onBackground
                    )
                )
                Text(
                    modifier = Modifier
                        .padding(end = 48.dp)
                        .weight(weight = 1f),
                    text = stringResource(Res.string.onboarding_continue_with_institution),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        fontWeight = FontWeight(680),
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }

/**
 * Full-width button in the brand color with a 1dp white border. Its receiver is UiContainerScope.
 * The click lambda calls onClick() only when the button is pressed, never during composition.
 */
val continueButton: @Composable UiContainerScope.() -> Unit
    @Composable get() {
        return {
            Button(
                colors = ButtonDefaults.buttonColors(
                    containerColor = md_theme_ground_brand,
                ),
                shape = RoundedCornerShape(CornerSize(40.dp)),
                onClick = { onClick() },
                modifier = Modifier
                    .fillMaxWidth(),
                border = BorderStroke(1.dp, md_theme_ground_universal_white),
                contentPadding = PaddingValues(8.dp, 6.dp, 6.dp, 8.dp),
                content = facebookButtonRow
            )
        }
    }

/**
 * Preview entry point, with a result callback that ignores both arguments; the sign-in providers
 * are the screen's defaults.
 */
val onboardingLoginScreenPreview: @Composable () -> Unit
    @Composable get() {
        return {
            OnboardingLoginScreen(
                onLoginResult = { _, _ -> },
            )
        }
    }

val loginBackIconContent: @Composable () -> Unit
    @Composable get() {
        return {
            // The auto-mirrored arrow flips horizontally in right-to-left layouts, so it points
            // toward the start edge in either direction. Its description comes from a string
            // resource, so screen readers announce a localized label.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = stringResource(Res.string.back),
            )
        }
    }
