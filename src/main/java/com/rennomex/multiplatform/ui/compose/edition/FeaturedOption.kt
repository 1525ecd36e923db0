/*
 * Renders the Featured block of a settings screen from one FeaturedItem and reports the user's
 * choices to an optional FeaturedSettingsListener. FeaturedOption keeps the two switch positions
 * in local Compose state seeded from the item. The hasFollowing and locationEnabled flags are read
 * straight from the item to choose which text and button each group shows. Each switch change and
 * button press goes through a small private helper: for switches, the helper first writes the new
 * value into the state and then calls the listener. With a null listener the UI still updates but
 * nothing is reported, which is how the three previews run.
 */
package com.rennomex.multiplatform.ui.compose.edition

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.domain.edition.FeaturedItem
import com.rennomex.multiplatform.ui.listener.FeaturedSettingsListener

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_cross
import obdebex.ground_multiplatform.generated.resources.ic_m_navigation_arrow
import obdebex.ground_multiplatform.generated.resources.ic_m_tick
import obdebex.ground_multiplatform.generated.resources.settings_create_personalized_feed
import obdebex.ground_multiplatform.generated.resources.settings_local
import obdebex.ground_multiplatform.generated.resources.settings_manage_local_news
import obdebex.ground_multiplatform.generated.resources.settings_provide_accurate_local_news
import obdebex.ground_multiplatform.generated.resources.settings_update_personalized_feed
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Lays out a title, a For You group, a divider, a Local group and a closing divider. The switch
 * positions live in state remembered here without a key, so a new featuredItem with different
 * forYou or local values is not picked up while this call stays in composition. The hasFollowing,
 * locationEnabled and location fields are read again on every recomposition.
 */
@Composable
public fun FeaturedOption(
  featuredItem: FeaturedItem,
  listener: FeaturedSettingsListener?
) {

  val theme = MaterialTheme.colorScheme
  // Only the initial value comes from the item: remember keeps this MutableState across
  // recompositions, and afterwards only the switch callback writes to it.
  val forYouEnabled = remember { mutableStateOf(featuredItem.forYou) }
  // Same pattern as forYouEnabled, seeded once from featuredItem.local.
  val localEnabled = remember { mutableStateOf(featuredItem.local) }
   // The Box exists so the closing divider can be aligned to the bottom of the whole block, over
   // the Column's outer bottom padding, instead of joining the Column's spaced layout.
   Box(contentAlignment = Alignment.TopStart
   ,modifier = Modifier) {
    // Modifier order matters here. The first padding lies outside the background, leaving 16dp
    // above and below uncoloured, and the second padding insets the content inside the surface
    // colour. spacedBy puts 16dp between the title, both groups and the divider.
    Column(
      modifier = Modifier
          .padding(top = 16.dp, bottom = 16.dp)
          .background(color = theme.surface)
          .padding(start = 14.dp, end = 14.dp, top = 16.dp, bottom = 36.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = "Featured",
        style = TextStyle(
          color = theme.onBackground,
          fontSize = 24.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
            fontWeight = FontWeight(800),
        )
      )
      Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
        // The label's weight(1f) takes whatever width the switch and the 10dp gap leave over,
        // which pushes the switch to the trailing edge.
        Row(
          horizontalArrangement = Arrangement.spacedBy(
            10.dp, Alignment.CenterHorizontally
          ),
          verticalAlignment =
            Alignment.CenterVertically
        ) {
          // The font face follows the switch: sohne_kraftig while on, sohne_buch while off,
          // recomputed when the state write triggers recomposition.
          Text(
            text = "For You",
            modifier = Modifier
              .weight(1f),
            color = theme.onBackground,
            fontSize = 18.sp,
            fontFamily = FontFamily(
              Font(if (forYouEnabled.value) Res.font.sohne_kraftig else Res.font.sohne_buch)
            )
          )
          // This is a controlled switch. checked comes from forYouEnabled, and the switch only
          // moves once the callback writes the new value. The checked and unchecked colour sets
          // swap outline and surfaceVariant between thumb and track, and the disabled set repeats
          // the same pairs at 38% alpha.
          Switch(
            checked = forYouEnabled.value,
            onCheckedChange = { enabled ->
              onMyFeedEnabledChanged(forYouEnabled, listener, enabled)
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = theme.surfaceVariant,
                checkedTrackColor = theme.outline,
                uncheckedThumbColor = theme.outline,
              uncheckedTrackColor = theme.surfaceVariant,
              checkedBorderColor = theme.outline,
              uncheckedBorderColor = theme.outline,
              disabledCheckedThumbColor = theme.surfaceVariant.copy(alpha = 0.38f),
              disabledCheckedTrackColor = theme.outline.copy(alpha = 0.38f),
              disabledCheckedBorderColor = theme.outline.copy(alpha = 0.38f),
              disabledUncheckedThumbColor = theme.outline.copy(alpha = 0.38f),
              disabledUncheckedTrackColor = theme.surfaceVariant.copy(alpha = 0.38f),
              disabledUncheckedBorderColor = theme.outline.copy(alpha = 0.38f)
            ),
            thumbContent = if (forYouEnabled.value) {
              {
                // Drawn inside the thumb only while the switch is on, scaled to 70%; the Local
                // switch uses a tick in the same place.
                Icon(
                  painter = painterResource(Res.drawable.ic_m_cross),
                  contentDescription = "Show Menu",
                  modifier = Modifier.scale(0.7f)
                )
              }
            } else {
              // Null leaves the thumb empty while the switch is off.
              null
            }
          )
        }
        // hasFollowing picks one of two buttons: an outlined Manage following button or a filled
        // Create Personalized Feed button. Both call manageFollowing, with true and false
        // respectively.
        if (featuredItem.hasFollowing) {
          Text(
            text = stringResource(Res.string.settings_update_personalized_feed),
            style = TextStyle(
              fontSize = 14.sp,
              lineHeight = 14.sp,
              fontFamily = FontFamily(Font(Res.font.sohne_buch)),
              fontWeight = FontWeight(480),
              color = theme.onBackground
            )
          )
          // Transparent container with a 1dp outline border, 44dp tall, full width and 16dp below
          // the description text.
          Button(
            onClick = {
              onManageFollowingClicked(listener)
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .height(44.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, color = theme.outline),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent
          )
          ) {
            Text(
              textAlign = TextAlign.Center,
              text = "Manage following",
              color = theme.onBackground,
              style = TextStyle(
                fontSize = 16.sp,
                  fontFamily = FontFamily(Font(Res.font.sohne_kraftig)))
            )
          }
        }else
        {
          Text(
            text = stringResource(Res.string.settings_create_personalized_feed),
            style = TextStyle(
              fontSize = 14.sp,
              lineHeight = 14.sp,
              fontFamily = FontFamily(Font(Res.font.sohne_buch)),
              fontWeight = FontWeight(480),
              color = theme.onBackground
            )
          )
          // Filled with inverseSurface and drawn without a border. It reports
          // manageFollowing(false), so the listener tells the two following buttons apart only by
          // that flag.
          Button(
            onClick = {
              onManageFollowingOffClicked(listener)
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .height(44.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = theme.inverseSurface
            ),

          ) {
            // Uses inverseOnSurface so the label contrasts with the inverseSurface fill.
            Text(
              textAlign = TextAlign.Center,
              text = "Create Personalized Feed",
              color = theme.inverseOnSurface,
              style = TextStyle(
                fontSize = 16.sp,
                  fontFamily = FontFamily(Font(Res.font.sohne_buch)))
            )
          }
        }
      }
      // Separates the two groups; as a spaced child of the outer Column it gets 16dp on either
      // side.
      HorizontalDivider(
        modifier = Modifier.fillMaxWidth().height(1.dp).align(Alignment.CenterHorizontally),
        color = theme.outlineVariant
      )
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // Same layout as the For You row: a weighted label followed by a trailing switch.
        Row(
          horizontalArrangement = Arrangement.spacedBy(
            10.dp, Alignment.CenterHorizontally
          ),
          verticalAlignment =
            Alignment.CenterVertically
        ) {
          Text(
            text = stringResource(Res.string.settings_local),
            modifier = Modifier
              .weight(1f),
            color = theme.onBackground,
            fontSize = 18.sp,
            fontFamily = FontFamily(
              Font(if (localEnabled.value) Res.font.sohne_kraftig else Res.font.sohne_buch)
            )
          )
          // Mirrors the For You switch but writes through onLocalFeedEnabledChanged; its colours
          // are identical, so both switches look alike.
          Switch(
            checked = localEnabled.value,
            onCheckedChange = { enabled ->
              onLocalFeedEnabledChanged(localEnabled, listener, enabled)
            },
            colors = SwitchDefaults.colors(
              checkedThumbColor = theme.surfaceVariant,
              checkedTrackColor = theme.outline,
              uncheckedThumbColor = theme.outline,
              uncheckedTrackColor = theme.surfaceVariant,
              checkedBorderColor = theme.outline,
              uncheckedBorderColor = theme.outline,
              disabledCheckedThumbColor = theme.surfaceVariant.copy(alpha = 0.38f),
              disabledCheckedTrackColor = theme.outline.copy(alpha = 0.38f),
              disabledCheckedBorderColor = theme.outline.copy(alpha = 0.38f),
              disabledUncheckedThumbColor = theme.outline.copy(alpha = 0.38f),
              disabledUncheckedTrackColor = theme.surfaceVariant.copy(alpha = 0.38f),
              disabledUncheckedBorderColor = theme.outline.copy(alpha = 0.38f)
            ),
            thumbContent = if (localEnabled.value) {
              {
                // Tick icon, shown only while Local is on.
                Icon(
                  painter = painterResource(Res.drawable.ic_m_tick),
                  contentDescription = "Show Menu",
                  modifier = Modifier.scale(0.7f)
                )
              }
            } else {
              null
            }
          )
        }
        // When locationEnabled is true, this line appears above the location row from the else
        // branch below. The two checks of the same flag together give the text, then the row, then
        // the button, in that order.
        if (featuredItem.locationEnabled){
          Text(
            text = stringResource(Res.string.settings_manage_local_news),
            Modifier.padding(bottom = 16.dp),
            style = TextStyle(
              fontSize = 14.sp,
              lineHeight = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
              fontWeight = FontWeight(480),
              color = theme.onBackground
            )
          )
        }
        // Without a location, this branch shows the navigation arrow with a prompt and a filled
        // button. With one, the else branch shows the stored location name and an outlined button.
        if (!featuredItem.locationEnabled){
          Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.wrapContentHeight()){
            // ContentScale.None draws the arrow at its own size, tinted to the text colour.
            Image(painter = painterResource(Res.drawable.ic_m_navigation_arrow),
              colorFilter = ColorFilter.tint(color = theme.onBackground),
              contentScale = ContentScale.None,
              contentDescription = "image description")
            Text(
              text = stringResource(Res.string.settings_provide_accurate_local_news),
              Modifier.padding(start = 10.dp),
              style = TextStyle(
                fontSize = 14.sp,
                  fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = theme.onBackground
              )
            )
          }
          // Filled with the outline colour. It calls manageLocation just as the outlined button in
          // the other branch does, so the listener cannot tell the two location states apart from
          // the call.
          Button(
            onClick = {
              onManageLocationClicked(listener)
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .height(44.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
              containerColor = theme.outline,
            )
          ) {
            Text(
              textAlign = TextAlign.Center,
              text = "Manage location",
              color = theme.inverseOnSurface,
              style = TextStyle(
                fontSize = 16.sp,
                  fontFamily = FontFamily(Font(Res.font.sohne_buch))
              )
            )
          }
        }else{
          Row(
              horizontalArrangement = Arrangement.Start ,
              verticalAlignment = Alignment.CenterVertically,
              modifier = Modifier.wrapContentHeight()){
            Image(painter = painterResource(Res.drawable.ic_m_navigation_arrow),
              colorFilter = ColorFilter.tint(color = theme.onBackground),
              contentScale = ContentScale.None ,
              contentDescription = "image description")

            // Shows featuredItem.location as given; an empty string leaves only the arrow and its
            // 10dp gap.
            Text(
              text = featuredItem.location,
              Modifier.padding(start = 10.dp),
              style = TextStyle(
                fontSize = 14.sp,
                  fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                fontWeight = FontWeight(480),
                color = theme.onBackground
              )
            )
          }
          // Outlined variant of the location button; onEnableLocationClicked reports the same
          // manageLocation() call.
          Button(
            onClick = {
              onEnableLocationClicked(listener)
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .height(44.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, color = theme.outline),
            colors = ButtonDefaults.buttonColors(
              containerColor = Color.Transparent,
            )
          ) {
            Text(
              textAlign = TextAlign.Center,
              text = "Manage location",
              color = theme.onBackground,
              style = TextStyle(
                fontSize = 16.sp,
                  fontFamily = FontFamily(Font(Res.font.sohne_buch))
              )
            )
          }
        }
      }
    }
    // Aligned BottomCenter of the Box, so it falls inside the Column's 16dp outer bottom padding
    // below the surface, inset 14dp on each side to line up with the content.
    HorizontalDivider(
      modifier = Modifier.padding(start = 14.dp, end = 14.dp).fillMaxWidth().height(1.dp).align(Alignment.BottomCenter),
      color = theme.outlineVariant
    )
   }

}

/**
 * With following and without a location: For You is on with the cross icon, plus the outlined
 * Manage following button and the filled Manage location button.
 */
@Preview
@Composable
fun FeaturedOptionHasFollowingPreview() {
  // The listener is null, so in an interactive preview taps only move the switches.
  FeaturedOption(
    featuredItem =
      FeaturedItem(
        forYou = true, local = false, hasFollowing = true, locationEnabled = false, location = ""
      ), listener = null
  )
}

/**
 * Everything off: shows the Create Personalized Feed button and the location prompt with its
 * filled button.
 */
@Preview
@Composable
fun FeaturedOptionLocationDisabledPreview() {
  FeaturedOption(
    featuredItem =
      FeaturedItem(
        forYou = false, local = false, hasFollowing = false, locationEnabled = false, location = ""
      ), listener = null
  )
}

/**
 * Location known: shows the manage local news text, a row reading "Location" and the outlined
 * Manage location button.
 */
@Preview
@Composable
fun FeaturedOptionPreview() {
  FeaturedOption(
    featuredItem =
      FeaturedItem(
        forYou = false,
        local = false,
        hasFollowing = false,
        locationEnabled = true,
        location = "Location"
      ), listener = null
  )
}
/**
 * Writes the state first so the controlled Switch recomposes in its new position, then reports the
 * change. With a null listener only the local state changes.
 */
private fun onMyFeedEnabledChanged(
  forYouEnabled: MutableState<Boolean>,
  listener: FeaturedSettingsListener?,
  enabled: Boolean
) {
  forYouEnabled.value = enabled
  listener?.myFeedEnabled(enabled)
}

/**
 * true identifies the outlined Manage following button, shown when the item has following.
 */
private fun onManageFollowingClicked(listener: FeaturedSettingsListener?) {

  listener?.manageFollowing(true)
}
/**
 * false identifies the Create Personalized Feed button, shown when hasFollowing is false.
 */
private fun onManageFollowingOffClicked(listener: FeaturedSettingsListener?) {

  listener?.manageFollowing(false)
}

/**
 * Same order as onMyFeedEnabledChanged: local state first, then localFeedEnabled on the listener.
 */
private fun onLocalFeedEnabledChanged(
  localEnabled: MutableState<Boolean>,
  listener: FeaturedSettingsListener?,
  enabled: Boolean

) {
  localEnabled.value =enabled
  listener?.localFeedEnabled(enabled)
}

/**
 * Reached from the filled button shown when locationEnabled is false.
 */
private fun onManageLocationClicked(listener: FeaturedSettingsListener?) {
  listener?.manageLocation()
}
/**
 * Reached from the outlined button shown when locationEnabled is true; it makes the same
 * manageLocation() call as onManageLocationClicked.
 */
private fun onEnableLocationClicked(listener: FeaturedSettingsListener?) {
  listener?.manageLocation()
}
