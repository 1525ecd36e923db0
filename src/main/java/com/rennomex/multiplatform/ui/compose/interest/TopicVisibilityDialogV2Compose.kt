/*
 * Shows a bottom sheet that lists topics, each with a visibility state, lets the user change a
 * topic's state through a popup menu placed next to its row, and then save or dismiss. The sheet
 * wrapper decides from the available height, topic count and font scale whether to go full height,
 * and passes that decision to the content so both layouts agree. All input arrives as one
 * TopicVisibilityUiState and every user action leaves through callbacks, so the caller owns the
 * changed state and recomposes. While isSaving is true, the sheet refuses gestures and state
 * changes, disables rows and buttons, and shows a translucent loading overlay.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.ui.design.topicVisibilityDescription
import com.rennomex.multiplatform.ui.design.topicVisibilityMenu
import com.rennomex.multiplatform.ui.design.topicVisibilityState
import com.rennomex.multiplatform.ui.design.topicVisibilityStateBackground
import com.rennomex.multiplatform.ui.design.topicVisibilityTitle
import com.rennomex.multiplatform.ui.design.topicVisibilityTopic
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibility
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityTopic
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityUiState
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.common_ui_retry
import obdebex.ground_multiplatform.generated.resources.ic_topic_visibility_check
import obdebex.ground_multiplatform.generated.resources.ic_topic_visibility_notifications
import obdebex.ground_multiplatform.generated.resources.ic_topic_visibility_settings
import obdebex.ground_multiplatform.generated.resources.save
import obdebex.ground_multiplatform.generated.resources.settings
import obdebex.ground_multiplatform.generated.resources.topic_visibility_accessibility
import obdebex.ground_multiplatform.generated.resources.topic_visibility_default
import obdebex.ground_multiplatform.generated.resources.topic_visibility_default_visibility
import obdebex.ground_multiplatform.generated.resources.topic_visibility_description
import obdebex.ground_multiplatform.generated.resources.topic_visibility_follow
import obdebex.ground_multiplatform.generated.resources.topic_visibility_following
import obdebex.ground_multiplatform.generated.resources.topic_visibility_less
import obdebex.ground_multiplatform.generated.resources.topic_visibility_manage_notifications
import obdebex.ground_multiplatform.generated.resources.topic_visibility_not_now
import obdebex.ground_multiplatform.generated.resources.topic_visibility_notifications_on
import obdebex.ground_multiplatform.generated.resources.topic_visibility_show_less
import obdebex.ground_multiplatform.generated.resources.topic_visibility_title
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import unnamed.FullScreenPopupPositionProvider

/**
 * Height of one topic row. It sets the list's height cap, the full-height decision and the default
 * menu item height, so changing it moves all three together.
 */
private val TopicRowHeight = 48.dp
/**
 * Fixed height of everything in the sheet except the topic rows (header, footer and spacing), used
 * only by topicVisibilityUsesFullHeight.
 */
private val DialogBaseHeight = 294.dp
private val SheetVerticalMargin = 24.dp
/**
 * Extra height added for each whole unit of font scale above 1. For example, a font scale of 1.5
 * adds 180dp.
 */
private val FontScaleExtraHeight = 360.dp
/**
 * Upper bound on the popup menu width. Narrow screens shrink the menu further to keep a 16dp
 * margin on each side.
 */
private val MenuMaxWidth = 256.dp

/**
 * Wraps TopicVisibilityDialogV2Content in a ModalBottomSheet. Close and "not now" first animate
 * the sheet closed and only then call the caller's callbacks. Save and retry pass straight
 * through.
 */
@Composable
fun TopicVisibilityDialogV2Compose(
  state: TopicVisibilityUiState,
  onDismiss: () -> Unit,
  onTopicVisibilitySelected: (FollowableEntityReferenceDTO, TopicVisibility) -> Unit,
  onManageNotifications: (FollowableEntityReferenceDTO) -> Unit,
  onClose: () -> Unit,
  onSave: () -> Unit,
  onRetryClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // confirmValueChange below is captured once by rememberModalBottomSheetState. Reading isSaving
  // through updated state keeps that lambda in step with the latest value, so the sheet refuses to
  // change its value (including hiding) while a save runs.
  val currentIsSaving by rememberUpdatedState(state.isSaving)
  // skipPartiallyExpanded leaves only the expanded and hidden states, so the sheet opens straight
  // to its full content height.
  val sheetState =
    rememberModalBottomSheetState(
      skipPartiallyExpanded = true,
      confirmValueChange = { !currentIsSaving },
    )
  val scope = rememberCoroutineScope()
  val currentOnDismiss by rememberUpdatedState(onDismiss)
  val currentOnClose by rememberUpdatedState(onClose)

  // Hide the sheet first and report the result once it is no longer visible.
  val dismissSheet: () -> Unit = {
    scope.launch { sheetState.hide() }.invokeOnCompletion {
      if (!sheetState.isVisible) currentOnDismiss()
    }
  }

  // Same hide-then-report sequence as dismissSheet, but it reports to onClose. If the hide is
  // refused or cancelled, isVisible stays true and no callback fires.
  val closeSheet: () -> Unit = {
    scope.launch { sheetState.hide() }.invokeOnCompletion {
      if (!sheetState.isVisible) currentOnClose()
    }
  }

  // Fills the parent so that maxHeight is the whole space the sheet can take, which is the height
  // the full-height decision is measured against.
  BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
    val fullHeight =
      topicVisibilityUsesFullHeight(
        availableHeight = maxHeight,
        topicCount = state.topics.size,
        fontScale = LocalDensity.current.fontScale,
      )
    // In full-height mode the sheet is stretched to the whole height. Otherwise it sizes to its
    // content.
    val sheetModifier = modifier.then(if (fullHeight) Modifier.fillMaxHeight() else Modifier)

    // A full-height sheet has no drag handle and square corners, so it reads as a full screen
    // rather than a sheet.
    val dragHandle: @Composable (() -> Unit)? =
      if (!fullHeight) {
        { HandleCapsule() }
      } else {
        null
      }

    // Scrim taps and back presses come through here. The sheet hides itself in those cases, so the
    // caller's onDismiss is called directly rather than through dismissSheet, and it is skipped
    // entirely while saving.
    ModalBottomSheet(
      onDismissRequest = {
        if (!state.isSaving) {
          onDismiss()
        }
      },
      modifier = sheetModifier,
      sheetState = sheetState,
      sheetGesturesEnabled = !state.isSaving,
      dragHandle = dragHandle,
      shape =
        if (fullHeight) {
          RoundedCornerShape(0.dp)
        } else {
          RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        },
      containerColor = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
      scrimColor = MaterialTheme.groundColors.fills_overlays_fill_overlay,
      contentWindowInsets = { WindowInsets.ime },
    ) {
      // The already computed fullHeight is passed down so that the content does not make its own
      // decision from the smaller constraints inside the sheet.
      TopicVisibilityDialogV2Content(
        state = state,
        onDismiss = dismissSheet,
        onTopicVisibilitySelected = onTopicVisibilitySelected,
        onManageNotifications = onManageNotifications,
        onClose = closeSheet,
        onSave = onSave,
        onRetryClick = onRetryClick,
        fullHeight = fullHeight,
      )
    }
  }
}

/**
 * Draws the header, the topic list, an optional error with retry, the save and "not now" footer,
 * and a loading overlay while saving. It can be used without the sheet wrapper, in which case
 * fullHeight is left null and computed here.
 */
@Composable
fun TopicVisibilityDialogV2Content(
  state: TopicVisibilityUiState,
  onDismiss: () -> Unit,
  onTopicVisibilitySelected: (FollowableEntityReferenceDTO, TopicVisibility) -> Unit,
  onManageNotifications: (FollowableEntityReferenceDTO) -> Unit,
  onClose: () -> Unit,
  onSave: () -> Unit,
  onRetryClick: () -> Unit,
  modifier: Modifier = Modifier,
  fullHeight: Boolean? = null,
) {
  BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
    // A null fullHeight means this content decides for itself, using the same rule and inputs as
    // the sheet wrapper.
    val resolvedFullHeight =
      fullHeight
        ?: topicVisibilityUsesFullHeight(
          availableHeight = maxHeight,
          topicCount = state.topics.size,
          fontScale = LocalDensity.current.fontScale,
        )
    Surface(
      modifier = if (resolvedFullHeight) Modifier.fillMaxSize() else Modifier.fillMaxWidth(),
      color = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
    ) {
      Box(modifier = Modifier) {
        // In full-height mode the content reaches the top of the screen, so status bar padding
        // keeps the header out from under the status bar.
        Column(
          modifier =
            Modifier.then(if (resolvedFullHeight) Modifier.fillMaxSize() else Modifier.fillMaxWidth())
              .then(if (resolvedFullHeight) Modifier.statusBarsPadding() else Modifier),
          horizontalAlignment = Alignment.Start,
          verticalArrangement = Arrangement.Top,
        ) {
          Header(
            enabled = !state.isSaving,
            onClose = onClose,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 36.dp),
          )
          // Full height gives the list all the space left between header and footer. Otherwise the
          // list is capped at the rows' nominal height, for example 5 topics give 240dp, and
          // taller two-line rows scroll within that cap. With no topics, the 64dp floor exactly
          // fits LoadingIndicator (a 32dp indicator plus 16dp padding on each side).
          val listModifier = if (resolvedFullHeight) {
            Modifier.weight(1f)
          } else {
            Modifier.heightIn(max = maxOf(64.dp, TopicRowHeight * state.topics.size))
          }
          LazyColumn(
            modifier = Modifier.fillMaxWidth().then(listModifier),
          ) {
            // Placeholders appear only when there are no topics: a spinner while loading, or an
            // empty item when there is no error either. When topics exist, they are shown even
            // during a reload.
            when {
              state.isLoading && state.topics.isEmpty() -> {
                item { LoadingIndicator() }
              }
              state.topics.isEmpty() && state.error == null -> {
                item { Box(modifier = Modifier.fillMaxWidth()) { } }
              }
            }

            val items = state.topics
            // The key joins entity type, id and relationship, so each row keeps its remembered
            // menu state across list changes. Two topics with the same reference would produce the
            // same key, which LazyColumn rejects at runtime.
            items(
              count = items.size,
              key = { index -> items[index].let { topic -> "${topic.reference.entityType.apiValue}:${topic.reference.entityId}:${topic.reference.relationship.apiValue}" } },
            ) { index ->
              val topic = items[index]
              // Every row except the last draws a bottom divider.
              TopicVisibilityRow(
                topic = topic,
                enabled = !state.isSaving,
                showDivider = index != items.lastIndex,
                onTopicVisibilitySelected = onTopicVisibilitySelected,
                onManageNotifications = onManageNotifications,
              )
            }
          }

          // The error text sits below the list with a retry button. Retry is disabled while a save
          // or a load is running, so it cannot start a second request.
          state.error?.let { error ->
            Column(
              modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
              horizontalAlignment = Alignment.CenterHorizontally,
              verticalArrangement = Arrangement.Top,
            ) {
              Text(
                text = error,
                color = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
                style = MaterialTheme.groundTypography.topicVisibilityDescription,
              )
              TextButton(
                enabled = !state.isSaving && !state.isLoading,
                onClick = onRetryClick,
              ) {
                Text(stringResource(Res.string.common_ui_retry))
              }
            }
          }

          // Save follows state.canSave only. "Not now" is disabled just while saving, and in the
          // sheet it runs dismissSheet, which hides the sheet before reporting.
          Footer(
            enabled = state.canSave,
            enabledNotNow = !state.isSaving,
            onSave = onSave,
            onNotNow = onDismiss,
          )
        }

        // matchParentSize covers the whole column with a 72%-opaque page-colour layer and a
        // centered spinner. The controls underneath are also disabled through their enabled flags.
        if (state.isSaving) {
          Box(
            modifier =
              Modifier.matchParentSize()
                .background(
                  MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary.copy(
                    alpha = 0.72f
                  )
                ),
            contentAlignment = Alignment.Center,
          ) {
            LoadingIndicator()
          }
        }
      }
    }
  }
}

/**
 * Small rounded grab bar, 36 by 5dp, inset 4dp from the top of a 16dp-tall strip, used as the
 * sheet's drag handle when the sheet is not full height.
 */
@Composable
private fun HandleCapsule() {
  Box(
    modifier = Modifier.fillMaxWidth().height(16.dp),
    contentAlignment = Alignment.TopCenter,
  ) {
    Box(
      modifier =
        Modifier.padding(top = 4.dp)
          .size(width = 36.dp, height = 5.dp)
          .clip(RoundedCornerShape(1000.dp))
          .background(MaterialTheme.groundColors.fills_normal_fill_normal_min_action),
    )
  }
}

/**
 * Title marked as a heading for accessibility, then a description whose settings link gets a
 * dashed underline. The link's character offsets come from buildHideTopicsDescription together
 * with the built text.
 */
@Composable
private fun Header(
  enabled: Boolean,
  onClose: () -> Unit,
  modifier: Modifier,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = stringResource(Res.string.topic_visibility_title),
      modifier = Modifier.semantics { heading() },
      color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
      style = MaterialTheme.groundTypography.topicVisibilityTitle,
    )
    Spacer(Modifier.height(8.dp))
    val settingsText = stringResource(Res.string.topic_visibility_description, HIDE_TOPICS_SETTINGS_TOKEN)
    val settingsLabel = stringResource(Res.string.settings)
    val description = buildHideTopicsDescription(
      settingsText,
      settingsLabel,
      SpanStyle(
        fontFamily = MaterialTheme.groundTypography.bodySubtextBold.fontFamily,
        fontWeight = MaterialTheme.groundTypography.bodySubtextBold.fontWeight,
      ),
      enabled,
      onClose,
    )
    // Keyed to the description text, so a layout measured for earlier text is dropped and never
    // used with the new text's offsets.
    var descriptionLayout by remember(description.text.text) { mutableStateOf<TextLayoutResult?>(null) }
    val textColor = MaterialTheme.groundColors.typography_normal_text_normal_medium
    Text(
      text = description.text,
      color = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
      style = MaterialTheme.groundTypography.topicVisibilityDescription,
      onTextLayout = { descriptionLayout = it },
      modifier = Modifier
        .fillMaxWidth()
        .drawBehind {
          // Dashed underline below the settings link, drawn line by line.
          val layout = descriptionLayout ?: return@drawBehind
          // Nothing is drawn until a layout exists and both link offsets are known.
          val startOffset = description.settingsStart ?: return@drawBehind
          val endOffset = description.settingsEnd ?: return@drawBehind
          val strokeWidthPx = 1.dp.toPx()
          val dash = 2.dp.toPx()
          val firstLine = layout.getLineForOffset(startOffset)
          // The end offset is exclusive, so end - 1 is the link's last character. max keeps an
          // empty range (end == start) from looking up the line before the link.
          val lastLine = layout.getLineForOffset(max(startOffset, endOffset - 1))
          for (line in firstLine..lastLine) {
            val lineStart = max(startOffset, layout.getLineStart(line))
            // visibleEnd excludes trailing whitespace on a wrapped line, so the dashes stop at the
            // last visible character rather than running into the line break.
            val lineEnd = min(endOffset, layout.getLineEnd(line, visibleEnd = true))
            // Skips lines where the link has no visible characters, for example when a line holds
            // only the wrapped-off trailing space.
            if (lineStart >= lineEnd) continue
            // Dashes sit one stroke width above the line bottom, with each 1dp dash followed by a
            // 2dp gap. Round caps extend each dash slightly past its length.
            drawLine(
              color = textColor,
              start = Offset(layout.getHorizontalPosition(lineStart, usePrimaryDirection = true), layout.getLineBottom(line) - strokeWidthPx),
              end = Offset(layout.getHorizontalPosition(lineEnd, usePrimaryDirection = true), layout.getLineBottom(line) - strokeWidthPx),
              strokeWidth = strokeWidthPx,
              cap = StrokeCap.Round,
              pathEffect = PathEffect.dashPathEffect(floatArrayOf(strokeWidthPx, dash)),
            )
          }
        },
    )
  }
}

/**
 * One topic row: the name (at most two lines) and a pill with the current state. The row records
 * its screen bounds so that a tap can open TopicVisibilityMenu beside it, and each menu choice
 * closes the menu before calling back with this topic's reference.
 */
@Composable
private fun TopicVisibilityRow(
  topic: TopicVisibilityTopic,
  enabled: Boolean,
  showDivider: Boolean,
  onTopicVisibilitySelected: (FollowableEntityReferenceDTO, TopicVisibility) -> Unit,
  onManageNotifications: (FollowableEntityReferenceDTO) -> Unit,
) {
  // Both values are keyed to the topic reference, so a row that is given a different topic starts
  // with a closed menu and fresh bounds.
  var menuOpen by remember(topic.reference) { mutableStateOf(false) }
  var anchorBounds by remember(topic.reference) { mutableStateOf(Rect.Zero) }
  // when is used as an expression with no else, so it must cover every TopicVisibility value, and
  // any new value must get a label here before this compiles.
  val stateLabel = when (topic.visibility) {
    TopicVisibility.DEFAULT -> stringResource(Res.string.topic_visibility_default)
    TopicVisibility.SHOW_LESS -> stringResource(Res.string.topic_visibility_less)
    TopicVisibility.FOLLOW -> stringResource(Res.string.topic_visibility_following)
  }
  // Click label announced for the row action, built from the topic name. The state label is
  // exposed separately as the row's state description.
  val stateDescription = stringResource(Res.string.topic_visibility_accessibility, topic.name)

  Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
    // The bounds are taken before the vertical padding, so they span the full row. Merged
    // semantics make screen readers treat the name, pill and icon as a single button.
    Row(
      modifier =
        Modifier.fillMaxWidth()
          .heightIn(min = TopicRowHeight)
          .onGloballyPositioned { coordinates ->
            val position = coordinates.positionOnScreen()
            // Unspecified positions are ignored so that the last good bounds are kept.
            if (position.isSpecified) {
              anchorBounds = Rect(
                position.x,
                position.y,
                position.x + coordinates.size.width,
                position.y + coordinates.size.height,
              )
            }
          }
          .semantics(mergeDescendants = true) { this.stateDescription = stateLabel }
          .clickable(
            enabled = enabled,
            role = Role.Button,
            onClickLabel = stateDescription,
          ) { menuOpen = true }
          .padding(vertical = 10.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      Text(
        text = topic.name,
        modifier = Modifier.weight(1f),
        color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
        style = MaterialTheme.groundTypography.topicVisibilityTopic,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
      )
      Surface(
        shape = RoundedCornerShape(1000.dp),
        color = MaterialTheme.groundColors.topicVisibilityStateBackground,
      ) {
        Row(
          modifier = Modifier.heightIn(min = 28.dp).padding(horizontal = 12.dp, vertical = 6.dp),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
          Text(
            text = stateLabel,
            color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            style = MaterialTheme.groundTypography.topicVisibilityState,
          )
          // The bell shows only for followed topics with push notifications on. Its content
          // description is the one spoken for it.
          if (topic.visibility == TopicVisibility.FOLLOW && topic.isSubscribedToPushNotifications) {
            Icon(
              painter = painterResource(Res.drawable.ic_topic_visibility_notifications),
              contentDescription = stringResource(Res.string.topic_visibility_notifications_on),
              modifier = Modifier.size(12.dp),
              tint = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            )
          }
        }
      }
    }

    // The divider is overlaid at the bottom of the padded box rather than placed after the row, so
    // it adds no height to the row.
    if (showDivider) {
      HorizontalDivider(
        modifier = Modifier.align(Alignment.BottomStart),
        color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
      )
    }
  }

  // The menu is shown only while the row is enabled, so starting a save hides an open menu. This
  // check does not clear menuOpen.
  if (menuOpen && enabled) {
    TopicVisibilityMenu(
      visibility = topic.visibility,
      anchorBounds = anchorBounds,
      onDismiss = { menuOpen = false },
      onTopicVisibilitySelected = { visibility ->
        menuOpen = false
        onTopicVisibilitySelected(topic.reference, visibility)
      },
      onManageNotifications = {
        menuOpen = false
        onManageNotifications(topic.reference)
      },
    )
  }
}

/**
 * Decides full-height mode by whether the estimated sheet height exceeds the available height
 * minus a 24dp margin. For example, 5 topics at font scale 1 need 294 + 240 = 534dp, which fits a
 * 700dp screen (676dp usable). At font scale 1.5, the extra 180dp makes 714dp, so the sheet goes
 * full height.
 */
fun topicVisibilityUsesFullHeight(
  availableHeight: Dp,
  topicCount: Int,
  fontScale: Float = 1f,
): Boolean {
  // An unbounded height cannot be compared, so only the topic count decides: more than 5 topics
  // means full height.
  if (availableHeight == Dp.Infinity) return topicCount > 5
  // Font scales below 1 are clamped to 1, so smaller text never lowers the estimate.
  val scaledBuffer = FontScaleExtraHeight * (max(fontScale, 1f) - 1f)
  return DialogBaseHeight + TopicRowHeight * topicCount + scaledBuffer >
    availableHeight - SheetVerticalMargin
}

/**
 * 64dp-tall centered spinner: the 48dp minimum is smaller than the 32dp indicator plus 16dp
 * padding on each side.
 */
@Composable
private fun LoadingIndicator() {
  Box(
    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).padding(16.dp),
    contentAlignment = Alignment.Center,
  ) {
    CircularProgressIndicator(
      modifier = Modifier.size(32.dp),
      color = MaterialTheme.groundColors.fills_normal_fill_normal_max,
      strokeWidth = 3.dp,
    )
  }
}

/**
 * Two stacked full-width buttons: a filled save button and an outlined transparent "not now"
 * button, each enabled separately. navigationBarsPadding keeps them above the navigation bar.
 */
@Composable
private fun Footer(
  enabled: Boolean,
  enabledNotNow: Boolean,
  onSave: () -> Unit,
  onNotNow: () -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    Button(
      onClick = onSave,
      enabled = enabled,
      modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
      shape = RoundedCornerShape(12.dp),
      colors =
        ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
          disabledContainerColor = MaterialTheme.groundColors.fills_normal_fill_normal_min,
          disabledContentColor = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
        ),
    ) {
      Text(stringResource(Res.string.save))
    }
    Button(
      onClick = onNotNow,
      enabled = enabledNotNow,
      modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
      shape = RoundedCornerShape(12.dp),
      border = BorderStroke(1.dp, MaterialTheme.groundColors.strokes_opaque_stroke_min),
      colors =
        ButtonDefaults.buttonColors(
          containerColor = Color.Transparent,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
          disabledContainerColor = Color.Transparent,
          disabledContentColor = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
        ),
    ) {
      Text(stringResource(Res.string.topic_visibility_not_now))
    }
  }
}

/**
 * Full-screen popup with a dimmed backdrop that dismisses on tap. The menu card sits under the
 * anchor's right edge and is clamped inside a 16dp screen margin. Its items are the three
 * visibility choices, plus a manage-notifications entry when the topic is followed.
 */
@Composable
fun TopicVisibilityMenu(
  visibility: TopicVisibility,
  anchorBounds: Rect,
  onDismiss: () -> Unit,
  onTopicVisibilitySelected: (TopicVisibility) -> Unit,
  onManageNotifications: () -> Unit,
  defaultLabel: String? = null,
  itemHeight: Dp = TopicRowHeight,
  alignEnd: Boolean = false,
) {
  // Screen position of the popup's own root. Subtracting it converts the anchor's screen bounds
  // into popup-local coordinates.
  var hostOffset by remember { mutableStateOf(Offset.Zero) }

  Popup(
    popupPositionProvider = FullScreenPopupPositionProvider,
    onDismissRequest = onDismiss,
    properties = PopupProperties(focusable = true),
  ) {
    BoxWithConstraints(
      modifier =
        Modifier
          .fillMaxSize()
          .background(MaterialTheme.groundColors.fills_overlays_fill_overlay)
          .onGloballyPositioned { coordinates ->
            val position = coordinates.positionOnScreen()
            if (position.isSpecified) hostOffset = position
          }
          .clickable(onClick = onDismiss),
    ) {
      val density = LocalDensity.current
      // The menu width is at most 256dp and always leaves 16dp on each side. On a 280dp-wide
      // screen the menu is 248dp.
      val menuWidth = minOf(MenuMaxWidth, maxWidth - 32.dp)
      // Holds the last measured menu height in pixels. Zero means not yet measured, and it resets
      // when visibility changes, because the item count changes with it.
      var measuredMenuHeight by remember(visibility) { mutableStateOf(0) }
      // Before the first measurement, the height is estimated from the item count: 3 items, or 4
      // when followed (the divider is not counted). For example, 3 × 48dp gives 144dp.
      val estimatedItems: Int = if (visibility != TopicVisibility.FOLLOW) 3 else 4
      val estimatedMenuHeight = if (measuredMenuHeight > 0) with(density) { measuredMenuHeight.toDp() } else itemHeight * estimatedItems
      // The menu's right edge is placed 5dp left of the anchor's right edge. For example, an
      // anchor right edge at 344dp with a 256dp menu gives an x of 83dp.
      val requestedX = with(density) { (anchorBounds.right - hostOffset.x).toDp() } - menuWidth - 5.dp
      // The menu's top is placed 6dp above the anchor's bottom, so it slightly overlaps the row it
      // belongs to.
      val requestedY = with(density) { (anchorBounds.bottom - hostOffset.y).toDp() } - 6.dp
      // Clamps to a 16dp margin. maxOf keeps the upper bound from dropping below 16dp, because
      // coerceIn throws when min exceeds max, which would happen on a screen too small for the
      // menu. For example, on a 360dp screen the range is 16..88dp, so 83dp stays as it is.
      val offsetX = requestedX.coerceIn(16.dp, maxOf(16.dp, maxWidth - menuWidth - 16.dp))
      val offsetY = requestedY.coerceIn(16.dp, maxOf(16.dp, maxHeight - estimatedMenuHeight - 16.dp))

      // With alignEnd, the menu is pinned to the top-right corner with 16dp end padding, and only
      // the computed y offset applies. The measured height feeds back into offsetY on the next
      // composition.
      Surface(
        modifier =
          Modifier.then(
            if (alignEnd) Modifier.align(Alignment.TopEnd).padding(end = 16.dp)
            else Modifier
          )
            .width(menuWidth)
            .heightIn(max = maxHeight - 32.dp)
            .offset { IntOffset(if (alignEnd) 0 else offsetX.roundToPx(), offsetY.roundToPx()) }
            .onSizeChanged { measuredMenuHeight = it.height },
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.groundColors.backgrounds_page_primary,
      ) {
        // The card is limited to the screen height minus 32dp, so this scroll lets a menu taller
        // than that, for example at large font scales, still show every item.
        Column(
          modifier = Modifier.verticalScroll(rememberScrollState()),
          horizontalAlignment = Alignment.Start,
          verticalArrangement = Arrangement.Top,
        ) {
          MenuItem(
            label = stringResource(Res.string.topic_visibility_show_less),
            selected = visibility == TopicVisibility.SHOW_LESS,
            itemHeight = itemHeight,
            onClick = { onTopicVisibilitySelected(TopicVisibility.SHOW_LESS) },
          )
          MenuItem(
            label = defaultLabel ?: stringResource(Res.string.topic_visibility_default_visibility),
            selected = visibility == TopicVisibility.DEFAULT,
            itemHeight = itemHeight,
            onClick = { onTopicVisibilitySelected(TopicVisibility.DEFAULT) },
          )
          MenuItem(
            label =
              stringResource(
                if (visibility == TopicVisibility.FOLLOW) {
                  Res.string.topic_visibility_following
                } else {
                  Res.string.topic_visibility_follow
                }
              ),
            selected = visibility == TopicVisibility.FOLLOW,
            itemHeight = itemHeight,
            onClick = { onTopicVisibilitySelected(TopicVisibility.FOLLOW) },
          )
          // Only followed topics get the divider and the manage-notifications item. That item is
          // never marked selected.
          if (visibility == TopicVisibility.FOLLOW) {
            HorizontalDivider(
              color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
            )
            MenuItem(
              label = stringResource(Res.string.topic_visibility_manage_notifications),
              icon = Res.drawable.ic_topic_visibility_settings,
              itemHeight = itemHeight,
              onClick = onManageNotifications,
            )
          }
        }
      }
    }
  }
}

/**
 * Full-width clickable menu row with a label and an optional trailing 20dp icon. The selected
 * state is exposed to accessibility services.
 */
@Composable
private fun MenuItem(
  label: String,
  onClick: () -> Unit,
  selected: Boolean = false,
  icon: DrawableResource? = null,
  itemHeight: Dp = TopicRowHeight,
) {
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .heightIn(min = itemHeight)
        .clickable(role = Role.Button, onClick = onClick)
        .semantics { this.selected = selected }
        .padding(horizontal = 16.dp, vertical = 12.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    Text(
      text = label,
      modifier = Modifier.weight(1f),
      color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
      style = MaterialTheme.groundTypography.topicVisibilityMenu,
    )
    // A selected item always shows the check icon in place of any icon passed in. An unselected
    // item without an icon shows nothing.
    val visibleIcon = if (selected) Res.drawable.ic_topic_visibility_check else icon
    if (visibleIcon != null) {
      Icon(
        painter = painterResource(visibleIcon),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.groundColors.typography_labels_label_primary_normal,
      )
    }
  }
}

/**
 * Five sample topics with ids "0" to "4". The first is followed with push notifications on, the
 * second is set to show less, and the rest use the default.
 */
private val sampleTopics =
  listOf(
    "Canadian Politics",
    "Alberta Politics",
    "Canadian Economy",
    "Economy",
    "Mark Carney"
  ).mapIndexed { index, name ->
    TopicVisibilityTopic(
      reference =
        FollowableEntityReferenceDTO(
          entityType = FollowableEntityType.TOPIC,
          entityId = "$index",
          relationship = FollowableRelationship.ABOUT,
        ),
      name = name,
      visibility =
        when (index) {
          0 -> TopicVisibility.FOLLOW
          1 -> TopicVisibility.SHOW_LESS
          else -> TopicVisibility.DEFAULT
        },
      isSubscribedToPushNotifications = index == 0,
    )
  }
