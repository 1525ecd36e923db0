/*
 * Builds the empty-state screens for the home feeds, plus previews of them and of two shared
 * widgets. The three screens share one ConstraintLayout recipe: an image centred above a
 * full-width button pinned near the bottom, with the texts constrained inside the image's vertical
 * span. Each button logs through an optional Logger and runs an action. Nullable Logger,
 * Navigation and Context let previews pass null. These screens use the Material 2 Button API.
 */
package com.rennomex.home.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.rennomex.core.logger.Logger
import com.rennomex.core.ui.compose.FeedsDisabled
import com.rennomex.home.R
import com.rennomex.multiplatform.ui.compose.UpdateButton
import com.rennomex.utils.safeLet
import vc.ucic.navigation.Navigation

/**
 * Get Started button label
 */
internal val newsGetStartedLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.get_started),
        color = colorResource(R.color.textColorInverted),
        fontSize = 16.sp
    )
}

/**
 * Get Started button label in inverted text color
 */
internal val newsGetStartedInvertedLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.get_started),
        color = colorResource(R.color.textColorInverted),
        fontSize = 16.sp
    )
}

/**
 * Places UpdateButton 50dp below the top of a full-size Box, centred horizontally, with an empty
 * trailing lambda.
 */
@Composable
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = UI_MODE_NIGHT_YES)
fun UpdateButtonPreview() {
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        UpdateButton(
            modifier = Modifier.padding(top = 50.dp).align(alignment = Alignment.TopCenter)
        ) {}
    }
}

@Composable
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = UI_MODE_NIGHT_YES)
fun FeedsDisabledPreview() {
    // Hands the shared FeedsDisabled view resource ids for its image, title, description and
    // call-to-action label, and passes an empty trailing lambda.
    FeedsDisabled(
        image = R.drawable.ic_feed_empty_placeholder,
        title = R.string.feeds_turned_off,
        description = R.string.feeds_turned_off_explanation,
        ctaName = R.string.get_started
    ) {}
}

@Composable
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = UI_MODE_NIGHT_YES)
fun ForYouGetStartedPreview() {
    // Passing a null logger previews the no-logging path, so the preview button neither logs nor
    // triggers anything.
    ForYouGetStarted(
        image = R.drawable.ic_feed_empty_placeholder,
        title = R.string.my_stories_empty_title,
        description = R.string.my_stories_empty_description,
        logger = null
    ) {}
}

/**
 * image, title and description are drawable and string resource ids, not loaded values. getStarted
 * is called on every button tap.
 */
@Composable
fun ForYouGetStarted(
    image: Int,
    title: Int,
    description: Int,
    logger: Logger?,
    getStarted: () -> Unit
) {
    // The layout fills its parent and reserves 80dp at the bottom. Together with the button's own
    // 100dp bottom padding, the button's lower edge sits 80 + 100 = 180dp above the bottom of the
    // space it is given.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(bottom = 80.dp)) {
        // Each reference is attached to exactly one child through constrainAs and is then used as
        // a link anchor by its siblings.
        val (titleRef, descriptionRef, button, imageRef) = createRefs()

        Image(
            painter = painterResource(image),
            contentDescription = "Empty screen image",
            modifier =
                Modifier.height(IntrinsicSize.Min).constrainAs(imageRef) {
                    // Linking the top to the parent and the bottom to the button's top centres the
                    // image vertically in the space above the button. A taller button slot
                    // therefore pushes the image upward.
                    top.linkTo(parent.top)
                    bottom.linkTo(button.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        Text(
            text = stringResource(id = title),
            modifier =
                Modifier.height(IntrinsicSize.Min).padding(top = 20.dp).constrainAs(titleRef) {
                    // The title runs from the image's top to the description's top, so the title
                    // and description share the image's vertical span instead of stacking below
                    // it.
                    top.linkTo(imageRef.top)
                    bottom.linkTo(descriptionRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = colorResource(id = R.color.textColor),
            fontSize = 28.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = description),
            modifier =
                Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(descriptionRef) {
                    // The description is anchored from the title's bottom to the image's bottom,
                    // which keeps it within the image area. Its 20dp padding on all sides counts
                    // toward its measured size.
                    top.linkTo(titleRef.bottom)
                    bottom.linkTo(imageRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = colorResource(id = R.color.textColor),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
            textAlign = TextAlign.Center
        )

        // The caller's getStarted runs first and the "Onboarding-MyFeed" event is logged
        // afterwards. If getStarted throws, the event is not logged. A null logger skips logging.
        Button(
            onClick = {
                getStarted()
                logger?.logAmplitudeEvent("Onboarding-MyFeed", hashMapOf("Item" to "GetStarted"))
            },
            modifier =
                Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 100.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .constrainAs(button) {
                        // Only bottom, start and end are constrained, so the button hugs the
                        // parent's bottom. Because the padding comes before the size modifiers,
                        // the slot is 20 + 48 + 100 = 168dp tall while the visible button is 48dp
                        // tall and 32dp narrower than the layout.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            elevation =
                ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
            colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.darkButtonBackground)
                )
        ) { newsGetStartedLabel() }
    }
}

@Composable
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = UI_MODE_NIGHT_YES)
fun InFocusNoContentPreview() {
    // Supplies R.string.update as the button label and a null logger, so the preview shows that
    // wording without logging anything.
    InFocusNoContent(
        image = R.drawable.ic_feed_empty_placeholder,
        title = R.string.infocus_empty_title,
        description = R.string.infocus_empty_description,
        buttonLabel = R.string.update,
        logger = null
    ) {}
}

/**
 * Unlike ForYouGetStarted, the button text comes from the caller's buttonLabel resource id, and
 * the event is logged before update runs.
 */
@Composable
fun InFocusNoContent(
    image: Int,
    title: Int,
    description: Int,
    buttonLabel: Int,
    logger: Logger?,
    update: () -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(bottom = 80.dp)) {
        val (titleRef, descriptionRef, button, imageRef) = createRefs()

        Image(
            painter = painterResource(image),
            contentDescription = "Empty screen image",
            modifier =
                Modifier.height(IntrinsicSize.Min).constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(button.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        Text(
            text = stringResource(id = title),
            modifier =
                Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(titleRef) {
                    // Tying both of the title's edges to the image's top and bottom centres the
                    // title over the image rather than under it.
                    top.linkTo(imageRef.top)
                    bottom.linkTo(imageRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = colorResource(id = R.color.textColor),
            fontSize = 28.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = description),
            modifier =
                Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(descriptionRef) {
                    // The description runs from the title's bottom to the image's bottom, which
                    // keeps it within the image's lower part.
                    top.linkTo(titleRef.bottom)
                    bottom.linkTo(imageRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = colorResource(id = R.color.textColor),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
            textAlign = TextAlign.Center
        )

        // Logs "Onboarding-Local" with Action set to getStarted and only then calls update. If the
        // logger is null, update still runs.
        Button(
            onClick = {
                logger?.logAmplitudeEvent("Onboarding-Local", hashMapOf("Action" to "getStarted"))
                update()
            },
            modifier =
                Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 100.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .constrainAs(button) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            elevation =
                ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
            colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.darkButtonBackground)
                )
        ) {
            // The label uses the inverted text colour on the dark button background, at the same
            // 16sp size as the shared label lambdas above.
            Text(
                text = stringResource(id = buttonLabel),
                color = colorResource(id = R.color.textColorInverted),
                fontSize = 16.sp
            )
        }
    }
}

@Composable
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = UI_MODE_NIGHT_YES)
fun LocalPermissionPreview() {
    // Logger, navigation and context are all null here, so a tap in the preview neither logs nor
    // opens any screen.
    LocalPermission(
        image = R.drawable.ic_empty_location_placeholder,
        title = R.string.location_title_places,
        logger = null,
        navigation = null,
        context = null
    )
}

/**
 * This screen takes no caller callback and no description. Its button's action is fixed: log an
 * event, then open the location change screen through Navigation with the given Context.
 */
@Composable
fun LocalPermission(
    image: Int,
    title: Int,
    logger: Logger?,
    navigation: Navigation?,
    context: Context?
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(bottom = 80.dp)) {
        // Only three references are created because this screen has no description text.
        val (titleRef, button, imageRef) = createRefs()

        Image(
            painter = painterResource(image),
            contentDescription = "Empty screen image",
            modifier =
                Modifier.height(IntrinsicSize.Min).constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(button.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        Text(
            text = stringResource(id = title),
            modifier =
                Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(titleRef) {
                    // Linking both of the title's edges to the image's top and bottom centres the
                    // title over the image.
                    top.linkTo(imageRef.top)
                    bottom.linkTo(imageRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = colorResource(id = R.color.textColor),
            fontSize = 28.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            textAlign = TextAlign.Center
        )

        // The event is logged before the navigation step, whether or not navigation and context
        // are present.
        Button(
            onClick = {
                logger?.logAmplitudeEvent("Onboarding-Local", hashMapOf("Action" to "getStarted"))
                // Opens the location screen only when both navigation and context are present
                safeLet(navigation, context) { n, c -> n.openLocationChangeActivity(c) }
            },
            modifier =
                Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 100.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .constrainAs(button) {
                        // This is the same bottom-pinned button slot as on the other two screens:
                        // 20 + 48 + 100 = 168dp tall, with a 48dp visible button.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            elevation =
                ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
            colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.darkButtonBackground)
                )
        ) { newsGetStartedInvertedLabel() }
    }
}
