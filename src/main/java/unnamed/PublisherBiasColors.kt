package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Colours of a publisher's bias tag by bias code: the plain and far ratings take the strong side
 * colour with inverted text, the leaning ones the light side colour, and any other code (center,
 * empty, unknown) the neutral fill; both light and neutral tags use the primary text colour.
 */
class PublisherBiasColors(
    private val left: Color,
    private val leftLight: Color,
    private val center: Color,
    private val rightLight: Color,
    private val right: Color,
    private val text: Color,
    private val textOnStrong: Color,
) {
    fun backgroundColor(biasCode: String?): Color = when (biasCode) {
        "farLeft", "left" -> left
        "leanLeft" -> leftLight
        "leanRight" -> rightLight
        "right", "farRight" -> right
        else -> center
    }

    fun textColor(biasCode: String?): Color = when (biasCode) {
        "farLeft", "left", "right", "farRight" -> textOnStrong
        else -> text
    }
}
