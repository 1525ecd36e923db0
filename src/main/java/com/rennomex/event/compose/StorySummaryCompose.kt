/*
 * Renders a story summary block with Jetpack Compose: one bulleted row per summary sentence, a
 * "read articles" link, a location/date/source-count line, an AI footer with an info icon and a
 * report link, and an optional explanatory tooltip panel. The caller supplies the content and
 * callbacks. Clicks hand those callbacks to small helper functions rather than calling them
 * directly. The only local state is a remembered boolean that controls the tooltip panel. It is
 * seeded from the app preferences, toggled by the info icon and cleared by the panel's close icon,
 * always through helpers that also receive the environment.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.event.R as AppResources
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment

/**
 * Lays out the summary top to bottom in one Column. An empty text list draws no bullets, but the
 * read-articles row, the metadata row and the footer still appear. The action callback is shared
 * by the bullet sentences and the read-articles link. The onSummaryClick callback is shared by
 * both tooltip paragraphs.
 */
@Composable
fun Summary(
  text: List<String>,
  date: String,
  location: String,
  sourceCount: Int,
  showBiasComparison: Boolean,
  action: () -> Unit,
  problem: () -> Unit,
  environment: MultiplatformEnvironment? = null,
  onSummaryClick: ((String) -> Unit)? = null,
  onOptionalSection: (() -> Unit)? = null,
) {
  // The remember call has no keys, so the preference is read only on first composition. If
  // environment, its preferences or the lookup yields null, the elvis operator falls back to true,
  // which means the panel starts open.
  val tooltipState = remember {
    mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_summary", true) ?: true)
  }
  // The three families map the font resources to the weights used below: 480 for body text, 680
  // for emphasis and 800 for the source count.
  val colors = MaterialTheme.colorScheme
  val universalSans480 = FontFamily(Font(AppResources.font.universal_sans_480))
  val universalSans680 = FontFamily(Font(AppResources.font.universal_sans_680))
  val universalSans800 = FontFamily(Font(AppResources.font.universal_sans_800))

  // Article summary text column
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // BULLET LIST
    text.forEach { sentence ->
      Row(
        Modifier
          .wrapContentHeight()
          .padding(top = 8.dp),
        Arrangement.Start,
        Alignment.Top
      ) {
        // The same dot drawable also serves as the invisible spacer in the next row and as the
        // separator in the metadata row.
        val bulletIcon = AppResources.drawable.ic_dot_black
        Icon(
          painter = painterResource(bulletIcon),
          contentDescription = stringResource(AppResources.string.analysis_collapse_section),
          modifier = Modifier.padding(start = 8.dp, top = 8.dp),
          tint = colors.onSurface,
        )
        // The weight of 1f lets long sentences wrap within the space left after the bullet.
        // CenterVertically overrides the Row's Top alignment for this text only.
        Text(
          text = sentence,
          modifier = Modifier
            .weight(1f)
            .padding(start = 8.dp)
            .align(Alignment.CenterVertically)
            .clickable { invokeDismissCallback(action) },
          style = TextStyle(
            color = colors.onSurface,
            fontSize = 16.sp,
            fontFamily = universalSans480,
          )
        )
      }
    }

    //Read Articles text
    Row(
      Modifier
        .wrapContentHeight()
        .padding(top = 8.dp),
      Arrangement.Start,
      Alignment.Top
    ) {
      // The icon is tinted transparent but keeps the bullet's size and padding. This indents the
      // link so it lines up with the sentence text above.
      Icon(
        painter = painterResource(AppResources.drawable.ic_dot_black),
        contentDescription = stringResource(AppResources.string.analysis_collapse_section),
        modifier = Modifier.padding(start = 8.dp, top = 8.dp),
        tint = Color.Transparent,
      )
      // The link passes the same action lambda as the bullets, but through invokeConfirmCallback
      // instead of invokeDismissCallback.
      Text(
        text = stringResource(AppResources.string.read_articles),
        modifier = Modifier
          .padding(start = 8.dp)
          .clickable { invokeConfirmCallback(action) },
        style = TextStyle(
          color = colors.onSurface,
          fontSize = 16.sp,
          fontWeight = FontWeight(680),
          fontFamily = universalSans680,
          textDecoration = TextDecoration.Underline

        )
      )
    }

    //Location - time - source row
    Row(
      modifier = Modifier.padding(top = 20.dp),
      horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Location
      Text(
        text = location,
        style = TextStyle(
          color = colors.onSurface,
          fontSize = 12.sp,
          fontWeight = FontWeight(480),
          fontFamily = universalSans480,

          )
      )

      // Bullets
      Image(
        painter = painterResource(AppResources.drawable.ic_dot_black),
        contentDescription = "image description",
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(colors.onSurface)
      )

      // Date
      Text(
        text = date,
        style = TextStyle(
          color = colors.onSurface,
          fontSize = 12.sp,
          fontWeight = FontWeight(480),
          fontFamily = universalSans480,
        )
      )

      // Spacer to push the sources text to the right
      Spacer(modifier = Modifier.weight(1.0f))

      // Sources count
      Text(
        text = stringResource(AppResources.string.coverage_sources_other, sourceCount),
        modifier = Modifier.clickable { invokeOptionalCallback(onOptionalSection) },
        style = TextStyle(
          color = colors.onSurface,
          fontSize = 12.sp,
          fontWeight = FontWeight(800),
          fontFamily = universalSans800,
          textDecoration = TextDecoration.Underline,
        )
      )
    }

    // The footer holds the AI label with its info toggle on the left and the wrench-and-link
    // report control pushed to the right.
    Row(
      Modifier
        .padding(top = 25.dp)
        .wrapContentHeight(),
      Arrangement.Start,
      Alignment.CenterVertically
    ) {
      // Plain label with no click handler; only the icon beside it reacts to taps.
      Text(
        text = stringResource(AppResources.string.insights_ground_ai),
        style = TextStyle(
          color = colors.onSurface,
          fontSize = 12.sp,
          fontWeight = FontWeight(480),
          fontFamily = universalSans480,
        )
      )

      // Clickable comes before size and padding, so the tap target is the full 24dp box while the
      // image is drawn inset by 4dp.
      Image(
        painter = painterResource(AppResources.drawable.ic_info_small),
        contentDescription = "info icon",
        modifier = Modifier
          .clickable { showSummaryTooltip(environment, tooltipState) }
          .size(24.dp)
          .padding(start = 4.dp),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(colors.onBackground)
      )

      // Spacer to push the report link to the right
      Spacer(modifier = Modifier.weight(1.0f))

      // Report a wrong summary
      Icon(painter = painterResource(AppResources.drawable.ic_wrench),
        contentDescription = stringResource(AppResources.string.summary_something_wrong_icon),
        modifier = Modifier.size(18.dp),
        tint = colors.onSurface,)

      // Only the text is clickable; the wrench icon before it has no handler.
      Text(
        text = stringResource(AppResources.string.summary_something_wrong),
        modifier = Modifier
          .padding(start = 4.dp)
          .clickable  { invokeRetryCallback(problem) },
        style = TextStyle(
          color = colors.onSurface,
          fontSize = 12.sp,
          fontWeight = FontWeight(480),
          fontFamily = universalSans480,
          textDecoration = TextDecoration.Underline,
        )
      )
    }

    // The panel is composed only while the remembered state reads true. The info and close
    // handlers change that state, and the change triggers recomposition.
    if (readMutableBoolean(tooltipState)) {
      // The padding before background gives outer spacing, and the padding after it insets content
      // inside the rounded 12dp panel.
      Row(
        modifier = Modifier
          .padding(top = 8.dp)
          .fillMaxWidth()
          .background(colors.primaryContainer, RoundedCornerShape(12.dp))
          .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
        verticalAlignment = Alignment.Top
      ) {
        // The weight of 1f gives the text column all width left over after the close icon, so the
        // icon stays pinned at the end.
        Column(
          modifier = Modifier
            .padding(end = 8.dp)
            .weight(1f),
          verticalArrangement = Arrangement.spacedBy(6.dp),
          horizontalAlignment = Alignment.Start,
        ) {
          // Style ranges are hard-coded character offsets, with the end index exclusive. 0 to 15
          // covers "Beacon Summary:", the 15 characters of the label and colon. "Learn More"
          // starts at 91 because the preceding text is 91 characters, so it spans 91 to 101. Any
          // wording change shifts these offsets, and they must be recounted.
          val summaryTooltipText = buildAnnotatedString {
            append("Beacon Summary: This offers a comprehensive overview of every story, without editorialism. Learn More.")
            addStyle(
              style = SpanStyle(
                fontSize = 14.sp,
                fontFamily = universalSans680,
              ),
              start = 0,
              end = 15,
            )
            addStyle(
              style = SpanStyle(
                textDecoration = TextDecoration.Underline,
              ),
              start = 91,
              end = 101,
            )
          }
          // The clickable is on the whole paragraph, not just the underlined span, so a tap
          // anywhere in it fires the handler.
          Text(
            text = summaryTooltipText,
            modifier = Modifier.clickable { invokeSummaryCallback(onSummaryClick) },
            style = TextStyle(
              color = colors.onPrimaryContainer,
              fontSize = 14.sp,
              fontWeight = FontWeight(480),
              fontFamily = universalSans480,
            )
          )

          // The bias paragraph is added only when the caller asks for it; the summary paragraph
          // always shows inside the panel.
          if (showBiasComparison) {
            // Offsets 0 to 15 cover "Bias Comparison" without its colon, since that label with the
            // colon is 16 characters. The underline at 157 to 167 matches "Learn More", which
            // follows 157 characters of text.
            val biasTooltipText = buildAnnotatedString {
              append("Bias Comparison: This reveals how media bias shapes how this story is being reported. See how sources across the spectrum are framing the story differently. Learn More.")
              addStyle(
                style = SpanStyle(
                  fontSize = 14.sp,
                  fontFamily = universalSans680,
                ),
                start = 0,
                end = 15,
              )
              addStyle(
                style = SpanStyle(
                  textDecoration = TextDecoration.Underline,
                ),
                start = 157,
                end = 167,
              )
            }

            // It passes onSummaryClick, the same callback as the summary paragraph, but through
            // invokeBiasComCallback.
            Text(
              text = biasTooltipText,
              modifier = Modifier.clickable { invokeBiasComCallback(onSummaryClick) },
              style = TextStyle(
                color = colors.onPrimaryContainer,
                fontSize = 14.sp,
                fontWeight = FontWeight(480),
                fontFamily = universalSans480,
              )
            )
          }
        }

        // The close icon sits last in the Row. With spacedBy(4.dp, Alignment.End) and the weighted
        // column, it lands at the top-right corner.
        Image(
          painter = painterResource(AppResources.drawable.ic_close_small),
          contentDescription = "image description",
          modifier = Modifier.clickable {
            // It receives both environment and state, the same pair the info icon passes to
            // showSummaryTooltip, so showing and hiding go through matching helpers.
            hideSummaryTooltip(environment, tooltipState)
          },
          contentScale = ContentScale.None,
          colorFilter = ColorFilter.tint(colors.onPrimaryContainer)
        )
      }
    }
  }
}
