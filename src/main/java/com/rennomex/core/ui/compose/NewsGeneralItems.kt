/*
 * Full-screen Compose placeholder states: an empty-state message, an error screen, two "feeds
 * disabled" prompts with a call-to-action button, and a centered loading spinner, plus light and
 * dark previews of the error screen. Every screen takes drawable and string resource ids, not
 * loaded values, and resolves them itself with painterResource and stringResource. Text uses
 * R.color.textColor and the bundled universal_sans fonts. No state is held here; the only way out
 * to the caller is the getStarted callback of the two feed screens, run on each button click.
 */
package com.rennomex.core.ui.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.rennomex.core.ui.R

/**
 * Shows an image and a message for a screen with no content; both ids must be valid resources,
 * because painterResource and stringResource resolve them directly.
 */
@Composable
fun EmptyScreen(
    drawableRes: Int,
    stringRes: Int
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()) {
        // chain is only a reference with no composable attached to it; it serves as the lower end
        // of the text's constraints and the second member of the vertical chain below.
        val (text, chain, image) = createRefs()
        // The image is centered on both axes of the parent on its own, so its place does not
        // depend on the text.
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = "Empty screen image",
            modifier = Modifier
                .padding(20.dp)
                .height(IntrinsicSize.Min)
                .constrainAs(image) {
                    centerVerticallyTo(parent)
                    centerHorizontallyTo(parent)
                }
        )
        // Top is linked to the parent and bottom to the chain reference, so the text's vertical
        // place comes from that pair and the chain, not from the image.
        Text(
            text = stringResource(id = stringRes),
            modifier = Modifier
                .padding(20.dp)
                .height(IntrinsicSize.Min)
                .constrainAs(text) {
                    top.linkTo(parent.top)
                    bottom.linkTo(chain.top)
                },
            color = colorResource(R.color.textColor),
            fontSize = 28.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            textAlign = TextAlign.Center
        )

        // Packed keeps text and chain together as one group rather than spreading them over the
        // height.
        createVerticalChain(text, chain, chainStyle = ChainStyle.Packed)
    }
}

/**
 * Error state with an image and, laid over it, a centered title and body. The caller's modifier is
 * applied before fillMaxSize, so any padding it carries shrinks the area the content is centered
 * in.
 */
@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier.fillMaxWidth(),
    image: Int,
    title: Int,
    body: Int
) {
    // Box stacks its children rather than placing them in a row or column, and contentAlignment
    // centers each child on its own, so the 175dp image and the text column share one center
    // point.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = "Error screen image",
            modifier = Modifier.size(175.dp)
        )
        // Title and body are stacked here so that only the column as a whole is centered by the
        // Box.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = title),
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp)
                    .height(IntrinsicSize.Min),
                color = colorResource(R.color.textColor),
                fontSize = 28.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                textAlign = TextAlign.Center
            )
            // The 20dp top padding separates the body from the title; the smaller 14sp size sets
            // it apart from the 28sp title.
            Text(
                text = stringResource(id = body),
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .height(IntrinsicSize.Min),
                color = colorResource(R.color.textColor),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Prompt for when feeds are off: a top divider, an image, title and body text, and a full-width
 * button that calls getStarted on each click.
 */
@Composable
fun FeedsDisabled(
    drawableRes: Int,
    titleRes: Int,
    bodyRes: Int,
    buttonRes: Int,
    getStarted: () -> Unit
) {
    // The 80dp bottom padding shrinks the whole layout, so the button's own 100dp bottom padding
    // is measured from a point already 80dp above the bottom edge, leaving its 48dp body about
    // 180dp up.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp)) {
        val (title, body, button, image, divider) = createRefs()

        // The divider is pinned only to the parent top; its 16dp top padding pushes the 1dp line
        // down from that edge.
        Divider(modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(1.dp)
            .constrainAs(divider) {
                top.linkTo(parent.top)
            },
            color = colorResource(id = R.color.dividerColor))

        // With a top link (80dp margin) and a bottom link (240dp above the button), the image is
        // centered vertically between those two anchors, so moving the button also moves the
        // image. Only vertical constraints are set.
        Image(painter = painterResource(id = drawableRes),
            contentDescription = "Empty screen image",
            modifier = Modifier
                .height(150.dp)
                .width(150.dp)
                .constrainAs(image) {
                    top.linkTo(parent.top, 80.dp)
                    bottom.linkTo(button.top, 240.dp)
                })

        // The fixed 320x100dp box sits between the image top and the body top. The 31.36sp line
        // height is 28sp times 1.12.
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .width(320.dp)
                .height(100.dp)
                .constrainAs(title) {
                    top.linkTo(image.top)
                    bottom.linkTo(body.top)
                },
            color = colorResource(R.color.textColor),
            fontSize = 28.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            textAlign = TextAlign.Center,
            lineHeight = 31.36.sp
        )

        // The body's top is set from both the title bottom and the image bottom (240dp margin).
        // Its own 20dp top padding adds to whichever link is applied.
        Text(text = stringResource(id = bodyRes),
            modifier = Modifier
                .width(320.dp)
                .height(IntrinsicSize.Min)
                .padding(top = 20.dp)
                .constrainAs(body) {
                    top.linkTo(title.bottom, margin = 0.dp)
                    top.linkTo(image.bottom, margin = 240.dp)
                },
            color = colorResource(R.color.textColor),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
            textAlign = TextAlign.Center)

        // All listed elevations are zero, so the button draws flat on the dark background color.
        Button(onClick = { getStarted() },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 100.dp)
                .fillMaxWidth()
                .height(48.dp)
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                },
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.darkButtonBackground)),
            content = { Text(text = stringResource(id = buttonRes)) })
    }
}

/**
 * Same prompt as FeedsDisabled, but with no divider and no outer bottom padding, and with the
 * image centered in the parent instead of placed between the top and the button.
 */
@Composable
fun FeedsOrderDisabled(
    drawableRes: Int,
    titleRes: Int,
    bodyRes: Int,
    buttonRes: Int,
    getStarted: () -> Unit
) {
    // Without the outer padding, the button's 100dp bottom padding is measured from the parent's
    // real bottom edge.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()) {
        val (title, body, button, image) = createRefs()

        Image(painter = painterResource(id = drawableRes),
            contentDescription = "Empty screen image",
            modifier = Modifier
                .height(150.dp)
                .width(150.dp)
                .constrainAs(image) {
                    // centerTo fixes the image on both axes, so unlike FeedsDisabled the button
                    // position does not affect it.
                    centerTo(parent)
                })

        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .width(320.dp)
                .height(100.dp)
                .constrainAs(title) {
                    top.linkTo(image.top)
                    bottom.linkTo(body.top)
                },
            color = colorResource(R.color.textColor),
            fontSize = 28.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            textAlign = TextAlign.Center,
            lineHeight = 31.36.sp
        )

        // Same double top link as in FeedsDisabled: title bottom with no margin, then image bottom
        // with a 240dp margin.
        Text(text = stringResource(id = bodyRes),
            modifier = Modifier
                .width(320.dp)
                .height(IntrinsicSize.Min)
                .padding(top = 20.dp)
                .constrainAs(body) {
                    top.linkTo(title.bottom, margin = 0.dp)
                    top.linkTo(image.bottom, margin = 240.dp)
                },
            color = colorResource(R.color.textColor),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
            textAlign = TextAlign.Center)

        Button(onClick = { getStarted() },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 100.dp)
                .fillMaxWidth()
                .height(48.dp)
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                },
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.darkButtonBackground)),
            content = { Text(text = stringResource(id = buttonRes)) })
    }
}

/**
 * Indeterminate spinner for loading states; it takes no arguments and keeps no progress value.
 */
@Composable
fun LoadingScreen() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()) {
        val (loader) = createRefs()
        // 40x40dp with a 4dp stroke, centered on both axes and tinted with the text color so it
        // follows the theme's text color.
        CircularProgressIndicator(
            modifier = Modifier
                .width(40.dp)
                .height(40.dp)
                .constrainAs(loader) {
                    centerTo(parent)
                },
            color = colorResource(id = R.color.textColor),
            strokeWidth = 4.dp,
        )
    }
}

/**
 * Each Preview renders the same screen once, the first in day mode and the second in night mode,
 * so both values of the color resources can be checked.
 */
@Preview(showBackground = true, showSystemUi = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, showSystemUi = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun PreviewErrorScreen() {
    // The 100dp bottom padding raises the area the Box centers in, which moves the image and text
    // up by half that amount, 50dp.
    ErrorScreen(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 100.dp),
        image = R.drawable.ic_feed_empty_placeholder,
        title = R.string.something_went_wrong,
        body = R.string.please_restart_try_later
    )
}
