/*
 * Renders a two-line heading: today's date in small text above a large title string, both in the
 * theme's onBackground color. A single shared instance is exposed through the companion object.
 * The composable takes no parameters, so the date is read again from the device clock, in the
 * default time zone, each time it recomposes.
 */
package com.rennomex.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Calendar
import java.util.Locale

internal class DiscoverTitleComposable {
    companion object {
        val instance = DiscoverTitleComposable()
    }

    @Composable
    fun renderTitle() {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The Column is pinned to the Box's bottom-start, and its zero spacing places the date
            // directly above the title.
            Column(
                modifier = Modifier.align(Alignment.BottomStart),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // Today's date as full month name and day, e.g. "January 5"
                val calendar = Calendar.getInstance()
                // The month name is fixed to US English, while the title below comes from a
                // localized string resource. On 5 March this gives "March 5", with no zero padding
                // for the day.
                val dateText = "${calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)} ${calendar.get(Calendar.DATE)}"

                Text(
                    text = dateText,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(R.font.universal_sans_480))
                    )
                )

                Text(
                    text = stringResource(R.string.tab_discover),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 32.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(R.font.universal_sans_800))
                    )
                )
            }
        }
    }
}
