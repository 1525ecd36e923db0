/*
 * Receives the search object of a tapped story row.
 */
package com.rennomex.search.actions

import com.rennomex.multiplatform.repository.dao.objects.SearchObject

interface StorySearchActions {
    fun openStory(story: SearchObject)
}
