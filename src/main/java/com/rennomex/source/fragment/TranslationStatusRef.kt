package com.rennomex.source.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches the Boolean parameter (signature Z). invoke and handleTranslationStatus both
 * reach showTranslationStatus.
 */
class TranslationStatusRef(receiver: Any) : ((Boolean) -> Unit),
    FunctionReferenceImpl(1, receiver, EventSourceFragment::class.java,
        "showTranslationStatus", "showTranslationStatus(Z)V", 0) {
    override fun invoke(p1: Boolean) {
        handleTranslationStatus(p1)
    }

    fun handleTranslationStatus(p1: Boolean) {
        (receiver as EventSourceFragment).showTranslationStatus(p1)
    }
}
