package com.rennomex.source.fragment

/**
 * Takes the Boolean flag. invoke and handleTranslationStatus both reach showTranslationStatus.
 */
data class TranslationStatusRef(private val receiver: Any) : ((Boolean) -> Unit) {
    override fun invoke(showingOriginal: Boolean) {
        handleTranslationStatus(showingOriginal)
    }

    fun handleTranslationStatus(showingOriginal: Boolean) {
        (receiver as EventSourceFragment).showTranslationStatus(showingOriginal)
    }
}
