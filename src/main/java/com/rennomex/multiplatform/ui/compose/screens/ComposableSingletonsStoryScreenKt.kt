/*
 * Holds reusable composable lambdas for a story screen: one draws nothing, and four each draw a
 * single Material 3 icon from the shared drawable resources, tinted with the theme's onBackground
 * color. None of them takes parameters, and they read only the theme and resources, so a caller
 * can pass the same lambda instance into slots such as navigation or action icons on every
 * recomposition.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_info
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_share
import org.jetbrains.compose.resources.painterResource

/**
 * Emits nothing, so it can fill a slot that must receive a composable lambda but should show no
 * content.
 */
internal val storyScreenEmptyContent: @Composable () -> Unit =
  @Composable {
    Unit
  }

internal val storyScreenBackIcon: @Composable () -> Unit =
  @Composable {
    val painter = painterResource(Res.drawable.ic_m_back_icon)
    // The contentDescription is a fixed English string rather than a string resource, so screen
    // readers announce it in English in every locale.
    Icon(
      painter = painter,
      contentDescription = "Back",
      tint = MaterialTheme.colorScheme.onBackground,
      modifier = Modifier,
    )
  }

internal val storyScreenFaqIcon: @Composable () -> Unit =
  @Composable {
    val painter = painterResource(Res.drawable.ic_m_info)
    Icon(
      painter = painter,
      contentDescription = "FAQ",
      tint = MaterialTheme.colorScheme.onBackground,
      modifier = Modifier,
    )
  }

internal val storyScreenShareIcon: @Composable () -> Unit =
  @Composable {
    val painter = painterResource(Res.drawable.ic_m_share)
    Icon(
      painter = painter,
      contentDescription = "Share story",
      tint = MaterialTheme.colorScheme.onBackground,
      modifier = Modifier,
    )
  }

internal val storyScreenMenuIcon: @Composable () -> Unit =
  @Composable {
    val painter = painterResource(Res.drawable.ic_m_menu_dots)
    Icon(
      painter = painter,
      contentDescription = "Open menu",
      tint = MaterialTheme.colorScheme.onBackground,
      modifier = Modifier,
    )
  }
