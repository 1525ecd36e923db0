/*
 * Draws one tappable row of an institution search list: a round icon loaded from the item's icon
 * data, the item's name taking the spare width, and a right-arrow glyph. A tap hands the row's own
 * item back through the optional callback, and with no callback the row still takes clicks but
 * does nothing. The preview renders the row in the dark theme with a sample item.
 */
package com.rennomex.multiplatform.ui.compose.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.onboarding.InstitutionSearchItem
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_arrrow_right
import obdebex.ground_multiplatform.generated.resources.interest_icon_description
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * imageLoader lets a caller supply its own loader, and when it is null the singleton loader for
 * the current context is used. onItemSelected receives the same item object this row was built
 * from.
 */
@Composable
fun InstitutionCompose(
    item: InstitutionSearchItem,
    imageLoader: ImageLoader? = null,
    onItemSelected: ((item: InstitutionSearchItem) -> Unit)? = null,
) {
    // The 48dp height minus 12dp of top and bottom padding leaves 24dp for content, which is the
    // icon's size. Because clickable comes before padding, the padded margin is part of the touch
    // target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable {
                // Call the lambda passed to this composable when the item is clicked,
                // passing the current item to it.
                onItemSelected?.invoke(item)
            }
            .padding(
                start = 14.dp,
                top = 12.dp,
                end = 14.dp,
                bottom = 12.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A new image request is built from the current context on each recomposition, with
        // item.icon passed as the data unchanged, so its type decides how it is fetched. Crop with
        // a CircleShape clip fills the 24dp circle without stretching.
        AsyncImage(
            model =
                ImageRequest.Builder(LocalContext.current)
                    .data(item.icon)
                    .build(),
            contentDescription = stringResource(Res.string.interest_icon_description),
            imageLoader = imageLoader ?: SingletonImageLoader.get(LocalContext.current),
            modifier =
                Modifier
                    .size(width = 24.dp, height = 24.dp)
                    .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.size(16.dp))

        // weight(1f) lets the name take whatever width is left after the icon, both 16dp spacers
        // and the 12dp arrow, which keeps the arrow at the right edge.
        Text(
            modifier = Modifier.weight(1f),
            text = item.name,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
        )

        Spacer(modifier = Modifier.size(16.dp))

        // The arrow is tinted with onBackground so that it matches the name's color in both light
        // and dark color schemes.
        Image(
            painter = painterResource(resource = Res.drawable.ic_m_arrrow_right),
            contentDescription = stringResource(Res.string.follow_interest),
            modifier =
                Modifier
                    .width(12.dp)
                    .height(12.dp),
            colorFilter =
                ColorFilter.tint(
                    color = MaterialTheme.colorScheme.onBackground,
                ),
        )
    }
}

/**
 * The preview shows a sample item with an empty callback, drawn in the dark theme to check
 * contrast.
 */
@Preview
@Composable
fun PreviewInstitutionCompose() {
    GroundKmpAppTheme(
        darkMode = true,
    ) {
        // No imageLoader is passed, so this preview goes through the singleton loader fallback.
        InstitutionCompose(
            InstitutionSearchItem(
                ItemType.INSTITUTION,
                "Test item",
                "",
                null,
                null,
            ),
            onItemSelected = { item ->
            },
        )
    }
}
