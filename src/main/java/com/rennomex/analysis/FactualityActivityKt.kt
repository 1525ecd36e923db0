package com.rennomex.analysis

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun backIcon() {
	Icon(
		imageVector = Icons.Filled.ArrowBack,
		contentDescription = "Localized description",
		tint = colorResource(id = R.color.textColor)
	)
}

@Composable
fun helpIcon() {
	Icon(
		imageVector = Icons.Outlined.HelpOutline,
		contentDescription = "Localized description",
		tint = colorResource(id = R.color.textColor)
	)
}

@Composable
fun title() {
	// Limited to one line; a translation too long for the width ends in an ellipsis instead of
	// wrapping.
	Text(
		text = stringResource(id = R.string.factuality_distribution),
		color = colorResource(R.color.textColor),
		fontSize = 22.sp,
		fontWeight = FontWeight(800),
		fontFamily = FontFamily(
			Font(R.font.universal_sans_800),
		),
		overflow = TextOverflow.Ellipsis,
		maxLines = 1,
	)
}

/**
 * The LazyItemScope receiver means these helpers can only be called from inside a lazy list item.
 */
@Composable
fun LazyItemScope.spacer() {
	Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun LazyItemScope.firstDivider() {
	// The top padding sits outside the line, so each divider takes 20dp: a 16dp gap plus 4dp
	// thickness.
	HorizontalDivider(
		modifier = Modifier.padding(top = 16.dp),
		thickness = 4.dp,
		color = colorResource(R.color.carouselBackgroundColor)
	)
}

@Composable
fun LazyItemScope.secondDivider() {
	HorizontalDivider(
		modifier = Modifier.padding(top = 16.dp),
		thickness = 4.dp,
		color = colorResource(R.color.carouselBackgroundColor)
	)
}

@Composable
fun LazyItemScope.thirdDivider() {
	HorizontalDivider(
		modifier = Modifier.padding(top = 16.dp),
		thickness = 4.dp,
		color = colorResource(R.color.carouselBackgroundColor)
	)
}

@Composable
fun LazyItemScope.fourthDivider() {
	HorizontalDivider(
		modifier = Modifier.padding(top = 16.dp),
		thickness = 4.dp,
		color = colorResource(R.color.carouselBackgroundColor)
	)
}

/**
 * Top-level vals hold one lambda instance for the whole process, so callers always pass the same
 * object.
 */
val titleLambda: @Composable () -> Unit = @Composable { title() }

val backIconLambda: @Composable () -> Unit = @Composable { backIcon() }

val helpIconLambda: @Composable () -> Unit = @Composable { helpIcon() }

/**
 * Receiver lambdas must be invoked with a LazyItemScope, as inside a LazyColumn item block.
 */
val spacerLambda: @Composable LazyItemScope.() -> Unit = @Composable { spacer() }

val firstDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable { firstDivider() }

val secondDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable { secondDivider() }

val thirdDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable { thirdDivider() }

val fourthDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable { fourthDivider() }
