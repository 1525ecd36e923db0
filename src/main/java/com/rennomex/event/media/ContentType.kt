/*
 * Lists the kinds of media content: none, photo or video.
 */
package com.rennomex.event.media

enum class ContentType {
  NONE,
  PHOTO,
  VIDEO
}
