package com.rennomex.explore.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.rennomex.explore.gms.R
import com.rennomex.multiplatform.ui.domain.map.Pill
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel

/**
 * Held in top-level vals, each composable lambda is created once, so every use receives the same
 * instance rather than a new one per call.
 */
private val titleLambda = @Composable { titleContent() }

private val backIconLambda = @Composable { backIconContent() }

private val searchIconLambda = @Composable { searchIconContent() }

private val mapScreenLambda = @Composable { mapScreenContent() }

@Composable
private fun titleContent() {
  // The family holds this one Font, so text drawn with it uses this resource at the weight
  // requested below.
  val family = FontFamily(Font(R.font.universal_sans_800))
  // Ellipsis with maxLines of one keeps the title to a single line.
  Text(
      text = "Map",
      color = MaterialTheme.colorScheme.onSurface,
      fontSize = 22.sp,
      fontWeight = FontWeight(800),
      fontFamily = family,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
  )
}

@Composable
private fun backIconContent() {
  Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Composable
private fun searchIconContent() {
  Icon(
      painter = painterResource(id = R.drawable.ic_search),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Composable
private fun mapScreenContent() {
  // Every callback is a no-op, so taps, tab changes, pill selection and zoom have no effect
  // outside MapScreen itself.
  MapScreen(
      onSearchClick = ::noOpFirstAction,
      onTabClick = ::noOpSecondAction,
      onPillSelected = ::noOpPillAction,
      onZoomClick = ::noOpThirdAction,
      viewModel = MapViewModel(),
  )
}

private fun noOpFirstAction() {
  // No-op
}

private fun noOpSecondAction() {
  // No-op
}

private fun noOpThirdAction() {
  // No-op
}

/**
 * The Pill argument is accepted only to match the onPillSelected signature; it is ignored.
 */
private fun noOpPillAction(it: Pill) {
  // No-op
}
