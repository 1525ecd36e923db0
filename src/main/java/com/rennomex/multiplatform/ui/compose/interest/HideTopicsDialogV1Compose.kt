/*
 * Shows a bottom sheet that lists topics, each of which can be tapped to change its state, with an
 * all-topics switch, a description that holds an inline settings link, and Save and Not now
 * buttons. The composables keep no topic state of their own: they draw the given
 * InterestRemovalDialogState and pass every tap up through the callbacks. shouldUseFullHeight
 * estimates the sheet's height from the available space, the topic count and the font scale, and
 * that choice sets the shape, background, drag handle and whether the list scrolls. While isSaving
 * is set, gestures, dismissal and controls are disabled and a spinner covers the content. The
 * description string carries a placeholder token that buildHideTopicsDescription replaces with
 * styled, clickable settings text, which HideTopicsDescription then underlines with dashes.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.GroundSwitch
import com.rennomex.multiplatform.ui.design.topicVisibilityState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.hide_topics_all
import obdebex.ground_multiplatform.generated.resources.hide_topics_description
import obdebex.ground_multiplatform.generated.resources.hide_topics_followed
import obdebex.ground_multiplatform.generated.resources.hide_topics_hide_accessibility
import obdebex.ground_multiplatform.generated.resources.hide_topics_not_now
import obdebex.ground_multiplatform.generated.resources.hide_topics_show_accessibility
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_hide_topics
import obdebex.ground_multiplatform.generated.resources.save
import obdebex.ground_multiplatform.generated.resources.settings

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

/**
 * KMP interest hiding UI.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HideTopicsDialogV1Compose(
  state: InterestRemovalDialogState,
  onDismiss: () -> Unit,
  onInterestRemoved: (String) -> Unit,
  onAllToggled: (Boolean) -> Unit,
  onSave: () -> Unit,
  onOpenSettings: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Kept as a State object so the sheet's confirmValueChange lambda reads the current saving flag,
  // not the value captured at first composition.
  val latestIsSaving = rememberUpdatedState(state.isSaving)
  // The latest onOpenSettings is read when the hide animation ends, so a lambda passed in a later
  // recomposition is the one that runs.
  val latestOnOpenSettings by rememberUpdatedState(onOpenSettings)
  // The sheet refuses state changes while saving.
  val confirmValueChange = remember(latestIsSaving) { { _: SheetValue -> !latestIsSaving.value } }
  // skipPartiallyExpanded makes the sheet open straight to its expanded state, with no half-open
  // stop.
  val sheetState =
    rememberModalBottomSheetState(
      skipPartiallyExpanded = true,
      confirmValueChange = confirmValueChange,
    )
  // This scope is tied to the composition, so hide animations launched from it are cancelled if
  // the dialog leaves the composition.
  val coroutineScope = rememberCoroutineScope()
  // A larger font scale makes the height estimate bigger, so large text can switch the sheet to
  // full height with fewer topics.
  val fontScale = LocalDensity.current.fontScale
  BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
    // maxHeight here is the full screen area given by fillMaxSize. It is checked against the
    // estimate, so the mode can change when the window resizes or the topic count changes.
    val isFullHeight = shouldUseFullHeight(maxHeight, state.interests.size, fontScale)
    val dialogBackground =
      if (isFullHeight) {
        MaterialTheme.groundColors.backgrounds_page_primary
      } else {
        MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary
      }

    // Callbacks run only once the sheet has finished hiding.
    fun hideSheetThen(action: () -> Unit) {
      // invokeOnCompletion also runs when the hide coroutine is cancelled, for example by a new
      // drag. The isVisible check then skips the action, so a dismissal that never finished does
      // not fire.
      coroutineScope
        .launch { sheetState.hide() }
        .invokeOnCompletion { if (!sheetState.isVisible) action() }
    }

    // Same pattern as hideSheetThen, but it dismisses first and then opens settings, and only once
    // the sheet is really hidden.
    fun hideSheetThenOpenSettings() {
      coroutineScope
        .launch { sheetState.hide() }
        .invokeOnCompletion {
          if (!sheetState.isVisible) {
            onDismiss()
            latestOnOpenSettings()
          }
        }
    }

    // The sheet's insets cover only the keyboard. The status bar is padded by the full-height
    // Column and the navigation bar by the footer.
    ModalBottomSheet(
      onDismissRequest = {
        if (!state.isSaving) {
          // Back presses and scrim taps are ignored while saving, so the dialog cannot close in
          // the middle of a save.
          onDismiss()
        }
      },
      modifier = modifier.then(if (isFullHeight) Modifier.fillMaxHeight() else Modifier),
      sheetState = sheetState,
      sheetGesturesEnabled = !state.isSaving,
      dragHandle = if (isFullHeight) {
        // A full-height sheet has no drag handle and square corners, so it looks like a page and
        // not a floating card.
        null
      } else {
        { HideTopicsDialogHandle() }
      },
      shape =
        if (isFullHeight) {
          RoundedCornerShape(0.dp)
        } else {
          RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
          )
        },
      containerColor = dialogBackground,
      scrimColor = MaterialTheme.groundColors.fills_overlays_fill_overlay,
      contentWindowInsets = { WindowInsets.ime },
    ) {
      // Not now and the settings link go through the hide animation first. Topic taps, the switch
      // and Save go straight to the caller.
      HideTopicsDialogV1Content(
        state = state,
        onDismiss = { hideSheetThen(action = onDismiss) },
        onInterestRemoved = onInterestRemoved,
        onAllToggled = onAllToggled,
        onSave = onSave,
        onOpenSettings = { hideSheetThenOpenSettings() },
        isFullHeight = isFullHeight,
      )
    }
  }
}

/**
 * Can be used on its own. When isFullHeight is null, it works out the mode from its own
 * constraints, where maxHeight may be infinite inside a scrolling parent.
 */
@Composable
fun HideTopicsDialogV1Content(
  state: InterestRemovalDialogState,
  onDismiss: () -> Unit,
  onInterestRemoved: (String) -> Unit,
  onAllToggled: (Boolean) -> Unit,
  onSave: () -> Unit,
  onOpenSettings: () -> Unit,
  modifier: Modifier = Modifier,
  isFullHeight: Boolean? = null,
) {
  val fontScale = LocalDensity.current.fontScale
  BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
    // A non-null isFullHeight from the sheet wins, so the content and the sheet always agree on
    // the mode.
    HideTopicsDialogSurface(
      state = state,
      onDismiss = onDismiss,
      onInterestRemoved = onInterestRemoved,
      onAllToggled = onAllToggled,
      onSave = onSave,
      onOpenSettings = onOpenSettings,
      useFullHeight =
        isFullHeight ?: shouldUseFullHeight(maxHeight, state.interests.size, fontScale),
    )
  }
}

@Composable
private fun HideTopicsDialogSurface(
  state: InterestRemovalDialogState,
  onDismiss: () -> Unit,
  onInterestRemoved: (String) -> Unit,
  onAllToggled: (Boolean) -> Unit,
  onSave: () -> Unit,
  onOpenSettings: () -> Unit,
  useFullHeight: Boolean,
) {
  // Must match the sheet's containerColor choice. It is also passed to the footer and the saving
  // overlay so their fills blend in.
  val background =
    if (useFullHeight) {
      MaterialTheme.groundColors.backgrounds_page_primary
    } else {
      MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary
    }

  // Full height fills the whole sheet. Otherwise the surface wraps its content height.
  Surface(
    modifier = if (useFullHeight) Modifier.fillMaxSize() else Modifier.fillMaxWidth(),
    color = background,
  ) {
    // The Box lets the saving overlay, through matchParentSize, cover exactly the Column beneath
    // it.
    Box(contentAlignment = Alignment.TopStart) {
      Column(
        modifier =
          if (useFullHeight) Modifier.fillMaxSize().statusBarsPadding() else Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Header + switch + description.
      HideTopicsHeader(
        allSelected = state.allSelected,
        toggleEnabled = state.interests.isNotEmpty() && !state.isSaving,
        switchEnabled = !state.isSaving,
        onToggle = onAllToggled,
        onOpenSettings = onOpenSettings,
        modifier =
          Modifier.padding(
            start = 16.dp,
            top = if (useFullHeight) 24.dp else 32.dp,
            end = 16.dp,
            bottom = 0.dp,
          ),
      )

      // In full-height mode the list takes the space between the switch row and the footer and
      // scrolls.
      if (useFullHeight) {
        // weight(1f) gives the list all the height left after the header and footer, so the footer
        // stays pinned at the bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
          // The key joins id and index, so two interests with the same id still get distinct keys.
          itemsIndexed(
            items = state.interests,
            key = { index, interest -> "${interest.id}:$index" },
          ) { index, interest ->
            HideTopicsRow(
              interest = interest,
              enabled = !state.isSaving,
              showDivider = index < state.interests.lastIndex,
              onClick = { onInterestRemoved(interest.id) },
            )
          }
        }
      } else {
        // In compact mode all rows are laid out at once with no scrolling. This relies on
        // shouldUseFullHeight having judged that they fit.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          // showDivider is false only for the last index. For three topics, rows 0 and 1 get a
          // divider and row 2 does not.
          state.interests.forEachIndexed { index, interest ->
            HideTopicsRow(
              interest = interest,
              enabled = !state.isSaving,
              showDivider = index < state.interests.lastIndex,
              onClick = { onInterestRemoved(interest.id) },
            )
          }
        }
      }

      // Save needs at least one change and no save in progress. Not now is blocked only by saving.
      HideTopicsFooter(
        saveEnabled = state.hasChanges && !state.isSaving,
        notNowEnabled = !state.isSaving,
        showDivider = useFullHeight,
        background = background,
        onSave = onSave,
        onNotNow = onDismiss,
      )
      }

      // Drawn after the Column in the Box, so it sits on top. The 0.72 alpha fill dims the content
      // behind the spinner.
      if (state.isSaving) {
        Box(
          modifier = Modifier.matchParentSize().background(background.copy(alpha = 0.72f)),
          contentAlignment = Alignment.Center,
        ) {
          CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = MaterialTheme.groundColors.fills_normal_fill_normal_max,
            strokeWidth = 3.dp,
          )
        }
      }
    }
  }
}

/**
 * A 36 by 5 dp pill inside a 16 dp strip. The 1000 dp radius just makes the ends fully round.
 */
@Composable
private fun HideTopicsDialogHandle() {
  Box(
    modifier = Modifier.fillMaxWidth().height(16.dp),
    contentAlignment = Alignment.TopCenter,
  ) {
    Box(
      modifier =
        Modifier.padding(top = 4.dp)
          .size(36.dp, 5.dp)
          .clip(RoundedCornerShape(1000.dp))
          .background(MaterialTheme.groundColors.fills_normal_fill_normal_min),
    )
  }
}

/**
 * Two enable flags are used. toggleEnabled also needs a non-empty topic list, so the switch is off
 * when there is nothing to toggle. switchEnabled only reflects saving and controls the settings
 * link.
 */
@Composable
private fun HideTopicsHeader(
  allSelected: Boolean,
  toggleEnabled: Boolean,
  switchEnabled: Boolean,
  onToggle: (Boolean) -> Unit,
  onOpenSettings: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = stringResource(Res.string.profile_feed_v1_hide_topics),
      modifier = Modifier.semantics { heading() },
      color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
      style = MaterialTheme.groundTypography.headlineMd,
    )

    Spacer(Modifier.height(8.dp))

    HideTopicsDescription(linkEnabled = switchEnabled, openTopicsSettings = onOpenSettings)

    Spacer(Modifier.height(24.dp))

    // Merging descendants makes accessibility services read the label and the switch as one item.
    // The row height matches the topic rows.
    Row(
      modifier =
        Modifier.fillMaxWidth().height(TopicRowHeight).semantics(mergeDescendants = true) {},
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = stringResource(Res.string.hide_topics_all),
        modifier = Modifier.weight(1f),
        color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
        style = MaterialTheme.groundTypography.utilityLg,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
      GroundSwitch(
        checked = allSelected,
        onCheckedChange = onToggle,
        enabled = toggleEnabled,
      )
    }

    Spacer(Modifier.height(24.dp))
  }
}


/**
 * The resource is formatted with the token as its argument, so the token lands where the string's
 * placeholder is, ready to be swapped for the settings text.
 */
@Composable
private fun HideTopicsDescription(linkEnabled: Boolean, openTopicsSettings: () -> Unit) {
  val settingsText = stringResource(Res.string.settings)
  val descriptionWithSettingsToken =
    stringResource(Res.string.hide_topics_description, HIDE_TOPICS_SETTINGS_TOKEN)

  // The inline settings text takes the font family and weight of the bold body-subtext style.
  val settingsFontFamily = MaterialTheme.groundTypography.bodySubtextBold.fontFamily
  val settingsFontWeight = MaterialTheme.groundTypography.bodySubtextBold.fontWeight
  val description =
    buildHideTopicsDescription(
      descriptionWithSettingsToken = descriptionWithSettingsToken,
      settingsText = settingsText,
      settingsStyle = SpanStyle(fontWeight = settingsFontWeight, fontFamily = settingsFontFamily),
      linkEnabled = linkEnabled,
      openTopicsSettings = openTopicsSettings,
    )
  // Keyed on the final text, so a layout from an older string, whose offsets would no longer
  // match, is dropped when the text changes.
  var textLayoutResult by remember(description.text.text) { mutableStateOf<TextLayoutResult?>(null) }
  val linkColor = MaterialTheme.groundColors.typography_normal_text_normal_medium

  Text(
    text = description.text,
    modifier =
      // Draw a dashed underline only under the settings text.
      Modifier.fillMaxWidth().drawBehind {
        // The layout result is read inside the draw lambda, so setting it in onTextLayout triggers
        // a redraw. Nothing is drawn before the first layout or when the text has no settings
        // span.
        val layoutResult = textLayoutResult ?: return@drawBehind
        val settingsStart = description.settingsStart ?: return@drawBehind
        val settingsEnd = description.settingsEnd ?: return@drawBehind
        val strokeWidthPx = 1.dp.toPx()
        val dashLengthPx = 2.dp.toPx()
        var lineIndex = layoutResult.getLineForOffset(settingsStart)
        // settingsEnd is exclusive, so settingsEnd - 1 is the last settings character. maxOf keeps
        // the index from going before the start.
        val lastLineIndex = layoutResult.getLineForOffset(maxOf(settingsStart, settingsEnd - 1))
        while (lineIndex <= lastLineIndex) {
          val lineStart = maxOf(settingsStart, layoutResult.getLineStart(lineIndex))
          // visibleEnd = true leaves out trailing whitespace at a wrap, so the dashes stop at the
          // last visible character.
          val lineEnd = minOf(settingsEnd, layoutResult.getLineEnd(lineIndex, visibleEnd = true))
          if (lineStart < lineEnd) {
            val startX = layoutResult.getHorizontalPosition(lineStart, usePrimaryDirection = true)
            val endX = layoutResult.getHorizontalPosition(lineEnd, usePrimaryDirection = true)
            // Dash only the word(s), including when the settings text wraps to another line.
            val underlineY = layoutResult.getLineBottom(lineIndex) - strokeWidthPx
            // The dash pattern is strokeWidth on and 2 dp off, and the round caps make each dash
            // look like a small dot.
            drawLine(
              color = linkColor,
              start = Offset(x = startX, y = underlineY),
              end = Offset(x = endX, y = underlineY),
              strokeWidth = strokeWidthPx,
              cap = StrokeCap.Round,
              pathEffect = PathEffect.dashPathEffect(floatArrayOf(strokeWidthPx, dashLengthPx)),
            )
          }
          // Runs even when a line's clipped range is empty, so the loop always moves on to the
          // next line.
          lineIndex++
        }
      },
    color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
    style = MaterialTheme.groundTypography.bodySubtext,
    onTextLayout = { textLayoutResult = it },
  )
}

@Composable
private fun HideTopicsRow(
  interest: RemovableInterest,
  enabled: Boolean,
  showDivider: Boolean,
  onClick: () -> Unit,
) {
  // The whole row is the click target.
  val removed = interest.state == InterestRemovalState.ADDED
  // The label is spoken as the click action. The icons set contentDescription to null so the row
  // is not announced twice.
  val accessibilityLabel =
    stringResource(
      if (removed) {
        Res.string.hide_topics_show_accessibility
      } else {
        Res.string.hide_topics_hide_accessibility
      },
      interest.name,
    )
  Column(
    modifier = Modifier.padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Disabled rows ignore taps while saving, but they still show their current state.
    Row(
      modifier =
        Modifier.fillMaxWidth()
          .height(TopicRowHeight)
          .clickable(
            enabled = enabled,
            role = Role.Button,
            onClickLabel = accessibilityLabel,
            onClick = onClick,
          ),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = interest.name,
        modifier = Modifier.weight(1f),
        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        style = MaterialTheme.groundTypography.utilityLg,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
      // An interest in the ADDED state shows an outlined pill with an icon and text. Any other
      // state shows a filled circle with an icon.
      if (removed) {
        Surface(
          modifier = Modifier.height(28.dp),
          shape = RoundedCornerShape(1000.dp),
          color = Color.Transparent,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
          border =
            BorderStroke(1.dp, MaterialTheme.groundColors.strokes_opaque_stroke_min),
        ) {
          Row(
            modifier = Modifier.padding(start = 4.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Icon(
              imageVector = Icons.Default.FollowedTopic,
              contentDescription = null,
              modifier = Modifier.size(20.dp),
              tint = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            )
            Text(
              text = stringResource(Res.string.hide_topics_followed),
              style = MaterialTheme.groundTypography.topicVisibilityState,
              maxLines = 1,
            )
          }
        }
      } else {
        Surface(
          modifier = Modifier.size(28.dp),
          shape = CircleShape,
          color = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
        ) {
          Icon(
            imageVector = Icons.Default.RemoveIcon,
            contentDescription = null,
            modifier = Modifier.padding(4.dp).size(20.dp),
          )
        }
      }
    }
    // Inside the horizontal padding, so the divider lines up with the text and not with the screen
    // edge.
    if (showDivider) {
      HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)
    }
  }
}

@Composable
private fun HideTopicsFooter(
  saveEnabled: Boolean,
  notNowEnabled: Boolean,
  showDivider: Boolean,
  background: Color,
  onSave: () -> Unit,
  onNotNow: () -> Unit,
) {
  // The Column is filled with the dialog background so the footer matches the surface behind it.
  Column(
    modifier = Modifier.fillMaxWidth().background(background),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // In full-height mode the list owns scrolling, so the footer keeps an explicit separator.
    if (showDivider) {
      HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)
    }
    // navigationBarsPadding keeps the buttons above the system navigation bar, which the sheet's
    // insets do not cover.
    Column(
      modifier =
        Modifier.navigationBarsPadding()
          .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // When disabled, Save swaps to the min-action fill and tertiary text instead of the default
      // disabled colors.
      Button(
        onClick = onSave,
        modifier = Modifier.fillMaxWidth().height(FooterButtonHeight),
        enabled = saveEnabled,
        shape = RoundedCornerShape(12.dp),
        colors =
          ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
            contentColor =
              MaterialTheme.groundColors.typography_labels_label_primary_invert,
            disabledContainerColor =
              MaterialTheme.groundColors.fills_normal_fill_normal_min_action,
            disabledContentColor =
              MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
          ),
      ) {
        Text(text = stringResource(Res.string.save), style = MaterialTheme.groundTypography.utilityMd)
      }
      // Stays transparent in both states, so only the text color changes when it is disabled.
      Button(
        onClick = onNotNow,
        modifier = Modifier.fillMaxWidth().height(FooterButtonHeight),
        enabled = notNowEnabled,
        shape = RoundedCornerShape(12.dp),
        colors =
          ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
          ),
        // The secondary action is outlined.
        border = BorderStroke(1.dp, MaterialTheme.groundColors.strokes_opaque_stroke_min),
      ) {
        Text(
          text = stringResource(Res.string.hide_topics_not_now),
          style = MaterialTheme.groundTypography.utilityMd,
        )
      }
    }
  }
}

/**
 * Replaces the first occurrence of the token with settingsText and records where that text sits in
 * the result. For "Manage in {token}." with "Settings", the result is "Manage in Settings." with
 * start 10 and end 18.
 */
fun buildHideTopicsDescription(
  descriptionWithSettingsToken: String,
  settingsText: String,
  settingsStyle: SpanStyle,
  linkEnabled: Boolean,
  openTopicsSettings: () -> Unit,
): HideTopicsDescriptionContent {
  // Only the first occurrence is found, so any later tokens stay in the text as literal
  // characters.
  val settingsTokenStart = descriptionWithSettingsToken.indexOf(HIDE_TOPICS_SETTINGS_TOKEN)
  // With no token, the text is returned unchanged with null offsets, so no style, link or
  // underline is applied.
  if (settingsTokenStart < 0) {
    return HideTopicsDescriptionContent(
      text = AnnotatedString(descriptionWithSettingsToken),
      settingsStart = null,
      settingsEnd = null,
    )
  }

  var settingsStart: Int? = null
  var settingsEnd: Int? = null
  val text = buildAnnotatedString {
    append(descriptionWithSettingsToken.substring(0, settingsTokenStart))

    // An empty settingsText removes the token but leaves both offsets null, so nothing is styled
    // or linked.
    if (settingsText.isNotEmpty()) {
      // length is the builder's current length, so the offsets are positions in the output string,
      // not in the template.
      settingsStart = length
      append(settingsText)
      settingsEnd = length
    }

    // The text after the token is added after the settings text, so the end offset read earlier
    // still holds.
    append(descriptionWithSettingsToken.substring(settingsTokenStart + HIDE_TOPICS_SETTINGS_TOKEN.length))

    // Copied into local vals so the null checks smart-cast the captured vars.
    val start = settingsStart
    val end = settingsEnd
    if (start != null && end != null) {
      addStyle(settingsStyle, start, end)
      // The style is always applied, but the click target is added only when the link is enabled,
      // so while saving the text looks the same but does nothing.
      if (linkEnabled) {
        addLink(
          LinkAnnotation.Clickable(tag = HIDE_TOPICS_SETTINGS_LINK_TAG) { openTopicsSettings() },
          start = start,
          end = end,
        )
      }
    }
  }

  // The offsets are returned with the text so HideTopicsDescription can draw the dashed underline
  // under exactly this span.
  return HideTopicsDescriptionContent(text, settingsStart, settingsEnd)
}

/**
 * alreadyRemoved sets the two state arguments to opposite values: ADDED then DEFAULT when true,
 * and DEFAULT then ADDED when false.
 */
private fun createRemovableInterest(
  interestId: String,
  interestName: String,
  alreadyRemoved: Boolean,
): RemovableInterest {
  return RemovableInterest(
    interestId,
    interestName,
    null,
    false,
    if (alreadyRemoved) {
      InterestRemovalState.ADDED
    } else {
      InterestRemovalState.DEFAULT
    },
    if (alreadyRemoved) {
      InterestRemovalState.DEFAULT
    } else {
      InterestRemovalState.ADDED
    },
  )
}

// Estimated dialog height at default font scale, not counting topic rows.
private val DialogBaseHeight = 384.dp

// Space kept free below the dialog before switching to full height.
private val ReservedBottomSpace = 24.dp

/**
 * Shared by the topic rows, the all-topics switch row and the height estimate, so changing it
 * changes both the layout and the full-height threshold.
 */
private val TopicRowHeight = 48.dp

// Height of each footer button.
private val FooterButtonHeight = 48.dp

// Extra estimated height per unit of font scale above 1.
private val FontScaleHeightStep = 256.dp

// Sample topics; the first three start out hidden.
private val SampleInterests: List<RemovableInterest> =
  listOf(
    createRemovableInterest("canadian-politics", "Canadian Politics", true),
    createRemovableInterest("alberta-politics", "Alberta Politics", true),
    createRemovableInterest("canadian-economy", "Canadian Economy", true),
    createRemovableInterest("economy", "Economy", false),
    createRemovableInterest("mark-carney", "Mark Carney", false),
  )

/**
 * Returns true when the estimated sheet height would not fit in the available height minus the
 * reserved bottom space.
 */
fun shouldUseFullHeight(
  availableHeight: Dp,
  topicCount: Int,
  fontScale: Float = 1f,
): Boolean {
  // An unbounded height cannot be compared, so only the topic count decides. Six or more topics
  // use full height.
  if (availableHeight == Dp.Infinity) {
    return topicCount > 5
  }

  // Scales below 1 are clamped to no compensation. At scale 1.3 this adds 256 × 0.3 = 76.8 dp.
  val fontCompensation = FontScaleHeightStep * (fontScale.coerceAtLeast(1f) - 1f)
  // Five topics at scale 1.3 give 384 + 240 + 76.8 = 700.8 dp.
  val estimatedDialogHeight =
    DialogBaseHeight + TopicRowHeight * topicCount + fontCompensation
  // With 700 dp available, the limit is 676 dp, so 700.8 dp means full height. Three topics at
  // scale 1 give 528 dp, which is not more than a 528 dp limit from 552 dp available, so the sheet
  // stays compact.
  return estimatedDialogHeight > availableHeight - ReservedBottomSpace
}

/**
 * Passed as the format argument to the description resource and then searched for in the result,
 * so both uses must share this exact value.
 */
const val HIDE_TOPICS_SETTINGS_TOKEN = "{hide-topics-settings-link}"
/**
 * Tags the clickable annotation on the settings span in the description text.
 */
const val HIDE_TOPICS_SETTINGS_LINK_TAG = "hide-topics-settings"
