/*
 * Lists filter keys, each built with a string, grouped as a general key such as BIAS or FACTUALITY
 * followed by its specific options.
 */
package com.rennomex.multiplatform.repository.type

enum class FilterOder(name: String) {
    BIAS("bias"),
    BIAS_LEFT("bias_left"),
    BIAS_RIGHT("bias_right"),
    BIAS_CENTER("bias_center"),
    BIAS_UNKNOWN("bias_unknown"),
    LOCATION("locality"),
    LOCATION_LOCAL("locality_local"),
    LOCATION_NATIONAL("locality_national"),
    LOCATION_INTERNATIONAL("locality_international"),
    FACTUALITY("factuality"),
    FACTUALITY_VERY_LOW("factuality_very_low"),
    FACTUALITY_LOW("factuality_low"),
    FACTUALITY_MIXED("factuality_mixed"),
    FACTUALITY_HIGH("factuality_high"),
    FACTUALITY_VERY_HIGH("factuality_very_high"),
    FACTUALITY_UNKNOWN("factuality_unknown"),
    PAYWALL("paywall"),
    PAYWALL_NO("paywall_no"),
    /**
     * SUGGESTED_SCORE and PLACE_TIER stand alone, with no option entries after them.
     */
    SUGGESTED_SCORE("suggestScore"),
    PLACE_TIER("placeTier"),
    OWNERSHIP("ownership"),
    /**
     * These ownership options take plain strings with no ownership prefix, unlike the bias,
     * locality and factuality options above.
     */
    OWNERSHIP_GOVERNMENT("government"),
    OWNERSHIP_INDEPENDENT("independent"),
    OWNERSHIP_INDIVIDUAL("individual"),
    OWNERSHIP_CORPORATION("corporation"),
    OWNERSHIP_PRIVATE("private equity"),
    OWNERSHIP_CONGLOMERATE("media conglomerate"),
    OWNERSHIP_TELECOM("telecom"),
    OWNERSHIP_OTHER("other"),
    COUNTRY("country"),
    ORIGINAL("originalReporting"),
    UNKNOWN("unknown");
}
