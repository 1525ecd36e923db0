/*
 * Renders the screen for changing a source's bias rating and wires it to
 * EditSourceRatingViewModel. EditSourceRatingScreen collects the view model's state and dialog
 * flows, turns messages into snackbar text, and routes system back and the subscription dialog. It
 * then passes plain state and callbacks to EditSourceRatingPage. The page shows one body (loading,
 * load failure, confirmation or editor) and a matching bottom action: Finish once confirmed,
 * otherwise Set while an editor exists. Each entry of SOURCE_BIAS_RATINGS becomes a pill chip, and
 * choosing one only reports the string back to the view model.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingEditor
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingMessage
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingViewModel
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingViewState

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_confirmation_description
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_editor_description
import obdebex.ground_multiplatform.generated.resources.sources_settings_edit_rating_title
import obdebex.ground_multiplatform.generated.resources.sources_settings_finish
import obdebex.ground_multiplatform.generated.resources.sources_settings_load_failed
import obdebex.ground_multiplatform.generated.resources.sources_settings_retry
import obdebex.ground_multiplatform.generated.resources.sources_settings_set
import obdebex.ground_multiplatform.generated.resources.sources_settings_update_failed

import org.jetbrains.compose.resources.stringResource

/**
 * Keeps the back rules in one place: while a save runs, both system back and the top-bar back do
 * nothing. After confirmation they finish the flow, and otherwise they go back.
 */
@Composable
fun EditSourceRatingScreen(
  viewModel: EditSourceRatingViewModel,
  onBack: () -> Unit,
  onFinish: () -> Unit,
  onBiasConfirmed: (String) -> Unit,
  onSubscriptionDismissed: () -> Unit,
) {
  val viewState by viewModel.viewState.collectAsState()
  val subscriptionRequired by viewModel.dialog.collectAsState()
  val snackbarHostState = remember { SnackbarHostState() }
  // Set when the user leaves through the subscription dialog; the editor is reloaded on return.
  var shouldRefreshOnResume by rememberSaveable { mutableStateOf(false) }
  // The when is exhaustive over EditSourceRatingMessage, so adding a message value requires a new
  // branch here before it can be shown.
  val message =
    when (viewState.message) {
      null -> null
      EditSourceRatingMessage.UPDATE_FAILED -> stringResource(Res.string.sources_settings_update_failed)
    }
  // Null editor counts as not saving, so back navigation stays possible during loading and load
  // failure.
  val saving = viewState.editor?.isSaving == true

  // Runs on every resume. The flag is cleared before retrying so a later resume does not reload
  // again, and retry is skipped when an editor already loaded.
  LifecycleResumeEffect(Unit) {
    if (shouldRefreshOnResume) {
      shouldRefreshOnResume = false
      if (viewState.editor == null) {
        viewModel.retry()
      }
    }
    // The block must return a pause/dispose result. Nothing was acquired on resume, so there is
    // nothing to undo.
    onPauseOrDispose { }
  }

  // Keyed on the text, so a new message restarts the effect. showSnackbar suspends until the
  // snackbar closes, and only then is the view model told to clear it. If the effect is cancelled
  // first, messageShown is not called for that message.
  LaunchedEffect(message) {
    message
      ?.let {
        snackbarHostState.showSnackbar(it)
        viewModel.messageShown()
      }
  }

  // The handler only intercepts back when confirmed or saving. In any other state, system back
  // falls through to the default navigation. While saving, it is intercepted and then ignored
  // inside onBackCompleted.
  val backHandlerState = rememberNavigationEventState(NavigationEventInfo.None)
  NavigationEventHandler(
    state = backHandlerState,
    isBackEnabled = viewState.isConfirmed || saving,
    onBackCompleted = {
      if (!saving) {
        if (viewState.isConfirmed) {
          onFinish()
        } else {
          onBack()
        }
      }
    },
  )

  // The top-bar back is always clickable, so it repeats the saving and confirmed checks itself.
  EditSourceRatingPage(
    state = viewState,
    onBack = {
      if (!saving) {
        if (viewState.isConfirmed) onFinish() else onBack()
      }
    },
    onBiasSelected = viewModel::selectBias,
    onSave = viewModel::saveBias,
    onFinish = onFinish,
    onRetry = viewModel::retry,
    snackbarHostState = snackbarHostState,
  )

  // Shown only while the dialog flow holds a value. The second and third lambdas set the refresh
  // flag before leaving, so the resume effect can reload the editor on return.
  subscriptionRequired?.let {
    SubscriptionRequiredDialogCompose(
      it,
      {
        viewModel.clearDialogs()
        // Closing the dialog with no editor leaves nothing to edit, so the screen goes back. For
        // example, with editor null and the flag false, onBack runs. With the flag already true
        // the screen stays, because the user is leaving through another path.
        if (viewState.editor == null && !shouldRefreshOnResume) {
          onBack()
        }
      },
      { value: String ->
        shouldRefreshOnResume = true
        onBiasConfirmed(value)
      },
      {
        shouldRefreshOnResume = true
        onSubscriptionDismissed()
      },
      true,
    )
  }
}

/**
 * Holds no state of its own and only reads the given state and calls back. Callers that omit the
 * snackbar host get a locally remembered one.
 */
@Composable
fun EditSourceRatingPage(
  state: EditSourceRatingViewState,
  onBack: () -> Unit,
  onBiasSelected: (String) -> Unit,
  onSave: () -> Unit,
  onFinish: () -> Unit,
  onRetry: () -> Unit,
  snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
  Scaffold(
    topBar = {
      SourcesSettingsTopBar(stringResource(Res.string.sources_settings_edit_rating_title), onBack)
    },
    bottomBar = {
      if (state.isConfirmed) {
        EditSourceRatingFinishAction(onFinish = onFinish)
      } else {
        // No bottom action appears while the editor is null, which covers loading and load
        // failure.
        state.editor?.let { editor ->
          EditSourceRatingSetAction(editor = editor, onSave = onSave)
        }
      }
    },
    containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    snackbarHost = { GroundSnackbarHost(snackbarHostState) },
  ) { padding ->
    val modifier = Modifier.padding(padding)
    // Branch order decides precedence: loading wins over failure, failure over confirmation. With
    // no flag set and a null editor, the body stays empty.
    when {
      state.isLoading ->
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          CircularProgressIndicator(
            color = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          )
        }
      state.loadFailed ->
        Column(
          modifier = modifier.fillMaxSize().padding(16.dp),
          verticalArrangement = Arrangement.spacedBy(16.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Text(
            text = stringResource(Res.string.sources_settings_load_failed),
            color = MaterialTheme.groundColors.typography_normal_text_normal_low,
            style = MaterialTheme.groundTypography.bodySubtextBold,
          )
          // Only reports the tap. The loading branch appears only after the view model updates
          // isLoading.
          OutlinedButton(onClick = onRetry) {
            Text(stringResource(Res.string.sources_settings_retry))
          }
        }
      state.isConfirmed -> EditSourceRatingConfirmationContent(modifier = modifier)
      else ->
        state.editor?.let { editor ->
          EditSourceRatingContent(
            editor = editor,
            onBiasSelected = onBiasSelected,
            modifier = modifier,
          )
        }
    }
  }
}

/**
 * Shares the 48dp height, 12dp corners and colors with the Set button, so the bottom bar looks the
 * same before and after confirmation.
 */
@Composable
private fun EditSourceRatingFinishAction(onFinish: () -> Unit, modifier: Modifier = Modifier) {
  SourcesSettingsBottomContainer(modifier) {
    Button(
      onClick = onFinish,
      modifier = Modifier.fillMaxWidth().height(48.dp),
      shape = RoundedCornerShape(12.dp),
      colors =
        ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
        ),
    ) {
      Text(stringResource(Res.string.sources_settings_finish))
    }
  }
}

@Composable
private fun EditSourceRatingSetAction(editor: EditSourceRatingEditor, onSave: () -> Unit) {
  SourcesSettingsBottomContainer {
    // Enabled only when no save runs and the choice differs from initialBias. For example, with
    // initialBias "Center", selecting "Center" again keeps it disabled. The disabled colors keep
    // the same fill and only dim the text.
    Button(
      onClick = onSave,
      modifier = Modifier.fillMaxWidth().height(48.dp),
      enabled = !editor.isSaving && editor.selectedBias != editor.initialBias,
      shape = RoundedCornerShape(12.dp),
      colors =
        ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
          disabledContainerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          disabledContentColor = MaterialTheme.groundColors.typography_normal_text_normal_medium,
        ),
    ) {
      // The 20dp spinner replaces the label during a save, so the 48dp button keeps its size.
      if (editor.isSaving) {
        CircularProgressIndicator(
          modifier = Modifier.size(20.dp),
          color = MaterialTheme.groundColors.typography_labels_label_primary_invert,
          strokeWidth = 2.dp,
        )
      } else {
        Text(
          text = stringResource(Res.string.sources_settings_set),
          style = MaterialTheme.groundTypography.labelMd,
        )
      }
    }
  }
}

/**
 * Draws the description and the chip group. It reads originalBias for labels and selectedBias for
 * the highlight, and disables every chip while saving.
 */
@Composable
private fun EditSourceRatingContent(
  editor: EditSourceRatingEditor,
  onBiasSelected: (String) -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier =
      modifier
        .fillMaxSize()
        .background(MaterialTheme.groundColors.backgrounds_page_primary)
        .padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = stringResource(Res.string.sources_settings_bias_editor_description),
      modifier = Modifier.padding(top = 7.dp, bottom = 10.dp),
      color = MaterialTheme.groundColors.typography_normal_text_normal_low,
      style = withoutFontPadding(MaterialTheme.groundTypography.bodySubtextBold),
    )
    // A zero minimum touch size keeps chips at their 36dp minimum height instead of padding them
    // out, so the 6dp spacing stays as drawn.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
      FlowRow(
        modifier = Modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
      ) {
        // Selection is plain string equality against selectedBias, so each rating string must
        // match the editor's values exactly.
        for (rating in SOURCE_BIAS_RATINGS) {
          EditSourceRatingChoice(
            label = rating,
            originalBias = editor.originalBias,
            selected = rating == editor.selectedBias,
            enabled = !editor.isSaving,
            onClick = { onBiasSelected(rating) },
          )
        }
      }
    }
  }
}

@Composable
private fun EditSourceRatingChoice(
  label: String,
  originalBias: String,
  selected: Boolean,
  enabled: Boolean,
  onClick: () -> Unit,
) {
  // Colors swap on selection: a selected chip uses the strong fill with inverted text, as the Set
  // button does.
  val chipColor =
    if (selected) MaterialTheme.groundColors.fills_normal_fill_normal_max
    else MaterialTheme.groundColors.buttons_secondary_secondary_default
  val contentColor =
    if (selected) MaterialTheme.groundColors.typography_labels_label_primary_invert
    else MaterialTheme.groundColors.typography_labels_label_primary_normal
  Surface(
    selected = selected,
    onClick = onClick,
    modifier = Modifier.heightIn(min = 36.dp).widthIn(min = 72.dp),
    enabled = enabled,
    shape = RoundedCornerShape(1000.dp),
    color = chipColor,
    contentColor = contentColor,
  ) {
    Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
      // The label comes from sourcesSettingsBiasLabel with both the rating and originalBias, so
      // the text can depend on the source's original rating. One line keeps every chip the same
      // height.
      Text(
        text = sourcesSettingsBiasLabel(label, originalBias),
        color = contentColor,
        maxLines = 1,
        style = MaterialTheme.groundTypography.labelMd,
      )
    }
  }
}

/**
 * Shown after a successful save, paired with the Finish action in the bottom bar.
 */
@Composable
private fun EditSourceRatingConfirmationContent(modifier: Modifier = Modifier) {
  Column(
    modifier =
      modifier
        .fillMaxSize()
        .background(MaterialTheme.groundColors.backgrounds_page_primary)
        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = stringResource(Res.string.sources_settings_bias_confirmation_description),
      color = MaterialTheme.groundColors.typography_normal_text_normal_low,
      style = MaterialTheme.groundTypography.bodySubtextBold,
    )
  }
}
