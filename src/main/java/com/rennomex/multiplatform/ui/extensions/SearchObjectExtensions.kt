/*
 * Turns search results into one mixed list of stories and interests, chosen by each result's type
 * text.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.dao.objects.SearchObject

fun List<SearchObject>.toDomainItems(): List<Any> {
    // The type check matches case-sensitively against the constants below. "event" becomes a
    // Story, the five other listed types become an Interest, and any other type, LOCAL included,
    // is dropped.
    return mapNotNull { searchObject ->
        when (searchObject.type) {
            EVENT -> searchObject.toStory()
            PERSON -> searchObject.toInterest()
            SOURCE -> searchObject.toInterest()
            PLACE -> searchObject.toInterest()
            TOPIC -> searchObject.toInterest()
            INTEREST -> searchObject.toInterest()
            else -> null // Ignore other types
        }
    }
}

const val EVENT = "event"
const val PERSON = "person"
const val SOURCE = "source"
const val PLACE = "place"
const val TOPIC = "topic"
const val INTEREST = "interest"
const val LOCAL = "localInterest"
