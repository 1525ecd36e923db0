/*
 * Turns a dismissed in-app message into an analytics record and posts it. When the messaging
 * library reports a dismissal, messageDismissed fills the shared eventData map through
 * populateEventData, whose getters pick each value by the message's concrete type. It then stamps
 * the dismissal time and calls sendDismissEvent. That method takes a snapshot of the map, empties
 * it, builds an InAppMessageBody on the IO scope and posts it through the API, discarding any
 * failure.
 */
package vc.ucic.inapp

import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener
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

class GroundInAppMessageDismissListener(
  private val api: InAppAnalyticsApi,
  preferences: Preferences,
  private val scopeProvider: CoroutineScopeProvider
) : FirebaseInAppMessagingDismissListener {

  /**
   * Read once, when the listener is built, so later changes in preferences are not seen; no user
   * gives an empty string.
   */
  private val userId: String = preferences.user?.userId ?: ""
  private val installationId: String = preferences.installationId ?: ""

  private /* ktlint-disable no-multi-spaces */
  /**
   * Shared across dismissals and filled before sending; it is copied and emptied when a send
   * starts, so its contents do not carry over from one message to the next.
   */
  val eventData = mutableMapOf<String, Any?>()

  /**
   * Only modal, banner and card messages carry body text; image-only and any other type give null.
   */
  fun getBodyText(message: InAppMessage): String? = when (message) {
    is ModalMessage ->  message.body?.text
    is BannerMessage -> message.body?.text
    is CardMessage ->   message.body?.text
    else ->             null
  }

  /**
   * Writes one key per field into eventData; values may be null, and the body builder later treats
   * a null or wrongly typed value as absent.
   */
  fun populateEventData(message: InAppMessage) = with(eventData) {
    put(MESSAGE_NAME,   message.campaignMetadata?.campaignName)
    put(MESSAGE_ID,     message.campaignMetadata?.campaignId)
    put(TEST,           message.campaignMetadata?.isTestMessage)
    put(MODAL_TYPE,     message.messageType.toString())
    put(PRIMARY_TEXT,   getPrimaryButtonText(message))
    put(PRIMARY_URL,    getPrimaryUrl(message))
    put(SECONDARY_TEXT, getSecondaryButtonText(message))
    put(SECONDARY_URL,  getSecondaryUrl(message))
    put(TITLE,          getTitleText(message))
    put(BODY,           getBodyText(message))
    // The message's data map is stored as its text form, not split into separate keys.
    put(EXTRAS,         message.data.toString())
    // The record's creation time, separate from the dismissal time added in messageDismissed; DATE
    // is the one key the body reads with a hard cast, so it must hold a String.
    put(DATE,           StringUtils.isoStringFromLocalDate(Date()))

    // The fallback here is an empty string rather than null as in the other getters. For a card
    // with no portrait image but a landscape one, the landscape URL is used.
    put(IMAGE, when (message) {
      is ModalMessage -> message.imageData?.imageUrl
      is CardMessage ->
        message.portraitImageData?.imageUrl
          ?: message.landscapeImageData?.imageUrl
      is BannerMessage -> message.imageData?.imageUrl
      is ImageOnlyMessage -> message.imageData.imageUrl
      else -> ""
    })
  }

  /**
   * A card's primary action is read without a null check, so only its button is checked; the other
   * types may have no action at all.
   */
  fun getPrimaryButtonText(message: InAppMessage): String? = when (message) {
    is ModalMessage ->    message.action?.button?.text?.text
    is BannerMessage ->   message.action?.button?.text?.text
    is CardMessage ->     message.primaryAction.button?.text?.text
    is ImageOnlyMessage -> message.action?.button?.text?.text
    else -> null
  }

  fun getPrimaryUrl(message: InAppMessage): String? = when (message) {
    is ModalMessage ->    message.action?.actionUrl
    is BannerMessage ->   message.action?.actionUrl
    is CardMessage ->     message.primaryAction.actionUrl
    is ImageOnlyMessage -> message.action?.actionUrl
    else -> null
  }

  /**
   * Only cards have a second action; every other type yields null here and in getSecondaryUrl.
   */
  fun getSecondaryButtonText(message: InAppMessage): String? = when (message) {
    is CardMessage -> message.secondaryAction?.button?.text?.text
    else -> null
  }

  fun getSecondaryUrl(message: InAppMessage): String? = when (message) {
    is CardMessage -> message.secondaryAction?.actionUrl
    else ->           null
  }

  /**
   * The title is read without a null check for the three types that have one; image-only messages
   * give null.
   */
  fun getTitleText(message: InAppMessage): String? = when (message) {
    is ModalMessage ->  message.title.text
    is BannerMessage -> message.title.text
    is CardMessage ->   message.title.text
    else ->             null
  }

  /**
   * Builds the body on the IO scope from a copy of what the map holds when this method is called.
   */
  fun sendDismissEvent() {
    // The copy lets the coroutine read a map that later dismissals cannot change.
    val data = eventData.toMap()
    // Cleared before the post starts, so the next message starts from an empty map and is
    // repopulated in messageDismissed.
    eventData.clear()
    // This only catches errors raised while starting the coroutine; the post itself is guarded by
    // the inner runCatching.
    runCatching {
      scopeProvider.io.launch {
        with(data) {
          // A missing message ID or name becomes an empty string, while the other optional fields
          // stay null; a value of the wrong type also becomes null through the safe casts.
          val body = InAppMessageBody(
            userId                      = userId,
            date                        = get(DATE) as String,
            messageId                   = get(MESSAGE_ID) as? String ?: "",
            messageName                 = get(MESSAGE_NAME) as? String ?: "",
            installationId              = installationId,
            dateClicked                 = get(DATE_CLICKED) as? String,
            dateDismissed               = get(DATE_DISMISSED) as? String,
            isTest                      = get(TEST) as? Boolean,
            modalType                   = get(MODAL_TYPE) as? String,
            primaryText                 = get(PRIMARY_TEXT) as? String,
            primaryUrl                  = get(PRIMARY_URL) as? String,
            secondaryText               = get(SECONDARY_TEXT) as? String,
            secondaryUrl                = get(SECONDARY_URL) as? String,
            title                       = get(TITLE) as? String,
            body                        = get(BODY) as? String,
            imageData                   = get(IMAGE) as? String,
            trigger                     = get(TRIGGER) as? String,
            extraData                   = get(EXTRAS) as? String,
          )

          // A failed post is dropped without logging or retry, so that dismissal event is lost.
          runCatching { api.postInAppMessage(body) }
        }
      }
    }
  }

  override fun messageDismissed(message: InAppMessage) {
    Timber.d("I/FIAM message dismissed $message")
    if (eventData.isEmpty()) populateEventData(message) // keep data already collected for this message
    // Set after populating, so the dismissal time is part of the snapshot that sendDismissEvent
    // takes.
    eventData[DATE_DISMISSED] = StringUtils.isoStringFromLocalDate(Date())
    sendDismissEvent()
  }

  /**
   * Keys into eventData; a field reaches the body only if the same key is used for the put and for
   * the later get, otherwise it comes out null.
   */
  companion object {
    const val MESSAGE_NAME    = "message_name"
    const val MESSAGE_ID      = "message_id"
    const val DATE            = "date"
    const val DATE_CLICKED    = "date_clicked"
    const val DATE_DISMISSED  = "date_dismissed"
    const val TEST            = "test"
    const val MODAL_TYPE      = "modal_type"
    const val PRIMARY_TEXT    = "primary_text"
    const val PRIMARY_URL     = "primary_url"
    const val SECONDARY_TEXT  = "secondary_text"
    const val SECONDARY_URL   = "secondary_url"
    const val TITLE           = "title"
    const val BODY            = "body"
    const val TRIGGER         = "trigger"
    const val EXTRAS          = "extras"
    const val IMAGE           = "image"
  }
}
