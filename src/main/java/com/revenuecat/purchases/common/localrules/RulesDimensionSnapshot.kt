/*
 * Holds the merged dimension values together with the instant they were evaluated at.
 */
package com.revenuecat.purchases.common.localrules

import com.revenuecat.purchases.rules.Value
import java.util.Date

@OptIn(InternalRCRules::class)
internal data class RulesDimensionSnapshot(
    val values: Map<String, Value>,
    val evaluationDate: Date,
)
