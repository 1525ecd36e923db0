/*
 * Pairs each notification frequency with a short label and parses labels back, falling back to
 * ALL.
 */
package vc.ucic.data.structures

enum class NotificationFrequency(private val label: String) {
    ALL ("all"), 
    BREAKING_NEWS_AND_UPDATES("medium"), 
    BREAKING_NEWS ("light"), 
    NEVER("none");
    
    /**
     * Returning the label makes fromString match "medium", not the constant name.
     */
    override fun toString(): String {
        return label
    }
    
    companion object {
        fun fromString(text: String?): NotificationFrequency {
            if (text != null) {
                for (freq in values()) {
                    if (text.equals(freq.toString(), ignoreCase = true)) {
                        return freq
                    }
                }
            }
            // Null or unmatched text yields ALL; case is ignored, so "Light" gives BREAKING_NEWS.
            return ALL
        }
    }
}
