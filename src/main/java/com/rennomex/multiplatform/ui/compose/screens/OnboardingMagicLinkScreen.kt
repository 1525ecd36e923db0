/*
 * Shows a passwordless email sign-in screen that either sends a sign-in link itself or hands the
 * address to a caller. OnboardingMagicLinkScreen holds the shared state (entered address, sending
 * flag, editor expansion) and passes it into submitEmail. submitEmail trims the address, routes it
 * to onEmailSubmit or to EmailLoginService.sendSignInLinkToEmail, and reports the outcome through
 * a snackbar. When an address arrives and no callback is given, a launched effect sends the first
 * link once; later sends come from ResendEditor, which ResendAction opens and closes.
 * MagicLinkBody renders the confirmation text with the address emphasised, and a loading overlay
 * appears while a send is in flight or the caller reports loading.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.compose.loading.LoadingOverlay
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.login.EmailLoginService
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.continue_word
import obdebex.ground_multiplatform.generated.resources.firebase_sign_in_failed
import obdebex.ground_multiplatform.generated.resources.ground_offer_background
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_down
import obdebex.ground_multiplatform.generated.resources.ic_m_chevron_left
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.invalid_email
import obdebex.ground_multiplatform.generated.resources.magic_link_already_signed_in
import obdebex.ground_multiplatform.generated.resources.onboarding_magic_link_body_prefix
import obdebex.ground_multiplatform.generated.resources.onboarding_magic_link_body_suffix
import obdebex.ground_multiplatform.generated.resources.onboarding_magic_link_resend
import obdebex.ground_multiplatform.generated.resources.onboarding_magic_link_resend_prompt
import obdebex.ground_multiplatform.generated.resources.onboarding_magic_link_title
import obdebex.ground_multiplatform.generated.resources.onboarding_sign_in_or_create_account
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.sohne_schmal
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sends and displays a magic link for passwordless email onboarding.
 *
 * When [onEmailSubmit] is provided, the caller takes ownership of sending the link. Otherwise
 * this screen sends it directly through [EmailLoginService] and owns the resend state.
 */
@Composable
fun OnboardingMagicLinkScreen(
  email: String?,
  service: EmailLoginService = koinInject(),
  onBack: () -> Unit = {},
  onTermsClick: (() -> Unit)? = null,
  onPrivacyClick: (() -> Unit)? = null,
  onEmailSubmit: ((String) -> Unit)? = null,
  isLoading: Boolean = false,
) {
  // Only the display cutout's top inset is read here, and only to push the background image below
  // a notch; the Scaffold applies its own safe-drawing padding.
  val topPadding = WindowInsets.displayCutout.asPaddingValues().calculateTopPadding()
  // Scope tied to this composition; submitEmail launches its snackbar coroutines in it, so they
  // are cancelled when the screen leaves composition.
  val scope = rememberCoroutineScope()
  val snackbarHostState = remember { SnackbarHostState() }
  val keyboardController = LocalSoftwareKeyboardController.current
  val focusRequester = remember { FocusRequester() }
  val trimmedEmail = email.orEmpty().trim()
  // Keyed on the raw email parameter, so a new address from the caller resets the field; otherwise
  // the saved value survives recreation.
  val enteredEmail = rememberSaveable(email) { mutableStateOf(trimmedEmail) }
  // Not saved across recreation. submitEmail sets it before the service call, and both the success
  // callback and the error callback clear it.
  val isSending = remember { mutableStateOf(false) }
  // Guards the automatic first send so that recomposition does not send again for the same trimmed
  // address; a different trimmed address gets a fresh false flag.
  val initialLinkSubmitted = remember(trimmedEmail) { mutableStateOf(false) }
  // Starts open only when there is no address to show; for example, email = null gives "" and an
  // expanded editor. It is not keyed, so a later change of email does not reopen or close it.
  val isEditorExpanded = rememberSaveable { mutableStateOf(trimmedEmail.isEmpty()) }

  // Runs again whenever the trimmed address changes.
  LaunchedEffect(trimmedEmail) {
    // Auto-sends only when this screen owns sending (no onEmailSubmit), has not yet sent for this
    // address, and actually has one. Because onEmailSubmit is null here, submitEmail takes the
    // service path.
    if (onEmailSubmit == null && !initialLinkSubmitted.value && trimmedEmail.isNotEmpty()) {
      // Set before the call, so even if the send fails or is dropped by submitEmail's
      // isSending/isLoading guard, no second automatic send happens for this address.
      initialLinkSubmitted.value = true
      // Passes the current field value and leaves collapseEditor false, so the editor's open state
      // is not changed by the automatic send.
      submitEmail(
        isLoading = isLoading,
        scope = scope,
        onEmailSubmit = onEmailSubmit,
        service = service,
        enteredEmail = enteredEmail,
        isSending = isSending,
        snackbarHostState = snackbarHostState,
        isEditorExpanded = isEditorExpanded,
        email = enteredEmail.value,
      )
    }
  }

  // Box children draw in order, so the translucent Scaffold below sits on top of the background
  // image.
  Box(
    modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    contentAlignment = Alignment.TopCenter,
  ) {
    // A fixed 240dp band, cropped to the screen width and shifted down by the cutout inset.
    Image(
      painter = painterResource(Res.drawable.ground_offer_background),
      contentDescription = "Background image",
      modifier = Modifier.padding(top = topPadding).fillMaxWidth().height(240.dp),
      contentScale = ContentScale.Crop,
    )

    // Half-transparent black (alpha 0x80) lets the image show through, dimmed, behind both the
    // content and the top bar.
    Scaffold(
      modifier = Modifier.safeDrawingPadding(),
      containerColor = Color(0x80000000),
      topBar = {
        CenterAlignedTopAppBar(
          colors =
            TopAppBarDefaults.topAppBarColors(
              containerColor = Color(0x80000000),
              scrolledContainerColor = Color(0x80000000),
              titleContentColor = MaterialTheme.colorScheme.onBackground,
            ),
          title = {},
          navigationIcon = {
            IconButton(onClick = { onBack() }) {
              // The icon is decorative (null contentDescription), so it supplies no spoken label
              // for the back button.
              Icon(
                painter = painterResource(Res.drawable.ic_m_chevron_left),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.size(24.dp),
              )
            }
          },
        )
      },
      snackbarHost = { GroundSnackbarHost(snackbarHostState) },
      content = { contentPadding ->
        val focusManager = LocalFocusManager.current

        BoxWithConstraints(modifier = Modifier.imePadding().fillMaxSize()) {
          // Shown when either this screen is sending or the caller reports loading; the same two
          // flags disable the resend toggle and the editor below.
          if (isSending.value || isLoading) {
            LoadingOverlay()
          }

          // heightIn(min = maxHeight) makes the scrolling column at least as tall as the box, so
          // the weighted spacers have height to share; taller content simply scrolls.
          Column(
            modifier =
              Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight)
                .padding(contentPadding)
                .clickable {
                  // Tapping empty space in the column dismisses the keyboard and clears focus from
                  // the email field.
                  keyboardController?.hide()
                  focusManager.clearFocus()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
          ) {
            // Together with the equal-weight spacer further down, this splits the leftover height
            // evenly, so the main block sits centred above the legal footer.
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(40.dp))
            // A non-blank address switches to the confirmation text plus the resend toggle.
            // Otherwise only a heading shows, and the editor (open by default in that case)
            // collects the address.
            if (enteredEmail.value.isNotBlank()) {
              MagicLinkBody(enteredEmail.value)
              Spacer(Modifier.height(40.dp))
              // Disabled under the same conditions as the editor, so the toggle cannot be used
              // while a request is running.
              ResendAction(
                isEditorExpanded = isEditorExpanded.value,
                enabled = !isSending.value && !isLoading,
                onClick = { isEditorExpanded.value = !isEditorExpanded.value },
              )
            } else {
              // The heading appears only when no address is known yet.
              val title = stringResource(Res.string.onboarding_sign_in_or_create_account)
              val typography = MaterialTheme.groundTypography
              val style = typography.sectionTitleMd
              val colors = MaterialTheme.groundColors
              Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                color = colors.typography_titles_titles_normal,
                textAlign = TextAlign.Center,
                style = style,
              )
            }

            // Independent of the branch above, so the editor can appear beneath either the
            // confirmation text or the heading.
            if (isEditorExpanded.value) {
              Spacer(Modifier.height(16.dp))
              // collapseEditor is true, so a successful submit closes this editor. The editor
              // lowercases the address before calling, and submitEmail trims it again.
              ResendEditor(
                initialEmail = enteredEmail.value,
                onSubmit = { email ->
                  submitEmail(
                    isLoading = isLoading,
                    scope = scope,
                    onEmailSubmit = onEmailSubmit,
                    service = service,
                    enteredEmail = enteredEmail,
                    isSending = isSending,
                    snackbarHostState = snackbarHostState,
                    isEditorExpanded = isEditorExpanded,
                    email = email,
                    collapseEditor = true,
                  )
                },
                focusRequester = focusRequester,
                keyboardController = keyboardController,
                enabled = !isSending.value && !isLoading,
              )
            }

            // Pairs with the first weighted spacer to push the footer to the bottom when the
            // content is short.
            Spacer(Modifier.weight(1f))

            // Navigation-bar padding keeps the footer clear of the system bar at the bottom edge.
            OnboardingLegal(
              onTermsClick = onTermsClick,
              onPrivacyClick = onPrivacyClick,
              modifier =
                Modifier.fillMaxWidth()
                  .navigationBarsPadding()
                  .padding(horizontal = 16.dp, vertical = 20.dp)
                  .padding(bottom = 4.dp),
            )
          }
        }
      },
    )
  }
}

/** Sends the link for [email]; [collapseEditor] closes the resend editor once it has been submitted. */
private fun submitEmail(
  isLoading: Boolean,
  scope: CoroutineScope,
  onEmailSubmit: ((String) -> Unit)?,
  service: EmailLoginService?,
  enteredEmail: MutableState<String>,
  isSending: MutableState<Boolean>,
  snackbarHostState: SnackbarHostState,
  isEditorExpanded: MutableState<Boolean>,
  email: String = enteredEmail.value,
  collapseEditor: Boolean = false,
) {
  // Drops the call while a send is running or the caller is loading, so repeated taps do not start
  // a second request.
  if (isSending.value || isLoading) return

  val resolvedEmail = email.trim()
  if (resolvedEmail.isEmpty()) {
    // getString is a suspending call, so the string lookup and the snackbar both run inside the
    // coroutine.
    scope.launch {
      val message = getString(Res.string.invalid_email)
      snackbarHostState.showSnackbar(message)
    }
    return
  }

  // On the caller-owned path, the field adopts the address immediately and isSending is never
  // touched, so progress display relies on the caller's isLoading.
  if (onEmailSubmit != null) {
    enteredEmail.value = resolvedEmail
    onEmailSubmit(resolvedEmail)
    if (collapseEditor) {
      isEditorExpanded.value = false
    }
    return
  }

  // With no service, it returns silently and shows no message; the screen itself always passes a
  // non-null service.
  if (service == null) return

  // Set before the asynchronous call so the overlay shows and the guard above rejects repeat calls
  // until a callback clears it.
  isSending.value = true
  // enteredEmail is updated only on success, so after a failed resend the screen keeps showing the
  // previous address.
  service.sendSignInLinkToEmail(
    email = resolvedEmail,
    onSuccess = {
      isSending.value = false
      enteredEmail.value = resolvedEmail
      if (collapseEditor) {
        // The editor closes only on success; on error it stays open with the typed address still
        // in it.
        isEditorExpanded.value = false
      }

      scope.launch {
        // A successful send is reported with the magic_link_already_signed_in resource string.
        val alreadySignedInMessage = getString(Res.string.magic_link_already_signed_in)
        snackbarHostState.showSnackbar(alreadySignedInMessage)
      }
    },
    onError = { exception ->
      isSending.value = false
      scope.launch {
        val magicLinkFailedPrefix = getString(Res.string.firebase_sign_in_failed)
        // The exception's own message takes precedence; the firebase_sign_in_failed string is
        // shown only when the message is null.
        val errorMessage = exception.message ?: magicLinkFailedPrefix
        snackbarHostState.showSnackbar(errorMessage)
      }
    },
  )
}

/**
 * Draws a title and a centred paragraph built as prefix + email + suffix. Only the email span uses
 * the heavier face and the onBackground colour.
 */
@Composable
private fun MagicLinkBody(email: String) {
  val bodyPrefix = stringResource(Res.string.onboarding_magic_link_body_prefix)
  val bodySuffix = stringResource(Res.string.onboarding_magic_link_body_suffix)
  val bodyText =
    buildAnnotatedString {
      // Restates the gray colour and the book face that the outer TextStyle already sets, for the
      // prefix span.
      withStyle(
        SpanStyle(
          color = Color(0xFF666462),
          fontFamily = FontFamily(Font(Res.font.sohne_buch)),
          fontWeight = FontWeight(450),
        ),
      ) {
        append(bodyPrefix)
      }
      // This span is the only emphasis, so the address stands out from the surrounding sentence.
      withStyle(
        SpanStyle(
          color = MaterialTheme.colorScheme.onBackground,
          fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
          fontWeight = FontWeight(680),
        ),
      ) {
        append(email)
      }
      withStyle(
        SpanStyle(
          color = Color(0xFF666462),
          fontFamily = FontFamily(Font(Res.font.sohne_buch)),
          fontWeight = FontWeight(450),
        ),
      ) {
        append(bodySuffix)
      }
    }

  Column(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // lineHeight equals fontSize (48sp), which gives the large title tight line spacing.
    Text(
      text = stringResource(Res.string.onboarding_magic_link_title),
      style =
        TextStyle(
          fontSize = 48.sp,
          lineHeight = 48.sp,
          fontFamily = FontFamily(Font(Res.font.sohne_schmal)),
          fontWeight = FontWeight(700),
          color = MaterialTheme.colorScheme.onBackground,
          textAlign = TextAlign.Center,
        ),
    )
    Spacer(Modifier.height(32.dp))
    Text(
      text = bodyText,
      style =
        TextStyle(
          fontSize = 20.sp,
          lineHeight = 32.sp,
          fontFamily = FontFamily(Font(Res.font.sohne_buch)),
          fontWeight = FontWeight(450),
          color = Color(0xFF666462),
          textAlign = TextAlign.Center,
        ),
      textAlign = TextAlign.Center,
    )
  }
}

/**
 * Draws a prompt plus a clickable resend label with a chevron. The chevron turns 180° while the
 * editor is open, so it shows the toggle's state.
 */
@Composable
private fun ResendAction(
  isEditorExpanded: Boolean,
  enabled: Boolean,
  onClick: () -> Unit,
) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = stringResource(Res.string.onboarding_magic_link_resend_prompt),
      style =
        TextStyle(
          fontSize = 12.sp,
          lineHeight = 16.sp,
          fontFamily = FontFamily(Font(Res.font.sohne_buch)),
          fontWeight = FontWeight(450),
          color = MaterialTheme.colorScheme.onBackground,
        ),
    )

    Spacer(Modifier.width(8.dp))
    // Only this inner row is clickable. minimumInteractiveComponentSize grows the touch target to
    // the Material minimum, even though the text is only 12sp.
    Row(
      modifier =
        Modifier.clickable(
          enabled = enabled, // Disable click when sending
          onClick = onClick,
        ).minimumInteractiveComponentSize(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = stringResource(Res.string.onboarding_magic_link_resend),
        style =
          TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            fontWeight = FontWeight(680),
            color = MaterialTheme.colorScheme.onBackground,
          ),
      )

      Icon(
        painter = painterResource(Res.drawable.ic_m_arrow_down),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onBackground,
        modifier =
          Modifier.padding(start = 2.dp)
            .size(12.dp)
            .then(
              if (isEditorExpanded) {
                // Rotation in the graphics layer changes only drawing, not layout, so the row does
                // not shift when the toggle flips.
                Modifier.graphicsLayer(rotationZ = 180f)
              } else {
                // The empty Modifier adds nothing when the editor is closed.
                Modifier
              }
            ),
      )
    }
  }
}

/**
 * Keeps a local copy of the address in the text field. Submitting passes a trimmed, lowercased
 * copy to onSubmit, and the caller decides whether to close the editor.
 */
@Composable
private fun ResendEditor(
  initialEmail: String,
  onSubmit: (String) -> Unit,
  focusRequester: FocusRequester,
  keyboardController: SoftwareKeyboardController?,
  enabled: Boolean,
) {
  // Keyed on initialEmail, so when a successful send changes the parent's address, the editable
  // copy resets to it; otherwise edits survive recreation.
  val editableEmail = rememberSaveable(initialEmail) { mutableStateOf(initialEmail) }

  Column(
    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Read once per composition; the button's enabled state and colour below both come from this
    // value.
    val currentEmail = editableEmail.value

    OutlinedTextField(
      value = currentEmail,
      onValueChange = { editableEmail.value = it },
      modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
      enabled = enabled,
      textStyle =
        TextStyle(
          fontSize = 18.sp,
          lineHeight = 24.sp,
          fontFamily = FontFamily(Font(Res.font.sohne_buch)),
          fontWeight = FontWeight(450),
          color = MaterialTheme.colorScheme.onBackground,
        ),
      label = {},
      trailingIcon = {
        if (editableEmail.value.isNotEmpty()) {
          // The clear icon appears only when there is text. Clicking it sets the field to "",
          // which also disables the submit button.
          Icon(
            painter = painterResource(Res.drawable.ic_m_close_small),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.clickable { editableEmail.value = "" },
          )
        }
      },
      keyboardOptions =
        KeyboardOptions(
          keyboardType = KeyboardType.Email,
          imeAction = ImeAction.Done,
        ),
      singleLine = true,
      shape = RoundedCornerShape(12.dp),
      colors =
        OutlinedTextFieldDefaults.colors(
          focusedContainerColor = Color.Black,
          unfocusedContainerColor = Color.Black,
          disabledContainerColor = Color.Black,
          focusedBorderColor = MaterialTheme.colorScheme.onBackground,
          unfocusedBorderColor = MaterialTheme.colorScheme.onBackground,
          focusedTextColor = MaterialTheme.colorScheme.onBackground,
          unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
          focusedLabelColor = MaterialTheme.colorScheme.outlineVariant,
          unfocusedLabelColor = MaterialTheme.colorScheme.outlineVariant,
          cursorColor = MaterialTheme.colorScheme.onBackground,
        ),
    )

    // Keyed on the remembered focusRequester, so this runs once each time the editor enters
    // composition, that is, each time it is expanded.
    LaunchedEffect(focusRequester) {
      focusRequester.requestFocus()

      // Give the field time to take focus before showing the keyboard.
      delay(100.milliseconds)
      // A null controller (no software keyboard available) just skips showing it.
      keyboardController?.show()
    }

    Spacer(Modifier.height(14.dp))

    Button(
      onClick = {
        onSubmit(editableEmail.value.trim().lowercase())
      },
      modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
      enabled = enabled && currentEmail.isNotBlank(),
      shape = RoundedCornerShape(CornerSize(40.dp)),
      colors =
        ButtonDefaults.buttonColors(
          containerColor =
            if (currentEmail.isEmpty()) {
              // The muted colour is used only when the field is completely empty.
              MaterialTheme.colorScheme.outlineVariant
            } else {
              MaterialTheme.colorScheme.onBackground
            },
          contentColor = MaterialTheme.colorScheme.background,
        ),
      contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
    ) {
      // The label reads continue_word when the editor started without an address, and the resend
      // string otherwise.
      Text(
        text =
          stringResource(
            if (initialEmail.isBlank()) {
              Res.string.continue_word
            } else {
              Res.string.onboarding_magic_link_resend
            },
          ),
        style =
          TextStyle(
            fontSize = 18.sp,
            lineHeight = 24.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            fontWeight = FontWeight(500),
            color = MaterialTheme.colorScheme.background,
          ),
      )
    }
  }
}
