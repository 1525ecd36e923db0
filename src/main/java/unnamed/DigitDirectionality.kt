/*
 * Reports the bidirectional character class of the zero digit that a locale's number format uses.
 */
package unnamed

import android.icu.text.DecimalFormatSymbols
import androidx.compose.ui.text.intl.Locale

object DigitDirectionality {

    fun getZeroDigitDirectionality(locale: Locale): Byte {
        val symbols = DecimalFormatSymbols.getInstance(locale.platformLocale)
        val zeroDigitChar = symbols.zeroDigit
        return Character.getDirectionality(zeroDigitChar)
    }
}
