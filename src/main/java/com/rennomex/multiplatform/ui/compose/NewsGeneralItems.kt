/*
 * Builds full-screen status screens: empty, error, loading and action prompts, each made of a
 * tinted image and centered text in a full-size Box. Screens with actions add clickable text or a
 * button, and every tap only runs a lambda passed in by the caller; nothing here holds state.
 * Three prompt screens also send a named event through an optional MultiplatformLogger, either
 * before or after the caller's lambda runs. Headings use the sohne_kraftig font resource and body
 * text uses sohne_buch. Colors come from the MaterialTheme color scheme.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import kotlinx.collections.immutable.persistentMapOf

import org.jetbrains.compose.resources.Font

/**
 * Centers a tinted image and a large caption in the caller's bounds. The Box gives both children
 * the same center alignment, and the caption is drawn later, so it lies over the image. The color
 * parameter affects only the caption; the image tint always comes from primaryContainer. The
 * caller's modifier reaches only the outer Box, so it sets the size and placement of the whole
 * screen, while each child starts from a fresh Modifier.
 */
@Composable
fun EmptyScreen(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
    color: Color = MaterialTheme.colorScheme.onBackground,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // ColorFilter.tint blends with SrcIn by default, so every opaque pixel takes the
        // primaryContainer color and the painter's own colors are lost; alpha is kept. The padding
        // sits outside the intrinsic height, so the image box is its minimal intrinsic height plus
        // 40 dp vertically.
        Image(
            painter = painter,
            contentDescription = "Empty screen image",
            modifier =
                Modifier
                    .padding(20.dp)
                    .height(IntrinsicSize.Min),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer),
        )

        // Each call builds a FontFamily from the sohne_kraftig resource with the Compose resources
        // Font function, which is composable, so the font is resolved during composition.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(20.dp)
                    .height(IntrinsicSize.Min),
            color = color,
            fontSize = 28.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Same layout as EmptyScreen, but a Column holds the caption and a smaller subtext so they stay
 * together as one centered block over the image. The color parameter changes only the caption.
 */
@Composable
fun EmptyScreenWithSubtext(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
    subtext: String,
    color: Color = MaterialTheme.colorScheme.onBackground,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = "Empty screen image",
            modifier =
                Modifier
                    .padding(20.dp)
                    .height(IntrinsicSize.Min),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer),
        )

        // The Column wraps its content and the Box centers it, so caption and subtext move as one
        // block. Arrangement.Top matters only if the Column gets more height than its children
        // need.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = text,
                modifier =
                    Modifier
                        .padding(20.dp)
                        .height(IntrinsicSize.Min),
                color = color,
                fontSize = 28.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
            )

            // The fixed 320 dp width makes long subtext wrap at that width on any screen size. Its
            // color is always onBackground and does not follow the color parameter.
            Text(
                text = subtext,
                modifier =
                    Modifier
                        .width(320.dp)
                        .height(IntrinsicSize.Min),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shows a fixed-size tinted image with a column on top of it: a headline, a clickable retry line
 * and an underlined contact line. Both clickable lines call the same onRetry lambda. The headline
 * has only horizontal padding, so the block is tighter than on the empty screens.
 */
@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
    retryText: String,
    color: Color = MaterialTheme.colorScheme.onBackground,
    onRetry: () -> Unit,
) {
    // The Box centers the Column as well as the image, so the text block sits over the image's
    // center rather than below it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // size(175.dp) replaces the painter's intrinsic size, and the default Fit scaling draws
        // the painter within that square.
        Image(
            painter = painter,
            contentDescription = "Error screen image",
            modifier = Modifier.size(175.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer),
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = text,
                modifier =
                    Modifier
                        .padding(start = 20.dp, end = 20.dp)
                        .height(IntrinsicSize.Min),
                color = color,
                fontSize = 28.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
            )

            // clickable comes after the padding, so the touch area covers only the text at its
            // intrinsic height and not the 20 dp of padding around it. The top padding separates
            // this line from the headline.
            Text(
                text = retryText,
                modifier =
                    Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 20.dp)
                        .height(IntrinsicSize.Min)
                        .clickable { onRetry() },
                color = color,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
            )

            // Tapping this line also runs onRetry. Its text is a fixed literal, not a parameter,
            // so callers cannot change it.
            Text(
                text = "feedback@company.example",
                modifier =
                    Modifier
                        .padding(start = 20.dp, end = 20.dp)
                        .height(IntrinsicSize.Min)
                        .clickable { onRetry() },
                color = color,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Same layout as ErrorScreen, with a rounded full-width button added at the end of the column. The
 * button calls onButtonClick, separately from the two text lines, which both call onRetry.
 */
@Composable
fun ErrorScreenWithButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
    retryText: String,
    buttonText: String,
    color: Color = MaterialTheme.colorScheme.onBackground,
    onRetry: () -> Unit,
    onButtonClick: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = "Error screen image",
            modifier = Modifier.size(175.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer),
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = text,
                modifier =
                    Modifier
                        .padding(start = 20.dp, end = 20.dp)
                        .height(IntrinsicSize.Min),
                color = color,
                fontSize = 28.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
            )

            // Taps here and on the next line both go to onRetry; only the Button below calls
            // onButtonClick.
            Text(
                text = retryText,
                modifier =
                    Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 20.dp)
                        .height(IntrinsicSize.Min)
                        .clickable { onRetry() },
                color = color,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
            )

            Text(
                text = "feedback@company.example",
                modifier =
                    Modifier
                        .padding(start = 20.dp, end = 20.dp)
                        .height(IntrinsicSize.Min)
                        .clickable { onRetry() },
                color = color,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
            )
            // fillMaxWidth inside the Column takes the Column's maximum width constraint. The
            // Column therefore grows to the full Box width, and the button spans it minus 12 dp on
            // each side. The 36 dp bottom padding makes the centered column 36 dp taller, which
            // moves its content up by 18 dp.
            Button(
                onClick = { onButtonClick() },
                modifier =
                    Modifier
                        .padding(
                            top = 16.dp,
                            bottom = 36.dp,
                            start = 12.dp,
                            end = 12.dp,
                        )
                        .height(44.dp)
                        .fillMaxWidth(),
                shape = RoundedCornerShape(40.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.inverseSurface,
                    ),
            ) {
                // FontWeight(680) sits between SemiBold (600) and Bold (700); FontWeight accepts
                // values from 1 to 1000. The TextStyle sets color, size, weight and alignment
                // together, replacing the Button's default content color.
                Text(
                    text = buttonText,
                    style =
                        TextStyle(
                            color = MaterialTheme.colorScheme.inverseOnSurface,
                            fontSize = 18.sp,
                            fontWeight = FontWeight(680),
                            fontFamily =
                                FontFamily(
                                    Font(Res.font.sohne_kraftig),
                                ),
                            textAlign = TextAlign.Center,
                        ),
                )
            }
        }
    }
}

/**
 * Shows a prompt with a divider across the top, a 150 dp image, a title and description centered
 * together, and an action button pinned to the bottom. The Button is a direct child of the Box,
 * not of the Column, so its position does not depend on the text block. isCompact changes only the
 * button's bottom gap: 50 dp when true, 100 dp otherwise.
 */
@Composable
fun FeedsDisabled(
    modifier: Modifier = Modifier,
    painter: Painter,
    title: String,
    description: String,
    buttonText: String,
    isCompact: Boolean,
    onButtonClick: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // align(Alignment.TopCenter) overrides the Box's center alignment for this child only.
        // With 16 dp of top padding, the 1 dp line sits 16 dp below the Box's top edge.
        HorizontalDivider(
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.TopCenter),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
        // The image box is fixed at 150 by 150 dp, and the default Fit scaling draws the painter
        // within it.
        Image(
            painter = painter,
            contentDescription = "Empty screen image",
            modifier =
                Modifier
                    .height(150.dp)
                    .width(150.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer),
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title box is fixed at 320 by 100 dp, so its height does not follow the text. At
            // the default font scale, three lines of 31.36 sp take about 94 dp, and any further
            // line gets no room in the layout. A shorter title still reserves the full 100 dp.
            Text(
                text = title,
                modifier =
                    Modifier
                        .width(320.dp)
                        .height(100.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 28.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight(680),
                lineHeight = 31.36.sp,
            )

            // height(IntrinsicSize.Min) reads the intrinsic height of the padding and the text
            // together, so the box is the text's height plus 20 dp. The top gap falls inside the
            // 320 dp width and does not narrow the text.
            Text(
                text = description,
                modifier =
                    Modifier
                        .width(320.dp)
                        .height(IntrinsicSize.Min)
                        .padding(top = 20.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                textAlign = TextAlign.Center,
            )
        }

        // Elevation is set to zero for the default, focused, hovered and disabled states.
        // pressedElevation keeps the ButtonDefaults value, so the button still rises while
        // pressed. align(BottomCenter) is parent data and takes effect wherever it appears in the
        // chain.
        Button(
            onClick = { onButtonClick() },
            modifier =
                Modifier
                    .padding(
                        bottom = if (isCompact) 50.dp else 100.dp,
                        start = 16.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth()
                    .height(48.dp)
                    .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(8.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface,
                ),
            elevation =
                ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
        ) {
            // The label uses the default font family and weight at 16 sp, unlike the headings
            // above.
            Text(
                text = buttonText,
                color = MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Same layout as FeedsDisabled without the top divider and without a modifier parameter. It always
 * fills the space the parent allows, and callers cannot adjust its outer layout.
 */
@Composable
fun FeedsOrderDisabled(
    painter: Painter,
    title: String,
    description: String,
    buttonText: String,
    isCompact: Boolean,
    onButtonClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = "Empty screen image",
            modifier =
                Modifier
                    .height(150.dp)
                    .width(150.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer),
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                modifier =
                    Modifier
                        .width(320.dp)
                        .height(100.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 28.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight(680),
                lineHeight = 31.36.sp,
            )

            Text(
                text = description,
                modifier =
                    Modifier
                        .width(320.dp)
                        .height(IntrinsicSize.Min)
                        .padding(top = 20.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                textAlign = TextAlign.Center,
            )
        }

        // The button is aligned BottomCenter, so its bottom padding, chosen by isCompact, is
        // measured from the Box's bottom edge.
        Button(
            onClick = { onButtonClick() },
            modifier =
                Modifier
                    .padding(
                        bottom = if (isCompact) 50.dp else 100.dp,
                        start = 16.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth()
                    .height(48.dp)
                    .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(8.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface,
                ),
            elevation =
                ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
        ) {
            Text(
                text = buttonText,
                color = MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Shows a prompt with an image, a title and a description centered together, and a bottom button.
 * A click first runs onGetStarted and then, if a logger is given, sends the "Onboarding-MyFeed"
 * event with Action set to getStarted. The button label comes from renderGetStartedText, not from
 * a parameter.
 */
@Composable
fun ForYouGetStarted(
    painter: Painter,
    title: String,
    description: String,
    isCompact: Boolean,
    logger: MultiplatformLogger?,
    onGetStarted: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // This image has no padding and no fixed size; its height follows the painter's minimal
        // intrinsic height.
        Image(
            painter = painter,
            contentDescription = "Empty screen image",
            modifier = Modifier.height(IntrinsicSize.Min),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer),
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The padding comes after height(IntrinsicSize.Min), so the measured intrinsic height
            // includes the 20 dp top gap.
            Text(
                text = title,
                modifier =
                    Modifier
                        .height(IntrinsicSize.Min)
                        .padding(top = 20.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 28.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
            )

            Text(
                text = description,
                modifier =
                    Modifier
                        .padding(20.dp)
                        .height(IntrinsicSize.Min),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                textAlign = TextAlign.Center,
            )
        }

        // The callback runs before the event is logged, so if onGetStarted throws, no event is
        // sent. With a null logger, only the callback runs. InFocusNoContent and LocalPermission
        // log first and call back second.
        Button(
            onClick = {
                onGetStarted.invoke()
                if (logger != null) {
                    // logAmplitudeEvent receives the event name and a one-entry persistentMapOf
                    // map, which is immutable; no other properties are sent.
                    logger.logAmplitudeEvent(
                        name = "Onboarding-MyFeed",
                        properties = persistentMapOf("Action" to "getStarted"),
                    )
                }
            },
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        top = 20.dp,
                        bottom = if (isCompact) 50.dp else 100.dp,
                        start = 16.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth()
                    .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface,
                ),
            elevation =
                ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
        ) {
            // The label is drawn by renderGetStartedText, so it cannot be set through this
            // function's parameters.
            renderGetStartedText()
        }
    }
}

/**
 * Same layout as ForYouGetStarted, but the button label comes from buttonText and the event is
 * "Onboarding-Local". Here the event is logged before onGetStarted runs, so it is sent even if the
 * callback throws.
 */
@Composable
fun InFocusNoContent(
    painter: Painter,
    title: String,
    description: String,
    buttonText: String,
    isCompact: Boolean,
    logger: MultiplatformLogger?,
    onGetStarted: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = "Empty screen image",
            modifier = Modifier.height(IntrinsicSize.Min),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer),
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title has 20 dp of padding on every side, unlike the top-only padding in
            // ForYouGetStarted.
            Text(
                text = title,
                modifier =
                    Modifier
                        .padding(20.dp)
                        .height(IntrinsicSize.Min),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 28.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
            )

            Text(
                text = description,
                modifier =
                    Modifier
                        .padding(20.dp)
                        .height(IntrinsicSize.Min),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                textAlign = TextAlign.Center,
            )
        }

        // The event name and properties match those sent by LocalPermission, so clicks on the two
        // screens produce identical events. A null logger skips the event, and the callback still
        // runs.
        Button(
            onClick = {
                if (logger != null) {
                    logger.logAmplitudeEvent(
                        name = "Onboarding-Local",
                        properties = persistentMapOf("Action" to "getStarted"),
                    )
                }
                onGetStarted.invoke()
            },
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        top = 20.dp,
                        bottom = if (isCompact) 50.dp else 100.dp,
                        start = 16.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth()
                    .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface,
                ),
            elevation =
                ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
        ) {
            Text(
                text = buttonText,
                color = MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Draws a 40 dp progress spinner centered on a background color. The default modifier already
 * includes fillMaxSize. A caller that passes its own modifier replaces that default and must add
 * fillMaxSize to cover the full area.
 */
@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
    color: Color = MaterialTheme.colorScheme.onBackground,
    backgroundColor: Color = MaterialTheme.colorScheme.background,
) {
    // The background comes after the caller's modifier, so it fills exactly the area that modifier
    // produces and stops inside any padding the caller added.
    Box(
        modifier = modifier.background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // The indicator gets no progress value, so it spins with no end; it is 40 dp square with a
        // 4 dp stroke.
        CircularProgressIndicator(
            modifier =
                Modifier
                    .width(40.dp)
                    .height(40.dp),
            color = color,
            strokeWidth = 4.dp,
        )
    }
}

/**
 * Shows a single caption over an image, with a bottom button whose callback may be null. A click
 * sends "Onboarding-Local" when a logger is present, then calls onClick if it is not null. If both
 * are null, the button stays enabled and a tap does nothing.
 */
@Composable
fun LocalPermission(
    painter: Painter,
    text: String,
    isCompact: Boolean,
    logger: MultiplatformLogger?,
    onClick: (() -> Unit)?,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = "Empty screen image",
            modifier = Modifier.height(IntrinsicSize.Min),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer),
        )

        // The caption is a direct child of the Box, not inside a Column, so it is centered over
        // the image on its own.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(20.dp)
                    .height(IntrinsicSize.Min),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 28.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
        )

        // Here padding comes before align and fillMaxWidth. Alignment is parent data, so the
        // result matches the other prompts: full width minus 16 dp on each side, 48 dp tall, with
        // a bottom gap of 50 or 100 dp.
        Button(
            onClick = {
                if (logger != null) {
                    // Sends the same event name and properties as InFocusNoContent, before onClick
                    // runs.
                    logger.logAmplitudeEvent(
                        name = "Onboarding-Local",
                        properties = persistentMapOf("Action" to "getStarted"),
                    )
                }

                onClick?.invoke()
            },
            modifier =
                Modifier
                    .padding(
                        top = 20.dp,
                        bottom = if (isCompact) 50.dp else 100.dp,
                        start = 16.dp,
                        end = 16.dp,
                    )
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface,
                ),
            elevation =
                ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
        ) {
            // The label comes from renderGetStartedTextAlt, a different helper from the one
            // ForYouGetStarted uses.
            renderGetStartedTextAlt()
        }
    }
}
