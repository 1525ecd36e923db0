package io.customer.messagingpush.livenotification

import android.net.Uri
import androidx.annotation.DrawableRes

/**
 * Represents an asset source for live notification content (logos, etc.).
 */
sealed interface LiveNotificationAsset {
    /** Android resource URI (e.g. "android.resource://package/drawable/id"). */
    data class Resource(val uri: Uri) : LiveNotificationAsset

    /** Remote image URL. */
    data class RemoteUrl(val url: String) : LiveNotificationAsset

    /** Direct drawable resource ID. */
    data class Drawable(@DrawableRes val resId: Int) : LiveNotificationAsset

    /** Raw image bytes. */
    class Bytes(val data: ByteArray) : LiveNotificationAsset {
        /**
         * Compares byte contents, because ByteArray equality is by reference and two Bytes holding
         * the same image would otherwise differ.
         */
        override fun equals(other: Any?) =
            this === other || (other is Bytes && data.contentEquals(other.data))

        /**
         * Hashes the array contents so that equal byte sequences give equal hash codes, keeping
         * hashCode consistent with the content-based equals above.
         */
        override fun hashCode() = data.contentHashCode()
    }
}
