/*
 * Private composable pieces for the third trial step: an empty-slot top app bar, a call to
 * TrialScreenStepThree with a click handler that does nothing, an award block, and a centered
 * continue label. The award block is a padded column. Its top row shows a left symbol, a weighted
 * middle row with a rounded picture and headline text, and a right symbol; a centered gray caption
 * follows below. The pieces share no state, and each one resolves its strings, drawables and fonts
 * when it is composed.
 */
package com.rennomex.multiplatform.ui.compose.screens.trial

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.award_image_trial
import obdebex.ground_multiplatform.generated.resources.award_symbol_left
import obdebex.ground_multiplatform.generated.resources.award_symbol_right
import obdebex.ground_multiplatform.generated.resources.continue_word
import obdebex.ground_multiplatform.generated.resources.free_trial_text_three_award
import obdebex.ground_multiplatform.generated.resources.free_trial_text_three_award_bottom
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
private fun topAppBarContent(): Unit {
    // Container and scrolled colors are both the theme background, so scrolling does not recolor
    // the bar.
    TopAppBar( title = {
            emptyTitleContent()
        }, navigationIcon = {
            emptyActionContent()
        }, colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background, scrolledContainerColor = MaterialTheme.colorScheme.background, titleContentColor = MaterialTheme.colorScheme.onBackground))    
}

@Composable
private fun emptyTitleContent(): Unit {
}

@Composable
private fun emptyActionContent(): Unit {
}

@Composable
private fun trialScreenContent(): Unit {
    // noOp is the handler, so a click reported by the screen triggers nothing here.
    TrialScreenStepThree(onClick = {
        noOp()
    })
}

@Composable
private fun ColumnScope.awardColumnContent(): Unit {
    // It must be called inside a ColumnScope; 16.dp padding on every side insets the award row and
    // the caption from the parent's edges.
    Column( modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The order matters: the left symbol is laid out first, then the weighted middle, then the
        // right symbol, which keeps the symbols at the two ends.
        Row( modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // ContentScale.None draws the drawable at its own size without scaling, so the
            // symbol's width comes from the resource itself.
            Image(painterResource(Res.drawable.award_symbol_left), contentDescription = "image description", contentScale = ContentScale.None)
            // weight(1f) gives this row the width left after both symbols; for example, a 360dp
            // parent minus 32dp of padding leaves 328dp, and with two 24dp symbols the middle gets
            // 280dp, or 264dp after its 8dp start and end padding.
            Row( modifier = Modifier.weight(1f).padding(start = 8.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // The clip rounds the picture's corners by 12.dp, and the picture keeps its own
                // size because it is not scaled.
                Image(painterResource(Res.drawable.award_image_trial), contentDescription = "image description", modifier = Modifier.clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.None)
                // fillMaxWidth comes after the 10.dp start padding, so the headline takes the rest
                // of the middle row and long text wraps instead of pushing the right symbol away;
                // its color follows onBackground.
                Text(stringResource(Res.string.free_trial_text_three_award), modifier = Modifier.padding(start = 10.dp).fillMaxWidth(), style = TextStyle(fontFamily = FontFamily(Font(Res.font.sohne)), fontSize = 16.sp, fontWeight = FontWeight(600), color = MaterialTheme.colorScheme.onBackground))
            }
            // Because the middle row is weighted, this symbol stays at the row's end edge whatever
            // the headline length.
            Image(painterResource(Res.drawable.award_symbol_right), contentDescription = "image description", contentScale = ContentScale.None)
        }
        // The caption sits 12.dp below the row at 12.sp and weight 400, centered across the full
        // width; its gray is a fixed literal rather than a theme color, so it does not follow the
        // color scheme.
        Text(stringResource(Res.string.free_trial_text_three_award_bottom), modifier = Modifier.padding(top = 12.dp).fillMaxWidth(), style = TextStyle(fontFamily = FontFamily(Font(Res.font.sohne)), fontSize = 12.sp, fontWeight = FontWeight(400), color = Color(0xFF999795), textAlign = TextAlign.Center))
    }
}

@Composable
private fun RowScope.continueRowContent(): Unit {
    // It needs a RowScope receiver; the inner Row fills that width and centers the label.
    Row( modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // With start-only padding of 8.dp, the centered text ends up about 4dp right of center;
        // its color is md_theme_ground_universal_black, not a theme lookup.
        Text(stringResource(Res.string.continue_word), modifier = Modifier.padding(start = 8.dp), color = md_theme_ground_universal_black, fontFamily = FontFamily(Font(Res.font.sohne_kraftig)), fontSize = 18.sp)    }
}

/**
 * Empty; calling it has no effect.
 */
private fun noOp() {
}
