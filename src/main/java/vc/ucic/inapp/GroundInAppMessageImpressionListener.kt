package vc.ucic.inapp

import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import com.rennomex.multiplatform.ui.core.Preferences
import java.util.Date
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.inapp.api.InAppAnalyticsApi
import vc.ucic.inapp.api.body.InAppMessageBody
import vc.ucic.utils.StringUtils

/**
 * Each impression is posted once, immediately, with the ids taken from preferences at construction
 * time.
 */
class GroundInAppMessageImpressionListener(
  private val api: InAppAnalyticsApi,
  preferences: Preferences,
  val scopeProvider: CoroutineScopeProvider,
) : FirebaseInAppMessagingImpressionListener {
  // Mandatory values
  private val userId: String = preferences.user?.userId ?: ""
  private val installationId = preferences.installationId ?: ""

  /**
   * TRIGGER, DATE_CLICKED and DATE_DISMISSED are never put here, so those body fields are always
   * null.
   */
  private val params = mutableMapOf<String, Any?>()

  /** After we are done with the impression, save some of the data and post to the API */
  private fun postImpression() {
    // Take a copy of params and reset it on the caller's thread, so the coroutine never touches
    // the shared map.
    val snapshot = params.toMap()
    params.clear()
    // This runCatching only wraps the launch call itself; a failed postInAppMessage (no network) is
    // dropped inside the launched block, as the scope has no handler and would crash the app.
    runCatching {
      with(scopeProvider.io) {
        launch {
          val body =
            with(snapshot) {
              // A null campaignId or campaignName is sent as an empty string.
              InAppMessageBody(
                date = this[DATE] as String,
                messageId = this[MESSAGE_ID] as? String ?: "",
                messageName = this[MESSAGE_NAME] as? String ?: "",
                installationId = installationId,
                userId = userId,
                // -------------------------------
                dateClicked = this[DATE_CLICKED] as? String,
                dateDismissed = this[DATE_DISMISSED] as? String,
                isTest = this[TEST] as? Boolean,
                modalType = this[MODAL_TYPE] as? String,
                primaryText = this[PRIMARY_TEXT] as? String,
                primaryUrl = this[PRIMARY_URL] as? String,
                secondaryText = this[SECONDARY_TEXT] as? String,
                secondaryUrl = this[SECONDARY_URL] as? String,
                title = this[TITLE] as? String,
                body = this[BODY] as? String,
                trigger = this[TRIGGER] as? String,
                extraData = this[EXTRAS] as? String,
                imageData = this[IMAGE] as? String,
              )
            }

          runCatching { api.postInAppMessage(body) }
        }
      }
    }
  }

  /**
   * An `In App Message` has been viewed (on screen). This can be viewed as an impression. We save
   * information about the message and post it to the API.
   */
  override fun impressionDetected(inAppMessage: InAppMessage) {
    Timber.d("I/FIAM impression detected $inAppMessage")

    // Store the impression data
    populateParams(inAppMessage)

    // post data to the API
    postImpression()
  }

  //region >--- EXTRACT THE INFORMATION FROM THE MESSAGE TYPE ---

  private fun populateParams(inAppMessage: InAppMessage) {
    with(params) {
      put(MESSAGE_NAME, inAppMessage.campaignMetadata?.campaignName)
      put(MESSAGE_ID, inAppMessage.campaignMetadata?.campaignId)
      put(TEST, inAppMessage.campaignMetadata?.isTestMessage)
      // messageType is stored as its enum name text.
      put(MODAL_TYPE, inAppMessage.messageType.toString())

      put(PRIMARY_TEXT, inAppMessage.primaryButtonText())
      put(PRIMARY_URL, inAppMessage.primaryActionUrl())

      put(SECONDARY_TEXT, inAppMessage.secondaryButtonText())
      put(SECONDARY_URL, inAppMessage.secondaryActionUrl())

      put(TITLE, inAppMessage.titleText())
      put(BODY, inAppMessage.bodyText())
      // data is stored as its toString() text, so the API receives the map's printed form, not
      // structured JSON.
      put(EXTRAS, inAppMessage.data.toString())
      put(DATE, StringUtils.isoStringFromLocalDate(Date()))

      // Card messages prefer the portrait image and fall back to landscape; unknown message types
      // post an empty string rather than null.
      put(
        IMAGE,
        when (inAppMessage) {
          is ModalMessage -> inAppMessage.imageData?.imageUrl
          is CardMessage -> inAppMessage.portraitImageData?.imageUrl
            ?: inAppMessage.landscapeImageData?.imageUrl
          is ImageOnlyMessage -> inAppMessage.imageData.imageUrl
          is BannerMessage -> inAppMessage.imageData?.imageUrl
          // default
          else -> ""
        },
      )
    }
  }

  /**
   * Card messages always carry a primary action, so only its button and url need null checks;
   * other types may have no action at all.
   */
  private fun InAppMessage.primaryActionUrl() = when (this) {
    is ModalMessage -> action?.actionUrl
    is BannerMessage -> action?.actionUrl
    is CardMessage -> primaryAction.actionUrl
    is ImageOnlyMessage -> action?.actionUrl
    else -> null
  }

  private fun InAppMessage.bodyText() = when (this) {
    is ModalMessage -> body?.text
    is BannerMessage -> body?.text
    is CardMessage -> body?.text
    else -> null
  }

  private fun InAppMessage.secondaryActionUrl() = when (this) {
    is CardMessage -> secondaryAction?.actionUrl
    else -> null
  }

  private fun InAppMessage.secondaryButtonText() = when (this) {
    is CardMessage -> secondaryAction?.button?.text?.text
    else -> null
  }

  private fun InAppMessage.primaryButtonText() = when (this) {
    is ModalMessage -> action?.button?.text?.text
    is BannerMessage -> action?.button?.text?.text
    is CardMessage -> primaryAction.button?.text?.text
    is ImageOnlyMessage -> action?.button?.text?.text
    else -> null
  }

  private fun InAppMessage.titleText() = when (this) {
    is ModalMessage -> title.text
    is BannerMessage -> title.text
    is CardMessage -> title.text
    else -> null
  }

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
    const val TRIGGER = "trigger"
    const val EXTRAS = "extras"
    const val DATE = "date"
    const val DATE_CLICKED = "date_clicked"
    const val DATE_DISMISSED = "date_dismissed"
    const val IMAGE = "image"
  }
}
