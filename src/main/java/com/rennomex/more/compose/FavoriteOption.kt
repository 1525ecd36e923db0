/*
 * Renders a favorite-feeds settings section with a heading, a used/limit counter badge, a limit
 * description, a manage button, one switch row per profile and a closing divider. Data flows in
 * only through the FavoriteItem argument. User actions flow out through two private helpers that
 * forward to an optional FavoriteSettingsListener, so with a null listener, as in the preview,
 * every tap does nothing. FavoriteOption keeps no state of its own, and each switch row is seeded
 * from its profile's isEnabled value.
 */
package com.rennomex.more.compose

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.more.R as AppResources
import com.rennomex.more.domain.FavoriteItem
import com.rennomex.more.domain.InterestFeedOptions
import com.rennomex.more.listener.FavoriteSettingsListener

/**
 * Reads item.profiles and item.profilesLimit on every recomposition, so the badge, description and
 * rows always match the item passed in.
 */
@Composable
fun FavoriteOption(item: FavoriteItem, listener: FavoriteSettingsListener?) {
    // The 16dp top padding separates this section from whatever is stacked above it.
    Box(modifier = Modifier.padding(top = 16.dp), contentAlignment = Alignment.TopStart) {
        Column(
            Modifier.padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            // Inside this row, the weighted Spacer takes all leftover width, so the heading stays
            // at the start and the counter badge is pushed to the far end.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // setting title start
                Text(
                    text = stringResource(AppResources.string.setting_favorite_feeds_title),
                    style = TextStyle(
                        color = colorResource(AppResources.color.textColor),
                        fontSize = 24.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_800)),
                    )
                )
                // current count, profile count slash limit
                Spacer(modifier = Modifier.weight(1f))

                // The badge text is the profile count, a slash, then the limit. For example, two
                // profiles with a limit of 30 show "2/30". The background is applied before the
                // padding, so the rounded fill also covers the 4dp and 5dp insets around the text.
                Text(
                    modifier = Modifier
                        .background(
                            colorResource(AppResources.color.cardBackgroundColor),
                            RoundedCornerShape(25.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 5.dp),
                    text = item.profiles.size.toString() + "/" + item.profilesLimit,
                    style = TextStyle(
                        color = colorResource(AppResources.color.textColor),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_800)),
                        textAlign = TextAlign.Center
                    )
                )
            }
            // setting title end

            // max limit description
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                text = stringResource(
                    AppResources.string.setting_favorite_feeds,
                    item.profilesLimit.toString()
                ),
                style = TextStyle(
                    color = colorResource(AppResources.color.textColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(AppResources.font.universal_sans_480)),
                    lineHeight = 14.sp,
                )
            )

            // manage interest button
            Button(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .height(44.dp)
                    .fillMaxWidth(),
                onClick = { notifyManageClicked(listener, item) },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(AppResources.color.transparentColor),
                ),
                border = BorderStroke(
                    1.dp,
                    colorResource(AppResources.color.darkButtonBackground)
                ),
            ) {
                // The button label comes from a shared composable lambda, invoked with this
                // button's row scope as its receiver.
                ComposableSingletonsFavoriteOption.lambda1(this)
            }

            // interest feed options
            item.profiles.forEach {
                // Each row is created inside forEach, so the callback captures that row's own
                // InterestFeedOptions. A toggle therefore reports the matching id and text, not
                // those of the last profile.
                InterestFeedOptionWithSwitch(
                    it.text,
                    null,
                    it.isEnabled,
                    false
                ) { newChecked -> notifyFeedEnabledChanged(listener, it, newChecked) }
            }
            // divider
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.CenterHorizontally),
                color = colorResource(AppResources.color.dividerColor)
            )

        }

    }
}



/**
 * Two previews render the same content, one in light mode and one in night mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0)
@Composable
fun FavoriteOptionPreview() {
    // With a null listener, taps in the preview reach no handler. Both sample profiles share the
    // id "id", and the badge shows "2/30".
    FavoriteOption(
        item = FavoriteItem(
            listOf(
                InterestFeedOptions("id", "Interest 1", true),
                InterestFeedOptions("id", "Interest 2", false)
            ),
            30
        ), null
    )
}

/**
 * Passes true when at least one profile exists. An empty profile list yields false, letting the
 * listener tell a first-time setup apart from editing existing favorites.
 */
private fun notifyManageClicked(listener: FavoriteSettingsListener?, item: FavoriteItem) {
    listener?.manage(item.profiles.isNotEmpty())
}

private fun notifyFeedEnabledChanged(
    listener: FavoriteSettingsListener?,
    options: InterestFeedOptions,
    enabled: Boolean
) {

    // Forwards the profile's id and text with the new switch value. The safe call drops the event
    // when no listener is attached.
    listener?.feedEnabled(options.id, options.text, enabled)

}
