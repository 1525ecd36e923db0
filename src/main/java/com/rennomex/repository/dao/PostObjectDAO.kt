/*
 * Keeps an in-memory, insertion-ordered map from user id to that user's event items, which callers
 * append to, prune by item id, clear and read.
 */
package com.rennomex.repository.dao

import vc.ucic.data.structures.EventItem

class PostObjectDAO {

    private val userPosts = LinkedHashMap<String, List<EventItem>>()

    fun addToPosts(userId: String, results: List<EventItem>) {
        if (userPosts.containsKey(userId)) {
            // The additions go into a mutable copy that then replaces the stored list, so the
            // earlier list is left unchanged.
            val posts = userPosts[userId]?.toMutableList() ?: ArrayList()
            posts.addAll(results)
            userPosts[userId] = posts
        } else {
            userPosts[userId] = results
        }
    }

    fun clearPosts(userId: String) {
        userPosts.remove(userId)
    }

    fun deleteComment(userId: String, itemId: String) {
        val posts = userPosts[userId]
        // A user with no entry is left alone; otherwise the filtered copy replaces the stored
        // list.
        posts?.toMutableList()?.apply {
            removeIf {
                isItemWithId(itemId, it)
            }
            userPosts[userId] = this
        }
    }

    private companion object {
        fun isItemWithId(itemId: String, it: EventItem) = it.id == itemId
    }

    fun getPosts(userId: String) = userPosts[userId]
}
