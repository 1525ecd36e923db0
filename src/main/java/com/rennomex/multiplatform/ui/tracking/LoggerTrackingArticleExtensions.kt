package com.rennomex.multiplatform.ui.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

/**
 * Events of the source article screens (the "Article-" family).
 */

// A swipe to another source's article; trigger names the screen's list ("Summary", "Spectrum", ...).
fun MultiplatformLogger.trackArticleSwipe(
    eventId: String,
    interestId: String,
    channelName: String,
    trigger: String,
) {
    logAmplitudeEvent(
        "Article-Swipe",
        persistentMapOf(
            "EventId" to eventId,
            "InterestId" to interestId,
            "Channel" to channelName,
            "Trigger" to trigger,
        )
    )
}

// A tap on a source in the article's source carousel.
fun MultiplatformLogger.trackArcticleSourceInCarousel(channelName: String) {
    logAmplitudeEvent("Article-SourceInCarousel", persistentMapOf("Channel" to channelName))
}

// "More from this source" under an article.
fun MultiplatformLogger.trackArticleSourceMore(interestId: String, articleId: String) {
    logAmplitudeEvent(
        "Article-SourceMore",
        persistentMapOf("InterestId" to interestId, "ArticleId" to articleId)
    )
}

fun MultiplatformLogger.trackArticleShare(source: String, id: String) {
    logAmplitudeEvent("Article-Share", persistentMapOf("Source" to source, "Id" to id))
}

// The article opened outside the app (the reader or the browser).
fun MultiplatformLogger.trackArticleExternal(storyId: String) {
    logAmplitudeEvent("Article-External", persistentMapOf("EventId" to storyId))
}

// A switch to the translated article.
fun MultiplatformLogger.trackArticleTranslate(language: String, targetLanguage: String) {
    logAmplitudeEvent(
        "Article-Translate",
        persistentMapOf("Language" to language, "TargetLanguage" to targetLanguage)
    )
}

// A switch between the app's article view ("Ground") and the web page ("Web").
fun MultiplatformLogger.trackArticleViewChange(view: String) {
    logAmplitudeEvent("Article-ViewChange", persistentMapOf("View" to view))
}
