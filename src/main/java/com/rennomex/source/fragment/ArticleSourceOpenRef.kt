package com.rennomex.source.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps trackArticleSourceOpen with arity 1. The receiver is cast on every call, so any other type
 * throws at invoke, not at construction.
 */
class ArticleSourceOpenRef(receiver: Any) : ((String) -> Unit),
    FunctionReferenceImpl(1, receiver, EventSourceFragment::class.java,
        "trackArticleSourceOpen", "trackArticleSourceOpen(Ljava/lang/String;)V",
        0) {
    override fun invoke(p1: String) {
        handleArticleSourceOpen(p1)
    }

    fun handleArticleSourceOpen(p1: String) {
        (receiver as EventSourceFragment).trackArticleSourceOpen(p1)
    }
}
