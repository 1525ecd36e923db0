/*
 * Holds prebuilt composable lambdas for two dialogs: a change-password dialog and a
 * change-to-create-account dialog. Each nested object stores its lambdas in vals, and each val
 * forwards to a named render function in the same object. Some render functions draw a single Text
 * from a string resource with a fixed style. The dialog renderers call the dialog composables and
 * pass no-op callbacks, so each dialog can be drawn without real behavior behind it.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel
import obdebex.ground_multiplatform.generated.resources.confirm_password
import obdebex.ground_multiplatform.generated.resources.contact_us
import obdebex.ground_multiplatform.generated.resources.password
import obdebex.ground_multiplatform.generated.resources.sign_up
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.update
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Groups one nested object per dialog, so helpers with the same name, such as
 * renderEmptyDialogContent and onCancelClick, do not clash.
 */
object ComposableSingletons {
    /**
     * Each val here is initialized once, when this object is first accessed, so callers receive
     * the same lambda instance every time.
     */
    object ChangePasswordDialogComposeKt {
        /**
         * The lambda renders nothing, because renderEmptyDialogContent has an empty body.
         */
        val emptyDialogContent: @Composable() () -> Unit = @Composable { renderEmptyDialogContent() }

        val passwordLabel: @Composable() () -> Unit = @Composable { renderPasswordLabel() }

        val confirmPasswordLabel: @Composable() () -> Unit = @Composable { renderConfirmPasswordLabel() }

        /**
         * The RowScope receiver is handed to renderUpdateLabel as this, which lets this lambda
         * fill a slot typed as a RowScope content block.
         */
        val updateLabel: @Composable() RowScope.() -> Unit = @Composable { renderUpdateLabel(this) }

        val cancelLabel: @Composable() RowScope.() -> Unit = @Composable { renderCancelLabel(this) }

        /**
         * Draws the whole dialog with the placeholder callbacks below.
         */
        val changePasswordDialogContent: @Composable() () -> Unit = @Composable { renderChangePasswordDialog() }

        @Composable()
        fun renderEmptyDialogContent(): Unit {
        }

        /**
         * The field labels (confirm password and password) share one style: 12 sp, weight 480, the
         * sohne_buch font and the onBackground color. FontWeight only accepts weights from 1 to
         * 1000, so 480 is valid even though it is not a named weight.
         */
        @Composable()
        fun renderConfirmPasswordLabel(): Unit {
            Text(
                text = stringResource(
                    resource = Res.string.confirm_password
                ),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(
                        weight = 480
                    ),
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.sohne_buch
                        )
                    ),
                ),
            )
        }

        /**
         * The action labels use 16 sp, weight 500 and the sohne font. Update uses
         * inverseOnSurface, while cancel uses onBackground.
         */
        @Composable()
        fun renderUpdateLabel(
            scope: RowScope,
        ): Unit {
            Text(
                text = stringResource(
                    resource = Res.string.update
                ),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.inverseOnSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(
                        weight = 500
                    ),
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.sohne
                        )
                    ),
                ),
            )
        }

        @Composable()
        fun renderPasswordLabel(): Unit {
            Text(
                text = stringResource(
                    resource = Res.string.password
                ),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(
                        weight = 480
                    ),
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.sohne_buch
                        )
                    ),
                ),
            )
        }

        /**
         * Matches the update label in size, weight and font, and differs only in its string and
         * color.
         */
        @Composable()
        fun renderCancelLabel(
            scope: RowScope,
        ): Unit {
            Text(
                text = stringResource(
                    resource = Res.string.cancel
                ),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(
                        weight = 500
                    ),
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.sohne
                        )
                    ),
                ),
            )
        }

        /**
         * The four references are passed by position, so their order must match the parameter
         * order of ChangePasswordDialog. Reordering them would wire a callback into the wrong
         * slot. onPasswordEntered is the only one that takes a String.
         */
        @Composable()
        fun renderChangePasswordDialog(): Unit {
            ChangePasswordDialog(
                ::onUpdateClick,
                ::onPasswordEntered,
                ::onCancelClick,
                ::onDismissClick,
            )
        }

        // Callbacks for the sample dialog do nothing.
        fun onUpdateClick(): Unit {
        }

        /**
         * Ignores the entered text, so nothing typed into the dialog is kept.
         */
        fun onPasswordEntered(password: String): Unit {
        }

        fun onCancelClick(): Unit {
        }

        fun onDismissClick(): Unit {
        }
    }

    /**
     * Follows the same pattern as the password dialog: cached lambdas, label renderers and no-op
     * callbacks.
     */
    object ChangeToCreateAccountDialogComposeKt {
        val emptyDialogContent: @Composable() () -> Unit = @Composable { renderEmptyDialogContent() }

        val signUpLabel: @Composable() RowScope.() -> Unit = @Composable { renderSignUpLabel(this) }

        val contactUsLabel: @Composable() RowScope.() -> Unit = @Composable { renderContactUsLabel(this) }

        /**
         * Draws the create-account dialog with the no-op callbacks defined at the end of this
         * object.
         */
        val changeToCreateAccountDialogContent: @Composable() () -> Unit = @Composable { renderChangeToCreateAccountDialog() }

        @Composable()
        fun renderEmptyDialogContent(): Unit {
        }

        /**
         * Sign-up uses the same 16 sp, weight 500, sohne, inverseOnSurface style as the update
         * label.
         */
        @Composable()
        fun renderSignUpLabel(
            scope: RowScope,
        ): Unit {
            Text(
                text = stringResource(
                    resource = Res.string.sign_up
                ),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.inverseOnSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(
                        weight = 500
                    ),
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.sohne
                        )
                    ),
                ),
            )
        }

        /**
         * Contact-us uses the onBackground color, like the cancel label in the password dialog.
         */
        @Composable()
        fun renderContactUsLabel(
            scope: RowScope,
        ): Unit {
            Text(
                text = stringResource(
                    resource = Res.string.contact_us
                ),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(
                        weight = 500
                    ),
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.sohne
                        )
                    ),
                ),
            )
        }

        @Composable()
        fun renderChangeToCreateAccountDialog(): Unit {
            // The three references are passed by position in the order sign-up, contact-us,
            // cancel. This order must match the parameters of ChangeToCreateAccountDialogCompose.
            ChangeToCreateAccountDialogCompose(
                ::onSignUpClick,
                ::onContactUsClick,
                ::onCancelClick,
            )
        }

        // Callbacks for the sample dialog do nothing.
        fun onSignUpClick(): Unit {
        }

        fun onContactUsClick(): Unit {
        }

        /**
         * This onCancelClick is separate from the one in ChangePasswordDialogComposeKt, so
         * changing one does not affect the other.
         */
        fun onCancelClick(): Unit {
        }
    }
}
