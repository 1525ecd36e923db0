/*
 * Renders the favorite-feeds block of a settings screen: a header with a title and a badge
 * comparing the number of profiles to the limit, a description, an outlined full-width button, one
 * row per profile, and a closing divider. All data comes from the FavoriteItem passed in. User
 * actions go through two private helpers, which call the nullable FavoriteSettingsListener. When
 * the listener is null, taps and toggles reach nothing, so the block only displays data.
 */
package com.rennomex.multiplatform.ui.compose.edition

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
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.edition.FavoriteItem
import com.rennomex.multiplatform.ui.domain.edition.InterestFeedOptions
import com.rennomex.multiplatform.ui.listener.FavoriteSettingsListener
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.setting_favorite_feeds
import obdebex.ground_multiplatform.generated.resources.setting_favorite_feeds_title
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Draws the item as it is given, without holding state of its own, so the caller must pass a new
 * FavoriteItem for any change to appear here.
 */
@Composable
fun FavoriteOption(item: FavoriteItem, listener: FavoriteSettingsListener?) {

    Box(
        modifier = Modifier.padding(top = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // spacedBy(0.dp) puts no gap between children, so vertical spacing comes only from each
        // child's own padding, such as 8.dp above and below the description.
        Column(
            modifier = Modifier.padding(start = 14.dp, end = 14.dp),
            verticalArrangement =
                Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(
                        Res.string.setting_favorite_feeds_title
                    ),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 24.sp,
                        fontWeight = FontWeight(800),
                        fontFamily =
                            FontFamily(Font(Res.font.sohne)),
                    ),
                )
                // The weighted Spacer takes all remaining row width, which pushes the count badge
                // to the right edge whatever the title's length.
                Spacer(modifier = Modifier.weight(1f))
                // Shows size over limit as raw numbers, for example 3 profiles with a limit of 10
                // gives "3/10". Nothing clamps the count, so 12 profiles against a limit of 10
                // prints "12/10".
                Text(
                    text = "${item.profiles.size}/${item.profilesLimit}",
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.primaryContainer,
                            RoundedCornerShape(25.dp)
                        )
                        .padding(
                            start = 4.dp,
                            end = 4.dp,
                            top = 5.dp,
                            bottom = 5.dp
                        ),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp,
                        fontFamily =
                            FontFamily(Font(Res.font.sohne)),
                        fontWeight = FontWeight(800),
                    ),
                )
            }

            // The limit is turned into a string before it is passed as the format argument of the
            // localized resource.
            Text(
                text = stringResource(
                    Res.string.setting_favorite_feeds,
                    item.profilesLimit.toString()
                ),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily =
                        FontFamily(Font(Res.font.sohne_buch)),
                    fontWeight = FontWeight(480),
                    color = MaterialTheme.colorScheme.onBackground,
                    lineHeight = 14.sp,
                ),
            )

            // The button always draws, even when there are no profiles. Its click goes to
            // onManageClick, which decides what to report from the current profile list.
            Button(
                onClick = {
                    onManageClick(listener, item)
                },
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .height(44.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(CornerSize(4.dp)),
                colors = ButtonDefaults.buttonColors(Color.Transparent),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                content = {
                },
            )

            // Rows follow the order of item.profiles, and an empty list draws no rows, so the
            // divider comes straight after the button.
            for (
                options: InterestFeedOptions in item.profiles
            ) {
                // Arguments are positional. The lambda captures this iteration's options, so each
                // row's toggle reports its own id and text together with the new enabled value.
                InterestFeedOptionWithSwitchCompose(
                options.text,
                null,
                options.isEnabled,
                false,
                { enabled ->
                    onFeedToggled(listener, options, enabled)
                }
                )

            }

            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.outlineVariant
            )
        }
    }
}

/**
 * Sends manage(true) when at least one profile exists and manage(false) when the list is empty.
 * With a null listener nothing is called.
 */
private fun onManageClick(
    listener: FavoriteSettingsListener?,
    item: FavoriteItem
) {
    listener?.manage(item.profiles.isNotEmpty())

}

/**
 * Passes the option's id and text along with the switch's new state, for example (id, text, false)
 * when a row is switched off. A null listener makes this a no-op.
 */
private fun onFeedToggled(
    listener: FavoriteSettingsListener?,
    options: InterestFeedOptions,
    enabled: Boolean
) {
    listener?.feedEnabled(
        options.id,
        options.text,
        enabled
    )
}
