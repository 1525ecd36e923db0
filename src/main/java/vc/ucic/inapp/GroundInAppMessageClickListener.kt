/*
 * Records a Firebase in-app message click and posts it to the analytics API. messageClicked fills
 * eventParams from the message through populateParams and the extract helpers, then stamps the
 * click time. sendClickEvent snapshots and clears the map, then launches an IO coroutine that
 * builds an InAppMessageBody and posts it. userId and installationId are fixed at construction and
 * go with every post. Because the map is cleared on every send, each click posts one body built
 * from that click's message.
 */
package vc.ucic.inapp

import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import com.rennomex.multiplatform.ui.core.Preferences
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date
import vc.ucic.inapp.api.InAppAnalyticsApi
import vc.ucic.inapp.api.body.InAppMessageBody
import vc.ucic.utils.StringUtils

/**
 * [FirebaseInAppMessagingClickListener] implementation used for listening for in-app message
 * clicks.
 */
class GroundInAppMessageClickListener(
    private val analyticsApi: InAppAnalyticsApi,
    preferences: Preferences,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : FirebaseInAppMessagingClickListener {

    /**
     * Both ids are read once, at construction, and sent with every post. A missing user or
     * installation id is sent as an empty string.
     */
    private val userId: String = preferences.user?.userId.orEmpty()
    private val installationId: String = preferences.installationId.orEmpty()

    /**
     * Holds one message's fields between the click and the upload. It is filled only when empty
     * and cleared on the main thread once its contents are handed to the upload.
     */
    private val eventParams = mutableMapOf<String, Any?>()

    /**
     * These are the keys of eventParams. populateParams and messageClicked write them, and
     * sendClickEvent reads them back.
     */
    companion object {
        const val MESSAGE_NAME = "message_name"
        const val MESSAGE_ID = "message_id"
        const val TEST = "test"
        const val MODAL_TYPE = "modal_type"
        const val PRIMARY_TEXT = "primary_text"
        const val PRIMARY_URL = "primary_url"
        const val SECONDARY_TEXT = "secondary_text"
        const val SECONDARY_URL = "secondary_url"
        const val TITLE = "title"
        const val BODY = "body"
        const val EXTRAS = "extras"
        const val TRIGGER = "trigger"
        const val DATE = "date"
        const val DATE_CLICKED = "date_clicked"
        const val DATE_DISMISSED = "date_dismissed"
        const val IMAGE = "image"
    }

    /**
     * eventParams is emptied each time an upload is launched, so every click is populated from
     * its own message.
     */
    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
        Timber.d("I/FIAM message clicked $inAppMessage")
        if (eventParams.isEmpty()) populateParams(inAppMessage)
        // The click time is stored after population. It overwrites any earlier value, while the
        // other fields stay as populateParams set them.
        eventParams[DATE_CLICKED] = StringUtils.isoStringFromLocalDate(Date())
        sendClickEvent()
    }

    /**
     * The IO coroutine reads a copy of the map taken on the calling thread, which then clears it.
     * The outer runCatching only guards the launch call; a failed post (no network) is dropped
     * inside the coroutine, as the scope has no handler and an exception there would crash the app.
     */
    private fun sendClickEvent() {
        runCatching {
            // The snapshot is taken and the map cleared before the launch, so the coroutine never
            // reads a map that the next click is refilling.
            val eventParams = this.eventParams.toMap()
            this.eventParams.clear()
            // The work runs in the provider's io scope, so messageClicked returns before the
            // network call starts.
            coroutineScopeProvider.io.launch {
                // A message without campaign metadata stores nulls, which are sent as empty
                // strings, so the post still goes out.
                val date = eventParams[DATE] as String
                val messageId = eventParams[MESSAGE_ID] as? String ?: ""
                val messageName = eventParams[MESSAGE_NAME] as? String ?: ""
                // Nothing in this class stores DATE_DISMISSED, so dateDismissed is null here.
                val dateClicked = eventParams[DATE_CLICKED] as? String
                val dateDismissed = eventParams[DATE_DISMISSED] as? String
                // isTest is null when the message has no campaign metadata.
                val isTest = eventParams[TEST] as? Boolean
                val modalType = eventParams[MODAL_TYPE] as? String
                val primaryText = eventParams[PRIMARY_TEXT] as? String
                val primaryUrl = eventParams[PRIMARY_URL] as? String
                val secondaryText = eventParams[SECONDARY_TEXT] as? String
                val secondaryUrl = eventParams[SECONDARY_URL] as? String
                val title = eventParams[TITLE] as? String
                val body = eventParams[BODY] as? String
                val trigger = eventParams[TRIGGER] as? String
                val extras = eventParams[EXTRAS] as? String
                val image = eventParams[IMAGE] as? String
                runCatching { analyticsApi.postInAppMessage(
                    InAppMessageBody(
                        userId,
                        date,
                        messageId,
                        messageName,
                        installationId,
                        dateClicked,
                        dateDismissed,
                        isTest,
                        modalType,
                        primaryText,
                        primaryUrl,
                        secondaryText,
                        secondaryUrl,
                        title,
                        body,
                        trigger,
                        extras,
                        imageData = image
                    )
                ) }
            }
        }
    }

    /**
     * Reads every field but the click time from the message. The campaign fields become null when
     * campaignMetadata is missing, and the message type and data are stored as strings through
     * templates.
     */
    private fun populateParams(inAppMessage: InAppMessage) {
        eventParams[MESSAGE_NAME] = inAppMessage.campaignMetadata?.campaignName
        eventParams[MESSAGE_ID] = inAppMessage.campaignMetadata?.campaignId
        eventParams[TEST] = inAppMessage.campaignMetadata?.isTestMessage
        eventParams[MODAL_TYPE] = "${inAppMessage.messageType}"
        eventParams[PRIMARY_TEXT] = extractPrimaryText(inAppMessage)
        eventParams[PRIMARY_URL] = extractPrimaryUrl(inAppMessage)
        eventParams[SECONDARY_TEXT] = extractSecondaryText(inAppMessage)
        eventParams[SECONDARY_URL] = extractSecondaryUrl(inAppMessage)
        eventParams[TITLE] = extractTitle(inAppMessage)
        eventParams[BODY] = extractBody(inAppMessage)
        eventParams[EXTRAS] = "${inAppMessage.data}"
        eventParams[DATE] = StringUtils.isoStringFromLocalDate(Date())
        // Picks the image url by message type. A card prefers its portrait image and falls back to
        // landscape, and any other type stores an empty string rather than null.
        eventParams[IMAGE] = when (inAppMessage) {
            is ModalMessage -> {
                inAppMessage.imageData?.imageUrl
            }

            is CardMessage -> {
                inAppMessage.portraitImageData?.imageUrl ?: inAppMessage.landscapeImageData?.imageUrl
            }

            is ImageOnlyMessage -> {
                inAppMessage.imageData.imageUrl
            }

            is BannerMessage -> {
                inAppMessage.imageData?.imageUrl
            }

            else -> ""
        }
    }

    /**
     * Returns the primary button text for each message type. A card's primaryAction is read
     * without a null check, the other types' action may be null, and unknown types give null.
     */
    private fun extractPrimaryText(message: InAppMessage): String? =
        when (message) {
            is BannerMessage -> message.action?.button?.text?.text
            is CardMessage -> message.primaryAction.button?.text?.text
            is ModalMessage -> message.action?.button?.text?.text
            is ImageOnlyMessage -> message.action?.button?.text?.text
            else -> null
        }

    private fun extractPrimaryUrl(message: InAppMessage): String? = when (message) {
        is BannerMessage -> message.action?.actionUrl
        is CardMessage -> message.primaryAction.actionUrl
        is ModalMessage -> message.action?.actionUrl
        is ImageOnlyMessage -> message.action?.actionUrl
        else -> null
    }

    /**
     * Only card messages carry a secondary action, so every other type yields null for both the
     * secondary text and the secondary url.
     */
    private fun extractSecondaryText(message: InAppMessage): String? =
        when (message) {
            is CardMessage -> message.secondaryAction?.button?.text?.text
            else -> null
        }

    private fun extractSecondaryUrl(message: InAppMessage): String? = when (message) {
        is CardMessage -> message.secondaryAction?.actionUrl
        else -> null
    }

    /**
     * Image-only and unknown messages have no title here and give null.
     */
    private fun extractTitle(message: InAppMessage): String? = when (message) {
        is BannerMessage -> message.title.text
        is CardMessage -> message.title.text
        is ModalMessage -> message.title.text
        else -> null
    }

    /**
     * Body text is optional on each supported type, so a missing body gives null, as does an
     * image-only message.
     */
    private fun extractBody(message: InAppMessage): String? = when (message) {
        is BannerMessage -> message.body?.text
        is CardMessage -> message.body?.text
        is ModalMessage -> message.body?.text
        else -> null
    }
}
