// Stand-in for the message model of Firebase In-App Messaging (not served); see
// FirebaseInAppMessaging.kt. Plain values with the fields the app reads.
package com.google.firebase.inappmessaging.model

enum class MessageType { UNSUPPORTED, MODAL, IMAGE_ONLY, BANNER, CARD }

class CampaignMetadata(val campaignId: String, val campaignName: String, val isTestMessage: Boolean)

class Text(val text: String?, val hexColor: String? = null)

class Button(val text: Text?, val buttonHexColor: String? = null)

class Action(val actionUrl: String?, val button: Button? = null)

class ImageData(val imageUrl: String)

abstract class InAppMessage(
    val campaignMetadata: CampaignMetadata?,
    val messageType: MessageType?,
    val data: Map<String, String>?,
)

class ModalMessage(
    campaignMetadata: CampaignMetadata?,
    val title: Text,
    val body: Text?,
    val imageData: ImageData?,
    val action: Action?,
    val backgroundHexColor: String = "",
    data: Map<String, String>? = null,
) : InAppMessage(campaignMetadata, MessageType.MODAL, data)

class BannerMessage(
    campaignMetadata: CampaignMetadata?,
    val title: Text,
    val body: Text?,
    val imageData: ImageData?,
    val action: Action?,
    val backgroundHexColor: String = "",
    data: Map<String, String>? = null,
) : InAppMessage(campaignMetadata, MessageType.BANNER, data)

/**
 * Unlike the real library, whose card builder rejects a card with neither a portrait nor a
 * landscape image, this constructor checks nothing, so both images may be null.
 */
class CardMessage(
    campaignMetadata: CampaignMetadata?,
    val title: Text,
    val body: Text?,
    val portraitImageData: ImageData?,
    val landscapeImageData: ImageData?,
    val primaryAction: Action,
    val secondaryAction: Action?,
    val backgroundHexColor: String = "",
    data: Map<String, String>? = null,
) : InAppMessage(campaignMetadata, MessageType.CARD, data)

class ImageOnlyMessage(
    campaignMetadata: CampaignMetadata?,
    val imageData: ImageData,
    val action: Action?,
    data: Map<String, String>? = null,
) : InAppMessage(campaignMetadata, MessageType.IMAGE_ONLY, data)
