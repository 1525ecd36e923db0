/*
 * Draws one clickable row for a news edition: a round icon loaded asynchronously from the
 * edition's icon model, a fixed heading, the edition's name beneath it, and an arrow at the right
 * edge. A tap anywhere in the padded row calls the caller's showEditions callback, and the row
 * keeps no state of its own. A ConstraintLayout stretches both texts between the icon and the
 * arrow. The preview draws a background surface in light and night modes.
 */
package vc.ucic.profile.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.rennomex.multiplatform.ui.domain.Edition
import vc.ucic.profile.R

@Composable
fun EditionsItem(newsEdition: Edition, showEditions: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .clickable(onClick = showEditions)
    ) {
        // All four references are created up front so that title and name can link to arrow and to
        // each other before those composables are declared.
        val (icon, title, name, arrow) = createRefs()

        // Padding comes before size, so the 16dp end gap lies outside the 48dp circle and the item
        // is 64dp wide in total. The background is drawn after the clip, so the disabled color
        // fills only the circle.
        AsyncImage(
            model = newsEdition.icon,
            modifier = Modifier
                .padding(end = 16.dp)
                .size(48.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.backgroundDisabled), CircleShape)
                .constrainAs(icon) {
                    // Linking both top and bottom to the parent centers the icon vertically in the
                    // row.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            contentDescription = stringResource(R.string.edition_icon_description)
        )

        Text(
            text = stringResource(R.string.settings_news_edition),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(icon.end)
                end.linkTo(arrow.start)
                // Linking title.bottom to name.top, and name.top to title.bottom, chains the two
                // texts so they are centered vertically as a pair.
                bottom.linkTo(name.top)
                // fillToConstraints sets the width to the gap between the icon's end and the
                // arrow's start, so long text stays clear of the arrow.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            color = colorResource(R.color.textColor),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
            textAlign = TextAlign.Start
        )

        Text(
            text = newsEdition.name,
            modifier = Modifier.constrainAs(name) {
                top.linkTo(title.bottom)
                start.linkTo(icon.end)
                end.linkTo(arrow.start)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            color = colorResource(R.color.textColor),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
            textAlign = TextAlign.Start
        )

        Image(
            painter = painterResource(R.drawable.ic_arrow),
            modifier = Modifier
                .rotate(90f)
                .constrainAs(arrow) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
            contentDescription = stringResource(R.string.edition_image)
        )
    }
}

@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun EditionsItemPreview() {
    // Only the themed background color is shown in each preview mode.
    Surface(color = colorResource(R.color.background)) {
    }
}
