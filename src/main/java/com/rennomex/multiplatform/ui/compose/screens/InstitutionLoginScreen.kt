/*
 * Renders four result screens for an institution login flow: error, existing account, success and
 * wrong account. Each is a full-screen column with the app logo at the top, a centred monogram
 * with a message drawn over it, and one or two pill buttons at the bottom. Each public screen only
 * wraps a private content function in GroundKmpAppTheme(true), and the previews call those same
 * content functions directly. Every button handler goes through singleClick. Most handlers then
 * call a small helper that calls the optional view model, and that helper runs onContinue only
 * from the model's completion callback, so a null model turns those clicks into no-ops.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerSize

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.onboarding.oidc.AccountState
import com.rennomex.multiplatform.ui.domain.onboarding.oidc.InstitutionState
import com.rennomex.multiplatform.ui.viewmodel.InstitutionOnboardingActivityViewModel
import com.rennomex.multiplatform.ui.md_theme_ground_brand
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.confirm_and_continue
import obdebex.ground_multiplatform.generated.resources.contact_support
import obdebex.ground_multiplatform.generated.resources.ic_g_monogram
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_widget_logo
import obdebex.ground_multiplatform.generated.resources.institution_different_account
import obdebex.ground_multiplatform.generated.resources.institution_success
import obdebex.ground_multiplatform.generated.resources.institution_switch_to_account
import obdebex.ground_multiplatform.generated.resources.log_in_with
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_institution
import obdebex.ground_multiplatform.generated.resources.switch_to_account
import obdebex.ground_multiplatform.generated.resources.try_again_later
import obdebex.ground_multiplatform.generated.resources.try_again_username_password

/**
 * All the Composable screens for institution's feature.
 */

@Composable
fun InstitutionErrorScreen(
    model: InstitutionOnboardingActivityViewModel?,
    state: InstitutionState,
    onContinue: () -> Unit,
    onContactSupport: (String, AuthUser?) -> Unit
) {
    // Every screen and preview passes true to GroundKmpAppTheme, so all four screens share one
    // theme variant. onContactSupport receives the feedback email from the state's config together
    // with the user, which may be null.
    GroundKmpAppTheme(true) {
        errorScreenContent(state, model, onContinue, onContactSupport)
    }
}

/**
 * Shows the institution_success message for state.name with one confirm button. Confirming calls
 * updateUserPolicy on the view model, and onContinue runs only when that call invokes its
 * callback.
 */
@Composable
fun InstitutionExistingAccountScreen(
    model: InstitutionOnboardingActivityViewModel?,
    state: InstitutionState,
    onContinue: () -> Unit
) {
    GroundKmpAppTheme(true) {
        existingAccountScreenContent(state, model, onContinue)
    }
}

/**
 * Shows the same title as the existing-account screen, but its button calls proceedWithUser
 * instead of updateUserPolicy. The two screens differ only in button label and view model call.
 */
@Composable
fun InstitutionSuccessScreen(
    model: InstitutionOnboardingActivityViewModel?,
    state: InstitutionState,
    onContinue: () -> Unit
) {
    GroundKmpAppTheme(true) {
        successScreenContent(model, state, onContinue)
    }
}


/**
 * Has two buttons. Switching account logs the session out through the view model before onContinue
 * runs. The second button calls onBack directly and never touches the model.
 */
@Composable
fun InstitutionWrongAccountScreen(
    model: InstitutionOnboardingActivityViewModel?,
    state: InstitutionState,
    onContinue: () -> Unit,
    onBack: () -> Unit
) {
    GroundKmpAppTheme(true) {
        wrongAccountScreenContent(state, model, onContinue, onBack)
    }
}

/**
 * Used only by the error screen's retry button. It takes a non-null session id and user, so the
 * caller must unwrap them from the state first. With a null model nothing happens and onContinue
 * is never called; otherwise onContinue runs when the view model invokes the completion lambda.
 */
private fun logoutAndContinueWithLogin(
    model: InstitutionOnboardingActivityViewModel?,
    onContinue: () -> Unit,
    sessionId: String,
    user: AuthUser
) {
    model?.logoutUserAndContinueWithLogin(sessionId, user) { onContinue.invoke() }
}

/**
 * Unwraps the session id and user through safeLet before calling updateUserPolicy. With a null
 * model the click does nothing, onContinue is not called and the screen stays as it is.
 */
private fun continueExistingAccount(
    state: InstitutionState,
    model: InstitutionOnboardingActivityViewModel?,
    onContinue: () -> Unit
) {
    safeLet(state.sessionId, state.user) { sessionId, user ->
        model?.updateUserPolicy(sessionId, user) { onContinue.invoke() }
    }
}

/**
 * Unlike continueExistingAccount and switchAccount, this passes state.sessionId and state.user to
 * proceedWithUser as they are, without safeLet. Any null values therefore reach the view model,
 * and proceedWithUser decides what happens with them.
 */
private fun proceedWithSessionUser(
    model: InstitutionOnboardingActivityViewModel?,
    state: InstitutionState,
    onContinue: () -> Unit
) {
    model?.proceedWithUser(state.sessionId, state.user) { onContinue.invoke() }
}

/**
 * Makes the same view model call as logoutAndContinueWithLogin but unwraps the session id and user
 * from the state itself. The wrong-account screen's switch button uses it.
 */
private fun switchAccount(
    state: InstitutionState,
    model: InstitutionOnboardingActivityViewModel?,
    onContinue: () -> Unit
) {
    safeLet(state.sessionId, state.user) { sessionId, user ->
        model?.logoutUserAndContinueWithLogin(sessionId, user) { onContinue.invoke() }
    }
}

/**
 * Previews use a null model and empty lambdas, so they show only layout and strings; no click in
 * them reaches a view model.
 */
@Preview
@Composable
fun PreviewInstitutionErrorScreen() {
    GroundKmpAppTheme(true) { errorScreenContent(InstitutionState(AccountState.SUCCESS, "", null, null), null, {}, { _, _ -> }) }
}

/**
 * Renders the existing-account layout with the same fixed SUCCESS state as the other previews.
 */
@Preview
@Composable
fun PreviewInstitutionExistingScreen() {
    GroundKmpAppTheme(true) { existingAccountScreenContent(InstitutionState(AccountState.SUCCESS, "", null, null), null, {}) }
}

/**
 * The model is the first argument here because successScreenContent takes its parameters in a
 * different order from the other content functions.
 */
@Preview
@Composable
fun PreviewInstitutionSuccessScreen() {
    GroundKmpAppTheme(true) { successScreenContent(null, InstitutionState(AccountState.SUCCESS, "", null, null), {}) }
}

/**
 * onBack is an empty lambda here, so the back button in this preview does nothing visible.
 */
@Preview
@Composable
fun PreviewInstitutionWrongScreen() {
    GroundKmpAppTheme(true) { wrongAccountScreenContent(InstitutionState(AccountState.SUCCESS, "", null, null), null, {}, {}) }
}


/**
 * Error layout. Its two message strings are fixed and, unlike the other screens, do not use
 * state.name. Only the retry button reads the session values, and only the support button reads
 * the config.
 */
@Composable
private fun errorScreenContent(
    state: InstitutionState,
    model: InstitutionOnboardingActivityViewModel?,
    onContinue: () -> Unit,
    onContactSupport: (String, AuthUser?) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // App logo at top
        Image(
            painter = painterResource(Res.drawable.ic_m_ground_widget_logo),
            contentDescription = "Ground News Logo",
            modifier = Modifier
                .width(75.dp)
                .height(32.2.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        // weight(1f) makes this Box take all the height the logo and buttons leave, which keeps
        // the buttons at the bottom whatever the message length. Box stacks its children, so the
        // monogram and the text column are drawn over each other, both centred.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Drawn first, so it sits behind the text column. It is tinted with primaryContainer,
            // which keeps it muted against the onBackground text on top.
            Image(
                painter = painterResource(Res.drawable.ic_g_monogram),
                contentDescription = "Ground News Logo",
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer)
            )

            // fillMaxWidth together with CenterHorizontally centres each text across the full
            // width inside the Box.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title style is 24sp with a 26.88sp line height, a ratio of 1.12, and weight
                // 800. All four screens repeat this exact style for their title.
                Text(
                    text = stringResource(Res.string.something_went_wrong_institution),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 24.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        lineHeight = 26.88.sp
                    ),
                    textAlign = TextAlign.Center,
                )

                // The subtitle is smaller, at 14sp and weight 680, and sits 20dp below the title.
                Text(
                    text = stringResource(Res.string.try_again_later),
                    modifier = Modifier.padding(top = 20.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // The primary action logs the session out first when it has both session values.
        Button(
            onClick = singleClick {
                // The retry button logs out first only when both sessionId and user are present.
                // Without them (a failed code exchange) it goes on to login at once.
                if (state.sessionId == null || state.user == null) onContinue.invoke()
                // When both values are non-null, the null check above does nothing and only this
                // block runs. Its values must be non-null because logoutAndContinueWithLogin takes
                // a String and an AuthUser. In that case onContinue is reached only through the
                // view model callback, so with a null model the retry does nothing.
                safeLet(state.sessionId, state.user) { sessionId, user ->
                    logoutAndContinueWithLogin(model, onContinue, sessionId, user)
                }
            },
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(40.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand_yellow),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 6.dp,
                end = 6.dp,
                bottom = 8.dp
            )
        ) {
            // The retry label reuses try_again_username_password, the same string as the
            // wrong-account screen's back button.
            Text(
                text = stringResource(Res.string.try_again_username_password),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    fontWeight = FontWeight(700),
                ),
            )
        }

        // The secondary button has the brand background with a 1dp onBackground border. Its 34dp
        // bottom padding, against 16dp on the first button, keeps the last button further from the
        // screen edge.
        Button(
            onClick = singleClick { onContactSupport.invoke(state.config.feedbackEmail, state.user) },
            modifier = Modifier
                .padding(bottom = 34.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(40.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 6.dp,
                end = 6.dp,
                bottom = 8.dp
            )

        ) {
            Text(
                text = stringResource(Res.string.contact_support),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                ),
            )
        }
    }
}

/**
 * Matches the success layout except for the button label and action. Only one text line sits over
 * the monogram, and there is no subtitle.
 */
@Composable
private fun existingAccountScreenContent(
    state: InstitutionState,
    model: InstitutionOnboardingActivityViewModel?,
    onContinue: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // App logo at top
        Image(
            painter = painterResource(Res.drawable.ic_m_ground_widget_logo),
            contentDescription = "Ground News Logo",
            modifier = Modifier
                .width(75.dp)
                .height(32.2.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_g_monogram),
                contentDescription = "Ground News Logo",
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer)
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // state.name is passed as the format argument of institution_success, so the shown
                // text depends on that string's placeholder.
                Text(
                    text = stringResource(Res.string.institution_success, state.name),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 24.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        lineHeight = 26.88.sp
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // A screen with a single button gives it 100dp of bottom padding, against 16dp and 34dp on
        // the two-button screens, so a lone button sits higher.
        Button(
            onClick = singleClick { continueExistingAccount(state, model, onContinue) },
            modifier = Modifier
                .padding(bottom = 100.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(40.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand_yellow),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 6.dp,
                end = 6.dp,
                bottom = 8.dp
            )
        ) {
            Text(
                text = stringResource(Res.string.confirm_and_continue),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    fontWeight = FontWeight(700),
                ),
            )
        }
    }
}

/**
 * Has the same structure as existingAccountScreenContent; only the button text and the helper it
 * calls differ.
 */
@Composable
private fun successScreenContent(
    model: InstitutionOnboardingActivityViewModel?,
    state: InstitutionState,
    onContinue: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // App logo at top
        Image(
            painter = painterResource(Res.drawable.ic_m_ground_widget_logo),
            contentDescription = "Ground News Logo",
            modifier = Modifier
                .width(75.dp)
                .height(32.2.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_g_monogram),
                contentDescription = "Ground News Logo",
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer)
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uses the same string and format argument as the existing-account title, so both
                // screens show identical headings.
                Text(
                    text = stringResource(Res.string.institution_success, state.name),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 24.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        lineHeight = 26.88.sp
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // proceedWithSessionUser passes the raw, possibly null session values, so this button
        // reaches the view model even when the state lacks them, as long as the model is non-null.
        Button(
            onClick = singleClick { proceedWithSessionUser(model, state, onContinue) },
            modifier = Modifier
                .padding(bottom = 100.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(40.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand_yellow),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 6.dp,
                end = 6.dp,
                bottom = 8.dp
            )
        ) {
            // Uses the log_in_with label, where the existing-account screen's otherwise identical
            // button uses confirm_and_continue.
            Text(
                text = stringResource(Res.string.log_in_with),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    fontWeight = FontWeight(700),
                ),
            )
        }
    }
}

/**
 * Wrong-account layout. It keeps both the title and subtitle texts of the error screen and its
 * two-button arrangement, with 16dp and 34dp bottom padding.
 */
@Composable
private fun wrongAccountScreenContent(
    state: InstitutionState,
    model: InstitutionOnboardingActivityViewModel?,
    onContinue: () -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // App logo at top
        Image(
            painter = painterResource(Res.drawable.ic_m_ground_widget_logo),
            contentDescription = "Ground News Logo",
            modifier = Modifier
                .width(75.dp)
                .height(32.2.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_g_monogram),
                contentDescription = "Ground News Logo",
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer)
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The institution name fills the institution_different_account format string,
                // whereas the subtitle below is fixed.
                Text(
                    text = stringResource(Res.string.institution_different_account, state.name),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 24.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        lineHeight = 26.88.sp
                    ),
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = stringResource(Res.string.institution_switch_to_account),
                    modifier = Modifier.padding(top = 20.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // The switch button's handler, switchAccount, uses safeLet on the session values. With a
        // null model it does nothing and onContinue is not called.
        Button(
            onClick = singleClick { switchAccount(state, model, onContinue) },
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(40.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand_yellow),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 6.dp,
                end = 6.dp,
                bottom = 8.dp
            )
        ) {
            Text(
                text = stringResource(Res.string.switch_to_account),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    fontWeight = FontWeight(700),
                ),
            )
        }

        // This is the only handler here that does not depend on the model or the state, so it
        // works even in the preview with a null model.
        Button(
            onClick = singleClick {
                onBack.invoke()
            },
            modifier = Modifier
                .padding(bottom = 34.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(40.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 6.dp,
                end = 6.dp,
                bottom = 8.dp
            )

        ) {
            // The label reuses try_again_username_password from the error screen's retry button,
            // but here the click only calls onBack, with no logout.
            Text(
                text = stringResource(Res.string.try_again_username_password),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                ),
            )
        }
    }
}
