/*
 * Stores two composable lambdas for reuse as content: one draws a padded divider inside a lazy
 * list item, the other draws the continue label inside a row. Each lambda only calls its private
 * scoped composable.
 */
package com.rennomex.onboarding.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.onboarding.R

/**
 * Top-level values are created once, so callers get the same lambda instance on every
 * recomposition.
 */
val dividerItemLambda: @Composable LazyItemScope.() -> Unit = { renderDivider() }
val continueTextLambda: @Composable RowScope.() -> Unit = { renderContinueText() }

@Composable
private fun LazyItemScope.renderDivider() {
	// Padding is 14 dp on the left and right and 8 dp above and below.
	Divider(modifier = Modifier.padding(14.dp,8.dp),thickness = 8.dp, color = colorResource(id = R.color.menuBackgroundUniversal))
}

@Composable
private fun RowScope.renderContinueText() {
	// Label text and colour come from resources.
	Text(text = stringResource(id = R.string.continue_word), color = colorResource(id = R.color.universalBlack), fontSize = 16.sp, fontFamily = FontFamily(
		Font(R.font.sohne_kraftig)
	))
}
