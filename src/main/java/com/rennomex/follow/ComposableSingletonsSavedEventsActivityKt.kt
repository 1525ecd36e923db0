/*
 * Keeps ready-made composable lambdas as fields of one object, so the saved events screen passes
 * the same instances each time rather than building new ones. The drawing lambdas take their color
 * from the textColor resource, and the @JvmField annotations expose them as plain static fields to
 * Java callers.
 */
package com.rennomex.follow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * Composable lambdas used by the saved events screen.
 */
object ComposableSingletonsSavedEventsActivityKt {

  /**
   * The title is clipped to a single line with an ellipsis, so a long localized string never
   * wraps. Its weight of 800 matches the font resource it loads.
   */
  @JvmField
  val followedTabTitleLambda: @Composable () -> Unit = {
    Text(
      stringResource(R.string.tab_followed_stories),
      fontSize = 22.sp,
      color = colorResource(R.color.textColor),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      fontWeight = FontWeight(800),
      fontFamily = FontFamily(Font(resId = R.font.universal_sans_800))
    )
  }

  /**
   * An empty row body for a top bar slot that needs a lambda but shows nothing.
   */
  @JvmField
  val topAppBarContentLambda: @Composable RowScope.() -> Unit = {}

  /**
   * The ArrowBack icon from the AutoMirrored set flips its direction in right-to-left layouts.
   */
  @JvmField
  val backIconLambda: @Composable () -> Unit = {
    Icon(
      Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Localized description",
      tint = colorResource(R.color.textColor)
    )
  }

}
