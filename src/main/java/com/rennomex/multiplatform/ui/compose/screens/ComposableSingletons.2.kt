/*
 * Holds argument-free composable content for a feed-order screen and a factuality screen as shared
 * lambda instances, grouped by screen in nested objects. Each value wraps its block in
 * composableLambdaInstance with a fixed key that matches the number in its name and with tracked
 * set to false. It then casts the result to a plain composable function type, so it can be passed
 * wherever a slot of that type is expected. No block captures a local value, so one instance
 * serves every composition. The last factuality value builds a whole FactualityContent from sample
 * data.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import com.rennomex.multiplatform.ui.viewmodel.FactualityUiState

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.edit_navigation
import obdebex.ground_multiplatform.generated.resources.factuality_distribution
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.sohne

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletons {
  internal object FeedOrderScreenKt {
    /**
     * The key and the field name carry the same number, so give any new instance its own number in
     * both places.
     */
    internal val `lambda$_733035607`: @Composable () -> Unit =
        composableLambdaInstance(
            key = -733035607,
            tracked = false,
        ) @Composable {
          // Title text: 22sp, extra-bold, in the sohne font, kept to one line and cut with an
          // ellipsis, so a long translated string never wraps onto a second line.
          Text(
              text = stringResource(Res.string.edit_navigation),
              fontSize = 22.sp,
              color = MaterialTheme.colorScheme.onBackground,
              fontWeight = FontWeight.ExtraBold,
              fontFamily = FontFamily(Font(Res.font.sohne)),
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
          )
        } as @Composable () -> Unit

    internal val `lambda$_1632170231`: @Composable () -> Unit =
        composableLambdaInstance(
            key = -1632170231,
            tracked = false,
        ) @Composable {
          // Icons.AutoMirrored supplies an arrow that flips in right-to-left layouts, so it points
          // the right way in either direction.
          Icon(
              imageVector = Icons.AutoMirrored.Filled.ArrowBack,
              contentDescription = "Localized description",
              tint = MaterialTheme.colorScheme.onBackground,
          )
        } as @Composable () -> Unit
  }

  internal object FactualityScreenKt {
    internal val `lambda$66084648`: @Composable () -> Unit =
        composableLambdaInstance(
            key = 66084648,
            tracked = false,
        ) @Composable {
          // The styling matches the feed-order title, but this is a separate block, so a style
          // change made in one title does not reach the other.
          Text(
              text = stringResource(Res.string.factuality_distribution),
              fontSize = 22.sp,
              color = MaterialTheme.colorScheme.onBackground,
              fontWeight = FontWeight.ExtraBold,
              fontFamily = FontFamily(Font(Res.font.sohne)),
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
          )
        } as @Composable () -> Unit

    internal val `lambda$559327176`: @Composable () -> Unit =
        composableLambdaInstance(
            key = 559327176,
            tracked = false,
        ) @Composable {
          // Unlike the feed-order arrow, this back icon is a drawable resource loaded through
          // painterResource rather than a built-in vector.
          Icon(
              painter = painterResource(resource = Res.drawable.ic_m_back_icon),
              contentDescription = "Localized description",
              tint = MaterialTheme.colorScheme.onBackground,
          )
        } as @Composable () -> Unit

    internal val `lambda$_1028887627`: @Composable () -> Unit =
        composableLambdaInstance(
            key = -1028887627,
            tracked = false,
        ) @Composable {
          // The help icon uses the outlined style and the same onBackground tint as the other
          // icons, so they all contrast with the screen background in the same way.
          Icon(
              imageVector = Icons.Outlined.HelpOutline,
              contentDescription = "Localized description",
              tint = MaterialTheme.colorScheme.onBackground,
          )
        } as @Composable () -> Unit

    /**
     * The LazyItemScope receiver means these blocks run as item content of a lazy list, not as
     * free composables.
     */
    internal val `lambda$_1671113446`: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(
            key = -1671113446,
            tracked = false,
            block = @Composable fun LazyItemScope.() {
              // The 16dp top padding sits above a 4dp bar, so each divider takes 20dp of height in
              // the list.
              HorizontalDivider(modifier = Modifier.padding(top = 16.dp), thickness = 4.dp, color =
                  MaterialTheme.colorScheme.outline)
            },
        ) as @Composable LazyItemScope.() -> Unit

    /**
     * This divider is identical to the one above but has its own instance and key, so editing it
     * leaves the other dividers unchanged.
     */
    internal val `lambda$_1805696135`: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(
            key = -1805696135,
            tracked = false,
            block = @Composable fun LazyItemScope.() {
              HorizontalDivider(modifier = Modifier.padding(top = 16.dp), thickness = 4.dp, color =
                  MaterialTheme.colorScheme.outline)
            },
        ) as @Composable LazyItemScope.() -> Unit

    internal val `lambda$_1940278824`: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(
            key = -1940278824,
            tracked = false,
            block = @Composable fun LazyItemScope.() {
              HorizontalDivider(modifier = Modifier.padding(top = 16.dp), thickness = 4.dp, color =
                  MaterialTheme.colorScheme.outline)
            },
        ) as @Composable LazyItemScope.() -> Unit

    /**
     * This is the last of four identical dividers, and each one is kept apart under its own key.
     */
    internal val `lambda$_2074861513`: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(
            key = -2074861513,
            tracked = false,
            block = @Composable fun LazyItemScope.() {
              HorizontalDivider(modifier = Modifier.padding(top = 16.dp), thickness = 4.dp, color =
                  MaterialTheme.colorScheme.outline)
            },
        ) as @Composable LazyItemScope.() -> Unit

    internal val `lambda$_1533373401`: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(
            key = -1533373401,
            tracked = false,
            block = @Composable fun LazyItemScope.() {
              // This item draws nothing and only adds a 16dp vertical gap, for places in the list
              // where spacing is needed without a rule.
              Spacer(modifier = Modifier.height(height = 16.dp))
            },
        ) as @Composable LazyItemScope.() -> Unit

    /**
     * Renders FactualityContent with fixed sample state and do-nothing callbacks, so the screen
     * can be viewed without live data. FactualityPercentage gets five values of 20 that add up to
     * its sixth value, 100. Each section is VERY_LOW with the label "VL" and the value 0.2, and
     * each source list holds one item from getSampleSource(0). The remember calls keep both
     * callbacks as the same instances across recompositions, so FactualityContent gets unchanged
     * lambdas each time.
     */
    internal val `lambda$_946912598`: @Composable () -> Unit =
        composableLambdaInstance(
            key = -946912598,
            tracked = false,
        ) @Composable {
          // Preview content: every bucket filled with the same sample section and source
          FactualityContent(
              FactualityUiState.Content(
                  "",
                  FactualityPercentage(20, 20, 20, 20, 20, 100),
                  StoryFactualitySection(FactualityBucketType.VERY_LOW, "VL", 0.2, false),
                  listOf(getSampleSource(0)),
                  StoryFactualitySection(FactualityBucketType.VERY_LOW, "VL", 0.2, false),
                  listOf(getSampleSource(0)),
                  StoryFactualitySection(FactualityBucketType.VERY_LOW, "VL", 0.2, false),
                  listOf(getSampleSource(0)),
                  StoryFactualitySection(FactualityBucketType.VERY_LOW, "VL", 0.2, false),
                  listOf(getSampleSource(0)),
                  StoryFactualitySection(FactualityBucketType.VERY_LOW, "VL", 0.2, false),
                  listOf(getSampleSource(0)),
              ),
              null,
              remember { { _: String, _: Source, _: SortOder, _: Boolean -> } },
              remember { { _: FactualityBucketType -> } },
          )
        } as @Composable () -> Unit
  }
}
