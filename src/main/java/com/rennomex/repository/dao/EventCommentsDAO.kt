/*
 * Keeps an in-memory cache of comment lists keyed by string, filled by merging fetched pages and
 * edited in place for deletes and vote changes. Stored lists are cast to MutableList whenever they
 * are changed, so the list object held for a key is the one later edits work on. Voting recomputes
 * the like and dislike counts from the post's current vote and the new one. It then stores the
 * result of replace under the same key, and that list becomes the one later calls modify.
 */
package com.rennomex.repository.dao

import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.repository.objects.PostObject
import timber.log.Timber

class EventCommentsDAO {
    /**
     * Maps a key to its comments; for hasEvents, a key present with an empty list is not the same
     * as an absent key.
     */
    private val commentsByKey: MutableMap<String, List<PostObject>> = mutableMapOf()

    fun addToComments(key: String, results: List<PostObject>) {
        // When the key exists, only posts whose id is not already stored are appended, keeping the
        // existing order and leaving stored posts unchanged even if the new copy differs; with
        // stored ids a and b, results b and c append only c.
        if (commentsByKey.containsKey(key)) {
            Timber.d("Insert comment list for $key")
            val listOfComments = commentsByKey[key] as MutableList<PostObject>

            val resultPostsNotInList = results.filterNot { newPost ->
                listOfComments.any { newPost.id == it.id }
            }
            listOfComments.addAll(resultPostsNotInList)
        } else {
            Timber.d("Comment list create DAO for key $key")
            // A first page is stored as the given list object itself, so that list must allow the
            // later additions and removals made through the MutableList casts.
            commentsByKey[key] = results
        }
    }

    fun clear(key: String) {
        Timber.d("Comments remove $key from DAO")
        commentsByKey.remove(key)
    }

    /**
     * Removes the first post with a matching id; a missing key or id leaves the cache unchanged.
     */
    fun deleteComment(key: String, itemId: String) {
        if (commentsByKey.containsKey(key)) {
            val listOfComments = commentsByKey[key] as MutableList<PostObject>
            listOfComments.find { it.id == itemId }?.let {
                listOfComments.remove(it)
            }
        }
    }

    /**
     * Returns an empty list for an unknown key; hasEvents tells that case apart from a stored
     * empty list.
     */
    fun getEvents(key: String): List<PostObject> = commentsByKey[key] ?: emptyList()

    fun hasEvents(key: String): Boolean {
        return commentsByKey.containsKey(key)
    }

    fun vote(key: String, itemId: String, vote: String) {
        if (commentsByKey.containsKey(key)) {
            // Get posts for that key
            val posts0 = commentsByKey[key] as MutableList<PostObject>

            // Nothing changes if no post has itemId, though the vote is still logged below.
            posts0.find { it.id == itemId }?.let { post ->
                var yourVote = post.yourVote
                var likeCount = post.likeCount
                var dislikeCount = post.dislikeCount

                // An empty vote and "none" are treated alike, so a first up or down adds one to
                // that count. Example: likeCount 5, dislikeCount 2, yourVote "up" and vote "down"
                // give 4 and 3 with yourVote "down". Repeating the same vote removes it and sets
                // yourVote to empty.
                if (yourVote.isEmpty() && vote == "up") {
                    // I like
                    likeCount += 1
                    commentsByKey[key] = posts0.replace(
                        post.copy(
                            likeCount = likeCount,
                            yourVote = vote
                        )
                    ) { matchesIdAfterLike(itemId, it) }
                } else if (yourVote.isEmpty() && vote == "down") {
                    // I don't like
                    dislikeCount += 1
                    commentsByKey[key] = posts0.replace(
                        post.copy(
                            dislikeCount = dislikeCount,
                            yourVote = vote
                        )
                    ) { matchesIdAfterDislike(itemId, it) }

                } else if (yourVote == "none" && vote == "down") {
                    // I don't like
                    dislikeCount += 1
                    commentsByKey[key] = posts0.replace(
                        post.copy(
                            dislikeCount = dislikeCount,
                            yourVote = vote
                        )
                    ) { matchesIdAfterDislikeFromNone(itemId, it) }

                } else if (yourVote == "none" && vote == "up") {
                    // I like
                    likeCount += 1
                    commentsByKey[key] = posts0.replace(
                        post.copy(
                            likeCount = likeCount,
                            yourVote = vote
                        )
                    ) { matchesIdAfterLikeFromNone(itemId, it) }

                } else if (yourVote == "up" && vote == "down") {
                    // I liked last time and now don't like
                    likeCount -= 1
                    dislikeCount += 1
                    commentsByKey[key] = posts0.replace(
                        post.copy(
                            likeCount = likeCount,
                            dislikeCount = dislikeCount,
                            yourVote = vote
                        )
                    ) { matchesIdLikeToDislike(itemId, it) }

                } else if (yourVote == "down" && vote == "up") {
                    // I don't like last time and now like
                    likeCount += 1
                    dislikeCount -= 1
                    commentsByKey[key] = posts0.replace(
                        post.copy(
                            likeCount = likeCount,
                            dislikeCount = dislikeCount,
                            yourVote = vote
                        )
                    ) { matchesIdDislikeToLike(itemId, it) }

                } else if (yourVote == "up" && vote == "up") {
                    // I like last time and now like again: the like is removed
                    likeCount -= 1
                    yourVote = ""
                    commentsByKey[key] = posts0.replace(
                        post.copy(
                            likeCount = likeCount,
                            yourVote = yourVote
                        )
                    ) { matchesIdRemoveLike(itemId, it) }

                } else if (yourVote == "down" && vote == "down") {
                    // I don't like last time and now don't like again: the dislike is removed
                    dislikeCount -= 1
                    yourVote = ""
                    commentsByKey[key] = posts0.replace(
                        post.copy(
                            dislikeCount = dislikeCount,
                            yourVote = yourVote
                        )
                    ) { matchesIdRemoveDislike(itemId, it) }

                } else {
                    Timber.d("Unknown vote $vote")
                }
            }
            Timber.d("Vote for item in $key with $vote")
        }
    }

    /**
     * Drops every key, unlike clear(key), which drops one.
     */
    fun clear() {
        Timber.d("Comments clear DAO")
        commentsByKey.clear()
    }
}

/**
 * All eight predicates below compare only the post id; the vote branches differ only in which one
 * they pass to replace.
 */
private fun matchesIdAfterLike(
    id: String,
    post: PostObject
) = post.id == id

private fun matchesIdAfterDislike(
    id: String,
    post: PostObject
) = post.id == id

private fun matchesIdAfterDislikeFromNone(
    id: String,
    post: PostObject
) = post.id == id

private fun matchesIdAfterLikeFromNone(
    id: String,
    post: PostObject
) = post.id == id

private fun matchesIdLikeToDislike(
    id: String,
    post: PostObject
) = post.id == id

private fun matchesIdDislikeToLike(
    id: String,
    post: PostObject
) = post.id == id

private fun matchesIdRemoveLike(
    id: String,
    post: PostObject
) = post.id == id

private fun matchesIdRemoveDislike(
    id: String,
    post: PostObject
) = post.id == id
