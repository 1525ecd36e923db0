/*
 * Keeps reusable composable lambdas for the change-email dialog: an empty placeholder, the email
 * field label, the update and cancel button captions, and a ChangeEmailDialog call with two empty
 * callbacks. Every caption reads its text from the generated string resources and its colour from
 * MaterialTheme.colorScheme when it is composed, so it follows the current locale and theme.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel
import obdebex.ground_multiplatform.generated.resources.email
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.update
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

object ComposableSingletons_ChangeEmailDialogComposeKt {
    val emptyDialogLambda: @Composable () -> Unit = {
        // Renders nothing
    }

    /**
     * A smaller 12 sp caption in the sohne_buch face; weight 480 sits between normal (400) and
     * medium (500).
     */
    val emailLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.email),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            ),
        )
    }

    /**
     * The RowScope receiver lets this be passed straight into a Button content slot;
     * inverseOnSurface sets it apart from the onBackground cancel caption.
     */
    val updateButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.update),
            style = TextStyle(
                color = MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(Res.font.sohne)),
            ),
        )
    }

    /**
     * Same size, weight and font as the update caption, differing only in text and colour.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.cancel),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(Res.font.sohne)),
            ),
        )
    }

    val changeEmailDialogLambda: @Composable () -> Unit = {
        ChangeEmailDialog(
            {},
            {},
        )
    }
}
