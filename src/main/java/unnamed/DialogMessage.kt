package unnamed

import org.jetbrains.compose.resources.StringResource

/** Title and text of a dialog, as string resources resolved when the dialog is shown. */
data class DialogMessage(
    val title: StringResource,
    val text: StringResource,
)

/** Title and description of a subscription-required dialog, as string resources. */
data class SubscriptionDialogResources(
    val title: StringResource,
    val description: StringResource,
)
