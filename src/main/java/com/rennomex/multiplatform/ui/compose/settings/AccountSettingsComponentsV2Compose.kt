/*
 * Draws the widgets of the account settings screen with Compose: pill badges, full-width buttons,
 * editable rows, key/value rows and section titles. Each widget takes its colors and type styles
 * from the Ground theme. Badges and buttons choose their colors from a style enum.
 * SettingsAccountPlanBadgeV2Compose turns a plan name into a badge style and then hands off to the
 * badge composable. None of these composables holds state; parameters and the onClick callbacks
 * drive them.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.design.GroundDefaultLightColor

@Composable
public fun SettingsAccountBadgeV2Compose(
  text: String,
  modifier: Modifier = Modifier,
  style: AccountBadgeStyle = AccountBadgeStyle.Default,
) {
  // Vantage reads its colors from the fixed GroundDefaultLightColor object, not from
  // MaterialTheme.getGroundColors(), so its badge colors do not follow the active theme.
  val backgroundColor =
    when (style) {
      AccountBadgeStyle.Vantage -> GroundDefaultLightColor.analysis_independence_government
      AccountBadgeStyle.Premium -> MaterialTheme.getGroundColors().analysis_factuality_factuality_mixed
      AccountBadgeStyle.Pro -> MaterialTheme.getGroundColors().analysis_factuality_factuality_very_low
      // Outlined and Free have a transparent fill, so the border built below is the only visible
      // edge of the pill.
      AccountBadgeStyle.Outlined,
      AccountBadgeStyle.Free -> Color.Transparent
      else -> MaterialTheme.getGroundColors().buttons_secondary_secondary_default
    }
  // Only Outlined and Free get a border. These must be the same styles as the transparent branch
  // above, or a badge can end up with no visible edge.
  val borderModifier =
    if (style == AccountBadgeStyle.Outlined || style == AccountBadgeStyle.Free) {
      Modifier.border(
        width = 1.dp,
        color = MaterialTheme.getGroundColors().strokes_tranlucent_stroke_translucent_min,
        shape = RoundedCornerShape(1000.dp),
      )
    } else {
      Modifier
    }
  // Free uses the destructive color for its text. Outlined falls through to else and uses the
  // normal label color.
  val textColor =
    when (style) {
      AccountBadgeStyle.Vantage -> GroundDefaultLightColor.typography_labels_label_primary_normal
      AccountBadgeStyle.Premium -> MaterialTheme.getGroundColors().typography_labels_label_primary_invert
      AccountBadgeStyle.Free -> MaterialTheme.getGroundColors().utility_destructive
      else -> MaterialTheme.getGroundColors().typography_labels_label_primary_normal
    }
  // The 1000.dp corner radius is far more than half the 28.dp height, so the corners clamp to a
  // full pill. The background and border are applied before the padding, so they cover the whole
  // pill while the text sits 12.dp in from each side.
  Box(
    modifier =
      modifier
        .height(28.dp)
        .background(color = backgroundColor, shape = RoundedCornerShape(1000.dp))
        .then(borderModifier)
        .padding(horizontal = 12.dp, vertical = 0.dp),
    contentAlignment = androidx.compose.ui.Alignment.Center,
  ) {
    Text(
      text = text,
      color = textColor,
      style = MaterialTheme.getGroundTypography().utilitySm.withoutFontPadding(),
    )
  }
}

@Composable
public fun SettingsAccountButtonV2Compose(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  style: AccountButtonStyle = AccountButtonStyle.Primary,
  textStyle: TextStyle = MaterialTheme.getGroundTypography().utilityMd,
  contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
) {
  // This when has no else branch, so adding a constant to AccountButtonStyle will not compile
  // until each when in this function handles it.
  val backgroundColor =
    when (style) {
      AccountButtonStyle.Primary -> MaterialTheme.getGroundColors().fills_normal_fill_normal_max
      AccountButtonStyle.SecondaryFilled ->
        MaterialTheme.getGroundColors().buttons_secondary_secondary_default
      AccountButtonStyle.Destructive -> Color.Transparent
    }
  // Only Destructive reaches the else branch and gets a 1dp stroke, which outlines its transparent
  // container.
  val borderStroke =
    when (style) {
      AccountButtonStyle.Primary,
      AccountButtonStyle.SecondaryFilled -> null
      else ->
        BorderStroke(
          width = 1.dp,
          color = MaterialTheme.getGroundColors().strokes_tranlucent_stroke_translucent_min,
        )
    }
  // The caller's modifier is applied before fillMaxWidth and the 48.dp height, so the button
  // always fills the width and keeps that height. Setting every elevation to 0.dp keeps the button
  // flat in every state.
  Button(
    onClick = onClick,
    modifier = modifier.fillMaxWidth().height(48.dp),
    shape = RoundedCornerShape(12.dp),
    colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
    elevation =
      ButtonDefaults.buttonElevation(
        defaultElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp,
      ),
    border = borderStroke,
    contentPadding = contentPadding,
  ) {
    // The text color is chosen per style to contrast with the container color: inverted on
    // Primary, normal on SecondaryFilled, destructive on the transparent Destructive button.
    val textColor =
      when (style) {
        AccountButtonStyle.Primary ->
          MaterialTheme.getGroundColors().typography_labels_label_primary_invert
        AccountButtonStyle.SecondaryFilled ->
          MaterialTheme.getGroundColors().typography_labels_label_primary_normal
        AccountButtonStyle.Destructive ->
          MaterialTheme.getGroundColors().utility_destructive
      }
    Text(
      text = text,
      color = textColor,
      style = textStyle.withoutFontPadding(),
      maxLines = 1,
    )
  }
}

@Composable
public fun SettingsAccountEditableRowV2Compose(
  title: String,
  subtitle: String,
  icon: ImageVector,
  iconDescription: String,
  editable: Boolean,
  onClick: () -> Unit,
) {
  // The click only works when editable is true. The merged semantics with the Button role are
  // applied either way, so a row that is not editable is still announced as one button.
  Row(
    modifier =
      Modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .clickable(enabled = editable, onClick = onClick)
        .semantics(mergeDescendants = true) { role = Role.Button },
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
  ) {
    // The weights 0.8 and 1.2 split the width left after the icon and spacing: the title gets 0.8
    // / 2.0 = 40% and the subtitle 60%.
    Text(
      text = title,
      modifier = Modifier.weight(0.8f),
      color = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
      style = MaterialTheme.getGroundTypography().bodyNormalBold,
    )
    Text(
      text = subtitle,
      modifier = Modifier.weight(1.2f),
      color = MaterialTheme.getGroundColors().typography_normal_text_normal_medium,
      style = MaterialTheme.getGroundTypography().bodySubtext,
    )
    // The icon only appears when the row is editable. Without it, the two weighted texts share the
    // whole row width.
    if (editable) {
      Icon(
        imageVector = icon,
        contentDescription = iconDescription,
        modifier = Modifier.height(18.dp),
        tint = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
      )
    }
  }
}

@Composable
public fun SettingsAccountKeyValueRowV2Compose(
  key: String,
  value: String,
) {
  // SpaceBetween pushes the key to the start edge and the value to the end edge.
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
  ) {
    Text(
      text = key,
      color = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
      style = MaterialTheme.getGroundTypography().bodyNormalBold.withoutFontPadding(),
    )
    Text(
      text = value,
      color = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
      style = MaterialTheme.getGroundTypography().utilitySm.withoutFontPadding(),
    )
  }
}

@Composable
public fun SettingsAccountPlanBadgeV2Compose(plan: String) {
  // Only the first character is uppercased. "premium" becomes "Premium", while "PRO" stays "PRO"
  // but still matches "pro" through lowerPlan. An empty plan gives an empty label and the Default
  // style.
  val label = plan.replaceFirstChar { it.uppercase() }
  val lowerPlan = plan.lowercase()
  // Any plan not listed gets Default, which draws the secondary-button background. This mapping
  // never picks Outlined or Free.
  val style =
    when (lowerPlan) {
      "premium" -> AccountBadgeStyle.Premium
      "pro" -> AccountBadgeStyle.Pro
      "vantage" -> AccountBadgeStyle.Vantage
      else -> AccountBadgeStyle.Default
    }
  SettingsAccountBadgeV2Compose(
    text = label,
    style = style,
  )
}

@Composable
internal fun SettingsAccountSectionTitleV2Compose(
  title: String,
  textStyle: TextStyle = MaterialTheme.getGroundTypography().sectionTitleMd,
) {
  // The text style has its font padding removed, so the title lines up with the other widgets here
  // that do the same.
  Text(
    text = title,
    color = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
    style = textStyle.withoutFontPadding(),
  )
}
