/*
 * Builds three offer cards, each a white, rounded, padded lazy list whose items appear in the
 * order of a list of row lambdas. Each public card function hands OptionCard a fixed list: a
 * heading lambda first, then one lambda per feature row. OptionCard turns every lambda into one
 * lazy item, with 8dp between items. Each top-level lambda only forwards to a private render
 * function declared as an extension on LazyItemScope, which is why the lambdas carry that same
 * receiver type. Rows pair a check icon with a text from the generated string resources, and the
 * colour, font file, weight and line height vary by row and by card.
 */
package com.rennomex.multiplatform.ui.compose.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_switch_check_icon
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.feature_five_premium
import obdebex.ground_multiplatform.generated.resources.feature_five_vantage
import obdebex.ground_multiplatform.generated.resources.feature_four
import obdebex.ground_multiplatform.generated.resources.feature_four_premium
import obdebex.ground_multiplatform.generated.resources.feature_four_vantage
import obdebex.ground_multiplatform.generated.resources.feature_one
import obdebex.ground_multiplatform.generated.resources.feature_one_premium
import obdebex.ground_multiplatform.generated.resources.feature_one_vantage
import obdebex.ground_multiplatform.generated.resources.feature_pro_description
import obdebex.ground_multiplatform.generated.resources.feature_premium_description
import obdebex.ground_multiplatform.generated.resources.feature_seven_vantage
import obdebex.ground_multiplatform.generated.resources.feature_six_premium
import obdebex.ground_multiplatform.generated.resources.feature_six_vantage
import obdebex.ground_multiplatform.generated.resources.feature_three
import obdebex.ground_multiplatform.generated.resources.feature_three_premium
import obdebex.ground_multiplatform.generated.resources.feature_three_vantage
import obdebex.ground_multiplatform.generated.resources.feature_two
import obdebex.ground_multiplatform.generated.resources.feature_two_premium
import obdebex.ground_multiplatform.generated.resources.feature_two_vantage
import obdebex.ground_multiplatform.generated.resources.feature_vantage_description

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * A top-level val, so one lambda object is built once and reused by every composition of
 * ProOption, where it becomes item index 0. Its LazyItemScope receiver is what lets it call
 * renderProDescription, which can only be called with such a receiver in scope.
 */
val proDescriptionLambda: @Composable LazyItemScope.() -> Unit = {
    renderProDescription()
}

/**
 * Item index 1 of the pro card. OptionCard passes it as item(content = ...), so LazyColumn runs it
 * with that item's own LazyItemScope as the receiver.
 */
val oneRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderOneRow()
}

/**
 * Item index 2 of the pro card. Like index 1, its text keeps the 15.6sp line height, which indexes
 * 3 and 4 do not set.
 */
val twoRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderTwoRow()
}

/**
 * Item index 3 of the pro card, the first pro row whose text style leaves the line height
 * unspecified.
 */
val threeRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderThreeRow()
}

/**
 * Item index 4, the last pro item. Items are placed in list order, so reordering the list in
 * ProOption reorders the rows on screen.
 */
val fourRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderFourRow()
}

/**
 * Item index 0 of the premium card. Unlike the pro and vantage headings, it draws its text in
 * white.
 */
val premiumDescriptionLambda: @Composable LazyItemScope.() -> Unit = {
    renderPremiumDescription()
}

/**
 * Item index 1 of the premium card, and the only premium row set in the sohne file at weight 800.
 */
val onePremiumRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderOnePremiumRow()
}

/**
 * Item index 2 of the premium card. It keeps the 15.6sp line height but uses sohne_buch at weight
 * 480.
 */
val twoPremiumRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderTwoPremiumRow()
}

/**
 * Indexes 3 to 6 of the premium card share one style: sohne_buch, weight 480, white, and no
 * explicit line height.
 */
val threePremiumRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderThreePremiumRow()
}

val fourPremiumRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderFourPremiumRow()
}

val fivePremiumRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderFivePremiumRow()
}

val sixPremiumRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderSixPremiumRow()
}

/**
 * Item index 0 of the vantage card, styled like the pro heading: sohne_kraftig, weight 680, black.
 */
val vantageDescriptionLambda: @Composable LazyItemScope.() -> Unit = {
    renderVantageDescription()
}

/**
 * Indexes 1 and 2 of the vantage card are its two emphasised rows, set in sohne at weight 800 with
 * a 15.6sp line height.
 */
val oneVantageRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderOneVantageRow()
}

val twoVantageRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderTwoVantageRow()
}

/**
 * Indexes 3 to 7 of the vantage card share sohne_buch at weight 480 with no line height.
 */
val threeVantageRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderThreeVantageRow()
}

val fourVantageRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderFourVantageRow()
}

val fiveVantageRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderFiveVantageRow()
}

val sixVantageRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderSixVantageRow()
}

/**
 * Item index 7 and the last entry: the vantage list has eight entries, so its LazyColumn holds
 * eight items.
 */
val sevenVantageRowLambda: @Composable LazyItemScope.() -> Unit = {
    renderSevenVantageRow()
}

/** The pro offer card: its heading and four feature rows. */
@Composable
fun ProOption(modifier: Modifier) {
    // Five items: the heading plus four rows. listOf runs again on each recomposition, but its
    // entries are the same top-level lambda objects every time.
    OptionCard(
        modifier,
        listOf(proDescriptionLambda, oneRowLambda, twoRowLambda, threeRowLambda, fourRowLambda),
    )
}

/** The premium offer card: its heading and six feature rows. */
@Composable
fun PremiumOption(modifier: Modifier) {
    // Seven items in this order: the heading, then premium rows one to six.
    OptionCard(
        modifier,
        listOf(
            premiumDescriptionLambda, onePremiumRowLambda, twoPremiumRowLambda, threePremiumRowLambda,
            fourPremiumRowLambda, fivePremiumRowLambda, sixPremiumRowLambda,
        ),
    )
}

/** The vantage offer card: its heading and seven feature rows. */
@Composable
fun VantageOption(modifier: Modifier) {
    // Eight items: the heading, then vantage rows one to seven. This is the longest of the three
    // lists, so it is the first to scroll inside its LazyColumn when the given modifier limits the
    // height.
    OptionCard(
        modifier,
        listOf(
            vantageDescriptionLambda, oneVantageRowLambda, twoVantageRowLambda, threeVantageRowLambda,
            fourVantageRowLambda, fiveVantageRowLambda, sixVantageRowLambda, sevenVantageRowLambda,
        ),
    )
}

// The rows draw black text, so the card is white.
@Composable
private fun OptionCard(
    modifier: Modifier,
    rows: List<@Composable LazyItemScope.() -> Unit>,
) {
    // The caller's modifier comes first in the chain, so any size or offset it sets applies
    // outside the white shape. background comes before padding, so the rounded white shape also
    // fills the 16dp inset and the items sit 16dp inside its edges. With the two swapped, the 16dp
    // band would stay uncoloured. spacedBy puts 8dp only between neighbours, so five pro items get
    // 4 × 8 = 32dp of gaps.
    LazyColumn(
        modifier = modifier
            .background(md_theme_ground_universal_white, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each entry becomes one item with no key or content type, so LazyColumn tells items apart
        // by index. Items are added in list order, which is also their order on screen. An empty
        // list would give an empty card that is still padded and white.
        rows.forEach { row -> item(content = row) }
    }
}

/**
 * Heading of the pro card. Font from compose resources is a composable call that loads the file
 * during composition, which is why the TextStyle is built inside this function rather than held as
 * a constant.
 */
@Composable
private fun LazyItemScope.renderProDescription() {
    // FontWeight accepts only 1 to 1000 and throws outside that range. 680 lies between SemiBold
    // (600) and Bold (700). The FontFamily wraps a single Font, so the weight cannot pick a
    // different file from the family.
    Text(
        text = stringResource(Res.string.feature_pro_description),
        style = TextStyle(
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            fontWeight = FontWeight(680),
            color = md_theme_ground_universal_black,
        )
    )
}

/**
 * One feature row: a check icon and a line of text, 8dp apart and centred vertically against each
 * other. The icon's padding comes before its size, so the image area is 18 × 18dp inside a 20 ×
 * 20dp footprint (18 + 1 + 1).
 */
@Composable
private fun LazyItemScope.renderOneRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ContentScale.None draws the drawable at its own size, centred in the 18dp box and not
        // scaled, and Image clips whatever falls outside that box. ColorFilter.tint blends with
        // SrcIn by default, so each visible pixel takes the black colour and keeps its own alpha.
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        // The 15.6sp line height is 1.3 × the 12sp font size, so each line of this text is 15.6sp
        // tall whatever the font's own spacing.
        Text(
            text = stringResource(Res.string.feature_one),
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 15.6.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

/**
 * Same layout and style as renderOneRow; only the string resource differs.
 */
@Composable
private fun LazyItemScope.renderTwoRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        Text(
            text = stringResource(Res.string.feature_two),
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 15.6.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

/**
 * Same icon as the rows above, but its text sets no line height.
 */
@Composable
private fun LazyItemScope.renderThreeRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        // With lineHeight left unspecified, a wrapped text here takes the line spacing that
        // follows from the font rather than 15.6sp, so it can sit at a different height from rows
        // one and two.
        Text(
            text = stringResource(Res.string.feature_three),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

/**
 * Matches renderThreeRow apart from the string resource.
 */
@Composable
private fun LazyItemScope.renderFourRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        Text(
            text = stringResource(Res.string.feature_four),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

/**
 * Heading of the premium card: the same font file and weight 680 as the other two headings, but
 * white. The fully qualified Res here is the same generated object as the imported Res.
 */
@Composable
private fun LazyItemScope.renderPremiumDescription() {
    Text(
        text = stringResource(Res.string.feature_premium_description),
        style = TextStyle(
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_kraftig)),
            fontWeight = FontWeight(680),
            color = md_theme_ground_universal_white,
        )
    )
}

/**
 * The premium card's emphasised row. The text and the icon tint are both white, and the text uses
 * the sohne file at weight 800 instead of sohne_buch at 480.
 */
@Composable
private fun LazyItemScope.renderOnePremiumRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint follows the card's colour scheme: white in every premium row, black in every
        // pro and vantage row.
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        Text(
            text = stringResource(Res.string.feature_one_premium),
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 15.6.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne)),
                fontWeight = FontWeight(800),
                color = md_theme_ground_universal_white,
            )
        )
    }
}

/**
 * Keeps row one's 15.6sp line height but drops to sohne_buch at weight 480.
 */
@Composable
private fun LazyItemScope.renderTwoPremiumRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        Text(
            text = stringResource(Res.string.feature_two_premium),
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 15.6.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_white,
            )
        )
    }
}

/**
 * The first premium row with no line height. Rows four to six repeat this style and differ only in
 * their string.
 */
@Composable
private fun LazyItemScope.renderThreePremiumRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        Text(
            text = stringResource(Res.string.feature_three_premium),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_white,
            )
        )
    }
}

@Composable
private fun LazyItemScope.renderFourPremiumRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        Text(
            text = stringResource(Res.string.feature_four_premium),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_white,
            )
        )
    }
}

@Composable
private fun LazyItemScope.renderFivePremiumRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        Text(
            text = stringResource(Res.string.feature_five_premium),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_white,
            )
        )
    }
}

/**
 * Item index 6, the last premium row. Any new premium row also needs a lambda added to the list in
 * PremiumOption, or it is never drawn.
 */
@Composable
private fun LazyItemScope.renderSixPremiumRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_white)
        )
        Text(
            text = stringResource(Res.string.feature_six_premium),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_white,
            )
        )
    }
}

/**
 * Heading of the vantage card, identical in style to the pro heading; only the string resource
 * differs.
 */
@Composable
private fun LazyItemScope.renderVantageDescription() {
    Text(
        text = stringResource(Res.string.feature_vantage_description),
        style = TextStyle(
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            fontWeight = FontWeight(680),
            color = md_theme_ground_universal_black,
        )
    )
}

/**
 * The first of the two vantage rows set in sohne at weight 800 with a 15.6sp line height, drawn in
 * black like the rest of this card.
 */
@Composable
private fun LazyItemScope.renderOneVantageRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        Text(
            text = stringResource(Res.string.feature_one_vantage),
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 15.6.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
                fontWeight = FontWeight(800),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

/**
 * Same as vantage row one apart from the string. The fully qualified Res in its font is the
 * imported object.
 */
@Composable
private fun LazyItemScope.renderTwoVantageRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        Text(
            text = stringResource(Res.string.feature_two_vantage),
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 15.6.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne)),
                fontWeight = FontWeight(800),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

/**
 * From here to row seven, the vantage rows use sohne_buch at weight 480, black, with no line
 * height.
 */
@Composable
private fun LazyItemScope.renderThreeVantageRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        Text(
            text = stringResource(Res.string.feature_three_vantage),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

@Composable
private fun LazyItemScope.renderFourVantageRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        Text(
            text = stringResource(Res.string.feature_four_vantage),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

@Composable
private fun LazyItemScope.renderFiveVantageRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        Text(
            text = stringResource(Res.string.feature_five_vantage),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

@Composable
private fun LazyItemScope.renderSixVantageRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        Text(
            text = stringResource(Res.string.feature_six_vantage),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_black,
            )
        )
    }
}

/**
 * Item index 7, the last item of the vantage card.
 */
@Composable
private fun LazyItemScope.renderSevenVantageRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .padding(1.dp)
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black)
        )
        // stringResource looks up the text for the current locale and is itself a composable call,
        // so it has to stay inside this function rather than being read once into a field.
        Text(
            text = stringResource(Res.string.feature_seven_vantage),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(obdebex.ground_multiplatform.generated.resources.Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = md_theme_ground_universal_black,
            )
        )
    }
}
