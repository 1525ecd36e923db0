/*
 * Kinds of event item, each holding its string identifier in type.
 */
package com.rennomex.event.comments.api.dto

enum class EventTypeEntry(val type: String) {
    INFO("info"),
    EXT_MEDIA("extMedia"),
    POST("post"),
    POSTMEDIA("postMedia"),
    AD_MOPUB("admopub"),
    AD_ADMOB("adadmob"),
    AD_FACEBOOK("adfacebook")
}
