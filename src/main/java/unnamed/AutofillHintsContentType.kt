/*
 * Holds Android autofill hints as a ContentType, and plus unions both hint sets.
 */
package unnamed

import androidx.compose.ui.autofill.ContentType

class AutofillHintsContentType(
    val androidAutofillHints: Set<String>
) : ContentType {
    override operator fun plus(other: ContentType): ContentType {
        // Other must also be this type, or the cast throws ClassCastException.
        val otherContentType = other as AutofillHintsContentType
        return AutofillHintsContentType(androidAutofillHints + otherContentType.androidAutofillHints)
    }
}
