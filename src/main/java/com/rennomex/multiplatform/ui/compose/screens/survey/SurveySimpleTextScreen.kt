/*
 * Shows one free-text survey question with a heading, an optional description, a text field and a
 * submit button, under a top bar with a back button and a top-right button. The typed answer lives
 * in local Compose state seeded from question.userAnswer's customText. It leaves the screen only
 * when the submit button passes the question id and the text to onTextChanged. The top-right
 * button calls onNextClick without passing the text. When the screen appears, the field is focused
 * and the soft keyboard is shown, and the submit label follows question.action.
 */
package com.rennomex.multiplatform.ui.compose.screens.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import com.rennomex.multiplatform.ui.viewmodel.SurveyAction
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.survey_finish
import obdebex.ground_multiplatform.generated.resources.survey_next

import kotlinx.coroutines.delay

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * onTextChanged receives the question id first and the answer text second. onBackClick and
 * onNextClick carry no data.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalResourceApi::class)
@Composable
fun SurveySimpleTextScreen(
  question: SurveyUiState.EnterTextQuestion,
  onBackClick: () -> Unit,
  onNextClick: () -> Unit,
  onTextChanged: (String, String) -> Unit
) {
  // Request focus and show keyboard on entry
  val focusRequester = remember { FocusRequester() }
  // Nullable, because a platform may offer no software keyboard controller; the later show call is
  // skipped in that case.
  val keyboardController = LocalSoftwareKeyboardController.current

  // The top bar title is an empty slot, so the bar only holds the back button on the left and the
  // top-right button with a 16 dp trailing gap.
  Scaffold(topBar = {
    TopAppBar(title = {}, navigationIcon = {
      IconButton(
        onClick = singleClick { onBackClick() },
        modifier = Modifier
          .padding(start = 5.dp)
          .size(30.dp),
        colors = IconButtonDefaults.iconButtonColors(
          containerColor = MaterialTheme.colorScheme.primaryContainer,
        )
      ) {
        ComposableSingletonsSurveySimpleTextScreenKt.backIcon()
      }
    }, actions = {
      IconButton(
        onClick = {
          onNextClick()
        },
        modifier = Modifier
          .padding(start = 5.dp)
          .size(30.dp),
        colors = IconButtonDefaults.iconButtonColors(
          containerColor = MaterialTheme.colorScheme.primaryContainer,
        )
      ) {
        ComposableSingletonsSurveySimpleTextScreenKt.closeIcon()
      }

      Spacer(modifier = Modifier.width(16.dp))
    }, colors = TopAppBarDefaults.topAppBarColors(
      containerColor = MaterialTheme.colorScheme.background,
      scrolledContainerColor = MaterialTheme.colorScheme.background,
      titleContentColor = MaterialTheme.colorScheme.onPrimary,
    )
    )
  }) { paddingValues ->
    var answerText by remember(question.id) {
      // Keyed on question.id, so the state is rebuilt for a new question and refilled from its
      // saved custom text, or "" when there is no saved answer. For the same id, the typed text
      // survives recompositions.
      mutableStateOf(question.userAnswer?.customText ?: "")
    }

    // imePadding shrinks the column while the keyboard is open, so the field and the submit button
    // stay above it.
    Column(
      modifier = Modifier
        .padding(paddingValues)
        .imePadding()
        .fillMaxWidth()
        .fillMaxSize()
        .padding(24.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = question.text,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
          color = MaterialTheme.colorScheme.onBackground,
          fontSize = 22.sp,
          fontWeight = FontWeight(800),
          fontFamily = FontFamily(Font(Res.font.sohne)),
          textAlign = TextAlign.Center,
          lineHeight = 38.91.sp
        ),
      )

      // A blank-free empty description adds no Text and no top gap. Whitespace-only descriptions
      // still count as non-empty and are shown.
      if (question.description.isNotEmpty()) {
        Text(
          text = question.description,
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
          style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            textAlign = TextAlign.Center,
            lineHeight = 19.6.sp
          ),
        )
      }

      // onValueChange only updates local state; nothing is reported outward per keystroke.
      // weight(1f) lets the field take all column height left after the heading and the button.
      OutlinedTextField(
        value = answerText,
        onValueChange = {
          answerText = it
        },
        modifier = Modifier
          .fillMaxWidth()
          .weight(1f)
          .padding(top = 24.dp, bottom = 24.dp)
          .focusRequester(focusRequester),
        textStyle = TextStyle(
          color = MaterialTheme.colorScheme.onBackground,
          fontSize = 18.sp,
          fontWeight = FontWeight(480),
          fontFamily = FontFamily(Font(Res.font.sohne_buch)),
          lineHeight = 18.sp
        ),
        placeholder = {
          Text(
            text = question.placeholder,
            style = TextStyle(
              color = MaterialTheme.colorScheme.onBackground,
              fontSize = 16.sp,
              fontWeight = FontWeight(480),
              fontFamily = FontFamily(Font(Res.font.sohne_buch)),
              lineHeight = 22.4.sp
            )
          )
        },
        isError = false,
        keyboardOptions = KeyboardOptions(
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Next,
        ),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors()
      )

      // Auto request focus and show keyboard
      LaunchedEffect(focusRequester) {
        // The effect is placed after the field so the focusRequester modifier is already attached.
        // Its key is the remembered requester, so it runs once while the screen stays composed,
        // not again per question.
        focusRequester.requestFocus()
        // Focus is requested first, then the keyboard is shown after a 100 ms pause.
        delay(100)
        // Show keyboard after focus is requested
        keyboardController?.show()
      }

      // No keyboardActions are set on the field, so the IME Next key does not submit; only this
      // button calls onTextChanged.
      Button(
        onClick = {
          onTextChanged(question.id, answerText)
        },
        modifier = Modifier
          .padding(bottom = 16.dp)
          .fillMaxWidth()
          .height(48.dp),
        enabled = !question.required || answerText.isNotEmpty(),
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors = ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.colorScheme.inverseSurface,
          disabledContainerColor = MaterialTheme.colorScheme.outlineVariant,
        )
      ) {
        // For example, required = true with answerText "" disables the button, while " " enables
        // it, because isNotEmpty counts spaces. An optional question is always enabled.
        Text(
          text = stringResource(
            if (question.action == SurveyAction.Finish) {
              // Chosen only when action equals SurveyAction.Finish.
              Res.string.survey_finish
            } else {
              // Every other action value shows the "next" label.
              Res.string.survey_next
            }
          ),
          color = MaterialTheme.colorScheme.inverseOnSurface,
          fontSize = 16.sp,
        )
      }
    }
  }
}

@Preview
@Composable
fun SurveyTextScreenPreview() {
  GroundKmpAppTheme {
  }
}
