package com.rennomex.source.fragment

/**
 * Wraps trackArticleSourceOpen. The receiver is cast on every call, so any other type throws at
 * invoke, not at construction.
 */
data class ArticleSourceOpenRef(private val receiver: Any) : ((String) -> Unit) {
    override fun invoke(eventId: String) {
        handleArticleSourceOpen(eventId)
    }

    fun handleArticleSourceOpen(eventId: String) {
        (receiver as EventSourceFragment).trackArticleSourceOpen(eventId)
    }
}
