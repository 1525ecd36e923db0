/*
 * Keeps six shared composable lambdas, and each one hands off to the single instance of one label
 * or check-icon class. The two plain lambdas draw check icons, while the four RowScope lambdas
 * draw text labels and can only run inside a row.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsFeaturedOption {
  internal val lambda1: @Composable () -> Unit = { FeaturedCheckIconLambda.instance.content() }

  internal val lambda2: @Composable RowScope.() -> Unit = { FeaturedCustomizeLabelLambda.instance.run { content() } }

  internal val lambda3: @Composable RowScope.() -> Unit = { FeaturedGetStartedLabelLambda.instance.run { content() } }

  /**
   * Draws the same check icon as lambda1, through a separate class and its own instance.
   */
  internal val lambda4: @Composable () -> Unit = { FeaturedCheckIcon2Lambda.instance.content() }

  internal val lambda5: @Composable RowScope.() -> Unit = { FeaturedSetLocationLabelLambda.instance.run { content() } }

  internal val lambda6: @Composable RowScope.() -> Unit = { FeaturedEditLabelLambda.instance.run { content() } }
}
