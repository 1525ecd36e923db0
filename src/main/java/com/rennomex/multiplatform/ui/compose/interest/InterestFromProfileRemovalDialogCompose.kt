/*
 * Shows a modal bottom sheet for removing interests from a profile, choosing one of three dialog
 * variants. The public composable resolves the variant from whether the state has a topic
 * visibility context and from two remembered booleans, then hands off to a topic visibility route,
 * a hide-topics dialog, or the local "less like this" sheet. The local sheet lists interests with
 * icons that reflect each row's state and reports taps by interest id. While state.isSaving is
 * true it blocks dismissal, sheet gestures, row taps and both buttons, and covers the list with a
 * progress spinner.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import obdebex.ground_multiplatform.generated.resources.*
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import kotlinx.coroutines.launch

/**
 * Draws one tappable interest row. DEFAULT rows use a muted color and the lighter font, while
 * ADDED and REMOVED rows use onBackground and the heavier font, so changed rows stand out.
 */
@Composable
private fun LessLikeThisInterestRow(
    interest: RemovableInterest,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val primaryColor =
        if (interest.state == InterestRemovalState.DEFAULT) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else {
            MaterialTheme.colorScheme.onBackground
        }
    // This when is exhaustive over the three states, so adding a state to InterestRemovalState
    // means adding an icon here.
    val icon =
        when (interest.state) {
            InterestRemovalState.ADDED -> Res.drawable.ic_m_checked_check_box
            InterestRemovalState.REMOVED -> Res.drawable.ic_m_indeterminate_check_box
            InterestRemovalState.DEFAULT -> Res.drawable.ic_m_check_box
        }

    // clip comes before clickable so the ripple stays inside the rounded corners. padding comes
    // after clickable, so the 12.dp padding is part of the tap target.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                ).padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // interest name.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = primaryColor,
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = interest.name,
            color = primaryColor,
            style =
                lessLikeThisTextStyle(
                    fontResource =
                        if (interest.state == InterestRemovalState.DEFAULT) {
                            Res.font.sohne_buch
                        } else {
                            Res.font.sohne_kraftig
                        },
                    fontSize = 16.sp,
                ),
        )

        // Interests the user follows get an extra label in the outline color after the name.
        if (interest.youFollow) {
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(Res.string.following_source),
                color = MaterialTheme.colorScheme.outline,
                style =
                    lessLikeThisTextStyle(
                        fontResource = Res.font.sohne_buch,
                        fontSize = 16.sp,
                    ),
            )
        }
    }
}

@Composable
private fun lessLikeThisTextStyle(
    fontResource: FontResource,
    fontSize: TextUnit,
    lineHeight: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
): TextStyle =
    TextStyle(
        fontFamily = FontFamily(Font(fontResource)),
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
    )

/**
 * The variant is recomputed on every composition from the current state, so it can change while
 * the sheet is open if the context or either boolean changes.
 */
@Composable
private fun rememberInterestRemovalDialogVariant(state: InterestRemovalDialogState): InterestRemovalDialogVariant {
    val showTopicVisibilityFlow = rememberTopicVisibilityEnabled()
    val showHideTopicsModal = rememberHideTopicsModalEnabled()

    return resolveInterestRemovalDialogVariant(
        hasTopicVisibilityContext = state.topicVisibilityContext != null,
        topicVisibilityEnabled = showTopicVisibilityFlow,
        hideTopicsEnabled = showHideTopicsModal,
    )
}

/**
 * Only some callbacks reach each variant. onOpenTopics and onOpenNotifications go only to the
 * topic visibility route, and onToggleAllSelected and onCancel only to the hide-topics dialog. The
 * less-like-this sheet closes itself through onClose.
 */
@Composable
fun InterestFromProfileRemovalDialogCompose(
    state: InterestRemovalDialogState,
    onClose: () -> Unit,
    onRemoveInterest: (String) -> Unit,
    onToggleAllSelected: () -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    onOpenTopics: () -> Unit,
    onOpenNotifications: () -> Unit,
) {
    // checkNotNull below cannot fail, because the resolver picks TopicVisibility only when this
    // context was non-null in the same composition.
    val topicVisibilityContext = state.topicVisibilityContext
    when (rememberInterestRemovalDialogVariant(state)) {
        InterestRemovalDialogVariant.TopicVisibility ->
            TopicVisibilityDialogRoute(
                checkNotNull(topicVisibilityContext),
                onClose,
                onOpenTopics,
                onOpenNotifications,
            )

        InterestRemovalDialogVariant.HideTopics ->
            HideTopicsDialogV1Compose(
                state,
                onClose,
                onRemoveInterest,
                {
                    // The hide-topics dialog passes the all-selected value it wants, and this
                    // adapter turns that into a toggle. For example, with allSelected false, a
                    // request for true calls onToggleAllSelected, while a request for false does
                    // nothing, so repeated requests never flip the value back.
                    if (it != state.allSelected) {
                        onToggleAllSelected()
                    }
                },
                onSave,
                onCancel,
            )

        InterestRemovalDialogVariant.LessLikeThis ->
            LessLikeThisDialogCompose(
                state = state,
                onClose = onClose,
                onRemoveInterest = onRemoveInterest,
                onSave = onSave,
            )
    }
}

/**
 * Resolution follows a fixed priority and uses no Compose state, so it can be tested on its own.
 * TopicVisibility needs both the flag and a context; otherwise HideTopics wins if enabled. For
 * example, (false, true, true) gives HideTopics because the context is missing, and (true, false,
 * false) gives LessLikeThis.
 */
internal fun resolveInterestRemovalDialogVariant(
    hasTopicVisibilityContext: Boolean,
    topicVisibilityEnabled: Boolean,
    hideTopicsEnabled: Boolean,
): InterestRemovalDialogVariant =
    when {
        topicVisibilityEnabled && hasTopicVisibilityContext -> InterestRemovalDialogVariant.TopicVisibility
        hideTopicsEnabled -> InterestRemovalDialogVariant.HideTopics
        else -> InterestRemovalDialogVariant.LessLikeThis
    }

@Composable
private fun LessLikeThisDialogCompose(
    state: InterestRemovalDialogState,
    onClose: () -> Unit,
    onRemoveInterest: (String) -> Unit,
    onSave: () -> Unit,
) {
    // confirmValueChange is captured once when the sheet state is remembered. Reading isSaving
    // through rememberUpdatedState makes the lambda see the current flag instead of the value from
    // the first composition.
    val latestIsSaving = rememberUpdatedState(state.isSaving)
    // skipPartiallyExpanded opens the sheet fully. While saving, confirmValueChange rejects every
    // state change, including programmatic hides.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = {
                !latestIsSaving.value
            },
        )
    val scope = rememberCoroutineScope()

    // Dismissal is guarded three ways while saving: onDismissRequest ignores the request, gestures
    // are turned off, and the sheet state refuses changes. Only the IME inset is applied to the
    // sheet, and the navigation bar padding is added to the content instead.
    ModalBottomSheet(
        onDismissRequest = {
            if (!state.isSaving) {
                onClose()
            }
        },
        sheetState = sheetState,
        sheetGesturesEnabled = !state.isSaving,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.ime },
    ) {
        // onSave is passed straight through and does not hide the sheet, so after a save the sheet
        // stays open until the caller closes it.
        LessLikeThisDialogContent(
            state = state,
            onRemoveInterest = onRemoveInterest,
            onSave = onSave,
            onCancel = {
                scope
                    .launch {
                        // Cancel first animates the sheet closed and only then reports the close.
                        // If the hide is vetoed or cancelled and the sheet stays visible, onClose
                        // is not called.
                        sheetState.hide()
                    }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            onClose()
                        }
                    }
            },
            modifier = Modifier.navigationBarsPadding(),
        )
    }
}

@Composable
private fun LessLikeThisDialogContent(
    state: InterestRemovalDialogState,
    onRemoveInterest: (String) -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colorScheme = MaterialTheme.colorScheme

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = colorScheme.background,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.dialog_less_like_this_title),
                modifier = Modifier.fillMaxWidth(),
                color = colorScheme.onBackground,
                style =
                    lessLikeThisTextStyle(
                        fontResource = Res.font.sohne,
                        fontSize = 26.sp,
                        lineHeight = 40.sp,
                        fontWeight = FontWeight.Medium,
                    ),
            )
            Text(
                text = stringResource(Res.string.dialog_less_like_this_description),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 24.dp),
                color = colorScheme.onSurfaceVariant,
                style =
                    lessLikeThisTextStyle(
                        fontResource = Res.font.sohne,
                        fontSize = 14.sp,
                    ),
            )

            // With weight(1f, fill = false) the list takes only the space it needs, up to what is
            // left between the header and the buttons. A long list then scrolls instead of pushing
            // the buttons off screen.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
                contentAlignment = Alignment.TopStart,
            ) {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // Keying by id keeps row identity stable when the list changes, and LazyColumn
                    // requires these ids to be unique.
                    items(state.interests, key = { it.id }) { interest ->
                        LessLikeThisInterestRow(
                            interest = interest,
                            enabled = !state.isSaving,
                            onClick = { onRemoveInterest(interest.id) },
                        )
                    }
                }

                // matchParentSize makes the overlay cover exactly the list area without changing
                // the Box's size. The 72% opaque background dims the rows, which are also disabled
                // while saving.
                if (state.isSaving) {
                    Box(
                        modifier =
                            Modifier
                                .matchParentSize()
                                .background(colorScheme.background.copy(alpha = 0.72f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(40.dp),
                            color = colorScheme.onBackground,
                            strokeWidth = 4.dp,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Save is enabled only when there are unsaved changes and no save is running. The
            // disabled container keeps the enabled color, so only the text dims.
            LessLikeThisButton(
                text = stringResource(Res.string.save),
                onClick = onSave,
                enabled = state.hasChanges && !state.isSaving,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = colorScheme.onBackground,
                        contentColor = colorScheme.background,
                        disabledContainerColor = colorScheme.onBackground,
                        disabledContentColor = colorScheme.onSurfaceVariant,
                    ),
            )
            // Cancel stays transparent when enabled or disabled, and only its text color changes
            // while saving.
            LessLikeThisButton(
                text = stringResource(Res.string.cancel),
                onClick = onCancel,
                enabled = !state.isSaving,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = colorScheme.onBackground,
                        disabledContainerColor = Color.Transparent,
                        disabledContentColor = colorScheme.outline,
                    ),
            )
        }
    }
}

/**
 * Both dialog buttons share this full-width, 45.dp tall pill shape and text style, and differ only
 * in text, action, enabled flag and colors.
 */
@Composable
private fun LessLikeThisButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    colors: ButtonColors,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(45.dp),
        enabled = enabled,
        shape = RoundedCornerShape(40.dp),
        colors = colors,
    ) {
        Text(
            text = text,
            style =
                lessLikeThisTextStyle(
                    fontResource = Res.font.sohne_kraftig,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
        )
    }
}
