/*
 * Three public step composables each pass a headline string and an optional drawable to one
 * private TrialStep, which lays out the whole screen; only step one passes a picture. TrialStep
 * holds no state and reports nothing back except the continue tap, which goes straight to the
 * step's onClick, so the caller decides what follows each step.
 */
package com.rennomex.multiplatform.ui.compose.screens.trial

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.continue_val
import obdebex.ground_multiplatform.generated.resources.free_trial_text_four
import obdebex.ground_multiplatform.generated.resources.free_trial_text_one
import obdebex.ground_multiplatform.generated.resources.free_trial_text_three
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.trial
import obdebex.ground_multiplatform.generated.resources.trial_step_one
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// The trial steps around TrialScreenStepTwo, in the same layout: headline, optional picture and
// a continue button that hands the tap to the caller.
@Composable
fun TrialScreenStepOne(onClick: () -> Unit) =
    TrialStep(Res.string.free_trial_text_one, Res.drawable.trial_step_one, onClick)

/**
 * Passes null for the picture, so this step shows only its headline above the continue button.
 */
@Composable
fun TrialScreenStepThree(onClick: () -> Unit) = TrialStep(Res.string.free_trial_text_three, null, onClick)

/**
 * Also has no picture; it differs from step three only in its headline text.
 */
@Composable
fun TrialScreenStepFour(onClick: () -> Unit) = TrialStep(Res.string.free_trial_text_four, null, onClick)

/**
 * The opt-in is there because TopAppBar is experimental in Material3. The bar title is the same
 * trial string, in the book font at 18sp, on every step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TrialStep(text: StringResource, image: DrawableResource?, onClick: () -> Unit) {
    // innerPadding from the Scaffold is applied to the column, so the content starts below the top
    // bar.
    Scaffold(
        topBar = {
            TopAppBar(title = {
                Text(stringResource(Res.string.trial), fontFamily = FontFamily(Font(Res.font.sohne_buch)), fontSize = 18.sp)
            })
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // weight(1.0f) gives this inner column all the height left after the button, which
            // pins the button to the bottom of the screen whatever the headline length.
            Column(Modifier.fillMaxWidth().weight(1.0f)) {
                Text(
                    stringResource(text),
                    modifier = Modifier.fillMaxWidth().padding(start = 18.dp, end = 18.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 26.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        textAlign = TextAlign.Center,
                        lineHeight = 40.sp,
                    ),
                )
                // With a null image nothing is drawn. Otherwise the picture is a square as wide as
                // the column, placed 36dp below the headline, and FillHeight scales the drawable
                // to that square's height while keeping its aspect ratio. A null
                // contentDescription marks it as decorative.
                image?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.padding(top = 36.dp).fillMaxWidth().aspectRatio(1f),
                    )
                }
            }
            // The button is 50dp tall and as wide as the screen minus 16dp on each side, with 36dp
            // left below it. Its yellow background and the black label are fixed colour constants
            // rather than colorScheme values, so the button does not change with the theme.
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 36.dp).height(50.dp),
                colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand_yellow),
            ) {
                // The label uses the same book font as the top bar title, at 16sp.
                Text(
                    text = stringResource(Res.string.continue_val),
                    color = md_theme_ground_universal_black,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                )
            }
        }
    }
}
