/*
 * Shows a Compose subscription primer as a dialog. The primary action opens subscription options
 * and then dismisses the dialog, while dismissing the primer only closes it. Navigation is
 * injected in onCreate before super.onCreate, so it is set before the view and its click handlers
 * exist.
 */
package com.rennomex.source.remove.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.settings.SubscriptionPrimerV1Compose
import com.rennomex.source.remove.dagger.RemoveSourceInjector
import javax.inject.Inject
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.settings_hide_topics_primer_title
import org.jetbrains.compose.resources.stringResource
import vc.ucic.navigation.Navigation

/** Primer shown instead of the show-less dialog when hiding topics needs a subscription. */
class HideTopicsSubscriptionPrimerDialog : DialogFragment() {
    @Inject lateinit var navigation: Navigation

    override fun onCreate(savedInstanceState: Bundle?) {
        RemoveSourceInjector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the dialog's view lifecycle is destroyed, keeping it
            // from running after the dialog's view is gone.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    // Both strings come from the multiplatform resources, resolved inside
                    // composition. requireContext in onPrimaryAction is read at click time, while
                    // the dialog is still attached.
                    SubscriptionPrimerV1Compose(
                        title = stringResource(Res.string.settings_hide_topics_primer_title),
                        subtitle = stringResource(Res.string.dialog_show_less_subscribe_description),
                        onPrimaryAction = {
                            navigation.openSubscriptionOptionsActivity(requireContext())
                            dismiss()
                        },
                        onDismiss = ::dismiss,
                    )
                }
            }
        }
}
