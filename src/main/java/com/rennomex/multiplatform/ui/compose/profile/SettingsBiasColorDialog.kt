/*
 * Shows a modal bottom sheet that lets the user pick one of two bias color schemes, labelled "US"
 * and "International". The current choice is read from LocalPreferencesRepository under
 * "bias_color_value" and only decides which option draws the selected icon; the sheet itself never
 * writes the preference. Tapping an option passes its index, 0 or 1, to onColorSelected, animates
 * the sheet closed and then calls onDismiss once it is hidden. Each option draws a three-segment
 * bar in 40/20/40 proportions with Left, Center and Right labels under the same weights, and the
 * two options differ only in their name, their index and which outer color sits on which side.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.extensions.getSafeColor
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_color_scheme
import obdebex.ground_multiplatform.generated.resources.bias_color_scheme_explanation
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke_selected
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Callers must save the chosen index themselves from onColorSelected, because the sheet only reads
 * the preference; the repository defaults to the Koin-provided instance and can be overridden by
 * passing one explicitly.
 */
@Composable
fun SettingsBiasColorDialogCompose(repository: LocalPreferencesRepository = koinInject(),
                                   onDismiss: () -> Unit,
                                   onColorSelected: (Int) -> Unit) {
    // Read during composition with a default of 0, so with no stored value the US option shows as
    // selected; a stored value other than 0 or 1, for example 2, matches neither comparison below
    // and both options draw the unselected icon.
    val selectedColorIndex = repository.getInt("bias_color_value", 0)
    // Scope tied to this composable; hide() is a suspend call, so the click handlers need it to
    // run the closing animation, and it is cancelled when the sheet leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Skipping the half-expanded state makes the sheet move straight between hidden and fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isDarkMode = isSystemInDarkTheme()
    // Both branches return the theme background, so the container color follows whatever
    // colorScheme the current MaterialTheme supplies in either mode.
    val backgroundColor = if (isDarkMode) {
        MaterialTheme.colorScheme.background
    } else MaterialTheme.colorScheme.background
    // Swiping down or tapping the scrim goes through onDismissRequest straight to onDismiss
    // without reporting any selection; only the IME insets are applied to the content, so the
    // keyboard pushes it up but other system bars do not.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = backgroundColor,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        contentWindowInsets = { WindowInsets.ime },
        ) {
        // Stacks the heading, the explanation and the two selectable options from the top, with
        // extra bottom padding below the last option.
        Column(
            modifier = Modifier
                .padding(start = 14.dp, end=14.dp, top = 24.dp, bottom = 36.dp),
            verticalArrangement  = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(
                    Res.string.bias_color_scheme,
                ),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 26.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    lineHeight = 40.sp
                )
            )
            Text(
                text = stringResource(
                    Res.string.bias_color_scheme_explanation,
                ),
                modifier = Modifier.padding(top = 8.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                )
            )

            // Top Row
            Column(
                modifier = Modifier.padding(top=20.dp).clickable {
                    // The selection is reported before the hide animation starts, so the caller
                    // receives the index even if the hide is later cancelled.
                    onColorSelected(0)
                    // invokeOnCompletion runs whether hide finishes or is cancelled; checking
                    // isVisible means onDismiss fires only when the sheet actually reached the
                    // hidden state, not when the animation was interrupted.
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }

                },
                verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header row: the selection icon followed by the option name, left aligned with
                // 8dp between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    // Index 0 is this option's id, so it shows the selected drawable only when the
                    // stored value is 0; ContentScale.None draws the icon at its own size and the
                    // tint recolors both drawables with onBackground.
                    Image(painter = painterResource(
                        if (selectedColorIndex == 0) Res.drawable.ic_m_stroke_selected else Res.drawable.ic_m_stroke,
                    ),
                        contentDescription = "image description",
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(
                            MaterialTheme.colorScheme.onBackground
                        ),
                    )
                    Text(
                        text = "US",
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 18.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        )
                    )

                }
                // Preview bar: the weights 40, 20 and 40 add up to 100, so on a 300dp wide row the
                // segments are 120dp, 60dp and 120dp, each 8dp tall.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each hex string passes through getSafeColor before being wrapped in Color;
                    // the first and last colors here appear swapped in the International option
                    // below.
                    HorizontalDivider(
                        modifier = Modifier.weight(40f).height(8.dp),
                        color = Color(getSafeColor("#204986"))
                    )
                    HorizontalDivider(
                        modifier = Modifier.weight(20f).height(8.dp),
                        color = Color(getSafeColor("#E6E6E5"))
                    )
                    HorizontalDivider(
                        modifier = Modifier.weight(40f).height(8.dp),
                        color = Color(getSafeColor("#802727"))
                    )
                }

                // The labels reuse the bar's 40/20/40 weights with centered text, so each label
                // sits under the middle of its segment; the 0dp spacing keeps the widths the same
                // as the bar's.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // All three labels use one fixed gray rather than a theme color, so they keep
                    // the same tint in light and dark mode.
                    Text(
                        text = "Left", modifier = Modifier.weight(40f),
                        style = TextStyle(
                            color = Color(0xFF999795),
                            textAlign = TextAlign.Center,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        )
                    )
                    Text(
                        text = "Center", modifier = Modifier.weight(20f),
                        style = TextStyle(
                            color = Color(0xFF999795),
                            textAlign = TextAlign.Center,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        )
                    )
                    Text(
                        text = "Right", modifier = Modifier.weight(40f),
                        style = TextStyle(
                            color = Color(0xFF999795),
                            textAlign = TextAlign.Center,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        )
                    )
                }


            }

            //Bottom Row
            Column(
                modifier = Modifier.padding(top=20.dp).clickable {
                    // Same flow as the US option but reports index 1, which is also the value that
                    // marks this option selected below.
                    onColorSelected(1)
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
                },
                verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    // Compared against 1, the index this option reports, so the icon reflects the
                    // stored choice only when callers save the value they receive.
                    Image(painter = painterResource(
                        if (selectedColorIndex == 1) Res.drawable.ic_m_stroke_selected else Res.drawable.ic_m_stroke,
                    ),
                        contentDescription = "image description",
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(
                            MaterialTheme.colorScheme.onBackground
                        ),
                    )
                    // The option name is a literal string, unlike the title and explanation above,
                    // which come from string resources.
                    Text(
                        text = "International",
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 18.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        )
                    )

                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The outer colors are mirrored relative to the US bar: the color that was on
                    // the right now fills the left 40 weight, while the 20-weight center keeps the
                    // same color.
                    HorizontalDivider(
                        modifier = Modifier.weight(40f).height(8.dp),
                        color = Color(getSafeColor("#802727"))
                    )
                    HorizontalDivider(
                        modifier = Modifier.weight(20f).height(8.dp),
                        color = Color(getSafeColor("#E6E6E5"))
                    )
                    HorizontalDivider(
                        modifier = Modifier.weight(40f).height(8.dp),
                        color = Color(getSafeColor("#204986"))
                    )
                }

                // Same labels and weights as the US option, so Left, Center and Right stay in
                // fixed positions while only the bar colors swap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Left", modifier = Modifier.weight(40f),
                        style = TextStyle(
                            color = Color(0xFF999795),
                            textAlign = TextAlign.Center,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        )
                    )
                    Text(
                        text = "Center", modifier = Modifier.weight(20f),
                        style = TextStyle(
                            color = Color(0xFF999795),
                            textAlign = TextAlign.Center,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        )
                    )
                    Text(
                        text = "Right", modifier = Modifier.weight(40f),
                        style = TextStyle(
                            color = Color(0xFF999795),
                            textAlign = TextAlign.Center,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        )
                    )
                }


            }



        }
    }
}
