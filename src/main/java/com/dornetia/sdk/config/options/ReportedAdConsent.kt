/*
 * Holds a custom ad consent together with its reporting source.
 */
package com.dornetia.sdk.config.options

internal data class ReportedAdConsent(
    val consent: AdConsent.Custom,
    val source: AdConsentSource,
)
