package com.rennomex.source.fragment

/**
 * Wraps trackArticleSourceOpen. The receiver is cast on every call, so any other type throws at
 * invoke, not at construction.
 */
data class ArticleSourceOpenRef(private val receiver: Any) : ((String) -> Unit) {
    override fun invoke(p1: String) {
        handleArticleSourceOpen(p1)
    }

    fun handleArticleSourceOpen(p1: String) {
        (receiver as EventSourceFragment).trackArticleSourceOpen(p1)
    }
}
