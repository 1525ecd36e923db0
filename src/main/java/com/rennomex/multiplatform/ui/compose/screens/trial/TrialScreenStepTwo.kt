/*
 * Renders the second trial step as a full-height layout with a titled top bar, a centered headline
 * over a square illustration, and a Continue button at the bottom. The only input is the onClick
 * callback, which the button passes on unchanged, so moving to the next step is up to the caller.
 * The only state kept here is the remembered top bar scroll state and the button's interaction
 * source. All strings, fonts and the image come from the generated Res resources.
 */
package com.rennomex.multiplatform.ui.compose.screens.trial

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.continue_val
import obdebex.ground_multiplatform.generated.resources.free_trial_text_two
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.trial
import obdebex.ground_multiplatform.generated.resources.trial_step_two
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Shows the screen in the dark theme with a no-op callback, so pressing Continue in the preview
 * does nothing.
 */
@Composable
@Preview
fun PreviewTrialScreenStepTwo() {
    GroundKmpAppTheme(darkMode = true) {
        TrialScreenStepTwo({})
    }
}
/**
 * The opt-in is needed because TopAppBar, TopAppBarDefaults and rememberTopAppBarState are
 * experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrialScreenStepTwo(onClick: () -> Unit) {
    // rememberTopAppBarState keeps the bar's scroll state across recompositions. The pinned
    // behavior never collapses the bar, and its nested scroll connection is attached to the
    // Scaffold below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The Scaffold measures the top bar and passes its height to the content lambda as
    // innerPadding. The outer Column applies that padding so the headline does not start under the
    // bar.
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(Res.string.trial), fontFamily = FontFamily(Font(
                        Res.font.sohne_buch)), fontSize = 18.sp)
                },
                windowInsets = TopAppBarDefaults.windowInsets,
            )
        },
        containerColor = MaterialTheme.colorScheme.background

    ) { innerPadding ->

        Column (
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this Box all the height the unweighted bottom column leaves over,
            // because the unweighted sibling is measured first. For example, a 700dp content area
            // with a 120dp button block leaves 580dp for the Box.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1.0f),
                contentAlignment = Alignment.TopCenter
            ) {
                // The inner column has no size modifier, so it wraps its content and the Box
                // centers it horizontally at the top.
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The text spans the full width less 18dp on each side and is centered. The
                    // 40sp line height on a 26sp font adds extra space between wrapped lines.
                    Text(
                        stringResource(Res.string.free_trial_text_two),
                        modifier = Modifier.fillMaxWidth().padding(start = 18.dp, end = 18.dp),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 26.sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(Res.font.sohne)),
                            textAlign = TextAlign.Center,
                            lineHeight = 40.sp)
                    )
                    // aspectRatio(1f) after fillMaxWidth makes the image bounds a square whose
                    // side equals the available width. FillHeight then scales the drawable until
                    // its height matches that side, so a drawable wider than it is tall is trimmed
                    // at the left and right edges.
                    Image(
                        painter = painterResource(Res.drawable.trial_step_two),
                        contentDescription = "image description",
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.padding(top = 36.dp).fillMaxWidth().aspectRatio(1f/1f)
                    )
                }
            }
            // This block takes only the height of its content, which keeps it at the bottom of the
            // screen below the weighted Box.
            Column (
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end=16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Remembered so the button keeps the same interaction source across
                // recompositions, and its pressed and ripple state is not reset.
                val interactionSourceMap = remember { MutableInteractionSource() }
                Row (
                    Modifier.fillMaxWidth().padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The lambda only forwards to onClick. The button is a fixed 50dp high with
                    // 8dp below it, and it has a yellow container with a black label.
                    Button(onClick = { onClick.invoke() },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).height(50.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = md_theme_ground_brand_yellow),
                        interactionSource = interactionSourceMap)
                    {
                        Text(
                            text = stringResource(Res.string.continue_val), modifier = Modifier.padding(),
                            color = md_theme_ground_universal_black,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(Res.font.sohne_buch))
                        )
                    }
                }
                Row (
                    Modifier.fillMaxWidth().padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    // The empty Text still takes up space: one line at the 16sp font, plus 16dp
                    // top and 12dp bottom padding. This leaves a gap under the button.
                    Text(
                        text = "",
                        modifier = Modifier.padding(8.dp, top = 16.dp, bottom = 12.dp),
                        color = md_theme_ground_universal_white,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_buch))
                    )
                }
            }
        }
    }
}
