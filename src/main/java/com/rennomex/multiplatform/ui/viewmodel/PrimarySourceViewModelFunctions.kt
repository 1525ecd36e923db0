/*
 * Builds PrimarySourceRequest values either from navigation saved state or from a coverage item.
 */
@file:JvmName("PrimarySourceViewModelKt")

package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import unnamed.ErrorReport

/**
 * storyId, primarySourceId and url must be present and non-blank; a missing title becomes empty,
 * and the other fields stay null when absent.
 */
fun SavedStateHandle.requestFromSavedState(): PrimarySourceRequest =
    PrimarySourceRequest(
        storyId = requireSavedString(PrimarySourceRequest.STORY_ID),
        primarySourceId =
            requireSavedString(PrimarySourceRequest.PRIMARY_SOURCE_ID),
        url = requireSavedString(PrimarySourceRequest.URL),
        title = get<String>(PrimarySourceRequest.TITLE).orEmpty(),
        sourceName = get<String>(PrimarySourceRequest.SOURCE_NAME),
        sourceIcon = get<String>(PrimarySourceRequest.SOURCE_ICON),
        publisherId = get<String>(PrimarySourceRequest.PUBLISHER_ID),
        language = get<String>(PrimarySourceRequest.LANGUAGE),
    )

/**
 * language is not set, so it stays null and the view model never offers translation for these
 * requests.
 */
fun CoverageItemUi.toPrimarySourceRequest(storyId: String): PrimarySourceRequest = PrimarySourceRequest(
    storyId = storyId,
    primarySourceId = id,
    url = url,
    title = title,
    sourceName = sourceName,
    sourceIcon = sourceIcon,
    publisherId = publisherId,
)

/**
 * A missing or blank value is not returned; it goes to ErrorReport.report with the message prefix
 * and the key.
 */
private fun SavedStateHandle.requireSavedString(key: String): String = get<String>(key)
    ?.takeIf(String::isNotBlank)
    ?: ErrorReport.report(
        "Primary source navigation requires ",
        key,
    )
