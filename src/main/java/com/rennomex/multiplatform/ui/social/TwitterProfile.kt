package com.rennomex.multiplatform.ui.social

import android.net.Uri

/**
 * Represents Twitter profile information with both app and web URLs.
 */
data class TwitterProfile(
  val appUri: Uri,
  val webUrl: String,
) {
  companion object {
    fun from(value: String): TwitterProfile? {
      val handle = value.trim().removePrefix("@")
      if (handle.isBlank()) return null

      // A full http or https link is used unchanged for both the app and the web target.
      return if (handle.startsWith("https://") || handle.startsWith("http://")) {
        TwitterProfile(
          appUri = Uri.parse(handle),
          webUrl = handle,
        )
      } else {
        // An all-digit handle is a numeric user id, anything else a screen name.
        val userField = if (handle.all(Char::isDigit)) "user_id" else "screen_name"
        TwitterProfile(
          appUri =
            Uri.Builder()
              .scheme("twitter")
              .authority("user")
              .appendQueryParameter(userField, handle)
              .build(),
          webUrl = handle.toXProfileWebUrl(),
        )
      }
    }
  }
}

/**
 * The profile page on the web: by user id for an all-digit handle, by screen name otherwise.
 */
private fun String.toXProfileWebUrl(): String =
  if (all(Char::isDigit)) "https://x.com/i/user/$this" else "https://x.com/$this"
