package com.rennomex.source.fragment

/**
 * Takes the Boolean flag. invoke and handleTranslationStatus both reach showTranslationStatus.
 */
data class TranslationStatusRef(private val receiver: Any) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        handleTranslationStatus(p1)
    }

    fun handleTranslationStatus(p1: Boolean) {
        (receiver as EventSourceFragment).showTranslationStatus(p1)
    }
}
