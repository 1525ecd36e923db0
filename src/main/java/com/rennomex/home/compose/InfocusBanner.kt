/*
 * Draws a full-width "In Focus" notice card with a heading, an explanation and two buttons, and
 * leaves every decision to the caller. InfocusBanner holds no state of its own: its two lambdas
 * are invoked straight from the button clicks. Whether the banner goes away after a tap therefore
 * depends entirely on how the caller recomposes. A pair of previews renders the banner in light
 * and night modes with no-op callbacks.
 */
package com.rennomex.home.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.home.R
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Turn off button label
 */
internal val infocusTurnOffLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.turn_off),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp
    )
}

/**
 * Update button label
 */
internal val infocusUpdateLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.update),
        color = colorResource(R.color.textColorInverted),
        fontSize = 16.sp
    )
}

/**
 * Both parameters are argument-less callbacks. turnOff runs from the left-hand outlined button and
 * update runs from the right-hand filled one, each once per tap.
 */
@Composable
fun InfocusBanner(
    update: () -> Unit,
    turnOff: () -> Unit,
) {
    // Every MaterialTheme colour and typography lookup below is made inside GroundKmpAppTheme's
    // content, so the card's colours follow whatever scheme that wrapper sets up.
    GroundKmpAppTheme {
        // remember keeps the single 12dp rounded shape across recompositions instead of allocating
        // a new one each time the banner recomposes.
        val shape = remember {
            RoundedCornerShape(12.dp)
        }
        // The outer padding is 16dp on start, top and end but only 8dp at the bottom, so whatever
        // follows the card sits closer to it. With zero default elevation the card draws flat on
        // its primaryContainer colour.
        Card(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    ),
            shape = shape,
            colors =
                CardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified,
                ),
            elevation =
                CardDefaults.cardElevation(
                    defaultElevation = 0.dp,
                ),
        ) {
            // A further 24dp inset on every side sits inside the card, so the text starts 16 + 24
            // = 40dp from the screen edge. On a 360dp-wide screen the content is 360 − 2 × 40 =
            // 280dp wide.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 24.dp,
                            end = 24.dp,
                            bottom = 24.dp,
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                // spacedBy puts 16dp between the heading, the body and the button row. The row's
                // own 8dp top padding makes the last gap 16 + 8 = 24dp.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The colour is set to onBackground explicitly, overriding the card's
                    // onPrimaryContainer content colour. The 29.12sp line height is 26sp × 1.12,
                    // the same ratio the body text uses.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Attention",
                        style =
                            TextStyle(
                                fontSize = 26.sp,
                                lineHeight = 29.12.sp,
                                color = MaterialTheme.colorScheme.onBackground,
                                fontWeight = FontWeight(800),
                                fontFamily =
                                    FontFamily(
                                        Font(R.font.universal_sans_800),
                                    ),
                            ),
                    )
                    // The body copy is a literal string, so changing it means editing this call
                    // rather than a resource. Its 15.68sp line height equals 14sp × 1.12.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text =
                            "This In Focus feed is coming to an end. Stay updated on the latest current events by updating to a new In Focus feed.",
                        style =
                            TextStyle(
                                fontSize = 14.sp,
                                lineHeight = 15.68.sp,
                                color = MaterialTheme.colorScheme.onBackground,
                                fontWeight = FontWeight(480),
                                fontFamily =
                                    FontFamily(
                                        Font(R.font.universal_sans_480),
                                    ),
                            ),
                    )
                    // SpaceBetween pushes Turn off to the start edge and Update to the end edge,
                    // leaving any spare width between them. A Row does not wrap, so on narrow
                    // widths the two buttons, each with 40dp side padding, compete for the same
                    // line.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Outlined look: a transparent container plus a 1dp onBackground border.
                        // Every listed elevation state is 0dp, so no shadow appears when the
                        // button is focused or hovered. The 40dp contentPadding on each side
                        // widens the button well past its label.
                        Button(
                            modifier =
                                Modifier
                                    .height(48.dp)
                                    .wrapContentSize(Alignment.Center),
                            shape = RoundedCornerShape(CornerSize(8.dp)),
                            colors =
                                ButtonDefaults.buttonColors(
                                    containerColor = Color.Transparent,
                                ),
                            elevation =
                                ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    disabledElevation = 0.dp,
                                    focusedElevation = 0.dp,
                                    hoveredElevation = 0.dp,
                                ),
                            border =
                                BorderStroke(
                                    width = 1.dp,
                                    color = MaterialTheme.colorScheme.onBackground,
                                ),
                            contentPadding = PaddingValues(horizontal = 40.dp, vertical = 0.dp),
                            onClick = {
                                turnOff()
                            },
                            content = {
                                Text(
                                    text = "Turn off",
                                    style =
                                        MaterialTheme.typography.labelLarge.copy(
                                            textAlign = TextAlign.Center,
                                            color = MaterialTheme.colorScheme.onBackground,
                                        ),
                                )
                            },
                        )
                        // Filled counterpart: the dark background comes from a colour resource and
                        // the label uses colorScheme.background to stand out against it. It has no
                        // border, and pressedElevation is left at the library default.
                        Button(
                            modifier =
                                Modifier
                                    .height(48.dp)
                                    .wrapContentSize(Alignment.Center),
                            shape = RoundedCornerShape(CornerSize(8.dp)),
                            colors =
                                ButtonDefaults.buttonColors(
                                    containerColor = colorResource(id = R.color.darkButtonBackground),
                                ),
                            elevation =
                                ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    disabledElevation = 0.dp,
                                    focusedElevation = 0.dp,
                                    hoveredElevation = 0.dp,
                                ),
                            contentPadding = PaddingValues(horizontal = 40.dp, vertical = 0.dp),
                            onClick = {
                                update()
                            },
                            content = {
                                Text(
                                    text = "Update",
                                    style =
                                        MaterialTheme.typography.labelLarge.copy(
                                            textAlign = TextAlign.Center,
                                            color = MaterialTheme.colorScheme.background,
                                        ),
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * The two previews render the same banner in light and in night UI mode. The night preview also
 * sets an explicit preview background colour.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES, backgroundColor = 0xFF000000)
@Composable
fun InfocusBannerPreview() {
    // Empty lambdas let the preview render without a host screen, so tapping either button in an
    // interactive preview has no effect.
    InfocusBanner(
        update = {},
        turnOff = {},
    )
}
