/*
 * Renders a heading and an explanatory paragraph stacked at the top-start of a Column. The heading
 * uses string whant_to_be_first at 26sp with font universal_sans_800. The paragraph uses
 * alert_frequency_message at 14sp with universal_sans_480. Both texts use R.color.textColor and
 * share 16dp side margins. Instance is the only way to reach Content from outside, because the
 * constructor is private.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import vc.ucic.profile.R

class SettingsDescriptionText private constructor() {
    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val textHeader = stringResource(R.string.whant_to_be_first)
            // The FontFamily is built inside the composable, so a new one is created on each
            // recomposition of this Column.
            val fontBold =
                FontFamily(Font(R.font.universal_sans_800))
            val textColor = colorResource(R.color.textColor)
            val headerStyle =
                TextStyle(
                    color = textColor,
                    fontSize = 26.sp,
                    fontFamily = fontBold
                )
            // The heading has 20dp above it and no bottom padding, so the gap before the paragraph
            // comes only from the paragraph's own top padding.
            Text(
                text = textHeader,
                modifier =
                Modifier
                    .padding(
                        start = DefaultMargin,
                        top = 20.dp,
                        end = DefaultMargin,
                        bottom = 0.dp
                    ),
                style = headerStyle
            )

            val alertsText = stringResource(R.string.alert_frequency_message)
            val fontMedium =
                FontFamily(Font(R.font.universal_sans_480))
            // This reads the same color resource as textColor above, so both texts always share
            // one color.
            val color = colorResource(R.color.textColor)
            val style =
                TextStyle(
                    color = color,
                    fontSize = 14.sp,
                    fontFamily = fontMedium
                )
            // The top padding is DefaultVertMargin - 4.dp = 8dp, which sits between the heading
            // and the paragraph. The bottom padding of 12dp separates the paragraph from whatever
            // follows.
            Text(
                text = alertsText,
                modifier =
                Modifier
                    .padding(
                        start = DefaultMargin,
                        top = DefaultVertMargin - 4.dp,
                        end = DefaultMargin,
                        bottom = DefaultVertMargin
                    ),
                style = style
            )
        }
    }

    companion object {
        val Instance = SettingsDescriptionText()
        /**
         * This value is used on both sides of each text.
         */
        private val DefaultMargin = 16.dp
        private val DefaultVertMargin = 12.dp
    }
}
