/*
 * Renders one similar-story card: a 152dp square thumbnail beside the title and the location and
 * date, over a footer with the source count and a menu button. Tapping the card sends a
 * StoryClickParameters bundle to StoryActions.selectStory, the menu dots call
 * showBottomMenuDialog, and the graphic-content overlay calls enableGraphics. One isViewed flag,
 * taken from a preference and a feature flag, turns the thumbnail gray and switches the title,
 * date line, source count and menu icon to the viewed color. When graphics are off for the story,
 * the thumbnail is blurred and covered by a warning overlay placed with the three constraint
 * classes. A null environment leaves hideViewed false, and a null actions turns every callback
 * into a no-op.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.rennomex.core.ui.dpToPx
import com.rennomex.eventlist.R as AppResources
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import java.net.URLDecoder
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ThumborHelper

/**
 * feedPosition goes into the click extras under "FeedPosition", and section and entryPoint pass
 * unchanged into the click parameters.
 */
@Composable
fun StorySimilarCardWithMedia(
    item: Story,
    feedPosition: Int,
    environment: Environment?,
    actions: StoryActions?,
    section: String,
    entryPoint: String,
) {

    // Viewed stories are only dimmed when hiding read stories is on and the paid feature is enabled
    val hideViewed = environment?.preferences?.isHideReadStoriesEnabled == true &&
        environment?.featureStorage?.getFeature("filterViewed")?.enabled == true

    // Computed once per composition, then reused by the saturation matrix and by each viewed or
    // unviewed color choice below.
    val isViewed = item.isViewed(hideViewed)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(AppResources.color.textColorSecondary))
            .clickable {
                // A new map is built on every tap, and the feed position is its only entry.
                val extras: HashMap<String, Any> = HashMap<String, Any>()
                extras.put("FeedPosition", feedPosition)

                // The clickable modifier is applied even when actions is null, so the tap still
                // shows feedback but nothing is selected.
                actions?.selectStory(
                    StoryClickParameters(
                        section = section,
                        entryPoint = entryPoint,
                        eventId = item.id,
                        sourceId = item.sourceId,
                        eventTitle = item.title,
                        type = "EvRoom",
                        properties = extras
                    )
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                val imageUrls = item.imageUrl
                // The thumbnail Box appears only when the story has an imageUrl object; without
                // one, the Row holds only the text column.
                imageUrls?.let {
                    Box(
                        modifier = Modifier.padding(0.dp, 0.dp),
                        contentAlignment = Alignment.TopStart

                    ) {

                        // The stored URL is percent-decoded as UTF-8. It is then extended with
                        // sizing parameters built from dpToPx(180) for both target sides and from
                        // the image's own width and height, and finally with a fixed quality of
                        // 86.
                        val imageUrl = URLDecoder.decode(
                            imageUrls.imageUrl, "UTF-8"
                        ) + ThumborHelper.bunnySizingParamsWithOriginalSize(
                            dpToPx(180),
                            dpToPx(180),
                            it.width,
                            it.height
                        ) + "&quality=86"

                        val imageDescription =
                            stringResource(id = AppResources.string.story_image_description)

                        // A saturation of 0 renders the thumbnail in grayscale for viewed stories,
                        // and 1 leaves its colors as they are.
                        val colorMatrix = ColorMatrix().apply {
                            setToSaturation(if (isViewed) 0f else 1f)
                        }

                        // brandColor_66 fills the 152dp square behind the image wherever
                        // FillHeight leaves gaps or before loading finishes, and the blur radius
                        // is 10dp whenever isGraphicsEnabled returns false.
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = imageDescription,
                            modifier = Modifier
                                .width(152.dp)
                                .height(152.dp)
                                .background(color = colorResource(AppResources.color.brandColor_66))
                                .blur(if (item.isGraphicsEnabled(environment?.graphicsContentHelper)) 0.dp else 10.dp),
                            contentScale = ContentScale.FillHeight,
                            colorFilter = ColorFilter.colorMatrix(colorMatrix)
                        )

                        // This repeats the check that sets the blur, so the overlay appears with
                        // the blurred image, and the Box draws the overlay on top of the image at
                        // TopStart.
                        if (!item.isGraphicsEnabled(
                                environment?.graphicsContentHelper
                            )
                        ) {
                            ConstraintLayout(
                                modifier = Modifier
                                    .width(152.dp)
                                    .height(152.dp)
                                    .clickable {
                                        // The helper is told first and actions second, and with a
                                        // null environment only enableGraphics is called.
                                        environment?.graphicsContentHelper?.setContentEnable(item.id)
                                        actions?.enableGraphics(item.id)
                                    }
                            ) {
                                // All three refs are created up front so a child can link to a
                                // sibling declared after it, as warning does with action.
                                val (image, warning, action) = createRefs()

                                Image(
                                    painter = painterResource(
                                        id = AppResources.drawable.ic_graphic_content
                                    ),
                                    contentDescription =
                                    stringResource(id = AppResources.string.warning_graphic_content),
                                    modifier = Modifier.constrainAs(image) {
                                        // Linking all four parent edges centers the icon in the
                                        // 152dp square.
                                        ParentEdgeConstraint.instance(this)
                                    }
                                )

                                Text(
                                    text = stringResource(id = AppResources.string.warning_graphic_content),
                                    modifier = Modifier.constrainAs(warning) {
                                        // The warning sits between the icon's bottom and the
                                        // action text's top, so the three items stack as icon,
                                        // warning and action.
                                        BetweenReferencesConstraint(
                                            upperReference = image,
                                            lowerReference = action
                                        )(this)
                                    },
                                    color = colorResource(id = AppResources.color.universalWhite),
                                    fontSize = 24.sp,
                                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_800))
                                )

                                Text(
                                    text = stringResource(AppResources.string.warning_graphic_action),
                                    modifier = Modifier.constrainAs(action) {
                                        // The action text has no bottom link, so its position
                                        // follows the warning above it.
                                        BelowReferenceConstraint(
                                            reference = warning
                                        )(this)
                                    },
                                    color = colorResource(id = AppResources.color.universalWhite),
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_680))
                                )
                            }
                        }
                    }
                }

                // The fixed 152dp height matches the thumbnail, which lets the weighted Spacer
                // push the date line to the bottom edge.
                Column(
                    modifier = Modifier
                        .height(152.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With minLines and maxLines both set to 5, every title takes the same
                    // five-line height, and longer titles end in an ellipsis.
                    Text(
                        text = item.title,
                        modifier = Modifier.padding(8.dp, 4.dp, 8.dp, 0.dp),
                        color = colorResource(
                            if (isViewed) AppResources.color.textColorViewed else AppResources.color.background
                        ),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 5,
                        minLines = 5
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // TextUtils.isEmpty treats null and "" alike: location "Berlin" with date "3h"
                    // gives "Berlin · 3h", while an empty location shows only "3h".
                    val text = if (!TextUtils.isEmpty(item.location)) {
                        item.location + " " + "\u00B7" + " " + item.date
                    } else item.date

                    Text(
                        text = text,
                        modifier = Modifier
                            .padding(8.dp, 0.dp, 8.dp, 0.dp)
                            .wrapContentWidth(Alignment.Start),
                        color = colorResource(
                            if (isViewed) AppResources.color.textColorViewed else AppResources.color.background
                        ),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_480))
                    )
                }
            }
        }

        // A fixed 10dp gap separates the thumbnail row from the footer.
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier
                .padding(8.dp, 0.dp, 8.dp, 4.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // sourceCount both picks the plural form and fills the number, so in English 1 uses
            // the singular form and 12 the plural form with 12 inserted.
            Text(
                text = pluralStringResource(
                    AppResources.plurals.coverage_sources,
                    item.sourceCount,
                    item.sourceCount
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(0.dp, 0.dp, 12.dp, 0.dp),
                color = colorResource(
                    if (isViewed) AppResources.color.textColorViewed else AppResources.color.background
                ),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(AppResources.font.universal_sans_680))
            )

            val dotContentDesc = stringResource(id = AppResources.string.story_menu_image)

            // The weighted source text takes the rest of the row's width, leaving the 24dp menu
            // icon at the end.
            Image(
                painter = painterResource(AppResources.drawable.ic_menu_dots),
                contentDescription = dotContentDesc,
                modifier = Modifier
                    .size(24.dp)
                    .wrapContentWidth(Alignment.End)
                    .clickable {
                        // Passes the whole story to the menu dialog, and does nothing when actions
                        // is null.
                        actions?.showBottomMenuDialog(item)
                    },
                colorFilter = ColorFilter.tint(color = colorResource(
                    if (isViewed) AppResources.color.textColorViewed else AppResources.color.background
                ))
            )
        }
    }
}

/**
 * The two Preview annotations render the card once in light mode and once in dark mode.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun StorySimilarPreview(@PreviewParameter(provider = StoryPreviewProvider::class) story: Story) {
    // With a null environment and null actions, hideViewed is false and every tap does nothing, so
    // only the layout and colors are previewed.
    StorySimilarCardWithMedia(
        story.copy(type = ItemType.EVENT_DEFAULT),
        0,
        null,
        null,
        "",
        "",
    )
}
